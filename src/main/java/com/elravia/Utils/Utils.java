package com.elravia.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.WindowManager;

import com.elravia.Activities.QuranActivity;
import com.elravia.DefaultExceptionHandler;
import com.elravia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class Utils {

    public static String APP_HOLY_QURAN_DIR;
    public static String APP_IMAGES_DIR;
    public static String APP_HOLY_QURAN_SAVE_IMAGES_DIR;
    public static int TOTAL_IMAGES;

    public Utils(Context context) {
        APP_HOLY_QURAN_DIR = context.getExternalFilesDir(null) + "/HolyQuran/";
        APP_IMAGES_DIR = APP_HOLY_QURAN_DIR + "Images/";
        APP_HOLY_QURAN_SAVE_IMAGES_DIR = APP_HOLY_QURAN_DIR + "SavedImages/";
    }

    /**
     * The page images in page order: a shorter name sorts first, so "2.png" comes before "10.png".
     */
    public String[] getFilePaths() {
        File[] files = new File(APP_IMAGES_DIR).listFiles();
        if (files == null)
            return new String[0];
        Arrays.sort(files, Comparator.comparing((File f) -> f.getName().length()).thenComparing(File::getName));
        String[] paths = new String[files.length];
        for (int i = 0; i < files.length; i++)
            paths[i] = files[i].getPath();
        return paths;
    }

    public void setScreenOrientation(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void setBrightness(Activity activity) {
        if (!SharePreferUtils.getSharePrefer(activity).contains("quran_setting_brightness"))
            return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = SharePreferUtils.getFloat(activity, "quran_setting_brightness", 1f);
        activity.getWindow().setAttributes(lp);
    }

    public static float getSystemBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
    }

    public static void setDownloading(Context context, boolean isDownloading) {
        SharePreferUtils.setBoolean(context, "is_downloading", isDownloading);
    }

    public static boolean isMyServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(service.service.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * The start that every screen shares: its action, full screen, portrait, brightness and the
     * crash handler.
     */
    public static Utils beginScreen(Activity activity, String action, int layout) {
        Actions.currentAction = action;
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Utils utils = new Utils(activity);
        utils.setScreenOrientation(activity);
        activity.setContentView(layout);
        StaticVariables.mContext = activity;
        utils.setBrightness(activity);
        Thread.setDefaultUncaughtExceptionHandler(new DefaultExceptionHandler(activity));
        return utils;
    }

    /**
     * Opens the reader at a page index. The history first drops any entry for the screen that is
     * left and for the reader (remove(Object) drops only the first match), then pushes that screen
     * at its end, so back from the reader returns there.
     */
    public static void openReader(Activity activity, String fromAction, int pageIndex) {
        if (Actions.listHistoryStack == null)
            Actions.listHistoryStack = new ArrayList<String>();
        Actions.listHistoryStack.remove(fromAction);
        Actions.listHistoryStack.remove(Actions.quranActivity);
        Actions.listHistoryStack.add(fromAction);
        activity.finish();
        activity.startActivity(new Intent(activity, QuranActivity.class).putExtra("key_page_index", pageIndex));
        activity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
    }

    /**
     * Back: pops the last history entry and starts it by its action.
     */
    public static void goBack(Activity activity) {
        activity.finish();
        // After a process restart the history is lost: back then goes to the home menu.
        if (Actions.listHistoryStack == null)
            Actions.listHistoryStack = new ArrayList<String>();
        if (Actions.listHistoryStack.isEmpty())
            Actions.listHistoryStack.add(Actions.mainIndexActivity);
        Intent intent = new Intent();
        intent.setAction(Actions.listHistoryStack.get(Actions.listHistoryStack.size() - 1));
        Actions.listHistoryStack.remove(Actions.listHistoryStack.size() - 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.from_middle, R.anim.to_middle);
    }
}
