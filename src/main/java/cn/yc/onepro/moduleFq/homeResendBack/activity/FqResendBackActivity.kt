package cn.yc.onepro.moduleFq.homeResendBack.activity

import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnClick

import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.widget.address.picker.NumberStringPicker
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.moduleFq.homeResendBack.base.ResendBackBaseActivity
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.DealRatePayDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * 终端退回（分期用户）
 * Tab 0 ("是") returns terminals of a picked loan order; tab 1 ("否") offsets the returned
 * terminals against the arrears, and what is left of the arrears is repaid in instalments.
 */
@Route(path = "/sun4/main/fq/resend/back")
class FqResendBackActivity : ResendBackBaseActivity() {

    @Autowired(name = "KT_BRAND")
    @JvmField
    var brandExtra: TransBrandBean? = null

    override fun getLayoutId(): Int {
        return R.layout.fq_resend_back_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Runs right after injection, so a brand passed by the caller is shown by the base.
     */
    override fun setParams() {
        brand = brandExtra
    }

    override fun initViews() {
        super.initViews()
        isYesSg.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Both tabs pick machines from different screens, so switching clears the
                // selection, the picked order and the offset panel.
                reSetBrandAndTrans()
                orderInfo = null
                setOrderInfo()
                offsetIl.visibility = View.GONE
                findViewById<View>(R.id.fqNumCl).visibility = View.GONE
                findViewById<View>(R.id.transOrderCl).visibility = if (position == 0) View.VISIBLE else View.GONE
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * 选择货款订单: the order screen opens the terminal picker and passes its result (108) back.
     */
    @OnClick(R.id.transOrderCl)
    fun onOrder() {
        if (null == brand) {
            showToast(R.string.toast_pl_select_brand)
            return
        }
        RouterUtils.getInstance().launchResendBackOrder(mContext, brand, isYesSg.currentTab == 0, userInfo)
    }

    override fun setOrderInfo() {
        findViewById<TextView>(R.id.bdSelectOrderTv).text = Utils.isEmptySetValue(orderInfo?.order_num)
    }

    /**
     * 剩余欠款分期: 1 to 12 periods.
     */
    @OnClick(R.id.fqNumCl)
    fun onFqNum() {
        val picker = NumberStringPicker(this)
        picker.setDesc("期")
        picker.setRange(1, 12)
        picker.setTitleText("")
        picker.setHeight(ScreenTools.dip2px(mContext, 300f))
        picker.setItemWidth(ScreenTools.getWidthInPx(mContext).toInt())
        picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color.color_b8b8b8))
        picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color.color_4E7BF5))
        picker.setCancelTextSize(14)
        picker.setSubmitTextSize(16)
        picker.setOnNumberPickListener(object : NumberStringPicker.OnNumberPickListener {
            override fun onNumberPicked(position: Int, item: String?) {
                findViewById<TextView>(R.id.fqNumValueTv).text = item.toString()
                // The position is zero-based over the 1–12 range.
                fqNum = position + 1
                setFq()
            }
        })
        picker.show()
    }

    /**
     * After the base fills the offset panel, the arrears the returned terminals leave unpaid (syQk)
     * decide whether the instalment row shows.
     */
    override fun calculate() {
        super.calculate()
        if (offsetIl.visibility == View.GONE)
            return
        syQk = cn.renneno.sbaselib.utils.Utils.getSetDouble2(arrearsMoney) - cn.renneno.sbaselib.utils.Utils.getSetDouble2(allMoney)
        if (syQk > 0) {
            findViewById<View>(R.id.fqNumCl).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.fqNumCl).visibility = View.GONE
            fqNum = 0
            fqMoney = 0.0
        }
        setFq()
    }

    private fun setFq() {
        if (fqNum > 0) {
            // As in the transfer screen: 100 × the rest is made to divide evenly by fqNum.
            fqMoney = (100 * syQk - 100 * syQk % fqNum) / fqNum / 100
        }
        findViewById<TextView>(R.id.fqMoneyValueTv).text = String.format(getString(R.string.unit_money), Utils.isEmptySetDouble1(fqMoney.toString()))
    }

    /**
     * The verified request goes out with the pay password; the instalments only when the rest of
     * the arrears is split.
     */
    override fun commit(map: HashMap<String, String>) {
        dealRatePayDialog = DealRatePayDialog()
        dealRatePayDialog?.showAllowingLoss(supportFragmentManager, "dealRatePayDialog")
        dealRatePayDialog?.setYueListener(object : DealRatePayDialog.YueListener {
            override fun pay(psd: String?, note: String?) {
                showDialog()
                map["pay_password"] = Utils.isEmptySetValue(psd)
                if (syQk > 0 && fqNum > 0) {
                    map["loan_period"] = fqNum.toString()
                    map["every_period_money"] = fqMoney.toString()
                }
                mPresenter?.commitFq(map)
            }
        })
    }
}
