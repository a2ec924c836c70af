package com.elravia;

import android.os.Process;

public class UIHelper {

    /**
     * Ends the app's own process. System.exit is not used, as it would end the whole VM.
     */
    public static void killApp(boolean killSafely) {
        Process.killProcess(Process.myPid());
    }
}
