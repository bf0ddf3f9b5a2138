/*
 * Shows a paged, vertical list of deducted records: the first page loads when the views are set
 * up, and further pages load on load-more through the injected presenter. The presenter reports
 * back through onRefreshSuccess and onLoadSuccess, and both hand the page to the base setData with
 * a flag that tells replacing from appending. Tapping a row opens the detail screen for that row's
 * item.
 */
package cn.yc.onepro.module.mineDeducted.activity

import androidx.recyclerview.widget.LinearLayoutManager
import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.DeductedRecordBean
import cn.yc.onepro.module.mineDeducted.adapter.DeductedRecordAdapter
import cn.yc.onepro.module.mineDeducted.mvp.DeductedRecordContacts
import cn.yc.onepro.module.mineDeducted.mvp.DeductedRecordPresenter
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/sun4/mine/deducted/record")
class DeductedRecordActivity: SunBaseRecycleActivity<DeductedRecordPresenter, DeductedRecordAdapter,DeductedRecordBean>(),DeductedRecordContacts.IView {
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()

        mComTitle.setTitle(R.string.title_deducted_record)

        mAdapter = DeductedRecordAdapter()
        // init receives the adapter, so mAdapter must be assigned before this call.
        init(mAdapter)

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        mRefreshLayout.setBackgroundColor(resources.getColor(R.color.white))

        mAdapter.setOnItemClickListener { adapter, view, position ->
            RouterUtils.getInstance().launchDeductedRecordDetail(mAdapter.getItem(position))
        }

        // Loads the first page only after the adapter and layout manager are in place.
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }

    override fun getLoadMore() {
        super.getLoadMore()
        mPresenter?.loadMore(request())
    }

    /**
     * Refresh and load-more both send an empty parameter map.
     */
    private fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<MutableList<DeductedRecordBean>>?) {
        // The first flag is the load-more flag: false replaces the list here, and onLoadSuccess
        // passes true to append.
        setData(false,false,entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<MutableList<DeductedRecordBean>>?) {
        setData(true,false,entity)
    }
}
