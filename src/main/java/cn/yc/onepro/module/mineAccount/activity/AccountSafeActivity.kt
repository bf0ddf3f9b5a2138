/*
 * Shows the account security screen, registered under its ARouter path. It injects nothing, and
 * its only action sends a tap on the forget-password view to RouterUtils.launchPsd.
 */
package cn.yc.onepro.module.mineAccount.activity

import butterknife.OnClick

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/sun4/mine/set/account/safe")

/**
 * 账户安全界面
 *
 */
class AccountSafeActivity :SunBaseActivity<BaseMvp.RxPresenter<*>>(){
    override fun initInject() {
    }

    @OnClick(R.id.forgetTv)
    fun forgetPsd(){
        RouterUtils.getInstance().launchPsd(mContext)
    }
    override fun getLayoutId(): Int {
        return R.layout.mine_account_safe_activity
    }
}
