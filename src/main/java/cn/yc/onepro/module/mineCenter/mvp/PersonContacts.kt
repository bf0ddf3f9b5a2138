/*
 * Declares the view/presenter contract for PersonPresenter: compression, upload and avatar saving.
 * The first two have their own success/failure callbacks, and the third uses the inherited refresh
 * callbacks. Nothing tags a request, and onCompress takes a path string rather than a File.
 */
package cn.yc.onepro.module.mineCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.UploadBean
import java.io.File
import okhttp3.MultipartBody

interface PersonContacts {
    interface IView : BaseMvp.BaseView<Any> {
        fun onSuccessCom(file: File)
        fun onFailCom(error: String)
        fun onSuccessUpload(entity: BaseResponse<UploadBean>)
        fun onFailUpload(entity: BaseResponse<UploadBean>)

    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {
        abstract fun onCompress(file: String)
        abstract fun upload(partLis: List<MultipartBody.Part>)
        abstract fun saveUserAvatar(params: HashMap<String, String>)
    }
}
