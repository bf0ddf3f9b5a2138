package cn.yc.onepro.contact;

import android.Manifest;

/**
 * 各功能需要申请的权限组
 */
public class PermissionUtils {

    /**
     * 拍照、选图
     */
    public static final String[] PHOTO_PER = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 读写存储
     */
    public static final String[] READAANDWIRTE_PER = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 下载并安装升级包
     */
    public static final String[] INSTALL_READAANDWIRTE_PER = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };
}
