/*
 * Shows the details of one repayment record, which ARouter passes in under the key "data".
 * initViews injects that value and then fills the text views from its fields. initInject does
 * nothing, and getLayoutId supplies the layout.
 */
package cn.yc.onepro.module.teamDebt.activity

import android.view.View

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TeamRePaymentBean

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.team_debt_repayment_redord_detail_activity.*

/**
 * 还款记录详情
 */
@Route(path = "/sun4/team/debt/repayment/detail")
class RepaymentRecordDetailActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    @JvmField
    @Autowired(name = "data")
    var data: TeamRePaymentBean? = null
    override fun initViews() {
        super.initViews()
        // Injection has to run before data is read; without it data stays null and every field is
        // left blank.
        ARouter.getInstance().inject(this)
        if (data != null) {
            this.debtTitleTv.setText(Utils.isEmptySetDouble2(data?.repayment_money))
            // Only repayment_type "1" shows 交易分润; any other value, null included, shows 激活奖励.
            this.teamPeopleNumValueTv.setText(Utils.isEmptySetValue(if (data?.repayment_type == "1") "交易分润" else "激活奖励"))
            this.teamPeopleActiveValueTv.setText(Utils.isEmptySetDouble2(data?.transaction_money))
            this.teamPeopleInventoryValueTv.setText(Utils.isEmptySetValue(data?.name))
            this.debtCounteractTimeValueTv.setText(Utils.isEmptySetValue(data?.sn))
            this.debtRepaymentOrderNumValueTv.setText(Utils.isEmptySetValue(data?.order_num))
            this.debtRepaymentTimeValueTv.setText(Utils.isEmptySetValue(data?.create_time))
            // Only type "2" hides the transaction amount row, so a type such as "3" is labelled
            // 激活奖励 but keeps that row visible.
            if (data?.repayment_type == "2") {
                this.teamPeopleActiveTv.visibility = View.GONE
                this.teamPeopleActiveValueTv.visibility = View.GONE
            }
        }
    }

    override fun initInject() {
    }

    override fun getLayoutId(): Int {
        return R.layout.team_debt_repayment_redord_detail_activity;
    }

}
