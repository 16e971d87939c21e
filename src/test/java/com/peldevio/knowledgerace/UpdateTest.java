/*
 * Runs the optional update from the "me" page. The check shows a newer version, and accepting
 * downloads the package to UserSession.apkDir. The install button then starts a view intent for an
 * Android package.
 */
package com.peldevio.knowledgerace;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.widget.SingleLineItem;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;

/** Alone in its class: the download goes to UserSession.apkDir, fixed at the first test. */
public class UpdateTest extends AppDriver {

    @Test
    public void checkUpdateOffersTheNewVersionAndInstallsIt() {
        MainActivity main = signIn("zhangsan", "123456");
        waitFor(() -> main.findViewById(R.id.btn_start).getVisibility() == View.VISIBLE);
        ((RadioButton) main.findViewById(R.id.tabs_4)).setChecked(true);
        settle();
        SingleLineItem update = main.findViewById(R.id.si_update);
        waitFor(() -> "v1.4".equals(update.getRightText()));
        assertEquals("版本更新", update.getLeftText());
        tap(update);
        assertEquals("应用已发布新版本，是否立即更新？", alertText());
        answerAlert(true);
        TextView install = dialog().findViewById(R.id.install);
        waitFor(() -> "安装".equals(install.getText().toString()));
        assertEquals("进度:100%", ((TextView) dialog().findViewById(R.id.tv_progress)).getText().toString());
        // The whole 64 KiB body must be written to hbjs.apk in apkDir.
        assertEquals(64 * 1024, new File(UserSession.apkDir, "hbjs.apk").length());
        tap(install);
        // Install hands the file to the system through ACTION_VIEW with the package-archive MIME
        // type.
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
    }

}
