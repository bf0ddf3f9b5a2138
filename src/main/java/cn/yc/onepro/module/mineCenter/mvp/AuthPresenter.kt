/*
 * Implements AuthContacts.AbPresent by turning each request method into either a network call or a
 * Luban image compression, then routing the outcome to the attached view. Every HTTP method
 * converts its parameter map with RequestBodyUtils and hands the call to startHttpTask. When a
 * response arrives, response.isSuccess decides between the success and failure callbacks.
 * onFailure carries only a message, so it always goes to the shared onError. The context kept in
 * mContext is used only by onCompress.
 */
package cn.yc.onepro.module.mineCenter.mvp

import android.content.Context
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.renneno.sbaselib.utils.FileUtil
import cn.renneno.sbaselib.utils.LogUtils
import cn.yc.onepro.bean.CityBean
import cn.yc.onepro.bean.OcrBean
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import java.io.File
import javax.inject.Inject
import okhttp3.MultipartBody
import top.zibin.luban.CompressionPredicate
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * The injected context is stored in the inherited mContext, which Luban.with and
 * FileUtil.getComprePath need in onCompress.
 */
class AuthPresenter @Inject constructor(context: Context): AuthContacts.AbPresent() {
    init {
        mContext=context
    }


    /**
     * getCityTwo, getCityThree, getZonghang and getFenhang all follow getCity's pattern and differ
     * only in endpoint and callback pair; none of them carries a tag back.
     */
    override fun getCityTwo(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createWapRequestService().getCityTwo(RequestBodyUtils.getInstance().getParams(params)),object : ServerResponseCallBack<BaseResponse<List<CityBean?>>>(){
            override fun onSuccess(response: BaseResponse<List<CityBean?>>) {
                // it is the possibly null view, so a detached view gets neither callback;
                // isSuccess, not the transport, decides between onSuccessCityTwo and
                // onFailCityTwo.
                mView.let {
                    when{
                        response.isSuccess -> it?.onSuccessCityTwo(response)

                        else -> it?.onFailCityTwo(response)
                    }
                }
            }

            // Only a message is available here, so it goes to the shared onError instead of
            // onFailCityTwo.
            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }

    override fun getCityThree(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createWapRequestService().getCityThree(RequestBodyUtils.getInstance().getParams(params)),object : ServerResponseCallBack<BaseResponse<List<CityBean?>>>(){
            override fun onSuccess(response: BaseResponse<List<CityBean?>>) {
                mView.let {
                    when{
                        response.isSuccess -> it?.onSuccessCityThree(response)

                        else -> it?.onFailCityThree(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }

    /**
     * Results are lists of nullable OcrBean, so the view must expect null entries.
     */
    override fun getZonghang(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createWapRequestService().getZonghang(RequestBodyUtils.getInstance().getParams(params)),object : ServerResponseCallBack<BaseResponse<List<OcrBean?>>>(){
            override fun onSuccess(response: BaseResponse<List<OcrBean?>>) {
                mView.let {
                    when{
                        response.isSuccess -> it?.onSuccessZonghang(response)

                        else -> it?.onFailZonghang(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }

    override fun getFenhang(params: HashMap<String, String>) {
        startHttpTask(ApiServiceManager.createWapRequestService().getFenhang(RequestBodyUtils.getInstance().getParams(params)),object : ServerResponseCallBack<BaseResponse<List<OcrBean?>>>(){
            override fun onSuccess(response: BaseResponse<List<OcrBean?>>) {
                mView.let {
                    when{
                        response.isSuccess -> it?.onSuccessFenhang(response)

                        else -> it?.onFailFenhang(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }

    /**
     * Parts are sent as given through the same service as the city lookups; isFont is captured by
     * the callback and returned only with onSuccessUpload.
     */
    override fun upload(partLis: List<MultipartBody.Part>, isFont: Int) {
        startHttpTask(ApiServiceManager.createWapRequestService().upload(partLis),object : ServerResponseCallBack<BaseResponse<UploadBean>>(){
            override fun onSuccess(response: BaseResponse<UploadBean>) {
                mView.let {
                    when{
                        response.isSuccess -> it?.onSuccessUpload(response, isFont)

                        else -> it?.onFailUpload(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }

        })
    }

    /**
     * type is captured in the callback closure and passed back on success: getCity(p, 2) ends in
     * onSuccessCity(response, 2), while a failed response reaches onFailCity without it.
     */
    override fun getCity(params: HashMap<String, String>, type: Int) {
        startHttpTask(ApiServiceManager.createWapRequestService().getCity(RequestBodyUtils.getInstance().getParams(params)),object : ServerResponseCallBack<BaseResponse<List<CityBean?>>>(){
            override fun onSuccess(response: BaseResponse<List<CityBean?>>) {
                mView.let {
                    when{
                        response.isSuccess -> it?.onSuccessCity(response,type)

                        else -> it?.onFailCity(response)
                    }
                }
            }

            override fun onFailure(msg: String) {
                mView?.onError(msg, true)
            }
        })
    }

    override fun onCompress(file: File, isFont: Int) {
        // ignoreBy(100) returns files of 100 KB or less as they are, without compressing them;
        // compressed output goes to the directory from FileUtil.getComprePath.
        Luban.with(mContext).load(file).ignoreBy(100).setTargetDir(FileUtil.getComprePath(mContext))
            .filter(object : CompressionPredicate{
                override fun apply(path: String?): Boolean {
                    // A null or empty path fails the predicate, so it is not compressed.
                    return !path.isNullOrEmpty()
                }

            }).setCompressListener(object : OnCompressListener{
                override fun onSuccess(file: File) {
                    mView?.onSuccessCom(file,isFont)
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    LogUtils.e(e)
                    // Falls back to toString() when the exception has no message, so the view
                    // always gets a non-null string.
                    mView?.onFailCom(e.message ?: e.toString())
                }

                override fun onStart() {

                }
            }).launch();
    }
    override fun auth(params: HashMap<String, String>) {
        // Unlike the other calls, this one uses createApiRequestService, and its result goes
        // through the refresh callbacks inherited from BaseView rather than a dedicated pair.
        startHttpTask(ApiServiceManager.createApiRequestService().auth(RequestBodyUtils.getInstance().getParams(params)),object : ServerResponseCallBack<BaseResponse<Any>>(){
            override fun onSuccess(response: BaseResponse<Any>) {
                mView.let {
                    when{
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
