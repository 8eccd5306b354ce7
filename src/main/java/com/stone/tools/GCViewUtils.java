/*
 * Static helpers for views: the enabled state with dimming, cursor and selection placement,
 * showing the soft keyboard, a smaller hint, text colour from a colour resource, and a
 * SwipeRefreshLayout lookup with a cast. The error setters go through the colour setters, which
 * resolve the colour with getColor, and no state is kept between calls.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;

/**
 * 控件工具
 */
public class GCViewUtils {

    /**
     * 可用时不透明，不可用时半透明
     */
    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        // A disabled view is drawn at 40% opacity; enabling it restores full opacity.
        view.setAlpha(enabled ? 1f : 0.4f);
    }

    public static void setViewAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }

    public static void setEditTextCursorToLast(EditText editText) {
        // A collapsed selection at the text length puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 选中全部文字，光标在末尾
     */
    public static void setEditTextCursorToLastAll(EditText editText) {
        editText.requestFocus();
        // The selection 0..length covers all the text, with its end at the last character.
        editText.setSelection(0, editText.getText().length());
    }

    public static void showSoftInputAndCursorToLast(Context context, EditText editText) {
        // Focus comes first so that the keyboard request has a focused target; a null input method
        // manager is skipped.
        editText.requestFocus();
        setEditTextCursorToLast(editText);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 提示文字使用较小字号（14sp）
     */
    public static void setEditTextHintSize(Context context, EditText editText) {
        CharSequence hint = editText.getHint();
        // A view with no hint is left unchanged.
        if (TextUtils.isEmpty(hint)) {
            return;
        }
        SpannableString ss = new SpannableString(hint.toString());
        // With dip true the 14 is a density-independent size; the span covers the whole hint, and
        // the plain copy drops any spans the hint had.
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        editText.setHint(ss);
    }

    public static void setEditTextColor(Context context, EditText editText, int colorId) {
        editText.setTextColor(getColor(context, colorId));
    }

    public static void setEditTextInputError(Context context, EditText editText) {
        // An input error is marked only by turning the text red; nothing else changes.
        setEditTextColor(context, editText, R.color.gstar_text_color_red);
    }

    /**
     * The view must be a TextView or the cast throws ClassCastException.
     */
    public static void setTextViewValue(View view, String value) {
        ((TextView) view).setText(value);
    }

    public static void setTextViewColor(Context context, TextView textView, int colorId) {
        textView.setTextColor(getColor(context, colorId));
    }

    public static void setTextViewInputError(Context context, TextView textView) {
        setTextViewColor(context, textView, R.color.gstar_text_color_red);
    }

    public static int getColor(Context context, int colorId) {
        // colorId must be a colour resource id, which ContextCompat resolves for the given
        // context.
        return ContextCompat.getColor(context, colorId);
    }

    public static SwipeRefreshLayout findSwipeRefreshLayoutById(Activity activity, int id) {
        // Gives null when no view has this id, and throws ClassCastException when the view is not
        // a SwipeRefreshLayout.
        return (SwipeRefreshLayout) activity.findViewById(id);
    }

    public static SwipeRefreshLayout findSwipeRefreshLayoutById(View view, int id) {
        return (SwipeRefreshLayout) view.findViewById(id);
    }
}
