/*
 * Shows the signed-in user's avatar, nickname and verification state, and lets the user change the
 * avatar. The screen is refilled from the cached user info on every resume and links to the
 * verification, nickname, QR code and mailbox screens. Changing the avatar goes through several
 * steps in order: the bottom sheet sets isPhoto, cameraTask checks permissions and opens the
 * gallery or the camera with request 114, and onActivityResult starts a 1:1 crop. The crop result
 * (request 203) is then uploaded. After the upload succeeds, saveUserAvatar is called, and
 * onRefreshSuccess finally shows the new image and writes its URL into both cached user records.
 */
package cn.yc.onepro.module.mineCenter.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.renneno.sbaselib.widget.cropperHeader.CropHeaderActivity
import cn.renneno.sbaselib.widget.cropperHeader.CropImage
import cn.renneno.sbaselib.widget.cropperHeader.CropImageView
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.contact.PermissionUtils
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.mineCenter.mvp.PersonContacts
import cn.yc.onepro.module.mineCenter.mvp.PersonPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.MediaStoreCompat

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 新的个人设置页
 */
@Route(path = "/sun4/mine/set/person")
class PersonSetActivity : SunBaseActivity<PersonPresenter>(), PersonContacts.IView {
    override fun getLayoutId(): Int {
        return R.layout.mine_center_new_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun onResume() {
        super.onResume()
        // Filling the views in onResume lets changes made on the nickname or verification screens
        // appear as soon as the user returns here.
        init()
    }

    fun init() {
        val userMain = UserBaseManager.getUserInfo()
        val header = userMain.avatar
        initHeader(header)
        val nickTv = findViewById<TextView>(R.id.msgTv)
        nickTv.text = userMain.nickname
        // Only auth_status equal to 1 counts as verified; any other value shows the not-verified
        // text in the red colour resource.
        if (UserBaseManager.getUserInfo().auth_status != 1) {
            //未认证
            findViewById<TextView>(R.id.authValueTv).setText(R.string.set_auth_no)
            findViewById<TextView>(R.id.authValueTv).setTextColor(ContextCompat.getColor(mContext, R.color.color_F54849))
        } else {
            findViewById<TextView>(R.id.authValueTv).setText(R.string.set_auth_has)
            findViewById<TextView>(R.id.authValueTv).setTextColor(ContextCompat.getColor(mContext, R.color.color_4e7bf5))
        }
    }

    @OnClick(R.id.authLL)
    fun auth() {
        // This uses the same test as init, so verified users get a toast instead of opening the
        // verification screen again.
        if (UserBaseManager.getUserInfo().auth_status != 1) {
            //未认证
            RouterUtils.getInstance().launchAuthActivity()
        } else {
            showToast(R.string.toast_pl_auth)
        }
    }

    @OnClick(R.id.line1)
    fun onNick() {
        RouterUtils.getInstance().launchSetNickActivity()
    }

    @OnClick(R.id.codeLL)
    fun onCode() {
        RouterUtils.getInstance().launchQrCodeActivity()
    }

    @OnClick(R.id.mailBoxLL)
    fun onMailBox() {
        RouterUtils.getInstance().launchMailBox(mContext, 0)
    }

    private fun initHeader(icon: String) {
        val iconFire = findViewById<ImageView>(R.id.iconIv)
        GlideUtils.loadImageRound(mContext, icon, iconFire, 4)
    }

    @OnClick(R.id.headerFl)
    fun uploadPhoto() {
        // The sheet cannot be dismissed by tapping outside it. Each item stores its source in
        // isPhoto (true for the gallery, false for the camera) before cameraTask, and
        // onActivityResult later reads isPhoto to know where the result comes from.
        BottomSheetPop(mContext).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue) {
                    isPhoto = false
                    cameraTask()
                }
                .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue) {
                    isPhoto = true
                    cameraTask()
                }
                .show()
    }

    //-------相机相关
    private var isPhoto: Boolean = false
    private var mediaStoreCompat: MediaStoreCompat? = null
    var pathUri: Uri? = null
    var path: String? = null

    /**
     * EasyPermissions calls this method again once the permissions requested with RC_PHOTO are
     * granted, and the isPhoto value set earlier still decides which branch runs.
     */
    @AfterPermissionGranted(RC_PHOTO)
    fun cameraTask() {
        if (EasyPermissions.hasPermissions(mContext, *PermissionUtils.PHOTO_PER)) {
            if (isPhoto) {
                // With maxSelectable(1), onActivityResult can take the picked image at index 0.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .maxSelectable(1)
                        .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)//横竖屏权限
                        .thumbnailScale(0.85f)
                        .imageEngine(GlideEngine())
                        .theme(R.style.Matisse_Dracula)
                        .forResult(114)
            } else {
                // The instance is kept in a field because onActivityResult reads currentPhotoUri
                // from this same object.
                if (mediaStoreCompat == null) {
                    mediaStoreCompat = MediaStoreCompat(mContext)
                }
                mediaStoreCompat!!.setCaptureStrategy(CaptureStrategy(true, Utils.FILEPROVIDER, "header"))
                // The camera uses the same request code as the gallery, so isPhoto alone tells the
                // two results apart.
                mediaStoreCompat!!.dispatchCaptureIntent(mContext, 114)
            }
        } else {
            // If permission is missing, the user is asked with a rationale string; once it is
            // granted, the annotation re-runs this method.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_all),
                    RC_PHOTO, *PermissionUtils.PHOTO_PER)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, which leaves the avatar unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                114 -> {
                    if (isPhoto) {
                        if (data != null) {
                            // If data is null, pathUri keeps the value it held before.
                            pathUri = Matisse.obtainResult(data)[0]
                        }
                    } else {
                        pathUri = mediaStoreCompat?.currentPhotoUri
                    }
                    // Both sources end here: the image is cropped to a square with guidelines
                    // hidden, and the crop comes back through the 203 branch.
                    CropImage.activity(pathUri)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setAspectRatio(1, 1)
                            .start(this, CropHeaderActivity::class.java)
                }
                // 裁剪结果
                203 -> {
                    val result = CropImage.getActivityResult(data)
                    path = cn.renneno.sbaselib.utils.Utils.getFilePath(mContext, result.uri)
                    // A null file path makes the !! throw before any upload starts.
                    upload(File(path!!))
                }
            }
        }
    }

    /**
     * iconSrc keeps the URL used for display after saving. save_path keeps the server path that
     * saveUserAvatar sends. Both are set only when an upload succeeds.
     */
    private var iconSrc: String? = null
    private var save_path: String? = null
    override fun onSuccessUpload(entity: BaseResponse<UploadBean>) {
        // When the response has no data, the avatar is not saved.
        entity.data?.let {
            save_path = it.file_path
            iconSrc = it.file_url
            val data = HashMap<String, String>()
            // The avatar field carries the server file path, not the display URL.
            data.put("avatar", Utils.isEmptySetValue(save_path))
            mPresenter?.saveUserAvatar(data)
        }

    }

    override fun onFailUpload(entity: BaseResponse<UploadBean>) {
        // This closes the dialog that upload opened.
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onSuccessCom(file: File) {
        // A file passed back by the presenter is uploaded the same way as a cropped image.
        upload(file)
    }

    /**
     * The request is a multipart form with path=avatar and an image/jpg part named "file". The
     * dialog shown here is closed by a failure callback or by onRefreshSuccess.
     */
    fun upload(file: File) {
        showDialog()
        val builder = MultipartBody.Builder()
                .addFormDataPart("path", "avatar")
                .setType(MultipartBody.FORM)
        val imageBody = RequestBody.create(MediaType.parse("image/jpg"), file)
        builder.addFormDataPart("file".toString(), file.name, imageBody)

        val requestBody = builder.build()
        // The presenter receives the list of separate parts rather than the built body.
        val parts = requestBody.parts()
        mPresenter?.upload(parts)
    }

    override fun onFailCom(error: String) {
        dismissDialog()
        showToast(error)
    }

    // 刷新用户信息
    override fun onRefreshSuccess(entity: BaseResponse<Any>) {
        // This runs after saveUserAvatar succeeds, so iconSrc holds the URL from the upload
        // response.
        dismissDialog()
        initHeader(Utils.isEmptySetValue(iconSrc))
        // Both user stores are updated, so whichever one is read later gives the new avatar URL.
        val userMain = UserBaseManager.getUserInfo()
        userMain.avatar = Utils.isEmptySetValue(iconSrc)
        UserBaseManager.saveUserInfo(userMain)
        val userMain1 = UserManager.getUserInfo()
        userMain1.avatar = Utils.isEmptySetValue(iconSrc)
        UserManager.saveUserInfo(userMain1)
    }

    companion object {
        const val RC_PHOTO = 100
    }


}
