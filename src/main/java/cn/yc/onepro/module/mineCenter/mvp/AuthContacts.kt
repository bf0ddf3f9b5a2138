/*
 * Declares the view/presenter contract that AuthPresenter implements: AbPresent methods start
 * image compression, a multipart upload, the auth submission and five list lookups, and IView
 * receives each result. Every lookup, the upload and the compression have their own
 * success/failure callback pair, while auth reports through the refresh callbacks inherited from
 * BaseView. The isFont and type arguments come back unchanged on the matching success callbacks,
 * so the view can match a reply to the request that caused it.
 */
package cn.yc.onepro.module.mineCenter.mvp

import cn.renneno.sbaselib.base.BaseResponse
import cn.renneno.sbaselib.mvp.BaseMvp
import cn.yc.onepro.bean.CityBean
import cn.yc.onepro.bean.OcrBean
import cn.yc.onepro.bean.UploadBean
import java.io.File
import okhttp3.MultipartBody

interface AuthContacts {

    interface IView : BaseMvp.BaseView<Any>{
        /**
         * Receives the compressed output file, with isFont equal to the value given to onCompress.
         */
        abstract fun onSuccessCom(file: File, isFont: Int)
        abstract fun onFailCom(error: String)
        abstract fun onSuccessUpload(entity: BaseResponse<UploadBean>, isFont: Int)
        abstract fun onFailUpload(entity: BaseResponse<UploadBean>)

        /**
         * type echoes the getCity argument, but the failure callback gets no type.
         */
        abstract fun onSuccessCity(entity: BaseResponse<List<CityBean?>>,type: Int)
        abstract fun onFailCity(entity: BaseResponse<List<CityBean?>>)

        abstract fun onSuccessCityTwo(entity: BaseResponse<List<CityBean?>>)
        abstract fun onFailCityTwo(entity: BaseResponse<List<CityBean?>>)

        abstract fun onSuccessCityThree(entity: BaseResponse<List<CityBean?>>)
        abstract fun onFailCityThree(entity: BaseResponse<List<CityBean?>>)

        abstract fun onSuccessZonghang(entity: BaseResponse<List<OcrBean?>>)
        abstract fun onFailZonghang(entity: BaseResponse<List<OcrBean?>>)

        abstract fun onSuccessFenhang(entity: BaseResponse<List<OcrBean?>>)
        abstract fun onFailFenhang(entity: BaseResponse<List<OcrBean?>>)
    }

    abstract class AbPresent : BaseMvp.RxPresenter<IView>(){
        abstract fun onCompress(file: File, isFont: Int)
        abstract fun upload(partLis: List<MultipartBody.Part>, isFont: Int)
        abstract fun auth(params: HashMap<String, String>)
        abstract fun getCity(params: HashMap<String,String>, type: Int)
        abstract fun getCityTwo(params: HashMap<String,String>)
        abstract fun getCityThree(params: HashMap<String,String>)
        abstract fun getZonghang(params: HashMap<String,String>)
        abstract fun getFenhang(params: HashMap<String,String>)

    }
}
