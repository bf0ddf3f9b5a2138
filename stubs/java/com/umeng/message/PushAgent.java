package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng's push SDK (push 6.0.1 fails the JVM's bytecode check under Robolectric):
 * there is no push service here, so registering reports a failure and app starts are only counted.
 */
public class PushAgent {
    private static PushAgent instance;
    private int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void onAppStart() {
        appStarts++;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service");
    }
}
