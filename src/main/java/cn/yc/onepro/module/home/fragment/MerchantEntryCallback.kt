package cn.yc.onepro.module.home.fragment

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.renneno.sbaselib.utils.JsonUtils
import cn.renneno.sbaselib.utils.ToastUtil
import cn.yc.onepro.R
import cn.yc.onepro.Route.RouterUtils
import cn.yc.onepro.bean.ShrwBean
import cn.yc.onepro.manager.UserManager
import cn.yc.onepro.retrofit.RequestBodyUtils

/**
 * owner is kept only so its fragment can dismiss the dialog and supply a Context for toasts.
 */
internal class MerchantEntryCallback internal constructor(private val owner: HomeGridListener) : ServerResponseCallBack<BaseResponse<ShrwBean>>() {
    override fun onSuccess(response: BaseResponse<ShrwBean>) {
        // Both onSuccess and onFailure dismiss the loading dialog before doing anything else.
        owner.fragment.dismissDialog()
        if (response.isSuccess) {
            val shrwBean = response.data
            if (shrwBean != null) {
                // Only is_open == 1 opens the page. Any other value, or null data, shows
                // toast_success_no_do.
                if (shrwBean.is_open == 1) {//开通
                    // The token and the JSON headers are added after a "?". Because of that, url
                    // must not carry a query string of its own.
                    RouterUtils.getInstance().launchAgreen("商户入网", shrwBean.url + "?token=" + UserManager.getUserToken() + "&header=" + JsonUtils.toJson(RequestBodyUtils.getInstance().headers), true)
                } else {
                    ToastUtil.showToast(owner.fragment.mContext, R.string.toast_success_no_do)
                }
            } else {
                ToastUtil.showToast(owner.fragment.mContext, R.string.toast_success_no_do)
            }
        } else {
            ToastUtil.showToast(owner.fragment.mContext, response.msg)
        }
    }

    override fun onFailure(msg: String) {
        owner.fragment.dismissDialog()
        ToastUtil.showToast(owner.fragment.mContext, msg)
    }

}
