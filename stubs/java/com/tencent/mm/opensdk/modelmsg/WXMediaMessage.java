package com.tencent.mm.opensdk.modelmsg;

/**
 * Stand-in for the WeChat OpenSDK WXMediaMessage (com.tencent.mm.opensdk, not served by any
 * registry here): the shared object and its thumbnail bytes.
 */
public class WXMediaMessage {

    /**
     * The payload of a message, such as a picture.
     */
    public interface IMediaObject {
        boolean checkArgs();
    }

    public IMediaObject mediaObject;
    public byte[] thumbData;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
