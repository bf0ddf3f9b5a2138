package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's SDK set-up (see com.umeng.message.PushAgent): it only keeps the app key. */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static String appKey;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
    }
}
