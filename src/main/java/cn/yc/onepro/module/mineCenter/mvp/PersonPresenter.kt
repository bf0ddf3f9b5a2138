/*
 * Implements PersonContacts.AbPresent: onCompress shrinks an image with Luban, upload posts
 * multipart parts, and saveUserAvatar submits a parameter map. Both HTTP calls go through
 * startHttpTask and pick the success or failure callback from response.isSuccess. Failures that
 * carry only a message are sent to onError. mContext, set in init, must be in place before
 * onCompress can build its Luban request.
 */
package cn.yc.onepro.module.mineCenter.mvp

import android.content.Context
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.renneno.sbaselib.utils.FileUtil
import cn.renneno.sbaselib.utils.LogUtils
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import java.io.File
import javax.inject.Inject
import okhttp3.MultipartBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 个人中心P层
 * */
class PersonPresenter @Inject constructor(context: Context) : PersonContacts.AbPresent() {
    init {
        mContext = context
    }


    /**
     * Uses the same upload endpoint as AuthPresenter.upload but carries no tag back to the view.
     */
    override fun upload(partLis: List<MultipartBody.Part>) {
        startHttpTask(ApiServiceManager.createWapRequestService().upload(partLis), object : ServerResponseCallBack<BaseResponse<UploadBean>>() {
            override fun onSuccess(response: BaseResponse<UploadBean>) {
                mView.let {
                    when {
                        response.isSuccess -> it?.onSuccessUpload(response)

                        else -> it?.onFailUpload(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }

        })
    }


    override fun onCompress(file: String) {
        // Files of 100 KB or less come back uncompressed, and the lambda rejects null or empty
        // paths, which are then not compressed; results land in the FileUtil.getComprePath
        // directory.
        Luban.with(mContext).load(file).ignoreBy(100).setTargetDir(FileUtil.getComprePath(mContext))
            .filter { path -> !path.isNullOrEmpty() }.setCompressListener(object : OnCompressListener {
                override fun onSuccess(file: File) {
                    mView?.onSuccessCom(file)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    LogUtils.e(e)
                    // Uses toString() when the exception has no message.
                    mView?.onFailCom(e.message ?: e.toString())
                }

                override fun onStart() {

                }
            }).launch()
    }

    override fun saveUserAvatar(params: HashMap<String, String>) {
        // Sent through createApiRequestService; the outcome goes to the inherited onRefreshSuccess
        // or onRefreshFail.
        startHttpTask(ApiServiceManager.createApiRequestService().saveUserAvatar(RequestBodyUtils.getInstance().getParams(params)), object :
            ServerResponseCallBack<BaseResponse<Any?>>() {
            override fun onSuccess(response: BaseResponse<Any?>) {
                mView.let {
                    when {
                        response.isSuccess -> it?.onRefreshSuccess(response)
                        else -> it?.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }
}
