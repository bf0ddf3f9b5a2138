/*
 * Shows a read-only summary of one withdrawal from a CashBean routed in under the "data" key: the
 * arrived and requested amounts, the bank type and the arrival time. Fee and service-fee rows are
 * hidden or filled according to switch fields on the bean. ARouter injection in initViews must run
 * before any field is read. The confirm button closes the screen with RESULT_OK.
 */
package cn.yc.onepro.module.mainCash.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View

import butterknife.OnClick

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.CashBean

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.cash_detail_activity.*

@Route(path = "/sun4/mine/cash/detail")
class CashDetailActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    // Filled by ARouter.inject from the launching extras. @JvmField exposes a plain field that the
    // generated injector can assign. It stays null until initViews runs the injection.
    @Autowired(name = "data")
    @JvmField
    var cash: CashBean? = null

    override fun getLayoutId(): Int {
        return R.layout.cash_detail_activity
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        // Must run before the text assignments below. Otherwise cash is still null and every row
        // gets whatever Utils returns for a null input.
        ARouter.getInstance().inject(this)

        // Each amount passes through Utils.isEmptySetDouble2 and is then placed into the
        // unit_money1 format string as its single argument.
        cashAccountTv.text = java.lang.String.format(
            getString(R.string.unit_money1),
            Utils.isEmptySetDouble2(cash?.arriveMoney)
        )
        cashBankCardTv.text = Utils.isEmptySetValue(cash?.bankType)
        cashTv.text = java.lang.String.format(
            getString(R.string.unit_money1),
            Utils.isEmptySetDouble2(cash?.cashMoney)
        )
        cashArriveTimeTv.text = Utils.isEmptySetValue(cash?.arriveTime)

        // equals on the nullable value returns false when cash or the switch is null, so a missing
        // value keeps the fee row visible.
        if (cash?.withdraw_fee_switch.equals("0")) {
            accountCl.visibility = View.GONE
        } else {

            // The rate is appended with a percent sign only in this mode. Otherwise cashFeeDescTv
            // keeps whatever text it already has.
            if ("2" == cash?.withdraw_feetype_switch) { // 按比例收取
                cashFeeDescTv.text =
                    mContext.getString(R.string.cash_account_fee) + cash?.withdraw_rate + "%"
            }

            accountCl.visibility = View.VISIBLE
            cashFeeTv.text =
                java.lang.String.format(
                    getString(R.string.unit_money1),
                    Utils.isEmptySetDouble2(cash?.feeMoney)
                )
        }

        // Hides on "2" of service_fee_status. The inner check also tests "2", but against a
        // different field, service_fee_switch.
        if (cash?.service_fee_status.equals("2")) {
            serviceCl.visibility = View.GONE
        } else {

            if ("2" == cash?.service_fee_switch) { // 服务费比例
                serviceDescTv.text =
                    mContext.getString(R.string.cash_service_fee) + cash?.service_fee_rate + "%"
            }

            serviceCl.visibility = View.VISIBLE
            cashServiceTv.text =
                java.lang.String.format(
                    getString(R.string.unit_money1),
                    Utils.isEmptySetDouble2(cash?.serviceMoney)
                )
        }
    }

    @OnClick(R.id.sureBtn)
    fun sure() {
        // The result is set before finish so the caller's activity-result callback receives
        // RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()

    }

    override fun initInject() {

    }
}
