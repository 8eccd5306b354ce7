// Stand-in for ShareSDK's WeChat app-data object (cn.sharesdk, not served).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    private static final int TYPE_APPDATA = 7;
    public String extInfo;

    @Override
    public int type() {
        return TYPE_APPDATA;
    }
}
