/*
 * Builds its three children in code, in image, text, button order, inside a vertical, centered
 * LinearLayout, so no layout file is needed. Only the AttributeSet constructor exists, the one
 * used when the widget is declared in XML. The button starts hidden with the account_login string,
 * and setButtonVisible is the only way to show it. Both click listeners sit in fields read at tap
 * time, so they can be set at any point after construction.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.survey.R;

/**
 * Empty-state view: an image (R.id.tipImage), a text and an optional button, which is the
 * login button (its only use is the cloud tab's login prompt). A tap on the view goes to the
 * TipsOnClickListener, a tap on the button to the ButtonOnClickListener.
 */
public class NoDataTipsWidget extends LinearLayout {
    private ImageView tipImage;
    private TextView tipText;
    private Button tipButton;
    private TipsOnClickListener mTipsOnClickListener;
    private ButtonOnClickListener mButtonOnClickListener;

    public interface TipsOnClickListener {
        void OnClick();
    }

    public interface ButtonOnClickListener {
        void OnClick();
    }

    public NoDataTipsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tipImage = new ImageView(context);
        tipImage.setId(R.id.tipImage);
        addView(tipImage);
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        addView(tipText);
        tipButton = new Button(context);
        tipButton.setText(R.string.account_login);
        tipButton.setVisibility(GONE);
        addView(tipButton);
        // Registering this listener makes the whole widget clickable; with a null
        // mTipsOnClickListener the tap is a no-op.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipsOnClickListener != null) {
                    mTipsOnClickListener.OnClick();
                }
            }
        });
        // The button handles its own taps, so tapping it reaches mButtonOnClickListener and not
        // the widget's listener.
        tipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mButtonOnClickListener != null) {
                    mButtonOnClickListener.OnClick();
                }
            }
        });
    }

    public void setImage(int resId) {
        tipImage.setImageResource(resId);
    }

    public void setText(CharSequence text) {
        tipText.setText(text);
    }

    public void setButtonVisible(boolean visible) {
        tipButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTipsClickListener(TipsOnClickListener listener) {
        mTipsOnClickListener = listener;
    }

    public void setButtonClickListener(ButtonOnClickListener listener) {
        mButtonOnClickListener = listener;
    }
}
