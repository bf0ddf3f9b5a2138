package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the JPush Android SDK (cn.jpush.android.api.JPushInterface), a push service that no
 * registry here serves. No push connection is made: init only notes that it ran, and setAlias
 * records the alias (and its sequence number) in the shared preferences file "jpush_stub", where
 * the real SDK would register it with the push server.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stub";

    private static boolean sDebugMode;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static void init(Context context) {
        if (sDebugMode) {
            Log.d(TAG, "init");
        }
    }

    /**
     * Records alias for this device; sequence identifies the request, as in the real SDK.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        prefs.edit().putString("alias", alias).putInt("sequence", sequence).apply();
        if (sDebugMode) {
            Log.d(TAG, "setAlias " + sequence + ": " + alias);
        }
    }
}
