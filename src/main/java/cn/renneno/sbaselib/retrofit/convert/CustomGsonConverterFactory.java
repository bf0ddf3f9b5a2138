/*
 * Gives Retrofit a converter that reads the whole body as a string and parses it with Gson into
 * the declared type. When parsing fails, the same string is read again as a plain JSON tree. A
 * failure envelope, whose code is not CODE_SUCCESS, is then parsed again without its data field.
 * Anything else rethrows the original error.
 */
package cn.renneno.sbaselib.retrofit.convert;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import cn.renneno.sbaselib.base.BaseResponse;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson 解析返回数据。失败返回的 data 常与成功时的类型不同（如 "" 或 []），
 * 这时只保留 code 和 msg，让页面按失败处理而不是按解析异常处理。
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private CustomGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CustomGsonConverterFactory create() {
        return new CustomGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseConverter<>(gson.getAdapter(TypeToken.get(type)));
    }

    private static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final TypeAdapter<T> adapter;

        ResponseConverter(TypeAdapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String json;
            try {
                // The body can be consumed only once and may have to be parsed twice, so it is
                // read into a string once and closed here.
                json = value.string();
            } finally {
                value.close();
            }
            try {
                return adapter.fromJson(json);
            } catch (JsonParseException e) {
                JsonElement element = JsonParser.parseString(json);
                // Only a failure envelope loses its data; a success whose data does not parse is
                // still an error.
                if (!element.isJsonObject() || !element.getAsJsonObject().has("code")
                        || element.getAsJsonObject().get("code").getAsInt() == BaseResponse.CODE_SUCCESS) {
                    // The JSON is not an object, has no code, or carries the success code, so the
                    // parse error is genuine and is thrown on.
                    throw e;
                }
                JsonObject envelope = element.getAsJsonObject();
                envelope.remove("data");
                // Example: {"code":400001,"msg":"手机号错误","data":""} for a type whose data is an
                // object fails the first parse. This second parse then gives code 400001 with its
                // msg and data null.
                return adapter.fromJsonTree(envelope);
            }
        }
    }
}
