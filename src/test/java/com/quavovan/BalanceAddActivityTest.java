/*
 * Drives the balance top-up screen against a test account server. Each test signs in an account
 * holding 40, enters a card PIN and clicks add, then checks the toast, the activity's result and
 * the balance the server keeps.
 */
package com.quavovan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.quavovan.constants.HttpConstants;
import com.quavovan.user.BalanceAddActivity;
import com.quavovan.utils.ErrInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import accountserver.AccountServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceAddActivityTest {
    private AccountServer server;
    private BalanceAddActivity activity;
    private String phone;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        phone = TestSupport.account("pw", 40);
        activity = Robolectric.setupActivity(BalanceAddActivity.class);
        TestSupport.signIn(activity, phone);
    }

    private void add(String pin) {
        ((EditText) activity.findViewById(R.id.et_pino)).setText(pin);
        activity.findViewById(R.id.add).performClick();
    }

    @Test
    public void addsTheCardsAmount() throws Exception {
        server.cards.put("11112222", 25L);
        add("11112222");
        TestSupport.awaitToast(activity.getString(R.string.add_banlance_success_text));
        assertEquals(200, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The card worth 25 lands on the starting 40, giving 65.
        assertEquals(65, server.accounts.get(phone).balance);
    }

    @Test
    public void refusesAnEmptyPinAnUnknownCardAndSaysWhenTheServerIsUnreachable() throws Exception {
        // No await here: the empty-PIN toast must already be showing when the click returns.
        add("");
        assertEquals(activity.getString(R.string.err_input_add_banlance_pino), ShadowToast.getTextOfLatestToast());
        add("99990000");
        TestSupport.awaitToast(activity.getString(R.string.err_code_card));
        // The unknown card leaves the balance at 40.
        assertEquals(40, server.accounts.get(phone).balance);
        // Any code the server table lacks, like "599", maps to the unknown-error message.
        assertEquals(activity.getString(R.string.err_code_unknown), ErrInfoUtils.getErrInfoByCode(activity, "599"));

        String url = HttpConstants.addBalance;
        // The URL is a static field, so the finally block puts it back even if the wait fails,
        // leaving later tests the real address.
        HttpConstants.addBalance = TestSupport.unreachable();
        try {
            add("99990000");
            TestSupport.awaitToast(activity.getString(R.string.err_network_text));
        } finally {
            HttpConstants.addBalance = url;
        }
        assertFalse(activity.isFinishing());
    }
}
