/*
 * Runs the help-centre category list on the refreshable list base: a fixed header, the categories,
 * and a footer with hotline hours and a tap-to-call number. The hotline data comes in through the
 * ARouter extra "data". `ARouter.inject` therefore runs before `initBottom` reads it, and the
 * adapter is created before the header and footer are attached. The categories come in one request
 * with no parameters and no paging. Tapping a category opens its help list by id, and dialling
 * goes through `callTask` with the same `CALL_PHONE` permission flow.
 */
package cn.yc.onepro.module.serviceCenter.activity

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.ServiceBean
import cn.yc.onepro.bean.ServiceHelpBean
import cn.yc.onepro.module.serviceCenter.adapter.ServiceHelpAdapter
import cn.yc.onepro.module.serviceCenter.mvp.ServiceHelpCateContacts
import cn.yc.onepro.module.serviceCenter.mvp.ServiceHelpCatePresenter
import cn.yc.onepro.utils.PhoneUtils
import cn.yc.onepro.utils.Utils
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlin.jvm.JvmField
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * 帮助分类
 */
@Route(path = "/sun4/main//service/help/cate")
class ServiceHelpCateActivity : SunBaseRecycleActivity<ServiceHelpCatePresenter,
        ServiceHelpAdapter, ServiceHelpBean>(),
    ServiceHelpCateContacts.IView {
    /**
     * Filled by `ARouter.inject` from the extra named "data". It stays null when the caller passes
     * nothing, and then the footer has no text and no click handler.
     */
    @Autowired(name = "data")
    @JvmField
    var data: ServiceBean.ServiceKfBean?=null

    /**
     * Set from `data` just before `callTask`, so a rerun after a permission grant dials the same
     * number.
     */
    var phone: String?=null

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Has to run before `initBottom`, which reads `data`.
        ARouter.getInstance().inject(this)
        setTitleId(R.string.title_help_center)
        // `mAdapter` must be assigned before `init` and `initHeader`, which both use it.
        mAdapter = ServiceHelpAdapter()
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                var bean: ServiceHelpBean = mAdapter.data[i]
                RouterUtils.getInstance().launchHelpList(bean.id)
            }
        })
        // Load-more is turned off because the whole list arrives in one response.
        mRefreshLayout.setEnableLoadMore(false)
        initHeader()
        initBottom()
        // `showLoading` puts up the loading state that `onRefreshSuccess` clears with
        // `showCompleted`.
        showLoading()
        getData()
    }

    fun initHeader() {
        var view = View.inflate(mContext, R.layout.service_help_header_layout, null)
        mAdapter.addHeaderView(view)
    }
    /**
     * The footer is always added to `mFlBottom`; without `data` it is added unfilled.
     */
    fun initBottom() {
        var view = View.inflate(mContext, R.layout.service_help_bottom_layout, null)
        if (data != null) {
            var kfTv = view.findViewById<TextView>(R.id.kfTv)
            var phoneTv = view.findViewById<TextView>(cn.yc.ruika.R.id.phoneTv)
            // The resource is a format string, and the hotline time is put into it.
            var  tips = getString(R.string.service_center_help_question)

            tips = String.format(tips, Utils.isEmptySetValue(data?.time))
            kfTv.text = tips
            phoneTv.text = Utils.isEmptySetValue(data?.phone)
            phoneTv.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The number is read from `data` at tap time rather than when the footer is
                    // built.
                    phone = data?.phone
                    callTask()
                }

            })
        }
        mFlBottom.addView(view)
    }


    /**
     * EasyPermissions runs this again when a grant for `RC_PHONE_PERM` reaches it; until then the
     * number stays in `phone`.
     */
    @AfterPermissionGranted(RC_PHONE_PERM)
    fun callTask() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            PhoneUtils.callPhone(mContext, phone)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_call_phone),
                RC_PHONE_PERM,
                Manifest.permission.CALL_PHONE
            )
        }

    }
    override fun getData() {
        super.getData()
        mPresenter?.request(request())
    }
    /**
     * No filters are sent, so the whole category list is requested.
     */
    private fun request(): java.util.HashMap<String, String> {
        var map = HashMap<String, String>()
        return map
    }

    override fun onRefreshSuccess(result: BaseResponse<List<ServiceHelpBean?>>?) {
        setData(false, false, result)
        // `initHeader` adds a header during `initViews`, so after that the count is above zero and
        // the loading state set in `initViews` is cleared here.
        if (mAdapter.headerLayoutCount > 0) {
            showCompleted()
        }

    }

    companion object {
        /**
         * Shares the value 100 with `ServiceActivity`, but each screen's annotation uses its own
         * companion constant.
         */
        const val RC_PHONE_PERM = 100
    }
}
