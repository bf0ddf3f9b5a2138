/*
 * Shows a routed web page in AgentWeb and exposes a JavaScript object "android" that lets the page
 * close the screen, start member binding, log out or request a photo upload. takePhoto records the
 * page's type, then offers a camera-or-gallery sheet, either for ID cards or for general images.
 * The sheet sets isPhoto, and cameraTask or cameraTaskCard check permissions and launch the
 * gallery or a camera with result code 114 or 124. onActivityResult resolves a file path from the
 * same isPhoto and type state, and upload sends it and returns the result to the page through
 * getAndroidValue. Member-binding events from EventBus are forwarded to the page's onBindMem.
 */
package cn.yc.onepro.module.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.LogUtils;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.renneno.sbaselib.widget.camera.BottomSheetPop;
import cn.renneno.sbaselib.widget.camera.CameraActivity;
import cn.yc.onepro.R;
import cn.yc.onepro.Route.RouterUtils;
import cn.yc.onepro.base.SunBaseWebActivity;
import cn.yc.onepro.bean.UploadBean;
import cn.yc.onepro.contact.PermissionUtils;
import cn.yc.onepro.event.MessageMemBindEvent;
import cn.yc.onepro.staticManager.UploadManager;
import cn.yc.onepro.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/sun4/web/agree")
public class AgreeWebActivity extends SunBaseWebActivity {
    /**
     * ARouter fills these in initViews. Before that they hold their defaults (false and null).
     */
    @Autowired
    boolean hideTitle;
    @Autowired
    String url;
    @Autowired
    String title;
    /**
     * Chosen by showCard and read by cameraTaskCard to pick take_type.
     */
    private boolean isFront = false;

    private Uri pathUri;

    /**
     * true means the gallery and false means the camera. onActivityResult reads it again to decide
     * how to get the path, so it must not change between launch and result.
     */
    private Boolean isPhoto = false;
    private MediaStoreCompat mediaStoreCompat;
    /**
     * Permission request codes. They are separate from the activity result codes 114 and 124 used
     * for the pickers.
     */
    public final static int RC_PHOTO = 100;
    private final static int RC_CARD = 101;
    UploadManager uploadManager;

    /**
     * Holds the last params from takePhoto and is sent back to the page as the first argument of
     * getAndroidValue.
     */
    String type = "0";

    @Override
    protected void initImerBar() {
        ImmersionBar.with(mContext)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.white)
                .init();

    }

    @Override
    protected void initViews() {
        super.initViews();
        // Injection must happen before title is read here and before getUrl reads url.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        uploadManager = new UploadManager();
        uploadManager.setContext(mContext);
        mComTitle.setTitle(title);
        // Both branches load the page with initWeb(false). They differ only in hiding the title
        // bar and its divider.
        if (hideTitle) {
            mComTitle.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
            initWeb(false);
        } else {
            initWeb(false);
        }
        // Registered under the name "android", so the page calls these methods as android.back(),
        // android.takePhoto(...) and so on.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", new AndroidInterfaceWeb(mAgentWeb, mContext));
    }

    @Override
    protected void initInject() {

    }

    @Override
    public String getUrl() {
        LogUtils.i("url===>>" + url);
        if (!url.startsWith("file:") && !url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        LogUtils.i("url===>>" + url);
        return url;
    }

    public class AndroidInterfaceWeb {
        private AgentWeb agent;
        private Activity activity;
        private String TAG = "AndroidInterfaceWeb";

        public AndroidInterfaceWeb(AgentWeb agent, Activity activity) {
            this.agent = agent;
            this.activity = activity;
        }

        @JavascriptInterface
        public void back() {
            // Closes the activity at once, ignoring any web history.
            AgreeWebActivity.this.finish();
        }


        @JavascriptInterface
        public void launchBindMem(String mobile) {
            RouterUtils.getInstance().launchBindMem(mobile);
        }

        @JavascriptInterface
        public void logoutApp(String msg) {
            AgreeWebActivity.this.runOnUiThread(() -> {
                BaseResponse baseResponse = new BaseResponse<>();
                // Wraps the page's message in a BaseResponse with code 300000 and passes it to the
                // inherited logout.
                baseResponse.setCode(300000);
                baseResponse.setMsg(msg);
                logout(baseResponse);
            });
        }

        /**
         * 拍照、相册
         */
        @JavascriptInterface
        public void takePhoto(String params) {
            LogUtils.i(TAG, ";params=" + params);
            AgreeWebActivity.this.runOnUiThread(() -> {
                // "0" asks for the front of an ID card, "1" for the back, and any other value for
                // a general image. The value is kept for the later getAndroidValue call.
                type = params;
                if (type.equals("0")) {     //证件正面
                    showCard(true);
                } else if (type.equals("1")) {//证件反面
                    showCard(false);
                } else {//普通图片
                    showPopPhoto();
                }
            });
        }
    }


    /**
     * The camera item sets isPhoto to false and the gallery item sets it to true, so that the
     * result branch matches.
     */
    private void showPopPhoto() {
        new BottomSheetPop(mContext).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue,
                        new BottomSheetPop.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isPhoto = false;
                                cameraTask();
                            }
                        })
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue,
                        new BottomSheetPop.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                isPhoto = true;
                                cameraTask();
                            }
                        })
                .show();
    }


    /**
     * 相机相册权限申请
     */
    @AfterPermissionGranted(RC_PHOTO)
    void cameraTask() {
        // If permissions are missing, it requests them, and @AfterPermissionGranted(RC_PHOTO) runs
        // this method again with the isPhoto it already had.
        if (EasyPermissions.hasPermissions(mContext, PermissionUtils.PHOTO_PER)) {
            if (isPhoto) {
                // The gallery allows one image and returns under code 114, the same code as the
                // camera capture below.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .theme(R.style.Matisse_Dracula)
                        .forResult(114);
            } else {
                // Created once and reused. It remembers the path of the latest capture, which
                // onActivityResult reads.
                if (mediaStoreCompat == null) {
                    mediaStoreCompat = new MediaStoreCompat(mContext);
                }
                mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true, Utils.FILEPROVIDER, "header"));
                mediaStoreCompat.dispatchCaptureIntent(mContext, 114);
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_all),
                    RC_PHOTO, PermissionUtils.PHOTO_PER);
        }
    }

    /**
     * 证件
     */
    @AfterPermissionGranted(RC_CARD)
    void cameraTaskCard() {
        // Card flow: same permission check, but the results use code 124 and the camera is the
        // library's CameraActivity.
        if (EasyPermissions.hasPermissions(mContext, PermissionUtils.PHOTO_PER)) {
            if (isPhoto) {
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .maxSelectable(1)
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideEngine())
                        .theme(R.style.Matisse_Dracula)
                        .forResult(124);
            } else {
                // "SUN_EXTRA_ONE" carries isFront, and take_type is 1 for the front and 2 for the
                // back.
                Intent i = new Intent(mContext, CameraActivity.class);
                i.putExtra("SUN_EXTRA_ONE", isFront);
                if (isFront) {
                    i.putExtra("take_type", 1);
                } else {
                    i.putExtra("take_type", 2);
                }

                mContext.startActivityForResult(i, 124);
            }

        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_all),
                    RC_CARD, PermissionUtils.PHOTO_PER);
        }
    }

    private void showCard(boolean isFront) {
        this.isFront = isFront;
        AgreeWebActivity activity = this;
        new BottomSheetPop(mContext).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue,
                        i -> {
                            activity.isPhoto = false;
                            activity.cameraTaskCard();
                        })
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue,
                        i -> {
                            activity.isPhoto = true;
                            activity.cameraTaskCard();
                        })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers upload nothing and leave the page without a callback.
        if (resultCode == RESULT_OK) {
            if (requestCode == 114) {
                if (isPhoto) {
                    //相册选中
                    if (data != null) {
                        // Only the first Uri is used, matching maxSelectable(1).
                        List<Uri> uList = Matisse.obtainResult(data);
                        pathUri = uList.get(0);
                        String path = cn.renneno.sbaselib.utils.Utils.getFilePath(mContext, pathUri);
                        upload(path);
                    }
                } else {
                    //拍照
                    String path = mediaStoreCompat.getCurrentPhotoPath();
                    upload(path);
                }
            } else if (requestCode == 124) {//证件
                if (isPhoto) {
                    //相册选中
                    if (data != null) {
                        List<Uri> uList = Matisse.obtainResult(data);
                        pathUri = uList.get(0);
                        String path = cn.renneno.sbaselib.utils.Utils.getFilePath(mContext, pathUri);
                        upload(path);
                    }
                } else {
                    //拍照
                    String constants = data.getStringExtra("image_path");
                    upload(constants);
                }
            }
        }

    }

    /**
     * Shows a loading dialog, then compresses and uploads the file as "image". Both outcomes
     * dismiss the loading dialog. On success the page receives type, file_path and file_url; for
     * example, a back-of-card upload calls getAndroidValue("1", path, url).
     */
    private void upload(String path) {
        showDialog();
        uploadManager.onCompress(path, true, "image", new UploadManager.UploadCallBack() {
            @Override
            public void onUploadSuccess(@NotNull UploadBean uploadBean) {
                dismissDialog();
                mAgentWeb.getJsAccessEntrace().quickCallJs("getAndroidValue", String.valueOf(type), uploadBean.file_path, uploadBean.file_url);

            }

            @Override
            public void onUploadFailed(@NotNull String message) {
                dismissDialog();
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * h5完成会员绑定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageBindEvent(MessageMemBindEvent isBind) {
        // Sends "1" to the page when binding succeeded, otherwise "0".
        mAgentWeb.getJsAccessEntrace().quickCallJs("onBindMem", isBind.isBind ? "1" : "0");
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web history first and leaves the activity only when AgentWeb has
        // no page to go back to.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the upload manager and undoes the EventBus registration made in initViews.
        uploadManager.dispos();
        EventBus.getDefault().unregister(this);
    }
}
