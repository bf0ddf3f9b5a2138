package cn.yc.onepro.moduleFq.mineMsg.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MsgJsBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class FqMsgZdPresenter @Inject constructor() :
    FqMsgZdContacts.AbPresent() {

    override fun request(params: HashMap<String, String>) {
        mPageIndex=1
        params.put("page",mPageIndex.toString())
        val apiServer = ApiServiceManager.createApiRequestService()
        val observable = apiServer.getFqMsgZd(
            RequestBodyUtils.getInstance().getParams(params)
        )
        startHttpTask(observable, object : ServerResponseCallBack<BaseResponse<List<MsgJsBean>>>() {

            override fun onSuccess(response: BaseResponse<List<MsgJsBean>>) {
                mView?.let {
                    if (response.isSuccess()) {
                        mPageIndex++
                        it.onRefreshSuccess(response)
                    } else {
                        it.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg,true)
            }
        })
    }

    override fun loadMore(params: HashMap<String, String>) {
        params.put("page",mPageIndex.toString())
        val apiServer = ApiServiceManager.createApiRequestService()
        val observable = apiServer.getFqMsgZd(
            RequestBodyUtils.getInstance().getParams(params)
        )
        startHttpTask(observable, object : ServerResponseCallBack<BaseResponse<List<MsgJsBean>>>() {

            override fun onSuccess(response: BaseResponse<List<MsgJsBean>>) {
                mView?.let {
                    if (response.isSuccess()) {
                        mPageIndex++
                        it.onLoadSuccess(response)
                    } else {
                        it.onLoadFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg,true)
            }
        })
    }
}
