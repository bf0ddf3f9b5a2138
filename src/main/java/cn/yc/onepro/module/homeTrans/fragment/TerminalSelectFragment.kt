/*
 * Shows a brand's terminals as a selectable list, keeps a running count of the selection in a
 * bottom bar, and hands the chosen terminals on when the user confirms. Routing injection fills
 * brand and status first, and they decide both the confirm label and what confirm does. The
 * presenter loads pages with the same brand parameters and answers through onRefreshSuccess and
 * onLoadSuccess. The adapter reports each selection change back through onClickSelect, which
 * updates num, the count text and the select-all toggle. The confirm handlers read num to decide
 * whether anything is selected.
 */
package cn.yc.onepro.module.homeTrans.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.widget.camera.BottomSheetPop
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseRecycleFragment
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransMachinesBean
import cn.yc.onepro.module.homeTrans.adapter.SelectMachinesAdapter
import cn.yc.onepro.module.homeTrans.mvp.TransSelectContacts
import cn.yc.onepro.module.homeTrans.mvp.TransSelectPresenter
import cn.yc.onepro.module.terRecall.impl.SelectInterface
import cn.yc.onepro.utils.Utils

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.io.Serializable
import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * Opened by route path, with "KT_BRAND" and "status" supplied as route arguments.
 */
@Route(path = "/sun4/main/fr/transfer/selecter/list")
class TerminalSelectFragment : SunBaseRecycleFragment<TransSelectPresenter, SelectMachinesAdapter, TransMachinesBean>(), TransSelectContacts.IView, SelectInterface {
    @JvmField
    @Autowired(name = "KT_BRAND")
    var brand: TransBrandBean? = null

    /**
     * Status 0 or 2 makes confirm return the selection to the calling screen; any other value
     * opens the transfer screen instead.
     */
    @JvmField
    @Autowired(name = "status")
    var status = 0
    lateinit var selectAllTv: TextView
    lateinit var selectNumTv: TextView
    lateinit var selectSureTv: TextView

    override fun initInject() {

        getFragmentComponent().inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before brand and status are read below, otherwise both still hold their
        // defaults (null and 0).
        ARouter.getInstance().inject(this)
        mComTitle.visibility = View.GONE
        mRefreshLayout.setBackgroundResource(R.color.white)
        mAdapter = SelectMachinesAdapter()
        // Copies status into the brand so the adapter sees it through setBrandData; with a null
        // brand nothing is stored.
        brand?.enterStatus = status
        mAdapter?.setBrandData(brand)
        initBottom()
        init(mAdapter)
        mRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        // A row tap only toggles that row; the new count comes back through onClickSelect.
        mAdapter?.setOnItemClickListener { baseQuickAdapter, view, i -> mAdapter?.selectSingle(i) }
        mAdapter?.setSelectedListener(this)
        showLoading()
        getData()
    }

    // Number of currently selected terminals
    var num = 0
    private fun initBottom() {
        val view = View.inflate(mContext, R.layout.terminal_select_bottom_layout, null)
        selectAllTv = view.findViewById(R.id.selectAllTv)
        selectNumTv = view.findViewById(R.id.selectNumTv)

        selectSureTv = view.findViewById(R.id.selectSureTv)
        mFlBottom.addView(view)

        // The three-option sheet appears only when the brand flag is exactly "1" and status is 1;
        // every other combination gets the single-action button.
        if(brand?.is_show_cash_back == "1"&&status==1){
            selectSureTv.setText(R.string.terminal_sure)
            selectSureTv.setOnClickListener {
                if(num>0){
                    BottomSheetPop(mContext)
                        .setStyle(1)
                        .builder().setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem(mContext.getString(R.string.terminal_card_set),
                            BottomSheetPop.SheetItemColor.BLACK,
                            object : BottomSheetPop.OnSheetItemClickListener {
                                override fun onClick(i: Int) {
                                    // Both settings screens get the brand id plus the selected
                                    // terminals turned into ids by Utils.getTransId.
                                    RouterUtils.getInstance().launchCardSetting(brand?.id, Utils.getTransId(mAdapter?.getSelectList())
                                    )
                                }
                            })
                        .addSheetItem(mContext.getString(R.string.terminal_yj_set),
                            BottomSheetPop.SheetItemColor.BLACK,
                            object : BottomSheetPop.OnSheetItemClickListener {
                                override fun onClick(i: Int) {
                                    RouterUtils.getInstance().launchCashBack(brand?.id, Utils.getTransId(mAdapter?.getSelectList()))
                                }
                            })
                        .addSheetItem("划拨",
                            BottomSheetPop.SheetItemColor.BLACK,
                            object : BottomSheetPop.OnSheetItemClickListener {
                                override fun onClick(i: Int) {
                                    // This branch is only built when status is 1, so this check is
                                    // false here and the tap always opens the transfer screen.
                                    if (status == 0 || status == 2) {
                                        intentTrans()
                                    } else {
                                        RouterUtils.getInstance().launchTrans(mContext, brand, mAdapter?.getSelectList())
                                    }
                                }
                            }

                        )
                        .show()
                }
                else{
                    showToast(R.string.toast_pl_select_terminal)
                }

            }
        }
        else{
            selectSureTv.setOnClickListener {
                if(num>0){
                    if (status == 0 || status == 2) {
                        intentTrans()
                    } else {
                        RouterUtils.getInstance().launchTrans(mContext, brand, mAdapter?.getSelectList())
                    }
                }
                else{
                    showToast(R.string.toast_pl_select_terminal)
                }

            }
            // Status 0 or 2 labels the button as a selection; any other status labels it as a
            // transfer.
            if (status == 0 || status == 2){
                selectSureTv.setText(R.string.terminal_sure_select)
            }
            else{
                selectSureTv.setText(R.string.terminal_sure_trans)
            }

        }

        selectAllTv.setOnClickListener {
            // The toggle's selected state is set in onClickSelect, so a tap clears everything when
            // all rows are selected and selects all otherwise.
            if(selectAllTv.isSelected){
                mAdapter?.selectAllCancle()
            }
            else{
                mAdapter?.selectAll()
            }

        }

    }

    private fun intentTrans(){
        val intent = Intent()
        // The selected list travels back under the "data" key as a Serializable.
        intent.putExtra("data", mAdapter?.getSelectList() as Serializable?)
        (mContext as Activity).run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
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
     * Refresh and load-more share these parameters, so every page is queried for the same brand
     * id.
     */
    fun request(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["id"] = Utils.isEmptySetValue(brand?.id)
        return params
    }

    override fun onRefreshSuccess(entity: BaseResponse<List<TransMachinesBean>?>?) {
        super.setData(false, false, entity)
        // Clears any earlier selection so it cannot point at rows of the list that was just
        // replaced.
        mAdapter?.selectAllCancle()
    }

    override fun onLoadSuccess(entity: BaseResponse<List<TransMachinesBean>?>?) {
        super.setData(true, false, entity)
    }

    override fun onClickSelect(isSelect: Boolean, num: Int) {
        this.num = num
        // The count text is built from the unit_entries format string, filled with num.
        selectNumTv.text = String.format(getString(R.string.unit_entries), Utils.isEmptySetInt(num.toString()))
        // Example: 5 rows with 5 selected gives true and 4 selected gives false; an empty list
        // with 0 selected also gives true.
        selectAllTv.isSelected  = num>=(mAdapter?.data?.size?:0)
    }
}
