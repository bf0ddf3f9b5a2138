/*
 * Lets the user reject a resend-back record with a written reason. ARouter injects the record
 * header and list position in initViews, which then fills the header views and status badge and
 * adds a live counter that caps the reason at max characters. Tapping save checks the reason and
 * sends id, type "3" and the reason to the presenter. On success the screen returns RESULT_OK to
 * the caller with the position, status 2 and type 3, then finishes.
 */
package cn.yc.onepro.module.homeResendBack.activity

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
import cn.yc.onepro.bean.ResendBackDetailHeaderBean
import cn.yc.onepro.module.homeTerminalManger.mvp.ResendBackRefuseContacts
import cn.yc.onepro.module.homeTerminalManger.mvp.ResendBackRefusePresenter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.tlmg_refuse_activity.*

@Route(path = "/sun4/main/resend/back/refuse")
class ResendBackRefuseActivity : SunBaseActivity<ResendBackRefusePresenter>(), ResendBackRefuseContacts.IView {
    // Every read of this field uses ?., so a missing argument doesn't throw when the views are
    // filled.
    @Autowired(name = "data")
    @JvmField
    var data: ResendBackDetailHeaderBean? = null

    /**
     * 列表的position，提交成功后回传给上一页
     */
    @Autowired(name = "position")
    @JvmField
    var position: Int = 0
    // Cap on the trimmed reason length, used by both the counter text and the truncation.
    val max = 180

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // This must run before data or position is read, or they keep their defaults of null and
        // 0.
        ARouter.getInstance().inject(this)

        transSaveBtn.setClick(true)

        transRecordNameTv.text = "${Utils.isEmptySetValue(data?.name)}  ${Utils.isEmptySetValue(data?.phone)}"
        transRecordDescTv.text = "划拨日期：${Utils.isEmptySetValue(data?.transfer_time)}"
        transRecordBrandTv.text = "终端类型：${Utils.isEmptySetValue(data?.brand_name)}"
        // With null data, terminal_num.toString() passes the string "null" to isEmptySetInt.
        transRecordNumTv.text = String.format(mContext.getString(R.string.trans_terminal_num_detail),
                Utils.isEmptySetInt(data?.terminal_num.toString()))

        tbLineTv.text = "0/${max}"

        GlideUtils.loadImageRound(mContext, data?.avatar, iconIv, 4, R.drawable.ic_default_icon)

        // Only statuses 1 to 4 set the badge; any other value, or null, leaves the badge view as
        // it is.
        when (data?.status) {
            1 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_blue, mContext.resources.getColor(R.color.color_4E7BF5), "待处理")
            2 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_green, mContext.resources.getColor(R.color.color_40B954), "已完成")
            3 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_red, mContext.resources.getColor(R.color.color_F54E5A), "已拒绝")
            4 -> setStatus(transRecordStatusTv, R.drawable.shape_trans_grad, mContext.resources.getColor(R.color.color_8c8c8c), "已撤销")
        }

        refuseEt.addTextChangedListener(object : TextWatcher {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                // The counter counts trimmed text, so "  ab " shows 2/180.
                val desc: String = s.toString().trim()
                tbLineTv.text = "${desc.length}/${max}"
                if (desc.length > max) {
                    // Pasting 185 characters keeps the first 180. setText fires this watcher
                    // again, and that second pass only updates the counter because the length is
                    // no longer above max.
                    refuseEt.setText(desc.substring(0, max))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    override fun getLayoutId(): Int {
        return R.layout.tlmg_refuse_activity
    }

    /**
     * 提交
     */
    @OnClick(R.id.transSaveBtn)
    fun commit() {
        val desc = refuseEt.text.toString().trim()
        // A blank or whitespace-only reason stops here with a toast: no dialog and no request.
        if (TextUtils.isEmpty(desc)) {
            showToast(R.string.toast_pl_edit_reason)
            return
        }
        // The dialog shown here is dismissed in onRefreshSuccess.
        showDialog()
        val map = HashMap<String, String>()
        map["id"] = Utils.isEmptySetValue(data?.id)
        map["type"] = "3"
        map["reason"] = Utils.isEmptySetValue(desc)
        mPresenter?.request(map)
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {
        dismissDialog()
        ToastUtil.showToast(mContext, R.string.toast_success)

        // The caller gets back the list position it passed in, so it can update that row.
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("status", 2)
        intent.putExtra("type", 3)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    fun setStatus(textTv: TextView, bg: Int, color: Int, text: String) {
        textTv.text = text
        textTv.setTextColor(color)
        textTv.setBackgroundResource(bg)
    }
}
