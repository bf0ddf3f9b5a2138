/*
 * Runs the three change-phone network calls and routes each result back to the view. Every call
 * turns its map into a request body with `RequestBodyUtils`, starts it with `startHttpTask` and
 * sends the result to one of three places: a response with `isSuccess` goes to the success
 * callback, a response without it goes to the failure callback, and a transport failure goes to
 * `onError(msg, true)`. When `mView` is null, the result is dropped.
 */
package cn.yc.onepro.module.mineChPhone.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import java.util.HashMap
import javax.inject.Inject

class ChangePhoPresenter @Inject
 constructor() : ChangePhoContacts.AbPresent(){


   // Results go to `onSuccessCode` or `onFailCode`; the fragment calls this right after starting
   // its countdown.
   override fun sendCode(params: HashMap<String, String>) {
      startHttpTask(
         ApiServiceManager.createApiRequestService().getCode(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
               override fun onSuccess(enity: BaseResponse<Any>) {
                  // If the view has detached before the response arrives, nothing is delivered.
                  if (mView != null) {
                     if (enity.isSuccess) {

                        mView?.onSuccessCode(enity)
                     } else {

                        mView?.onFailCode(enity)
                     }
                  }

               }

               override fun onFailure(msg: String) {
                  if (mView != null) {
                     // Reached when the request itself fails, unlike a server reply that reports
                     // failure through `isSuccess`.
                     mView.onError(msg, true)

                  }
               }
            })
   }

   // A successful check makes the fragment move on to the next step.
   override fun checkCode(params: HashMap<String, String>) {
      startHttpTask(
         ApiServiceManager.createApiRequestService().checkCode(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
               override fun onSuccess(response: BaseResponse<Any>) {
                  if (mView != null) {
                     if (response.isSuccess) {
                        mView?.onSuccessCheck (response)

                     } else {
                        mView?.onFailCheck(response)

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

   // Reports through `onRefreshSuccess` and `onRefreshFail`, because `IView` declares no
   // change-phone callbacks.
   override fun changePhone(params: HashMap<String, String>) {
      startHttpTask(
         ApiServiceManager.createApiRequestService().changePhone(RequestBodyUtils.getInstance().getParams(params)),
            object : ServerResponseCallBack<BaseResponse<Any>>() {
               override fun onSuccess(response: BaseResponse<Any>) {
                  if (mView != null) {
                     if (response.isSuccess) {
                        mView?.onRefreshSuccess(response)

                     } else {
                        mView?.onRefreshFail(response)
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
