/*
 * Shows a settings screen: initViews fills the cache size and a version label, then asks the
 * presenter for agreement data, which comes back through onSuccessAgree or onFailAgree. Click
 * handlers open other screens through RouterUtils. The account and pay rows first check
 * UserBaseManager.isAuth and otherwise build a ComDialog that offers the auth screen. Logout and
 * cache clearing run their own multi-step sequences. The str list persists across agreement
 * callbacks and is filled only once.
 */
package cn.yc.onepro.module.mine.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.CountDownTimer
import android.text.method.LinkMovementMethod
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.AboutBean
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.UserBaseBean
import cn.yc.onepro.database.manager.CacheManager
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.mine.mvp.MineContacts
import cn.yc.onepro.module.mine.mvp.MinePresenter
import cn.yc.onepro.module.upgrade.UpgradeDialog
import cn.yc.onepro.retrofit.RequestBodyUtils
import cn.yc.onepro.utils.CacheUtil
import cn.yc.onepro.utils.TextSpanUtils
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.HashMap

import javax.inject.Inject

import kotlinx.android.synthetic.main.set_activity.*

@Route(path = "/sun4/mine/set")
class SetActivity : SunBaseActivity<MinePresenter>(), MineContacts.IView {

    // Populated by initInject through activityComponent, so it is usable only after injection has
    // run.
    @Inject
    lateinit var cacheManager: CacheManager
    @BindView(R.id.setCacheTv)
    lateinit var setCacheTv: TextView
    @BindView(R.id.setVersionTv)
    lateinit var setVersionTv: TextView

    // Kept as a field so onDestroy can pass the most recent dialog from onVersion to
    // Utils.dismiss.
    var upgradeDialog: UpgradeDialog? = null
    // Holds the three display pieces of the agreement line: first title, separator, privacy title.
    var str = arrayListOf<String>()

    override fun initInject() {
        activityComponent.inject(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        // The set_cache resource is used as a format pattern, with the total cache size as its
        // single argument.
        val format = String.format(
            getString(R.string.set_cache),
            CacheUtil.getInstance().getTotalCacheSize(this)
        )
        setCacheTv.text = format
        // Fixed label, not read from the installed package.
        setVersionTv.text = "V 1.0.1"
        getAgree()
    }

    @OnClick(R.id.logoutRl)
    fun onCleanCache() {
        showDialog()
        // Removes the entry stored under this key before the whole cache is cleared.
        cacheManager.delete("Level_3_linkage")
        CacheUtil.getInstance().clearAllCache(this)
        // Runs 2000 ms with 1000 ms ticks; onTick does nothing, so only onFinish matters: it hides
        // progress and re-reads the size.
        object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Any exception from dismissing or updating the view is printed and dropped, so
                // the timer callback does not throw.
                try {
                    dismissDialog()
                    // Unlike initViews, this shows the raw size string without the set_cache
                    // template.
                    setCacheTv.text = CacheUtil.getInstance().getTotalCacheSize(mContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * 获取协议
     */
    private fun getAgree() {
        var map: MutableMap<String, String> = HashMap()
        map["type"] = "1"
        // If mPresenter is null, no request is sent and agreeTv keeps its layout text.
        mPresenter?.getAgree(map)
    }

    @OnClick(R.id.changePhoneRl)
    fun onChangePhone() {
        RouterUtils.getInstance().launchChangePhone(mContext)
    }


    @OnClick(R.id.accountRl)
    fun onAccount() {
        // Authorized users go straight to account safety; others get a prompt whose right button
        // opens auth and whose left button only dismisses it.
        if (UserBaseManager.isAuth())
            RouterUtils.getInstance().launchAccountSafeActivity()
        else {
            mComToastDialog =
                ComDialog.Builder(mContext).setStatus(ComDialog.DIALOG_STYTLE_TWO).setRight(getString(R.string.dialog_auth))
                    .setTitle(getString(R.string.dialog_title_auth))
                    .setContext(getString(R.string.dialog_content_auth)).build()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun rightListener() {
                    RouterUtils.getInstance().launchAuthActivity();
                    Utils.dismiss(mComToastDialog)
                }

                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }
            })
        }
    }

    @OnClick(R.id.versionIv)
    fun onVersion() {
        // Each click creates a fresh dialog and replaces the reference; its listener shows
        // progress on start and hides it on success or failure.
        upgradeDialog = UpgradeDialog()
        upgradeDialog?.setUpgradeListener(object : UpgradeDialog.UpgradeListener {
            override fun onStart() {
                showDialog()
            }

            override fun onSuccess() {
                dismissDialog()
            }

            override fun onFail() {
                dismissDialog()
            }
        })
        upgradeDialog?.showAllowingLoss(supportFragmentManager, "upgradeDialog")
    }

    @OnClick(R.id.payRl)
    fun onPay() {
        // Same gate as onAccount, using a different prompt body string.
        if (UserBaseManager.isAuth())
            RouterUtils.getInstance().launchPaySet()
        else {
            mComToastDialog =
                ComDialog.Builder(mContext).setStatus(ComDialog.DIALOG_STYTLE_TWO).setRight(getString(R.string.dialog_auth))
                    .setTitle(getString(R.string.dialog_title_auth))
                    .setContext(getString(R.string.dialog_auth_one)).build()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun rightListener() {
                    RouterUtils.getInstance().launchAuthActivity();
                    Utils.dismiss(mComToastDialog)
                }

                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }
            })
        }
    }

    @OnClick(R.id.logOut)
    fun logOut() {
        mComToastDialog =
            ComDialog.Builder(mContext).setStatus(ComDialog.DIALOG_STYTLE_TWO).setRight(getString(R.string.dialog_sure_one))
                .setContext(getString(R.string.dialog_logout)).build()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialog)
            }

            // Order: clear user state, open login, finish this screen, drop the request token,
            // then dismiss the dialog.
            override fun rightListener() {
                UserManager.logout(mContext)
                RouterUtils.getInstance().launchLogin(mContext)
                mContext.finish()
                RequestBodyUtils.getInstance().removeToken()
                Utils.dismiss(mComToastDialog)
            }
        })
    }

    // On failure only the progress dialog is hidden; the agreement text is left unchanged.
    override fun onFailAgree(entity: BaseResponse<AgreementBean>) {
        dismissDialog()
    }

    override fun onSuccessAgree(entity: BaseResponse<AgreementBean>) {
        val data = entity.data
        // Filled only when empty, so a second success reuses the three pieces instead of appending
        // duplicates (six entries).
        if (str.size <= 0) {
            str.add("《" + data.title + "》")
            str.add("  |  ")
            str.add("《" + data.privacy_title + "》")
        }
        // LinkMovementMethod lets clickable spans from showNotice react to taps; the transparent
        // highlight hides the press colour.
        agreeTv.movementMethod = LinkMovementMethod.getInstance()
        agreeTv.highlightColor = Color.TRANSPARENT
        agreeTv.text =
            TextSpanUtils.instance.showNotice(mContext, true, str, data)
    }


    // Empty bodies satisfy MineContacts.IView; this screen does not use refresh or about results.
    override fun onRefreshSuccess(entity: BaseResponse<UserBaseBean>?) {
    }

    override fun onSuccessAbout(entity: BaseResponse<AboutBean>) {
    }

    override fun onFailAbout(entity: BaseResponse<AboutBean>) {
    }

    override fun onDestroy() {
        super.onDestroy()
        Utils.dismiss(upgradeDialog)
    }

    override fun getLayoutId(): Int {
        return R.layout.set_activity
    }
}
