/*
 * Shows an error-report web page for one question inside a pull-to-refresh WebView. start() opens
 * CommonFragmentActivity with the question in its intent extras. createContentView builds a Reply
 * from the quesId extra and the current session user, and initContentView sets up the WebView and
 * loads the page. Pulling down reloads the page. If the Reply fails isWebFill, a toast is shown
 * and the activity closes.
 */
package com.peldevio.knowledgerace.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peldevio.peldevio_lib.util.ToastUtil;
import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.base.ElectricBaseFragment;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.databinding.WebReplyFragmentBinding;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.Reply;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class WebReplyFragment extends ElectricBaseFragment implements PullToRefreshBase.OnRefreshListener<WebView> {
    /**
     * Base address; loadReplyUrl appends the question, user id and user name as query parameters.
     */
    public static String replyUrl = "http://203.0.113.10/WaterTrainCloudPlatform/tp/question/app_feedback.htm";
    private WebReplyFragmentBinding binding;
    private Reply reply;
    private WebView webView;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_reply, parent, false);
        // The data comes from the host activity's intent, so the fragment needs an activity
        // launched through start().
        reply = new Reply();
        reply.setQuesId(getActivity().getIntent().getStringExtra("quesId"));
        reply.setUserId(UserSession.getCurrentUser().getId());
        reply.setUserName(UserSession.getCurrentUser().getUserName());
        return binding.getRoot();
    }

    @Override
    public void initContentView(View view) {
        // The inner WebView is taken from the pull-to-refresh wrapper; refresh is allowed only by
        // pulling from the top.
        webView = (WebView) binding.webView.getRefreshableView();
        binding.webView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.webView.setOnRefreshListener(this);
        initWebView();
        loadReplyUrl();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        loadReplyUrl();
    }

    private void loadReplyUrl() {
        // Each value is Uri.encode'd so spaces or symbols cannot break the query; for example, a
        // user name "a b" becomes "a%20b".
        if (reply != null && reply.isWebFill()) {
            String url = String.format(replyUrl + "?varQuestionsId=%s&varId=%s&varUserName=%s",
                    Uri.encode(reply.getQuesId()), Uri.encode(reply.getUserId()), Uri.encode(reply.getUserName()));
            webView.loadUrl(url);
        } else {
            ToastUtil.showToast("题目数据错误，无法提交错题");
            getActivity().finish();
        }
    }

    private void initWebView() {
        binding.progressBar.setMax(100);
        // Page progress 0–100 goes to the bar, skipped once the fragment is no longer alive.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (isAlive()) {
                    binding.progressBar.setProgress(i);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (isAlive()) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(0);
                    // Ending the pull indicator when the new load starts releases the pull gesture
                    // at once; the progress bar then shows the load.
                    binding.webView.onRefreshComplete();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (isAlive()) {
                    binding.progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });

        WebSettings settings = webView.getSettings();
        //可以和js交互
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
    }

    /**
     * Arguments stay empty, since the fragment reads its data from the activity intent.
     */
    public static WebReplyFragment newInstance() {
        Bundle args = new Bundle();
        WebReplyFragment fragment = new WebReplyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The type extra carries the PageType.webReply ordinal; the title and the quesId read by
     * createContentView travel as extras too.
     */
    public static void start(Activity activity, String paperId, String quesId, int quesIndex) {
        Intent intent = new Intent(activity, CommonFragmentActivity.class);
        intent.putExtra("title", "错题反馈");
        intent.putExtra("type", PageType.webReply.ordinal());
        intent.putExtra("paperId", paperId);
        intent.putExtra("quesId", quesId);
        intent.putExtra("quesIndex", quesIndex);
        activity.startActivity(intent);
    }
}
