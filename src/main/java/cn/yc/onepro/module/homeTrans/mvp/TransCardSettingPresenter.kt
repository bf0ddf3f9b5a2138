/*
 * Implements the card-setting contract with two requests of the same shape. request reads settings
 * from getCardSetting and reports through onRefreshSuccess or onRefreshFail. update posts to
 * updateCardSetting and reports through onSuccessUpdate or onFailUpdate. Both build the request
 * body from the params map with RequestBodyUtils and hand the call to startHttpTask. A transport
 * failure from either one goes to onError with its message.
 */
package cn.yc.onepro.module.homeTrans.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransCashBackBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

class TransCardSettingPresenter @Inject constructor() : TransCardSettingContacts.AbPresent() {
    override fun request(params: HashMap<String, String>) {

        startHttpTask(ApiServiceManager.createApiRequestService().getCardSetting(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<TransCashBackBean>>() {
                    override fun onSuccess(enity: BaseResponse<TransCashBackBean>) {
                        // Without braces, this check governs the whole if/else below, so a
                        // detached view skips both branches.
                        if (mView != null)
                            if (enity.isSuccess) {
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, true)
                        }
                    }
                })

    }

    override fun update(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService()
                        .updateCardSetting(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<Any>>() {
                    override fun onSuccess(enity: BaseResponse<Any>) {
                        if (mView != null) {
                            // isSuccess chooses between the two update callbacks. A false flag
                            // goes to onFailUpdate, while onError is left to onFailure.
                            if (enity.isSuccess) {
                                mView.onSuccessUpdate(enity)
                            } else {
                                mView.onFailUpdate(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView.onError(msg, true)
                        }
                    }
                })
    }
}
