package cn.renneno.sbaselib.widget.cropperHeader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Des: 启动裁剪页和读取裁剪结果
 * CropImage.activity(uri).setGuidelines(..).setAspectRatio(1, 1).start(activity, CropHeaderActivity.class)
 * 以 CROP_IMAGE_ACTIVITY_REQUEST_CODE 打开裁剪页；RESULT_OK 时 getActivityResult(data).getUri()
 * 是裁剪后图片文件的 file:// Uri。
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    static final String EXTRA_SOURCE = "crop_image_source";
    static final String EXTRA_GUIDELINES = "crop_image_guidelines";
    static final String EXTRA_ASPECT_X = "crop_image_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_image_aspect_y";
    static final String EXTRA_RESULT = "crop_image_result";

    private CropImage() {
    }

    /** Starts building the request to crop the image at uri. */
    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /** The result the crop page returned in data, or null when data is null. */
    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        private int aspectX;
        private int aspectY;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /** 裁剪框宽高比，裁剪时固定 */
        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            return this;
        }

        /** Opens cls (a crop page such as CropHeaderActivity) for CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity, Class<?> cls) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra(EXTRA_SOURCE, source);
            intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            intent.putExtra(EXTRA_ASPECT_X, aspectX);
            intent.putExtra(EXTRA_ASPECT_Y, aspectY);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** file:// Uri of the cropped image */
        public Uri getUri() {
            return uri;
        }
    }
}
