// Stand-in for Umeng push's tag manager: keeps the tags the app adds and deletes.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagManager {
    private final Set<String> tags = new LinkedHashSet<>();

    public void addTags(TCallBack callBack, String... tags) {
        this.tags.addAll(Arrays.asList(tags));
        callBack.onMessage(true, new ITagManager.Result());
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        this.tags.removeAll(Arrays.asList(tags));
        callBack.onMessage(true, new ITagManager.Result());
    }

    /** The tags the app has set. */
    public Set<String> getTags() {
        return tags;
    }

    public interface TCallBack {
        void onMessage(boolean success, ITagManager.Result result);
    }
}
