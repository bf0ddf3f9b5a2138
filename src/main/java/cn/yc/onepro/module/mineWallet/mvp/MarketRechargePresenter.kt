/*
 * Implements the recharge presenter in three steps. A local image path is compressed with Luban,
 * multipart parts are uploaded through the wap service, and recharge posts form parameters through
 * the api service. Each result reaches mView only if a view is attached, with the server's
 * isSuccess choosing between the success and failure callbacks and transport failures going to
 * onError with true.
 */
package cn.yc.onepro.module.mineWallet.mvp

import android.content.Context
import android.text.TextUtils

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.renneno.sbaselib.utils.FileUtil
import cn.renneno.sbaselib.utils.LogUtils
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils

import java.io.File
import java.util.Locale

import javax.inject.Inject

import okhttp3.MultipartBody

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class MarketRechargePresenter @Inject constructor(context: Context) : MarketRechargeContacts.AbPresent() {

    /**
     * mContext must be set here because onCompress passes it to Luban and to
     * FileUtil.getComprePath.
     */
    init {
        mContext = context
    }

    override fun upload(partLis: MutableList<MultipartBody.Part>) {
        startHttpTask(ApiServiceManager.createWapRequestService().upload(partLis), object: ServerResponseCallBack<BaseResponse<UploadBean>>(){
            override fun onSuccess(response: BaseResponse<UploadBean>) {
                mView?.let{
                    if(response.isSuccess) it.onSuccessUpload(response) else it.onFailUpload(response)
                }
            }
            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })

    }

    override fun onCompress(file: String) {
        Luban.with(mContext).load(file)
            .ignoreBy(100)
            .setTargetDir(FileUtil.getComprePath(mContext))
            .filter { path -> !(TextUtils.isEmpty(path) || path.toLowerCase(Locale.getDefault()).endsWith(".gif")) }
            .setCompressListener(object: OnCompressListener {
                override fun onStart() {
                }
                override fun onSuccess(file: File) {
                    mView?.onSuccessCom(file)
                }
                // The message falls back to toString() when the throwable carries none, so
                // onFailCom never receives null.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    LogUtils.e(e)
                    mView?.onFailCom(e.message ?: e.toString())
                }
            }).launch()
    }

    override fun recharge(params: java.util.HashMap<String, String>) {
        // Reports through the generic onRefreshSuccess and onRefreshFail callbacks rather than a
        // recharge-specific one.
        startHttpTask(ApiServiceManager.createApiRequestService().recharge(RequestBodyUtils.getInstance().getParams(params)), object: ServerResponseCallBack<BaseResponse<Any>>(){
            override fun onSuccess(response: BaseResponse<Any>) {
                mView?.let{
                    if(response.isSuccess) it.onRefreshSuccess(response) else it.onRefreshFail(response)
                }
            }
            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }
}
