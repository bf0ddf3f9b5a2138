package cn.yc.onepro.module.home.impl

/**
 * Tap on a home grid entry, by its position.
 */
interface GridListener {
    fun onItemListener(pos: Int)
}
