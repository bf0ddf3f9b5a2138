/*
 * Fetches the terminal brand list page by page through getTransBrand and hands the results to the
 * attached view. request restarts at page 1 and reports through the refresh callbacks, while
 * loadMore asks for the page held in mPageIndex and reports through the load callbacks. Both
 * advance mPageIndex only on a successful response, so loadMore must follow a successful request.
 * Each callback does nothing when no view is attached.
 */
package cn.yc.onepro.module.terRecall.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.TransBrandBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import javax.inject.Inject

/**
 * Description：终端品牌列表(展示终端)
 */
class TerminalBrandPresenter @Inject constructor() : TerminalBrandContacts.AbPresent() {


    /**
     * 数据请求
     */
    override fun request(params: HashMap<String, String>) {
        mPageIndex = 1
        // This writes the page number into the caller's own map, so that map object carries it
        // into the request body.
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager
                .createApiRequestService()
                .getTransBrand(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<TransBrandBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<TransBrandBean>>) {
                        if (null != mView) {
                            if (enity.isSuccess) {
                                // After page 1 succeeds the index becomes 2, which the next
                                // loadMore sends.
                                mPageIndex++
                                mView.onRefreshSuccess(enity)
                            } else {
                                mView.onRefreshFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView) mView.onError(msg, false)
                    }

                })
    }

    /**
     * 数据加载更多请求
     */
    override fun loadMore(params: HashMap<String, String>) {
        params["page"] = mPageIndex.toString()
        startHttpTask(ApiServiceManager
                .createApiRequestService()
                .getTransBrand(RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<TransBrandBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<TransBrandBean>>) {
                        if (null != mView) {
                            if (enity.isSuccess) {
                                // Only a successful page moves the index on; after a rejected or
                                // failed load, the next loadMore repeats the same page.
                                mPageIndex++
                                mView.onLoadSuccess(enity)
                            } else {
                                mView.onLoadFail(enity)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        if (null != mView) mView.onError(msg, false)
                    }

                })


    }
}
