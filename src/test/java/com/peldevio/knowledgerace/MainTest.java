/*
 * Covers the main screen's tabs and its exit prompt, and the "me" page's links, update check and
 * logout. Also checks how the app reacts when the server ends the session, demands a newer version
 * or doesn't answer. main() signs in with the bound account and waits for the start button. me()
 * then checks the fourth tab and settles so that page has loaded. Several tests stop or replace
 * `server` to make the app meet a lost session or a network failure.
 */
package com.peldevio.knowledgerace;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.activity.LoginActivity;
import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.base.ElectricApplication;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.widget.SingleLineItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main tabs, the "me" page with updates, and how the app meets the server's codes. */
public class MainTest extends AppDriver {

    private MainActivity main() {
        MainActivity main = signIn("zhangsan", "123456");
        waitFor(() -> main.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);
        return main;
    }

    private MainActivity me() {
        MainActivity main = main();
        ((RadioButton) main.findViewById(R.id.tabs_4)).setChecked(true);
        settle();
        return main;
    }

    @Test
    public void tabsSwitchPagesAndBackAsksBeforeLeaving() {
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.sv_statistics).getVisibility());
        ((RadioButton) main.findViewById(R.id.tabs_4)).setChecked(true);
        settle();
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        // isShown also reflects hidden ancestors, which getVisibility of the view itself would
        // not, so it catches the page being hidden at any level.
        assertTrue(!main.findViewById(R.id.sv_statistics).isShown());
        ((RadioButton) main.findViewById(R.id.tabs_1)).setChecked(true);
        settle();
        assertTrue(main.findViewById(R.id.sv_statistics).isShown());
        // a volume key is left to the system
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals("是否退出应用？", alertText());
        answerAlert(false);
        assertTrue(!main.isFinishing());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // Swallowing the exception lets the isFinishing check below still run.
        try {
            answerAlert(true);
        } catch (SecurityException exit) {
            // the process exit that ends the app
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void meShowsAboutSupportAndLogsOut() {
        MainActivity main = me();
        tap(main, R.id.si_about_us);
        CommonFragmentActivity about = follow();
        assertEquals("关于我们", about.titleView.getText().toString());
        // Each link opens its own page, followed in turn before the next tap.
        tap(main, R.id.si_support);
        CommonFragmentActivity support = follow();
        assertEquals("客服中心", support.titleView.getText().toString());
        tap(main, R.id.btn_logout);
        assertEquals("是否退出当前帐号？", alertText());
        answerAlert(true);
        assertTrue(main.isFinishing());
        // Logout starts the login screen and clears the current user held by UserSession.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(UserSession.getCurrentUser());
    }

    @Test
    public void checkUpdateSaysLatestWhenNothingIsNewer() {
        // The value is set before me() runs, so the check made when the page opens reads it.
        server.set("update.apkVersion", 4);
        MainActivity main = me();
        SingleLineItem update = main.findViewById(R.id.si_update);
        waitFor(() -> "最新版本".equals(update.getLeftText()));
        assertEquals("v1.3", update.getRightText());
        tap(update);
        assertEquals("已安装最新版本，v1.3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEndedSessionReturnsToLogin() throws Exception {
        MainActivity main = main();
        server.stop();
        // A new server replaces the stopped one and baseUrl is pointed at it. The next request,
        // made when the fourth tab opens, goes to a server that did not issue the current session.
        server = new StandInServer().start();
        ElectricApplication.baseUrl = server.baseUrl() + "/api/";
        ((RadioButton) main.findViewById(R.id.tabs_4)).setChecked(true);
        waitForToast("身份验证失败，请重新登录！");
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with the logout extra, the same extra LoginTest uses to open
        // login after signing out.
        assertTrue(login.getBooleanExtra("logout", false));
        assertTrue(main.isFinishing());
    }

    @Test
    public void code100ForcesTheUpdate() {
        MainActivity main = main();
        // The value is raised only after sign-in, so sign-in succeeds and the forced update
        // appears on the start tap.
        server.set("minVersion", 3);
        tap(main, R.id.btn_start);
        // All three checks are needed: the dialog must exist, must hold the title view and must be
        // showing before its text is read.
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.tv_title) != null && dialog().isShowing());
        assertEquals("应用已发布新版本，请立即更新！", alertText());
        answerAlert(true);
        // After accepting, the dialog in use holds the install button, whose text changes once the
        // download is ready.
        TextView install = dialog().findViewById(R.id.install);
        waitFor(() -> "点击安装".equals(install.getText().toString()));
    }

    @Test
    public void noAnswerShowsTheNetworkToast() {
        MainActivity main = main();
        server.stop();
        tap(main, R.id.btn_start);
        waitForToast("网络连接错误，请稍后再试");
        // A failed request leaves the start button enabled, so the user can try again.
        assertTrue(main.findViewById(R.id.btn_start).isEnabled());
    }
}
