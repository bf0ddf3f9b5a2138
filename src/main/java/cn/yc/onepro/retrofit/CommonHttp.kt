package cn.yc.onepro.retrofit

import cn.yc.onepro.App

/**
 * @desc   :  网络请求 对应的 Base链接处理
 */
class CommonHttp(
) {
    /**
     * Returns the base URL held on App for image uploads. It may be null.
     */
    fun getUploadUrl(): String? {
        //根据需求  配置对应的图片 上传路径  或者服务器端 基础链接
        return App.baseImageURL

    }
}
