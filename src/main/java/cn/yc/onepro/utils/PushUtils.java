/*
 * Starts the Umeng SDK with the app key, channel and message secret held here, then registers the
 * device for push. The register result arrives later through the callback and is only logged, so
 * this code hands the device token to nothing else.
 */
package cn.yc.onepro.utils;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 友盟统计与推送初始化
 */
public class PushUtils {

    private static final String TAG = "PushUtils";

    /**
     * 友盟 AppKey / Message Secret（发布前替换为正式值）
     */
    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String UMENG_MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    private static final String UMENG_CHANNEL = "Umeng";

    public static void init(Context context) {
        // Runs before the push registration below, which is made against the SDK set up here.
        UMConfigure.init(context, UMENG_APPKEY, UMENG_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, UMENG_MESSAGE_SECRET);
        // 注册推送服务，每次调用 register 都会回调
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The token is only written to the log.
                Log.i(TAG, "register success, deviceToken: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // The two failure strings are logged side by side as the SDK passes them.
                Log.e(TAG, "register failure: " + s + " " + s1);
            }
        });
    }
}
