package cn.renneno.sbaselib.retrofit.convert;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公共请求头
 */
public class HttpCommonInterceptor implements Interceptor {
    private final Map<String, String> mHeaderParams = new LinkedHashMap<>();

    private HttpCommonInterceptor() {
    }

    /**
     * Headers are set, not added: a header the request already has, or one set by an interceptor
     * that ran before, takes this interceptor's value.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> entry : mHeaderParams.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        return chain.proceed(builder.build());
    }

    public static class Builder {
        private final HttpCommonInterceptor mInterceptor = new HttpCommonInterceptor();

        /**
         * A key added twice keeps the last value. A null value adds nothing, so the client's own
         * header (for example OkHttp's User-Agent) stays.
         */
        public Builder addHeaderParams(String key, String value) {
            if (value != null) {
                mInterceptor.mHeaderParams.put(key, value);
            }
            return this;
        }

        public HttpCommonInterceptor build() {
            return mInterceptor;
        }
    }
}
