/*
 * Lets the logged-in user change their password. doChange checks that both fields are filled and
 * reads the username from the stored "user_info" JSON. It then posts the username, with MD5
 * digests of the old and new passwords, to the doChangePsw endpoint. The progress dialog is shown
 * and dismissed by the request hooks. A "200" reply sets result 200 and closes the screen; any
 * other code leaves it open with an error message.
 */
package com.quavovan.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavovan.R;
import com.quavovan.constants.HttpConstants;
import com.quavovan.databinding.ActivityChangePswBinding;
import com.quavovan.entitiy.BaseEntityResult;
import com.quavovan.utils.ErrInfoUtils;
import com.quavovan.utils.entity.UserInfo;
import com.quavovan.utils.http.MyHttpUtil;
import com.google.gson.Gson;
import com.jet.framework.okhttp.callback.ResultCallback;
import com.jet.framework.utils.MD5Util;
import com.jet.framework.utils.SharedUtil;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePswActivity extends Activity {
    ActivityChangePswBinding mBinding;
    private ProgressDialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_change_psw);
        initTitleView();
        initDialog();
        mBinding.btnChangePsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doChange();
            }
        });
    }

    private void initTitleView() {
        mBinding.includeTitle.title.setText(getString(R.string.change_psw_title_text));
        mBinding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One dialog per screen, created in onCreate before any click can start a request.
     */
    private void initDialog() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.dialog_hint_text));
    }

    /**
     * Public, though the button listener is the only caller shown; it does all validation before
     * any network work.
     */
    public void doChange() {
        String old_psw, new_psw;
        old_psw = mBinding.etOldPsw.getText().toString();
        new_psw = mBinding.etNewPsw.getText().toString();
        // The old field is checked first, so when both fields are empty only the old-password
        // message appears.
        if (TextUtils.isEmpty(old_psw)) {
            Toast.makeText(ChangePswActivity.this, getString(R.string.err_input_change_psw_old), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(new_psw)) {
            Toast.makeText(ChangePswActivity.this, getString(R.string.err_input_change_psw_new), Toast.LENGTH_SHORT).show();
        } else {
            String use_json = SharedUtil.getString(ChangePswActivity.this, "user_info");
            // With no stored user JSON the tap ends silently: there is no toast and no request.
            if (!TextUtils.isEmpty(use_json)) {
                UserInfo userInfo = new Gson().fromJson(use_json, UserInfo.class);
                JSONObject object = new JSONObject();
                try {
                    object.put("username", userInfo.getUsername());
                    // Both passwords are sent only as MD5 digests, in the same way
                    // BalanceTransferActivity hashes the password for its login check.
                    object.put("password", MD5Util.getMD5Str(old_psw));
                    // Locally, the only rule for the new password is that it is non-empty; whether
                    // it is accepted depends on the reply code.
                    object.put("new_password", MD5Util.getMD5Str(new_psw));
                    object.put("token", HttpConstants.token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MyHttpUtil.getInstance(ChangePswActivity.this).getDataByJson(object.toString(), HttpConstants.doChangePsw, new ResultCallback<BaseEntityResult>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(ChangePswActivity.this, getString(R.string.err_network_text), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseEntityResult response) {
                        if (response != null) {
                            // The string "200" marks success, and the result 200 set next is what
                            // the launching activity can check for.
                            if (response.getCode().equals("200")) {
                                Toast.makeText(ChangePswActivity.this, getString(R.string.status_change_psw_success), Toast.LENGTH_SHORT).show();
                                setResult(200);
                                finish();
                            } else {
                                // Other codes are turned into text by ErrInfoUtils, and the fields
                                // keep their input so the user can try again.
                                Toast.makeText(ChangePswActivity.this, ErrInfoUtils.getErrInfoByCode(ChangePswActivity.this, response.getCode()), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ChangePswActivity.this, getString(R.string.err_data_text), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onAfter() {
                        // Pairs with the show in onBefore, so the dialog is taken down after the
                        // request's callbacks run.
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onBefore(Request request) {
                        // The isShowing check avoids calling show on a dialog that is already on
                        // screen.
                        if (mDialog != null && !mDialog.isShowing()) {
                            mDialog.show();
                        }
                    }
                });
            }
        }
    }
}
