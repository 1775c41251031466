/*
 * Static helper that kills the running process through its own pid.
 */
package com.ai.voa.ui.main;

import android.os.Process;

/** Ends the app's process. */
public final class AppExit {
    private AppExit() {
    }

    public static void exit() {
        Process.killProcess(Process.myPid());
    }
}
