/*
 * Keeps the app's activities in a list in the order they were added and finishes them singly, all
 * at once or selectively by class. Instance methods are synchronized and the static checks lock
 * the same instance, so the list is only read or changed under that one monitor. The bulk finish
 * methods walk a copy because finishActivity removes from the list as it goes.
 */
package com.stone.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面堆栈管理：BaseActivity 创建时加入，销毁时移除
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Adding the same activity twice leaves a single entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 栈顶（最后加入且未结束）的界面，没有时为 null
     */
    public synchronized Activity currentActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // Entries already finishing are skipped, so for [A, B] with B finishing the result is
            // A.
            if (!activityStack.get(i).isFinishing()) {
                return activityStack.get(i);
            }
        }
        return null;
    }

    /**
     * 移出堆栈并结束界面
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removal comes first, so the entry leaves the list even when the activity is already
        // finishing.
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public synchronized void finishAllActivity() {
        // Iterating a copy avoids a ConcurrentModificationException while finishActivity removes
        // entries.
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
    }

    /**
     * 只保留 cls 的界面
     */
    public synchronized void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass() != cls) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束压在最后一个 cls 界面之上的其他界面
     */
    public synchronized void finishActivityTopOther(Class<?> cls) {
        int index = -1;
        // The scan runs to the end to keep the last match: for [A, B, A, C] and class A the index
        // is 2, so only C is finished.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i).getClass() == cls) {
                index = i;
            }
        }
        if (index < 0) {
            return;
        }
        for (Activity activity : new ArrayList<>(activityStack.subList(index + 1, activityStack.size()))) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有界面并结束进程
     */
    public void AppExit() {
        finishAllActivity();
        // The process is killed right after finish has been requested on each activity.
        Process.killProcess(Process.myPid());
    }

    /**
     * 堆栈中是否有未结束的 cls 界面
     */
    public static boolean checkActivityRunning(Context context, Class<?> cls) {
        synchronized (instance) {
            for (Activity activity : instance.activityStack) {
                if (activity.getClass() == cls && !activity.isFinishing()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * cls 界面是否在栈顶
     */
    public static boolean checkActivityRunningTop(Context context, Class<?> cls) {
        // currentActivity already skips finishing entries, so a finishing top activity does not
        // count.
        Activity top = instance.currentActivity();
        return top != null && top.getClass() == cls;
    }

    /**
     * 应用进程是否不在前台
     */
    public static boolean isAppInBackground() {
        ActivityManager am = (ActivityManager) ApplicationStone.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == Process.myPid()) {
                    // Any importance other than foreground counts as background; a missing process
                    // list or an absent pid returns false.
                    return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
