/*
 * Reads and clears the system clipboard through the application instance, so callers need no
 * Context of their own.
 */
package com.stone.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.stone.app.ApplicationStone;

/**
 * 剪贴板工具
 */
public class GCClipboardManagerUtils {

    private static ClipboardManager getManager() {
        // Uses the application context, so this works from any thread or screen that can reach
        // ApplicationStone.
        return (ClipboardManager) ApplicationStone.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * 剪贴板第一条文字，没有时返回 null
     */
    public static CharSequence getText() {
        ClipboardManager cm = getManager();
        // Returns null when there is no clipboard service, no clip, or a clip with no items.
        if (cm == null || !cm.hasPrimaryClip() || cm.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns URI or intent items into text.
        return cm.getPrimaryClip().getItemAt(0).coerceToText(ApplicationStone.getInstance());
    }

    public static void removeText() {
        ClipboardManager cm = getManager();
        if (cm == null) {
            return;
        }
        // clearPrimaryClip exists only from API level 28. Older versions overwrite the clip with
        // empty plain text instead.
        if (Build.VERSION.SDK_INT >= 28) {
            cm.clearPrimaryClip();
        } else {
            cm.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}
