// Stand-in for MobSDK's OperationCallback (com.mob, not served).
package com.mob;

public interface OperationCallback<T> {
    void onFailure(Throwable throwable);
}
