/*
 * First registration step: the user types a phone number and the code shown in a server-supplied
 * image, and an SMS is then requested before control passes to RegisterTwoFragment.
 * initContentView binds the canSubmit observable to the layout, attaches two text watchers that
 * keep it true only for an 11-character phone and a 6-character code, and fetches the first code.
 * fetchRandomCode stores the server's code in randomCode and draws it as a bitmap. A matching
 * typed code sends requestSms with phone and code.
 */
package com.peldevio.knowledgerace.fragment;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.databinding.RegisterOneBinding;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.request.BaseRequest;
import com.peldevio.knowledgerace.model.request.RegisterRequest;
import com.peldevio.knowledgerace.model.result.BaseResult;
import com.peldevio.knowledgerace.model.result.RandomCodeResult;
import com.peldevio.knowledgerace.net.ApiClient;
import com.peldevio.knowledgerace.widget.RandomBitmap;

public class RegisterOneFragment extends ElectricBaseFragment {

    private RegisterOneBinding binding;
    /**
     * Bound as the layout's view model, so the layout can react to it as the text watchers change
     * it.
     */
    private ObservableBoolean canSubmit = new ObservableBoolean();
    /**
     * Null until the first fetch succeeds, so the equality check in onClick fails before then;
     * each successful fetch replaces it.
     */
    private String randomCode;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.register_one, null, false);
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        canSubmit.set(false);
        binding.setViewModel(canSubmit);
        binding.tvNext.setOnClickListener(this);
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone length is taken from the raw text and the code length after trimming,
                // e.g. 11 phone characters and 6 code characters set true.
                if (s.length() == 11 && binding.etRandomNum.getText().toString().trim().length() == 6) {
                    canSubmit.set(true);
                } else {
                    canSubmit.set(false);
                }
            }
        });
        binding.etRandomNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the phone watcher, but here the phone is trimmed and the code length
                // is taken untrimmed.
                if (binding.etPhone.getText().toString().trim().length() == 11 && s.toString().length() == 6) {
                    canSubmit.set(true);
                } else {
                    canSubmit.set(false);
                }
            }
        });
        binding.randomImage.setOnClickListener(this);
        binding.tvReget.setOnClickListener(this);
        // The first code is requested as soon as the view is set up.
        fetchRandomCode();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The retry text and the code image both fetch a new code.
            case R.id.tv_reget:
                fetchRandomCode();
                break;
            case R.id.random_image:
                fetchRandomCode();
                break;
            case R.id.commit:
                // The typed code is compared locally with the last fetched code before any SMS
                // request is made.
                if (binding.etRandomNum.getText().toString().trim().equals(randomCode)) {
                    //发送验证码
                    requestSms();
                } else {
                    ToastUtil.showToast("验证码输入不正确");
                }
                break;
        }
    }


    /**
     * 获取随机码
     */
    private void fetchRandomCode() {
        // Disabled while the request runs so that repeated taps do not start overlapping fetches;
        // only the success path enables it again.
        binding.randomImage.setEnabled(false);
        ApiClient apiClient = new ApiClient(activity);
        BaseRequest request = new BaseRequest();
        showProgressDialog("请等待...");
        apiClient.request("GetRandomCode", UserSession.getCurrentUser(), request, RandomCodeResult.class, new ApiClient.ResultCallback() {
            @Override
            public void onFailure(BaseResult result) {
                onFailureResult((RandomCodeResult) result);
            }

            @Override
            public void onProgress(long current, long max) {
            }

            @Override
            public void onSuccess(BaseResult result) {
                onSuccessResult((RandomCodeResult) result);
            }

            // On failure the image is hidden and the retry text shown; the isAlive guard skips
            // view updates once the fragment is gone.
            public void onFailureResult(RandomCodeResult result) {
                if (isAlive()) {
                    binding.tvReget.setVisibility(View.VISIBLE);
                    binding.randomImage.setVisibility(View.GONE);
                    dismissProgressDialog();
                }
            }

            public void onSuccessResult(RandomCodeResult result) {
                if (isAlive()) {
                    binding.tvReget.setVisibility(View.GONE);
                    binding.randomImage.setVisibility(View.VISIBLE);
                    binding.randomImage.setEnabled(true);
                    dismissProgressDialog();
                    // The image is drawn from the returned code, and the same code is kept in
                    // randomCode for the later comparison and for the SMS request.
                    Bitmap bitmap = RandomBitmap.getInstance().createBitmap(activity, result.getRandomCode());
                    randomCode = result.getRandomCode();
                    binding.randomImage.setImageBitmap(bitmap);
                }
            }
        });
    }

    private void requestSms() {
        ApiClient apiClient = new ApiClient(activity);
        RegisterRequest request = new RegisterRequest();
        request.setRandomCode(randomCode);
        request.setUserPhone(binding.etPhone.getText().toString().trim());
        showProgressDialog("请等待");
        // The SMS response is parsed with RandomCodeResult, which is why both callbacks cast to
        // that type.
        apiClient.request("SendSms", UserSession.getCurrentUser(), request, RandomCodeResult.class, new ApiClient.ResultCallback() {
            @Override
            public void onFailure(BaseResult result) {
                onFailureResult((RandomCodeResult) result);
            }

            @Override
            public void onProgress(long current, long max) {

            }

            @Override
            public void onSuccess(BaseResult result) {
                onSuccessResult((RandomCodeResult) result);
            }

            // Failure only closes the dialog, leaving the entered phone and code in place for
            // another attempt.
            public void onFailureResult(RandomCodeResult result) {
                if (isAlive()) {
                    dismissProgressDialog();
                }
            }

            public void onSuccessResult(RandomCodeResult result) {
                if (isAlive()) {
                    dismissProgressDialog();
                    // Phone and code are handed to RegisterTwoFragment.start, then the hosting
                    // activity is finished.
                    RegisterTwoFragment.start(getActivity(), binding.etPhone.getText().toString().trim(), randomCode);
                    activity.finish();
                }
            }
        });
    }

}
