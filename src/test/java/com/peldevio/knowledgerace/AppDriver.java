/*
 * Base for end-to-end tests that run the real activities under Robolectric against a
 * StandInServer. startServer gives each test a fresh server, points the app's API and feedback
 * URLs at it, clears the signed-in user and grants storage access; stopServer shuts the server
 * down afterwards. Tests then launch or open activities, follow each intent the app starts, type
 * and tap through views, and call waitFor or settle to run the main looper until server replies
 * have been handled.
 */
package com.peldevio.knowledgerace;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldevio.knowledgerace.base.ElectricApplication;
import com.peldevio.knowledgerace.base.UserSession;
import com.peldevio.knowledgerace.fragment.WebReplyFragment;
import com.peldevio.knowledgerace.hb.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user meets it: Robolectric hosts it, the server stand-in answers it, and the
 * helpers type, tap and wait for the answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {
    static {
        // The app ends its process with System.exit (exit, crash restart): here that must not end
        // the test run, while the test runner's own exit still goes through.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // An exit is refused when a frame from com.peldevio code other than this class is
                // on the stack; otherwise the method returns and the exit goes ahead. The
                // exclusion matters because this very check runs in AppDriver$1, whose name starts
                // with AppDriver's name, so without it every exit would be refused.
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    if (frame.getClassName().startsWith("com.peldevio.") && !frame.getClassName().startsWith(AppDriver.class.getName())) {
                        throw new SecurityException("exit " + status);
                    }
                }
            }
        });
    }

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
        // These are set again in every test because each test starts its own server instance.
        ElectricApplication.baseUrl = server.baseUrl() + "/api/";
        WebReplyFragment.replyUrl = server.baseUrl() + "/feedback.htm";
        // The static session would otherwise carry a sign-in from one test into the next.
        UserSession.setCurrentUser(null);
        // the user has allowed the storage permission that the login screen asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher activity that the manifest names, started as the launcher starts it. */
    protected Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return open(intent);
    }

    /** Starts the app, signs in on the login screen and returns the screen that opens. */
    protected <T extends Activity> T signIn(String account, String password) {
        launch();
        // Two seconds of looper time let whatever the first screen schedules run before follow
        // opens the activity it started.
        advance(2000);
        Activity login = follow();
        type(login, R.id.et_username, account);
        type(login, R.id.et_password, password);
        tap(login, R.id.bt_login);
        // Peeking leaves the intent queued for follow. The wait lasts until the server's sign-in
        // reply has been handled and the next screen has been started.
        waitFor(() -> nextStartedPeek() != null);
        return follow();
    }

    private Intent nextStartedPeek() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            // Only explicit intents work, because the class is loaded from the component name.
            // setup drives the activity through create, start and resume until it is visible.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that the app started last. */
    protected <T extends Activity> T follow() {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed once; a second follow for the same start fails the assert.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return open(intent);
    }

    /**
     * Returns null when nothing was started since the last take, which tests use to prove that no
     * screen opened.
     */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main thread run until the condition holds, for answers from the server. */
    protected void waitFor(BooleanSupplier condition) {
        // Polls against 10 seconds of wall time. Each round drains the looper, then sleeps 5 ms so
        // work on other threads can progress. The final settle runs whatever the last change
        // posted.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        settle();
    }

    /** Runs what is due on the main thread, data bindings' next frame included. */
    protected void settle() {
        // 20 ms of looper time covers a frame delay, so callbacks posted for the next frame run
        // too.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    protected void advance(long millis) {
        // Moves the looper clock forward without real waiting, so timers such as the exam
        // countdown fire at once.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    protected void waitForToast(String text) {
        // Only the newest toast counts, so an earlier toast with the same text no longer matches
        // once another toast has been shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        settle();
    }

    protected void tap(View view) {
        // performClick runs the listener even on a disabled view, so this check keeps a test from
        // making a click that a user could not make.
        assertTrue(view + " is not enabled", view.isEnabled());
        view.performClick();
        settle();
    }

    protected void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a button of the app's alert dialog (AlertDialogBuilder). */
    protected void answerAlert(boolean positive) {
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        tap(dialog.findViewById(positive ? R.id.tv_positive : R.id.tv_negative));
    }

    protected String alertText() {
        return ((TextView) dialog().findViewById(R.id.tv_title)).getText().toString();
    }

    /** Every text on the screen, in order, for assertions on what a user sees. */
    protected static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden or gone view adds nothing, and neither do its children, whatever their own
        // visibility. Texts are gathered depth first, each followed by a newline: two visible
        // labels A and B give A, newline, B, newline.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
