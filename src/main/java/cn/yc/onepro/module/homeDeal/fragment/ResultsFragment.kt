/*
 * Shows the day results list in a recycler view and pages it through ResultPresenter, with the
 * screen title hidden. initViews builds the adapter once and starts the first load, and setTime
 * stores a picked month and reloads. Both first loads and later pages take their parameters from
 * request(), so a picked date goes with every call. The success callbacks hand each page to
 * setData, where the first flag is true only for a loaded-more page.
 */
package cn.yc.onepro.module.homeDeal.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.ResultsBean
import cn.yc.onepro.module.homeDeal.adapter.ResultsAdapter
import cn.yc.onepro.module.homeDeal.mvp.ResultPresenter
import cn.yc.onepro.module.homeDeal.mvp.ResultsContacts
import cn.yc.onepro.utils.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 说明:日成果
 */
@Route(path = "/sun4/main/fr/results/day")
class ResultsFragment : SunBaseRecycleFragment<ResultPresenter, ResultsAdapter, ResultsBean>(), ResultsContacts.IView {
    /**
     * The month picked in the results screen; empty until one is picked, so the server chooses.
     */
    var date: String = ""
    /**
     * Reused for every request, so once a date is put in it stays until a later non-empty date
     * replaces it.
     */
    var params = hashMapOf<String, String>()
    override fun initInject() {
        fragmentComponent.inject(this)
    }


    override fun initViews() {
        super.initViews()
        hideTitle()

        // Built only once; a later initViews on the same fragment keeps the existing adapter and
        // layout.
        if (mAdapter == null) {
            mAdapter = ResultsAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            val layoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, ScreenTools.dip2px(mContext, 20F))
            mRecyclerView.layoutParams = layoutParams
        }
        showLoading()
        getData()
    }

    fun setTime(time: String) {
        date = time
        showDialog()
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


    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) {
            params["date"] = date
        }
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<ResultsBean>>?) {
        dismissDialog()
        setData(false, false, entity)
    }


    override fun onLoadSuccess(entity: BaseResponse<List<ResultsBean>>?) {
        dismissDialog()
        setData(true, false, entity)
    }


}
