/*
 * Shows the current user's card from the cached user info: rounded avatar, nickname, phone number
 * with the real name passed through Utils.replaceName, the code text, and a QR image that QrUtils
 * draws from code_url.
 */
package cn.yc.onepro.module.mineCenter.activity

import android.widget.ImageView
import android.widget.TextView

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.GlideUtils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.utils.QrUtils
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/sun4/mine/set/code")
class QrCodeActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    override fun getLayoutId(): Int {
        return R.layout.mine_code_activity
    }

    /**
     * This screen needs no injected presenter.
     */
    override fun initInject() {}

    /**
     * The views are filled once here, so edits made while this screen is open are not shown.
     */
    override fun initViews() {
        super.initViews()
        val userMain = UserBaseManager.getUserInfo()
        val iconIv = findViewById<ImageView>(R.id.iconIv)
        GlideUtils.loadImageRound(mContext, userMain.avatar, iconIv, 4)
        val nickTv = findViewById<TextView>(R.id.nickTv)
        nickTv.text = Utils.isEmptySetValue(userMain.nickname)
        val phoneTv = findViewById<TextView>(R.id.phoneTv)
        // The text reads "phone ( name )".
        phoneTv.text = "${userMain.phone}" + " ( " + Utils.replaceName(userMain.real_name) + " )"
        val codeTv = findViewById<TextView>(R.id.codeTv)
        codeTv.text = userMain.code
        QrUtils.createCode(findViewById<ImageView>(R.id.iconCodeIv), Utils.isEmptySetValue(userMain.code_url))
    }
}
