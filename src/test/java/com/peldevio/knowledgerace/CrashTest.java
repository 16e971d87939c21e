/*
 * Covers both paths of the app's crash handling. Once an activity is on screen, an uncaught
 * exception on any thread finishes it and restarts the launcher activity in a cleared task. Before
 * any activity exists, CrashHandler passes the exception to the handler that was in place before
 * it and starts nothing. Each test crashes a worker thread and joins it, so the handler has run
 * before the assertions.
 */
package com.peldevio.knowledgerace;

import android.app.Activity;
import android.content.Intent;

import com.peldevio.knowledgerace.activity.SplashActivity;
import com.peldevio.knowledgerace.database.CrashHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CrashTest extends AppDriver {

    @Test
    public void anUncaughtExceptionRestartsTheAppFromItsLauncher() throws Exception {
        Activity splash = launch();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("crash");
        });
        worker.start();
        worker.join();
        assertTrue(splash.isFinishing());
        Intent restart = nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // CLEAR_TASK drops the old back stack, so the restart begins in an empty task.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void beforeAnyActivityTheSystemHandlerTakesTheCrash() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handed = new ArrayList<>();
        try {
            // a new process: the system's handler is in place and no activity has started yet
            Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handed.add(ex));
            CrashHandler.getInstance().init();
            CrashHandler.getInstance().setActivity(null);
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("crash");
            });
            worker.start();
            worker.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(1, handed.size());
        assertEquals("crash", handed.get(0).getMessage());
        assertNull(nextStarted());
    }
}
