/*
 * First step of the flow. It shows the current phone number and asks whether it can still receive
 * SMS codes. Answering yes marks the shared RegisterBean with type 4 and pushes the next step at
 * position 1. Answering no first requires the user to be authenticated and to have a bank card
 * bound, then marks type 5 and pushes a different next step. If either check fails, it shows a
 * two-button dialog that can launch the missing authentication or bank-card screen instead.
 */
package cn.yc.onepro.module.mineChPhone.fragment

import android.widget.TextView

import butterknife.OnClick

import cn.renneno.sbaselib.base.BaseDialog
import cn.renneno.sbaselib.utils.ScreenTools
import cn.renneno.sbaselib.utils.TextUtils
import cn.renneno.sbaselib.utils.Utils
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.RegisterBean
import cn.yc.onepro.manager.UserBaseManager
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.widget.dialog.ComDialog

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

@Route(path = "/sun4/mine/change/phone/fr/one")
class ChangePhoOneFragment : BaseChangePhoneFragment() {
    /**
     * ARouter fills this from the "data" extra during initViews. It stays null if nothing was
     * passed, and the click handlers then forward null to the next step.
     */
    @Autowired(name = "data")
    @JvmField
    var register: RegisterBean? = null
    override fun getLayoutId(): Int {
        return R.layout.change_pho_one_fragment
    }

    override fun initInject() {
        fragmentComponent.inject(this)
    }

    override fun initViews() {
        super.initViews()
        // Must run before any click handler reads register.
        ARouter.getInstance().inject(this)
        val descTv = view!!.findViewById<TextView>(R.id.descTv)
        // Builds one line from three parts, with the current phone number drawn in the highlight
        // color between two normal-colored texts.
        descTv.text = TextUtils.setThreeColors("请确认此手机号码",
                resources.getColor(R.color.color_212121), UserManager.getPhone(),
                resources.getColor(R.color.color_4e7bf5), "是否可以正常 接收短信验证码？",
                resources.getColor(R.color.color_212121),
                ScreenTools.dip2px(mContext, 14f)
        )
    }

    @OnClick(R.id.onNonReceive)
    fun oNonReceive() {
        // Authentication is checked before the bank card, so an unauthenticated user only ever
        // sees the authentication dialog.
        if (UserBaseManager.isAuth()) {
            if (UserBaseManager.isBindBand()) {
                if (register != null) {
                    register!!.type = 5
                }
                // Position 1 because this step sits at index 0. If the user went back,
                // backFragment freed index 1, so the new step lands there again.
                setNextFragment(1, RouterUtils.getInstance().getChangePhoThree(register))
            } else {
                // A new dialog replaces the stored one on every tap. The listeners below dismiss
                // whichever one is stored at that moment.
                mComToastDialog = ComDialog.Builder(mContext).setStatus(ComDialog.DIALOG_STYTLE_TWO)
                        .setRight(getString(R.string.dialog_bind))
                        .setTitle(getString(R.string.dialog_title_bank))
                        .setContext(getString(R.string.dialog_content_change_phone))
                        .build()
                mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                    // The left button only closes the dialog and leaves the user on this step.
                    override fun leftListener() {
                        Utils.dismiss(mComToastDialog)
                    }

                    override fun rightListener() {
                        // Starts bank-card binding and then closes the dialog. The user stays on
                        // this step and must tap again once bound.
                        RouterUtils.getInstance().launchBankAdd()
                        Utils.dismiss(mComToastDialog)
                    }
                })
            }
        } else {
            mComToastDialog = ComDialog.Builder(mContext).setStatus(ComDialog.DIALOG_STYTLE_TWO)
                    .setRight(getString(R.string.dialog_auth))
                    .setTitle(getString(R.string.dialog_title_auth))
                    .setContext(getString(R.string.dialog_auth_one))
                    .build()
            mComToastDialog.setOnclickListener(object : BaseDialog.OnclickListener {
                override fun leftListener() {
                    Utils.dismiss(mComToastDialog)
                }

                override fun rightListener() {
                    RouterUtils.getInstance().launchAuthActivity()
                    Utils.dismiss(mComToastDialog)
                }
            })
        }
    }

    @OnClick(R.id.onReceive)
    fun onReceive() {
        if (register != null) {
            register!!.type = 4
        }
        // Same position as the "no" branch. Only the chosen fragment and the type value differ.
        setNextFragment(1, RouterUtils.getInstance().getChangePhoTWO(register))
    }
}
