/*
 * Loads an image from the source Uri extra into a crop view set up from the guideline and aspect
 * extras, then on confirm saves the cropped part as a JPEG in the cache and returns its file Uri.
 * decode() reads the image bounds first and then decodes at a power-of-two sample size, so large
 * photos are shrunk before they reach memory. Any failure to load or crop ends with
 * RESULT_CANCELED, while a failed save only shows a toast and keeps the page open.
 */
package cn.renneno.sbaselib.widget.cropperHeader;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import cn.renneno.sbaselib.R;

/**
 * Des: 头像裁剪页，由 CropImage.activity(uri)...start(activity, CropHeaderActivity.class) 打开
 * 显示图片和裁剪框；"确定"把框内部分存成缓存目录里的 JPEG，以 file:// Uri 返回 RESULT_OK；
 * "取消"、返回键或图片读不出时返回 RESULT_CANCELED。
 */
public class CropHeaderActivity extends Activity {

    /** 读入的图片最长边不超过这个像素数 */
    private static final int MAX_SIZE = 2048;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widgets_crop_header_activity);
        cropImageView = findViewById(R.id.widgetsCropIv);
        Intent intent = getIntent();
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        // The extra must be the exact name of a Guidelines constant, since Enum.valueOf throws for
        // any other string.
        cropImageView.setGuidelines(guidelines == null ? null : CropImageView.Guidelines.valueOf(guidelines));
        cropImageView.setAspectRatio(intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0));
        // A null result covers a missing Uri, an unreadable stream and data that does not decode.
        Bitmap bitmap = decode(intent.getParcelableExtra(CropImage.EXTRA_SOURCE));
        if (bitmap == null) {
            Toast.makeText(this, R.string.widgets_crop_load_failed, Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropImageView.setImageBitmap(bitmap);
        findViewById(R.id.widgetsCropCancelTv).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.widgetsCropSureTv).setOnClickListener(v -> crop());
    }

    /** Reads the image at uri, halving its size until the longest side fits MAX_SIZE. */
    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This pass reads only the width and height, without allocating pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // For a 5000 x 3000 image, 5000 > 2048 gives sample 2, 2500 > 2048 gives 4, and 1250
            // stops the loop, so the image is decoded at 1250 x 750. When the bounds could not be
            // read they are -1 and the sample stays 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIZE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private void crop() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A millis-based name keeps each crop in a separate file in the app's internal cache.
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.widgets_crop_save_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file));
        setResult(RESULT_OK, result);
        finish();
    }
}
