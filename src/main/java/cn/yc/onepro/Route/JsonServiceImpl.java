/*
 * Provides ARouter's JSON serialization service, registered at "/service/json" and backed by Gson.
 * ARouter calls init to create the Gson instance. Every conversion method first calls checkJson,
 * so it still works if init has not run.
 */
package cn.yc.onepro.Route;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 *  * @ClassName:     JsonServiceImpl.java
 */
@Route(path = "/service/json")
public class JsonServiceImpl implements SerializationService {

    private Gson mGson;

    //注册一个json转换器,这里使用谷歌的gson
    //实例化对象
    @Override
    public void init(Context context) {
        mGson = new Gson();
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        checkJson();
        //fromJson json转成对象
        return mGson.fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        checkJson();
        return mGson.toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        checkJson();
        return mGson.fromJson(input, clazz);
    }

    //为空对象再实例化，gson
    public void checkJson() {
        if (mGson == null) {
            mGson = new Gson();
        }
    }
}
