/*
 * Builds and sizes a styled Android dialog. The Builder collects a title, a message or a custom
 * view, button texts with listeners, and flags through chained setters. create() reads those
 * fields once to inflate one of two layouts, fill or hide each part and size the window. The
 * static setDialogWidth overloads size any Dialog's window from the display metrics, and the show
 * and refresh methods apply that sizing to this dialog. viewParentView is only set by create(), so
 * getParentView() returns null before create() runs.
 */
package com.stone.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.RCView_LinearLayout;

/**
 * 自定义对话框
 */
public class MikyouCustomDialog extends Dialog {

    /**
     * Uses the platform's default dialog theme; the Builder uses the two-argument constructor with
     * R.style.AppDialog instead.
     */
    public MikyouCustomDialog(Context context) {
        super(context);
    }

    public MikyouCustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置显示
     */
    public void showDialogCustom(){
        this.show();
    }

    /**
     * 设置显示
     */
    public void showDialogCustomForWidth(float width){
        // Sizing is applied before show(); the width is a fraction of the shorter screen side.
        this.setDialogWidth(this, width);
        this.show();
    }

    /**
     * 设置显示
     */
    public void showDialogCustomForWidth(float width,float height){
        // Both values are fractions of the screen; values outside 0..1 become full screen.
        this.setDialogWidth(this, width, height);
        this.show();
    }

    /**
     * 设置显示
     */
    public void refreshDialogCustom(){
    }

    /**
     * 设置显示大小
     */
    public void refreshDialogCustomForWidth(float width){
        // Re-applies sizing to a dialog that may already be showing, without calling show().
        this.setDialogWidth(this, width);
    }

    /**
     * 设置显示大小
     */
    public void refreshDialogCustomForWidth(float width, float height){
        this.setDialogWidth(this, width, height);
    }

    /**
     * 清理
     */
    public void dismissDialogCustom(){
        this.dismiss();
    }

    /**
     * 设置大小
     * @param dialog
     */
    public static void setDialogWidth(Dialog dialog){
        // The default is 0.8 of the shorter screen side, so on a 1080x2340 display the window is
        // 864 pixels wide.
        setDialogWidth(dialog, 0.8f);
    }

    /**
     * 设置大小
     * @param dialog
     * @param width
     */
    public static void setDialogWidth(Dialog dialog, float width){
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = dialogWindow.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // Using the shorter side keeps the width the same in portrait and landscape. For example,
        // 0.8 on 1920x1080 gives 1080*0.8 = 864 pixels. Unlike the three-argument overload, width
        // is not clamped here and height is left unchanged.
        layoutParams.width = (int) ((screenWidth>screenHeight?screenHeight:screenWidth) * width);
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 设置大小
     * @param dialog
     * @param width
     */
    public static void setDialogWidth(Dialog dialog, float width ,float height){
        // Any fraction below 0 or above 1 becomes 1, which then maps to MATCH_PARENT below.
        if (width<0 || width>1){
            width=1f;
        }
        if (height<0 || height>1){
            height=1f;
        }
        Window dialogWindow = dialog.getWindow();
        // Clears the decor view's padding so that MATCH_PARENT or a fraction reaches the screen
        // edge instead of being inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = dialogWindow.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Example: width 0.5 on a display 1080 pixels wide gives 540 pixels, while exactly 1 gives
        // MATCH_PARENT.
        if (width>=1){
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            layoutParams.width = (int) (dm.widthPixels * width);
        }
        if (height>=1){
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            layoutParams.height = (int) (dm.heightPixels * height);
        }
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * 创建对话框
     */
    public static class Builder {
        private final Context context;
        /**
         * When create() runs, a non-empty message takes precedence over contentView.
         */
        private String message;
        private boolean isTransparent;
        private String title;
        /**
         * The root view inflated by create(); it stays null until create() has run.
         */
        private View viewParentView;
        private View contentView;
        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;
        private String negativeButtonText;
        private OnClickListener negativeButtonClickListener;
        /**
         * Drives both back-key cancelling and cancelling on a touch outside the window.
         */
        private boolean isCancelable=true;
        /**
         * Only a true value changes the message gravity; false leaves the layout's own gravity.
         */
        private boolean isMessageCenter=true;
        //边线宽度
        private float stokeWidth=0.5f;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message, boolean isMessageCenter) {
            this.message = message;
            this.isMessageCenter = isMessageCenter;
            return this;
        }

        /**
         * 设置提示信息
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置背景透明
         *
         * @param message
         * @return
         */
        public Builder setTransparent(boolean message) {
            this.isTransparent = message;
            return this;
        }

        /**
         * 设置提示信息
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The resource must be plain text, because the CharSequence from getText is cast to
            // String.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 设置是否可点击背景关闭
         * @param cancelable 默认可以点击关闭
         * @return
         */
        public Builder setCancelable(boolean cancelable) {
            this.isCancelable = cancelable;
            return this;
        }

        /**
         * 设置窗口边线大小
         * @return
         */
        public Builder setStokeWidth(float stokeWidth) {
            this.stokeWidth = stokeWidth;
            return this;
        }

        /**
         * 设置自定义视图
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 获取父范围视图
         *
         * @return
         */
        public View getParentView() {
            // Returns the root from the most recent create() call, so call create() first.
            return viewParentView;
        }

        /**
         * 设置确定按钮可点击
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置确定按钮可点击
         *
         * @param positiveButtonText
         * @param listener
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮可点击
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 设置取消按钮可点击
         *
         * @param negativeButtonText
         * @param listener
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 创建对话框
         *
         * @return
         */
        public MikyouCustomDialog create() {
            // Uses the card layout with a stroke, wrap-content height and a width of 0.8 of the
            // shorter screen side.
            return create(false);
        }

        /**
         * 创建对话框
         *
         * @return
         */
        public MikyouCustomDialog create(boolean isContentViewFullScreen) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final MikyouCustomDialog dialog = new MikyouCustomDialog(context, R.style.AppDialog);
            // The full-screen layout fills the window both ways, and no stroke width is applied to
            // it.
            if (isContentViewFullScreen){
                viewParentView = inflater.inflate(R.layout.dialog_screen_full, null);
                dialog.setContentView(viewParentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }else{
                // The card layout must contain an RCView_LinearLayout with id dialog_layout for
                // the stroke cast to work.
                viewParentView = inflater.inflate(R.layout.dialog, null);
                dialog.setContentView(viewParentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ((RCView_LinearLayout)viewParentView.findViewById(R.id.dialog_layout)).setStrokeWidth(GCDeviceUtils.dip2px(stokeWidth));
            }
            // Only the root's background is cleared; the theme's window background is left as is.
            if (isTransparent){
                viewParentView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
            // A null or empty title hides the title view entirely rather than showing a blank
            // line.
            if (!TextUtils.isEmpty(title)) {
                ((TextView) viewParentView.findViewById(R.id.textViewTitle)).setText(title);
                viewParentView.findViewById(R.id.textViewTitle).setVisibility(View.VISIBLE);
            } else {
                ((TextView) viewParentView.findViewById(R.id.textViewTitle)).setText("");
                viewParentView.findViewById(R.id.textViewTitle).setVisibility(View.GONE);
            }
            // The message and the custom view are exclusive: setting both shows only the message.
            if (!TextUtils.isEmpty(message)) {
                viewParentView.findViewById(R.id.viewMessageShow).setVisibility(View.VISIBLE);
                ((TextView) viewParentView.findViewById(R.id.textViewMessage)).setText(message);
                if (isMessageCenter){
                    ((TextView) viewParentView.findViewById(R.id.textViewMessage)).setGravity(Gravity.CENTER_HORIZONTAL);
                }
            } else {
                // The custom view replaces everything inside viewMessageShow.
                if (contentView != null) {
                    // The spacer under the title is removed only when there is no title, so the
                    // custom view starts at the top.
                    if (TextUtils.isEmpty(title)) {
                        viewParentView.findViewById(R.id.viewTitleSpace).setVisibility(View.GONE);
                    }
                    ((LinearLayout) viewParentView.findViewById(R.id.viewMessageShow)).removeAllViews();
                    // A view can have only one parent, so detaching it first lets the same
                    // contentView be reused by a second create() without addView throwing
                    // IllegalStateException.
                    if (contentView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) contentView.getParent()).removeView(contentView);
                    }
                    // Full screen casts the root to LinearLayout and pins the content to the top
                    // at full size.
                    if (isContentViewFullScreen){
                        ((LinearLayout)viewParentView).setGravity(Gravity.TOP);
                        ((LinearLayout) viewParentView.findViewById(R.id.viewMessageShow)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                    }else{
                        ((LinearLayout) viewParentView.findViewById(R.id.viewMessageShow)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                } else {
                    // With neither a message nor a custom view, the whole message area collapses.
                    viewParentView.findViewById(R.id.viewMessageShow).setVisibility(View.GONE);
                    ((TextView) viewParentView.findViewById(R.id.textViewMessage)).setText("");
                }
            }

            // A button with text but no listener is still shown, yet tapping it does nothing.
            if (!TextUtils.isEmpty(positiveButtonText)) {
                ((Button) viewParentView.findViewById(R.id.dialog_ok)).setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                        viewParentView.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The listener receives this dialog and BUTTON_POSITIVE; nothing
                                // here dismisses the dialog, so the listener must do so.
                                positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            }
                        });

                }
            } else {
                // With the OK button hidden, both buttons get the single-button background so the
                // remaining one is styled as a lone button.
                viewParentView.findViewById(R.id.dialog_ok).setVisibility(View.GONE);
                viewParentView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.selector_dialog_button_single);
                viewParentView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.selector_dialog_button_single);

            }
            // The cancel button follows the same rules as the OK button, reporting
            // BUTTON_NEGATIVE.
            if (!TextUtils.isEmpty(negativeButtonText)) {
                ((Button) viewParentView.findViewById(R.id.dialog_cancel)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                        viewParentView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            }
                        });

                }
            } else {
                // Hiding cancel applies the same single-button background to both, so it matches
                // the OK-hidden branch.
                viewParentView.findViewById(R.id.dialog_cancel).setVisibility(View.GONE);
                viewParentView.findViewById(R.id.dialog_ok).setBackgroundResource(R.drawable.selector_dialog_button_single);
                viewParentView.findViewById(R.id.dialog_cancel).setBackgroundResource(R.drawable.selector_dialog_button_single);
            }

            dialog.setContentView(viewParentView);
            // One flag controls both ways of cancelling, so they cannot be set separately through
            // the Builder.
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelable);
            // Sizing runs after the content is set. Full screen passes 1,1, which gives
            // MATCH_PARENT in both directions and zero decor padding.
            if (!isContentViewFullScreen){
                MikyouCustomDialog.setDialogWidth(dialog);
            }else{
                MikyouCustomDialog.setDialogWidth(dialog, 1f ,1f);
            }
            // The dialog is returned without being shown; the caller must call show() or one of
            // the showDialogCustom methods.
            return dialog;
        }
    }
}
