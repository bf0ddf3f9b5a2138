/*
 * Labels type 1 as a direct merchant and any other value as a team agent.
 */
package cn.yc.onepro.utils

object ContentTypeUtils {

    fun getTypeString(type: Int) = when (type) {
        1 -> "直营商户"
        else -> "团队代理"
    }
}
