/*
 * Runs the installment view of a terminal transfer: getDebt asks for the repayment day and
 * onSuccessDay shows it, while the period picker writes fqNum and calls setFq, which recomputes
 * the per-period amount from fields shared with the base class.
 */
package cn.yc.onepro.moduleFq.trans.activity

import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.widget.address.picker.NumberStringPicker
import cn.yc.onepro.R
import cn.yc.onepro.bean.FqDayBean
import cn.yc.onepro.moduleFq.trans.base.TerminalTransferBaseActivity
import cn.yc.onepro.utils.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/sun4/main/transfer/fq")
class FqTerminalTransferActivity : TerminalTransferBaseActivity() {
    override fun initInject() {
        activityComponent.inject(this)
    }


    override fun getDebt() {
        // The loading dialog opened here is closed in onSuccessDay, and setYq runs at once without
        // waiting for the reply.
        showDialog()
        mPresenter?.getFqDay(HashMap())
        setYq()
    }

    @OnClick(R.id.fqNumFl)
    fun onFqNum() {
        val picker = NumberStringPicker(this)
        picker.setDesc("期")
        picker.setRange(1, 12)
        picker.setTitleText("")
        picker.setHeight(ScreenTools.dip2px(mContext, 300f))
        picker.setItemWidth(ScreenTools.getWidthInPx(mContext).toInt())
        picker.setCancelTextColor(ContextCompat.getColor(mContext!!, R.color.color_b8b8b8))
        picker.setSubmitTextColor(ContextCompat.getColor(mContext!!, R.color.color_4E7BF5))
        picker.setCancelTextSize(14)
        picker.setSubmitTextSize(16)
        picker.setOnNumberPickListener(object : NumberStringPicker.OnNumberPickListener {
            override fun onNumberPicked(position: Int, item: String?) {
                val viewById = findViewById<TextView>(R.id.fqNumValueCl)
                viewById.text = item.toString()
                // Positions start at zero, so the first entry of the 1 to 12 range gives fqNum 1.
                fqNum = position + 1
                setFq()
            }
        })
        picker.show()
    }

    @OnClick(R.id.ratioTv)
    fun onRatio() {
        setFirstRatio()
    }

    override fun setFq() {
        // Guards the division: with fqNum 0 the earlier fqMoney is shown unchanged.
        if (fqNum > 0) {
            // Works in hundredths and drops the remainder first so the split divides exactly: 700
            // left over 3 periods gives 70000 minus 1, then 69999 / 3 = 23333, then / 100.
            fqMoney = (100 * (allMoney - firstMoney) - 100 * (allMoney - firstMoney) % fqNum) / fqNum / 100
        }
        var viewById = findViewById<TextView>(R.id.fqMoneyValueTv)
        viewById.text = fqMoney.toString()
    }

    override fun onSuccessDay(entity: BaseResponse<FqDayBean>) {
        dismissDialog()
        // When the reply has no repayment day, the segmented group switches to loadAllRb instead
        // of filling in the day text.
        if (TextUtils.isEmpty(entity.data?.repayment_day)) {
            segmentedGroup.check(cn.yc.ruika.R.id.loadAllRb)
        } else {
            var viewById = findViewById<TextView>(R.id.fqDayValueCl)
            viewById.text = String.format(getString(R.string.fq_trans_hk_day), entity.data?.repayment_day)
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.fq_trans_main_activity
    }
}
