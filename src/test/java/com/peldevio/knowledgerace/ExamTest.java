/*
 * Drives a signed-in user through the exam flow against the StandInServer: the home page's figures
 * and limits, starting a paper, answering through option lists and the number grid, the countdown,
 * submitting, the grade page and the picture preview. question finds the page on screen by
 * matching the pager's current item against each child fragment's index argument, and choose
 * clicks option rows by position. Tests set server data and failures with set and failNext before
 * opening the screens that load them, because home and startExam fetch as soon as their activities
 * start.
 */
package com.peldevio.knowledgerace;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.activity.PicturePreviewActivity;
import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.ImagePreviewItem;
import com.peldevio.knowledgerace.model.entity.ImagePreviewItemWrapper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ExamTest extends AppDriver {

    /**
     * Sign-in lands on MainActivity. The home page is ready once its info reply has shown either
     * the start button or the error panel, whichever the server's limits lead to.
     */
    private MainActivity home() {
        MainActivity main = signIn("zhangsan", "123456");
        waitFor(() -> main.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.ll_wrong_info).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Starts the exam from the home page and closes its hint. */
    private CommonFragmentActivity startExam() {
        MainActivity main = home();
        tap(main, R.id.btn_start);
        // The start button is enabled again once the paper request has ended, so this wait has to
        // come before following the exam activity.
        waitFor(() -> main.findViewById(R.id.btn_start).isEnabled());
        CommonFragmentActivity exam = follow();
        // The exam opens with a hint dialog; its title is checked and its confirm button tapped,
        // which leaves the question pages free to use.
        assertEquals("温馨提示", text(dialog(), R.id.title));
        tap(dialog().findViewById(R.id.sure));
        return exam;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private ViewPager pager(Activity exam) {
        return exam.findViewById(R.id.vp_question_text);
    }

    /** The page of the question on screen. */
    private View question(Activity exam) {
        // Pages are child fragments of the fragment in R.id.fm, and the pager may keep
        // neighbouring pages alive, so the page on screen is the one whose index argument equals
        // the current item.
        int current = pager(exam).getCurrentItem();
        Fragment test = ((CommonFragmentActivity) exam).getSupportFragmentManager().findFragmentById(R.id.fm);
        for (Fragment page : test.getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("index") == current) return page.getView();
        }
        throw new AssertionError("no page " + current);
    }

    private void choose(Activity exam, int... options) {
        AdapterView<?> list = question(exam).findViewById(R.id.lv_answer);
        for (int option : options) {
            // performItemClick needs a row view, so one is built from the adapter. Option numbers
            // are zero-based rows and serve as both position and id.
            list.performItemClick(list.getAdapter().getView(option, null, list), option, option);
            settle();
        }
    }

    /** The number grid's cell for the question, bound as the bottom sheet binds it. */
    private View gridCell(Activity exam, int index) {
        RecyclerView grid = exam.findViewById(R.id.recycle_view);
        // The sheet is measured first, with unspecified size, so the grid has dimensions even
        // while the sheet is collapsed. The cell is then created and bound through the adapter, so
        // tapping it runs the same handler a shown cell would.
        exam.findViewById(R.id.ly_bottom_sheet).measure(0, 0);
        RecyclerView.ViewHolder cell = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(cell, index);
        return cell.itemView.findViewById(R.id.tv_num);
    }

    private static String content(Activity main, int item) {
        return ((TextView) main.findViewById(item).findViewById(R.id.tv_content)).getText().toString();
    }

    /** A finger pulls the home page down past its header and lets go. */
    private void pullDown(Activity main) {
        View view = main.findViewById(R.id.sv_statistics);
        // The gesture starts at y 100, takes two short steps to get past the touch slop, then
        // jumps to 1100 before release, far enough past the header to start a reload. All events
        // share one timestamp.
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100, 0));
        for (int y : new int[]{130, 140, 1100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 1100, 0));
        settle();
    }

    private void answerAll(Activity exam) {
        // Traced through six questions: the first two move on after one click each. On the third,
        // one choice plus confirm gives the at-least-two toast, and adding rows 1 and 3 then
        // confirming moves to page 3. Page 3 takes rows 0 and 1 plus confirm, and page 4 moves on
        // after one click, after which the tv_wrong_num counter reads 5.
        choose(exam, 0);
        choose(exam, 0);
        choose(exam, 0);
        tap(question(exam).findViewById(R.id.btn_sure));
        assertEquals("请至少选择两个答案!", ShadowToast.getTextOfLatestToast());
        choose(exam, 1, 3);
        tap(question(exam).findViewById(R.id.btn_sure));
        assertEquals(3, pager(exam).getCurrentItem());
        choose(exam, 0, 1);
        tap(question(exam).findViewById(R.id.btn_sure));
        choose(exam, 1);
        assertEquals(5, pager(exam).getCurrentItem());
        assertEquals("5", ((TextView) exam.findViewById(R.id.tv_wrong_num)).getText().toString());
        // Answering the last question is what raises the submit dialog that the caller checks.
        choose(exam, 0);
    }

    @Test
    public void takingAnExamIsGradedAndScored() {
        CommonFragmentActivity exam = startExam();
        // The countdown title starts at 30:00. After answerAll the counter reads 6, and the server
        // grades these answers 100.
        assertTrue(exam.titleView.getText().toString().startsWith("倒计时 30:00"));
        answerAll(exam);
        assertEquals("6", ((TextView) exam.findViewById(R.id.tv_wrong_num)).getText().toString());
        assertEquals("提交试卷", text(dialog(), R.id.title));
        tap(dialog().findViewById(R.id.sure));
        assertTrue(exam.isFinishing());
        CommonFragmentActivity grade = follow();
        waitFor(() -> grade.findViewById(R.id.ll_grade).getVisibility() == View.VISIBLE);
        assertEquals("得分100", ((TextView) grade.findViewById(R.id.tv_point)).getText().toString());
        tap(grade, R.id.btn_finish);
        assertTrue(grade.isFinishing());
    }

    @Test
    public void theAnswerStringMarksUnansweredQuestions() {
        CommonFragmentActivity exam = startExam();
        // Grid cell 4 jumps to the fifth question, and one choice answers it. Submitting then
        // warns of five unanswered questions, and the server scores the answer string 17.
        tap(gridCell(exam, 4));
        choose(exam, 1);
        tap(exam, R.id.btn_finish_test);
        assertTrue(text(dialog(), R.id.message).contains("还有5题未答"));
        tap(dialog().findViewById(R.id.sure));
        CommonFragmentActivity grade = follow();
        waitFor(() -> grade.findViewById(R.id.ll_grade).getVisibility() == View.VISIBLE);
        assertEquals("得分17", ((TextView) grade.findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void theHomePageShowsTheFiguresAfterEachLoad() {
        MainActivity main = home();
        // The first load shows the account's name and company, a score of 0 and no rank yet.
        assertEquals("张三", content(main, R.id.hv_person_name));
        assertEquals("第一分公司", content(main, R.id.hv_company_name));
        assertEquals("0 分", content(main, R.id.hv_person_score));
        assertEquals("暂无排名", content(main, R.id.hv_person_rank));
        tap(main, R.id.btn_start);
        waitFor(() -> main.findViewById(R.id.btn_start).isEnabled());
        CommonFragmentActivity exam = follow();
        tap(dialog().findViewById(R.id.sure));
        choose(exam, 0);
        tap(exam, R.id.btn_finish_test);
        tap(dialog().findViewById(R.id.sure));
        CommonFragmentActivity grade = follow();
        waitFor(() -> grade.findViewById(R.id.ll_grade).getVisibility() == View.VISIBLE);
        tap(grade, R.id.btn_finish);
        // After one exam with a single answer, a pull-down reload shows 17 points and first place.
        pullDown(main);
        waitFor(() -> "17 分".equals(content(main, R.id.hv_person_score)));
        assertEquals("第 1 名", content(main, R.id.hv_person_rank));
        // Only the next GetMainInfo call fails, so the reload above was unaffected; this one shows
        // the error panel with its pull-to-retry hint.
        server.failNext("GetMainInfo", 500);
        pullDown(main);
        waitFor(() -> main.findViewById(R.id.ll_wrong_info).getVisibility() == View.VISIBLE);
        assertEquals("获取信息失败，请下拉刷新重试", ((TextView) main.findViewById(R.id.tv_wrong_hint)).getText().toString());
    }

    @Test
    public void theNumberGridJumpsToAQuestion() {
        CommonFragmentActivity exam = startExam();
        choose(exam, 0);
        // Cell 3 moves the pager to item 3, and cell 0 shows the one-based number 1.
        tap(gridCell(exam, 3));
        assertEquals(3, pager(exam).getCurrentItem());
        assertEquals("1", ((TextView) gridCell(exam, 0)).getText().toString());
    }

    @Test
    public void aSlowDragOnTheHandleOpensTheSheetOnce() {
        CommonFragmentActivity exam = startExam();
        View handle = exam.findViewById(R.id.ly_open_bottom);
        long time = SystemClock.uptimeMillis();
        // The handle is dragged up from y 10 to -40, with 500 ms of looper time after each move,
        // so slowly that it cannot count as a fling. After the release, the sheet must have opened
        // once and stay expanded.
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y : new int[]{0, -20, -40}) {
            handle.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y, 0));
            advance(500);
        }
        handle.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, -40, 0));
        advance(500);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(exam.findViewById(R.id.ly_bottom_sheet)).getState());
    }

    @Test
    public void timeRunningOutForcesTheSubmit() {
        CommonFragmentActivity exam = startExam();
        // 1860 seconds is 31 minutes, past the 30-minute countdown, so the clock shows 00:00 and
        // the exam-over dialog is up without a cancel button; confirming it closes the exam.
        advance(1860 * 1000);
        assertEquals("倒计时 00:00", exam.titleView.getText().toString());
        assertEquals("考试结束", text(dialog(), R.id.title));
        assertEquals(View.GONE, dialog().findViewById(R.id.cancle).getVisibility());
        tap(dialog().findViewById(R.id.sure));
        assertTrue(exam.isFinishing());
    }

    @Test
    public void backAsksBeforeSubmitting() {
        CommonFragmentActivity exam = startExam();
        // Back raises the same submit dialog as finishing does, and cancel leaves the exam open.
        exam.onBackPressed();
        assertEquals("提交试卷", text(dialog(), R.id.title));
        tap(dialog().findViewById(R.id.cancle));
        assertFalse(exam.isFinishing());
    }

    @Test
    public void aFailedSubmitRetriesOnTap() {
        CommonFragmentActivity exam = startExam();
        // The first SendAnswers call answers 500, so the grade page shows its error panel and a
        // server-error toast, and back then warns that the paper is unsent. The negative answer
        // keeps the page. Tapping the panel resends, and the server now scores the untouched paper
        // 0.
        server.failNext("SendAnswers", 500);
        tap(exam, R.id.btn_finish_test);
        tap(dialog().findViewById(R.id.sure));
        CommonFragmentActivity grade = follow();
        waitFor(() -> grade.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertEquals("服务器出错，请稍后再试", ShadowToast.getTextOfLatestToast());
        grade.onBackPressed();
        assertTrue(alertText().contains("尚未提交"));
        answerAlert(false);
        assertFalse(grade.isFinishing());
        tap(grade, R.id.ll_error);
        waitFor(() -> grade.findViewById(R.id.ll_grade).getVisibility() == View.VISIBLE);
        assertEquals("得分0", ((TextView) grade.findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void limitsHideStartAndSayWhy() {
        // The limits go to the server before sign-in because the home page reads them on its first
        // load. A start time far in the future hides start and shows the too-early hint together
        // with that time.
        server.set("limits.start", "2099-01-01 00:00:00");
        MainActivity main = home();
        assertEquals(View.GONE, main.findViewById(R.id.btn_start).getVisibility());
        assertEquals(app().getString(R.string.test_time_early), ((TextView) main.findViewById(R.id.tv_wrong_hint)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_wrong_info)).getText().toString().contains("2099-01-01"));
    }

    @Test
    public void aUsedUpDailyCountSaysSo() {
        // A daily allowance of 0 hides start and shows the used-up hint instead.
        server.set("limits.perDay", 0);
        MainActivity main = home();
        assertEquals(View.GONE, main.findViewById(R.id.btn_start).getVisibility());
        assertEquals(app().getString(R.string.test_count_daily_over), ((TextView) main.findViewById(R.id.tv_wrong_hint)).getText().toString());
    }

    @Test
    public void aPaperWithoutQuestionsIsRefused() {
        // The home page refuses an empty question list with a toast, and no exam activity is
        // started.
        server.set("paper.questions", Collections.emptyList());
        MainActivity main = home();
        tap(main, R.id.btn_start);
        waitFor(() -> main.findViewById(R.id.btn_start).isEnabled());
        assertEquals("获取竞赛题目为空，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void questionImagesOpenThePreview() {
        CommonFragmentActivity exam = startExam();
        // The first answer moves to the second question, whose image grid is shown. Item 0 opens
        // the preview, titled with the image's number and shown as 1 of 1, and ll_left closes it.
        choose(exam, 0);
        AdapterView<?> images = question(exam).findViewById(R.id.gv_ques_image);
        assertEquals(View.VISIBLE, images.getVisibility());
        images.performItemClick(null, 0, 0);
        PicturePreviewActivity preview = follow();
        assertEquals("题图 1", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_index_tip)).getText().toString());
        tap(preview, R.id.ll_left);
        assertTrue(preview.isFinishing());
    }

    @Test
    public void anOptionPictureOpensAtItsPlaceAmongThePictureOptions() {
        CommonFragmentActivity exam = startExam();
        // On question 3 the options are pictures. Row 1's detail view opens the preview on option
        // B, shown as 1 of 1, so the count covers only the options that have pictures.
        tap(gridCell(exam, 3));
        AdapterView<?> list = question(exam).findViewById(R.id.lv_answer);
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_detail));
        PicturePreviewActivity preview = follow();
        assertEquals("选项 B", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_index_tip)).getText().toString());
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void thePreviewPageShowsItsTitleAndCount() {
        // The preview intent is built by hand with two items and index 1, so the page opens on the
        // second item: its title is in the title bar and the tip reads 2/2. Paging to item 0
        // retitles the page, and back finishes it.
        ArrayList<ImagePreviewItem> items = new ArrayList<>();
        for (String name : new String[]{"red.png", "blue.png"}) {
            ImagePreviewItem item = new ImagePreviewItem();
            item.setImageUrl(server.baseUrl() + "/images/" + name);
            item.setTitle(name);
            items.add(item);
        }
        ImagePreviewItemWrapper wrapper = new ImagePreviewItemWrapper();
        wrapper.setItemList(items);
        Intent intent = new Intent(app(), CommonFragmentActivity.class)
                .putExtra("type", PageType.picturePreview.ordinal())
                .putExtra("item_list_wrapper", wrapper)
                .putExtra("item_current_index", 1);
        CommonFragmentActivity page = open(intent);
        assertEquals("blue.png", page.titleView.getText().toString());
        assertEquals("2/2", ((TextView) page.findViewById(R.id.tv_index_tip)).getText().toString());
        ((ViewPager) page.findViewById(R.id.vp_picture_preview)).setCurrentItem(0);
        assertEquals("red.png", page.titleView.getText().toString());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
