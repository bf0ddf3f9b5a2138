/*
 * Runs a step-by-step phone change flow as a stack of fragments in one container, showing one step
 * at a time. initViews routes to the first step with a shared RegisterBean, and later steps push
 * themselves through selectFragment. The back key and finishPage pop steps through backFragment.
 * mDatas holds the steps in order and prePos is the index of the visible one. The activity
 * finishes when only the first step is left or when a started activity returns RESULT_OK.
 */
package cn.yc.onepro.module.mineChPhone.activty

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.RegisterBean
import cn.yc.onepro.module.mineChPhone.fragment.BaseChangePhoneFragment

import com.alibaba.android.arouter.facade.annotation.Route

import java.util.ArrayList

@Route(path = "/sun4/mine/change/phone")
class ChangePhoneActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {
    private var mFragmentManager: FragmentManager? = null
    var mRegisterBean = RegisterBean()
    /**
     * Step stack: index 0 is the first step, and the last entry is the step on screen after a
     * push.
     */
    var mDatas: MutableList<Fragment> = ArrayList()
    /**
     * -1 means no step has been shown yet, so the first selectFragment has nothing to hide.
     */
    var prePos = -1

    override fun getLayoutId(): Int {
        return R.layout.change_phone_activity
    }

    override fun initInject() {}
    override fun initViews() {
        super.initViews()
        mFragmentManager = supportFragmentManager
        val changePhoOneFragment = RouterUtils.getInstance().getChangePhoOne(mRegisterBean)
        selectFragment(0, changePhoOneFragment)
    }

    /**
     * A fragment is appended only when it is not already in mDatas, so currePos must be the index
     * it ends up at. For example, the first call (0, one) puts it at index 0, and a later (1, two)
     * puts it at index 1.
     */
    fun selectFragment(currePos: Int, fragment: BaseChangePhoneFragment) {
        if (!mDatas.contains(fragment)) {
            mDatas.add(fragment)
        }
        val transaction = mFragmentManager!!.beginTransaction()
        if (prePos != -1) {
            // Earlier steps stay added but hidden, so their input survives when the user comes
            // back with backFragment.
            transaction.hide(mDatas[prePos])
        }
        if (!mDatas[currePos].isAdded) {
            transaction.add(R.id.contentFl, mDatas[currePos])
        } else {
            transaction.show(mDatas[currePos])
        }
        prePos = currePos
        // Allows the commit even after the activity state has been saved, at the cost that this
        // change may not be restored.
        transaction.commitAllowingStateLoss()
    }

    // Pops the last step off the stack and shows the previous one; closes the page on the first step
    fun backFragment() {
        if (mDatas.size == 1) {
            finish()
            return
        }
        val lastPos = mDatas.size - 1
        // Assumes the visible step is the last entry. Removing it makes the one before it current
        // again.
        prePos = lastPos - 1
        val transaction = mFragmentManager!!.beginTransaction()
        transaction.remove(mDatas[lastPos])
        transaction.show(mDatas[prePos])
        // mDatas is trimmed in the same call as the transaction, so a later selectFragment can
        // append a new step at the freed index.
        mDatas.removeAt(lastPos)
        transaction.commitAllowingStateLoss()
    }

    override fun finishPage() {
        backFragment()
    }

    fun close() {
        setResult(RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        backFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request that ends with RESULT_OK closes the whole flow, whatever its requestCode.
        if (resultCode == RESULT_OK) {
            finish()
        }
    }
}
