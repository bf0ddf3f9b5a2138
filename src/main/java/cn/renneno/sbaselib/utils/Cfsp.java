package cn.renneno.sbaselib.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储，须先在 Application 中 init
 */
public class Cfsp {
    private static Cfsp instance;
    private final SharedPreferences mPreferences;

    private Cfsp(Context context, String name, int mode) {
        mPreferences = context.getApplicationContext().getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        instance = new Cfsp(context, name, mode);
    }

    /**
     * null until init has run.
     */
    public static Cfsp getInstance() {
        return instance;
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * "" when nothing is stored under the key.
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void removeAll() {
        mPreferences.edit().clear().apply();
    }
}
