/*
 * Shared helpers for the activity tests: one loopback account server per JVM, fresh accounts put
 * straight into its map, and a signed-in user written to SharedPreferences. It also provides
 * polling waits that pump Robolectric's main looper while OkHttp and the server work on their own
 * threads. Tests call server() in setUp before any activity starts.
 */
package com.quavovan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.jet.framework.utils.SharedUtil;
import com.jet.framework.utils.MD5Util;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import accountserver.AccountServer;

/** The stand-in server on loopback, shared by the tests, and what they do as a user or as the app's sign-in. */
public final class TestSupport {
    /**
     * Created on the first call to server() and kept for the rest of the JVM, so accounts and
     * codes from earlier tests remain. Tests make their numbers unique instead of clearing it.
     */
    private static AccountServer server;

    private TestSupport() {
    }

    /** Starts the stand-in once and points HttpConstants' setting at it, before anything reads HttpConstants. */
    public static synchronized AccountServer server() throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port. The server refuses, with code 401, any
            // request whose JSON token field differs from this string.
            server = new AccountServer(0, "YOUR_API_TOKEN");
            System.setProperty("quavovan.server", server.url());
        }
        return server;
    }

    /** An address on this machine where nothing listens: a request to it fails as it does with no network. */
    public static String unreachable() throws IOException {
        // Binds a free loopback port only to learn its number. The socket is closed on leaving the
        // try, so connections to that port are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/app/none.php";
        }
    }

    /** A new account on the stand-in, under a number that no other test uses. */
    public static String account(String password, long balance) throws IOException {
        String phone = "555" + System.nanoTime() % 10000000;
        // The password is stored as its MD5, the form that login and password-change requests are
        // compared against.
        server().accounts.put(phone, new AccountServer.Account(MD5Util.getMD5Str(password), balance));
        return phone;
    }

    /** What the app's sign-in leaves behind: the user as JSON under "user_info". */
    public static void signIn(Context context, String phone) {
        // commit writes synchronously, so an activity started right after this call already sees
        // the user.
        context.getSharedPreferences(SharedUtil.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("user_info", "{\"code\":\"200\",\"username\":\"" + phone + "\"}").commit();
    }

    /** Lets the main looper run until the condition holds, while the server answers on its own thread. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // The ten-second limit is measured on the wall clock. The condition is checked after each
        // idle, so callbacks that OkHttp posted to the main looper have run first.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short sleep gives the network and server threads time to post their replies
            // before the next idle.
            Thread.sleep(10);
        }
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) throws InterruptedException {
        try {
            await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Rethrows with the latest toast text, so a failure shows what the screen said
            // instead.
            throw new AssertionError("no toast \"" + text + "\"; last was \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
    }
}
