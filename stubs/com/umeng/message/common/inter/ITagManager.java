// Stand-in for Umeng push's tag manager interface; only its Result type is used.
package com.umeng.message.common.inter;

public interface ITagManager {
    class Result {
        public String jsonString;
    }
}
