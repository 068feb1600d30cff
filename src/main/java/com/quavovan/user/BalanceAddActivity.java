/*
 * Screen that adds balance from a PINO code the user types. The click handler reads the PINO
 * field, loads the stored user JSON to get the username, and posts a JSON body to the addBalance
 * endpoint. A progress dialog created once in onCreate is shown and dismissed by the request
 * callback's onBefore and onAfter hooks. On a "200" reply the screen sets result code 200 and
 * closes, so the caller can tell a success apart from a plain back press.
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
import com.quavovan.databinding.ActivityBalanceAddBinding;
import com.quavovan.entitiy.BaseEntityResult;
import com.quavovan.utils.ErrInfoUtils;
import com.quavovan.utils.entity.UserInfo;
import com.quavovan.utils.http.MyHttpUtil;
import com.google.gson.Gson;
import com.jet.framework.okhttp.callback.ResultCallback;
import com.jet.framework.utils.SharedUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceAddActivity extends Activity {

    /**
     * Created once in initDialog and reused for every request; the callbacks null-check it before
     * showing or dismissing it.
     */
    private ProgressDialog mDialog;

    ActivityBalanceAddBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initTitleView and the click listener run, because both
        // reach their views through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_balance_add);
        initTitleView();
        initDialog();
        mBinding.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBalance();
            }
        });
    }


    private void initTitleView() {
        mBinding.includeTitle.title.setText(getString(R.string.balance_add_title_text));
        mBinding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initDialog() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.dialog_loading_balance_add));
    }


    private void addBalance() {
        // An empty field stops here with a toast, and no request is made.
        String PINO = mBinding.etPino.getText().toString();
        if (TextUtils.isEmpty(PINO)) {
            Toast.makeText(BalanceAddActivity.this, getString(R.string.err_input_add_banlance_pino), Toast.LENGTH_SHORT).show();
        } else {
            // The user record is stored as JSON under the "user_info" key. If it is empty, the
            // click ends with no request and no message.
            String use_json = SharedUtil.getString(BalanceAddActivity.this,"user_info");
            if (!TextUtils.isEmpty(use_json)) {
                UserInfo userInfo = new Gson().fromJson(use_json, UserInfo.class);
                JSONObject object = new JSONObject();
                try {
                    object.put("username",userInfo.getUsername());
                    object.put("PINO",PINO);
                    object.put("token", HttpConstants.token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sets the timeouts of the client returned by MyHttpUtil before this request; the
                // three numbers are all given in seconds.
                MyHttpUtil.getInstance(this).getHttpUtil().setConnectTimeout(50, 50, 10, TimeUnit.SECONDS);
                MyHttpUtil.getInstance(BalanceAddActivity.this).getDataByJson(object.toString(), HttpConstants.addBalance, new ResultCallback<BaseEntityResult>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(BalanceAddActivity.this, getString(R.string.err_network_text), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseEntityResult response) {
                        if (response != null) {
                            // Success is the code string "200". Any other code is mapped to a
                            // message by ErrInfoUtils, and the screen stays open so the user can
                            // try again.
                            if (response.getCode().equals("200")) {
                                Toast.makeText(BalanceAddActivity.this, getString(R.string.add_banlance_success_text), Toast.LENGTH_SHORT).show();
                                // Result code 200 tells the launching activity that the balance
                                // was added; a back press leaves the default result instead.
                                setResult(200);
                                finish();
                            } else {
                                Toast.makeText(BalanceAddActivity.this, ErrInfoUtils.getErrInfoByCode(BalanceAddActivity.this, response.getCode()), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(BalanceAddActivity.this, getString(R.string.err_data_text), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onAfter() {
                        // Pairs with the show in onBefore, so the dialog comes down once the
                        // request hooks have run.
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
