/*
 * Pages through transaction records from getDealRateRecord using the inherited mPageIndex.
 * getRecordList restarts at page 1 and reports through the refresh callbacks; getLoadRecordList
 * sends the stored index and reports through the load callbacks. Each writes the page into the
 * caller's map under "page" before the request body is built.
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.DealRateRecordBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.util.HashMap

import javax.inject.Inject

/**
 * 描述:交易记录
 */
class DealRateRecordPresenter @Inject constructor() : DealRateRecordContacts.AbPresent(){
    override fun getRecordList(map: HashMap<String, String>) {
        mPageIndex=1
        map["page"]=mPageIndex.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().getDealRateRecord(RequestBodyUtils.getInstance().getParams(map)),
                object : ServerResponseCallBack<BaseResponse<List<DealRateRecordBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<DealRateRecordBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // Set to a fixed 2 rather than incremented, so after a first-page
                                // success the next load-more asks for page 2, whatever mPageIndex
                                // held before.
                                mPageIndex=2
                                mView!!.onRefreshSuccess(enity)
                            } else {
                                mView!!.onRefreshFail(enity)
                            }
                        }
                    }
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }
                })
    }

    override fun getLoadRecordList( map: HashMap<String, String>) {
        // No reset, so this continues from where the last success left off.
        map["page"]=mPageIndex.toString()

        startHttpTask(ApiServiceManager.createApiRequestService().getDealRateRecord(RequestBodyUtils.getInstance().getParams(map)),
                object : ServerResponseCallBack<BaseResponse<List<DealRateRecordBean>>>() {
                    override fun onSuccess(enity: BaseResponse<List<DealRateRecordBean>>) {
                        if (mView != null) {
                            if (enity.isSuccess) {
                                // Advanced only on success: after page 2 loads the index becomes
                                // 3, while a failed load keeps it so the same page is requested on
                                // the next call.
                                mPageIndex++
                                mView!!.onLoadSuccess(enity)
                            } else {
                                mView!!.onLoadFail(enity)
                            }
                        }
                    }
                    override fun onFailure(msg: String) {
                        if (mView != null) {
                            mView!!.onError(msg, false)
                        }
                    }
                })
    }
}
