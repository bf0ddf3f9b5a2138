/*
 * Drives the home screen: a refreshable list with load-more turned off, a floating title whose
 * background changes colour while the list scrolls, and checks made at startup. initViews builds
 * the title and adapter, starts an upgrade check and a message-count request, then calls getData,
 * which asks the presenter for user and home data. onRefreshSuccess passes the home response to
 * initData, which turns it into ordered row items for HomeAdapter. The message count is also
 * posted on the default EventBus, and a positive evaluation count opens a dialog that leads to the
 * message screen.
 */
package cn.yc.onepro.module.home.fragment

import android.animation.ArgbEvaluator
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.renneno.sbaselib.utils.LogUtils
import cn.renneno.sbaselib.utils.ScreenTools
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFloatRecycleFragment
import cn.yc.onepro.bean.HomeMutilBean
import cn.yc.onepro.bean.KfBean
import cn.yc.onepro.bean.MsgBean
import cn.yc.onepro.bean.UpgradeBean
import cn.yc.onepro.module.home.adapter.HomeAdapter
import cn.yc.onepro.module.home.mvp.HomeContacts
import cn.yc.onepro.module.home.mvp.HomePresenter
import cn.yc.onepro.module.upgrade.UpgradeDialog
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import cn.yc.onepro.staticManager.AllTemManager
import cn.yc.onepro.utils.CloneUtils
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog

import org.greenrobot.eventbus.EventBus

/**
 * @declare:首页
 * @projectName: OnePro
 */
class HomeFragment : SunBaseFloatRecycleFragment<HomePresenter, HomeAdapter, HomeMutilBean>(), HomeContacts.IView {

    /**
     * Passed to HomeAdapter when initViews builds it; a later setData call changes only this
     * field.
     */
    private var data: List<HomeMutilBean> = ArrayList()
    var title: TextView? = null
    /**
     * Rebuilt from scratch on every initData call; the adapter receives a deep copy rather than
     * this list.
     */
    var homeData: ArrayList<HomeMutilBean> = ArrayList()
    /**
     * Filled only while empty, so the eight grid entries are built once and reused across
     * refreshes.
     */
    var homeGridData: ArrayList<HomeMutilBean.HomeGridBean> = ArrayList()
    var upgradeDialog: UpgradeDialog? = null


    fun setData(data: List<HomeMutilBean>) {
        this.data = data
    }
    fun getData_2(): List<HomeMutilBean> {
        return data
    }

    override fun initInject() {
        getFragmentComponent().inject(this)
    }

    /**
     * The title must exist before any scroll event recolours it, and showLoading runs before the
     * requests whose success path calls showCompleted.
     */
    override fun initViews() {
        super.initViews()
        hideTitle()
        initHeader()
        mRefreshLayout.setEnableLoadMore(false)
        mAdapter = HomeAdapter(data)
        init(mAdapter)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mRecyclerView.setBackgroundColor(mContext.resources.getColor(R.color.white))
        initUpgrade()
        showLoading()
        getMsgJs()
        getData()




        //颜色渐变
        val height = ScreenTools.dip2px(mContext, 120.0F)
        val evaluator = ArgbEvaluator()
        val startColor = ContextCompat.getColor(mContext, R.color.color_transparent)
        val endColor = ContextCompat.getColor(mContext, R.color.color_4E7BF5)
        // Shared by the scroll callbacks: tempY adds up each dy, tracking the list's offset from
        // the top since the listener was attached.
        var bgColor = 0
        var tempY = 0

        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                tempY += dy
                // Worked example: with height 360px (120dp at density 3), tempY 180 gives fraction
                // 0.5 and a colour halfway between start and end; tempY of 0 or less keeps the
                // start colour, and above 360 the end colour is used.
                bgColor = if (tempY <= 0) {
                    startColor
                } else if (tempY > height) {
                    endColor
                } else {
                    // ArgbEvaluator.evaluate returns Any, so the blended colour is cast back to
                    // Int.
                    evaluator.evaluate(tempY / height.toFloat(), startColor, endColor) as Int
                }
                title?.setBackgroundColor(bgColor)
                LogUtils.i("bgColor ====>>> " + bgColor)

                LogUtils.i("tempY ====>>> " + tempY)
                LogUtils.i("dy ====>>> " + dy)
                LogUtils.i("dx ====>>> " + dx)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })








    }

    /**
     * After the base class's own refresh work, both presenter requests are sent with empty
     * parameter maps.
     */
    override fun getData() {
        super.getData()
        AllTemManager().getMsg()
        mPresenter?.getUser(HashMap())
        mPresenter?.request(HashMap())
    }


    override fun onSuccessKf(entity: BaseResponse<KfBean>?) {
        TODO("Not yet implemented")
    }

    override fun onFailKf(entity: BaseResponse<KfBean>?) {
        TODO("Not yet implemented")
    }

    /**
     * Ends the loading and refresh indicators before rebuilding the rows from the response's data.
     */
    override fun onRefreshSuccess(entity: BaseResponse<HomeMutilBean>?) {
        showCompleted()
        refreshCompleted()
        initData(entity!!.data)
    }

    fun initData(data: HomeMutilBean) {
        homeData.clear()

        if (!Utils.checkListNotNull(homeGridData)) {
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home2, R.string.home_grid_2))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home3, R.string.home_grid_3))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home_resend_back, R.string.home_grid_9))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home5, R.string.home_grid_5))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home1, R.string.home_grid_1))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home4, R.string.home_grid_4))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home6, R.string.home_grid_6))
            homeGridData.add(HomeMutilBean.HomeGridBean(R.drawable.ic_home7, R.string.home_grid_7))
        }


        title?.text = Utils.isEmptySetValue(data.organization_name)

        //付款头部，最大的红色
        homeData.add(HomeMutilBean(HomeMutilBean.HOME_HEADER, data.organization_name, data.transaction))
        //九宫格功能组件
        homeData.add(HomeMutilBean(HomeMutilBean.HOME_FUNCTION, null as String?, homeGridData))

        if (Utils.checkListNotNull(data.banner))
            //首页广告
            homeData.add(HomeMutilBean(HomeMutilBean.HOME_BANNER, data.banner, null))

        // Only a positive count adds the row, so HomeWaitProvider is bound only with counts of at
        // least 1.
        if (data.todo_num > 0)
            //待办事项
            homeData.add(HomeMutilBean(HomeMutilBean.HOME_WAIT, data.item_num, data.todo_num))


        if (Utils.checkListNotNull(data.increment))
            //增值服务，矩阵小图一图一文字
            homeData.add(HomeMutilBean(HomeMutilBean.HOME_ADD_SERVICE, data.increment))
        if (Utils.checkListNotNull(data.glory_talent))
            //光荣榜
            homeData.add(HomeMutilBean(HomeMutilBean.HOME_HONOUR, null as HomeMutilBean.TransData?, data.glory_talent))


        // The adapter gets a deep copy, so clearing homeData on the next refresh does not touch
        // the rows on screen. setList(null) empties the adapter before the new rows are set.
        val copyList = CloneUtils.deepCopyList(homeData)
        mAdapter.setList(null)
        mAdapter.setNewData(copyList)

    }

    /**
     * Builds the floating title as a 70dp-tall, centred, white-text TextView with 20dp top
     * padding. It is added to the float layer above the list, where the scroll listener later
     * recolours its background.
     */
    private fun initHeader() {
        title = TextView(mContext)
        val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, ScreenTools.dip2px(mContext, 70.0F))
        title?.layoutParams = params
        title?.gravity = Gravity.CENTER
        title?.textSize = 23.0F
        title?.setPadding(0, ScreenTools.dip2px(mContext, 20.0F), 0, 0)
        title?.setTextColor(mContext.resources.getColor(R.color.white))
        flFloatFl.addView(title)
    }

    /**
     * On a successful response, the dialog is shown when data is null or is_update is nonzero,
     * with data passed under "SUN_EXTRA_ONE". It is shown only while the fragment has an activity,
     * and failures show nothing.
     */
    private fun initUpgrade() {
        startHttpTask(ApiServiceManager.createApiRequestService().checkUpgrade(RequestBodyUtils.getInstance().getParams(HashMap())), object : ServerResponseCallBack<BaseResponse<UpgradeBean>>() {

            override fun onSuccess(enity: BaseResponse<UpgradeBean>) {
                when (enity.isSuccess()) {
                    true -> {
                        val data = enity.data
                        if (data == null || (data != null && data.is_update != 0)) {
                            upgradeDialog = UpgradeDialog()
                            val bundle = Bundle()
                            bundle.putSerializable("SUN_EXTRA_ONE", data)
                            upgradeDialog?.arguments = bundle
                            activity?.supportFragmentManager?.let {
                                upgradeDialog?.showAllowingLoss(
                                    it,
                                    "upgrade"
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }

            override fun onFailure(msg: String?) {
            }

        })
    }

    /**
     * On success, the message data is posted to the default EventBus for any subscribers. A
     * rate_msg_count above zero also opens the dialog, while zero or a failure leaves the screen
     * unchanged.
     */
    fun getMsgJs() {
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgCount(RequestBodyUtils.getInstance().getParams(HashMap())), object : ServerResponseCallBack<BaseResponse<MsgBean>>() {
            override fun onSuccess(response: BaseResponse<MsgBean>) {
                if (response.isSuccess()) {
                    EventBus.getDefault().post(response.data)
                    if (response.data.rate_msg_count > 0) {
                        showJsDialog()

                    }

                }
            }

            override fun onFailure(msg: String) {

            }
        })
    }

    /**
     * The left button is hidden, so the right button is the visible action; it dismisses the
     * dialog and then opens the message screen through the router.
     */
    fun showJsDialog() {
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)//显示样式
                .setTitle("温馨提示")//主标题
                .hideLeft()//隐藏左
                .setRight("点击查看详情")
                .setRightSize(14)
                .setContext(getString(R.string.dialog_js_hint))
                .build()
        mComToastDialog.setDialogDis()
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog as Dialog)
            }

            override fun rightListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog as Dialog)
                RouterUtils.getInstance().launchMsgJs()
            }
        })
        mComToastDialog.show()
    }
}
