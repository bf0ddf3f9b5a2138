/*
 * Collects a bank card number and the phone number for that card. The card number and bank name
 * can be filled from a card photo or a gallery image, which is compressed, uploaded and read by
 * OCR. On Next the inputs are checked in order and the card number is looked up through the
 * presenter. The returned bean gets the number and phone added and is passed to the bind screen.
 * The sheet sets isPhoto and isFront before cameraTask runs, and isPhoto later decides how the
 * image path is read from request 114's result. A RESULT_OK for request 115 closes the screen.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.widget.TextView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ToastUtil
import cn.renneno.sbaselib.widget.CleanEditText
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.renneno.sbaselib.widget.camera.CameraActivity
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.bean.OcrBean
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.contact.PermissionUtils
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineBank.mvp.BankAddContacts
import cn.yc.onepro.module.mineBank.mvp.BankAddPresenter
import cn.yc.onepro.staticManager.UploadManager
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton

import com.alibaba.android.arouter.facade.annotation.Route
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine

import java.util.HashMap

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/sun4/mine/bank/add")
class BankAddActivity : SunBaseActivity<BankAddPresenter>(), BankAddContacts.IView {

    /**
     * Set from the inputs in onNext and copied into the looked-up bean in onRefreshSuccess, so
     * they hold what was validated when the lookup was sent.
     */
    var bankPhone = ""
    var bankNum = ""

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        findViewById<MyButton>(R.id.nextBtn).setClick(true)
        val userInfo = UserBaseManager.getUserInfo()
        val bankNameValueTv = findViewById<TextView>(R.id.bankNameValueTv)
        bankNameValueTv.text = Utils.replaceNameOne(userInfo.real_name)
    }

    /**
     * Stored by showPhoto and forwarded to CameraActivity as "SUN_EXTRA_ONE"; the only caller
     * passes true.
     */
    private var isFront = false

    @OnClick(R.id.bankCameraLayout)
    fun qrCode() {
        showPhoto(true)
    }


    private fun showPhoto(isFront: Boolean) {
        this.isFront = isFront
        // The sheet cannot be cancelled or dismissed by touching outside it, so one of its two
        // items must be picked.
        BottomSheetPop(mContext).builder().setCancelable(false)
            .setCanceledOnTouchOutside(false).addSheetItem("拍照", BottomSheetPop.SheetItemColor.Blue,
                object : BottomSheetPop.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        isPhoto = false
                        cameraTask()
                    }
                }).addSheetItem("相册", BottomSheetPop.SheetItemColor.Blue,
                object : BottomSheetPop.OnSheetItemClickListener {
                    override fun onClick(which: Int) {
                        isPhoto = true
                        cameraTask()
                    }
                }).show()
    }

    /**
     * true picks an image through Matisse and false opens CameraActivity. onActivityResult reads
     * it again to choose how to get the path, so it must not change between launch and result.
     */
    private var isPhoto = false

    /**
     * EasyPermissions calls this method again after permissions requested under RC_PHOTO are
     * granted, so the flow resumes with the isPhoto chosen before the request.
     */
    @AfterPermissionGranted(RC_PHOTO)
    fun cameraTask() {
        if (EasyPermissions.hasPermissions(mContext, *PermissionUtils.PHOTO_PER)) {
            if (isPhoto) {
                // Exactly one image can be chosen, and the result comes back on request 114.
                Matisse.from(mContext).choose(MimeType.ofImage())
                    .countable(false).maxSelectable(1)
                    .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.dp_120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f).imageEngine(GlideEngine())
                    .theme(R.style.Matisse_Dracula).forResult(114)
            } else {
                // The camera uses the same request code 114 and returns its file under
                // "image_path".
                val intent = Intent(mContext, CameraActivity::class.java)
                intent.putExtra("SUN_EXTRA_ONE", isFront)
                intent.putExtra("take_type", 3)
                mContext.startActivityForResult(intent, 114)
            }

        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_call_all),
                RC_PHOTO,
                *PermissionUtils.PHOTO_PER
            )
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.bank_baseinfo_activity
    }

    @OnClick(R.id.nextBtn)
    fun onNext() {
        bankNum = findViewById<CleanEditText>(R.id.bankNumEt).text.toString().trim()
        // The length checks below apply to the number after replaceSpace, not to the raw input.
        bankNum = Utils.replaceSpace(bankNum)
        bankPhone = findViewById<CleanEditText>(R.id.bankPhoneEt).text.toString().trim()
        if (TextUtils.isEmpty(bankNum)) {
            showToast(R.string.toast_pl_add_bank)
            return
        }
        // Accepts 14 to 30 characters inclusive; for example, 16 digits pass and 13 are rejected.
        if (bankNum.length < 14 || bankNum.length > 30) {
            showToast(R.string.toast_pl_check_bank)
            return
        }
        if (TextUtils.isEmpty(bankPhone)) {
            showToast(R.string.toast_phone_empty)
            return
        }
        if (!Utils.isPhone(bankPhone)) {
            showToast(R.string.toast_phone_error)
            return
        }
        // Only the card number goes to the lookup; the phone is kept locally and added to the
        // result.
        val map = HashMap<String, String>()
        map["bank_code"] = bankNum
        showDialog()
        mPresenter?.queryBankByCode(map)
    }

    /**
     * The loading dialog from onNext is closed here. If the response has no data, no fields are
     * set and launchBankBind receives null.
     */
    override fun onRefreshSuccess(entity: BaseResponse<BankListBean>?) {
        dismissDialog()
        val data = entity?.data
        data?.phone = bankPhone
        data?.bankNum = bankNum
        RouterUtils.getInstance().launchBankBind(mContext, data)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 115 && resultCode == Activity.RESULT_OK) {
            finish()
        } else if (resultCode == RESULT_OK && data != null && requestCode == 114) {
            val path = if (isPhoto) {
                // Because maxSelectable is 1, the first path is the only one chosen.
                Matisse.obtainPathResult(data)[0]
            } else {
                data.getStringExtra("image_path")
            }
            this.path = path
            // The dialog stays up through both steps and is closed on OCR success, on OCR failure
            // or on upload failure.
            showDialog()
            val manager = UploadManager()
            manager.setContext(mContext)
            // First the image is compressed and uploaded under "bank", then the uploaded file_path
            // goes to OCR with type 2.
            manager.onCompress(this.path, true, "bank", object : UploadManager.UploadCallBack {
                override fun onUploadSuccess(result: UploadBean) {
                    val filePath = result.file_path
                    manager.ocr(filePath, 2, object : UploadManager.OcrCallBack {
                        override fun onOcrSuccess(result: OcrBean, type: Int) {
                            dismissDialog()
                            // OCR only fills in the fields; the user still has to press Next to
                            // validate and look up the card.
                            findViewById<CleanEditText>(R.id.bankNumEt).setText(
                                Utils.isEmptySetValue(
                                    result.bank_card_number
                                )
                            )
                            findViewById<CleanEditText>(R.id.bankKhNameValueEt).setText(
                                Utils.isEmptySetValue(result.bank_name)
                            )
                        }

                        override fun onOcrFailed(msg: String) {
                            dismissDialog()
                            ToastUtil.showToast(mContext, msg)
                        }
                    })
                }

                override fun onUploadFailed(msg: String) {
                    dismissDialog()
                    ToastUtil.showToast(mContext, msg)
                }
            })
        }
    }

    /**
     * Path of the last chosen or captured card image; it is passed to the upload.
     */
    private var path = ""

    companion object {
        const val RC_PHOTO = 100
    }

}
