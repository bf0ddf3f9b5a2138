/*
 * Checks whether WeChat is installed by scanning the name of each installed package.
 */
package cn.yc.onepro.utils

import android.content.Context

object PackageInfo {

    /**
     *  判断微信是否是安装
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0) // 获取所有已安装程序的包信息
        // Returns false when the list is null or no package name matches the exact id.
        if (pinfo != null) {
            for (i in pinfo.indices) {
                val pn = pinfo[i].packageName
                if (pn == "com.tencent.mm") {
                    return true
                }
            }
        }
        return false
    }
}
