/*
 * Drives the two-screen balance transfer. The first screen checks the old number's password and
 * starts the next screen for a result; the next screen shows the old balance and moves it to the
 * signed-in number once a checkbox is ticked. Accounts start at 70 for the old number and 5 for
 * the signed-in one.
 */
package com.quavovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavovan.constants.HttpConstants;
import com.quavovan.user.BalanceTransferActivity;
import com.quavovan.user.BalanceTransferNextActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceTransferActivityTest {
    private AccountServer server;
    private BalanceTransferActivity activity;
    private String oldPhone;
    private String newPhone;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        oldPhone = TestSupport.account("oldpw", 70);
        newPhone = TestSupport.account("newpw", 5);
        activity = Robolectric.setupActivity(BalanceTransferActivity.class);
        TestSupport.signIn(activity, newPhone);
    }

    private void verify(String psw) {
        ((EditText) activity.findViewById(R.id.et_old_phone)).setText(oldPhone);
        ((EditText) activity.findViewById(R.id.et_old_psw)).setText(psw);
        activity.findViewById(R.id.btn_next).performClick();
    }

    /** Verifies the old number and opens the next screen as the first one asked, with its balance shown. */
    private BalanceTransferNextActivity next(ShadowActivity.IntentForResult started) throws Exception {
        // The intent the first screen started with is replayed into a real activity, since
        // Robolectric only records started activities.
        BalanceTransferNextActivity next = Robolectric.buildActivity(BalanceTransferNextActivity.class, started.intent).setup().get();
        TextView balance = next.findViewById(R.id.tv_balance);
        // Waiting for a non-empty balance keeps the comparison below from running before the value
        // arrives.
        TestSupport.await(() -> balance.getText().length() > 0);
        assertEquals(next.getString(R.string.balance_transfer_next_balance_unit_text, "70"), balance.getText().toString());
        assertEquals(next.getString(R.string.balance_transfer_next_old_phone_text, oldPhone), ((TextView) next.findViewById(R.id.tv_old_phone)).getText().toString());
        return next;
    }

    @Test
    public void movesTheOldNumbersBalance() throws Exception {
        verify("oldpw");
        // The next screen's start is recorded some time after the click, so the test waits for it
        // before taking it.
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        BalanceTransferNextActivity next = next(started);
        CheckBox newNumber = next.findViewById(R.id.cb_new_phone);
        assertEquals(next.getString(R.string.balance_transfer_next_new_phone_text, newPhone), newNumber.getText().toString());
        newNumber.setChecked(true);
        next.findViewById(R.id.btn_transfer).performClick();
        TestSupport.await(next::isFinishing);
        // All 70 leave the old number and land on the new one: 5 + 70 = 75.
        assertEquals(0, server.accounts.get(oldPhone).balance);
        assertEquals(75, server.accounts.get(newPhone).balance);

        // The finished next screen's result code is fed back to the first screen, which then
        // finishes with 200.
        shadowOf(activity).receiveResult(started.intent, shadowOf(next).getResultCode(), null);
        assertEquals(200, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAWrongPasswordAnUntickedNumberAndSaysWhenTheServerIsUnreachable() throws Exception {
        // An empty password is refused on the spot, while a wrong one goes to the server and comes
        // back as the password error.
        verify("");
        assertEquals(activity.getString(R.string.err_input_balance_transfer_old_psw), ShadowToast.getTextOfLatestToast());
        verify("guess");
        TestSupport.awaitToast(activity.getString(R.string.err_code_psw));

        // The next screen is opened straight from a hand-built intent with request code 101, and
        // must still show the 70 even though the password extra is "ignored".
        BalanceTransferNextActivity next = next(new ShadowActivity.IntentForResult(new Intent()
                .putExtra("old_phone", oldPhone).putExtra("old_psw", "ignored"), 101, null));
        // Without the checkbox ticked, the transfer is refused locally and the old balance stays
        // at 70.
        next.findViewById(R.id.btn_transfer).performClick();
        assertEquals(next.getString(R.string.err_input_balance_transfer_next_check_text), ShadowToast.getTextOfLatestToast());
        assertEquals(70, server.accounts.get(oldPhone).balance);

        ((CheckBox) next.findViewById(R.id.cb_new_phone)).setChecked(true);
        String url = HttpConstants.changephone;
        // The transfer URL is swapped for an unreachable one and restored in finally, since it is
        // a static field shared with later tests.
        HttpConstants.changephone = TestSupport.unreachable();
        try {
            next.findViewById(R.id.btn_transfer).performClick();
            TestSupport.awaitToast(next.getString(R.string.err_network_text));
        } finally {
            HttpConstants.changephone = url;
        }
        assertFalse(next.isFinishing());
    }
}
