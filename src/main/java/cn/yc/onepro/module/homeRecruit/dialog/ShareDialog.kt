/*
 * Bottom sheet that lists share targets in a three-column grid backed by ShareAdapter.
 * shareAdapter only exists after initView has run. Until then the ?. call in setData drops the
 * list it builds. A click reports the entry's position and the number of entries shown rather than
 * the ResourceBean itself, so the caller must map positions to targets.
 */
package cn.yc.onepro.module.homeRecruit.dialog

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseBottomSheetDialog
import cn.yc.onepro.bean.RecruitBean
import cn.yc.onepro.bean.ResourceBean
import cn.yc.onepro.module.homeRecruit.adapter.ShareAdapter
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.ruika.R

class ShareDialog constructor(context: Context) : BaseBottomSheetDialog(context) {

    var cancelTv: TextView? = null
    var shareAdapter: ShareAdapter? = null
    private var mOnclickItemListener: OnclickItemListener? = null
    var recyclerView: RecyclerView? = null

    override fun initView() {
        recyclerView = findViewById(R.id.recyclerView)
        // Tapping the view found under titleTv dismisses the sheet.
        cancelTv = findViewById(cn.yc.onepro.R.id.titleTv)
        cancelTv?.setOnClickListener { dismiss() }
        shareAdapter = ShareAdapter()
        recyclerView?.layoutManager = GridLayoutManager(mContext, 3)
        recyclerView?.adapter = shareAdapter
        // adapter and view go unused, and the listener gets the grid index plus the current entry
        // count.
        shareAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mOnclickItemListener != null) {
                shareAdapter?.data?.size?.let { mOnclickItemListener?.onItemClickListener(position, it) }
            }
        }
    }

    fun setData(data: List<RecruitBean>?) {
        val list = ArrayList<ResourceBean>()
        // Only the first bean's app_id is checked, so null or empty data adds the save entry
        // alone.
        if (Utils.checkListNotNull(data)) {
            val app_id = data?.get(0)?.app_id
            if (!TextUtils.isEmpty(app_id)) {
                list.add(ResourceBean(cn.yc.onepro.R.drawable.ic_share_wx, cn.yc.onepro.R.string.recruit_share_wx))
                list.add(ResourceBean(cn.yc.onepro.R.drawable.ic_share_friend, cn.yc.onepro.R.string.recruit_share_fr))
            }
        }
        // The save entry always comes last: it is position 2 of 3 when the two app_id entries are
        // present, otherwise position 0 of 1.
        list.add(ResourceBean(cn.yc.onepro.R.drawable.ic_share_save, cn.yc.onepro.R.string.recruit_share_save))
        // setNewData swaps out any entries from an earlier call.
        shareAdapter?.setNewData(list)
    }

    override fun getLayoutId(): Int {
        return cn.yc.onepro.R.layout.share_layout
    }

    /**
     * Only one listener is held, and a later call replaces it.
     */
    fun setOnclickItemListener(mOnclickItemListener: OnclickItemListener) {
        this.mOnclickItemListener = mOnclickItemListener
    }

    interface OnclickItemListener {
        fun onItemClickListener(position: Int, size: Int)
    }
}
