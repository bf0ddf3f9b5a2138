/*
 * Declares the view callbacks and presenter operations for the market recharge screen: image
 * compression, multipart upload and a recharge request, each answered through IView.
 */
package cn.yc.onepro.module.mineWallet.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.UploadBean

import java.io.File

import okhttp3.MultipartBody

interface MarketRechargeContacts{
    interface IView : BaseMvp.BaseView<Any> {

        fun onSuccessUpload(entity: BaseResponse<UploadBean>)

        fun onFailUpload(entity: BaseResponse<UploadBean>)

        fun onSuccessCom(file: File)

        fun onFailCom(error: String)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>() {

        abstract fun upload(partLis: MutableList<MultipartBody.Part>)

        /**
         * Takes a file path; the outcome arrives later through onSuccessCom or onFailCom.
         */
        abstract fun onCompress(file: String)

        abstract fun recharge(params: java.util.HashMap<String, String>)
    }
}
