/*
 * Runs a timed exam over the paper stored by DbManager. Questions are shown one per page in a
 * ViewPager, a bottom sheet holds a grid of question numbers, and the host activity's title bar
 * shows a countdown. EventBus events change the shared questions list and answeredCount:
 * AnswerUpdater records an answer and Integer moves to a page. Finishing by button, back press,
 * passing the last page or the timer reaching zero always goes through showSubmitDialog, whose
 * confirm button calls submitPaper. createContentView must run before initContentView, because it
 * sets paperManager and commonActivity.
 */
package com.peldevio.knowledgerace.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.adapter.BindingRecyclerAdapter;
import com.peldevio.knowledgerace.adapter.DepthPageTransformer;
import com.peldevio.knowledgerace.adapter.GridSpacingItemDecoration;
import com.peldevio.knowledgerace.adapter.QuestionPagerAdapter;
import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.databinding.CommitDialogBinding;
import com.peldevio.knowledgerace.databinding.TestFragmentBinding;
import com.peldevio.knowledgerace.databinding.TestNumItemBinding;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.AnswerUpdater;
import com.peldevio.knowledgerace.model.entity.Paper;
import com.peldevio.knowledgerace.model.entity.Question;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.database.ScreenUtil;
import com.peldevio.knowledgerace.database.StatisticsUtil;
import com.peldevio.knowledgerace.widget.ViewPagerScroller;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Registers itself as the host activity's back interceptor, so a back press opens the submit
 * dialog.
 */
public class TestFragment extends ElectricBaseFragment implements CommonFragmentActivity.BackPressedInterceptor {
    private TestFragmentBinding binding;
    private BottomSheetBehavior bottomSheetBehavior;
    private QuestionPagerAdapter pagerAdapter;
    private ArrayList<Question> questions;
    private Dialog commitDialog;
    private CommonFragmentActivity commonActivity;
    /**
     * Collapsed (peek) height of the bottom sheet in pixels, read from a dimension resource.
     */
    private int bottomMinHeight;
    /**
     * Horizontal gap in pixels between number circles in the grid, computed in initContentView. It
     * is also the offset used when scrolling the current number into view.
     */
    private int numCircleWidth;
    private BindingRecyclerAdapter numAdapter;
    private ViewPagerScroller pagerScroller;
    /**
     * Set by the first ACTION_MOVE of a touch gesture on the open strip and cleared on
     * ACTION_DOWN, so each drag toggles the sheet only once.
     */
    private boolean sheetDragging;
    private GridLayoutManager gridLayoutManager;

    //背景遮罩
    private LinearLayout dimOverlay;

    private int questionCount;
    /**
     * 1-based number of the page on screen. It drives the grid highlight and the question sent to
     * the reply page.
     */
    private int currentIndex = 1;
    /**
     * Questions answered in this session. It starts at 0 and only grows when an AnswerUpdater
     * first marks a question done.
     */
    private int answeredCount;
    private DbManager paperManager;
    private Paper paper;
    /**
     * Exam length in seconds, taken from the paper or from Paper.TEST_TIME.
     */
    private int testTime;
    /**
     * Seconds left, decremented once per countdown tick and never stored below 0.
     */
    private int remainingSeconds;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the base fragment attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test, null, false);

        paperManager = DbManager.getInstance(getContext());
        commonActivity = (CommonFragmentActivity) getActivity();
        // Registration lets the onEventMainThread methods receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        // Turns the host activity's right title button into the error-reply entry; its clicks are
        // handled in onClick.
        RelativeLayout rightLayout = commonActivity.rightLayout;
        rightLayout.setVisibility(View.VISIBLE);
        rightLayout.setOnClickListener(this);
        ImageView rightImage = (ImageView) rightLayout.findViewById(R.id.iv_right);
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.mipmap.reply);

        commonActivity.setBackInterceptor(this);

        // Without a stored paper there is nothing to show, so the screen closes and returns before
        // any field that needs paper is set.
        paper = paperManager.queryPaper();
        if (paper == null) {
            ToastUtil.showToast("试题数据为空，请重新获取");
            getActivity().finish();
            return;
        }

        questions = paper.getQuestions();
        questionCount = questions.size();
        answeredCount = 0;
        binding.tvWrongNum.setText(answeredCount + "");
        if (paper.getTime() <= 0) {
            //默认一小时
            testTime = Paper.TEST_TIME;
        } else {
            //服务端返回的是秒
            testTime = paper.getTime();
        }

        // Time already used is measured from the paper's start time, so reopening continues the
        // same countdown. For example, testTime 3600 and a start 600 s ago give 3000 s left;
        // anything over the limit clamps to 0.
        int used = (int) ((System.currentTimeMillis() - paper.getStartTime()) / 1000);
        remainingSeconds = Math.max(testTime - used, 0);
        showRemainingTime(remainingSeconds);

        //底部滑动控件
        bottomSheetBehavior = BottomSheetBehavior.from(binding.lyBottomSheet);
        binding.lyOpenBottom.setOnClickListener(this);
        binding.btnFinishTest.setOnClickListener(this);
        //修改滑动速度
        pagerScroller = new ViewPagerScroller(activity, new AccelerateDecelerateInterpolator());
        // Attaches the custom scroller so programmatic page changes animate over 400 ms.
        pagerScroller.initViewPagerScroll(binding.vpQuestionText);
        pagerScroller.setScrollDuration(400);
        //添加ViewPager数据源
        FragmentManager childFragmentManager = getChildFragmentManager();
        pagerAdapter = new QuestionPagerAdapter(childFragmentManager, questions, paper.getImagePrefix());
        binding.vpQuestionText.setAdapter(pagerAdapter);
        //翻牌效果
        binding.vpQuestionText.setPageTransformer(true, new DepthPageTransformer());
        binding.vpQuestionText.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The shadow view follows the drag offset. currentIndex is updated while
                // scrolling, not only on selection, so for position 2 of 20 the counter reads
                // "3/20" during the swipe.
                binding.shadowView.setTranslationX(binding.vpQuestionText.getWidth() - positionOffsetPixels);
                currentIndex = position + 1;
                binding.tvSumNum.setText(currentIndex + "/" + questionCount);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The peek height keeps the strip with the open control visible while the sheet is
        // collapsed.
        bottomMinHeight = (int) getResources().getDimension(R.dimen.test_bottom_min_height);
        bottomSheetBehavior.setPeekHeight(bottomMinHeight);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);//初始状态折叠
        // Tapping or dragging the strip toggles the sheet once per gesture: the first MOVE
        // toggles, or an UP with no MOVE before it. Before opening, the grid is refreshed and
        // scrolled to the current question. The toggle itself is posted to mHandler with a 100 ms
        // delay.
        binding.lyOpenBottom.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consume = false;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //每次按下开始新的手势
                    sheetDragging = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (sheetDragging) {
                        //一次拖动只切换一次
                        return true;
                    }
                    sheetDragging = true;
                    // Refreshing and scrolling the grid is only needed when the sheet is about to
                    // open.
                    if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetDragging = true;
                        numAdapter.notifyDataSetChanged();
                        int currentItem = binding.vpQuestionText.getCurrentItem();
                        gridLayoutManager.scrollToPositionWithOffset(currentItem, numCircleWidth / 2);
                    }
                    consume = true;
                    mHandler.sendEmptyMessageDelayed(100, 100);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // An UP that follows a drag does nothing and returns false, because the MOVE
                    // already toggled.
                    if (!sheetDragging) {
                        //说明没有拖动过
                        if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                            numAdapter.notifyDataSetChanged();
                            //滚动到中间
                            int currentItem = binding.vpQuestionText.getCurrentItem();
                            gridLayoutManager.scrollToPositionWithOffset(currentItem, numCircleWidth / 2);
                        }
                        sheetDragging = false;
                        consume = true;
                        mHandler.sendEmptyMessageDelayed(100, 100);
                    }
                }
                return consume;
            }
        });

        binding.recycleView.setHasFixedSize(true);
        // The number grid has six columns.
        final int size = 6;
        gridLayoutManager = new GridLayoutManager(app, size);
        binding.recycleView.setLayoutManager(gridLayoutManager);
        //屏幕宽度减去所有圆的宽度后，剩下的平分为间距
        numCircleWidth = (getResources().getDisplayMetrics().widthPixels - (int) (getResources().getDimension(R.dimen.test_num_circle_height) * size)) / (size + 1);
        binding.recycleView.addItemDecoration(new GridSpacingItemDecoration(size, numCircleWidth, true));

        // Grid of question numbers whose item count follows the questions list.
        numAdapter = new BindingRecyclerAdapter(activity, 0, R.layout.view_test_num_item) {
            @Override
            public int getItemCount() {
                return questions.size();
            }

            @Override
            public <T extends ViewDataBinding> void bindItem(T viewDataBinding, final int position) {
                final TestNumItemBinding testNumItemBinding = (TestNumItemBinding) viewDataBinding;
                testNumItemBinding.numText.setText(((position + 1) + ""));
                // Highlight priority is: the current page, then done questions, then undone ones.
                if (position == currentIndex - 1) {
                    testNumItemBinding.numText.setBackgroundResource(R.drawable.test_question_now);
                } else if (questions.get(position).isDone()) {
                    testNumItemBinding.numText.setBackgroundResource(R.drawable.test_question_right);
                } else {
                    testNumItemBinding.numText.setBackgroundResource(R.drawable.test_question_undo);
                }

                // Tapping a number jumps to that page without animation and redraws the grid with
                // the new highlight. After 150 ms mHandler toggles the sheet, which collapses it
                // because it was open.
                testNumItemBinding.numText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        testNumItemBinding.numText.setBackgroundResource(R.drawable.test_question_now);
                        //跳转到数字对应的题目
                        binding.vpQuestionText.setCurrentItem(position, false);
                        numAdapter.notifyDataSetChanged();
                        int currentItem = binding.vpQuestionText.getCurrentItem();
                        gridLayoutManager.scrollToPositionWithOffset(currentItem, numCircleWidth / 2);
                        //延时切换底部弹窗
                        mHandler.sendEmptyMessageDelayed(100, 150);
                    }
                });
            }

            @Override
            public <T extends ViewDataBinding> void bindHeader(T viewDataBinding) {

            }
        };
        binding.recycleView.setAdapter(numAdapter);

        //bottomSheet状态监听
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                // The black overlay is created lazily on the first slide and added over the
                // activity content. Its height is the screen height minus the status bar and the
                // peek height, so it covers everything except the collapsed strip. Tapping it
                // toggles the sheet.
                ViewGroup contentLayout = (ViewGroup) activity.findViewById(android.R.id.content);
                if (dimOverlay == null) {
                    dimOverlay = new LinearLayout(activity);
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            ScreenUtil.getScreenHeight(activity) - ScreenUtil.getStatusBarHeight(activity) - (int) getResources().getDimension(R.dimen.test_bottom_min_height));
                    dimOverlay.setBackgroundColor(Color.BLACK);
                    dimOverlay.setLayoutParams(mParams);
                    dimOverlay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toggleBottomSheet();
                        }
                    });
                    contentLayout.addView(dimOverlay);//将背景遮罩添加到content布局
                }
                // At offset 0 the sheet is fully collapsed, so the overlay is removed and nulled;
                // the next slide builds a new one.
                if (slideOffset == 0.0f) {
                    contentLayout.removeView(dimOverlay);
                    dimOverlay = null;
                } else {
                    //随滑动距离使alpha平滑过渡
                    int magicValue = 100;//这个magicValue是控制alpha最大值的，数越大变化越快
                    // Alpha grows with the slide; for example, half open (0.5) gives 50 out of
                    // 255, and fully open gives 100.
                    dimOverlay.getBackground().setAlpha((int) (slideOffset * magicValue));
                    // The overlay moves up by the slide fraction of (max height - min height),
                    // keeping its bottom edge at the sheet's top.
                    int translate = (int) (getResources().getDimension(R.dimen.test_bottom_max_height) - getResources().getDimension(R.dimen.test_bottom_min_height));
                    dimOverlay.setTranslationY(-slideOffset * translate);
                }
            }
        });

        // Starts a single tick chain; the hasMessages check keeps a second chain from doubling the
        // tick rate.
        if (!countdownHandler.hasMessages(100)) {
            countdownHandler.sendEmptyMessageDelayed(100, 1000);
        }

        showHintDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                StatisticsUtil.onClickEvent(getActivity(), "1", "send_reply");

                // currentIndex is 1-based, so currentIndex - 1 picks the question shown.
                String paperId = paper.getPaperId();
                String quesId = questions.get(currentIndex - 1).getQuesId();
                int quesIndex = currentIndex;
                WebReplyFragment.start(getActivity(), paperId, quesId, quesIndex);
                break;
            case R.id.btn_finish_test:
                StatisticsUtil.onClickEvent(getActivity(), "1", "finish_test");
                showSubmitDialog("end_manual");
                break;
        }
    }

    @Override
    public boolean interceptBackPress() {
        StatisticsUtil.onClickEvent(getActivity(), "1", "test_back");
        showSubmitDialog("end_back");
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending ticks stops the countdown from firing, or opening a dialog, after the
        // fragment is destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Formats seconds as mm:ss by padding with "%2d" and replacing the leading space with 0. For
     * example, 3005 gives "50:05". Minutes above 99 print more digits.
     */
    private void showRemainingTime(int remainingTime) {
        int minutes = remainingTime / 60;
        String mutStr = String.format(Locale.CHINA, "%2d", minutes).replace(" ", "0");
        int second = remainingTime % 60;
        String secStr = String.format(Locale.CHINA, "%2d", second).replace(" ", "0");

        commonActivity.titleView.setText("倒计时 " + mutStr + ":" + secStr);
    }

    /**
     * 底部弹窗开关
     */
    private void toggleBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Ignores null events, out-of-range indexes and empty answers. Only the first answer to a
     * question raises answeredCount; later answers just overwrite the checked letters.
     */
    public void onEventMainThread(AnswerUpdater answerUpdater) {
        if (answerUpdater != null && answerUpdater.getIndex() >= 0 && answerUpdater.getIndex() < questions.size() && !TextUtils.isEmpty(answerUpdater.getAnswers())) {
            Question question = questions.get(answerUpdater.getIndex());
            if (!question.isDone()) {
                //之前没有答过
                answeredCount++;
                question.setDone(true);
            }
            //记录选中的答案
            question.setCheckedLetters(answerUpdater.getAnswers());
            binding.tvWrongNum.setText(answeredCount + "");
        }

    }

    /**
     * The Integer is the page index to move to. Once every question is answered, or the index is
     * past the last page, the submit dialog opens instead of paging.
     */
    public void onEventMainThread(Integer question) {
        if (answeredCount == questionCount) {
            showSubmitDialog("end_question");
        } else if (question >= questions.size()) {
            //已经过了最后一页
            showSubmitDialog("end_question");
        } else {
            binding.vpQuestionText.setCurrentItem(question);
        }
    }

    /**
     * Each tick decrements remainingSeconds and reschedules itself while time remains. At zero or
     * below it clamps to 0 and shows the final dialog if still attached, with no further ticks.
     * For example, remainingSeconds 0 at the first tick becomes -1, is reset to 0, and submission
     * is forced.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            remainingSeconds--;
            if (remainingSeconds > 0) {
                showRemainingTime(remainingSeconds);
                countdownHandler.sendEmptyMessageDelayed(100, 1000);
            } else {
                remainingSeconds = 0;
                showRemainingTime(remainingSeconds);
                if (getActivity() != null) {
                    showSubmitDialog("end_time");
                }
            }
        }
    };

    /**
     * Every message toggles the bottom sheet; it exists to delay toggles after grid updates.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            toggleBottomSheet();
        }
    };

    /**
     * A dialog already on screen is dismissed first, so dialogs never stack. The reason is passed
     * unchanged to submitPaper for statistics.
     */
    private void showSubmitDialog(final String reason) {
        if (commitDialog != null && commitDialog.isShowing()) {
            commitDialog.dismiss();
        }
        commitDialog = new Dialog(activity, R.style.Dialog);
        LinearLayout mViewGroup = (LinearLayout) View.inflate(activity, R.layout.commit_dialog, null);
        final CommitDialogBinding dialogBinding = DataBindingUtil.bind(mViewGroup);
        commitDialog.setContentView(mViewGroup);
        commitDialog.setCancelable(false);

        // When time is up, the countdown is stopped and the cancel button hidden, so the only way
        // out is to submit.
        if (remainingSeconds <= 0) {
            //时间到了，不能取消
            if (countdownHandler.hasMessages(100)) {
                countdownHandler.removeMessages(100);
            }

            dialogBinding.titleText.setText("考试结束");
            dialogBinding.messageText.setText("您已经回答了" + answeredCount + "题" + "（共" + questions.size() + "题），请交卷");
            dialogBinding.cancelText.setVisibility(View.GONE);
        } else {
            dialogBinding.titleText.setText("提交试卷");
            String msg;
            // For example, 20 questions with 15 answered reads "5 unanswered (20 total), confirm
            // submit?".
            if (answeredCount < questions.size()) {
                //没答完题
                msg = "您还有" + (questions.size() - answeredCount) + "题未答" + "（共" + questions.size() + "题），确认交卷？";
            } else {
                //答完题了
                msg = "您已经回答了" + answeredCount + "题" + "（共" + questions.size() + "题），确认交卷？";
            }
            dialogBinding.messageText.setText(msg);
        }

        dialogBinding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDialog.dismiss();
            }
        });

        dialogBinding.sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // submitPaper finishes the activity, so it runs before the dismiss.
                submitPaper(reason);
                commitDialog.dismiss();
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = commitDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is sized to 30% of screen height and 85% of screen width.
        lp.height = (int) (dm.heightPixels * 0.3);
        lp.width = (int) (dm.widthPixels * 0.85);
        dialogWindow.setAttributes(lp);
        commitDialog.show();
    }

    /**
     * Writes the questions list, with done flags and checked letters, back into the paper and
     * saves it. Time used is testTime minus remainingSeconds: for example, 3600 - 3000 = 600 s.
     * That value goes to statistics and to the result screen, then this activity closes.
     */
    private void submitPaper(String reason) {

        paper.setQuestions(questions);
        paperManager.updatePaper(paper);

        //答题时间
        int useTime = testTime - remainingSeconds;
        StatisticsUtil.onTimeCount(getActivity(), reason, useTime);
        AfterTestFragment.start(getActivity(), useTime);
        getActivity().finish();
    }

    /**
     * Shows a one-button notice when the exam opens. It uses a local dialog, not the commitDialog
     * field, so showSubmitDialog never dismisses it.
     */
    private void showHintDialog() {
        final Dialog commitDialog = new Dialog(activity, R.style.Dialog);
        LinearLayout mViewGroup = (LinearLayout) View.inflate(activity, R.layout.commit_dialog, null);
        final CommitDialogBinding dialogBinding = DataBindingUtil.bind(mViewGroup);
        commitDialog.setContentView(mViewGroup);
        commitDialog.setCancelable(false);

        dialogBinding.titleText.setText("温馨提示");
        dialogBinding.messageText.setText(getString(R.string.test_method_hint));
        dialogBinding.sureText.setText("确定");
        dialogBinding.cancelText.setVisibility(View.GONE);

        dialogBinding.sureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitDialog.dismiss();
            }
        });

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = commitDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (dm.heightPixels * 0.3);
        lp.width = (int) (dm.widthPixels * 0.85);
        dialogWindow.setAttributes(lp);
        commitDialog.show();
    }


}
