/*
 * Second step of the balance transfer. It takes the old phone number and the password digest from
 * the intent, shows the old account's balance, and names the logged-in user's phone as the target.
 * The user must tick the checkbox confirming the new phone before the transfer is posted to the
 * changephone endpoint. The request carries both numbers, the digest and a fresh reference id. A
 * "200" reply sets result 200 and finishes, which BalanceTransferActivity turns into closing
 * itself as well.
 */
package com.quavovan.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import com.quavovan.R;
import com.quavovan.constants.HttpConstants;
import com.quavovan.databinding.ActivityBalanceTransferNextBinding;
import com.quavovan.entitiy.BaseEntityResult;
import com.quavovan.utils.ErrInfoUtils;
import com.quavovan.utils.entity.UserInfo;
import com.quavovan.utils.http.MyHttpUtil;
import com.google.gson.Gson;
import com.jet.framework.okhttp.callback.ResultCallback;
import com.jet.framework.utils.SharedUtil;

import java.util.UUID;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferNextActivity extends Activity {
    ActivityBalanceTransferNextBinding mBinding;

    /**
     * The old account's phone number and its MD5 password digest, both read once from the
     * launching intent's extras.
     */
    private String mOld_phone;
    private String mOld_psw;

    /**
     * The logged-in user, parsed from stored JSON; its username is the destination phone number
     * for the transfer.
     */
    private UserInfo mUserInfo;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_balance_transfer_next);
        initTitleView();
        initDialog();
        // initData must run after the binding is set, because it writes into tvOldPhone,
        // cbNewPhone and, through the balance lookup, tvBalance.
        initData();
        mBinding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doTransferBalance();
            }
        });
    }

    private void initDialog() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.dialog_hint_text));
    }

    private void initData() {
        mOld_phone = getIntent().getStringExtra("old_phone");
        mOld_psw = getIntent().getStringExtra("old_psw");
        mBinding.tvOldPhone.setText(getString(R.string.balance_transfer_next_old_phone_text, mOld_phone));
        String use_json = SharedUtil.getString(BalanceTransferNextActivity.this,"user_info");
        mUserInfo = new Gson().fromJson(use_json, UserInfo.class);
        mBinding.cbNewPhone.setText(getString(R.string.balance_transfer_next_new_phone_text, mUserInfo.getUsername()));
        // The balance lookup starts as soon as the screen opens, and it is for the old phone
        // number, not the logged-in user.
        getAccountBalance(mOld_phone);
    }

    private void initTitleView() {
        mBinding.includeTitle.title.setText(getString(R.string.balance_transfer_next_title_text));
        mBinding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Fetches the balance without the progress dialog. This callback overrides neither onBefore
     * nor onAfter, so nothing blocks the screen while the balance loads.
     */
    private void getAccountBalance(String username) {
        JSONObject object = new JSONObject();
        try {
            object.put("username", username);
            object.put("token", HttpConstants.token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyHttpUtil.getInstance(this).getDataByJson(object.toString(), HttpConstants.checkBalance, new ResultCallback<BaseEntityResult>() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(BalanceTransferNextActivity.this, getString(R.string.err_network_text), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseEntityResult response) {
                if (response != null && response.getCode().equals("200")) {
                    // The balance arrives in the message field of the result and is inserted into
                    // the unit format string.
                    mBinding.tvBalance.setText(getString(R.string.balance_transfer_next_balance_unit_text, response.getMessage()));
                } else {
                    // A null or non-200 reply shows a balance of "0" rather than an error. A
                    // network error only shows a toast and leaves the text as it was.
                    mBinding.tvBalance.setText(getString(R.string.balance_transfer_next_balance_unit_text, "0"));
                }
            }
        });
    }

    private void doTransferBalance() {

        // The checkbox text names the target phone, and ticking it is the user's confirmation.
        boolean isCheck = mBinding.cbNewPhone.isChecked();

        if (!isCheck) {
            Toast.makeText(this, getString(R.string.err_input_balance_transfer_next_check_text), Toast.LENGTH_SHORT).show();
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("OldPhoneNo", mOld_phone);
                object.put("NewPhoneNo", mUserInfo.getUsername());
                // Sends the digest received from the previous step, never a raw password.
                object.put("OldPhonePassword", mOld_psw);
                // A new random UUID is generated on every tap, so a retry after an error sends a
                // different RefNo.
                object.put("RefNo", UUID.randomUUID().toString());
                object.put("token",HttpConstants.token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MyHttpUtil.getInstance(this).getDataByJson(object.toString(), HttpConstants.changephone, new ResultCallback<BaseEntityResult>() {
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(BalanceTransferNextActivity.this, getString(R.string.err_network_text), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(BaseEntityResult response) {
                    if (response != null) {
                        if (response.getCode().equals("200")) {
                            // setResult comes before finish so that the 200 reaches
                            // onActivityResult in BalanceTransferActivity.
                            setResult(200);
                            Toast.makeText(BalanceTransferNextActivity.this, getString(R.string.balance_transfer_next_transfer_success_text), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(BalanceTransferNextActivity.this, ErrInfoUtils.getErrInfoByCode(BalanceTransferNextActivity.this, response.getCode()), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(BalanceTransferNextActivity.this, getString(R.string.err_data_text), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onAfter() {
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                }

                @Override
                public void onBefore(Request request) {
                    // The dialog is shown only for the transfer request, not for the balance
                    // lookup.
                    if (mDialog != null && !mDialog.isShowing()) {
                        mDialog.show();
                    }
                }
            });
        }


    }
}
