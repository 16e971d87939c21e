/*
 * Shows one of several screens in a single container, picked by the integer "type" extra, and
 * optionally a title bar whose left area acts as a back button. The caller sets "type" as a
 * PageType ordinal, "isNeedHeader" (default true) to choose whether the title bar stays, and
 * "title" for its text. A hosted screen can register a BackPressedInterceptor through
 * setBackInterceptor, and onBackPressed then asks it whether the default back action should run.
 */
package com.peldevio.knowledgerace.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldevio.knowledgerace.enums.PageType;
import com.peldevio.knowledgerace.database.StatusBarUtil;
import com.peldevio.knowledgerace.base.BaseActivity;
import com.peldevio.knowledgerace.fragment.AboutUsFragment;
import com.peldevio.knowledgerace.fragment.AfterTestFragment;
import com.peldevio.knowledgerace.fragment.PicturePreviewFragment;
import com.peldevio.knowledgerace.fragment.RegisterOneFragment;
import com.peldevio.knowledgerace.fragment.RegisterTwoFragment;
import com.peldevio.knowledgerace.fragment.ReplyFragment;
import com.peldevio.knowledgerace.fragment.SupportFragment;
import com.peldevio.knowledgerace.fragment.TestFragment;
import com.peldevio.knowledgerace.fragment.WebReplyFragment;
import com.peldevio.knowledgerace.hb.R;

public class CommonFragmentActivity extends BaseActivity {
    private View titleBar;
    public TextView titleView;
    public RelativeLayout leftLayout;
    public RelativeLayout rightLayout;
    private boolean needHeader;
    /**
     * Null means back always does the default action; there is one slot, so a later
     * setBackInterceptor call replaces an earlier one.
     */
    private BackPressedInterceptor backInterceptor;


    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.head_bg), R.layout.activity_common);
        // The default of -1 matches no enum ordinal, since ordinals start at 0, so a missing
        // "type" leaves the container empty.
        int type = getIntent().getIntExtra("type", -1);
        needHeader = getIntent().getBooleanExtra("isNeedHeader", true);
        // These lookups rely on the layout passed to setStatusBarColor above already being the
        // content view.
        titleView = findViewById(R.id.tv_title);
        leftLayout = findViewById(R.id.ll_left);
        rightLayout =findViewById(R.id.ll_right);
        if (needHeader) {
            titleView.setText(getIntent().getStringExtra("title"));
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routed through onBackPressed so that a registered interceptor is also asked
                    // when the title bar's back area is tapped.
                    CommonFragmentActivity.this.onBackPressed();
                }
            });
        }else{
            // titleBar is looked up only when it is hidden, so it stays null whenever the header
            // is shown.
            titleBar = findViewById(R.id.title_bar);
            titleBar.setVisibility(View.GONE);
        }
        showFragment(type);


    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {

    }


    @Override
    public void onBackPressed(){
        // The interceptor returns true to let the default back action run and false to swallow it;
        // for example, a screen returning false keeps this activity open.
        if (backInterceptor == null || backInterceptor.interceptBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Matching is by ordinal, so senders must build "type" with PageType.x.ordinal() from the same
     * enum, as LoginActivity does; reordering the enum changes every number. Each branch builds a
     * new fragment and replaces whatever is in R.id.fm, and commitAllowingStateLoss does not throw
     * if the state was already saved, at the cost of the transaction possibly being lost.
     */
    private void showFragment(int type){
        if(type == PageType.registerOne.ordinal()){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,new RegisterOneFragment())
                    .commitAllowingStateLoss();
        }else if(type == PageType.registerTwo.ordinal()){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,new RegisterTwoFragment())
                    .commitAllowingStateLoss();
        }else if(type == PageType.test.ordinal()){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,new TestFragment())
                    .commitAllowingStateLoss();
        }else if(type == PageType.afterTest.ordinal()){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,new AfterTestFragment())
                    .commitAllowingStateLoss();
        }else if(type == PageType.aboutUs.ordinal()){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,AboutUsFragment.newInstance())
                    .commitAllowingStateLoss();
        }else if(type == PageType.support.ordinal()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,SupportFragment.newInstance())
                    .commitAllowingStateLoss();
        }else if(type == PageType.reply.ordinal()){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,ReplyFragment.newInstance())
                    .commitAllowingStateLoss();
        }else if(type == PageType.webReply.ordinal()){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,WebReplyFragment.newInstance())
                    .commitAllowingStateLoss();
        }else if(type == PageType.picturePreview.ordinal()){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fm,PicturePreviewFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }

    public interface BackPressedInterceptor {
        /**
         * @return true 时继续执行默认的返回操作
         */
        boolean interceptBackPress();
    }

    /**
     * Stores the interceptor consulted by onBackPressed; passing null restores the default back
     * behaviour.
     */
    public void setBackInterceptor(BackPressedInterceptor backInterceptor) {
        this.backInterceptor = backInterceptor;
    }
}
