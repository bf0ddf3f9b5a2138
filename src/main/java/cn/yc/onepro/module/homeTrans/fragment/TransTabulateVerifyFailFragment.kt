/*
 * Shows a read-only vertical list of machines that failed verification, taken from the routed
 * "data" list rather than from a server call. initViews hides the title, turns off pull-to-refresh
 * and load-more, stretches the RecyclerView to fill its parent, and wires up a
 * SelectMachinesFailAdapter with loadPage as its empty view. It then calls getData, which pushes
 * the injected list into the adapter.
 */
package cn.yc.onepro.module.homeTrans.fragment

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.module.homeTrans.adapter.SelectMachinesFailAdapter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 校验失败列表
 */

@Route(path = "/sun4/main/fr/transfer/verify/tabulate/fail")
class TransTabulateVerifyFailFragment : SunBaseRecycleFragment<BaseMvp.RxPresenter<*>, SelectMachinesFailAdapter, TransMachinesBean>() {
    @JvmField
    @Autowired(name = "data")
    var data: ArrayList<TransMachinesBean>? = null

    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        // Fills data from the route arguments. It must run before getData below, or the list would
        // still be null when it is read.
        ARouter.getInstance().inject(this)
        mComTitle.visibility = View.GONE
        mRefreshLayout.setBackgroundResource(R.color.white)
        mAdapter = SelectMachinesFailAdapter()
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setEnableLoadMore(false)
        //设置高度布局
        val params = mRecyclerView.getLayoutParams() as ViewGroup.LayoutParams
        params.height = RecyclerView.LayoutParams.MATCH_PARENT
        params.width = RecyclerView.LayoutParams.MATCH_PARENT
        mRecyclerView.setLayoutParams(params)
        init(mAdapter)
        mRecyclerView.setLayoutManager(LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false))
        mAdapter.setEmptyView(loadPage)
        getData()
    }

    override fun getData() {
        super.getData()
        showCompleted()
        // showCompleted runs first whether or not there is data. The adapter only receives data
        // when Utils.checkListNotNull accepts it.
        if (Utils.checkListNotNull(data)) {
            mAdapter.setNewData(data)
        }
    }
}
