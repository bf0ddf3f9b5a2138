/*
 * Loads bar data and a paged MonthDayBean list from the api request service, then forwards each
 * result to the attached view. request and loadMore share the inherited mPageIndex. request resets
 * it to 1, and every successful page advances it by one, so loadMore asks for the page after the
 * last one received. Call failures reach the view as onError with false, and responses the server
 * marks as unsuccessful go to the matching fail callback.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MonthBarBean
import cn.yc.onepro.bean.MonthDayBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import javax.inject.Inject

class MonthDayPresenter @Inject constructor() : MonthDayContacts.AbPresent() {
    override fun getMonthBar(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createApiRequestService().getMonthDayBar(
                RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MonthBarBean>>>() {

                    // Bar failures use the same onError path as the list calls, so the view cannot
                    // tell from this callback which request failed.
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }

                    override fun onSuccess(enity: BaseResponse<List<MonthBarBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                mView!!.onSuccessBar(enity)
                            } else {
                                mView!!.onFailBar(enity)
                            }
                        }
                    }
                }

        )
    }

    override fun request(params: HashMap<String, String>) {
        // Worked trace: request sends page=1, and success raises mPageIndex to 2. loadMore then
        // sends page=2, and success raises it to 3.
        mPageIndex = 1
        // Writes into the caller's map and replaces any earlier "page" value, so a map reused
        // after loadMore is reset correctly here.
        params.put("page", mPageIndex.toString())
        startHttpTask(ApiServiceManager.createApiRequestService().getMonthDay(
                RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MonthDayBean>>>() {

                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }

                    override fun onSuccess(enity: BaseResponse<List<MonthDayBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // The index advances only when a view is attached and the response
                                // succeeds. A result that arrives after the view detaches leaves
                                // the page unchanged.
                                mPageIndex++
                                mView!!.onRefreshSuccess(enity)
                            } else {
                                mView!!.onRefreshFail(enity)
                            }
                        }
                    }
                }

        )
    }

    override fun loadMore(params: HashMap<String, String>) {
        // mPageIndex is not reset here. If a loadMore fails, the index stays the same, so the next
        // loadMore asks for the same page again.
        params.put("page", mPageIndex.toString())
        startHttpTask(ApiServiceManager.createApiRequestService().getMonthDay(
                RequestBodyUtils.getInstance().getParams(params)),
                object : ServerResponseCallBack<BaseResponse<List<MonthDayBean>>>() {


                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }

                    override fun onSuccess(enity: BaseResponse<List<MonthDayBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // Advancing only on success keeps mPageIndex pointing at the next
                                // page the view has not yet received.
                                mPageIndex++
                                mView!!.onLoadSuccess(enity)
                            } else {
                                mView!!.onLoadFail(enity)
                            }
                        }
                    }
                }

        )
    }
}
