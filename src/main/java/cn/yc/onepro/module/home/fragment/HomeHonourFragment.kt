/*
 * Loads and shows one ranking list without a presenter. ARouter fills type and status, and
 * initViews builds a HonourNewAdapter and then calls getData. getData posts both values to
 * getGloryTalent through the fragment's own startHttpTask and replaces the adapter's rows with the
 * answer.
 */
package cn.yc.onepro.module.home.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.module.home.adapter.HonourNewAdapter
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

/**
 * 业绩排行：one ranking page of the home page and of HomePerformanceActivity.
 * type 1 日 2 月; status 1 交易额 2 激活 (a count, so the rows show numbers instead of money).
 */
@Route(path = "/sun4/main/fr/home/honour")
class HomeHonourFragment : SunBaseFragment<BaseMvp.RxPresenter<*>>() {

    /**
     * Filled by ARouter in initViews and sent as it is; 0 if the route passes none.
     */
    @JvmField
    @Autowired(name = "type")
    var type = 0

    @JvmField
    @Autowired(name = "status")
    var status = 0

    private var mAdapter: HonourNewAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.home_honour_fragment
    }

    /**
     * Nothing is injected, since this fragment makes its request itself.
     */
    override fun initInject() {
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        hideTitle()
        val adapter = HonourNewAdapter()
        // status 2 passes 1 to setType1. Every other status, including 1 or an unset 0, passes 2.
        adapter.setType1(if (status == 2) 1 else 2)
        val recyclerView = parentView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        // mAdapter is set only here, after the list is wired, and the null check in getData
        // depends on that.
        mAdapter = adapter
        getData()
    }

    /**
     * Also called by the home page on pull-to-refresh; before this page has its view it loads
     * nothing, since initViews loads it then.
     */
    override fun getData() {
        super.getData()
        if (mAdapter == null) {
            return
        }
        val map = HashMap<String, String>()
        map["type"] = type.toString()
        map["status"] = status.toString()
        // Each call sends the current type and status, for example type 2 and status 1 for the
        // monthly transaction ranking.
        startHttpTask(ApiServiceManager.createApiRequestService().getGloryTalent(RequestBodyUtils.getInstance().getParams(map)),
            object : ServerResponseCallBack<BaseResponse<List<HomeMutilBean.GloryBean>>>() {
                override fun onSuccess(response: BaseResponse<List<HomeMutilBean.GloryBean>>) {
                    if (response.isSuccess) {
                        // setList replaces the rows rather than adding to them, so each refresh
                        // shows the whole ranking again.
                        mAdapter?.setList(response.data)
                    } else {
                        onRefreshFail(response)
                    }
                }

                // A transport failure does nothing here, so the rows already shown stay.
                override fun onFailure(msg: String) {
                }
            })
    }
}
