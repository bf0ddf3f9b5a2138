/*
 * Measures and clears the app's internal cache directory and, only while external storage is
 * mounted, its external cache directory, through one lazily created singleton. Both public methods
 * walk the directory trees recursively, and sizes are summed in bytes before being formatted into
 * a readable string.
 */
package cn.yc.onepro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小的计算与清除：应用的内部缓存目录和外部缓存目录
 */
public class CacheUtil {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile CacheUtil instance;

    private CacheUtil() {
    }

    public static CacheUtil getInstance() {
        if (instance == null) {
            synchronized (CacheUtil.class) {
                if (instance == null) {
                    instance = new CacheUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 缓存总大小，如 "1.25MB"
     */
    public String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, which getFolderSize counts as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清除全部缓存：两个缓存目录里的文件，目录本身保留
     */
    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private void deleteDir(File dir) {
        // Null or non-directory input is ignored, and the root passed in is never deleted itself.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            // Subdirectories are emptied first because File.delete fails on a non-empty directory;
            // failed deletes are ignored.
            child.delete();
        }
    }

    private long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error, which is counted as an empty directory.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数转成 B/KB/MB/GB，保留两位小数
     */
    private String getFormatSize(double size) {
        // Example: 1310720 bytes gives 1280 KB, then 1.25 MB, returned as "1.25MB"; below 1024
        // bytes whole bytes are shown, such as "512B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
