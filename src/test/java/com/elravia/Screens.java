package com.elravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.elravia.Activities.MainIndexActivity;
import com.elravia.Utils.Actions;
import com.elravia.Utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Test helper: follows the screens that the app starts, and makes page images. */
public class Screens {

    /** Starts the screen that the last one asked for, resolving an action as the system does. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : from.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
        assertEquals(expected.getName(), name);
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Opens a screen with a home menu button, checking that the menu is left on the history. */
    public static <T extends Activity> T fromMenu(int button, Class<T> screen) {
        MainIndexActivity menu = Robolectric.buildActivity(MainIndexActivity.class).setup().get();
        menu.findViewById(button).performClick();
        assertTrue(menu.isFinishing());
        assertEquals(Actions.mainIndexActivity, Actions.listHistoryStack.get(Actions.listHistoryStack.size() - 1));
        return follow(menu, screen);
    }

    /** Page images 1.png to count.png, page n being n pixels wide. */
    public static void makePages(int count) throws IOException {
        new Utils(RuntimeEnvironment.getApplication());
        File dir = new File(Utils.APP_IMAGES_DIR);
        dir.mkdirs();
        for (int i = 1; i <= count; i++)
            ImageIO.write(new BufferedImage(i, 1, BufferedImage.TYPE_INT_RGB), "png", new File(dir, i + ".png"));
    }
}
