/*
 * First step of moving balance from an old phone account. The user enters the old phone number and
 * password, which are checked by posting them to the login endpoint with the password MD5-hashed.
 * On a "200" reply the screen opens BalanceTransferNextActivity with request code 101, passing the
 * phone number and the hashed password. When that step returns result 200, this screen forwards
 * 200 to its own caller and finishes, so a completed transfer closes both screens.
 */
package com.quavovan.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavovan.R;
import com.quavovan.constants.HttpConstants;
import com.quavovan.databinding.ActivityBalanceTransferBinding;
import com.quavovan.utils.ErrInfoUtils;
import com.quavovan.utils.entity.UserInfo;
import com.quavovan.utils.http.MyHttpUtil;
import com.jet.framework.okhttp.callback.ResultCallback;
import com.jet.framework.utils.MD5Util;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferActivity extends Activity {
    private ActivityBalanceTransferBinding mBinding;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_balance_transfer);
        initTitleView();
        initDialog();
        // Both fields must be non-empty. The phone is checked first, so only one toast shows per
        // tap.
        mBinding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String old_phone = mBinding.etOldPhone.getText().toString();
                String old_psw = mBinding.etOldPsw.getText().toString();
                if (TextUtils.isEmpty(old_phone)) {
                    Toast.makeText(BalanceTransferActivity.this, getString(R.string.err_input_balance_transfer_old_phone), Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(old_psw)) {
                    Toast.makeText(BalanceTransferActivity.this, getString(R.string.err_input_balance_transfer_old_psw), Toast.LENGTH_SHORT).show();
                } else {
                    doVerificationUser(old_phone, old_psw);
                }
            }
        });
    }

    private void initDialog() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.dialog_hint_text));
    }

    /**
     * Uses the login endpoint only to verify the old account. The returned UserInfo is read for
     * its code and is otherwise unused.
     */
    private void doVerificationUser(final String username, final String psw) {
        JSONObject object = new JSONObject();
        try {
            object.put("token", HttpConstants.token);
            object.put("username", username);
            // Only the MD5 digest of the password is sent, never the typed text.
            object.put("password", MD5Util.getMD5Str(psw));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyHttpUtil.getInstance(BalanceTransferActivity.this).getDataByJson(object.toString(), HttpConstants.login, new ResultCallback<UserInfo>() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(BalanceTransferActivity.this, getString(R.string.err_network_text), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(UserInfo response) {
                if (response != null) {
                    if (response.getCode().equals("200")) {
                        Intent intent = new Intent(BalanceTransferActivity.this, BalanceTransferNextActivity.class);
                        intent.putExtra("old_phone", username);
                        // The digest is recomputed from psw, which is final so it can be used
                        // inside this callback. The next screen receives only the digest and sends
                        // it on unchanged.
                        intent.putExtra("old_psw", MD5Util.getMD5Str(psw));
                        // Request code 101 must match the check in onActivityResult; otherwise the
                        // success result will not close this screen.
                        startActivityForResult(intent,101);
                    } else {
                        // Codes other than 200 become a message through ErrInfoUtils, and the user
                        // stays on this screen.
                        Toast.makeText(BalanceTransferActivity.this, ErrInfoUtils.getErrInfoByCode(BalanceTransferActivity.this, response.getCode()), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(BalanceTransferActivity.this, getString(R.string.err_data_text), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onAfter() {
                // Pairs with the show in onBefore, so the dialog is taken down for this
                // verification request.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }

            @Override
            public void onBefore(Request request) {
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result from the next step is acted on. A back press there returns here with
        // the fields still filled in.
        if (requestCode == 101) {
            if (resultCode == 200) {
                // Passing 200 upward lets this screen's own caller treat the transfer as done.
                setResult(200);
                finish();
            }
        }
    }

    private void initTitleView() {
        mBinding.includeTitle.title.setText(getString(R.string.balance_transfer_title_text));
        mBinding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
