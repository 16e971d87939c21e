/*
 * Checks the splash screen's routing. It shows the version, waits, finishes and opens main only
 * for a remembered bound login, and login otherwise. remember writes a user record as sign-in
 * would and sets isExit. routed launches the app and checks the timing: after 1900 ms nothing has
 * started, and 100 ms more starts the next screen.
 */
package com.peldevio.knowledgerace;

import android.content.Context;
import android.widget.TextView;

import com.litesuits.orm.db.DataBase;
import com.peldevio.knowledgerace.activity.LoginActivity;
import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.activity.SplashActivity;
import com.peldevio.knowledgerace.base.ElectricApplication;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SplashTest extends AppDriver {

    /** Stores an account as a sign-in leaves it, and the remembered-login flag. */
    private void remember(String json, int isLogin) {
        UserInfo user = com.alibaba.fastjson.JSON.parseObject(json, UserInfo.class);
        // The isLogin value is set on the record itself; fastjson fills only the fields in the
        // JSON.
        user.setIsLogin(isLogin);
        DataBase db = DbManager.getInstance(app()).getDataBase();
        db.save(user);
        app().getSharedPreferences("loginconfig", Context.MODE_PRIVATE).edit().putBoolean("isExit", true).commit();
    }

    private Class<?> routed() {
        SplashActivity splash = (SplashActivity) launch();
        assertEquals("版本号：v 1.3", ((TextView) splash.findViewById(R.id.tv_version)).getText().toString());
        advance(1900);
        assertNull(nextStarted());
        advance(100);
        assertTrue(splash.isFinishing());
        return follow().getClass();
    }

    @Test
    public void startsTheAppAndOpensLogin() {
        assertTrue(app() instanceof ElectricApplication);
        assertEquals(LoginActivity.class, routed());
    }

    @Test
    public void leavingDuringTheDelayOpensNothing() {
        // setup runs the activity through its start, so the splash delay is already pending when
        // back is pressed.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        // Destroying the activity must drop the pending route, so nothing starts once the 2000 ms
        // pass.
        splash.pause().stop().destroy();
        advance(2000);
        assertNull(nextStarted());
    }

    @Test
    public void aRememberedBoundLoginOpensMain() {
        remember("{\"id\":\"u1\",\"userAccount\":\"zhangsan\",\"userName\":\"张三\",\"bind\":true}", 1);
        assertEquals(MainActivity.class, routed());
    }

    @Test
    public void anUnboundOrAmbiguousLoginOpensLogin() {
        remember("{\"id\":\"u2\",\"userAccount\":\"lisi\",\"bind\":false}", 1);
        assertEquals(LoginActivity.class, routed());
        // A second record is saved alongside the first, bound but with no userName; with both
        // stored, the splash still opens login.
        remember("{\"id\":\"u1\",\"userAccount\":\"zhangsan\",\"bind\":true}", 1);
        assertEquals(LoginActivity.class, routed());
    }
}
