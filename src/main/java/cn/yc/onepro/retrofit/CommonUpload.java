/*
 * Returns the image upload base URL, read from App.baseImageURL on each call.
 */
package cn.yc.onepro.retrofit;

import cn.yc.onepro.App;

public class CommonUpload {
    public static String getUploadUrl(){
        return App.baseImageURL;
    }
}
