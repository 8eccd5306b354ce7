/*
 * Every public constructor ends in the private one, which stores the texts and inflates the dialog
 * layout. getDialog builds the MikyouCustomDialog only on the first show: it binds that layout,
 * fills in the title, then the message or the custom view, then the buttons, and caches the
 * result. showDialogForWidth sets the width and then shows the dialog. A button click closes the
 * dialog and passes getDialogView() to the listener.
 */
package com.stone.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.DialogBinding;

/**
 * 通用对话框：标题、内容和一到两个按钮（dialog 布局），或放入 dialog 布局中的自定义布局。
 * 点击按钮先关闭对话框，再回调监听。对话框在第一次显示时创建，之后重复显示同一个。
 */
public class MikyouCommonDialog {

    /**
     * which is DialogInterface.BUTTON_POSITIVE for the OK button and BUTTON_NEGATIVE for the
     * cancel button.
     */
    public interface OnDialogListener {
        void dialogPositiveListener(View view, DialogInterface dialog, int which);

        void dialogNegativeListener(View view, DialogInterface dialog, int which);
    }

    private final Context mContext;
    private final String strTitle;
    private final String strMessage;
    private final String strPositive;
    private final String strNegative;
    private final boolean boolCancelable;
    private final boolean boolCenter;
    /** 自定义布局，没有时为 null */
    private final View mContentView;
    /**
     * This root view is read only when getDialog first runs, so replacing it after the first show
     * has no effect.
     */
    private View mDialogView;
    private OnDialogListener mListener;
    /**
     * Stays null until the first show; dismissDialog and isShowingDialog both allow for that.
     */
    private MikyouCustomDialog mDialog;

    public MikyouCommonDialog(Context context, int layoutId, String title, boolean cancelable) {
        this(context, layoutId, title, cancelable, true);
    }

    /**
     * @param center 标题居中
     */
    public MikyouCommonDialog(Context context, int layoutId, String title, boolean cancelable, boolean center) {
        // The custom layout is inflated without a parent so getDialog can attach it with its own
        // LayoutParams. No button texts are passed, so both buttons are hidden.
        this(context, LayoutInflater.from(context).inflate(layoutId, null, false), title, null, null, null, cancelable, center);
    }

    /** 只有确定按钮 */
    public MikyouCommonDialog(Context context, String title, String message, String positive, boolean cancelable) {
        // A null negative text hides the cancel button.
        this(context, title, message, positive, null, cancelable, true);
    }

    /** 只有确定按钮，center 为内容居中 */
    public MikyouCommonDialog(Context context, String title, String message, String positive, boolean cancelable, boolean center) {
        this(context, title, message, positive, null, cancelable, center);
    }

    public MikyouCommonDialog(Context context, String title, String message, String positive, String negative, boolean cancelable) {
        this(context, title, message, positive, negative, cancelable, true);
    }

    public MikyouCommonDialog(Context context, String title, String message, String positive, String negative, boolean cancelable, boolean center) {
        // A null content view selects the message path in getDialog.
        this(context, null, title, message, positive, negative, cancelable, center);
    }

    private MikyouCommonDialog(Context context, View contentView, String title, String message, String positive, String negative,
                               boolean cancelable, boolean center) {
        mContext = context;
        mContentView = contentView;
        strTitle = title;
        strMessage = message;
        strPositive = positive;
        strNegative = negative;
        boolCancelable = cancelable;
        boolCenter = center;
        // Each instance inflates its own root view, so two dialogs never share views.
        mDialogView = LayoutInflater.from(context).inflate(R.layout.dialog, null, false);
    }

    /**
     * Returns this for chaining. The click handler reads the field when it runs, so the listener
     * can be set or changed after the dialog is shown.
     */
    public MikyouCommonDialog setOnDiaLogListener(OnDialogListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * 自定义布局时为该布局，否则为对话框根视图
     */
    public View getDialogView() {
        return mContentView != null ? mContentView : mDialogView;
    }

    /**
     * 替换对话框根视图（dialog 布局），须在第一次显示前调用
     */
    public void setDialogView(View view) {
        mDialogView = view;
    }

    public void showDialog() {
        // The default width is 0.8 of the screen's short side.
        showDialogForWidth(0.8f);
    }

    /**
     * @param width 占屏幕短边的比例
     */
    public void showDialogForWidth(float width) {
        // getDialog builds the dialog on the first call only. The width is applied before every
        // show, so a later call with another ratio resizes the same dialog.
        MikyouCustomDialog.setDialogWidth(getDialog(), width);
        mDialog.show();
    }

    public void dismissDialog() {
        // Does nothing before the first show or while the dialog is hidden.
        if (isShowingDialog()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowingDialog() {
        return mDialog != null && mDialog.isShowing();
    }

    private MikyouCustomDialog getDialog() {
        if (mDialog != null) {
            return mDialog;
        }
        // The dialog is built once; every setting below is fixed for the lifetime of this
        // instance.
        mDialog = new MikyouCustomDialog(mContext, R.style.AppDialog);
        DialogBinding binding = DialogBinding.bind(mDialogView);
        // This gravity goes to the title when there is a custom layout, and to the message
        // otherwise.
        int gravity = boolCenter ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        binding.textViewTitle.setText(strTitle);
        // A null or empty title hides the title row.
        binding.textViewTitle.setVisibility(TextUtils.isEmpty(strTitle) ? View.GONE : View.VISIBLE);
        if (mContentView != null) {
            binding.textViewTitle.setGravity(gravity);
            binding.textViewMessage.setVisibility(View.GONE);
            // The space below the title is removed only on the custom-layout path, and only when
            // there is no title.
            if (TextUtils.isEmpty(strTitle)) {
                binding.viewTitleSpace.setVisibility(View.GONE);
            }
            // Whatever the layout had in viewMessageShow is removed, and the custom view takes the
            // full width at its own height.
            binding.viewMessageShow.removeAllViews();
            binding.viewMessageShow.addView(mContentView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            binding.textViewMessage.setText(strMessage);
            binding.textViewMessage.setGravity(gravity);
            // A null or empty message hides the message view.
            binding.textViewMessage.setVisibility(TextUtils.isEmpty(strMessage) ? View.GONE : View.VISIBLE);
        }
        // An empty text hides its button, so a dialog without a negative text shows only OK.
        setButton(binding.dialogOk, strPositive, DialogInterface.BUTTON_POSITIVE);
        setButton(binding.dialogCancel, strNegative, DialogInterface.BUTTON_NEGATIVE);
        mDialog.setContentView(mDialogView);
        mDialog.setCancelable(boolCancelable);
        // The one flag controls both the back key and a touch outside the dialog.
        mDialog.setCanceledOnTouchOutside(boolCancelable);
        return mDialog;
    }

    private void setButton(TextView button, String text, final int which) {
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener is called, so the listener sees it already
                // dismissed.
                mDialog.dismiss();
                // Without a listener a click only closes the dialog.
                if (mListener == null) {
                    return;
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mListener.dialogPositiveListener(getDialogView(), mDialog, which);
                } else {
                    mListener.dialogNegativeListener(getDialogView(), mDialog, which);
                }
            }
        });
    }
}
