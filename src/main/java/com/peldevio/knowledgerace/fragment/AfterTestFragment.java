/*
 * Submits the finished exam and shows the resulting grade. initContentView shows a progress dialog
 * and starts a worker thread. That thread reads the stored paper, joins each question's checked
 * letters, adds the time, paper id and server time, and encrypts the JSON. The worker reports
 * through SubmitHandler to the main thread, which then calls sendAnswers to post the encrypted
 * string and show either the grade or the error layout. The encrypted string is kept in a field,
 * so a tap on the error layout resends it without rebuilding it, and back presses ask for
 * confirmation until a grade has arrived.
 */
package com.peldevio.knowledgerace.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.crypto.AesCipher;
import com.peldevio.knowledgerace.database.AppUtil;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.databinding.AfterTestFragmentBinding;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.net.ApiClient;
import com.peldevio.knowledgerace.model.entity.Answers;
import com.peldevio.knowledgerace.model.entity.Grade;
import com.peldevio.knowledgerace.model.entity.Paper;
import com.peldevio.knowledgerace.model.entity.Question;
import com.peldevio.knowledgerace.model.request.SendAnswersRequest;
import com.peldevio.knowledgerace.model.result.BaseResult;
import com.peldevio.knowledgerace.model.result.GradeResult;
import com.peldevio.knowledgerace.widget.AlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class AfterTestFragment extends ElectricBaseFragment implements CommonFragmentActivity.BackPressedInterceptor {

    private AfterTestFragmentBinding binding;

    private ApiClient apiClient;
    /**
     * Stays null until the server returns a grade; interceptBackPress uses that null to decide
     * whether to warn before leaving.
     */
    private Grade grade;
    /**
     * Written by the worker thread before it posts SUCCESS, and read by sendAnswers, including
     * every retry from the error layout.
     */
    private String encryptedAnswers;
    private DbManager examPaperStore;
    /**
     * Elapsed exam time in seconds, read from the launching intent's testTime extra (0 if absent);
     * it is both shown and sent with the answers.
     */
    private int testTime;
    private SubmitHandler handler;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_after_test, null, false);
        testTime = this.getActivity().getIntent().getIntExtra("testTime", 0);
        apiClient = new ApiClient(activity);
        examPaperStore = DbManager.getInstance(getActivity());
        // Created here, on the thread running the fragment lifecycle, so messages posted by the
        // worker thread are handled on that thread's looper, where views may be touched.
        handler = new SubmitHandler(this);
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        ((CommonFragmentActivity)getActivity()).setBackInterceptor(this);
        binding.errorLayout.setOnClickListener(this);
        binding.finishButton.setOnClickListener(this);
        // The grade, finish button and error views stay hidden until a submission result decides
        // which of them to show.
        binding.gradeLayout.setVisibility(View.GONE);
        binding.finishButton.setVisibility(View.GONE);
        binding.errorLayout.setVisibility(View.GONE);
        binding.nameText.setText(UserSession.getCurrentUser().getUserName());
        showProgressDialog("正在提交试卷");
        submitAnswers();
    }


    private void showGrade() {
        binding.errorLayout.setVisibility(View.GONE);
        binding.gradeLayout.setVisibility(View.VISIBLE);
        binding.finishButton.setVisibility(View.VISIBLE);
        // Formats seconds as mm:ss by padding with spaces and turning the spaces into zeros; for
        // example, 125 seconds gives 2 and 5, shown as 02:05.
        binding.timeText.setText("用时 " + String.format(Locale.CHINA, "%2d", testTime / 60).replace(" ", "0")
                + ":" + String.format(Locale.CHINA, "%2d", testTime % 60).replace(" ", "0"));
        binding.pointText.setText("得分" + AppUtil.formatNumber(grade.getGrade()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_error:
                // Disabled while the resend runs so repeated taps do not send duplicates; both
                // result handlers enable it again on error.
                binding.errorLayout.setEnabled(false);
                sendAnswers();
                break;
            case R.id.btn_finish:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public boolean interceptBackPress() {
        // With no grade yet, the confirm dialog is shown and false is returned; once a grade
        // exists, true is returned.
        if (grade == null) {
            showExitConfirm();
            return false;
        }
        return true;
    }


    private void submitAnswers() {
        // The database read and the encryption run off the main thread, and their results come
        // back only as SubmitHandler messages.
        new Thread() {
            @Override
            public void run() {
                Paper paper = examPaperStore.queryPaper();
                if (paper == null) {
                    handler.sendEmptyMessage(SubmitHandler.GET_NULL);
                    return;
                }
                List<Question> questions = paper.getQuestions();
                // Answers are joined with '|', one entry per question in paper order; for checked
                // letters A, BC and D the string becomes A|BC|D once the trailing separator is
                // removed.
                StringBuilder builder = new StringBuilder();
                for (Question question : questions) {
                    builder.append(question.getCheckedLetters());
                    builder.append("|");
                }
                if (builder.lastIndexOf("|") == builder.length() - 1) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                Answers answers = new Answers();
                answers.setAnswers(builder.toString());
                answers.setExamTime(testTime + "");
                answers.setPaperId(paper.getPaperId());
                answers.setServerTime(paper.getServerTime());

                // Any encryption failure is reported as ERROR, and nothing is sent.
                try {
                    encryptedAnswers = encryptAnswers(answers);
                } catch (Exception e) {
                    handler.sendEmptyMessage(SubmitHandler.ERROR);
                    return;
                }
                handler.sendEmptyMessage(SubmitHandler.SUCCESS);
            }
        }.start();
    }

    private String encryptAnswers(Answers answers) throws Exception {
        // The whole Answers object is serialized with fastjson, and the JSON text is encrypted by
        // an AesCipher built from the current activity.
        String answerJson = JSON.toJSONString(answers);
        AesCipher aesCipher = new AesCipher(getActivity());
        return aesCipher.encrypt(answerJson);
    }

    private void sendAnswers() {
        showProgressDialog("正在提交试卷");
        SendAnswersRequest request = new SendAnswersRequest();
        request.setData(encryptedAnswers);
        // The callback is untyped, so each result is cast to GradeResult; the failure path also
        // allows a null result.
        apiClient.request("SendAnswers", UserSession.getCurrentUser(), request, GradeResult.class, new ApiClient.ResultCallback() {

            @Override
            public void onFailure(BaseResult result) {
                handleFailure((GradeResult) result);
            }

            @Override
            public void onSuccess(BaseResult result) {
                handleSuccess((GradeResult) result);
            }

            @Override
            public void onProgress(long total, long current) {

            }

            public void handleSuccess(GradeResult result) {
                // Results that arrive after isAlive() turns false are dropped, so the views of a
                // gone fragment are not touched.
                if (isAlive()) {
                    // A success with no grade data is handled like an error, so the user can retry
                    // from the error layout.
                    if (result.getData() != null) {
                        grade = result.getData();
                        showGrade();
                    } else {
                        ToastUtil.showToast("提交试卷错误，请重试！");
                        binding.errorLayout.setVisibility(View.VISIBLE);
                        // 在结果错误时，重新启用提交按钮。
                        binding.errorLayout.setEnabled(true);
                        binding.errorText.setText(getString(R.string.send_error) + "\n提交试卷错误");
                    }
                    dismissProgressDialog();
                }
            }

            public void handleFailure(GradeResult result) {
                if (isAlive()) {
                    binding.errorLayout.setVisibility(View.VISIBLE);
                    // 在结果错误时，重新启用提交按钮。
                    binding.errorLayout.setEnabled(true);
                    if (result != null && result.getInfo() != null) {
                        String info = result.getInfo();
                        // Long server messages are cut to 80 characters; a 120-character message
                        // shows only its first 80.
                        if (info.length() > 80) {
                            info = info.substring(0, 80);
                        }
                        binding.errorText.setText(getString(R.string.send_error) + (TextUtils.isEmpty(info) ? "" : "\n" + info));
                    } else {
                        binding.errorText.setText(getString(R.string.send_error));
                    }
                    dismissProgressDialog();
                }
            }
        });
    }

    private void showExitConfirm() {
        // Confirming finishes the whole host activity and drops the unsubmitted answers;
        // cancelling keeps the user on this page.
        new AlertDialogBuilder(activity, "您的试卷尚未提交，退出将丢失此次考试成绩，是否退出？", "确定退出", "取消",
                new AlertDialogBuilder.OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog, View view) {
                        getActivity().finish();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog, View view) {

                    }
                }).build().show();

    }

    /**
     * Carries worker-thread outcomes to the thread that created it, holding the fragment only
     * weakly so that a pending message does not keep it alive.
     */
    private static class SubmitHandler extends Handler {

        /**
         * The three codes are only compared against msg.what, so their values just need to differ.
         */
        private final static int SUCCESS = 100;

        private final static int ERROR = 200;

        private final static int GET_NULL = 300;

        private final WeakReference<AfterTestFragment> fragmentRef;

        public SubmitHandler(AfterTestFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has been collected, the message is ignored.
            if (fragmentRef.get() == null) {
                return;
            }
            AfterTestFragment fragment = fragmentRef.get();
            // SUCCESS means encryption finished, so sending starts; ERROR shows the retry layout;
            // GET_NULL means no paper was stored, so the page closes.
            if (msg.what == SUCCESS) {
                fragment.sendAnswers();
            } else if (msg.what == ERROR) {
                fragment.binding.errorLayout.setVisibility(View.VISIBLE);
                fragment.dismissProgressDialog();
                ToastUtil.showToast("提交失败，未知错误！");
            } else if (msg.what == GET_NULL) {
                fragment.dismissProgressDialog();
                ToastUtil.showToast("数据存储错误，请稍后再试。");
                fragment.getActivity().finish();
            }
        }
    }

    /**
     * Launches CommonFragmentActivity titled for exam results, with PageType.afterTest's ordinal
     * as the type extra and testTime passed on for createContentView to read.
     */
    public static void start(Activity activity, int testTime) {
        Intent intent = new Intent(activity, CommonFragmentActivity.class);
        intent.putExtra("title", "考试成绩");
        intent.putExtra("type", PageType.afterTest.ordinal());
        intent.putExtra("testTime", testTime);
        activity.startActivity(intent);
    }

}
