/*
 * Shows the user's bank cards and reacts to a tap according to the routed "type" extra. The list
 * is fetched again through the presenter, with an empty parameter map, each time the screen
 * resumes. In type 0 the list has an add-card footer that checks authorization, and a tap opens
 * unbinding. In type 1 the tapped card is returned to the caller. Types 2 and 3 show a verify
 * header and open bank verification, and type 3 also passes the routed phone. Each refresh saves
 * whether any card exists into the stored user info before the list is shown.
 */
package cn.yc.onepro.module.mineBank.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleActivity
import cn.yc.onepro.bean.BankListBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.mineBank.adapter.BankAdapter
import cn.yc.onepro.module.mineBank.mvp.BankListContacts
import cn.yc.onepro.module.mineBank.mvp.BankListPresenter
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * 我的银行卡
 */
@Route(path = "/sun4/mine/bank")
class BankActivity : SunBaseRecycleActivity<BankListPresenter, BankAdapter, BankListBean>(),
    BankListContacts.IView {

    /**
     * Filled by ARouter injection in initViews; it is only read in type 3 and may stay null.
     */
    @JvmField
    @Autowired(name = "phone")
    var phone: String? = null


    /**
     * Selects the screen mode; when the caller sends no "type" it stays 0, which gives the list
     * with the add-card footer.
     */
    @JvmField
    @Autowired(name = "type")
    var type: Int = 0

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Injection must run before the type checks below, or phone and type keep their defaults
        // and every caller gets the type 0 behaviour.
        ARouter.getInstance().inject(this)
        mAdapter = BankAdapter()
        init(mAdapter)
        mComTitle.setTitle(R.string.title_mine_bank)
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        // The whole list arrives in one response, so only pull-to-refresh stays enabled.
        mRefreshLayout.setEnableLoadMore(false)
        // Margins are 20dp on the left, right and bottom and half that on top; if dip2px gives 60
        // px, they are 60, 30, 60, 60.
        val padding = ScreenTools.dip2px(mContext, 20f)
        // The cast requires the RecyclerView's parent in the base layout to be a
        // SmartRefreshLayout.
        val layoutParams = mRecyclerView.layoutParams as SmartRefreshLayout.LayoutParams
        layoutParams.setMargins(padding, padding / 2, padding, padding)
        mRecyclerView.layoutParams = layoutParams
        if (type == 0) {
            val footerView = View.inflate(mContext, R.layout.bank_list_footer, null)
            mAdapter.addFooterView(footerView)
            footerView.setOnClickListener {
                // A user who is not authorized gets a dialog instead of the add-card screen.
                if (UserBaseManager.isAuth()) {
                    RouterUtils.getInstance().launchBankAdd()
                } else {
                    mComToastDialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_auth))
                        .setTitle(getString(R.string.dialog_title_auth))
                        .setContext(getString(R.string.dialog_auth_one))
                        .build()
                    mComToastDialog.setOnclickListener(
                        AuthDialogOnclickListener(
                            this
                        )
                    )
                }
            }
        } else if (type == 2 || type == 3) {
            mComTitle.setTitle(R.string.title_mine_bank_verify)
            val headerView = View.inflate(mContext, R.layout.bank_list_header, null)
            mAdapter.addHeaderView(headerView)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean: BankListBean =
                mAdapter.data[position]
            if (type == 0) {
                RouterUtils.getInstance().launchUnBind(mContext, bean)
            } else if (type == 1) {
                // In type 1 the tapped card is handed back under "SUN_EXTRA_ONE" with RESULT_OK,
                // and the screen closes.
                val intent = Intent()
                intent.putExtra("SUN_EXTRA_ONE", bean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else if (type == 2) {
                RouterUtils.getInstance().launchBankVerify(mContext, bean)
            } else if (type == 3) {
                RouterUtils.getInstance().launchBankVerify(mContext, bean, phone)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here means returning from the add, unbind or verify screens shows the current
        // cards.
        showLoading()
        getData()
    }

    override fun getData() {
        super.getData()
        mPresenter?.getBankList(HashMap())
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<BankListBean>>?) {
        val userInfo = UserBaseManager.getUserInfo()
        // The stored flag becomes 0 when checkListNotNull rejects the returned data, and 1
        // otherwise.
        if (!Utils.checkListNotNull(entity?.data)) {
            userInfo.is_bind_bank = 0
        } else {
            userInfo.is_bind_bank = 1
        }
        UserBaseManager.saveUserInfo(userInfo)
        setData(false, false, entity)
        // A footer exists only in type 0, so showCompleted runs only in that mode.
        if (mAdapter.footerLayoutCount > 0) {
            showCompleted()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for request 116 is passed on to this screen's own caller, and then this
        // screen closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 116) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

}
