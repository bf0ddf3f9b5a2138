/*
 * Declares the Retrofit endpoints for common lookups: photo OCR, multipart file upload, address
 * levels, and bank head offices and branches. Each call returns an RxJava Observable wrapping a
 * BaseResponse, and the form-encoded calls take their fields from a string map.
 */
package cn.yc.onepro.retrofit;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.yc.onepro.bean.CityBean;
import cn.yc.onepro.bean.OcrBean;
import cn.yc.onepro.bean.UploadBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiCommonService {

    /**
     * 三证ocr
     */
    @FormUrlEncoded
    @POST("getphotoinfo")
    Observable<BaseResponse<OcrBean>> getOrc(
            @FieldMap Map<String, String> params
    );

    /**
     * 文件上传
     */
    @Multipart
    @POST("file_upload")
    Observable<BaseResponse<UploadBean>> upload(@Part List<MultipartBody.Part> parts);

    /**
     * 省级选择城市
     */
    @FormUrlEncoded
    @POST("message/get_addr")
    Observable<BaseResponse<List<CityBean>>> getCity(@FieldMap Map<String, String> params);


    /**
     * 市级选择城市
     */
    @FormUrlEncoded
    @POST("message/get_addr")
    Observable<BaseResponse<List<CityBean>>> getCityTwo(@FieldMap Map<String, String> params);

    /**
     * Posts to the same message/get_addr path as getCity and getCityTwo; the three differ only in
     * name, so the level returned is set by the fields in params.
     */
    @FormUrlEncoded
    @POST("message/get_addr")
    Observable<BaseResponse<List<CityBean>>> getCityThree(@FieldMap Map<String, String> params);

    /**
     *总行
     */

    @FormUrlEncoded
    @POST("message/get_bank")
    Observable<BaseResponse<List<OcrBean>>> getZonghang(@FieldMap Map<String, String> params);

    /**
     *分行
     */

    @FormUrlEncoded
    @POST("message/get_branch")
    Observable<BaseResponse<List<OcrBean>>> getFenhang(@FieldMap Map<String, String> params);
}
