/*
 * The program's start here: the server stand-in is started, and the app runs in Robolectric, its
 * host, from the manifest's launcher (ElectricApplication, then SplashActivity), pointed at the
 * stand-in. It walks the first screens as a user does (splash, sign-in with the demo account
 * zhangsan / 123456, the home page, the "me" tab) and prints what each shows.
 * Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;

import com.peldevio.knowledgerace.AppDriver;
import com.peldevio.knowledgerace.hb.R;

import org.junit.Test;

public class StartApp extends AppDriver {

    private static void show(String screen, Activity activity) {
        System.out.println("== " + screen + " (" + activity.getClass().getSimpleName() + ")\n"
                + screenText(activity.getWindow().getDecorView()));
    }

    @Test
    public void run() {
        System.out.println("server stand-in at " + server.baseUrl());
        Activity splash = launch();
        show("Splash", splash);
        advance(2000);
        Activity login = follow();
        show("Sign in", login);
        type(login, R.id.et_username, "zhangsan");
        type(login, R.id.et_password, "123456");
        tap(login, R.id.bt_login);
        waitFor(login::isFinishing);
        Activity main = follow();
        waitFor(() -> main.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE
                || main.findViewById(R.id.ll_wrong_info).getVisibility() == View.VISIBLE);
        show("Home", main);
        ((RadioButton) main.findViewById(R.id.tabs_4)).setChecked(true);
        waitFor(() -> main.findViewById(R.id.tv_user_name) != null && main.findViewById(R.id.tv_user_name).isShown());
        show("Me", main);
    }
}
