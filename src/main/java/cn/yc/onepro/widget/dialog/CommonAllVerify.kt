/*
 * Runs two checks in order before a payment action: when UserBaseManager.isAuth() is false it
 * shows one dialog, when isSetPay() is false it shows another, and only when both pass it calls
 * the registered listener. Each dialog only dismisses itself. One shared instance is created
 * lazily, so callers must call build(context) before setPayDialog().
 */
package cn.yc.onepro.widget.dialog

import android.content.Context

import cn.yc.onepro.R
import cn.yc.onepro.manager.UserBaseManager

import kotlin.LazyThreadSafetyMode

/**
 * The private constructor forces every caller through the shared companion instance.
 */
class CommonAllVerify private constructor() {
    /**
     * This is kept on the shared instance between calls; when it is null, passing both checks does
     * nothing.
     */
    var mOnCallListener: OnCallListener? = null
    var mContext: Context? = null

    fun build(context: Context): CommonAllVerify {
        mContext = context
        return this
    }

    /**
     * 验证支付信息
     */
    fun setPayDialog(): CommonAllVerify {
        val isAuth = UserBaseManager.isAuth()
        if (!isAuth) {
            val dialog = ComDialog.Builder(mContext)
                    .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(mContext?.getString(R.string.dialog_auth))
                    .setTitle(mContext?.getString(R.string.dialog_title_auth))
                    .setContext(mContext?.getString(R.string.dialog_auth_one))
                    .build()
            dialog.setOnclickListener { dialog.dismiss() }
            dialog.show()
        } else {
            val isSetPay = UserBaseManager.isSetPay()
            if (!isSetPay) {
                val dialog = ComDialog.Builder(mContext)
                        .setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(mContext?.getString(R.string.dialog_set))
                        .setContext(mContext?.getString(R.string.toast_auth_no_set))
                        .build()
                dialog.setOnclickListener { dialog.dismiss() }
                dialog.show()
            } else {
                // This is reached only after both checks pass.
                mOnCallListener?.apply {
                    onPassAll()
                }
            }
        }
        return this
    }


    fun setOnCallListener(onCallListener: OnCallListener): CommonAllVerify {
        mOnCallListener = onCallListener
        return this
    }


    fun interface OnCallListener {
        fun onPassAll()
    }

    companion object {

        /**
         * SYNCHRONIZED creates the instance once, even if several threads ask for it first at the
         * same time.
         */
        val instance: CommonAllVerify by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CommonAllVerify() }

        // The callers write getInstance(); the JVM name keeps it apart from the property getter.
        @JvmName("instanceOf")
        fun getInstance(): CommonAllVerify = instance
    }
}
