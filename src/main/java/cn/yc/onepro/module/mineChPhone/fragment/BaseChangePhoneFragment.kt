/*
 * Base for every phone change step. It caches the host ChangePhoneActivity in initViews and
 * forwards step navigation to it. It also supplies default presenter callbacks that close the
 * loading dialog and show a toast, which subclasses override where a step needs more.
 */
package cn.yc.onepro.module.mineChPhone.fragment

import cn.renneno.sbaselib.base.BaseResponse
import cn.yc.onepro.R
import cn.yc.onepro.base.SunBaseFragment
import cn.yc.onepro.module.mineChPhone.activty.ChangePhoneActivity
import cn.yc.onepro.module.mineChPhone.mvp.ChangePhoContacts
import cn.yc.onepro.module.mineChPhone.mvp.ChangePhoPresenter

abstract class BaseChangePhoneFragment : SunBaseFragment<ChangePhoPresenter?>(), ChangePhoContacts.IView {
    var mActivity: ChangePhoneActivity? = null
    override fun initViews() {
        super.initViews()
        // The host must be a ChangePhoneActivity. setNextFragment and backFragment dereference
        // this with !!, so they only work after initViews.
        mActivity = activity as ChangePhoneActivity?
    }

    open fun setNextFragment(currPos: Int, fragment: BaseChangePhoneFragment) {
        mActivity!!.selectFragment(currPos, fragment)
    }

    override fun finishPage() {
        backFragment()
    }

    open fun backFragment() {
        mActivity!!.backFragment()
    }

    /**
     * Does nothing by default. Steps that check a code override it to move on.
     */
    override fun onSuccessCheck(entity: BaseResponse<Any>) {}
    override fun onFailCheck(entity: BaseResponse<Any>) {
        dismissDialog()
        showToast(entity.msg)
    }

    /**
     * Called once an SMS code has been sent. The success message is shared by every step.
     */
    override fun onSuccessCode(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(R.string.toast_code_success)
    }

    override fun onFailCode(enity: BaseResponse<Any>) {
        dismissDialog()
        showToast(enity.msg)
    }

    override fun onRefreshSuccess(entity: BaseResponse<Any>?) {}
}
