/*
 * Lets the user write a feedback reply about one question of a paper and send it with SendReply.
 * The paper id, question id and question index come from the hosting activity's intent and are
 * held in one Reply object, which gains the message at submit time. A 200-character limit drives a
 * live remaining-count label. The fragment also registers itself with the host activity so that a
 * back press with unsent text asks for confirmation first.
 */
package com.peldevio.knowledgerace.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.databinding.ReplyFragmentBinding;
import com.peldevio.knowledgerace.net.ApiClient;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.Reply;
import com.peldevio.knowledgerace.model.request.ReplyRequest;
import com.peldevio.knowledgerace.model.result.BaseResult;
import com.peldevio.knowledgerace.widget.AlertDialogBuilder;
import com.peldevio.knowledgerace.base.UserSession;

public class ReplyFragment extends ElectricBaseFragment implements CommonFragmentActivity.BackPressedInterceptor {


    private ApiClient api;
    private ReplyFragmentBinding binding;
    /**
     * Built in createContentView from the intent extras, so initContentView can read the question
     * index from it for the title.
     */
    private Reply reply;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reply, null, false);
        reply = new Reply();
        reply.setPaperId(getActivity().getIntent().getStringExtra("paperId"));
        reply.setQuesId(getActivity().getIntent().getStringExtra("quesId"));
        // A missing quesIndex extra defaults to 0, which then appears in the title.
        reply.setQuesIndex(getActivity().getIntent().getIntExtra("quesIndex", 0));
        api = new ApiClient(getActivity());
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        ((CommonFragmentActivity) getActivity()).setBackInterceptor(this);
        binding.btnSubmit.setOnClickListener(this);
        binding.tvCount.setText(getString(R.string.reply_request_text, 200));
        // The filter enforces the same 200 used in the counter text, so the remaining count never
        // goes below 0.
        binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        binding.etInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.length() > 0) {
                    // Remaining count is 200 minus the typed length; for example, 37 characters
                    // shows 163, and clearing the field switches back to the prompt text.
                    binding.tvCount.setText(getResources().getString(R.string.reply_remain_text, 200 - s.length()));
                } else {
                    binding.tvCount.setText(getString(R.string.reply_request_text, 200));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.tvTitle.setText(getString(R.string.reply_index_text, reply.getQuesIndex()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Only an empty field is rejected; the text is sent as typed, without trimming.
                if (binding.etInput.getText().length() > 0) {
                    submitReply();
                } else {
                    ToastUtil.showToast("反馈内容不能为空");
                }
                break;
        }
    }

    private void submitReply() {
        showProgressDialog("正在提交反馈");
        ReplyRequest request = new ReplyRequest();
        // The message is copied onto the shared reply just before sending, so a retry after a
        // failure sends the current text.
        reply.setMessage(binding.etInput.getText().toString());
        request.setData(reply);
        api.request("SendReply", UserSession.getCurrentUser(), request, BaseResult.class, new ApiClient.ResultCallback<BaseResult>() {
            @Override
            public void onSuccess(BaseResult result) {
                if (isAlive()) {
                    dismissProgressDialog();
                    ToastUtil.showToast("提交反馈成功");
                    // Finishing the activity closes the page once the feedback is accepted.
                    getActivity().finish();
                }
            }

            @Override
            public void onProgress(long current, long max) {
            }

            @Override
            public void onFailure(BaseResult result) {
                // The page and its text stay as they are, so the user can submit again.
                if (isAlive()) {
                    dismissProgressDialog();
                    ToastUtil.showToast("提交反馈失败，请重试");
                }
            }
        });
    }

    //有未提交的反馈时先弹框确认
    @Override
    public boolean interceptBackPress() {
        // With text present, the dialog is shown and false is returned, leaving any exit to the
        // dialog's confirm button; with an empty field, true is returned at once.
        if (binding.etInput.getText().length() > 0) {
            showExitDialog();
        } else {
            return true;
        }
        return false;
    }

    private void showExitDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder(activity, "您的反馈尚未提交，退出将丢失此次反馈，是否退出？", "确定退出", "取消", new AlertDialogBuilder.OnDialogClickListener() {
            @Override
            public void onPositiveClick(Dialog dialog, View view) {
                //确定按钮事件
                getActivity().finish();
            }

            @Override
            public void onNegativeClick(Dialog dialog, View view) {
                //取消按钮事件
            }
        });
        builder.build().show();
    }

    /**
     * The arguments bundle is empty; all inputs are read from the activity intent instead.
     */
    public static ReplyFragment newInstance() {
        Bundle args = new Bundle();
        ReplyFragment fragment = new ReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
