/*
 * Opens the system camera and tells it to write into a new file in the app cache, then returns
 * that file's path to the caller, or a cancel result. The take type and side extras only choose
 * the file name. The path is kept in the saved instance state so that, if the activity is
 * recreated while the camera is open, onActivityResult can still find the file.
 */
package cn.renneno.sbaselib.widget.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Des: 拍证件照
 * 打开系统相机把照片存到缓存目录的文件里，拍好后以 "image_path"（文件路径）返回 RESULT_OK；
 * 取消时返回 RESULT_CANCELED。
 * 入参："take_type" 1 身份证人像面、2 身份证国徽面、3 银行卡；"SUN_EXTRA_ONE" 拍的是哪一面，
 * 可以是 Boolean（true 正面）也可以是 Int（1 正面，2 反面，3 银行卡）。两者决定照片的文件名。
 * 相机通过 FileProvider 写文件，authority 是 包名 + ".fileprovider"，路径见 xml/widgets_file_paths。
 */
public class CameraActivity extends Activity {

    private static final String EXTRA_SIDE = "SUN_EXTRA_ONE";
    private static final String EXTRA_TAKE_TYPE = "take_type";
    private static final String RESULT_IMAGE_PATH = "image_path";

    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PHOTO_PATH = "camera_photo_path";

    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the path is restored, and the camera is not launched a second time.
        if (savedInstanceState != null) {
            // The camera is already open; its result comes back to this recreated activity.
            photoPath = savedInstanceState.getString(STATE_PHOTO_PATH);
            return;
        }
        Intent intent = getIntent();
        int takeType = intent.getIntExtra(EXTRA_TAKE_TYPE, 1);
        // For example, take_type 2 without a side gives side 1, so the tag is "idcard_back" and
        // the name is camera_idcard_back_ followed by the current millis and ".jpg".
        File photo = new File(photoDir(), "camera_" + fileTag(takeType, readSide(intent)) + "_"
                + System.currentTimeMillis() + ".jpg");
        photoPath = photo.getAbsolutePath();
        // The authority must match a FileProvider declared by the app whose paths cover this
        // directory, otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photo);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The flags let the camera app write to, and read, the content Uri without holding a
        // storage permission.
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app to take the photo, the activity ends at once with a cancel result.
        if (capture.resolveActivity(getPackageManager()) == null) {
            // No camera app on this device.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    /**
     * The side as an int: a Boolean extra gives 1 (front) or 2 (back), an Int extra is taken as it
     * is; without the extra it is 1.
     */
    private static int readSide(Intent intent) {
        Object side = intent.getExtras() == null ? null : intent.getExtras().get(EXTRA_SIDE);
        if (side instanceof Boolean) {
            // false maps to 2 so that a Boolean side follows the same numbering as an Int side.
            return (Boolean) side ? 1 : 2;
        }
        if (side instanceof Integer) {
            return (Integer) side;
        }
        return 1;
    }

    private static String fileTag(int takeType, int side) {
        // Bank card wins over either ID side. For example, take_type 1 with a Boolean false side
        // gives side 2, which becomes "idcard_back".
        if (takeType == 3 || side == 3) {
            return "bankcard";
        }
        return takeType == 2 || side == 2 ? "idcard_back" : "idcard_front";
    }

    private File photoDir() {
        // Uses the external cache when it exists and the internal cache otherwise, inside a
        // "camera" subfolder.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PHOTO_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        File photo = photoPath == null ? null : new File(photoPath);
        // A zero length also catches the case where the camera reports OK but wrote nothing.
        // File.length() returns 0 for a missing file.
        if (resultCode == RESULT_OK && photo != null && photo.length() > 0) {
            Intent result = new Intent();
            result.putExtra(RESULT_IMAGE_PATH, photoPath);
            setResult(RESULT_OK, result);
        } else {
            if (photo != null) {
                // Removes the empty or unused file so cancelled shots do not pile up in the cache.
                photo.delete();
            }
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
