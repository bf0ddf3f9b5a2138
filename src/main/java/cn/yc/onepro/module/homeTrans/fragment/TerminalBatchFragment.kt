/*
 * Collects a batch of terminals to transfer, given as a starting SN plus either an ending SN or a
 * count. It sends the batch through TransBatchPresenter and opens the next transfer screen with
 * the response. Each scan icon sets isEnd before running cameraTask, and onActivityResult reads
 * isEnd to pick the field that receives the scanned text.
 */
package cn.yc.onepro.module.homeTrans.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransTabulateBean
import cn.yc.onepro.module.homeTrans.mvp.TransBatchContacts
import cn.yc.onepro.module.homeTrans.mvp.TransBatchPresenter
import cn.yc.onepro.module.scan.activity.CustomCaptureActivity
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.zxing.integration.android.IntentIntegrator

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.trans_select_batch_fragment.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/sun4/main/fr/transfer/selecter/batch")
class TerminalBatchFragment : SunBaseFragment<TransBatchPresenter>(), TransBatchContacts.IView {

    companion object {
        const val RC_CAMERA_PERM = 100
    }

    /**
     * Shared between the scan icons and onActivityResult: true puts the scan result in
     * transBatchEndEt, false in transBatchStartEt.
     */
    var isEnd: Boolean = false

    @JvmField
    @Autowired(name = "KT_BRAND")
    var brand: TransBrandBean? = null

    @JvmField
    @Autowired(name = "status")
    var status: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.trans_select_batch_fragment
    }

    override fun initInject() {
        getFragmentComponent().inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Fills brand and status from the route arguments; before this line they keep their
        // defaults of null and 0.
        ARouter.getInstance().inject(this)

        transSaveBtn.setClick(true)
    }

    @OnClick(R.id.imgEndIv)
    fun qrCode() {
        // Tapping imgEndIv clears isEnd, so this scan fills transBatchStartEt.
        isEnd = false
        cameraTask()
    }

    @OnClick(R.id.imgStartIv)
    fun qrCodeEnd() {
        // Tapping imgStartIv sets isEnd, so this scan fills transBatchEndEt.
        isEnd = true
        cameraTask()
    }

    /**
     * Annotated so EasyPermissions can run this again once CAMERA is granted for RC_CAMERA_PERM,
     * which starts the scan without a second tap.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    fun cameraTask() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA)) {
            // Have permission, do the thing!
            val itt = IntentIntegrator(mContext)
            itt.setCaptureActivity(CustomCaptureActivity::class.java)
            itt.setPrompt("请扫描二维码")
            itt.setCameraId(0)  //默认后置摄像头
            itt.setBeepEnabled(true)
            itt.setBarcodeImageEnabled(true)
            startActivityForResult(itt.createScanIntent(), IntentIntegrator.REQUEST_CODE)
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_all), RC_CAMERA_PERM, Manifest.permission.CAMERA)
        }
    }

    @OnClick(R.id.transSaveBtn)
    fun save() {
        val transBatchNumEt = transBatchNumEt.text.toString().trim()
        val transBatchEndEt = transBatchEndEt.text.toString().trim()
        val transBatchStartEt = transBatchStartEt.text.toString().trim()

        // Checks run in order: a start SN is required, exactly one of end SN and count must be
        // given, and a count may not exceed 1000. For example, start set with count 500 and end
        // empty passes, while count 1200 stops with the max-lines toast.
        if (TextUtils.isEmpty(transBatchStartEt)) {
            showToast(R.string.toast_pl_edit_start_sn)
            return
        }

        if (TextUtils.isEmpty(transBatchNumEt) && TextUtils.isEmpty(transBatchEndEt)) {
            showToast(R.string.toast_pl_input_end_sn_or_num)
            return
        }

        if (!TextUtils.isEmpty(transBatchNumEt) && !TextUtils.isEmpty(transBatchEndEt)) {
            showToast(R.string.toast_pl_input_end_sn_or_num_one)
            return
        }

        if (!TextUtils.isEmpty(transBatchNumEt) && transBatchNumEt.toInt() > 1000) {
            showToast(R.string.toast_pl_select_maxlines)
            return
        }
        // The loading dialog shown here is closed in onRefreshSuccess.
        showDialog()
        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(brand?.id)
        // A count sends type 2 with transfer_num, otherwise type 1 with end_sn; start_sn and the
        // brand id are sent either way.
        if (!TextUtils.isEmpty(transBatchNumEt)) {
            map["transfer_num"] = Utils.isEmptySetValue(transBatchNumEt)
            map["type"] = "2"  //1：SN号输入，2：划拨数量输入
        } else {
            map["type"] = "1"  //1：SN号输入，2：划拨数量输入
            map["end_sn"] = Utils.isEmptySetValue(transBatchEndEt)   //SN号输入，结束SN
        }
        map["start_sn"] = Utils.isEmptySetValue(transBatchStartEt)  //起始SN，输入终端SN的起始序号
        mPresenter?.request(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<TransTabulateBean>?) {
        dismissDialog()
        val bean = entity?.getData()
        // Passes the response data, which may be null, together with the brand and status this
        // fragment received.
        RouterUtils.getInstance().launchTransBatch(mContext, bean, brand, status)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles only a successful scan with IntentIntegrator's request code; empty contents
        // leave both fields unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {
            val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
            if (result != null) {
                val contents = result.contents
                if (!TextUtils.isEmpty(contents)) {
                    if (isEnd) {
                        transBatchEndEt.setText(contents)
                    } else {
                        transBatchStartEt.setText(contents)
                    }
                }
            }
        }
    }
}
