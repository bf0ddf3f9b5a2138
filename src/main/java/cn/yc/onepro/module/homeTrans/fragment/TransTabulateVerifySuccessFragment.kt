/*
 * Shows the machines that passed verification as a selectable list and reports the selected count
 * back to the hosting screen. The data list, a TransBrandBean and a status value all arrive
 * through ARouter injection. status is copied onto the brand before the brand is handed to the
 * SelectMachinesAdapter. Tapping a row calls selectSingle on the adapter. The adapter reports back
 * through onClickSelect, which records the count and forwards it to the host activity's
 * initDataBottom.
 */
package cn.yc.onepro.module.homeTrans.fragment

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.LogUtils
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.module.homeTrans.activity.BatchVerifyActivity
import cn.yc.onepro.module.homeTrans.activity.TabulateVerifyActivity
import cn.yc.onepro.module.homeTrans.adapter.SelectMachinesAdapter
import cn.yc.onepro.module.terRecall.impl.SelectInterface
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/fr/transfer/verify/tabulate/success")
class TransTabulateVerifySuccessFragment : SunBaseRecycleFragment<BaseMvp.RxPresenter<*>, SelectMachinesAdapter, TransMachinesBean>(), SelectInterface {
    @JvmField
    @Autowired(name = "data")
    var data: ArrayList<TransMachinesBean>? = null

    @JvmField
    @Autowired(name = "KT_BRAND")
    var brand: TransBrandBean? = null

    /**
     * Holds the last selected count the adapter reported through onClickSelect. It starts at 0 and
     * only onClickSelect changes it.
     */
    var num = 0

    @JvmField
    @Autowired(name = "status")
    var status = 0


    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        mComTitle.visibility = View.GONE
        mRefreshLayout.setBackgroundResource(R.color.white)
        mRefreshLayout.setEnableRefresh(false)
        mRefreshLayout.setEnableLoadMore(false)
        mAdapter = SelectMachinesAdapter()
        // Needs the injection above to have run first. When no brand was routed, the ?. call skips
        // this line and the adapter receives null. status keeps its initial 0 when the route
        // supplies none.
        brand?.enterStatus = status
        mAdapter.setBrandData(brand)
        init(mAdapter)
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.setLayoutManager(layoutManager)
        //设置高度布局
        val params = mRecyclerView.getLayoutParams() as ViewGroup.LayoutParams
        params.height = RecyclerView.LayoutParams.MATCH_PARENT
        params.width = RecyclerView.LayoutParams.MATCH_PARENT
        mRecyclerView.setLayoutParams(params)
        mAdapter.setOnItemClickListener { adapter, view, position -> mAdapter.selectSingle(position) }
        mAdapter.setSelectedListener(this)
        mAdapter.setEmptyView(loadPage)
        getData()
    }

    override fun getData() {
        super.getData()
        showCompleted()
        if (Utils.checkListNotNull(data)) {
            // Times only the setNewData call and logs the elapsed milliseconds.
            val currentTimeMillis = System.currentTimeMillis()
            mAdapter.setNewData(data)
            LogUtils.i("adapter加载时长====》》》" + (System.currentTimeMillis() - currentTimeMillis))
        }
    }

    override fun onClickSelect(isSelect: Boolean, num: Int) {
        this.num = num
        val activity = getActivity()
        if (activity is TabulateVerifyActivity) {
            // Hosts other than these two activities get no callback, so the count is then only
            // kept in num.
            activity.initDataBottom(num)
        } else if (activity is BatchVerifyActivity) {
            activity.initDataBottom(num)
        }
    }

}
