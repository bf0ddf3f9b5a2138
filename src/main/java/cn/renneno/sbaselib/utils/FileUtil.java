/*
 * Helpers for the app's file locations and files. They provide a temporary root in the cache
 * directory with a compression folder inside it, and a separate pictures folder that survives
 * deleting that root. They also delete recursively, save PNGs and format sizes. Each directory
 * getter creates its folder when missing and returns the absolute path.
 */
package cn.renneno.sbaselib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件工具
 */
public class FileUtil {

    /**
     * 由 Uri 得到文件路径
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        return Utils.getFilePath(context, uri);
    }

    /**
     * 应用临时文件根目录（压缩图片等），上传完成后可整体删除
     */
    public static String getRootFilePath(Context context) {
        // The external cache can be null when external storage is unavailable; the internal cache
        // is used then.
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return mkdirs(new File(root, "sun"));
    }

    /**
     * 图片压缩目录
     */
    public static String getComprePath(Context context) {
        return mkdirs(new File(getRootFilePath(context), "compress"));
    }

    /**
     * 保存图片的目录，不在根目录下，删除临时文件时保留
     */
    public static String getPhotoPath(Context context) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return mkdirs(pictures != null ? pictures : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES));
    }

    private static String mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // listFiles gives null for a plain file or a missing path, so those are just deleted. A
        // non-empty directory cannot be deleted, so directories are emptied first.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 保存为 PNG，返回保存路径
     */
    public static String saveBitmap(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            mkdirs(file.getParentFile());
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        }
        return file.getAbsolutePath();
    }

    /**
     * 字节数转为 M，保留两位小数，如 1572864 得 "1.50"
     */
    public static String formatFileSizeToStringM(long size) {
        // Example: 0 gives "0.00", and 5242880 gives "5.00".
        return new DecimalFormat("0.00").format(size / 1024d / 1024d);
    }
}
