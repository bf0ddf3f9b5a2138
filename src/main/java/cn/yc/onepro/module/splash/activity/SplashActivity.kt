/*
 * Shows the splash image, then after the needed permissions are granted it refreshes splash data
 * and moves on to the main page or login. initViews loads the image saved as JSON under "SPLASH",
 * or the bundled drawable when nothing is saved, and restores any cached base URLs before the
 * network request. phoneStateTask stores the device id and model, sets up request headers, asks
 * SplashPresenter for fresh data and queues a navigation message 1500 ms later. onRefreshSuccess
 * saves the new data for the next launch.
 */
package cn.yc.onepro.module.splash.activity

import android.os.Build
import android.os.Handler
import android.widget.ImageView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.App
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.SplashBean
import cn.yc.onepro.contact.PermissionUtils
import cn.yc.onepro.database.manager.CacheManager
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.splash.mvp.SplashContacts
import cn.yc.onepro.module.splash.mvp.SplashPresenter
import cn.yc.onepro.retrofit.HttpManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import cn.yc.onepro.utils.ConfigUtils
import cn.yc.onepro.utils.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar

import javax.inject.Inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 类描述：闪屏页
 */
@Route(path = "/sun4/main/splash")
class SplashActivity : SunBaseActivity<SplashPresenter>(), SplashContacts.IView {

    companion object {
        const val RC_PHONE_STATE_PERM = 123
    }

    /**
     * Taken from the launching intent's "type" extra, or 0 when it is absent, and passed to
     * launchMainPage.
     */
    var type: Int = 0
    private val code = 101

    @Inject
    lateinit var cacheManager: CacheManager

    override fun getLayoutId(): Int {
        return R.layout.splash_activity
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initImerBar() {

    }

    override fun initViews() {
        //沉浸式状态栏
        ImmersionBar.with(this).run {
            transparentBar()
            transparentStatusBar()
            fullScreen(true)
            statusBarDarkFont(true, 0.2f)
            init()
        }

        // When the "SPLASH" cache is empty the bundled ic_splash is shown; otherwise the saved
        // app_start_page is used, and a null parse result passes null to GlideUtils.
        var content = cacheManager.queryValue("SPLASH")
        if (TextUtils.isEmpty(content)) {
            GlideUtils.loadImage(mContext, R.drawable.ic_splash, findViewById<ImageView>(R.id.bgIv))
        } else {
            var splashBean = JsonUtils.fromJson(content, SplashBean::class.java)
            GlideUtils.loadImage(mContext, splashBean?.app_start_page, findViewById<ImageView>(R.id.bgIv))
        }

        var baseUrlContent = cacheManager.queryValue("BASE_URL")
        // The platform's cached base URLs are restored whether or not the splash content is cached.
        if (!TextUtils.isEmpty(baseUrlContent)) {
            App.baseURL = baseUrlContent
        }

        var baseImageURLContent = cacheManager.queryValue("BASE_IMAGE_URL")
        if (!TextUtils.isEmpty(baseImageURLContent)) {
            App.baseImageURL = baseImageURLContent
        }

        super.initViews()

        type = intent.getIntExtra("type", 0)

        isSetDefault = false
        phoneStateTask()
    }

    /**
     * EasyPermissions calls this again once the permissions for RC_PHONE_STATE_PERM are granted,
     * so the granted branch runs either right away or after the prompt.
     */
    @AfterPermissionGranted(RC_PHONE_STATE_PERM)
    private fun phoneStateTask() {
        if (EasyPermissions.hasPermissions(this, *PermissionUtils.READAANDWIRTE_PER)) {
            val config = ConfigUtils.getInstance()
            config.imei = Utils.getUniqueID(mContext)
            config.device_model = Build.MODEL

            val apiService = RequestBodyUtils.getInstance()
            HttpManager.initParams(apiService.getHeadersToken())
            mPresenter?.getData(HashMap())

            // Navigation does not wait for the splash request to finish.
            handler.sendEmptyMessageDelayed(code, 1500)
        } else {
            // Until the permissions are granted, nothing is fetched or scheduled, so the splash
            // stays on screen.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_call_all),
                RC_PHONE_STATE_PERM,
                *PermissionUtils.READAANDWIRTE_PER
            )
        }
    }

    /**
     * Acts only on the code message: a logged-in user goes to the main page with type, anyone else
     * to login, and the splash then finishes. Returning false leaves the message unconsumed.
     */
    private val handler = Handler(Handler.Callback {
        if (it.what == code) {
            if (UserManager.isLogin()) {
                RouterUtils.getInstance().launchMainPage(type)
            } else {
                RouterUtils.getInstance().launchLogin(this)
            }

            finish()
        }
        return@Callback false
    })

    override fun onDestroy() {
        super.onDestroy()
        // Removes the queued navigation message so that it cannot launch a page or call finish
        // after destruction, for example when the user leaves within 1500 ms.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Saves the fresh data as JSON under "SPLASH" for the next launch's initViews, then shows its
     * start page straight away.
     */
    override fun onRefreshSuccess(entity: BaseResponse<SplashBean>?) {
        var splashBean = entity?.data;
        cacheManager.saveOrUpdate(
            "SPLASH", Utils.isEmptySetValue(
                JsonUtils.toJson(
                    splashBean
                )
            )
        )

        GlideUtils.loadImage(mContext, splashBean?.app_start_page, findViewById<ImageView>(R.id.bgIv))
    }
}
