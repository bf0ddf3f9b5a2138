package cn.yc.onepro.module.statistics.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages over a fixed list of fragments. Titles are matched to pages by index, so both lists must
 * have the same order; the tab strips that bind to a pager read them as page titles.
 */
class SimpleFragmentPagerAdapter(
        fm: FragmentManager,
        behavior: Int,
        private val fragmentList: List<Fragment>,
        private val titleList: List<String?>
) : FragmentPagerAdapter(fm, behavior) {

    /**
     * Without a behavior every page is resumed, as with the FragmentPagerAdapter(fm) constructor.
     */
    constructor(fm: FragmentManager, fragmentList: List<Fragment>, titleList: List<String?>)
            : this(fm, BEHAVIOR_SET_USER_VISIBLE_HINT, fragmentList, titleList)

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getCount(): Int = fragmentList.size

    override fun getPageTitle(position: Int): CharSequence? = titleList[position]
}
