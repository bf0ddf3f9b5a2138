/*
 * Shows the outcome of a batch terminal verification for one brand: a header with brand details
 * and counts, and two swipeable pages holding the successful and the failed entries. A bottom bar
 * acts on the entries selected on the success page. ARouter fills data, status and brand before
 * anything reads them. initViews builds the header, then the pages, then the bottom bar.
 * initDataBottom refreshes that bar and relies on the views that initBottom assigns.
 */
package cn.yc.onepro.module.homeTrans.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.renneno.sbaselib.utils.GlideUtils
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.renneno.sbaselib.widget.tablayout.CommonTabLayout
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
import java.util.ArrayList

import kotlin.jvm.JvmField

@Route(path = "/sun4/main/transfer/verify/tabulate")
class TabulateVerifyActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    /**
     * Route extra "data"; when null, the header gets null values and both fragments get null
     * lists.
     */
    @Autowired(name = "data")
    @JvmField
    var data: TransTabulateBean? = null

    /**
     * Kept so that the bottom bar can read its selection count (num) and its adapter. If the
     * router returns null, only the fail page is added, and the click handlers and initDataBottom
     * throw NullPointerException.
     */
    var tabulateSuccess: TransTabulateVerifySuccessFragment? = null

    /**
     * Chooses the bottom-bar action: status 0 or 2 returns the selection to the caller, and status
     * 1 opens either the action sheet or the transfer screen.
     */
    @Autowired(name = "status")
    @JvmField
    var status: Int = 0

    @Autowired(name = "KT_BRAND")
    @JvmField
    var brand: TransBrandBean? = null

    /**
     * In page order, success first and fail second; the pager titles and the tab entries both come
     * from this list.
     */
    private val mTitleList = arrayListOf("成功数据", "失败数据")

    val titleList = ArrayList<CustomTabEntity>()

    private val mFragmentData = ArrayList<Fragment>()

    override fun initInject() {
    }

    override fun getLayoutId(): Int {
        return R.layout.trans_verify_activity
    }

    override fun initViews() {
        super.initViews()
        // Must run before initData and the fragment lookups, because both read the injected
        // fields.
        ARouter.getInstance().inject(this)
        initData()
        tabulateSuccess = RouterUtils.getInstance().getTabulateSuccess(data?.success_data, brand, status) as TransTabulateVerifySuccessFragment?
        if (null != tabulateSuccess) {
            mFragmentData.add(tabulateSuccess!!)
        }
        mFragmentData.add(RouterUtils.getInstance().getTabulateFail(data?.fail_data))
        var mMagicIndicatorAdapter = SimpleFragmentPagerAdapter(supportFragmentManager, 1, mFragmentData, mTitleList)
        findViewById<ViewPager>(R.id.viewPager).adapter = mMagicIndicatorAdapter
        // Tab entries come from the same titles, so tab index n matches page n.
        mTitleList.forEach { titleList.add(TabEntity(it)) }
        findViewById<CommonTabLayout>(R.id.xTabLayout).setTabData(titleList)
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0

        // Together with the page listener below, keeps the tab strip and the pager showing the
        // same index whichever one the user moves.
        findViewById<CommonTabLayout>(R.id.xTabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                findViewById<ViewPager>(R.id.viewPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            override fun onPageSelected(p0: Int) {
                findViewById<CommonTabLayout>(R.id.xTabLayout).currentTab = p0
            }
        })
        showCompleted()
        // Runs after the pages exist, because its click handlers read tabulateSuccess.
        initBottom()
    }

    fun initData() {
        val brandInfo = data?.brand_info
        val verifyData = data?.verify_data
        // Null brand or verify info is handed to the Utils helpers, which supply the text that is
        // shown.
        GlideUtils.loadImageRound(mContext, brandInfo?.brand_logo, findViewById(R.id.drIconIv), 4)
        findViewById<TextView>(R.id.verifyNameTv).text = Utils.isEmptySetValue(brandInfo?.brand_name)
        findViewById<TextView>(R.id.drPhoneTv).text = String.format(getString(R.string.transfer_brand_stock), Utils.isEmptySetInt(brandInfo?.brand_terminal_stock))
        findViewById<TextView>(R.id.zdDebtTv).text = String.format(getString(R.string.trans_num), Utils.isEmptySetInt(verifyData?.count_number))
        findViewById<TextView>(R.id.zdUnitTv).text = String.format(getString(R.string.trans_success_num), Utils.isEmptySetInt(verifyData?.success_number))
        findViewById<TextView>(R.id.zdRecallNumTv).text = String.format(getString(R.string.trans_fail_num), Utils.isEmptySetInt(verifyData?.fail_number))
    }

    private fun initBottom() {
        var view = View.inflate(mContext, R.layout.terminal_select_bottom_layout, null)

        selectAllTv = view.findViewById(R.id.selectAllTv)
        selectNumTv = view.findViewById(R.id.selectNumTv)
        selectSureTv = view.findViewById(R.id.selectSureTv)

        findViewById<FrameLayout>(R.id.flBottom).addView(view)
        // Elvis binds tighter than ==, so a null brand or flag compares "" with "1" and falls to
        // the else branch. Example: flag "1" with status 1 gives the two-item sheet.
        if (brand?.is_show_cash_back ?: "" == "1" && status == 1) {
            selectSureTv.setText(R.string.terminal_sure)
            selectSureTv.setOnClickListener {
                // num counts the selected success entries; zero shows a prompt to select
                // terminals.
                if ((tabulateSuccess?.num ?: throw NullPointerException()) > 0) {
                    BottomSheetPop(mContext)
                            .setStyle(1)
                            .builder()
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .addSheetItem(mContext.getString(R.string.terminal_yj_set), BottomSheetPop.SheetItemColor.BLACK, TabulateCashBackSheetItemClickListener(this))
                            .addSheetItem("划拨", BottomSheetPop.SheetItemColor.BLACK, TabulateTransferSheetItemClickListener(this))
                            .show()
                } else {
                    showToast(R.string.toast_pl_select_terminal)
                }
            }
        } else {
            // For status 0 or 2 the button keeps the text from the layout.
            if (status == 1) {
                selectSureTv.setText(R.string.terminal_sure_trans)
            }
            selectSureTv.setOnClickListener {
                if ((tabulateSuccess?.num ?: throw NullPointerException()) > 0) {
                    // Status 0 and 2 return the selection to the caller instead of opening the transfer screen
                    if (status == 0 || status == 2) {
                        intentTrans()
                    } else {
                        // Status 1 without the cash-back flag: the selected list goes straight to
                        // the transfer screen.
                        RouterUtils.getInstance().launchTrans(mContext, brand, tabulateSuccess?.mAdapter?.getSelectList())
                    }
                } else {
                    showToast(R.string.toast_pl_select_terminal)
                }
            }
        }

        selectAllTv.setOnClickListener {
            // The selected state is set by initDataBottom, so tapping it clears the selection when
            // every entry is already selected and selects all otherwise.
            if (selectAllTv.isSelected) {
                tabulateSuccess?.mAdapter?.selectAllCancle()
            } else {
                tabulateSuccess?.mAdapter?.selectAll()
            }
        }
    }

    /**
     * Assigned only in initBottom; reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectAllTv: TextView
    lateinit var selectSureTv: TextView
    lateinit var selectNumTv: TextView

    internal fun intentTrans() {
        val intent = Intent()
        // The cast picks the Serializable overload of putExtra; a null adapter or list puts a null
        // extra.
        intent.putExtra("data", tabulateSuccess?.mAdapter?.getSelectList() as Serializable?)
        // The result and the finish go to mContext, so the caller receives the selection under the
        // key "data".
        mContext.setResult(Activity.RESULT_OK, intent)
        mContext.finish()
    }

    fun initDataBottom(num: Int) {
        selectNumTv.text = String.format(getString(R.string.unit_entries), Utils.isEmptySetInt(num.toString()))
        // Marks select-all when the count reaches the adapter's size: 5 of 5 gives true and 3 of 5
        // gives false. A missing fragment, adapter or data list throws instead.
        selectAllTv.isSelected = num >= tabulateSuccess?.mAdapter?.data?.size ?: throw NullPointerException()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request 121 is passed back up with RESULT_OK and closes this screen as
        // well; any other result leaves it open.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
