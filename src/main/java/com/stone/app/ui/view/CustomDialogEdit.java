/*
 * Builds and shows a dialog with a single text input. A Builder collects the title, button texts,
 * listeners, an initial value and a lock-height status, then create() inflates the layout, wires
 * the listeners and returns the dialog. showDialog() needs the same Builder that ran create(),
 * because it sizes the window, shows it and 200 ms later asks that Builder to focus its EditText
 * and open the soft keyboard. The Builder holds the inflated views, so getEditText() and
 * getCheckBoxLockHeight() return null until create() has run. With the lock-height option on, the
 * OK button can be disabled, and a clickable text posts an event, runs a native command and
 * dismisses the dialog.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCViewUtils;

/**
 * 自定义界面（输入框对话框）
 *
 */
public class CustomDialogEdit extends Dialog {
	public CustomDialogEdit(Context context, int themeResId) {
		super(context, themeResId);
	}

	public CustomDialogEdit(Context context) {
		super(context);
	}

	/**
	 * The window is sized before show(), so the first layout already uses the new width. new
	 * Handler() binds to the calling thread's Looper, so this must run on a thread that has one,
	 * normally the UI thread.
	 */
	public void showDialog(Builder builder) {
		setDialogWidth(this);
		super.show();
		//显示键盘
		new Handler().postDelayed(new Runnable() {
			public void run() {
				builder.showKeyboard();
			}
		}, 200);
	}

	/**
	 * 设置对话框根据屏幕宽高自适应（默认80%）
	 */
	public static void setDialogWidth(Dialog dialog) {
		// Uses 80% of the shorter screen side.
		setDialogWidth(dialog, 0.8f);
	}

	/**
	 * 设置对话框根据屏幕宽高自适应（percent取值范围为（0~1.0f）
	 */
	public static void setDialogWidth(Dialog dialog, float percent) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		DisplayMetrics dm = new DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int mWidth = dm.widthPixels > dm.heightPixels ? dm.heightPixels : dm.widthPixels;
		lp.width = (int) (mWidth * percent);
		window.setAttributes(lp);
	}

	/**
	 * 设置对话框
	 *
	 */
	public static class Builder {
		private Context context;
		private String title;
		private boolean hasTitle = true;
		private boolean isCancelable = true;
		private String editTextHint;
		private String editTextValue;
		private EditText editTextDialogValue;
		//是否显示锁定文字高度
		private boolean isShowLockHeight = false;
		private LinearLayout linearLayoutLockHeight;
		private CheckBox checkBoxLockHeight;
		/**
		 * -1 means no status was given, and the checkbox then starts unchecked. Both 0 and -1
		 * count as no match, and any other value counts as a match.
		 */
		private int wordsHeightMatchStatus = -1;
		private TextView textViewHeightMatch;
		private String positiveBtContent;
		private String negativeBtContent;
		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}
		/**
		 * The resource must be plain text, because getText returns a CharSequence that is cast to
		 * String here.
		 */
		public Builder setTitle(int titleId) {
			this.title = (String) context.getText(titleId);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		public boolean isHasTitle() {
			return hasTitle;
		}

		public void setHasTitle(boolean hasTitle) {
			this.hasTitle = hasTitle;
		}
		public EditText getEditText(){
		    return editTextDialogValue;
		}

		public CheckBox getCheckBoxLockHeight(){
		    return checkBoxLockHeight;
		}

		/**
		 * Does nothing before create() has filled editTextDialogValue. Making the field focusable
		 * in touch mode first lets requestFocus take effect, and showSoftInput with flag 0 then
		 * opens the keyboard for that field.
		 */
		public void showKeyboard(){
			if(editTextDialogValue != null){
                editTextDialogValue.setFocusable(true);
                editTextDialogValue.setFocusableInTouchMode(true);
                editTextDialogValue.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editTextDialogValue.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editTextDialogValue, 0);
            }
		}

		public String getPositiveBtContent() {
			return positiveBtContent;
		}

		public void setPositiveBtContent(String positiveBtContent) {
			this.positiveBtContent = positiveBtContent;
		}

		public void setPositiveBtContent(int positiveBtContentId) {
			this.positiveBtContent = (String) context.getText(positiveBtContentId);
		}

		public String getNegativeBtContent() {
			return negativeBtContent;
		}

		public void setNegativeBtContent(String negativeBtContent) {
			this.negativeBtContent = negativeBtContent;
		}

		public void setNegativeBtContent(int negativeBtContentId) {
			this.negativeBtContent = (String) context.getText(negativeBtContentId);
		}

		public Builder setNegativeButton(int negativeBtContentId, DialogInterface.OnClickListener listener) {
			this.negativeBtContent = (String) context.getText(negativeBtContentId);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeBtContent, DialogInterface.OnClickListener listener) {
			this.negativeBtContent = negativeBtContent;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(int positiveBtContentId, DialogInterface.OnClickListener listener) {
			this.positiveBtContent = (String) context.getText(positiveBtContentId);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveBtContent, DialogInterface.OnClickListener listener) {
			this.positiveBtContent = positiveBtContent;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setLockHeightShow(boolean isShow){
			this.isShowLockHeight = isShow;
			return this;
		}

		public Builder setEditTextValue(String value){
			this.editTextValue = value;
			return this;
		}

		public Builder setWordsHeightMatch(int isHeightMatch){
			this.wordsHeightMatchStatus = isHeightMatch;
			return this;
		}

		public CustomDialogEdit create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The theme is always R.style.MyDialog here, whatever constructors other code uses.
			final CustomDialogEdit dialog = new CustomDialogEdit(
					context, R.style.MyDialog);
			View layout = inflater.inflate(
					R.layout.dialog_edit_view, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// set the title
			if (hasTitle) {
				// When hasTitle is true but the title is empty, the TextView keeps whatever
				// visibility the layout file gives it.
				if (!TextUtils.isEmpty(title)) {
					((TextView) layout.findViewById(R.id.textViewTitle))
							.setVisibility(View.VISIBLE);
					((TextView) layout.findViewById(R.id.textViewTitle))
							.setText(title);
				}
			} else {
				((TextView) layout.findViewById(R.id.textViewTitle))
						.setVisibility(View.GONE);
			}

			//取得控件
			editTextDialogValue = (EditText) layout.findViewById(R.id.editTextDialogValue);
			linearLayoutLockHeight = (LinearLayout) layout.findViewById(R.id.linearLayoutLockHeight);
			checkBoxLockHeight = (CheckBox) layout.findViewById(R.id.checkBoxLockHeight);
			textViewHeightMatch = (TextView) layout.findViewById(R.id.textViewHeightMatch);
			Button buttonDialogOK = (Button) layout.findViewById(R.id.buttonDialogOK);
			Button buttonDialogCancel = (Button) layout.findViewById(R.id.buttonDialogCancel);

			// set the linearLayoutLockHeight and checkBoxLockHeight
			linearLayoutLockHeight.setVisibility(isShowLockHeight ? View.VISIBLE : View.GONE);
			// The checked state depends only on whether a status was passed. For example, status 0
			// checks the box even though 0 is a no-match status.
			checkBoxLockHeight.setChecked(wordsHeightMatchStatus != -1);
			textViewHeightMatch.setVisibility(checkBoxLockHeight.isChecked() ? View.VISIBLE : View.GONE);
			// This listener is registered after setChecked, so the initial state does not fire it.
			// The OK button's initial state is set further down, using the same rule.
			checkBoxLockHeight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					textViewHeightMatch.setVisibility(isChecked ? View.VISIBLE : View.GONE);
					// OK is disabled only while the box is checked and the status is 0 or -1. The
					// status is fixed when create() runs, so with any other status, toggling the
					// box leaves OK enabled.
					if (isChecked && (wordsHeightMatchStatus == 0 || wordsHeightMatchStatus == -1)) {
						buttonDialogOK.setClickable(false);
						buttonDialogOK.setEnabled(false);
						buttonDialogOK.setTextColor(context.getColor(R.color.gstar_text_color_gray));
					} else {
						buttonDialogOK.setClickable(true);
						buttonDialogOK.setEnabled(true);
						buttonDialogOK.setTextColor(context.getColor(R.color.selector_text_blue2black));
					}
                }
            });
			// The match message and its colour are chosen once from the status and are not updated
			// when the box is toggled.
			if(wordsHeightMatchStatus == 0 || wordsHeightMatchStatus == -1) {
				textViewHeightMatch.setText(context.getResources().getString(R.string.cad_cmd_mapping_words_height_no_match));
				textViewHeightMatch.setTextColor(context.getResources().getColor(R.color.gstar_text_color_red));
			} else {
				textViewHeightMatch.setText(context.getResources().getString(R.string.cad_cmd_mapping_words_height_match));
				textViewHeightMatch.setTextColor(context.getResources().getColor(R.color.gstar_text_color_gray));
			}
			textViewHeightMatch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//发送通知
					EventBusData ebd = new EventBusData<String>(8947967,editTextDialogValue.getText().toString().trim());
					GCEventBusUtils.sendEvent(ebd);
					//隐藏键盘
					GCInputKeyBoardUtils.hideSoftInput(context, editTextDialogValue);
					ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_TEXTMATCHSIZE");
					dialog.dismiss();
				}
			});

			GCViewUtils.setEditTextHintSize(context,editTextDialogValue);
			// Each change is passed through getFileNameFilter. If the filter changes the text, the
			// field is rewritten and the cursor moved to the end. The rewrite fires this watcher
			// again, which stops as soon as the filter leaves the text unchanged.
			editTextDialogValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String tempS = editTextDialogValue.getText().toString();
					String strFilter = GCFileUtils.getFileNameFilter(tempS.toString());
					if (!tempS.equals(strFilter)){
						editTextDialogValue.setText(strFilter);
						//设置EditText光标位置 为最后
						GCViewUtils.setEditTextCursorToLast(editTextDialogValue);
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			if(!TextUtils.isEmpty(editTextHint)){
				editTextDialogValue.setHint(editTextHint);
			}
			// This runs after the watcher is attached, so the initial value goes through the same
			// filter.
			if(!TextUtils.isEmpty(editTextValue)){
				editTextDialogValue.setText(editTextValue);
				//设置EditText光标位置 为最后
				GCViewUtils.setEditTextCursorToLast(editTextDialogValue);
			}
			// set the OK button
			if (!TextUtils.isEmpty(positiveBtContent)) {
				buttonDialogOK.setText(positiveBtContent);
			}else {
				buttonDialogOK.setText(context.getResources().getString(R.string.ok));
			}
			// Applies the same enable rule as the checkbox listener, for the state at creation
			// time.
			if (checkBoxLockHeight.isChecked() && (wordsHeightMatchStatus == 0 || wordsHeightMatchStatus == -1)) {
				buttonDialogOK.setClickable(false);
				buttonDialogOK.setEnabled(false);
				buttonDialogOK.setTextColor(context.getColor(R.color.gstar_text_color_gray));
			} else {
				buttonDialogOK.setClickable(true);
				buttonDialogOK.setEnabled(true);
				buttonDialogOK.setTextColor(context.getColor(R.color.selector_text_blue2black));
			}
			// The dialog is passed to the listener but not dismissed here, so closing the dialog
			// after OK is up to the listener.
			buttonDialogOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
				}
			});
			// set the cancel button
			if (!TextUtils.isEmpty(negativeBtContent)) {
				buttonDialogCancel.setText(negativeBtContent);
			}else {
				buttonDialogCancel.setText(context.getResources().getString(R.string.cancel));
			}
			// Cancel calls the negative listener first and then dismisses the dialog.
			buttonDialogCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					negativeButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_NEGATIVE);
					dialog.dismiss();
				}
			});
			dialog.setContentView(layout);
			dialog.setCancelable(isCancelable);
			return dialog;
		}
	}
}
