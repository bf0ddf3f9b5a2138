/*
 * Declares the personal-info contract: a presenter that saves member info, compresses an image
 * path and uploads a batch of multipart parts, and a view with success and failure callbacks for
 * compression (a File or an error string) and upload (an UploadBean response).
 */
package cn.yc.onepro.module.team.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.UploadBean

import java.io.File
import java.util.HashMap

import okhttp3.MultipartBody

/**
 * 描述:个人中心
 */
interface MemBaseInfoContacts {

    interface IView : BaseMvp.BaseView<Any>{
        /**压缩成功*/
        fun onSuccessCom(file: File)
        /**压缩失败*/
        fun onFailCom(error: String)
        /**批量上传成功*/
        fun onSuccessUpload(entity: BaseResponse<UploadBean>)
        /**批量上传失败*/
        fun onFailUpload(entity: BaseResponse<UploadBean>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>(){
        /**保存个人信息*/
        abstract fun saveMemInfo(params: HashMap<String, String>)
        /**压缩图片*/
        abstract fun onCompress(file: String)
        /**批量上传图片*/
        abstract fun upload(partLis: MutableList<MultipartBody.Part>)
    }

}
