/*
 * Drives the password-reset screen under Robolectric against the loopback account server. setUp
 * creates an account whose password is "forgotten", types its number and the new password
 * "renewed", presses send and waits for the code-sent toast. Each test then reads the code the
 * server stored and submits either that code or a different one. Success is judged by the MD5
 * string the server holds for the account afterwards.
 */
package com.quavovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jet.framework.utils.MD5Util;
import com.quavovan.user.ForgetPswActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest {
    private AccountServer server;
    private ForgetPswActivity activity;
    private String phone;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        phone = TestSupport.account("forgotten", 0);
        activity = Robolectric.setupActivity(ForgetPswActivity.class);
        // Runs whatever the activity queued on the main looper while starting, so that work is
        // done before the fields are typed into.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_psw)).setText("renewed");
        activity.findViewById(R.id.btn_send).performClick();
        // The request runs on an OkHttp thread, and awaitToast idles the main looper until the
        // success toast shows. The server stores the code before it replies, so the code is in
        // server.codes by the time a test reads it.
        TestSupport.awaitToast(activity.getString(R.string.status_send_verification_code_success));
    }

    @Test
    public void resetsThePasswordWithTheCode() throws Exception {
        // With no intent extra, the screen shows the forget-password title.
        assertEquals(activity.getString(R.string.forget_psw_title_text), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(server.codes.get("Reset:" + phone));
        activity.findViewById(R.id.btn_change_psw).performClick();
        TestSupport.awaitToast(activity.getString(R.string.status_change_psw_success));
        assertTrue(activity.isFinishing());
        // The server keeps whatever password string it is sent. This check shows the activity sent
        // the MD5 of "renewed", not the plain text.
        assertEquals(MD5Util.getMD5Str("renewed"), server.accounts.get(phone).password);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheTitleFollowsTheExtra() throws Exception {
        String code = server.codes.get("Reset:" + phone);
        ((EditText) activity.findViewById(R.id.et_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_change_psw).performClick();
        TestSupport.awaitToast(activity.getString(R.string.err_code_verification));
        // useCode removes a code only when it matches, so this wrong try leaves both the password
        // and the sent code in place.
        assertEquals(MD5Util.getMD5Str("forgotten"), server.accounts.get(phone).password);

        // activity_code 1 must make the same screen show the change-password title. A second
        // activity is built from this intent so nothing is carried over from the first one.
        Intent change = new Intent().putExtra("activity_code", 1);
        ForgetPswActivity titled = Robolectric.buildActivity(ForgetPswActivity.class, change).setup().get();
        assertEquals(activity.getString(R.string.change_psw_title_text), ((TextView) titled.findViewById(R.id.title)).getText().toString());
    }
}
