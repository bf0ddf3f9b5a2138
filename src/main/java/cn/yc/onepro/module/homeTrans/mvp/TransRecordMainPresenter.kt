/*
 * Fetches the main transaction record list in one unpaged request and hands the result to the
 * attached view. A response whose isSuccess() is true goes to onRefreshSuccess, any other parsed
 * response goes to onRefreshFail, and a transport failure goes to onError with its message.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransRecordMainBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class TransRecordMainPresenter @Inject constructor() : TransRecordMainContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        startHttpTask(
            ApiServiceManager.createApiRequestService()
                .getTransRecordMain(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<List<TransRecordMainBean>>>() {
                // Callbacks act only while mView is non-null; if the view has been cleared by
                // then, the result is dropped silently.
                override fun onSuccess(enity: BaseResponse<List<TransRecordMainBean>>) {
                    if (mView != null) {
                        if (enity.isSuccess()) {
                            mView!!.onRefreshSuccess(enity)
                        } else {
                            mView!!.onRefreshFail(enity)
                        }
                    }
                }

                override fun onFailure(msg: String) {
                    if (mView != null) {
                        mView!!.onError(msg,false)
                    }
                }


            })
    }
}
