/*
 * Collects identity verification data: the user photographs or picks images of an ID card front,
 * an ID card back and a bank card. Each image is compressed and uploaded through the presenter,
 * and OCR on the uploaded path pre-fills the text fields. Control runs from showPhoto to
 * cameraTask (after the photo permission), then to onActivityResult with request code 114, then to
 * the presenter's compress step returning in onSuccessCom, the upload returning in
 * onSuccessUpload, and finally the OCR callbacks. The field isFront carries the chosen slot (1
 * front, 2 back, 3 bank card) through that whole chain, and isPhoto picks gallery or camera.
 * commit sends both ID image paths with the name and ID number, and onRefreshSuccess marks the
 * cached user as authenticated and closes the screen.
 */
package cn.yc.onepro.module.mineCenter.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.FileUtil
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.KeyboardHelper
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.renneno.sbaselib.widget.camera.CameraActivity
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.CityBean
import cn.yc.onepro.bean.OcrBean
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.bean.UserBaseBean
import cn.yc.onepro.contact.PermissionUtils
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineCenter.mvp.AuthContacts
import cn.yc.onepro.module.mineCenter.mvp.AuthPresenter
import cn.yc.onepro.staticManager.UploadManager
import cn.yc.onepro.utils.Utils

import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class AuthActivity : SunBaseActivity<AuthPresenter>(), AuthContacts.IView {

    /**
     * Local path of the latest captured or picked image; it is overwritten on every result with
     * request code 114 and then handed to compression.
     */
    private  var path =""

    private val options1Items = ArrayList<String>()
    private val options2Items = ArrayList<ArrayList<String>>()
    private val options4Items = ArrayList<ArrayList<String>>()
    private val options3Items = ArrayList<ArrayList<ArrayList<String>>>()

    @BindView(R.id.tv_yin_city)
     lateinit var   tv_yin_city     :TextView
    @BindView(R.id.authCommitBtn)
    lateinit var   authCommitBtn     :Button


    @BindView(R.id.authIdCardFront)
    lateinit var authIdCardFront: ImageView

    @BindView(R.id.authIdCardVerso)
    lateinit var authIdCardVerso: ImageView
    @BindView(R.id.tv_Yh)
    lateinit var   authtYh     :ImageView

    @BindView(R.id.authIdCardEt)
    lateinit var authIdCardEt: EditText

    @BindView(R.id.authNameEt)
    lateinit var authNameEt: EditText

    @BindView(R.id.et_endDate)
    lateinit var authendDate: EditText

    @BindView(R.id.et_bank_card_number)
    lateinit var et_bank_card_number: EditText
    @BindView(R.id.et_phone)
    lateinit var et_phone: EditText


    @BindView(R.id.scrollView)
    lateinit var scrollView: ScrollView

    /**
     * Created in initViews; it reports soft keyboard open and close events to
     * onKeyBoardStatusChangeListener.
     */
    private var keyboardHelper: KeyboardHelper? = null

    /**
     * 底部布局高度
     */
    private var bottomHeight: Int = 0

    /**
     * Kept as a field rather than a local so onRefreshSuccess can copy the submitted name into the
     * cached user after the request returns.
     */
    var authName: String? = null

    override fun onSuccessCityTwo(entity: BaseResponse<List<CityBean?>>) {
        TODO("not implemented")
    }

    override fun onSuccessCityThree(entity: BaseResponse<List<CityBean?>>) {
        TODO("not implemented")
    }

    override fun onFailCityThree(entity: BaseResponse<List<CityBean?>>) {
        TODO("not implemented")
    }

    override fun onFailCityTwo(entity: BaseResponse<List<CityBean?>>) {
        TODO("not implemented")
    }

    override fun onSuccessFenhang(entity: BaseResponse<List<OcrBean?>>) {
        TODO("not implemented")
    }

    override fun onFailFenhang(entity: BaseResponse<List<OcrBean?>>) {
        TODO("not implemented")
    }

    override fun onSuccessZonghang(entity: BaseResponse<List<OcrBean?>>) {
        TODO("not implemented")
    }

    override fun onFailZonghang(entity: BaseResponse<List<OcrBean?>>) {
        TODO("not implemented")
    }

    override fun onFailCity(entity: BaseResponse<List<CityBean?>>) {
        TODO("not implemented")
    }

    override fun onSuccessCity(entity: BaseResponse<List<CityBean?>>, type: Int) {
        TODO("not implemented")
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        keyboardHelper = KeyboardHelper(this)
        keyboardHelper?.onCreate()
        keyboardHelper?.setOnKeyboardStatusChangeListener(onKeyBoardStatusChangeListener)
        // post defers the read until after layout, so bottomHeight gets the submit button's real
        // bottom edge in pixels instead of 0 from an unmeasured view.
        authCommitBtn.post(Runnable {
            bottomHeight = authCommitBtn.bottom
        })
    }


    /**
     * 上传身份证正面
     */
    @OnClick(R.id.authIdCardFront)
    fun front() {
        // Slot 1 is the ID front; the number travels through compression and upload and decides
        // which image view and fields the result fills.
        showPhoto(1)
    }

    /**
     * 上传身份证反面
     */
    @OnClick(R.id.authIdCardVerso)
    fun verso() {
        // Slot 2 is the ID back; its OCR result fills only the validity date field.
        showPhoto(2)
    }
    /**
        银行
     */
    @OnClick(R.id.tv_Yh)
    fun phoneYh() {

        // Slot 3 is the bank card; later OCR for it uses type 4, not 3.
        showPhoto(3)
    }


    /**
     * True means the gallery was chosen and false means the camera; it is set by the sheet item
     * just before cameraTask runs and read again in onActivityResult.
     */
    private var isPhoto = false
    private fun showPhoto(isF: Int) {
        // Set before the sheet opens, so the slot is already stored when the picture result
        // arrives.
        isFront = isF
        BottomSheetPop(mContext).builder()
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue
            ) { which ->
                isPhoto = false
                cameraTask()
            }
            .addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue
            ) { which ->
                isPhoto = true
                cameraTask()
            }
            .show()
    }

    /**
     * EasyPermissions calls this method again once the RC_PHOTO permissions are granted, so the
     * user's earlier choice in isPhoto is reused without asking again.
     */
    @AfterPermissionGranted(RC_PHOTO)
    fun cameraTask() {
        if (EasyPermissions.hasPermissions(mContext, *PermissionUtils.PHOTO_PER)) {// Have permission, do the thing!
            if (isPhoto) {
                // Gallery picking allows one image and uses request code 114, the same as the
                // camera, so onActivityResult tells the two apart only by isPhoto.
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
                val intent = Intent(mContext, CameraActivity::class.java)
                // Both extras carry the slot; any slot other than 1 or 2 is sent as take_type 3.
                intent.putExtra("SUN_EXTRA_ONE", isFront)
                if (isFront == 1) {
                    intent.putExtra("take_type", 1)
                } else if (isFront == 2) {
                    intent.putExtra("take_type", 2)
                } else {
                    intent.putExtra("take_type", 3)
                }
                mContext.startActivityForResult(intent, 114)
            }
        } else { // Ask for one permission
            // Without permission nothing is opened here; the grant triggers the annotated rerun.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_call_all), RC_PHOTO, *PermissionUtils.PHOTO_PER
            )
        }
    }

    /**
     * Defaults to the ID front until showPhoto sets another slot.
     */
    private var isFront: Int = 1

    private val onKeyBoardStatusChangeListener = object :
        KeyboardHelper.OnKeyboardStatusChangeListener {
        override fun onKeyboardPop(keyboardHeight: Int) {
            // Space left under the submit button after a 90 dp allowance, e.g. screen 1920 px,
            // bottomHeight 1500, 90 dp = 270 px at density 3 gives upHeight 150.
            val upHeight =
                mContext.let { ScreenTools.getHeightInPx(it) - bottomHeight - ScreenTools.dip2px(it, 90f) }
            if (upHeight < keyboardHeight) {
                // The margin is negative and lifts the scroll view by the overlap, e.g. upHeight
                // 150 with an 800 px keyboard gives topMargin -650.
                val margin = (upHeight - keyboardHeight).toInt()
                val layoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = margin
                scrollView.layoutParams = layoutParams
            }
        }

        override fun onKeyboardClose(keyboardHeight: Int) {
            val layoutParams = scrollView.layoutParams as ViewGroup.MarginLayoutParams
            // Resets only when a shift was applied, avoiding a needless layout pass.
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                scrollView.layoutParams = layoutParams
            }
        }
    }

    /**
     * 提交
     */
    @OnClick(R.id.authCommitBtn)
    fun commit() {

        // Checks run in order (front image, back image, name, ID number), and the first failure
        // shows its toast and stops the submit.
        if (TextUtils.isEmpty(urlFont)) {
            showToast(R.string.toast_upload_font)
            return
        }
        if (TextUtils.isEmpty(urlEnd)) {
            showToast(R.string.toast_upload_end)
            return
        }

        authName = authNameEt.text.toString().trim()
        val authIdCard = authIdCardEt.text.toString().trim()

        if (TextUtils.isEmpty(authName)) {
            showToast(R.string.toast_id_name)
            return
        }
        if (TextUtils.isEmpty(authIdCard)) {
            showToast(R.string.toast_id_card)
            return
        }
        // The dialog opened here is closed in onRefreshSuccess.
        showDialog()
        // Only the two ID image paths, the name and the ID number go into the request.
        val map = HashMap<String, String>()
        map["id_card_positive"] = urlFont
        map["id_card_negative"] = urlEnd
        map["real_name"] = Utils.isEmptySetValue(authName)
        map["id_card"] = authIdCard
        mPresenter?.auth(map)
    }
    private var bankAccountName: String? = null
    private var bankProvince: String? = null
    private var bankCity: String? = null

    private var bankDistrict: String? = null
    private var cityCode: String? = null


    /**
     * These hold the server-side file_path values from uploads; they stay empty until the matching
     * upload succeeds, and commit requires the first two.
     */
    var urlFont = ""
    var urlEnd = ""
    var urlYh = ""

    @OnClick(R.id.tv_yin_city)
    fun showPickerView() {
    }




    override fun onActivityResult(requestCode: Int, resultCode: Int, @androidx.annotation.Nullable data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result or missing data leaves the current state untouched.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 114) {
                if (isPhoto) {
                    // The first entry is taken because the gallery allows a single selection.
                    path = Matisse.obtainPathResult(data)[0]
                } else {
                    // The camera screen returns its saved file path in the image_path extra.
                    path = data.getStringExtra("image_path")
                }
                showDialog()
                // isFront is passed along so the same slot number comes back in onSuccessCom and
                // onSuccessUpload.
                mPresenter?.onCompress(File(path), isFront)
            }
        }
    }

    override fun onSuccessUpload(entity: BaseResponse<UploadBean>, isFont: Int) {

        dismissDialog()
        if (isFont == 1) {
            // The file_path is kept for submission, while file_url is used only to show the
            // preview.
            urlFont = entity.data.file_path
            GlideUtils.loadImage(mContext, entity.data.file_url, authIdCardFront)

            val uploadManager = UploadManager()
            uploadManager.setContext(mContext)
            // OCR type 1 reads the front and fills the name and ID number fields, which the user
            // can still edit before commit.
            uploadManager.getOrc(
                urlFont, 1,
                object : UploadManager.OcrCallBack {
                    override fun onOcrSuccess(bean: OcrBean, type: Int) {
                        dismissDialog()
                        authNameEt.setText(Utils.isEmptySetValue(bean.name))
                        authIdCardEt.setText(Utils.isEmptySetValue(bean.number))
                    }

                    override fun onOcrFailed(error: String) {
                        dismissDialog()
                    }
                })
        } else if (isFont == 2) {
            urlEnd = entity.data.file_path
            GlideUtils.loadImage(mContext, entity.data.file_url, authIdCardVerso)
            val uploadManager = UploadManager()
            uploadManager.setContext(mContext)
            // OCR type 2 reads the back and fills only the validity date.
            uploadManager.getOrc(
                urlEnd, 2,
                object : UploadManager.OcrCallBack {
                    override fun onOcrSuccess(bean: OcrBean, type: Int) {
                        dismissDialog()
                        authendDate.setText(Utils.isEmptySetValue(bean.timelimit))
                    }

                    override fun onOcrFailed(error: String) {
                        dismissDialog()
                    }
                })
        } else if (isFont == 3) {
            urlYh = entity.data.file_path
            GlideUtils.loadImage(mContext, entity.data.file_url, authtYh)
            val uploadManager = UploadManager()
            uploadManager.setContext(mContext)
            // OCR type 4 reads the bank card; it fills the card number field and keeps the bank
            // name in bankAccountName.
            uploadManager.getOrc(
                urlYh, 4,
                object : UploadManager.OcrCallBack {
                    override fun onOcrSuccess(bean: OcrBean, type: Int) {
                        dismissDialog()
                        et_bank_card_number.setText(Utils.isEmptySetValue(bean.bank_card_number))
                        bankAccountName   =Utils.isEmptySetValue(bean.bank_name)
                    }

                    override fun onOcrFailed(error: String) {
                        dismissDialog()

                    }
                })
        }
    }

    /**
     * Ends the upload step by closing the dialog and showing the server message; the slot's stored
     * URL keeps its previous value.
     */
    override fun onFailUpload(entity: BaseResponse<UploadBean>) {
        dismissDialog()
        showToast(entity.msg)
    }
    //压缩图片成功回调
    override fun onSuccessCom(file: File, isFont: Int) {
        showDialog()
        // The form carries a fixed type field of order plus the compressed file as the file part,
        // sent as image/jpg.
        val imageBody = MultipartBody.Builder().addFormDataPart("type", "order")
            .setType(MultipartBody.FORM)
        val body = RequestBody.create(MediaType.parse("image/jpg"), file)
        imageBody.addFormDataPart("file", file.name, body)
        // Only the built parts go to the presenter, together with the slot number.
        val parts = imageBody.build().parts()
        mPresenter?.upload(parts, isFont)
    }

    /**
     * A compression failure ends the chain before any upload and shows the error text.
     */
    override fun onFailCom(error: String) {
        dismissDialog()
        showToast(error)
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success_auth)

        // Clears the local root file path after success, removing stored image files.
        FileUtil.deleteFile(FileUtil.getRootFilePath(mContext))
        var userInfo = UserBaseManager.getUserInfo()
        // The cached user is updated and saved before finish, so screens opened later read
        // auth_status 1 and the submitted name.
        userInfo.auth_status=1
        userInfo.real_name=authName
        UserBaseManager.saveUserInfo(userInfo)
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.auth_commit_activity
    }

    companion object {
        const val RC_PHOTO = 100
    }
}
