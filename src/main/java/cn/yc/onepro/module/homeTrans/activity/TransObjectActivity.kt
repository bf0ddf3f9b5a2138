/*
 * Lists team members so one can be picked as a transfer target, with paging handled by the
 * recycler base class. Tapping a member stores it in teamListBean and asks the presenter to verify
 * that user for the brand. The verification result is checked flag by flag, and the first failing
 * flag stops the flow with either a toast or a dialog that leads to a set-up screen. If every flag
 * passes, the member goes back to the caller as the "data" extra with RESULT_OK. Any OK result
 * from a screen opened here is passed straight on, and then this screen closes.
 */
package cn.yc.onepro.module.homeTrans.activity

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.TeamBean
import cn.yc.onepro.bean.TeamDebtBean
import cn.yc.onepro.bean.TeamDetailBean
import cn.yc.onepro.module.homeTrans.adapter.TransObjectAdapter
import cn.yc.onepro.module.homeTrans.mvp.TransObjectContacts
import cn.yc.onepro.module.homeTrans.mvp.TransObjectPresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.HashMap

/**
 *   选择对象界面
 */
@Route(path = "/sun4/main/transfer/object")
class TransObjectActivity : SunBaseRecycleActivity<TransObjectPresenter, TransObjectAdapter, TeamDetailBean>(),TransObjectContacts.IView {


    /**
     * Injected in initViews; sent with the search screen, the verification request and each set-up
     * screen.
     */
    @Autowired(name = "id")
    @JvmField
    var brandId :String?=null

    @Autowired(name = "name")
    @JvmField
    var brandName :String?=null

    /**
     * Holds the last tapped member between the verify request and its response; a later tap
     * overwrites it, so the result and the dialog routes use the latest selection.
     */
    private var teamListBean : TeamDetailBean? = null
    override fun initInject() {
        activityComponent.inject(this@TransObjectActivity)
    }

    override fun initViews() {
        super.initViews()
        //Router
        ARouter.getInstance().inject(this@TransObjectActivity)

        mComTitle.setTitle(R.string.title_trans_object)
        mComTitle.setRightIv(R.drawable.ic_search_trans)

        mComTitle.rightIv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                RouterUtils.getInstance().launchTransObjectSearch(mContext,brandId,brandName)
            }
        })

        // The adapter and layout manager are created only once, on the first initViews when no
        // adapter exists.
        if (mAdapter == null){
            mAdapter = TransObjectAdapter()
            init(mAdapter)
            mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            mRecyclerView.setBackgroundColor(mContext.resources.getColor(R.color.white))
        }


        mAdapter.setOnItemClickListener(object : OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                showDialog()
                // Saved before the request goes out, because verifyUser and the dialog routes read
                // it after the response returns.
                teamListBean = mAdapter.data[position]
                val map = HashMap<String,String>()
                // isEmptySetValue keeps null ids out of the request map.
                map["brand_id"] = Utils.isEmptySetValue(brandId)
                map["user_id"] = Utils.isEmptySetValue(teamListBean?.id)
                mPresenter?.verifyUser(map)
            }
        })


        // Loads the first page as soon as the views are ready.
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
     * No parameters are added, so the first page and every later page send the same empty map.
     */
    private fun request(): java.util.HashMap<String, String> {
        val map = HashMap<String, String>()

        return map
    }
    /**
     * The checks run in a fixed order (auth, rate, reward, rate rise) and only the first failure
     * is reported. For example, auth_status 1, is_rate 1 and is_reward 0 shows dialog type 1,
     * which leads to the platform set-up screen. A failed auth check shows only a toast, with no
     * route.
     */
    private fun verifyUser(data: TeamDebtBean){
        if (data.auth_status == 0){
            showToast(R.string.toast_object_auth)
            return
        }
        if (data.is_rate == 0) {
            showUserToast(0,R.string.toast_object_rate)
            return
        }
        if (data.is_reward == 0) {
            showUserToast(1, R.string.toast_object_reward_card)
            return
        }
        if (data.is_rate_rise == 0) {
            showUserToast(2, R.string.toast_object_rate_up)
            return
        }

        val intent = Intent()
        // Cast to a nullable Parcelable so the extra is still set when no member was stored.
        intent.putExtra("data",teamListBean as Parcelable?)
        setResult(Activity.RESULT_OK,intent)
        finish()

    }

    /**
     * Type selects the set-up route for the stored member: 0 is the deal rate, 1 the platform and
     * 2 the new deal rate; any other value just closes the dialog.
     */
    private fun showUserToast(type: Int,title : Int) {
        mComToastDialog = ComDialog.Builder(mContext)
                .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                .setRight(getString(R.string.dialog_set_now))
                .setContext(getString(title))
                .build()
        // The left button only dismisses the dialog; the right button dismisses it and then opens
        // the route that matches the type.
        mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
            override fun leftListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)

            }

            override fun rightListener() {
                cn.renneno.sbaselib.utils.Utils.dismiss(mComToastDialog)

                when(type){
                    0 ->
                        RouterUtils.getInstance().launchTeamDealRate(teamListBean,brandId,brandName,1)
                    1 ->
                        RouterUtils.getInstance().launchTeamPlatform(teamListBean,brandId,brandName,1)
                    2 ->
                        RouterUtils.getInstance().launchTeamDealRateNew(teamListBean,brandId,brandName,1)

                    else -> { }
                }

            }

        })
        mComToastDialog.show()

    }


    /**
     * Hides the loading dialog from the item click before it checks the returned flags.
     */
    override fun onSuccess(entity: BaseResponse<TeamDebtBean>) {
        dismissDialog()
        val bean = entity.data
        verifyUser(bean)
    }

    /**
     * Shows the server's message, and the selection stays unconfirmed.
     */
    override fun onFail(entity: BaseResponse<TeamDebtBean>) {
        dismissDialog()
        showToast(entity.msg)
    }



    override fun onRefreshSuccess(entity : BaseResponse<TeamBean>?) {
        setResponse(false,entity)
    }

    override fun onLoadSuccess(entity : BaseResponse<TeamBean>?) {
        setResponse(true,entity)

    }
    /**
     * Wraps the member list in a new response for the base class's setData; a null entity or list
     * reaches setData as null data.
     */
    private fun setResponse(isLoadMore : Boolean , entity : BaseResponse<TeamBean>?){
        val response = BaseResponse<List<TeamDetailBean>>()
        response.data = entity?.data?.user_list
        setData(isLoadMore ,false, response)

    }




    /**
     * Unlike the terminal list screen, every OK result is forwarded whatever its request code, so
     * an OK result from a set-up screen also closes this picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            Activity.RESULT_OK ->{
                setResult(Activity.RESULT_OK,data)
                finish()
            }
        }
    }
}
