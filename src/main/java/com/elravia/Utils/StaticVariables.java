package com.elravia.Utils;

import android.app.Activity;

public class StaticVariables {
    // The screen shown last, which the download code and the brightness code work on.
    public static Activity mContext;
    public static boolean isSplashActivity;
}
