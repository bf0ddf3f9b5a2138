/*
 * Shows a paged list of records for the user id received through the route's "id" extra, and opens
 * a detail screen when a row is tapped. The first load and each load-more send the same single-key
 * request map to the presenter. The two success callbacks pass the response to the base class's
 * setData, differing only in the first flag.
 */
package cn.yc.onepro.moduleFq.debtHx.activity

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.FqOrderNumBean
import cn.yc.onepro.moduleFq.debtHx.adapter.FqHxRecordAdapter
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxRecordContacts
import cn.yc.onepro.moduleFq.debtHx.mvp.FqHxRecordPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener

import kotlin.jvm.JvmField

@Route(path = "/sun4/team/fq/hx/record")
class FqHxRecordActivity : SunBaseRecycleActivity<FqHxRecordPresenter, FqHxRecordAdapter, FqOrderNumBean>(),
    FqHxRecordContacts.IView{

    @JvmField
    @Autowired(name = "id")
    var userId : String? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Route extras must be injected before getData runs at the end of this method, because
        // request() reads userId.
        ARouter.getInstance().inject(this)
        mComTitle.setTitle(R.string.title_fq_hx_record)
        mAdapter = FqHxRecordAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false)
        // The detail route receives this screen's userId together with the id of the tapped row,
        // read from the adapter's current data at that position.
        mAdapter.setOnItemClickListener(OnItemClickListener{_, _, position ->
            RouterUtils.getInstance().launchHxRecordDetail(userId,mAdapter.data[position].id)
        })
        showLoading()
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
     * A new map is built on every call, and no page value is added here, so refresh and load-more
     * send identical parameters.
     */
    fun request() : HashMap<String,String?>{
        val map = HashMap<String,String?>()
        map["user_id"] = Utils.isEmptySetValue(userId)
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<FqOrderNumBean>>?) {
        // A false first flag marks a refresh result; onLoadSuccess passes true for load-more
        // results.
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<FqOrderNumBean>>?) {
        setData(true, false, entity)
    }
}
