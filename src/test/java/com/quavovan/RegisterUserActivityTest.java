/*
 * Checks the registration screen end to end against the loopback account server. A fresh number
 * gets a code, and the code found in the server's codes map is typed back with a password and
 * ticked terms. The account must then exist with the MD5 of that password. Other tests follow the
 * terms button into the web view and walk the validation order of the send and register buttons.
 * They also cover the refusal for a number that already has an account, and the network error
 * shown when both request URLs in HttpConstants point where nothing listens.
 */
package com.quavovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jet.framework.utils.MD5Util;
import com.quavovan.constants.HttpConstants;
import com.quavovan.user.CommonWebViewActivity;
import com.quavovan.user.RegisterUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterUserActivityTest {
    private AccountServer server;
    private RegisterUserActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        activity = Robolectric.setupActivity(RegisterUserActivity.class);
        // Lets the activity finish the work it queued at start before any clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registersWithTheCodeFromTheServer() throws Exception {
        // Builds the number from the low seven digits of the nanosecond clock. For example,
        // nanoTime 123456789012 leaves 6789012 and gives 5556789012. Leading zeros are dropped, so
        // a remainder of 42 gives 55542. Runs rarely meet a number already registered on the
        // shared server.
        String phone = "555" + System.nanoTime() % 10000000;
        type(R.id.et_phone, phone);
        Button send = activity.findViewById(R.id.btn_send);
        send.performClick();
        // The countdown starts on the click, before any reply comes. After one looper pass the
        // button is disabled and shows the hint followed by "60 s".
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(send.isEnabled());
        assertEquals(activity.getString(R.string.time_last_hint_text) + "60 s", send.getText().toString());
        TestSupport.awaitToast(activity.getString(R.string.status_send_verification_code_success));

        // Registration codes are kept under "register:" plus the number. The operation is lower
        // case here, unlike the "Reset" key.
        type(R.id.et_verification_code, server.codes.get("register:" + phone));
        type(R.id.et_psw, "secret1");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.btn_register).performClick();
        TestSupport.awaitToast(activity.getString(R.string.status_register_success));
        assertTrue(activity.isFinishing());
        // The server stores the password string it receives, so the activity must have sent the
        // MD5 of "secret1".
        assertEquals(MD5Util.getMD5Str("secret1"), server.accounts.get(phone).password);
    }

    @Test
    public void serviceButtonShowsTheTerms() {
        activity.findViewById(R.id.btn_service).performClick();
        // The click only starts the terms activity. Robolectric records the intent instead of
        // launching it, so the activity is built here from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), intent.getComponent().getClassName());
        CommonWebViewActivity terms = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        // The test relies on the web view being the first child of the activity's content frame.
        WebView webView = (WebView) ((ViewGroup) terms.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://cards.example/card/clause", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void refusesEmptyFieldsUntickedTermsAndARegisteredNumberAndSaysWhenTheServerIsUnreachable() throws Exception {
        Button send = activity.findViewById(R.id.btn_send);
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no number, send only toasts the empty-phone error.
        assertEquals(activity.getString(R.string.err_phone_empty_text), ShadowToast.getTextOfLatestToast());
        // The button stays enabled, so no countdown started.
        assertTrue(send.isEnabled());

        // With the number filled in, register checks the code, then the password, then the terms
        // box, and toasts the first one that fails. Filling one field at a time shows each message
        // in turn.
        type(R.id.et_phone, "5550001");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals(activity.getString(R.string.err_verification_code_empty_text), ShadowToast.getTextOfLatestToast());
        type(R.id.et_verification_code, "123456");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals(activity.getString(R.string.err_psw_empty_text), ShadowToast.getTextOfLatestToast());
        type(R.id.et_psw, "secret1");
        activity.findViewById(R.id.btn_register).performClick();
        assertEquals(activity.getString(R.string.err_term_text), ShadowToast.getTextOfLatestToast());
        assertFalse(server.accounts.containsKey("5550001"));

        // For a register request on an existing account, getcode.php answers 405. The activity
        // must show this as the account-exists error.
        type(R.id.et_phone, TestSupport.account("old", 0));
        Thread.sleep(1100); // the send button takes one click a second
        send.performClick();
        TestSupport.awaitToast(activity.getString(R.string.err_code_account_exists));
        // On that refusal the countdown is undone: the button is enabled again and shows the
        // get-code label.
        assertTrue(send.isEnabled());
        assertEquals(activity.getString(R.string.get_code), send.getText().toString());

        // The test relies on the activity reading these static URL fields at request time. Both
        // are pointed at a closed port and restored in finally, so later tests in the same JVM
        // still reach the server.
        String codeUrl = HttpConstants.sendVerifyCode;
        String registerUrl = HttpConstants.doRegister;
        HttpConstants.sendVerifyCode = TestSupport.unreachable();
        HttpConstants.doRegister = TestSupport.unreachable();
        try {
            Thread.sleep(1100);
            send.performClick();
            TestSupport.awaitToast(activity.getString(R.string.err_network_text));
            assertTrue(send.isEnabled());
            assertEquals(activity.getString(R.string.get_code), send.getText().toString());
            // Clears the recorded toasts so the awaitToast below cannot be satisfied by the
            // network error the send click already raised.
            ShadowToast.reset();
            ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
            activity.findViewById(R.id.btn_register).performClick();
            TestSupport.awaitToast(activity.getString(R.string.err_network_text));
        } finally {
            HttpConstants.sendVerifyCode = codeUrl;
            HttpConstants.doRegister = registerUrl;
        }
        // Neither failed register closed the screen.
        assertFalse(activity.isFinishing());
    }
}
