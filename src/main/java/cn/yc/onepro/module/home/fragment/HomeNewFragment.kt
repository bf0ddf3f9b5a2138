package cn.yc.onepro.module.home.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.renneno.sbaselib.utils.Utils
import cn.renneno.sbaselib.widget.tablayout.UnreadMsgUtils
import cn.renneno.sbaselib.widget.title.LoadingStatus
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.bean.KfBean
import cn.yc.onepro.bean.MsgBean
import cn.yc.onepro.bean.UpgradeBean
import cn.yc.onepro.event.MessageBottomPosEvent
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.module.home.adapter.HomeAdapter
import cn.yc.onepro.module.home.impl.GridTwoListener
import cn.yc.onepro.module.home.mvp.HomeContacts
import cn.yc.onepro.module.home.mvp.HomePresenter
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.module.upgrade.UpgradeDialog
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import cn.yc.onepro.staticManager.AllTemManager
import cn.yc.onepro.utils.CloneUtils
import cn.yc.onepro.utils.PhoneUtils
import cn.yc.onepro.widget.dialog.ComDialog
import cn.yc.onepro.widget.header.YcRefreshHeader

import com.alibaba.android.arouter.facade.annotation.Route
import com.m7.imkfsdk.KfStartHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.home_new_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Each response rebuilds homeData. homeGridData is built once and reused, so its four fixed
 * entries are never added twice.
 */
@Route(path = "/sun4/main/fr/home")
class HomeNewFragment : SunBaseFragment<HomePresenter>(), HomeContacts.IView {

    lateinit var mAdapter: HomeAdapter
    var phone: String? = null
    var data: List<HomeMutilBean> = ArrayList()
    private var homeData: ArrayList<HomeMutilBean> = ArrayList()
    private var homeGridData: ArrayList<HomeMutilBean.HomeGridBean> = ArrayList()
    private var homeHonourFragment: HomeHonourFragment? = null
    private var homeHonourFragment1: HomeHonourFragment? = null
    val titleList = ArrayList<String>() //标题数据
    private val mFragmentData = ArrayList<Fragment>() //viewpagerData
    var upgradeDialog: UpgradeDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.home_new_fragment
    }

    override fun initInject() {
        getFragmentComponent().inject(this)
    }

    override fun initViews() {
        super.initViews()
        hideTitle()
        // Registered here and unregistered only in onDestroy. This fragment receives its own
        // MsgBean post from getMsgJs.
        EventBus.getDefault().register(this)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setRefreshHeader(YcRefreshHeader(mContext))
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getData()
            }
        })
        // The adapter must exist before getData, because initData writes into it when the home
        // response arrives.
        mAdapter = HomeAdapter(data)
        recyclerView.adapter = mAdapter
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        initUpgrade()
        showLoading()
        getMsgJs()
        // initTab runs before getData, so getData can already refresh homeHonourFragment on the
        // first load.
        initTab()

        getData()

        mAdapter.setGridListener(HomeGridListener(this))
        mAdapter.setGridTwoListener(object : GridTwoListener {
            // Positions 1, 2 and 3 become bottom-tab events with pos and posChild of (1,1), (1,0)
            // and (2,0). Any other position posts nothing.
            override fun onItemListener(pos: Int) {
                if (pos == 1) {
                    val bean = MessageBottomPosEvent()
                    bean.pos = 1
                    bean.posChild = 1
                    EventBus.getDefault().post(bean)
                } else if (pos == 2) {
                    val bean = MessageBottomPosEvent()
                    bean.pos = 1
                    bean.posChild = 0
                    EventBus.getDefault().post(bean)
                } else if (pos == 3) {
                    val bean = MessageBottomPosEvent()
                    bean.pos = 2
                    bean.posChild = 0
                    EventBus.getDefault().post(bean)
                }
            }
        })
    }

    override fun getData() {
        super.getData()
        AllTemManager().getMsg()
        mPresenter?.getUser(HashMap())
        mPresenter?.request(HashMap())
        if (homeHonourFragment != null) homeHonourFragment?.getData()
        if (homeHonourFragment1 != null) homeHonourFragment1?.getData()
    }


    override fun onRefreshSuccess(entity: BaseResponse<HomeMutilBean>?) {
        showCompleted()
        refreshCompleted()
        // A null response throws here. The data inside it is handed to initData as non-null.
        initData(entity!!.data)
    }


    override fun onSuccessKf(entity: BaseResponse<KfBean>?) {
        dismissDialog()
        val kfBean = entity?.data
        // Type 1 opens the SDK chat, 2 asks before dialling, and 3 opens a web page. Any other
        // type, or a null kfBean, only shows the message.
        when (kfBean?.type) {
            1 -> {
                KfStartHelper(mContext as AppCompatActivity?).initSdkChat(
                        Utils.isEmptySetValue(kfBean.android_configuration),
                        UserBaseManager.getUserInfo().nickname,
                        UserManager.getUserId(), cn.yc.onepro.utils.Utils.FILEPROVIDER, UserBaseManager.getUserInfo().avatar)
            }
            2 -> {//拨号流程
                mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setTitle("温馨提示")
                        .setContext(Utils.isEmptySetValue(kfBean.descriptions) + Utils.isEmptySetValue(kfBean.phone))
                        .setLeft("取消")
                        .setRight("确定")
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        Utils.dismiss(mComToastDialog)
                        // The number is kept in a field because callTask takes no arguments. It is
                        // re-run by EasyPermissions after the permission is granted.
                        phone = Utils.isEmptySetValue(kfBean.phone)
                        callTask()
                    }
                })
                mComToastDialog.show()
            }
            3 -> {//跳转URL
                RouterUtils.getInstance().launchAgreen("客服", kfBean.online_service_app_url)
            }
            else -> {
                showToast(entity?.msg)
            }
        }
    }

    /**
     * The request code must be the same in this annotation and in requestPermissions below.
     */
    @AfterPermissionGranted(RC_PHONE_PERM)
    fun callTask() {
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.CALL_PHONE)) {
            PhoneUtils.callPhone(mContext, phone)
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_call_phone),
                    RC_PHONE_PERM, Manifest.permission.CALL_PHONE)
        }
    }

    override fun onFailKf(entity: BaseResponse<KfBean>?) {
        dismissDialog()
        showToast(entity?.msg)
    }

    /**
     * Failures and errors also stop the pull-to-refresh spinner and dismiss the dialog.
     */
    override fun onRefreshFail(entity: BaseResponse<*>?) {
        super.onRefreshFail(entity)
        refreshCompleted()
    }

    override fun onError(msg: String?, isToast: Boolean) {
        super<SunBaseFragment>.onError(msg, isToast)
        refreshCompleted()
    }


    @SuppressLint("SetTextI18n")
    fun initData(data: HomeMutilBean) {
        homeData.clear()
        titleBackTv.text = "Hi, ${Utils.isEmptySetValue(UserBaseManager.getUserInfo().nickname)}"

        //首页
        if (!Utils.checkListNotNull(homeGridData)) {
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home_3, R.string.home_grid_3))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home_one_icon, R.string.home_grid_one))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home_two_icon, R.string.home_grid_two))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home_ac, R.string.home_ac))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home_shrw, R.string.home_shrw))
        }
        val topBannerBean = HomeMutilBean(HomeMutilBean.HOME_DEAL, data.organization_name, data.transaction)
        homeData.add(topBannerBean)
        if (Utils.checkListNotNull(data.message)) {
            val topBannerBean = HomeMutilBean(HomeMutilBean.HOME_MSG, "", "", data.message)
            homeData.add(topBannerBean)
        }
        homeData.add(HomeMutilBean(HomeMutilBean.HOME_FUNCTION, null, homeGridData))
        if (data.todo_num > 0) {
            homeData.add(HomeMutilBean(HomeMutilBean.HOME_WAIT, data.item_num, data.todo_num))
        }
        if (Utils.checkListNotNull(data.banner)) {
            homeData.add(HomeMutilBean(HomeMutilBean.HOME_BANNER, data.banner, null))
        }
        if (Utils.checkListNotNull(data.increment)) {
            homeData.add(HomeMutilBean(HomeMutilBean.HOME_ADD_SERVICE, data.increment))
        }

        // homeData is cleared at the start of every refresh. For that reason the adapter gets the
        // result of deepCopyList, not homeData itself.
        val mData = CloneUtils.deepCopyList(homeData)
        mAdapter.setList(null)
        mAdapter.setNewData(mData)
    }

    private fun initUpgrade() {
        startHttpTask(ApiServiceManager.createApiRequestService().checkUpgrade(RequestBodyUtils.getInstance().getParams(HashMap())),
                object : ServerResponseCallBack<BaseResponse<UpgradeBean>>() {
                    override fun onSuccess(enity: BaseResponse<UpgradeBean>) {
                        if (enity.isSuccess) {
                            val data = enity.data
                            // Only is_update == 0 skips the dialog. A null data still shows it,
                            // with a null extra in the bundle.
                            if (data == null || data.is_update != 0) {
                                upgradeDialog = UpgradeDialog()
                                val bundle = Bundle()
                                bundle.putSerializable("SUN_EXTRA_ONE", data)
                                upgradeDialog?.arguments = bundle
                                // If the fragment is no longer attached to an activity, nothing is
                                // shown.
                                activity?.supportFragmentManager?.let { upgradeDialog?.showAllowingLoss(it, "upgrade") }
                            }
                        }
                    }

                    // A failed upgrade check is silent.
                    override fun onFailure(msg: String?) {
                    }
                })
    }

    private fun getMsgJs() {
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgCount(
                RequestBodyUtils.getInstance().getParams(java.util.HashMap())),
                object : ServerResponseCallBack<BaseResponse<MsgBean>>() {
                    override fun onSuccess(response: BaseResponse<MsgBean>) {
                        if (response.isSuccess) {
                            // Every subscriber to MsgBean receives this, including onMessageEvent
                            // in this fragment, which updates msgTv.
                            EventBus.getDefault().post(response.data)
                            // The prompt dialog appears only when rate_msg_count is positive.
                            if (response.data.rate_msg_count > 0) {
                                showJsDialog()
                            }
                        }
                    }

                    override fun onFailure(msg: String) {}
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MsgBean?) {
        if (event != null) {
            UnreadMsgUtils.show(msgTv, event.message_count, 4)
        }
    }

    /**
     * The left button is hidden, so "点击查看详情" is the only choice, and it opens the message page.
     */
    fun showJsDialog() {//显示提示dialog
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setTitle("温馨提示")
                .hideLeft().setRight("点击查看详情").setRightSize(14)
                .setContext(getString(R.string.dialog_js_hint))
                .build()
        mComToastDialog.setDialogDis()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                Utils.dismiss(mComToastDialog)
            }

            override fun rightListener() {
                Utils.dismiss(mComToastDialog)
                //点击查看详情
                RouterUtils.getInstance().launchMsgJs()
            }
        })
        mComToastDialog.show()
    }

    private fun refreshCompleted() {
        showCompleted()
        dismissDialog()
        // A late response can arrive after the view is gone, so the synthetic refreshLayout may be
        // null.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh()
        }
    }


    @OnClick(R.id.titleMsgTv)
    fun onMsg() {
        RouterUtils.getInstance().launchMsg()
    }

    @OnClick(R.id.titleKfTv)
    fun onKf() {
        showDialog()
        mPresenter?.getKf(HashMap())
    }

    @OnClick(R.id.moreTv)
    fun onMorePer() {
        RouterUtils.getInstance().launchHonorPerformanace()
    }

    /**
     * 初始化tab
     */
    private fun initTab() {
        // One page is set up here, and index 0 is selected below.
        homeHonourFragment = RouterUtils.getInstance().getHomeHonourFragment(2, 1) as HomeHonourFragment?
        homeHonourFragment?.let { mFragmentData.add(it) }
        titleList.add("交易额排行")

        // This local mAdapter hides the home list adapter field. The field is not changed here.
        val mAdapter = SimpleFragmentPagerAdapter(childFragmentManager, 1, mFragmentData, titleList)

        viewPager.adapter = mAdapter
        xTabLayout.setViewPager(viewPager)
        viewPager.currentItem = 0
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showLoading() {
        mLoadPage?.setStatus(LoadingStatus.STATUS_LOADING, R.drawable.ic_loading, null, true)
    }

    companion object {
        const val RC_PHONE_PERM = 100
    }
}
