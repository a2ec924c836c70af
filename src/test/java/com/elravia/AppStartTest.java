/*
 * Checks app-wide start-up behaviour through the main menu. An uncaught exception must schedule
 * the splash screen in a new task and kill the process. The menu window's brightness must come
 * from a saved preference, or else from the system setting.
 */
package com.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.elravia.Activities.MainIndexActivity;
import com.elravia.Activities.SplashActivity2;
import com.elravia.Utils.SharePreferUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void uncaughtExceptionRestartsAtSplashAndEndsProcess() {
        // The menu is fully set up first, because the restart intent is read from this activity's
        // record of started screens.
        Activity menu = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException());
        Intent restart = shadowOf(menu).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void savedBrightnessReachesWindowElseSystems() {
        Activity menu = Robolectric.buildActivity(MainIndexActivity.class).get();
        // On the system's 0–255 scale, 51 maps to 51/255 = 0.2 of the window's 0–1 brightness
        // range.
        Settings.System.putInt(menu.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        assertEquals(0.2f, brightness(), 0.001f);
        SharePreferUtils.setFloat(menu, "quran_setting_brightness", 0.7f);
        assertEquals(0.7f, brightness(), 0.001f);
    }

    /**
     * Each call builds a fresh menu, so the value reflects whatever settings are stored at that
     * moment.
     */
    private float brightness() {
        return Robolectric.buildActivity(MainIndexActivity.class).setup().get().getWindow().getAttributes().screenBrightness;
    }
}
