/*
 * Shows a team member's stored details and lets the user replace the avatar. A bottom sheet
 * chooses camera or album, the picked image is cropped square and uploaded as multipart, and the
 * returned server path is then saved together with the member id. ARouter supplies the member bean
 * and list position before the fields are rendered. State is carried through fields: isPhoto
 * decides how the result for request 114 is read, save_path gates saving, and iconSrc plus
 * position are posted in a MessageMemEvent once the save succeeds, after which the screen closes.
 */
package cn.yc.onepro.module.team.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.renneno.sbaselib.widget.cropperHeader.CropHeaderActivity
import cn.renneno.sbaselib.widget.cropperHeader.CropImage
import cn.renneno.sbaselib.widget.cropperHeader.CropImageView
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.ComDetailBean
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.contact.PermissionUtils
import cn.yc.onepro.event.MessageMemEvent
import cn.yc.onepro.module.team.mvp.MemBaseInfoContacts
import cn.yc.onepro.module.team.mvp.MemBaseInfoPresenter

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.zhihu.matisse.internal.utils.MediaStoreCompat

import java.io.File
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 资料修改Activity
 */
@Route(path = "/sun4/team/team/mem/info")
class MemBaseInfoActivity : SunBaseActivity<MemBaseInfoPresenter>(), MemBaseInfoContacts.IView {
    companion object {
        const val RC_PHOTO = 100
    }

    /**
     * header Image
     */
    @BindView(R.id.infoIconIv)
    lateinit var infoIconIv: ImageView

    /**
     * Filled by ARouter.inject in initViews; every read below is null-safe, so a missing extra
     * does not crash the screen.
     */
    @Autowired(name = "memDetail")
    @JvmField
    var data: ComDetailBean? = null
    /**
     * Defaults to 0 when not passed; it is only echoed back in the MessageMemEvent after saving.
     */
    @Autowired(name = "position")
    @JvmField
    var position: Int = 0

    /**
     * Created lazily on the first camera capture and kept as a field because onActivityResult
     * reads its currentPhotoUri after the camera returns.
     */
    private var mediaStoreCompat: MediaStoreCompat? = null
    /**
     * 本地图片路径
     */
    var path: String? = null
    /**
     * Uri of the picked or captured image that is handed to the cropper.
     */
    var pathUri: Uri? = null
    /**
     * 选项卡类型，当前是照片还是相册
     */
    private var isPhoto: Boolean = false
    /**
     * Public URL returned by the upload; it is shown in the header image and posted in the event
     * after saving.
     */
    var iconSrc: String? = null

    /**
     * Server-side path returned by the upload; while it is empty, save refuses to run.
     */
    var save_path: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before initData, because initData reads the injected data bean.
        ARouter.getInstance().inject(this)
        initData()

    }

    private fun initData() {
        // Draws a rounded image with radius 4 and falls back to the default icon.
        GlideUtils.loadImageRound(mContext, data?.avatar, infoIconIv, 4, R.drawable.ic_default_icon)
        findViewById<TextView>(R.id.infoNameEt).text = Utils.isEmptySetValue(data?.corporate_name)
        findViewById<TextView>(R.id.infoPhoneEt).text = Utils.isEmptySetValue(data?.tel)
        findViewById<TextView>(R.id.idTv).text = Utils.isEmptySetValue(data?.id_card)
        findViewById<TextView>(R.id.idTv).text = Utils.isEmptySetValue(data?.id_card)
        findViewById<TextView>(R.id.statusTv).text = Utils.isEmptySetValue(data?.status)
        findViewById<TextView>(R.id.timeTv).text = Utils.isEmptySetValue(data?.create_time)
    }

    @OnClick(R.id.saveBt)
    fun save() {
        // Only the avatar can be saved, so saving without a finished upload just shows a toast.
        if (TextUtils.isEmpty(save_path)) {
            ToastUtil.showToast(mContext, R.string.toast_mem_photo)
            return
        }
        showDialog()
        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(data?.id)
        if (!TextUtils.isEmpty(save_path))
            map["avatar"] = Utils.isEmptySetValue(save_path)
        // The result arrives through onRefreshSuccess.
        mPresenter?.saveMemInfo(map)
    }

    @OnClick(R.id.uploadImageLl)
    fun uploadPhoto() {
        // Neither an outside touch nor cancel closes the sheet. Each item sets isPhoto before
        // calling cameraTask: "拍照" sets false (camera), and "相册" sets true (album).
        BottomSheetPop(mContext).builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addSheetItem(
                "拍照",
                BottomSheetPop.SheetItemColor.Blue,
                object : BottomSheetPop.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        isPhoto = false
                        cameraTask()
                    }
                })
            .addSheetItem(
                "相册",
                BottomSheetPop.SheetItemColor.Blue,
                object : BottomSheetPop.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        isPhoto = true
                        cameraTask()
                    }
                })
            .show()
    }

    @AfterPermissionGranted(RC_PHOTO)
    fun cameraTask() {
        // Without the permissions, the request is made instead, and the annotation re-invokes this
        // method after RC_PHOTO is granted.
        if (EasyPermissions.hasPermissions(mContext, *PermissionUtils.PHOTO_PER)) {//有权限
            if (isPhoto) {
                // Both the album and the camera use request code 114, so onActivityResult handles
                // them in one branch and tells them apart by isPhoto.
                Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(false)
                    .maxSelectable(1)
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(GlideEngine())
                    .theme(R.style.Matisse_Dracula)
                    .forResult(114)
            } else {
                if (null == mediaStoreCompat)
                    mediaStoreCompat = MediaStoreCompat(mContext)
                // Captures go through the app's FileProvider authority into a "header" directory.
                mediaStoreCompat!!.setCaptureStrategy(
                    CaptureStrategy(
                        true,
                        cn.yc.onepro.utils.Utils.FILEPROVIDER,
                        "header"
                    )
                )
                mediaStoreCompat!!.dispatchCaptureIntent(mContext, 114)
            }
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_call_all),
                RC_PHOTO, *PermissionUtils.PHOTO_PER
            )
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, leaving the current avatar and save_path
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // picked from the album or taken with the camera
                114 -> {
                    // The album allows only one selection, so the first Uri is taken. If data is
                    // null, pathUri keeps its previous value.
                    if (isPhoto) {
                        if (null != data)
                            pathUri = Matisse.obtainResult(data)[0]
                    } else
                        pathUri = mediaStoreCompat?.currentPhotoUri
                    // Crops at a fixed 1:1 ratio in CropHeaderActivity; the outcome returns under
                    // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    CropImage.activity(pathUri)
                            .setGuidelines(CropImageView.Guidelines.OFF)
                            .setAspectRatio(1, 1)
                            .start(this, CropHeaderActivity::class.java)
                }
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    val result = CropImage.getActivityResult(data)
                    // The cropped Uri is resolved to a file path and uploaded right away.
                    path = Utils.getFilePath(mContext, result.uri)
                    upload(File(path))
                }
            }
        }
    }

    override fun onSuccessUpload(entity: BaseResponse<UploadBean>) {
        dismissDialog()
        // The dialog is closed first. A response without data leaves save_path as it was, so a
        // first upload that returns nothing still blocks saving.
        if (null == entity.data) return
        save_path = entity.data?.file_path
        iconSrc = entity.data?.file_url
        GlideUtils.loadImageRound(mContext, iconSrc, infoIconIv, 4)
    }

    override fun onFailUpload(entity: BaseResponse<UploadBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * A File delivered by the presenter is uploaded the same way as a cropped image.
     */
    override fun onSuccessCom(file: File) {
        upload(file)
    }

    fun upload(file: File) {
        showDialog()
        // The form carries a "path" field set to "avatar" and a "file" part always typed
        // image/jpg. The presenter receives the list of parts, not the whole body.
        val builder = MultipartBody.Builder().addFormDataPart("path", "avatar").setType(MultipartBody.FORM)
        val body = RequestBody.create(MediaType.parse("image/jpg"), file)
        builder.addFormDataPart("file", file.name, body)
        val requestBody = builder.build()
        mPresenter?.upload(requestBody.parts())
    }

    override fun onFailCom(error: String) {
        dismissDialog()
        showToast(error)
    }

    /**
     * After the save succeeds, the event carries position and iconSrc so that receivers can
     * identify the member and its new avatar.
     */
    override fun onRefreshSuccess(entity: BaseResponse<Any>) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_repair)
        val event = MessageMemEvent()
        event.position = position
        event.avatar = iconSrc
        EventBus.getDefault().post(event)
        finish()
    }

    /**
     * Layout inflated by the base activity for this screen.
     */
    override fun getLayoutId(): Int = R.layout.mem_base_info_activity

}
