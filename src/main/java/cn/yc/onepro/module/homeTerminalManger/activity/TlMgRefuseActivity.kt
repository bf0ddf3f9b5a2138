/*
 * Shows one transfer record passed in through ARouter, collects a refusal reason and submits it
 * through the presenter. initViews fills the header views from data, maps status 1 to 4 to a
 * colored badge through setStatus, and attaches a watcher to refuseEt that keeps the counter
 * tbLineTv current. commit checks the trimmed reason, shows a dialog and sends a request map with
 * type "3". The success callback onRefreshSuccess closes the dialog, returns position with status
 * 2 and type 3 to the caller, and finishes the activity.
 */
package cn.yc.onepro.module.homeTerminalManger.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TransRecordHeaderBean
import cn.yc.onepro.module.homeTerminalManger.mvp.TlMgRefuseContacts
import cn.yc.onepro.module.homeTerminalManger.mvp.TlMgRefusePresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.tlmg_refuse_activity.*

@Route(path = "/sun4/main/tlmanager/record/refuse")
class TlMgRefuseActivity :
    SunBaseActivity<TlMgRefusePresenter>(), TlMgRefuseContacts.IView {
    // Filled by ARouter from the "data" extra. If the launcher omits it, the value stays null and
    // every header field receives null through the safe calls.
    @Autowired(name = "data")
    @JvmField
    var data: TransRecordHeaderBean? = null

    // Row index supplied by the launcher, echoed back unchanged by onRefreshSuccess in the result
    // intent; defaults to 0.
    @Autowired(name = "position")
    @JvmField
    var position = 0

    // Character limit shown in the counter, as in "12/180".
    val max = 180


    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This call is what sets the @Autowired fields, so it must come before the reads of data
        // below. Moved after them, the header would be built from null and position would stay 0.
        ARouter.getInstance().inject(this)
        transRecordNameTv.text = "${Utils.isEmptySetValue(data?.name)}  ${Utils.isEmptySetValue(data?.phone)}"
        transRecordDescTv.text = "划拨日期：${Utils.isEmptySetValue(data?.transfer_time)}"
        transRecordBrandTv.text = "终端类型：${Utils.isEmptySetValue(data?.brand_name)}"
        // The string resource supplies the pattern and the terminal count fills its placeholder.
        transRecordNumTv.text = String.format(
            mContext.getString(R.string.trans_terminal_num_detail),
            Utils.isEmptySetInt(data?.terminal_num)
        )
        // The counter starts at 0 before any typing; the watcher rewrites it on every change.
        tbLineTv.text = "0/$max"
        GlideUtils.loadImageRound(mContext, data?.avatar, iconIv, 4, R.drawable.ic_default_icon)
        // A null data or a status outside 1 to 4 matches no branch, and the badge keeps the look
        // the layout gives it.
        when (data?.status) {
            1 -> {
                setStatus(transRecordStatusTv, R.drawable.shape_trans_blue,
                    mContext.resources.getColor(R.color.color_4E7BF5), "待处理")
            }
            2 -> {
                setStatus(transRecordStatusTv, R.drawable.shape_trans_green,
                    mContext.resources.getColor(R.color.color_40B954), "已完成")
            }
            3 -> {
                setStatus(transRecordStatusTv, R.drawable.shape_trans_red,
                    mContext.resources.getColor(R.color.color_F54E5A), "已拒绝")
            }
            4 -> {
                setStatus(transRecordStatusTv, R.drawable.shape_trans_grad,
                    mContext.resources.getColor(R.color.color_8c8c8c), "已撤回")
            }
        }
        refuseEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows the trimmed length and cuts the reason down to 180 characters
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // Surrounding spaces are not counted, so "  ok " shows 2/180. A trimmed length of
                // 181 replaces the text with its first 180 trimmed characters, which runs this
                // watcher again with length 180.
                val string = s.toString()
                val ys = string.trim()
                tbLineTv.text = "${ys.length}/${max}"
                if (ys.length > 180) {
                    refuseEt.setText(ys.substring(0, 180))
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    @OnClick(R.id.transCommitTv)
    fun commit() {
        // Whitespace-only input trims to empty and stops here with a toast, before the dialog
        // appears or any request is built.
        val context = refuseEt.text.toString()
        val trim = context.trim()
        if (TextUtils.isEmpty(trim)) {
            showToast(R.string.toast_pl_edit_reason)
            return
        }
        // In this file only onRefreshSuccess dismisses this dialog.
        showDialog()
        // The request carries the record id and down_money copied from data, type fixed at "3",
        // and the trimmed reason.
        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(data?.id)
        map["down_money"] = Utils.isEmptySetValue(data?.down_money)
        map["type"] = "3"
        map["reason"] = Utils.isEmptySetValue(trim)
        // When mPresenter is null, the ?. skips the request and the dialog stays open.
        mPresenter?.request(map)
    }

    override fun getLayoutId(): Int {
        return R.layout.tlmg_refuse_activity
    }

    // Success callback of the TlMgRefuseContacts.IView contract. The result carries the original
    // position plus status 2 and type 3 for the calling screen, and then the activity closes.
    override fun onRefreshSuccess(entity: BaseResponse<Any?>?) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success)
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("status", 2)
        intent.putExtra("type", 3)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // Sets the label, text color and background drawable of one status on the badge view together.
    fun setStatus(textTv: TextView, bg: Int, color: Int, text: String) {
        textTv.setText(text)
        textTv.setTextColor(color)
        textTv.setBackgroundResource(bg)
    }

}
