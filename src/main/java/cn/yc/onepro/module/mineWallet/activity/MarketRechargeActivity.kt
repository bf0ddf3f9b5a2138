/*
 * Lets the user submit a recharge voucher: a photo is taken with the camera or picked from the
 * gallery, compressed, uploaded, and its returned file path is sent with the entered amount as a
 * recharge request. Each step runs through the presenter and continues in a callback:
 * onActivityResult starts compression, onSuccessCom starts the upload, onSuccessUpload stores
 * urlImage, and commit refuses to send until urlImage is set. The isPhoto flag, set by the sheet
 * choice, decides both which picker cameraTask opens and where onActivityResult reads the path
 * from. A progress dialog is shown before each presenter call and dismissed in the matching
 * callbacks.
 */
package cn.yc.onepro.module.mineWallet.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.FileUtil
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.KeyboardHelper
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.contact.PermissionUtils
import cn.yc.onepro.module.mineWallet.mvp.MarketRechargeContacts
import cn.yc.onepro.module.mineWallet.mvp.MarketRechargePresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route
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

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/sun4/mine/market/recharge")
class MarketRechargeActivity : SunBaseActivity<MarketRechargePresenter>(), MarketRechargeContacts.IView {

    companion object {
        const val RC_PHOTO = 100
    }

    /**
     * 软键盘帮助类
     */
    private var keyboardHelper: KeyboardHelper? = null
    private var bottomHeight: Int = 0
    /**
     * Server-side path from the last successful upload; it stays empty until an upload succeeds,
     * which is what commit checks first.
     */
    var urlImage = ""
    private var isFront: Boolean = false
    private var mediaStoreCompat: MediaStoreCompat? = null
    private var path = ""
    /**
     * True means the gallery picker was chosen, false the camera.
     */
    private var isPhoto: Boolean = false
    var voucherMoney: String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
    }

    @OnClick(R.id.voucherImage)
    fun front() {
        showPhoto(true)
    }

    private fun showPhoto(isFront: Boolean) {
        this@MarketRechargeActivity.isFront = isFront
        val pop = BottomSheetPop(mContext)
        // The sheet cannot be dismissed by tapping outside, and both items set isPhoto before
        // calling cameraTask.
        pop.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue, BottomSheetPop.OnSheetItemClickListener { i ->
                    isPhoto = false
                    cameraTask()
                }).addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue, BottomSheetPop.OnSheetItemClickListener { i ->
                    isPhoto = true
                    cameraTask()
                }).show()
    }

    @AfterPermissionGranted(value = RC_PHOTO)
    fun cameraTask() {
        // When permissions are missing they are requested under RC_PHOTO, and cameraTask reruns on
        // grant with isPhoto still holding the earlier choice.
        if (EasyPermissions.hasPermissions(mContext, *PermissionUtils.PHOTO_PER)) {
            if (isPhoto) {
                // request code 114 is shared by the gallery picker and the camera capture
                Matisse.from(mContext)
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
                // Kept in a field because onActivityResult later reads currentPhotoPath from this
                // same instance.
                if (mediaStoreCompat == null) {
                    mediaStoreCompat = MediaStoreCompat(mContext)
                }
                // Uses a public capture location shared through the Utils.FILEPROVIDER authority,
                // in the "header" directory.
                mediaStoreCompat!!.setCaptureStrategy(CaptureStrategy(true, Utils.FILEPROVIDER, "header"))
                mediaStoreCompat!!.dispatchCaptureIntent(mContext, 114)
            }
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_all), RC_PHOTO, *PermissionUtils.PHOTO_PER)
        }
    }

    @OnClick(R.id.voucherCommitBtn)
    fun commit() {
        // The image is checked before the amount, so with both missing only the upload toast is
        // shown.
        if (TextUtils.isEmpty(urlImage)) {
            showToast(R.string.toast_upload_voucher)
            return
        }
        voucherMoney = voucherMoneyEt.text.toString().trim()
        if (TextUtils.isEmpty(voucherMoney)) {
            showToast(R.string.toast_id_money)
            return
        }
        showDialog()
        var map = HashMap<String, String>()
        map["recharge_img" ] = urlImage
        map["money"] = Utils.isEmptySetValue(voucherMoney)
        mPresenter?.recharge(map)
    }

    @BindView(R.id.voucherCommitBtn)
    lateinit var voucherCommitBtn: Button

    @BindView(R.id.voucherImage)
    lateinit var voucherImage: ImageView

    @BindView(R.id.voucherMoneyEt)
    lateinit var voucherMoneyEt: EditText

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Camera capture may return no data intent, so a null intent is accepted only when
            // isPhoto is false; the gallery path takes element 0 because maxSelectable is 1.
            if (requestCode == 114 && (data != null || !isPhoto)) {
                path = if (isPhoto) {
                    Matisse.obtainPathResult(data)[0]
                } else {
                    mediaStoreCompat?.currentPhotoPath.toString()
                }
                showDialog()
                mPresenter?.onCompress(path)
            }
        }
    }

    override fun onSuccessUpload(entity: BaseResponse<UploadBean>) {
        dismissDialog()
        // file_path is kept for the recharge request, while file_url is only used to display the
        // image.
        urlImage = entity.data.file_path
        GlideUtils.loadImage(mContext, entity.data.file_url, voucherImage)
    }

    override fun onFailUpload(entity: BaseResponse<UploadBean>) {
        dismissDialog()
        showToast(entity.msg)
    }

    override fun onSuccessCom(file: File) {
        showDialog()
        // Builds a form with a "type" field set to "order" plus the file part, and passes the part
        // list to the presenter.
        var builder = MultipartBody.Builder()
                .addFormDataPart("type", "order")
                .setType(MultipartBody.FORM)
        // The part is labelled image/jpg whatever the file's actual extension.
        var body = RequestBody.create(MediaType.parse("image/jpg"), file)
        builder.addFormDataPart("file", file.name, body)
        val multipartBody = builder.build()
        mPresenter?.upload(multipartBody.parts())
    }

    override fun onFailCom(error: String) {
        dismissDialog()
        showToast(error)
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_voucher)
        // After a successful recharge, the files under the root path from FileUtil.getRootFilePath
        // are deleted before the screen closes.
        FileUtil.deleteFile(FileUtil.getRootFilePath(mContext))
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.market_recharge_activity
    }
}
