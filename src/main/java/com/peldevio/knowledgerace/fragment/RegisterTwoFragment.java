/*
 * Second step of phone binding: shows the phone number passed in the hosting activity's intent,
 * runs a resend countdown for the SMS code, and submits the typed code. The countdown is a
 * self-rescheduling Handler message that lowers the shared time field once a second and enables
 * resending when it ends. A successful SendSms call resets the same field and restarts the loop.
 * Submitting calls BindPhone with the phone, the randomCode extra and the typed code, then either
 * stores the returned token on the current user and opens the main screen, or sends the user back
 * to log in.
 */
package com.peldevio.knowledgerace.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevio.peldevio_lib.base.ActivityStack;
import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.activity.LoginActivity;
import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.databinding.RegisterTwoBinding;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.net.ApiClient;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.UserInfo;
import com.peldevio.knowledgerace.model.request.RegisterRequest;
import com.peldevio.knowledgerace.model.result.BaseResult;
import com.peldevio.knowledgerace.model.result.LoginResult;
import com.peldevio.knowledgerace.model.result.RandomCodeResult;
import com.litesuits.orm.db.DataBase;

public class RegisterTwoFragment extends ElectricBaseFragment {

    /**
     * Seconds left before the code can be resent; the countdown handler reads and lowers it, and a
     * successful SMS request resets it.
     */
    private int time = 120;
    private RegisterTwoBinding binding;
    /**
     * Bound to the layout as commitEnabled; true only while the code field holds exactly six
     * characters.
     */
    private ObservableBoolean codeValid = new ObservableBoolean();
    /**
     * Bound as smsEnabled; the handler sets it true when the countdown ends, and it goes back to
     * false when a new code is sent.
     */
    private ObservableBoolean resendEnabled = new ObservableBoolean();
    private ObservableField<String> countdownText = new ObservableField<>();


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.register_two, null, false);
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        codeValid.set(false);
        resendEnabled.set(false);
        // Shows the starting 120 before the first tick arrives.
        countdownText.set(time + "");
        binding.setCommitEnabled(codeValid);
        binding.setSmsEnabled(resendEnabled);
        binding.setCountdownText(countdownText);
        // The phone number comes from the tel extra that start() puts on the hosting activity's
        // intent, and both requests read it back from the binding.
        binding.setText(activity.getIntent().getStringExtra("tel"));
        // Starts the countdown with the first tick one second after setup; the handler never
        // inspects the message code 100.
        mHandler.sendEmptyMessageDelayed(100, 1000);
        binding.sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmsCode();
            }
        });
        binding.commitButton.setOnClickListener(this);
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is checked on the raw text, so six characters that include spaces also
                // enable submit, while submitBind trims before sending.
                if (s.toString().length() == 6) {
                    codeValid.set(true);
                } else {
                    codeValid.set(false);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the self-posting countdown stops and no longer updates the fields
        // after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the commit id is handled here; the send-code button has its own listener.
            case R.id.commit:
                submitBind();
                break;
        }
    }

    private void submitBind() {
        ApiClient api = new ApiClient(activity);
        RegisterRequest req = new RegisterRequest();
        req.setUserPhone(binding.getText());
        // randomCode is taken from the launching intent, the same value requestSmsCode sends.
        req.setRandomCode(activity.getIntent().getStringExtra("randomCode"));
        req.setNoteCode(binding.codeInput.getText().toString().trim());
        showProgressDialog("请等待");
        api.request("BindPhone", UserSession.getCurrentUser(), req, LoginResult.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(BaseResult result) {
                handleSuccess((LoginResult) result);
            }

            @Override
            public void onProgress(long current, long max) {

            }

            @Override
            public void onFailure(BaseResult result) {
                handleFailure((LoginResult) result);
            }


            public void handleSuccess(LoginResult result) {
                // isAlive guards each callback, since the response may arrive after the fragment
                // has gone.
                if (isAlive()) {
                    dismissProgressDialog();
                    // A missing result, missing data or empty token all take the re-login path
                    // even though the call succeeded.
                    if (result == null || result.getData() == null
                            || TextUtils.isEmpty(result.getData().getTokenId())) {
                        //绑定成功但没有带回token的话，回登录页重新登录
                        Intent intent = new Intent(getActivity(),LoginActivity.class);
                        ToastUtil.showToast("绑定成功，请重新登录！");
                        ActivityStack.getInstance().finishBottom();
                        startActivity(intent);
                        // The login screen is started first, then ActivityStack is asked to finish
                        // everything except LoginActivity.
                        ActivityStack.getInstance().finishAllExcept(LoginActivity.class);
                    } else {
                        UserInfo userInfo = result.getData();
                        DbManager db = DbManager.getInstance(getContext());
                        DataBase dataBase = db.getDataBase();
                        // The token and bound flag are set on the shared session user before it is
                        // saved, so the in-memory session and the stored copy both carry the new
                        // token.
                        UserSession.getCurrentUser().setTokenId(userInfo.getTokenId());
                        UserSession.getCurrentUser().setBind(true);
                        dataBase.save(UserSession.getCurrentUser());
                        ActivityStack.getInstance().finishBottom();
                        startActivity(new Intent(getActivity(), MainActivity.class));
                        getActivity().finish();
                    }
                }
            }

            // This handler only closes the progress dialog, leaving the page as it was so submit
            // can be tapped again.
            public void handleFailure(LoginResult result) {
                if (isAlive()) {
                    dismissProgressDialog();
                }
            }
        });
    }

    private void requestSmsCode() {
        ApiClient api = new ApiClient(activity);
        RegisterRequest req = new RegisterRequest();
        req.setRandomCode(activity.getIntent().getStringExtra("randomCode"));
        req.setUserPhone(binding.getText());
        showProgressDialog("请等待...");
        api.request("SendSms", UserSession.getCurrentUser(), req, RandomCodeResult.class, new ApiClient.ResultCallback() {
            @Override
            public void onSuccess(BaseResult result) {
                handleSuccess((RandomCodeResult) result);
            }

            @Override
            public void onProgress(long current, long max) {

            }

            @Override
            public void onFailure(BaseResult result) {
                handleFailure((RandomCodeResult) result);
            }


            public void handleSuccess(RandomCodeResult result) {
                if (isAlive()) {
                    dismissProgressDialog();
                    // Set to 121 because the immediate tick below lowers it before displaying, so
                    // the text shows 121 and then at once 120, the same length as the first
                    // countdown.
                    time = 121;
                    countdownText.set(time + "");
                    resendEnabled.set(false);
                    // Sent without delay, unlike the first tick, which is why time starts one
                    // higher here.
                    mHandler.sendEmptyMessage(100);
                }
            }

            public void handleFailure(RandomCodeResult result) {
                if (isAlive()) {
                    dismissProgressDialog();
                }
            }
        });
    }

    //每秒倒计时一次，结束后允许重新发送验证码
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Lowers time while it is above 1 and reposts itself. Starting from 120, the display
            // reaches 1 after 119 ticks. The next tick arrives with time at 1 and enables
            // resending instead of showing 0.
            if (time > 1) {
                --time;
                countdownText.set(time + "");
                mHandler.sendEmptyMessageDelayed(100, 1000);
            } else {
                resendEnabled.set(true);
            }
        }
    };

    /**
     * Launches the shared CommonFragmentActivity host; the type ordinal selects this page, and the
     * tel and randomCode extras are what this fragment later reads from the activity intent.
     */
    public static void start(Activity activity, String tel, String randomCode) {
        Intent intent = new Intent(activity, CommonFragmentActivity.class);
        intent.putExtra("type", PageType.registerTwo.ordinal());
        intent.putExtra("title", "绑定手机号");
        intent.putExtra("tel", tel);
        intent.putExtra("randomCode", randomCode);
        activity.startActivity(intent);
    }
}
