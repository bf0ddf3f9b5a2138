package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat OpenSDK WXAPIFactory (com.tencent.mm.opensdk, not served by any registry
 * here). The real API hands each request to the installed WeChat app; this one checks the request
 * as the SDK does and records it in the shared preferences file "wechat_stub" (app id, transaction,
 * scene, picture size) instead, since there is no WeChat app to receive it.
 */
public class WXAPIFactory {

    private static final String PREFS = "wechat_stub";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StubApi(context.getApplicationContext(), appId);
    }

    private static class StubApi implements IWXAPI {
        private final Context mContext;
        private String mAppId;
        private boolean mRegistered;

        StubApi(Context context, String appId) {
            mContext = context;
            mAppId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            mAppId = appId;
            mRegistered = true;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!mRegistered || req == null || !req.checkArgs()) {
                return false;
            }
            SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString("appId", mAppId)
                    .putString("transaction", req.transaction);
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req send = (SendMessageToWX.Req) req;
                editor.putInt("scene", send.scene);
                if (send.message.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXImageObject) {
                    editor.putInt("imageBytes", ((com.tencent.mm.opensdk.modelmsg.WXImageObject) send.message.mediaObject).imageData.length);
                }
            }
            editor.apply();
            return true;
        }
    }
}
