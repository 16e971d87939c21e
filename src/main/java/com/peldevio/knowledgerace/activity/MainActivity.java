/*
 * Runs the home screen after login: when UserSession is empty, it restores the user from the
 * stored record marked isLogin=1. It gives the bottom radio buttons their icons, leaves two of
 * them in the group, and passes two fragments plus the group to TabFragmentSwitcher. Back asks for
 * confirmation before exiting, and a new intent carrying "homeTab" switches tabs through the same
 * switcher.
 */
package com.peldevio.knowledgerace.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peldevio.knowledgerace.adapter.TabFragmentSwitcher;
import com.peldevio.knowledgerace.base.BaseActivity;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.database.AppUtil;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.database.StatusBarUtil;
import com.peldevio.knowledgerace.fragment.PeopleFragment;
import com.peldevio.knowledgerace.fragment.StatisticsFragment;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.UserInfo;
import com.peldevio.knowledgerace.widget.AlertDialogBuilder;
import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class MainActivity extends BaseActivity{

    private TabFragmentSwitcher tabController;

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.head_bg), R.layout.activity_main);
        // The database is read only when no session user exists, so a user set by LoginActivity is
        // kept as it is.
        if(UserSession.getCurrentUser() == null){
            loadCurrentUser();
        }
    }

    @SuppressWarnings("unchecked")
    private void loadCurrentUser(){
        DataBase db = DbManager.getInstance(this).getDataBase();
        QueryBuilder queryBuilder = new QueryBuilder(UserInfo.class);
        // Relies on saveUserInfo leaving one record with isLogin 1. With no match, the session
        // stays null.
        queryBuilder.where("isLogin=?", new Integer[]{1});
        ArrayList<UserInfo> userList = db.query(queryBuilder);
        if(userList != null && userList.size() > 0){
            UserSession.setCurrentUser(userList.get(0));
        }
    }

    @Override
    protected void initEvent() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        RadioButton tabs_1 = (RadioButton) findViewById(R.id.tabs_1);
        Drawable drawable_tabs_1_unselected = ResourcesCompat.getDrawable(getResources(),
            R.drawable.home_main_drawable, null);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first. Left 0,
        // top 6 dp, right 20 dp and bottom 26 dp give a 20×20 dp icon moved 6 dp down.
        drawable_tabs_1_unselected.setBounds(0, AppUtil.dp2px(this, 6), AppUtil.dp2px(this, 20), AppUtil.dp2px(this, 26));
        tabs_1.setCompoundDrawables(null, drawable_tabs_1_unselected, null, null);

        RadioButton tabs_2 = (RadioButton) findViewById(R.id.tabs_2);
        Drawable drawable_tabs_2_unselected = ResourcesCompat.getDrawable(getResources(),
            R.drawable.home_main_drawable, null);
        drawable_tabs_2_unselected.setBounds(0, AppUtil.dp2px(this, 6), AppUtil.dp2px(this, 20), AppUtil.dp2px(this, 26));
        tabs_2.setCompoundDrawables(null, drawable_tabs_2_unselected, null, null);

        RadioButton tabs_3 = (RadioButton) findViewById(R.id.tabs_3);
        Drawable drawable_tabs_3_unselected = ResourcesCompat.getDrawable(getResources(),
            R.drawable.home_main_drawable, null);
        drawable_tabs_3_unselected.setBounds(0, AppUtil.dp2px(this, 6), AppUtil.dp2px(this, 20), AppUtil.dp2px(this, 26));
        tabs_3.setCompoundDrawables(null, drawable_tabs_3_unselected, null, null);


        RadioButton tabs_4 = (RadioButton) findViewById(R.id.tabs_4);
        Drawable drawable_tabs_4_unselected = ResourcesCompat.getDrawable(getResources(),
            R.drawable.home_help_drawable, null);
        drawable_tabs_4_unselected.setBounds(0, AppUtil.dp2px(this, 6), AppUtil.dp2px(this, 20), AppUtil.dp2px(this, 26));
        tabs_4.setCompoundDrawables(null, drawable_tabs_4_unselected, null, null);

        RadioGroup tabs_rg = (RadioGroup) findViewById(R.id.rg);
        StatisticsFragment fragment1 = new StatisticsFragment();
        PeopleFragment fragment2 = new PeopleFragment();

        // The list order, statistics then people, is the order of fragments given to
        // TabFragmentSwitcher.
        fragments.add(fragment1);
        fragments.add(fragment2);
        // tabs_1 is checked and the initial index 0 is passed. Removing tabs_2 and tabs_3 leaves
        // tabs_1 and tabs_4 in the group, matching the two fragments.
        tabs_1.setChecked(true);
        tabs_rg.removeView(tabs_2);
        tabs_rg.removeView(tabs_3);
        // tabController is assigned only here, which is why onNewIntent checks it for null.
        tabController = new TabFragmentSwitcher(this, fragments, R.id.fm, tabs_rg, 0);
    }



    @Override
    protected void init() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // -1 means no tab was requested, so the current tab stays.
            int tab = intent.getIntExtra("homeTab", -1);
            if (tab != -1 && tabController != null) {
                tabController.checkTab(tab);
            }
        }
    }

    /**
     * Confirming exits through AppUtil.exitApp, and cancelling does nothing further.
     */
    private void showExitDialog(){
        AlertDialogBuilder builder = new AlertDialogBuilder(this, "是否退出应用？",
            "确定", "取消", new AlertDialogBuilder.OnDialogClickListener() {
            @Override
            public void onPositiveClick(Dialog dialog, View root) {
                AppUtil.exitApp(MainActivity.this);
            }

            @Override
            public void onNegativeClick(Dialog dialog, View root) {

            }
        });
        builder.setAutoDismiss(true);
        builder.build().show();
    }
}
