/*
 * Shows a paged list of transfer records for one status and opens a record's detail screen when it
 * is tapped. When the detail screen reports a withdrawal, it updates that row. getData and
 * getLoadMore both send the same status-only map built by request. The two success callbacks
 * differ only in the first flag passed to setData. The status argument defaults to "1" until
 * ARouter's inject call in initViews replaces it.
 */
package cn.yc.onepro.module.homeTrans.fragment

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TransRecordBean
import cn.yc.onepro.module.homeTrans.adapter.TransRecordAdapter
import cn.yc.onepro.module.homeTrans.mvp.TransRecordContacts
import cn.yc.onepro.module.homeTrans.mvp.TransRecordPresenter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/fr/transfer/record")
class TerminalRecordFragment : SunBaseRecycleFragment<TransRecordPresenter, TransRecordAdapter, TransRecordBean>(), TransRecordContacts.IView {

    @JvmField
    @Autowired(name = "status")
    var status: String? = "1"

    override fun initInject() {
        getFragmentComponent().inject(this)
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)

        mComTitle.visibility = View.GONE

        mAdapter = TransRecordAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            // Starts the detail screen for the tapped record with request code 120, passing its
            // id, its list position and the value 1; onActivityResult uses the returned position
            // to find the row again.
            startActivityForResult(RouterUtils.getInstance().launchTransRecordDetailFr(mContext, bean.id, position, 1), 120)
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

    fun request(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["status"] = Utils.isEmptySetValue(status)
        return map
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TransRecordBean>>?) {
        setData(false, false, entity)
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransRecordBean>>?) {
        setData(true, false, entity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 120) {
            if (data != null) {
                val position = data.getIntExtra("position", 0)
                val type = data.getIntExtra("status", 1)
                // A status extra of 1, which is also the default when the extra is absent, sets
                // the row at the returned position to status 4. TransRecordAdapter shows that
                // status as withdrawn, and only that row is redrawn.
                if (type == 1) {
                    mAdapter.data[position].status = 4
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
    }

}
