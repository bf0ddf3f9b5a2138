package cn.yc.onepro.module.teamDebt.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean

/**
 * Describe: 小组债权登陆界面
 */
class TeamDebtContacts {
    //  view继承
    interface IView : BaseMvp.BaseView<TeamDebtBean> {
        // 提交小组债权信息---成功
        fun onSuccessCommit(entity: BaseResponse<Any>)
        // 提交小组债权信息---失败(服务器)
        fun onFailCommit(entity: BaseResponse<Any>)
        // 抵消债权金额--成功
        fun onSuccessOffset(entity: BaseResponse<TeamDetailBean>)
        // 抵消债权金额--失败(服务器)
        fun onFailOffset(entity: BaseResponse<TeamDetailBean>)
        // 余额支付--校验交易密码 --成功
        fun onSuccessCheckPayPsd(entity: BaseResponse<Any>)
        // 余额支付--校验交易密码 --失败
        fun onFailCheckPayPsd(entity: BaseResponse<Any>)
    }

    //  present继承
    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        // 提交小组债权信息
        abstract fun commitData(params: HashMap<String, String>)
        // 查询小组信息
        abstract fun request(params: HashMap<String, String>)
        // 抵消债权金额
        abstract fun requestTeamDetail(params: HashMap<String, String>)
        // 余额支付--校验交易密码
        abstract fun checkPayPsd(params: HashMap<String, String>)
    }
}
