/*
 * Drives the wrong-question feedback flow through the real activities, starting from a signed-in
 * main screen. The exam's right title button opens a web page whose URL is built from the current
 * question and user. A separate native reply form counts characters, refuses empty input, posts to
 * the server and closes. signedIn waits until the start button is visible, so the main screen has
 * loaded before any tap. The reply form is opened directly with an Intent carrying the page type,
 * title and question fields, so its tests don't depend on the exam flow.
 */
package com.peldevio.knowledgerace;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshWebView;
import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.fragment.WebReplyFragment;
import com.peldevio.knowledgerace.hb.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends AppDriver {

    private MainActivity signedIn() {
        MainActivity main = signIn("zhangsan", "123456");
        waitFor(() -> main.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);
        return main;
    }

    @Test
    public void theExamTitleButtonOpensTheQuestionsFeedbackPage() {
        MainActivity main = signedIn();
        tap(main, R.id.btn_start);
        // Waiting for the button to be enabled again lets the exam request finish before the next
        // started activity is followed.
        waitFor(() -> main.findViewById(R.id.btn_start).isEnabled());
        CommonFragmentActivity exam = follow();
        tap(exam, R.id.ll_right);
        CommonFragmentActivity feedback = follow();
        assertEquals("错题反馈", feedback.titleView.getText().toString());
        PullToRefreshWebView page = feedback.findViewById(R.id.web_view);
        String url = shadowOf(page.getRefreshableView()).getLastLoadedUrl();
        // The URL carries the question id, the user id and the user name percent-encoded as UTF-8,
        // so a change in encoding or parameter order breaks this exact comparison.
        assertEquals(server.baseUrl() + "/feedback.htm?varQuestionsId=q1&varId=u1&varUserName=%E5%BC%A0%E4%B8%89", url);
        // Loading a blank page first gives the check below its meaning: getLastLoadedUrl can only
        // return to the feedback URL if onRefresh reloads it.
        page.getRefreshableView().loadUrl("about:blank");
        WebReplyFragment fragment = (WebReplyFragment) feedback.getSupportFragmentManager().findFragmentById(R.id.fm);
        fragment.onRefresh(page);
        assertEquals(url, shadowOf(page.getRefreshableView()).getLastLoadedUrl());
    }

    @Test
    public void aFeedbackPageWithoutItsQuestionCloses() {
        signedIn();
        // Only the webReply page type is passed, with no question extras, so the page must refuse
        // with a toast and finish itself.
        CommonFragmentActivity feedback = open(new Intent(app(), CommonFragmentActivity.class)
                .putExtra("type", PageType.webReply.ordinal()));
        assertEquals("题目数据错误，无法提交错题", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    private CommonFragmentActivity replyPage() {
        signedIn();
        return open(new Intent(app(), CommonFragmentActivity.class)
                .putExtra("type", PageType.reply.ordinal()).putExtra("title", "错题反馈")
                .putExtra("paperId", "paper-2026-12").putExtra("quesId", "q3").putExtra("quesIndex", 3));
    }

    @Test
    public void theFeedbackFormCountsSendsAndCloses() {
        CommonFragmentActivity reply = replyPage();
        TextView count = reply.findViewById(R.id.tv_count);
        View form = reply.getSupportFragmentManager().findFragmentById(R.id.fm).getView();
        assertEquals("第3题 错题反馈", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("请输入反馈内容，最多200字", count.getText().toString());
        tap(reply, R.id.btn_submit);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        String message = "选项C的说法有歧义，请核实。";
        type(reply, R.id.et_input, message);
        // The counter shows the characters left: the 14-character message leaves 200 - 14 = 186.
        assertEquals("还可以输入" + (200 - message.length()) + "字", count.getText().toString());
        tap(reply, R.id.btn_submit);
        // Submitting is asynchronous, and the activity finishes only after the server answers, so
        // the success toast is read after this wait.
        waitFor(reply::isFinishing);
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> sent = server.replies.get(0);
        assertEquals("q3", sent.get("quesId"));
        // quesIndex is compared with the Integer 3, so the server must have recorded it as a
        // number, not as a string.
        assertEquals(3, sent.get("quesIndex"));
        assertTrue(String.valueOf(sent.get("message")).startsWith("选项C"));
    }

    @Test
    public void theFormKeepsToTwoHundredCharactersAndAsksBeforeLeaving() {
        CommonFragmentActivity reply = replyPage();
        EditText input = reply.findViewById(R.id.et_input);
        StringBuilder longText = new StringBuilder();
        // 250 characters exceed the 200 limit by 50; the field cuts the text rather than rejecting
        // it, so its length is exactly 200 and the counter reads 0.
        for (int i = 0; i < 250; i++) longText.append('字');
        input.setText(longText);
        // settle runs the pending work, so the length and the counter are read after the field has
        // applied its limit.
        settle();
        assertEquals(200, input.getText().length());
        assertEquals("还可以输入0字", ((TextView) reply.findViewById(R.id.tv_count)).getText().toString());
        // With unsent text, back asks first: declining keeps the activity open, and a second back
        // followed by accepting finishes it.
        reply.onBackPressed();
        assertTrue(alertText().contains("尚未提交"));
        answerAlert(false);
        assertFalse(reply.isFinishing());
        reply.onBackPressed();
        answerAlert(true);
        assertTrue(reply.isFinishing());
    }
}
