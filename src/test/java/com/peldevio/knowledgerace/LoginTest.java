package com.peldevio.knowledgerace;

import android.app.Activity;
import android.widget.CheckBox;

import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.activity.LoginActivity;
import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.hb.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppDriver {

    private LoginActivity openLogin() {
        launch();
        advance(2000);
        return follow();
    }

    @Test
    public void boundUserSignsInToMain() {
        LoginActivity login = openLogin();
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.bt_login);
        waitFor(login::isFinishing);
        Activity main = follow();
        assertEquals(MainActivity.class, main.getClass());
    }

    @Test
    public void unboundUserIsSentToPhoneBinding() {
        LoginActivity login = openLogin();
        type(login, R.id.et_username, "lisi");
        type(login, R.id.et_password, "654321");
        tap(login, R.id.bt_login);
        waitFor(() -> !login.progressDialog.isShowing());
        CommonFragmentActivity bind = follow();
        assertEquals("绑定手机号", bind.titleView.getText().toString());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() {
        LoginActivity login = openLogin();
        tap(login, R.id.bt_login);
        assertEquals("请输入帐号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "zhangsan");
        tap(login, R.id.bt_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.bt_login);
        waitForToast("帐号或密码错误");
    }
}
