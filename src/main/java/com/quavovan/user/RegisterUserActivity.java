/*
 * Registers a new account from a phone number, a verification code and a password, once the user
 * has accepted the terms. onCreate binds the layout, wires the register and terms buttons and the
 * title bar, and subscribes a click pipeline on the send button. That pipeline checks the phone
 * field, disables the button, calls sendVerifyCode and counts 60 seconds down on the button label.
 * A failed send disposes the subscription, subscribes the same pipeline again and restores the
 * button. doRegister validates the form and posts the registration, and onDestroy disposes the
 * live subscription.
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
import com.quavovan.databinding.ActivityRegisterBinding;
import com.quavovan.entitiy.BaseEntityResult;
import com.quavovan.utils.ErrInfoUtils;
import com.quavovan.utils.http.MyHttpUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jet.framework.okhttp.callback.ResultCallback;
import com.jet.framework.utils.LogUtil;
import com.jet.framework.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterUserActivity extends Activity {
    /**
     * Countdown length in seconds. It also sets how many interval ticks are taken before the
     * button is re-enabled.
     */
    private static final long MAX_COUNT_TIME = 60;
    /**
     * Assigned in onCreate. All view access in this class depends on it being set first.
     */
    ActivityRegisterBinding mBinding;
    /**
     * Filled from the data field of a successful send-code response.
     */
    private String mVerificationCode;
    /**
     * Built once in initDialog and shown only around the registration request.
     */
    private ProgressDialog mDialog;
    /**
     * Stored so the failure callbacks in sendVerifyCode can subscribe the same click pipeline
     * again.
     */
    private Observable<Long> mObservable;
    /**
     * The current subscription to mObservable. It is replaced on each resubscribe and disposed in
     * onDestroy.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initTitleView and SendVerificationCodeSubscribe, which reach views
        // through mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        mBinding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doRegister();
            }
        });
        mBinding.btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms page in CommonWebViewActivity, passing the address through the
                // url extra.
                Intent intent=new Intent(RegisterUserActivity.this,CommonWebViewActivity.class);
                intent.putExtra("url","https://cards.example/card/clause");
                startActivity(intent);
            }
        });
        initTitleView();
        initDialog();
        // Subscribes once here. Later subscriptions happen only from the failure paths of
        // sendVerifyCode.
        SendVerificationCodeSubscribe();
    }

    private void initDialog() {
        mDialog = new ProgressDialog(this);
        mDialog.setMessage(getString(R.string.dialog_hint_text));
    }

    private void initTitleView() {
        mBinding.includeTitle.title.setText(getString(R.string.register_title_text));
        mBinding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * Builds and subscribes the pipeline from send-button clicks to the countdown label. Clicks
     * are throttled to the first one per second. An empty phone shows a toast and yields an empty
     * source, so nothing else happens for that click. Otherwise the button is disabled and shows
     * the full count, the code request is sent, and an io-scheduler interval counts down.
     */
    public void SendVerificationCodeSubscribe() {

        mObservable = RxView.clicks(mBinding.btnSend)
                .throttleFirst(1, TimeUnit.SECONDS)//防抖：1妙之内只接收第一次
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Object, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Object o) throws Exception {
                        String phone = mBinding.etPhone.getText().toString();
                        Observable<Boolean> observable;
                        // Observable.empty emits nothing, so an empty phone never reaches the
                        // second flatMap.
                        if (TextUtils.isEmpty(phone)) {
                            Toast.makeText(RegisterUserActivity.this, getString(R.string.err_phone_empty_text), Toast.LENGTH_SHORT).show();
                            observable = Observable.empty();
                        } else {
                            observable = Observable.just(true);
                        }
                        return observable;
                    }
                })

                .flatMap(new Function<Object, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Object o) throws Exception {
                        // Disabling the button prevents new clicks until the countdown ends or a
                        // failed send restores it.
                        RxView.enabled(mBinding.btnSend).accept(false);
                        RxTextView.text(mBinding.btnSend).accept(getString(R.string.time_last_hint_text) + MAX_COUNT_TIME + " s");
                        // Sent before the interval starts. A failure callback may dispose this
                        // subscription while the countdown is running.
                        sendVerifyCode();
                        // The first tick comes one second after the click, so the label shows the
                        // full count for that second.
                        return Observable.interval(1, 1, TimeUnit.SECONDS, Schedulers.io())
                                .take(MAX_COUNT_TIME)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long aLong) throws Exception {
                                        // Maps ticks 0..59 to 59..0. For example, tick 0 gives 60
                                        // - 1 = 59, and the last tick, 59, gives 0, which ends the
                                        // countdown in the consumer.
                                        return MAX_COUNT_TIME - (aLong + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
        mDisposable = mObservable.subscribe(mConsumerCountTime);
    }


    /**
     * Reflects each remaining-seconds value on the send button. A value of 0 re-enables it with
     * the get-code label; any other value shows the hint text followed by the number, so 15
     * becomes the hint plus "15 s".
     */
    Consumer<Long> mConsumerCountTime = new Consumer<Long>() {
        @Override
        public void accept(Long aLong) throws Exception {
            LogUtil.debugE("accept", Thread.currentThread().getName());
            if (aLong == 0) {
                RxView.enabled(mBinding.btnSend).accept(true);
                RxTextView.text(mBinding.btnSend).accept(getString(R.string.get_code));
            } else {
                RxTextView.text(mBinding.btnSend).accept(getString(R.string.time_last_hint_text) + aLong + " s");
            }
        }
    };


    /**
     * 发送验证码
     */
    private void sendVerifyCode() throws JSONException {
        String phone = mBinding.etPhone.getText().toString();
        JSONObject postData = new JSONObject();
        postData.put("username", phone);
        postData.put("operation", "register");
        postData.put("token", HttpConstants.token);
        MyHttpUtil.getInstance(this).getDataByJson(postData.toString(), HttpConstants.sendVerifyCode, new ResultCallback<BaseEntityResult>() {
            @Override
            public void onError(Call call, Exception e) {
                // Only runs while a subscription is live. After onDestroy has disposed it, no new
                // subscription is started.
                if (mDisposable != null && !mDisposable.isDisposed()) {
                    mDisposable.dispose();
                    mDisposable = mObservable.subscribe(mConsumerCountTime);
                    try {
                        RxView.enabled(mBinding.btnSend).accept(true);
                        RxTextView.text(mBinding.btnSend).accept(getString(R.string.get_code));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                Toast.makeText(RegisterUserActivity.this, getString(R.string.err_network_text), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseEntityResult response) {
                if (response != null) {
                    // Only the exact string 200 is success. Other codes are turned into a message
                    // by ErrInfoUtils.
                    if (response.getCode().equals("200")) {
                        mVerificationCode = response.getData();
                        Toast.makeText(RegisterUserActivity.this, getString(R.string.status_send_verification_code_success), Toast.LENGTH_SHORT).show();
                    } else {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                            mDisposable = mObservable.subscribe(mConsumerCountTime);
                            try {
                                RxView.enabled(mBinding.btnSend).accept(true);
                                RxTextView.text(mBinding.btnSend).accept(getString(R.string.get_code));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(RegisterUserActivity.this, ErrInfoUtils.getErrInfoByCode(RegisterUserActivity.this, response.getCode()), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    // A null response leaves the countdown running.
                    Toast.makeText(RegisterUserActivity.this, getString(R.string.err_data_text), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * 注册
     */
    public void doRegister() {
        String phone = mBinding.etPhone.getText().toString();
        String verificationCode = mBinding.etVerificationCode.getText().toString();
        String psw = mBinding.etPsw.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, getString(R.string.err_phone_empty_text), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(this, getString(R.string.err_verification_code_empty_text), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(psw)) {
            Toast.makeText(this, getString(R.string.err_psw_empty_text), Toast.LENGTH_SHORT).show();
        } else if (!mBinding.checkbox.isChecked()) {
            Toast.makeText(this, getString(R.string.err_term_text), Toast.LENGTH_SHORT).show();
        } else {
            JSONObject postData = new JSONObject();
            try {
                postData.put("username", phone); //手机号码
                postData.put("password", MD5Util.getMD5Str(psw));//MD5加密
                postData.put("code", verificationCode); //验证码
                postData.put("operation", "register");
                // A new random value is generated on every attempt, so two taps send different
                // RefNo values.
                postData.put("RefNo", UUID.randomUUID().toString());
                postData.put("token", HttpConstants.token);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MyHttpUtil.getInstance(this).getDataByJson(postData.toString(), HttpConstants.doRegister, new ResultCallback<BaseEntityResult>() {
                @Override
                public void onError(Call call, Exception e) {
                    Toast.makeText(RegisterUserActivity.this, getString(R.string.err_network_text), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onAfter() {
                    // Paired with onBefore to hide the dialog once the request is over.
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

                @Override
                public void onResponse(BaseEntityResult response) {
                    if (response != null) {
                        if (response.getCode().equals("200")) {
                            Toast.makeText(RegisterUserActivity.this, getString(R.string.status_register_success), Toast.LENGTH_SHORT).show();
                            // Success closes the registration screen.
                            finish();
                        } else {
                            Toast.makeText(RegisterUserActivity.this, ErrInfoUtils.getErrInfoByCode(RegisterUserActivity.this, response.getCode()), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(RegisterUserActivity.this, getString(R.string.err_data_text), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends both the click stream and any running countdown, so no tick updates views
        // after the activity is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
