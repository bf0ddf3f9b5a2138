package cn.yc.onepro.moduleFq.mineMsg.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.FqRepayDetailBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class FqZdDetailPresenter @Inject constructor() : FqZdDetailContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        val apiServer = ApiServiceManager.createApiRequestService()
        val observable = apiServer.getFqMsgZdDetail(
            RequestBodyUtils.getInstance().getParams(params)
        )
        startHttpTask(observable, object : ServerResponseCallBack<BaseResponse<FqRepayDetailBean>>() {

            override fun onSuccess(enity: BaseResponse<FqRepayDetailBean>) {
                mView?.let {
                    if (enity.isSuccess()) {
                        it.onRefreshSuccess(enity)
                    } else {
                        it.onRefreshFail(enity)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, false)
            }
        })
    }
}
