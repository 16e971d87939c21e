/*
 * Walks the two-step phone binding for an unbound account. Step one takes an 11-digit phone number
 * and a 6-character image captcha. Step two takes a 6-character SMS code and has a 120-second
 * resend countdown, ending on the main screen with the account stored as bound. The expected codes
 * are read back from `server`, keyed by this device's id for the captcha and by phone number for
 * the SMS code. That lets tests type the right values without reading the image. stepTwo builds on
 * stepOne, and step one finishes itself before step two is followed.
 */
package com.peldevio.knowledgerace;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldevio.knowledgerace.activity.CommonFragmentActivity;
import com.peldevio.knowledgerace.activity.MainActivity;
import com.peldevio.knowledgerace.database.DbManager;
import com.peldevio.knowledgerace.database.DeviceIdUtil;
import com.peldevio.knowledgerace.hb.R;
import com.peldevio.knowledgerace.model.entity.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppDriver {
    private static final String PHONE = "13912345678";

    /** Signs in with an unbound account and waits for step 1's captcha. */
    private CommonFragmentActivity stepOne() {
        CommonFragmentActivity one = signIn("lisi", "654321");
        // Both conditions are needed: the server must have issued a code for this device, and the
        // image view is enabled again only once the code has loaded.
        waitFor(() -> captcha() != null && one.findViewById(R.id.random_image).isEnabled());
        return one;
    }

    private String captcha() {
        // Returns null until the server has issued a captcha for this device id, which is why
        // stepOne waits on it.
        return server.randomCode(DeviceIdUtil.getDeviceId(app()));
    }

    private CommonFragmentActivity stepTwo() {
        CommonFragmentActivity one = stepOne();
        type(one, R.id.et_phone, PHONE);
        type(one, R.id.random_num, captcha());
        tap(one, R.id.commit);
        waitFor(one::isFinishing);
        return follow();
    }

    @Test
    public void bindingAPhoneOpensMain() {
        CommonFragmentActivity two = stepTwo();
        assertTrue(screenText(two.getWindow().getDecorView()).contains(PHONE));
        type(two, R.id.random_num, server.smsCode(PHONE));
        tap(two, R.id.commit);
        waitFor(two::isFinishing);
        Activity main = follow();
        assertEquals(MainActivity.class, main.getClass());
        UserInfo stored = DbManager.getInstance(app()).queryUserInfos().get(0);
        assertTrue(stored.isBind());
        // A single stored record after binding shows the bound account is updated in place rather
        // than added as a second one.
        assertEquals(1, DbManager.getInstance(app()).queryUserInfos().size());
    }

    @Test
    public void nextNeedsElevenDigitsAndSixCharactersAndTheRightCode() {
        CommonFragmentActivity one = stepOne();
        View next = one.findViewById(R.id.commit);
        // A 10-digit number keeps Next disabled even with a full captcha; 11 digits enable it, and
        // a 5-character captcha disables it again.
        type(one, R.id.et_phone, "1391234567");
        type(one, R.id.random_num, "ABCDEF");
        assertFalse(next.isEnabled());
        type(one, R.id.et_phone, PHONE);
        assertTrue(next.isEnabled());
        type(one, R.id.random_num, "ABCDE");
        assertFalse(next.isEnabled());
        // Picks a code that always differs from the issued one, so the wrong-code toast cannot be
        // missed by chance.
        String wrong = captcha().equals("ZZZZZZ") ? "YYYYYY" : "ZZZZZZ";
        type(one, R.id.random_num, wrong);
        tap(next);
        assertEquals("验证码输入不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(one.isFinishing());
    }

    @Test
    public void tappingTheCaptchaFetchesANewOne() {
        CommonFragmentActivity one = stepOne();
        String first = captcha();
        ImageView image = one.findViewById(R.id.random_image);
        assertNotNull(image.getDrawable());
        tap(image);
        waitFor(() -> !first.equals(captcha()) && image.isEnabled());
        assertNotEquals(first, captcha());
    }

    @Test
    public void resendWaitsFor120SecondsAndRestartsTheCount() {
        CommonFragmentActivity two = stepTwo();
        View commit = two.findViewById(R.id.commit);
        TextView send = sendButton(two);
        assertEquals("120", send.getText().toString());
        assertFalse(send.isEnabled());
        advance(60000);
        // After 60 s about 60 should be left; the range 51 to 61 allows for tick timing.
        int left = Integer.parseInt(send.getText().toString());
        assertTrue(left > 50 && left < 62);
        assertFalse(send.isEnabled());
        // 60 + 65 = 125 s passes the 120-second wait, so send is enabled with its retry text,
        // trailing space included.
        advance(65000);
        assertTrue(send.isEnabled());
        assertEquals("重新获取 ", send.getText().toString());
        tap(send);
        waitFor(() -> !send.isEnabled());
        assertEquals("120", send.getText().toString());
        // Commit stays disabled until the SMS code has 6 characters; 5 are not enough.
        assertFalse(commit.isEnabled());
        type(two, R.id.random_num, "12345");
        assertFalse(commit.isEnabled());
        type(two, R.id.random_num, "123456");
        assertTrue(commit.isEnabled());
    }

    /** The send-code text beside the SMS code input. */
    private TextView sendButton(Activity two) {
        // The send text has no id used here; it is taken as the second child of the input's parent
        // row, so reordering that row breaks this lookup.
        View input = two.findViewById(R.id.random_num);
        android.view.ViewGroup row = (android.view.ViewGroup) input.getParent();
        return (TextView) row.getChildAt(1);
    }
}
