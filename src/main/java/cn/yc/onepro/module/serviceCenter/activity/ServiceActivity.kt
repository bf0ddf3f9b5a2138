/*
 * Runs the service centre screen: a two-column grid of help categories, a hotline line, an
 * optional contact block for the `parent` entry, and tap-to-call buttons. `initViews` builds the
 * grid, shows the progress dialog and calls `getData`, which asks the presenter for data with no
 * parameters. `onRefreshSuccess` fills the grid and stores `parent` and `service`, and the click
 * handlers read these later. Each call button first puts a number in `phone` and then calls
 * `callTask`, which dials at once or asks for `CALL_PHONE` first.
 */
package cn.yc.onepro.module.serviceCenter.activity

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.ServiceBean
import cn.yc.onepro.module.serviceCenter.adapter.ServiceAdapter
import cn.yc.onepro.module.serviceCenter.mvp.ServiceContacts
import cn.yc.onepro.module.serviceCenter.mvp.ServicePresenter
import cn.yc.onepro.utils.PhoneUtils
import cn.yc.onepro.utils.TextUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.decoration.GridLayoutItemDecortion
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import kotlinx.android.synthetic.main.service_center_activity.*
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

@Route(path = "/sun4/main//service")
class ServiceActivity : SunBaseActivity<ServicePresenter>(),
    ServiceContacts.IView {

    /**
     * Assigned in `initViews`, so `initViews` has to run before `onRefreshSuccess` touches it.
     */
    lateinit var mAdapter: ServiceAdapter
    /**
     * Stays null until a response carries a parent, and `callPhone` ignores taps while it is null.
     */
    var parent: ServiceBean.ParentBean? = null
    /**
     * Null until a response carries it; `onHelp` passes it on even when null.
     */
    var service: ServiceBean.ServiceKfBean? = null
    /**
     * Holds the number between a click handler and `callTask`, so the run after a permission grant
     * dials the same number.
     */
    var phone: String? = null
    override fun initInject() {
        activityComponent.inject(this)
    }


    override fun initViews() {
        super.initViews()
        mAdapter = ServiceAdapter()
        recyclerView.adapter = mAdapter
        // The span of 2 matches the `GridLayoutManager` below, and the 10dp gap is turned into
        // pixels for the current screen.
        val decortion = GridLayoutItemDecortion(2, ScreenTools.dip2px(mContext, 10f), false)
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        recyclerView.addItemDecoration(decortion)
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
                // `i` indexes the adapter's data list, and that item's id picks the help list to
                // open.
                var bean = mAdapter.data[i]
                RouterUtils.getInstance().launchHelpList(bean.id)
            }
        })
        // The dialog shown here is dismissed in `onRefreshSuccess`.
        showDialog()
        getData()
    }

    override fun getLayoutId(): Int {
        return R.layout.service_center_activity
    }

    override fun getData() {
        super.getData()
        mPresenter?.request(HashMap())
    }

    override fun onRefreshSuccess(entity: BaseResponse<ServiceBean>?) {
        dismissDialog()
        // If the response or its data is null, only the dialog is dismissed, and `parent` and
        // `service` keep their earlier values.
        var data = entity?.data
        if (data != null) {
            mAdapter.setNewData(data.help)
            parent = data.parent
            service = data.service
            rxValueTv.text = Utils.isEmptySetValue(service?.time)
            // With no parent in the response the whole contact block is hidden, so its call icon
            // cannot be tapped.
            if (parent == null) {
                parentCl.visibility = View.GONE
            } else {
                parentCl.visibility = View.VISIBLE
                sjValueTv.text = Utils.isEmptySetValue(parent?.nickname)
            }
        }
    }


    @OnClick(R.id.sqDetailTv)
    fun onHelp() {
        RouterUtils.getInstance().launchHelpCenter(service)
    }

    @OnClick(R.id.sjPhoneIv)
    fun callPhone() {
        // A missing parent or an empty phone means the tap does nothing.
        if (parent != null && !TextUtils.isEmpty(parent?.phone)) {
            phone = parent?.phone
            callTask()
        }
    }

    @OnClick(R.id.rxPhoneIv)
    fun onRxPhone() {
        // Same check for the hotline: no service or an empty phone, and no call.
        if (service != null && !TextUtils.isEmpty(service?.phone)) {
            phone = service?.phone
            callTask()
        }
    }

    @OnClick(R.id.answerFeedBackTv)
    fun onYj() {
        RouterUtils.getInstance().launchFeedBack()
    }

    /**
     * EasyPermissions runs this method again when a grant for `RC_PHONE_PERM` reaches it, so the
     * user does not have to tap twice.
     */
    @AfterPermissionGranted(RC_PHONE_PERM)
    fun callTask() {
        // If the permission is missing, it is requested with the rationale string, and `phone`
        // keeps its value for the rerun.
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

    companion object {
        const val RC_PHONE_PERM = 100
    }
}
