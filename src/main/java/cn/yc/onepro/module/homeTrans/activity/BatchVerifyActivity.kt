/*
 * Shows the result of a batch-transfer check: a brand header, the serial range or count, the
 * success count, and a one-page pager holding the success-terminal list fragment, with a bottom
 * bar for select-all and confirm. initViews injects the ARouter arguments, shows a loading state,
 * and builds the bottom bar at once. It posts the header and pager setup 50 ms later. The
 * bottom-bar listeners read tabulateSuccess only when tapped, so they see the fragment that the
 * delayed step creates. What confirm does depends on status and the brand's is_show_cash_back
 * flag.
 */
package cn.yc.onepro.module.homeTrans.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.renneno.sbaselib.widget.tablayout.listener.CustomTabEntity
import cn.renneno.sbaselib.widget.tablayout.listener.OnTabSelectListener
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.TabEntity
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransTabulateBean
import cn.yc.onepro.module.homeTrans.fragment.TransTabulateVerifySuccessFragment
import cn.yc.onepro.module.statistics.adapter.SimpleFragmentPagerAdapter
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.io.Serializable

import kotlin.jvm.JvmField

import kotlinx.android.synthetic.main.trans_verify_activity.*

@Route(path = "/sun4/main/transfer/verify/batch")
class BatchVerifyActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    // Filled by ARouter.inject from the "KT_BRAND" extra. It goes to the fragment factory and to
    // launchTrans, and its is_show_cash_back flag picks the confirm mode.
    @Autowired(name = "KT_BRAND")
    @JvmField
    var brand: TransBrandBean? = null

    @Autowired(name = "data")
    @JvmField
    var data: TransTabulateBean? = null

    // In the cash-back mode, 1 opens the action sheet. Otherwise 0 or 2 returns the selection as
    // this screen's result, and any other value launches the transfer route.
    @Autowired(name = "status")
    @JvmField
    var status: Int = 0

    // Assigned in initBottom from the inflated bottom layout, so they must not be touched before
    // initViews runs.
    lateinit var selectAllTv: TextView
    lateinit var selectNumTv: TextView
    lateinit var selectSureTv: TextView
    // Null until initData1 runs after the delayed post, and it stays null if the router returns
    // null. The click handlers use safe calls on it.
    internal var tabulateSuccess: TransTabulateVerifySuccessFragment? = null
    // A single title gives the pager and the tab layout exactly one page each; titleList is built
    // from it.
    private val mTitleList = arrayListOf("搜索终端列表")
    val titleList = ArrayList<CustomTabEntity>()
    private val mFragmentData: ArrayList<Fragment> = ArrayList()

    override fun initInject() {
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_verify_activity
    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        showLoading()
        // Runs on the parents view's message queue. The showCompleted call at the end of initData1
        // ends the loading state that starts just above.
        parents.postDelayed({ initData1() }, 50)
        initBottom()
    }

    private fun initData1() {
        initData()
        // The nullable cast lets a null result through. A non-null result of another type would
        // throw ClassCastException.
        tabulateSuccess = RouterUtils.getInstance().getTabulateSuccess(data?.success_data, brand, status) as TransTabulateVerifySuccessFragment?
        if (tabulateSuccess != null) mFragmentData.add(tabulateSuccess!!)
        // With this behaviour, only the page on screen is moved to the resumed state.
        val adapter = SimpleFragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, mFragmentData, mTitleList)
        viewPager.adapter = adapter
        for (title in mTitleList) {
            titleList.add(TabEntity(title))
        }
        xTabLayout.setTabData(titleList)
        xTabLayout.setIndicatorColor(mContext.resources.getColor(R.color.white))
        viewPager.setCurrentItem(0)

        // The tab listener and the page listener below mirror each other, so a tap or a swipe
        // keeps both widgets on the same index.
        xTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

            override fun onPageSelected(i: Int) {
                xTabLayout.currentTab = i
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        showCompleted()
    }

    fun initData() {
        val brandInfo = data?.brand_info
        val verifyData = data?.verify_data
        GlideUtils.loadImageRound(mContext, brandInfo?.brand_logo, drIconIv, 4)
        verifyNameTv.text = Utils.isEmptySetValue(brandInfo?.brand_name)
        drPhoneTv.text = String.format(getString(R.string.transfer_brand_stock), Utils.isEmptySetInt(brandInfo?.brand_terminal_stock))

        zdDebtTv.text = String.format(getString(R.string.trans_batch_sn), Utils.isEmptySetInt(verifyData?.start_sn))
        // Type "1" shows an end serial number (range mode). Any other value, including null data,
        // shows the transfer count instead.
        if (verifyData?.type == "1") {
            zdUnitTv.text = String.format(getString(R.string.trans_batch_sn_end), Utils.isEmptySetInt(verifyData?.end_sn))
        } else {
            zdUnitTv.text = String.format(getString(R.string.trans_batch_num), Utils.isEmptySetInt(verifyData?.transfer_num))
        }
        zdRecallNumTv.text = String.format(getString(R.string.trans_result_num), Utils.isEmptySetInt(verifyData?.success_num))
    }

    private fun initBottom() {
        val view = View.inflate(mContext, R.layout.terminal_select_bottom_layout, null)
        selectAllTv = view.findViewById(R.id.selectAllTv)
        selectNumTv = view.findViewById(R.id.selectNumTv)
        selectSureTv = view.findViewById(R.id.selectSureTv)
        flBottom.addView(view)

        // Both conditions are needed: cash-back display must be "1" and status must be 1 before
        // the confirm button opens the action sheet.
        if (brand?.is_show_cash_back == "1" && status == 1) {
            selectSureTv.setText(R.string.terminal_sure)
            selectSureTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // A null fragment counts as 0 selected, so the tap only shows the "select a
                    // terminal" toast.
                    val select = tabulateSuccess?.num ?: 0
                    if (select > 0) {
                        BottomSheetPop(mContext)
                                .setStyle(1)
                                .builder()
                                .setCancelable(true)
                                .setCanceledOnTouchOutside(true)
                                .addSheetItem(mContext.getString(R.string.terminal_yj_set),
                                        BottomSheetPop.SheetItemColor.BLACK,
                                        SheetItemClickListener(this@BatchVerifyActivity))
                                .addSheetItem("划拨", BottomSheetPop.SheetItemColor.BLACK,
                                        TransferSheetItemClickListener(this@BatchVerifyActivity))
                                .show()
                    } else {
                        showToast(R.string.toast_pl_select_terminal)
                    }
                }
            })
        } else {
            if (status == 1) {
                selectSureTv.setText(R.string.terminal_sure_trans)
            }
            selectSureTv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    val select = tabulateSuccess?.num ?: 0
                    if (select > 0) {
                        // Status 0 or 2 hands the selection back to the caller. Any other status
                        // starts the transfer flow with the selected items.
                        if (status == 0 || status == 2) {
                            intentTrans()
                        } else {
                            RouterUtils.getInstance().launchTrans(mContext, brand, tabulateSuccess?.mAdapter?.getSelectList())
                        }
                    } else {
                        showToast(R.string.toast_pl_select_terminal)
                    }
                }
            })
        }
        selectAllTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The selected state set in initDataBottom decides which way the toggle goes. Full
                // selection cancels all; otherwise it selects all.
                if (selectAllTv.isSelected) {
                    tabulateSuccess?.mAdapter?.selectAllCancle()
                } else {
                    tabulateSuccess?.mAdapter?.selectAll()
                }
            }
        })
    }

    internal fun intentTrans() {
        val intent = Intent()
        // getSelectList is cast to Serializable so it can go in the "data" extra. If the fragment
        // or adapter is missing, the extra is null.
        intent.putExtra("data", tabulateSuccess?.mAdapter?.getSelectList() as Serializable?)
        mContext.setResult(Activity.RESULT_OK, intent)
        mContext.finish()
    }

    fun initDataBottom(num: Int) {
        // Shows the given count in the unit_entries format.
        selectNumTv.text = String.format(getString(R.string.unit_entries), Utils.isEmptySetInt(num.toString()))
        // Needs the fragment and its adapter to exist, because of the !!. For example, 5 selected
        // out of 5 rows marks select-all, so the next tap cancels all.
        selectAllTv.setSelected(num >= tabulateSuccess?.mAdapter?.data!!.size)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // With request code 121 and RESULT_OK, the OK result is passed back to this screen's
            // own caller and the screen closes. Any other result code leaves it open.
            121 -> {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
