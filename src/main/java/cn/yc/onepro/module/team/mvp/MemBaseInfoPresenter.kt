/*
 * Handles a member's basic-info screen with three asynchronous operations: uploading multipart
 * parts, compressing an image file, and saving a map of fields. Each operation reports its outcome
 * to the attached view through callbacks. onCompress gives the compressed File to the view through
 * onSuccessCom, and upload takes parts that were built before the call. Every callback first
 * checks that the view is still attached, because an asynchronous result can arrive after the view
 * is gone.
 */
package cn.yc.onepro.module.team.mvp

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
import javax.inject.Inject
import okhttp3.MultipartBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class MemBaseInfoPresenter @Inject constructor(private val mContext: Context) : MemBaseInfoContacts.AbPresent() {

    /**
     * Uses the wap request service, not the api service. A transport failure goes to onError with
     * true. A response the server marks as not successful goes to onFailUpload with the whole
     * response, so the view can read its fields.
     */
    override fun upload(partLis: MutableList<MultipartBody.Part>) {
        startHttpTask(ApiServiceManager.createWapRequestService().upload(partLis),
                object : ServerResponseCallBack<BaseResponse<UploadBean>>() {
                    override fun onFailure(msg: String) {
                        // The view can be detached before the request finishes, so the result is
                        // dropped instead of reaching the !! dereference.
                        if (mView != null) {
                            mView!!.onError(msg, true)
                        }
                    }

                    override fun onSuccess(response: BaseResponse<UploadBean>) {
                        if (mView != null) {
                            if (response.isSuccess) {
                                mView!!.onSuccessUpload(response)
                            } else {
                                mView!!.onFailUpload(response)
                            }
                        }
                    }
                }
        )
    }

    override fun onCompress(file: String) {
        // The compressed output is written to the directory from FileUtil.getComprePath. The
        // filter returns false for an empty path or for any path ending in ".gif" in any letter
        // case, such as "A.GIF", so Luban does not compress those.
        Luban.with(mContext)
                .load(file)                                  //传人要压缩的图片文件路径
                .ignoreBy(100)                                  //设置最小压缩尺寸，单位KB，小于该数字的图片不会进压缩
                .setTargetDir(FileUtil.getComprePath(mContext))    //设置压缩后文件存储位置
                .filter { t -> !(TextUtils.isEmpty(t) || t.toLowerCase().endsWith(".gif")) }
                .setCompressListener(object : OnCompressListener {//设置回调
                    override fun onStart() {
                        // 压缩开始前调用
                    }
                    override fun onSuccess(file: File) {
                        // 压缩成功后调用
                        if (mView != null) {
                            mView!!.onSuccessCom(file)
                        }
                    }
                    // The failure is printed and logged before the view is told, so it is recorded
                    // even when no view is attached.
                    override fun onError(e: Throwable) {
                        // 当压缩过程出现问题时调用
                        e.printStackTrace()
                        LogUtils.e(e)
                        if (mView != null) {
                            // Throwable.message can be null, so the exception's toString() is
                            // passed instead and the view never gets a null message.
                            mView!!.onFailCom(e.message ?: e.toString())
                        }

                    }
                }).launch()
    }

    /**
     * The map is converted into a request body by RequestBodyUtils. The result goes to the view's
     * refresh callbacks, not to a dedicated save callback.
     */
    override fun saveMemInfo(params: HashMap<String, String>) {
        startHttpTask(
                ApiServiceManager.createApiRequestService().saveBaseInfo(
                        RequestBodyUtils.getInstance().getParams(params))
                , object : ServerResponseCallBack<BaseResponse<Any>>() {
            // A server response with isSuccess false is not treated as an error. Only onFailure, a
            // failed call, reaches onError.
            override fun onSuccess(response: BaseResponse<Any>) {
                if (mView != null) {
                    if (response.isSuccess) {
                        mView!!.onRefreshSuccess(response)
                    } else {
                        mView!!.onRefreshFail(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                if (mView != null) {
                    mView!!.onError(msg, true)
                }
            }
        })
    }
}
