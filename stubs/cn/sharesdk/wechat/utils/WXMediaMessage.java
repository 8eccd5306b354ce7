// Stand-in for ShareSDK's WeChat media message (cn.sharesdk, not served).
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public String openId;
    public IMediaObject mediaObject;

    public int getType() {
        return mediaObject == null ? 0 : mediaObject.type();
    }

    public interface IMediaObject {
        int type();
    }
}
