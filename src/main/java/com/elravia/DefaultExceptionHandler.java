/*
 * Handler for uncaught exceptions. It starts SplashActivity2 as a new task, then ends the process.
 * Utils.beginScreen installs it for each screen.
 */
package com.elravia;

import android.app.Activity;
import android.content.Intent;

import com.elravia.Activities.SplashActivity2;

/**
 * Restarts the app at its start screen after an uncaught exception.
 */
public class DefaultExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity activity;

    public DefaultExceptionHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Intent intent = new Intent(activity, SplashActivity2.class);
        // CLEAR_TASK with NEW_TASK drops the old back stack, so the app comes back only at its
        // start screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        // The start request is sent before the process is ended.
        UIHelper.killApp(true);
    }
}
