package cn.yc.onepro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享: shares a picture to a WeChat chat (scene 0) or to Moments (scene 1) through the WeChat
 * OpenSDK, registered under the app id the server sends with the recruit cards.
 */
public class WechatShareManager {

    private static final int THUMB_SIZE = 150;

    private static WechatShareManager mInstance;

    private final String mAppId;
    private final IWXAPI mWXApi;

    private WechatShareManager(Context context, String appId) {
        mAppId = appId;
        mWXApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        mWXApi.registerApp(appId);
    }

    /**
     * One manager per app id: a different id replaces the kept one.
     */
    public static WechatShareManager getInstance(Context context, String appId) {
        if (mInstance == null || !TextUtils.equals(mInstance.mAppId, appId)) {
            mInstance = new WechatShareManager(context, appId);
        }
        return mInstance;
    }

    /**
     * 分享的内容 (a picture).
     */
    public static class ShareContent {
        private final Bitmap bitmap;

        ShareContent(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    public ShareContent getShareContentPicture(Bitmap bitmap) {
        return new ShareContent(bitmap);
    }

    /**
     * @param shareContent the picture; nothing is sent without one
     * @param scene        0 聊天, 1 朋友圈
     */
    public void shareByWebchat(ShareContent shareContent, int scene) {
        if (shareContent == null || shareContent.getBitmap() == null) {
            return;
        }
        Bitmap bitmap = shareContent.getBitmap();
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // The thumbnail keeps the picture's proportions at THUMB_SIZE wide.
        int thumbHeight = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, thumbHeight, true);
        msg.thumbData = bmpToByteArray(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }

    private static byte[] bmpToByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
