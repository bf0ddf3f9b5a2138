/*
 * Fills the terminal transfer screen from a team debt response and leaves shared state and helpers
 * such as data, user, setFirstRatio and setYq to TerminalTransferBaseActivity. On success it hides
 * the loading dialog, selects the loadRb segment, stores the response and fills the ratio text. It
 * then shows either a set-up prompt or the deduction details, depending on the config flag.
 */
package cn.yc.onepro.module.homeTrans.activity

import android.view.View

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.TextUtils
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.moduleFq.trans.base.TerminalTransferBaseActivity
import cn.yc.onepro.utils.Utils
import cn.yc.ruika.R

import com.alibaba.android.arouter.facade.annotation.Route

import kotlinx.android.synthetic.main.trans_main_activity.*

/**
 *   终端划拨 TerminalTransferActivity
 */
@Route(path = "/sun4/main/transfer")

class TerminalTransferActivity : TerminalTransferBaseActivity() {


    // Dependency injection goes through the base activity's component, which supplies the
    // presenter the base class uses.
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_main_activity
    }


    // A tap on the ratio icon hands the work to the base class's setFirstRatio.
    @OnClick(R.id.transRatioIv)
    fun onRatio() {
        setFirstRatio()
    }


    // Each success resets the segmented control to loadRb and replaces data before the views below
    // read it.
    override fun onSuccessDebt(entity: BaseResponse<TeamDebtBean>) {
        dismissDialog()
        segmentedGroup.check(R.id.loadRb)
        data = entity.data

        //折扣
        transRatioValueTv.text = String.format(getString(R.string.transfer_first_money_hint), Utils.isEmptySetDouble1("0.00"))
        setYq()

        // Only is_config equal to 0 shows the set-up prompt; any other value, or a null data with
        // a null flag, shows the content panel.
        if (data?.is_config == 0){
            transSetLl.visibility = View.VISIBLE
            transContentCl.visibility = View.GONE

            transHkSetTv.setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Opens the debt set-up screen for the current user with mode 1.
                    RouterUtils.getInstance().launchDebt(mContext,user,1)
                }
            })
        }else{
            transSetLl.visibility = View.GONE
            transContentCl.visibility = View.VISIBLE

            // Each label is a 15dp percentage on the first line and a 12dp caption on the second;
            // isEmptySetValue keeps a missing profit or active value from printing as "null".
            transHkProfitTv.text = TextUtils.setTwoColors("${cn.renneno.sbaselib.utils.Utils.isEmptySetValue(data?.profit)}%",ScreenTools.dip2px(mContext, 15f),resources.getColor(R.color.color_4E7BF5),
                    " \n交易分润扣除",ScreenTools.dip2px(mContext, 12f),resources.getColor(R.color.color_4E7BF5))

            transHkActiveTv.text = TextUtils.setTwoColors("${cn.renneno.sbaselib.utils.Utils.isEmptySetValue(data?.active)}%",ScreenTools.dip2px(mContext, 15f),resources.getColor(R.color.color_4E7BF5),
                    " \n激活奖励扣除",ScreenTools.dip2px(mContext, 12f),resources.getColor(R.color.color_4E7BF5))

        }

    }

}
