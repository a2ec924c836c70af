/*
 * Holds the action names used to tell screens apart, plus static fields shared across the app: the
 * navigation history, the current action, and flags for which list or mode is active. These fields
 * are mutable statics, so any class can read or change them, and their values last only as long as
 * the process.
 */
package com.elravia.Utils;

import java.util.List;

public class Actions {
    public static final String app_name_change_action_string = "KingFahadHindiQuran";

    /**
     * Equal to the standard Android launcher action string, unlike the other names here.
     */
    public static final String splashActivity1 = "android.intent.action.MAIN";
    public static final String splashActivity2 = "KingFahadHindiQuranSplashActivity2";
    public static final String indexActivity = "KingFahadHindiQuranIndexActivity";
    public static final String quranActivity = "KingFahadHindiQuranQuranActivity";
    public static final String sorahListActivity = "KingFahadHindiQuranSorahListActivity";
    public static final String parahListActivity = "KingFahadHindiQuranParahListActivity";
    public static final String bookmarkActivity = "KingFahadHindiQuranBookmarkActivity";
    public static final String customColorActivity = "KingFahadHindiQuranCustomColorActivity";
    public static final String helpActivity = "KingFahadHindiQuranHelpActivity";
    public static final String menuSettingsActivity = "KingFahadHindiQuranMenuSettingsActivity";
    public static final String menuAboutUsActivity = "KingFahadHindiQuranMenuAboutUsActivity";
    public static final String mainIndexActivity = "KingFahadHindiQuranMainIndexActivity";
    //App history stack
    public static List<String> listHistoryStack = null;
    public static String currentAction = "";
    /**
     * These flags are boxed Booleans. They start false but can be set to null, and unboxing a null
     * in a condition throws NullPointerException.
     */
    public static Boolean isGoToPageNumber = false;
    public static Boolean isSajda = false;
    public static Boolean isSorahList = false;
    public static Boolean isParahList = false;
    public static Boolean isManzil = false;
}
