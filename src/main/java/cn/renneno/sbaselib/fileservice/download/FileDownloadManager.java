/*
 * Downloads files with OkHttp and reports each stage as a local broadcast carrying the url and a
 * status. Any receiver registered for ACTION_DOWNLOAD can follow several downloads and tell them
 * apart by url. startDownload picks the target file, broadcasts the start, then enqueues the
 * request. The callback runs on OkHttp's worker thread and streams the body to disk in save, which
 * broadcasts progress and finally the completed path. Each failure, from an unparsable url to a
 * bad status or an I/O error, ends in a fail broadcast with a message.
 */
package cn.renneno.sbaselib.fileservice.download;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载，进度通过本地广播 ACTION_DOWNLOAD 发出：
 * url；status 100 开始、200 下载中（progress、contentLength、readLength）、300 完成（path）、400 失败（msg）
 */
public class FileDownloadManager {
    public static final String ACTION_DOWNLOAD = "com.sun.android.download_receiver";
    public static final int STATUS_START = 100;
    public static final int STATUS_DOWNLOADING = 200;
    public static final int STATUS_COMPLETE = 300;
    public static final int STATUS_FAIL = 400;

    /**
     * The one shared instance. getInstance is synchronized so two threads cannot create two
     * instances.
     */
    private static FileDownloadManager instance;
    private final Context mContext;
    private final OkHttpClient mClient = new OkHttpClient();

    private FileDownloadManager(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the activity
        // that first asked for it.
        mContext = context.getApplicationContext();
    }

    public static synchronized FileDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new FileDownloadManager(context);
        }
        return instance;
    }

    /**
     * Downloads url into the app's download directory under fileName, replacing an older file of
     * that name.
     */
    public void startDownload(final String url, String fileName) {
        // The app-specific external download directory can be null when external storage is
        // unavailable; the internal files directory is used then.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        final File file = new File(dir != null ? dir : mContext.getFilesDir(), fileName);
        send(newIntent(url, STATUS_START));
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            sendFail(url, "下载地址错误");
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                sendFail(url, "下载失败，请检查网络");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // The try-with-resources closes the body on every path, including the early return
                // for a failed status.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        sendFail(url, "下载失败(" + response.code() + ")");
                        return;
                    }
                    save(url, body, file);
                } catch (IOException e) {
                    sendFail(url, "下载失败，请稍后重试");
                }
            }
        });
    }

    /**
     * A progress broadcast goes out each time the whole percentage changes.
     */
    private void save(String url, ResponseBody body, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        long contentLength = body.contentLength();
        long readLength = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                readLength += read;
                // Example: with contentLength 200000, after the first 8192 bytes progress is
                // 819200 / 200000 = 4. When the length is unknown (-1), progress stays 0, so only
                // one progress broadcast goes out.
                int progress = contentLength > 0 ? (int) (readLength * 100 / contentLength) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    send(newIntent(url, STATUS_DOWNLOADING)
                            .putExtra("progress", progress)
                            .putExtra("contentLength", contentLength)
                            .putExtra("readLength", readLength));
                }
            }
        }
        // Sent only after both streams are closed, so the file is complete when receivers get the
        // path.
        send(newIntent(url, STATUS_COMPLETE).putExtra("path", file.getAbsolutePath()));
    }

    private void sendFail(String url, String msg) {
        send(newIntent(url, STATUS_FAIL).putExtra("msg", msg));
    }

    private Intent newIntent(String url, int status) {
        return new Intent(ACTION_DOWNLOAD).putExtra("url", url).putExtra("status", status);
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }
}
