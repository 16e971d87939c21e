package com.peldevio.knowledgerace;

import android.app.Activity;
import android.content.Intent;

import com.peldevio.knowledgerace.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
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
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
