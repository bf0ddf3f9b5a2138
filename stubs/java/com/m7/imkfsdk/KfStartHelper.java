package com.m7.imkfsdk;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the customer-service chat SDK's KfStartHelper (com.m7.imkfsdk, not served by any
 * registry here). The real SDK connects the visitor to an online chat; this stand-in checks the
 * chat parameters and tells the user the chat is being opened, or that its configuration is
 * missing.
 */
public class KfStartHelper {

    private final AppCompatActivity mActivity;

    public KfStartHelper(AppCompatActivity activity) {
        mActivity = activity;
    }

    /**
     * Starts a chat with the service account accessId for the user userId (shown as userName with
     * avatarUrl); fileProviderAuthority is the app's FileProvider for sending pictures.
     */
    public void initSdkChat(String accessId, String userName, String userId, String fileProviderAuthority, String avatarUrl) {
        if (mActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(accessId) || TextUtils.isEmpty(userId)) {
            Toast.makeText(mActivity, "客服参数未配置", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mActivity, "正在连接客服…", Toast.LENGTH_SHORT).show();
    }
}
