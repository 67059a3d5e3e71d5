/*
 * Stand-in for the JPush push SDK, which can't be had here: it takes the calls the app makes and
 * pushes nothing.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d("JPush", "push stand-in started for " + context.getPackageName());
        }
    }
}
