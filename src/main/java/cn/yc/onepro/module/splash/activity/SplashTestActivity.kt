/*
 * A plain Activity with a type field and a cache manager field, whose setContentView override also
 * sets the splash layout.
 */
package cn.yc.onepro.module.splash.activity

import android.app.Activity

import cn.yc.onepro.R
import cn.yc.onepro.database.manager.CacheManager

class SplashTestActivity : Activity(){
    var type: Int = 0
    lateinit var cacheManager:CacheManager

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setContentView(R.layout.splash_activity)
    }
}
