// Stand-in for Umeng push's tracker (com.umeng.message.UTrack): nothing is tracked.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Nothing is reported here, unlike Umeng push, which records the message's click.
     */
    public void trackMsgClick(UMessage message) {
    }

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
