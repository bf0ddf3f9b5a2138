/*
 * Collects shared string key constants; only the key values are defined here.
 */
package cn.yc.onepro.contact

object DataBase {
     const val KT_3_LINK = "Level_3_linkage"

     const val KT_BASE_Image_URL = "BASE_IMAGE_URL"
     const val KT_BASE_URL = "BASE_URL"

     const val KT_SPLASH = "SPLASH" //闪屏广告
     const val MOBILE_INFO = "MOBILE_INFO"
     const val TERMINAL_VERIFY = "TERMINAL_VERIFY" //判断终端认证
}
