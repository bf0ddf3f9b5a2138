/*
 * Sends message requests through BaseManager.startHttpTask: getMsg fetches the message count and
 * broadcasts it on the default EventBus, and readCount reports one item as read. Both requests run
 * on the io scheduler and are tracked, so dispos can cancel them.
 */
package cn.yc.onepro.staticManager

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.bean.MsgBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import cn.yc.onepro.utils.Utils

import org.greenrobot.eventbus.EventBus

class AllTemManager : BaseManager() {
    class AllTemManager_2 private constructor() {

        companion object {
            /**
             * Built once, on first access, under a lock, and shared afterwards; the private
             * constructor leaves this as the only way to obtain one.
             */
            val instance: AllTemManager_2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AllTemManager_2() }
        }
    }

    fun getMsg() {
        startHttpTask(ApiServiceManager.createApiRequestService().getMsgCount(RequestBodyUtils.getInstance().getParams(HashMap<String, String>())),
                object : ServerResponseCallBack<BaseResponse<MsgBean>>() {


                    override fun onSuccess(response: BaseResponse<MsgBean>) {
                        // Only successful responses reach subscribers, which receive the MsgBean
                        // payload; failures are dropped silently.
                        if (response.isSuccess()) {
                            EventBus.getDefault().post(response.getData());
                        }
                    }

                    override fun onFailure(msg: String) {
                    }

                })
    }

    /**
     * 已读 条数
     */
    fun readCount(id: String) {

        var map = HashMap<String, String>()

        map.put("id", Utils.isEmptySetValue(id))

        // Responses to this request are ignored either way, so the caller gets no feedback on
        // success or failure.
        startHttpTask(ApiServiceManager.createApiRequestService().businessSchoolRead(RequestBodyUtils.getInstance().getParams(map)),
                object : ServerResponseCallBack<BaseResponse<Any?>>() {

                    override fun onFailure(msg: String) {
                    }

                    override fun onSuccess(response: BaseResponse<Any?>) {
                    }

                })
    }
}
