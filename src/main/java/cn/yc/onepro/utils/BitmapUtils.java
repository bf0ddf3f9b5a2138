/*
 * Renders a view into an ARGB_8888 bitmap and encodes bitmaps as Base64 JPEG text, so on-screen
 * content can be turned into a string.
 */
package cn.yc.onepro.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片工具：把控件画成图片，图片转 Base64
 */
public class BitmapUtils {

    /**
     * 把控件当前的样子画到一张同样大小的图片上
     */
    public static Bitmap copyByCanvas2(View view) {
        // Clamped to at least 1 because createBitmap rejects zero sizes, which a view not yet laid
        // out reports; such a view yields a 1x1 image.
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 图片压成 JPEG 后转 Base64 字符串，图片为空时返回 null
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Quality 100 is the highest JPEG setting, and JPEG drops any transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Base64.DEFAULT inserts line breaks into long output.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
