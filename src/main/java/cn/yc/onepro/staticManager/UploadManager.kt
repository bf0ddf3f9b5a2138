/*
 * Sends images and OCR requests to the server through BaseManager's startHttpTask and turns each
 * reply into calls on a callback supplied by the caller. onCompress is the entry point for image
 * files. It rejects an empty path, then either compresses the image with Luban and uploads the
 * result, or uploads the original file as it is. upload builds a multipart form holding a path
 * field and the file. The two OCR methods each build a string map and differ only in service and
 * key names. setContext must be called before compressing, because Luban and the target directory
 * both read mContext.
 */
package cn.yc.onepro.staticManager

import android.content.Context
import android.text.TextUtils
import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.retrofit.ServerResponseCallBack
import cn.renneno.sbaselib.utils.FileUtil
import cn.renneno.sbaselib.utils.LogUtils
import cn.yc.onepro.bean.OcrBean
import cn.yc.onepro.bean.UploadBean
import cn.yc.onepro.retrofit.ApiServiceManager
import cn.yc.onepro.retrofit.RequestBodyUtils
import cn.yc.onepro.utils.Utils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class UploadManager :BaseManager() {

    /**
     * Stays null until setContext runs, and the compression branch of onCompress passes it
     * straight to Luban and FileUtil.
     */
    var mContext: Context? = null

    fun setContext(context: Context) {
        this.mContext = context
    }

    fun upload(file: File, imgPath: String, uploadCallBack: UploadCallBack) {
        // The "path" field falls back to "avatar" when imgPath is empty, so upload(f, "", cb)
        // sends path=avatar.
        val builder = MultipartBody.Builder()
            .addFormDataPart("path", if (TextUtils.isEmpty(imgPath)) "avatar" else imgPath)
            .setType(MultipartBody.FORM)
        // The part is labelled image/jpg whatever the file's real format is.
        val body = RequestBody.create(MediaType.parse("image/jpg"), file)
        builder.addFormDataPart("file", file.name, body)
        // Only the list of built parts is handed to the service call, not the MultipartBody
        // itself.
        val list = builder.build().parts()
        startHttpTask(ApiServiceManager.createWapRequestService().upload(list),
            object : ServerResponseCallBack<BaseResponse<UploadBean>>() {
                override fun onSuccess(response: BaseResponse<UploadBean>) {
                    // A reply that arrives with isSuccess false is reported through onUploadFailed
                    // using the server's msg, the same way a transport failure is reported in
                    // onFailure.
                    if (response.isSuccess) {
                        uploadCallBack.onUploadSuccess(response.data)
                    } else {
                        uploadCallBack.onUploadFailed(response.msg)
                    }
                }

                override fun onFailure(msg: String) {
                    uploadCallBack.onUploadFailed(msg)
                }
            })
    }

    /**
     * isCompress picks between Luban compression and direct upload, and imgPath is passed through
     * unchanged to upload.
     */
    fun onCompress(filePath: String, isCompress: Boolean, imgPath: String, uploadCallBack: UploadCallBack) {
        if (TextUtils.isEmpty(filePath)) {
            // An empty path fails at once with a fixed message, and no request is made.
            uploadCallBack.onUploadFailed("图片地址不存在")
            return
        }
        if (isCompress) {
            // Files under the 100 threshold given to ignoreBy are not compressed, and output is
            // written to the directory from FileUtil.getComprePath.
            Luban.with(mContext)
                .load(filePath)
                .ignoreBy(100)
                .setTargetDir(FileUtil.getComprePath(mContext))
                // only compress non-empty, non-gif paths
                .filter { path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")) }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() { }

                    // The upload starts only after Luban delivers its output file, so it runs
                    // asynchronously with respect to onCompress.
                    override fun onSuccess(file: File) {
                        upload(file, imgPath, uploadCallBack)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        LogUtils.e(e)
                        // When e.message is null, toString() passes the literal text "null" to the
                        // callback.
                        uploadCallBack.onUploadFailed(e.message.toString())
                    }
                }).launch()
        } else {
            upload(File(filePath), imgPath, uploadCallBack)
        }
    }

    interface UploadCallBack {
        fun onUploadSuccess(result: UploadBean)
        fun onUploadFailed(msg: String)
    }

    /**
     * Sends img_path and img_type through the API service, and echoes type back in onOcrSuccess so
     * a caller can tell concurrent requests apart.
     */
    fun ocr(path: String, type: Int, ocrCallBack: OcrCallBack) {
        val map = HashMap<String, String>()
        val emptySetValue = Utils.isEmptySetValue(path)
        map["img_path"] = emptySetValue
        map["img_type"] = type.toString()
        startHttpTask(ApiServiceManager.createApiRequestService().ocr(RequestBodyUtils.getInstance().getParams(map)),
            object : ServerResponseCallBack<BaseResponse<OcrBean>>() {
                override fun onSuccess(response: BaseResponse<OcrBean>) {
                    if (response.isSuccess) {
                        ocrCallBack.onOcrSuccess(response.data, type)
                    } else {
                        ocrCallBack.onOcrFailed(response.msg)
                    }
                }

                override fun onFailure(msg: String) {
                    ocrCallBack.onOcrFailed(msg)
                }
            })
    }

    /**
     * Follows the same flow as ocr but posts to the wap service under the keys image and type.
     */
    fun getOrc(path: String, type: Int, ocrCallBack: OcrCallBack) {
        val map = HashMap<String, String>()
        val emptySetValue = Utils.isEmptySetValue(path)
        map["image"] = emptySetValue
        map["type"] = type.toString()
        startHttpTask(ApiServiceManager.createWapRequestService().getOrc(RequestBodyUtils.getInstance().getParams(map)),
            object : ServerResponseCallBack<BaseResponse<OcrBean>>() {
                override fun onSuccess(response: BaseResponse<OcrBean>) {
                    if (response.isSuccess) {
                        ocrCallBack.onOcrSuccess(response.data, type)
                    } else {
                        ocrCallBack.onOcrFailed(response.msg)
                    }
                }

                override fun onFailure(msg: String) {
                    ocrCallBack.onOcrFailed(msg)
                }
            })
    }

    interface OcrCallBack {
        fun onOcrSuccess(result: OcrBean, type: Int)
        fun onOcrFailed(msg: String)
    }

    /**
     * Has only a private constructor and one lazily created instance, and SYNCHRONIZED mode makes
     * concurrent first accesses build it just once.
     */
    class UploadManager_2 private constructor() {
        companion object {
            val instance: UploadManager_2 by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
                UploadManager_2()
            }
        }
    }
}
