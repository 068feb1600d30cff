// Stand-in for the phone service's account server behind HttpConstants, which can't be had here.
// A small working server on loopback (the JDK's HTTP server): it keeps accounts, sent codes, balances and
// prepaid cards in memory and answers the eight .php paths with JSON, code "200" on success.
// Start: java accountserver.AccountServer PORT TOKEN [PIN=AMOUNT ...]   (PORT 0 takes a free one)
package accountserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {
    public static final String WRONG_TOKEN = "401";
    public static final String WRONG_CODE = "402";
    public static final String WRONG_PASSWORD = "403";
    public static final String NO_ACCOUNT = "404";
    public static final String ACCOUNT_EXISTS = "405";
    public static final String BAD_CARD = "406";

    /** An account: its password (MD5, as the app sends it) and its balance. */
    public static class Account {
        public volatile String password;
        public volatile long balance;

        public Account(String password, long balance) {
            this.password = password;
            this.balance = balance;
        }
    }

    /** Accounts by phone number. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The codes sent and not yet used, by operation and number: "register:5550100". */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Prepaid cards not yet used: PIN to amount. */
    public final Map<String, Long> cards = new ConcurrentHashMap<>();

    private final String token;
    private final HttpServer server;
    private final Random random = new SecureRandom();
    private final Gson gson = new Gson();

    public AccountServer(int port, String token) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/app/", this::handle);
        server.start();
    }

    /** The base address that HttpConstants' setting quavovan.server takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> reply;
        try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            reply = answer(path.substring(path.lastIndexOf('/') + 1), JsonParser.parseReader(body).getAsJsonObject());
        } catch (RuntimeException e) {
            reply = null;
        }
        byte[] out = reply == null ? new byte[0] : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 400 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private synchronized Map<String, String> answer(String page, JsonObject in) {
        if (!token.equals(text(in, "token"))) {
            return reply(WRONG_TOKEN);
        }
        String user = text(in, "username");
        Account account = user == null ? null : accounts.get(user);
        switch (page) {
            case "getcode.php": {
                String operation = text(in, "operation");
                boolean register = "register".equals(operation);
                if (register && account != null) {
                    return reply(ACCOUNT_EXISTS);
                } else if (!register && account == null) {
                    return reply(NO_ACCOUNT);
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(operation + ":" + user, code);
                System.out.println("SMS to " + user + ": your " + operation + " code is " + code);
                return reply("200", "data", code);
            }
            case "register.php":
                if (account != null) {
                    return reply(ACCOUNT_EXISTS);
                } else if (!useCode("register", user, text(in, "code"))) {
                    return reply(WRONG_CODE);
                }
                accounts.put(user, new Account(text(in, "password"), 0));
                return reply("200");
            case "resetpassword.php":
                if (account == null) {
                    return reply(NO_ACCOUNT);
                } else if (!useCode("Reset", user, text(in, "code"))) {
                    return reply(WRONG_CODE);
                }
                account.password = text(in, "new_password");
                return reply("200");
            case "changepassword.php":
                if (account == null) {
                    return reply(NO_ACCOUNT);
                } else if (!account.password.equals(text(in, "password"))) {
                    return reply(WRONG_PASSWORD);
                }
                account.password = text(in, "new_password");
                return reply("200");
            case "checkbalance.php":
                return account == null ? reply(NO_ACCOUNT) : reply("200", "message", String.valueOf(account.balance));
            case "login.php":
                if (account == null) {
                    return reply(NO_ACCOUNT);
                } else if (!account.password.equals(text(in, "password"))) {
                    return reply(WRONG_PASSWORD);
                }
                return reply("200", "username", user);
            case "chargeNBCard.php": {
                if (account == null) {
                    return reply(NO_ACCOUNT);
                }
                Long amount = cards.remove(String.valueOf(text(in, "PINO")));
                if (amount == null) {
                    return reply(BAD_CARD);
                }
                account.balance += amount;
                return reply("200");
            }
            case "changephone.php": {
                String oldPhone = text(in, "OldPhoneNo");
                String newPhone = text(in, "NewPhoneNo");
                Account from = oldPhone == null ? null : accounts.get(oldPhone);
                Account to = newPhone == null ? null : accounts.get(newPhone);
                if (from == null || to == null) {
                    return reply(NO_ACCOUNT);
                } else if (!from.password.equals(text(in, "OldPhonePassword"))) {
                    return reply(WRONG_PASSWORD);
                }
                long moved = from.balance;
                from.balance = 0;
                to.balance += moved;
                return reply("200");
            }
            default:
                return null;
        }
    }

    /** True when the code is the one sent for this operation and number; it is used up then. */
    private boolean useCode(String operation, String user, String code) {
        return code != null && codes.remove(operation + ":" + user, code);
    }

    private static String text(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> reply(String code, String... more) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("message", "200".equals(code) ? "OK" : "refused");
        for (int i = 0; i + 1 < more.length; i += 2) {
            reply.put(more[i], more[i + 1]);
        }
        return reply;
    }

    public static void main(String[] args) throws IOException {
        AccountServer server = new AccountServer(Integer.parseInt(args[0]), args[1]);
        for (int i = 2; i < args.length; i++) {
            String[] card = args[i].split("=", 2);
            server.cards.put(card[0], Long.parseLong(card[1]));
        }
        System.out.println("Account server at " + server.url() + " with " + server.cards.size() + " cards; run the app with -Dquavovan.server=" + server.url());
    }
}
