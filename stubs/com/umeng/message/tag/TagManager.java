// Stand-in for Umeng push's tag manager: push is not available here, so every request fails.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

public class TagManager {
    public void addTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, new ITagManager.Result());
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, new ITagManager.Result());
    }

    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }
}
