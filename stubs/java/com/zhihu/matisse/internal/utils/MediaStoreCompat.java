package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for Matisse's MediaStoreCompat (com.zhihu.matisse.internal.utils), an image picker
 * library that no registry here serves. It takes a photo through the system camera: a new JPEG
 * file is made in the folder the CaptureStrategy names, shared with the camera app through the
 * strategy's FileProvider, and the camera is started for a result on the activity. Once the
 * result is back, getCurrentPhotoPath/getCurrentPhotoUri name the photo.
 */
public class MediaStoreCompat {

    private final WeakReference<Activity> mContext;
    private CaptureStrategy mCaptureStrategy;
    private Uri mCurrentPhotoUri;
    private String mCurrentPhotoPath;

    public MediaStoreCompat(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }

    /**
     * Starts the camera for requestCode. Nothing happens when no camera app is installed, or when
     * the photo file can't be made.
     */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        Activity activity = mContext.get();
        if (activity == null || mCaptureStrategy == null) {
            return;
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        File photoFile;
        try {
            photoFile = createImageFile(activity);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        if (photoFile == null) {
            return;
        }
        mCurrentPhotoPath = photoFile.getAbsolutePath();
        mCurrentPhotoUri = FileProvider.getUriForFile(activity, mCaptureStrategy.authority, photoFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(captureIntent, requestCode);
    }

    /**
     * A public strategy puts the photo in the shared Pictures folder; when that folder can't be
     * written, or the strategy is private, it goes to the app's own Pictures folder.
     */
    private File createImageFile(Activity activity) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File storageDir = null;
        if (mCaptureStrategy.isPublic) {
            storageDir = inDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        }
        if (storageDir == null) {
            storageDir = inDirectory(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        }
        if (storageDir == null) {
            storageDir = inDirectory(new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES));
        }
        if (storageDir == null) {
            return null;
        }
        File file = new File(storageDir, imageFileName);
        if (!file.exists() && !file.createNewFile()) {
            return null;
        }
        return file;
    }

    /**
     * The strategy's sub-folder of root, made when missing; null when it can't be written.
     */
    private File inDirectory(File root) {
        if (root == null) {
            return null;
        }
        File dir = mCaptureStrategy.directory != null ? new File(root, mCaptureStrategy.directory) : root;
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.canWrite() ? dir : null;
    }

    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
