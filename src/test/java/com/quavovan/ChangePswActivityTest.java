/*
 * Drives the password change screen for a signed-in account whose password starts as "before",
 * checking the toasts, the activity result and the password the server stores.
 */
package com.quavovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jet.framework.utils.MD5Util;
import com.quavovan.user.ChangePswActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePswActivityTest {
    private AccountServer server;
    private ChangePswActivity activity;
    private String phone;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        phone = TestSupport.account("before", 0);
        activity = Robolectric.setupActivity(ChangePswActivity.class);
        TestSupport.signIn(activity, phone);
    }

    private void change(String oldPsw, String newPsw) {
        ((EditText) activity.findViewById(R.id.et_old_psw)).setText(oldPsw);
        ((EditText) activity.findViewById(R.id.et_new_psw)).setText(newPsw);
        activity.findViewById(R.id.btn_change_psw).performClick();
    }

    @Test
    public void changesThePasswordOfTheSignedInUser() throws Exception {
        change("before", "after");
        TestSupport.awaitToast(activity.getString(R.string.status_change_psw_success));
        assertEquals(200, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The server keeps the password as its MD5Util.getMD5Str digest, so the stored value is
        // compared against the digest of "after".
        assertEquals(MD5Util.getMD5Str("after"), server.accounts.get(phone).password);
    }

    @Test
    public void refusesEmptyFieldsAndAWrongOldPassword() throws Exception {
        // Empty fields are checked in order, old first and then new, and each is refused before
        // any request, so the latest toast is read directly.
        change("", "after");
        assertEquals(activity.getString(R.string.err_input_change_psw_old), ShadowToast.getTextOfLatestToast());
        change("before", "");
        assertEquals(activity.getString(R.string.err_input_change_psw_new), ShadowToast.getTextOfLatestToast());
        // Only a filled-in but wrong old password reaches the server, which answers with the
        // password error and leaves the stored digest unchanged.
        change("wrong", "after");
        TestSupport.awaitToast(activity.getString(R.string.err_code_psw));
        assertEquals(MD5Util.getMD5Str("before"), server.accounts.get(phone).password);
    }
}
