/*
 * Reports upload progress by replacing the body of each request that has one with a wrapper that
 * counts the bytes written to the network. The wrapper keeps the original content type and length.
 * It passes writes through a counting sink that calls the listener after every write. Requests
 * without a body, or made while no listener is set, pass through untouched.
 */
package cn.renneno.sbaselib.retrofit.inteceptor;

import java.io.IOException;

import cn.renneno.sbaselib.retrofit.impl.UploadListener;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 上传进度拦截器：包装请求体，写出时回调 UploadListener
 */
public class UpLoadProgressInterceptor implements Interceptor {
    private UploadListener mUploadListener;

    public UpLoadProgressInterceptor(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    public void setUploadListener(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.body() == null || mUploadListener == null) {
            return chain.proceed(request);
        }
        // The listener is captured here, so setUploadListener only affects requests that reach
        // this interceptor afterwards.
        Request progressRequest = request.newBuilder()
                .method(request.method(), new ProgressRequestBody(request.body(), mUploadListener))
                .build();
        return chain.proceed(progressRequest);
    }

    private static final class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final UploadListener listener;

        ProgressRequestBody(RequestBody delegate, UploadListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long contentLength = contentLength();
            // A new sink is made on each writeTo call, so the count restarts at 0 if the body is
            // written again, for example on a retry.
            BufferedSink progressSink = Okio.buffer(new ForwardingSink(sink) {
                private long bytesWritten;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    bytesWritten += byteCount;
                    // Reports the running total, so a 20000 byte body written in several steps
                    // ends with the call (20000, 20000). contentLength is -1 when unknown. This
                    // runs on the thread writing the request, not on the main thread.
                    listener.onRequestProgress(bytesWritten, contentLength);
                }
            });
            delegate.writeTo(progressSink);
            // Without this flush the last bytes would stay in the buffer and the final progress
            // call would not come before the body ends.
            progressSink.flush();
        }
    }
}
