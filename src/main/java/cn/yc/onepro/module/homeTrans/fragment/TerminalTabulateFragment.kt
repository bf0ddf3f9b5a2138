/*
 * Lets the user paste or type terminal serial numbers, one per line, for a brand and submits them
 * as a batch. A counter under the input tracks lines against a 1000-line cap. On start it fetches
 * the agreement of type "3" so the agreement link can open it. Saving checks the cap, sends the
 * brand id and the raw text to the presenter, and on success opens the batch result screen with
 * the returned data, brand and status.
 */
package cn.yc.onepro.module.homeTrans.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.bean.AgreementBean
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.bean.TransTabulateBean
import cn.yc.onepro.module.homeTrans.mvp.TransTabulateContacts
import cn.yc.onepro.module.homeTrans.mvp.TransTabulatePresenter
import cn.yc.onepro.utils.Utils
import cn.yc.onepro.widget.MyButton

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.HashMap

import kotlin.jvm.JvmField

/**
 * Opened by route path, with "KT_BRAND" and "status" supplied as route arguments; status is not
 * used here except to pass on after a successful check.
 */
@Route(path = "/sun4/main/fr/transfer/selecter/tabulate")
class TerminalTabulateFragment :
    SunBaseFragment<TransTabulatePresenter>(), TransTabulateContacts.IView {
    @JvmField
    @Autowired(name = "KT_BRAND")
    var brand: TransBrandBean? = null
    override fun getLayoutId(): Int {

        return R.layout.trans_select_tabulate_fragment
    }

    @JvmField
    @Autowired(name = "status")
    var status = 0
    override fun initInject() {

        getFragmentComponent().inject(this)

    }

    override fun initViews() {
        super.initViews()
        ARouter.getInstance().inject(this)
        // The save button is made clickable from the start, and input is validated only when it is
        // pressed.
        requireView().findViewById<MyButton>(R.id.transSaveBtn).setClick(true)
        val tbLine = requireView().findViewById<TextView>(R.id.tbLineTv)
        // Starts the counter at zero out of the cap before anything is typed.
        tbLine.text = Utils.isEmptySetValue("0/${maxLines}行")
        val lines = requireView().findViewById<AppCompatEditText>(R.id.transBatchStartEt)
        lines.maxLines = maxLines
        requireView().findViewById<AppCompatEditText>(R.id.transBatchStartEt).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val lines = requireView().findViewById<AppCompatEditText>(R.id.transBatchStartEt)
                // lineCount counts laid-out lines, so a long serial that wraps counts as more than
                // one line.
                val line = lines.lineCount
                val tbLine = requireView().findViewById<TextView>(R.id.tbLineTv)
                tbLine.text = Utils.isEmptySetValue("${line}/"+maxLines+"行")
            }

        })
        // The dialog stays up until onSuccessAgree or onFailAgree dismisses it.
        showDialog()
        val params = HashMap<String, String>()
        params["type"] = Utils.isEmptySetValue("3")
        mPresenter?.getAgree(params)
    }


    var agreementBean: AgreementBean? = null
    /**
     * Property initializers run when the fragment is constructed, so this is already 1000 by the
     * time initViews reads it.
     */
    val maxLines = 1000

    @OnClick(R.id.agreenTv)
    fun agreen() {
        // Does nothing until the agreement has loaded; after a failed load it stays null and the
        // link does nothing.
        if (agreementBean != null) {
            RouterUtils.getInstance().launchAgreen(agreementBean?.title, agreementBean?.content)
        }
    }

    @OnClick(R.id.transSaveBtn)
    fun onCheckSn() {
        showDialog()
        val lines = requireView().findViewById<AppCompatEditText>(R.id.transBatchStartEt)
        // Example: 1001 lines are rejected here with a toast and no request; exactly 1000 lines
        // are sent.
        if(lines.lineCount>maxLines){
            // The dialog was shown before the check, so this early exit must dismiss it.
            dismissDialog()
            showToast(R.string.toast_pl_select_maxlines)
            return
        }
        val params = HashMap<String, String>()
        params["id"] = Utils.isEmptySetValue(brand?.id)
        // The whole text goes as one "sn" value, line breaks included, with no splitting on this
        // side.
        params["sn"] = Utils.isEmptySetValue(
            requireView().findViewById<AppCompatEditText>(R.id.transBatchStartEt).text.toString()
        )
        mPresenter?.request(params)
    }

    override fun onSuccessAgree(entity: BaseResponse<AgreementBean>) {
        dismissDialog()
        // Kept for the agreement link; a response with no data leaves it null.
        agreementBean = entity.data

    }

    override fun onFailAgree(entity: BaseResponse<AgreementBean>) {
        dismissDialog()
    }

    override fun onRefreshSuccess(entity: BaseResponse<TransTabulateBean?>?) {
        dismissDialog()
        // Passes the checked result on together with the brand and status this screen was opened
        // with.
        RouterUtils.getInstance().launchTransTabulate(mContext, entity?.data, brand, status)
    }
}
