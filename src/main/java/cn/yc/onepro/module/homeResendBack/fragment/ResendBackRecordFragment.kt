/*
 * Shows a paged list of resend-back records filtered by a routed status, and opens a record's
 * detail when it is tapped. initViews injects dependencies and route arguments, registers for
 * events, sets up the adapter and starts the first load. getData and getLoadMore send the same
 * status map to the presenter, and the results come back through onRefreshSuccess and
 * onLoadSuccess into the base class's setData. A MessageResendBackEvent reloads the first page.
 */
package cn.yc.onepro.module.homeResendBack.fragment

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.ResendBackBean
import cn.yc.onepro.event.MessageResendBackEvent
import cn.yc.onepro.module.homeResendBack.adapter.ResendBackRecordAdapter
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordContacts
import cn.yc.onepro.module.homeResendBack.mvp.ResendBackRecordPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/sun4/main/fr/resend/back/record")
class ResendBackRecordFragment :
    SunBaseRecycleFragment<ResendBackRecordPresenter, ResendBackRecordAdapter, ResendBackBean>(),
    ResendBackRecordContacts.IView {

    @JvmField
    @Autowired(name = "status")
    var status: String? = "1";

    override fun initInject() {
        fragmentComponent.inject(this);
    }

    override fun initViews() {
        super.initViews()

        // Must run before getData below so that request() sends the routed status rather than the
        // default.
        ARouter.getInstance().inject(this)

        hideTitle()

        EventBus.getDefault().register(this);

        mAdapter = ResendBackRecordAdapter()
        super.init(mAdapter)

        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        mAdapter.setOnItemClickListener { _, _, i ->
            val bean: ResendBackBean = mAdapter.data[i]
            // Passes the record id and its adapter position to the detail screen.
            RouterUtils.getInstance().launchResendBackRecordDetail(
                mContext,
                bean.id,
                i,
                1
            )
        }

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
     * Builds a new map on each call, so each request starts from only the status key.
     */
    fun request() = HashMap<String, String>().apply { put("status", Utils.isEmptySetValue(status)) }

    override fun onRefreshSuccess(entity: BaseResponse<List<ResendBackBean>>?) {
        // The first flag is false here and true in onLoadSuccess, which separates a first-page
        // refresh from an appended page.
        super.setData(false, false, entity)
    }


    override fun onLoadSuccess(entity: BaseResponse<List<ResendBackBean>>?) {
        super.setData(true, false, entity)
    }

    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageResendBackEvent) {
        // Reloads only when the list already holds rows, so an empty or unloaded list ignores the
        // event.
        if (mAdapter != null && Utils.checkListNotNull(mAdapter.data)) {
            getData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the register call in initViews; EventBus throws when an already registered
        // object registers again, so a recreated view depends on this.
        EventBus.getDefault().unregister(this);
    }

}
