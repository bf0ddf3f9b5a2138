/*
 * Shows a vertical list of ResultsBean rows, loaded through the presenter with an optional "date"
 * parameter. initViews sets up the list once and makes the first request. setTime changes the date
 * and requests again. The presenter replies through onRefreshSuccess or onLoadSuccess, which close
 * the dialog and pass the response to setData.
 */
package cn.yc.onepro.module.homeDeal.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.ResultsBean
import cn.yc.onepro.module.homeDeal.adapter.ResultsMonthAdapter
import cn.yc.onepro.module.homeDeal.mvp.ResultMonthPresenter
import cn.yc.onepro.module.homeDeal.mvp.ResultsContacts
import cn.yc.onepro.utils.TextUtils

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 说明:月成果
 */
@Route(path = "/sun4/main/fr/results/month")
class ResultsMonthFragment : SunBaseRecycleFragment<ResultMonthPresenter, ResultsMonthAdapter, ResultsBean>(), ResultsContacts.IView {
    /**
     * Starts empty, so request() adds no "date" key until setTime supplies a non-empty value.
     */
    var date: String = ""
    /**
     * One map is reused for every request, so a "date" put earlier stays in it for later calls.
     */
    var params = hashMapOf<String, String>()
    override fun initInject() {
        fragmentComponent.inject(this)
    }


    override fun initViews() {
        super.initViews()
        hideTitle()
        // Load more is switched off, so the list is normally filled only by getData.
        mRefreshLayout.setEnableLoadMore(false)

        // The guard builds the adapter, layout manager and margin only once, even if initViews
        // runs again.
        if (mAdapter == null) {
            mAdapter = ResultsMonthAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            // The cast assumes the RecyclerView sits directly in a SmartRefreshLayout. This local
            // params hides the field of the same name.
            var params = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
            params.setMargins(0, 0, 0, ScreenTools.dip2px(mContext, 20F))
            mRecyclerView.layoutParams = params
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


    /**
     * Returns the shared field map itself, not a copy.
     */
    fun request(): HashMap<String, String> {
        if (!TextUtils.isEmpty(date)) {
            params.put("date", date)
        }
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<ResultsBean>>?) {
        dismissDialog()
        // The only difference between the two callbacks is the first flag, which is false here and
        // true in onLoadSuccess.
        setData(false, false, entity)
    }


    override fun onLoadSuccess(entity: BaseResponse<List<ResultsBean>>?) {
        dismissDialog()
        setData(true, false, entity)
    }


}
