package cn.yc.onepro.module.home.impl

/**
 * Home grid taps that switch the bottom tab; pos tells which entry was tapped.
 */
interface GridTwoListener {
    fun onItemListener(pos: Int)
}
