package cn.renneno.sbaselib.retrofit.impl;

/**
 * 上传进度监听
 */
public interface UploadListener {
    /**
     * @param bytesWritten  已上传字节数
     * @param contentLength 总字节数，未知时为 -1
     */
    void onRequestProgress(long bytesWritten, long contentLength);
}
