/*
 * Exercises the login screen. The two known accounts are routed to the main screen or to phone
 * binding, depending on whether the account is bound. Empty fields and a wrong password are
 * refused with toasts, in that order. Stored accounts can be listed, picked and deleted from a
 * drop-down. openLogin launches the app and advances the clock past the splash delay before
 * following to the login screen. signInAndOut opens login with the logout extra, signs in and
 * leaves the account stored for the list.
 */
package com.peldevio.knowledgerace;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.CheckBox;

import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.activity.LoginActivity;
import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.hb.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppDriver {

    private LoginActivity openLogin() {
        launch();
        // SplashTest shows the splash routes only once 2000 ms have passed, so this is the least
        // that reaches the login screen.
        advance(2000);
        return follow();
    }

    @Test
    public void boundUserSignsInToMain() {
        Activity main = signIn("zhangsan", "123456");
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void unboundUserIsSentToPhoneBinding() {
        // The unbound account lands on a CommonFragmentActivity titled for phone binding, not on
        // MainActivity.
        CommonFragmentActivity bind = signIn("lisi", "654321");
        assertEquals("绑定手机号", bind.titleView.getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = openLogin();
        // The fields are checked in order, account first and then password, with a toast for each.
        // Only with both filled does a request go out, and the wrong-password toast comes from the
        // server's answer, hence waitForToast.
        tap(login, R.id.bt_login);
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "zhangsan");
        tap(login, R.id.bt_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.bt_login);
        waitForToast("帐号或密码错误");
    }

    /** Signs in and out again, so the account is stored as the login screen lists it. */
    private LoginActivity signInAndOut(String account, String password, boolean remember) {
        LoginActivity login = open(new Intent(app(), LoginActivity.class).putExtra("logout", true));
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        if (remember) tap(login, R.id.ll_remember);
        // Without the tap the box must read unchecked, so this also shows the remember option
        // starts off.
        assertEquals(remember, ((CheckBox) login.findViewById(R.id.cb_autologin)).isChecked());
        tap(login, R.id.bt_login);
        // Waiting for the progress dialog to close lets the sign-in request finish; nextStarted
        // then collects the intent the sign-in started.
        waitFor(() -> !login.progressDialog.isShowing());
        nextStarted();
        return login;
    }

    @Test
    public void theAccountListFillsAndDeletesStoredAccounts() {
        signInAndOut("zhangsan", "123456", true);
        assertTrue(app().getSharedPreferences("loginconfig", 0).getBoolean("isExit", false));
        signInAndOut("lisi", "654321", false);
        // a password not to be remembered is not stored
        assertNull(DbManager.getInstance(app()).queryUserInfos().get(0).getPassword());
        LoginActivity login = openLogin();
        assertEquals("lisi", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
        // the account field has the focus, as after typing in it (Robolectric's activity tracks it apart)
        shadowOf(login).setCurrentFocus(login.findViewById(R.id.et_username));
        tap(login, R.id.select);
        advance(100);
        // The drop-down is a PopupWindow, so its list is read from the application's latest popup
        // rather than from the activity's views; advance(100) gives it time to appear.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the account stored with remember on, so both fields fill; position 0 was
        // stored without a password, so picking it empties the password field.
        list.performItemClick(null, 1, 1);
        assertEquals("zhangsan", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
        assertEquals("123456", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
        tap(login, R.id.select);
        advance(100);
        list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, 0, 0);
        assertEquals("lisi", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
        tap(login, R.id.select);
        advance(100);
        list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Tapping the img view in row 0 deletes that stored account, leaving only the account that
        // was remembered.
        tap(list.getAdapter().getView(0, null, list).findViewById(R.id.img));
        assertEquals(1, DbManager.getInstance(app()).queryUserInfos().size());
        assertEquals("zhangsan", DbManager.getInstance(app()).queryUserInfos().get(0).getUserAccount());
    }

    @Test
    public void clearEmptiesBothFieldsAndBackExits() {
        LoginActivity login = openLogin();
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_password, "123456");
        assertEquals(View.VISIBLE, login.findViewById(R.id.user_delete).getVisibility());
        // user_delete, shown once the fields hold text, clears both fields, not just the account.
        tap(login, R.id.user_delete);
        assertEquals("", ((TextView) login.findViewById(R.id.et_username)).getText().toString());
        assertEquals("", ((TextView) login.findViewById(R.id.et_password)).getText().toString());
        // Back on the login screen finishes it at once, with no confirmation dialog.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(login.isFinishing());
    }
}
