/*
 * Hosts a stack of payment-password fragments in contentFl and reads a routed type extra.
 * initViews injects type, copies it into mRegisterBean and picks the first fragment: getPayOne
 * when type is 0 and UserBaseManager reports a pay password is set, otherwise getPayTwo. mDatas
 * keeps the fragments in the order they were shown, and prePos holds the visible index.
 * selectFragment pushes or reveals a fragment and backFragment pops the top one. Back presses and
 * finishPage both pop, so the activity finishes only when one fragment is left.
 */
package cn.yc.onepro.module.minePay.activity

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.base.SunBaseActivity
import cn.yc.onepro.bean.RegisterBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.module.minePay.fragment.BasePayFragment

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import java.util.ArrayList

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/set/pay/set")
class PayActivity : SunBaseActivity<BaseMvp.RxPresenter<*>>() {

    @Autowired(name = "type")
    @JvmField
    var type = 0

    var mRegisterBean = RegisterBean()

    private var mFragmentManager: FragmentManager? = null

    var mDatas: MutableList<Fragment> = ArrayList()
    var prePos = -1

    override fun getLayoutId(): Int {
        return R.layout.pay_activity

    }

    override fun initInject() {

    }

    override fun initViews() {
        super.initViews()
        //注入参数
        ARouter.getInstance().inject(this)
        // This must follow the inject call, or the bean would carry the default type 0.
        mRegisterBean.type = type
        mFragmentManager = supportFragmentManager
        if (type == 0) {
            if (UserBaseManager.isSetPay()) {
                selectFragment(0, RouterUtils.getInstance().getPayOne(mRegisterBean))
            } else {
                selectFragment(0, RouterUtils.getInstance().getPayTwo(mRegisterBean))
            }
        } else {
            selectFragment(0, RouterUtils.getInstance().getPayTwo(mRegisterBean))
        }
    }

    fun selectFragment(currePos: Int, fragment: BasePayFragment) {
        // The contains check stops a fragment already in the stack from being listed twice.
        if (!mDatas.contains(fragment)) {
            mDatas.add((fragment))
        }
        val transaction = mFragmentManager!!.beginTransaction()
        if (prePos != -1) {
            transaction.hide(mDatas[prePos])
        }
        // A fragment not yet attached is added to the container, while an attached one is only
        // shown again and keeps its state.
        if (!mDatas!![currePos].isAdded) {
            transaction.add(R.id.contentFl, mDatas[currePos]!!)
        } else {
            transaction.show(mDatas[currePos]!!)
        }
        prePos = currePos
        transaction.commitAllowingStateLoss()
    }

    fun backFragment() {
        if (mDatas!!.size == 1) {
            finish()
            return
        }
        // Example: with two fragments, index 1 is removed, index 0 is shown and prePos becomes 0.
        var currePos = mDatas!!.size - 1
        prePos = currePos - 1
        val transaction = mFragmentManager!!.beginTransaction()
        transaction.remove(mDatas[currePos]!!)
        transaction.show(mDatas[prePos]!!)
        mDatas!!.removeAt(currePos)
        transaction.commitAllowingStateLoss()
    }

    override fun finishPage() {
        backFragment()
    }

    /**
     * Reports RESULT_OK to whoever started this activity before finishing, unlike the plain finish
     * in backFragment.
     */
    public fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onBackPressed() {
        backFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK the second fragment is placed at index 1, with the first hidden under it.
        if (resultCode == Activity.RESULT_OK) {
            selectFragment(1, RouterUtils.getInstance().getPayTwo(mRegisterBean))
        }
    }
}
