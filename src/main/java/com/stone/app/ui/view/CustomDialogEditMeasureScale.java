/*
 * Builds and shows a dialog with two text inputs that share the same hint, initial value and input
 * filter. A Builder gathers the title, button texts and listeners, and create() inflates the
 * layout, attaches a filtering watcher to each EditText, sets the button texts and returns the
 * dialog. showDialog() sizes the window to 80% of the shorter screen side, shows it, and 200 ms
 * later focuses the second field and opens the keyboard, so it needs the same Builder that ran
 * create(). getEditText1() and getEditText2() return null until create() has run.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCViewUtils;

/**
 * 自定义界面（输入框对话框）
 *
 */
public class CustomDialogEditMeasureScale extends Dialog {
	public CustomDialogEditMeasureScale(Context context, int themeResId) {
		super(context, themeResId);
	}

	public CustomDialogEditMeasureScale(Context context) {
		super(context);
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must be called on a thread with
	 * one, normally the UI thread.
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
		/**
		 * Both fields get the same editTextHint and editTextValue in create(), so they start out
		 * identical.
		 */
		private EditText editTextDialogValue1;
		private EditText editTextDialogValue2;

		private String positiveBtContent;
		private String negativeBtContent;
		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}
		public Builder setTitle(int titleId) {
			// The resource must be plain text, since the CharSequence from getText is cast to
			// String.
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
		public EditText getEditText1(){
		    return editTextDialogValue1;
		}
		public EditText getEditText2(){
			return editTextDialogValue2;
		}

		/**
		 * Targets only the second field; the first field gets no focus request.
		 */
		public void showKeyboard(){
			if(editTextDialogValue2 != null){
				editTextDialogValue2.setFocusable(true);
				editTextDialogValue2.setFocusableInTouchMode(true);
				editTextDialogValue2.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) editTextDialogValue2.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editTextDialogValue2, 0);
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

		public CustomDialogEditMeasureScale create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The theme is always R.style.MyDialog for dialogs built here.
			final CustomDialogEditMeasureScale dialog = new CustomDialogEditMeasureScale(
					context, R.style.MyDialog);
			View layout = inflater.inflate(
					R.layout.dialog_edit_view_measure_scale, null);
			dialog.addContentView(layout, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			// set the title
			if (hasTitle) {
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
			editTextDialogValue1 = (EditText) layout.findViewById(R.id.editTextDialogValue1);

			// Each change runs through getFileNameFilter and then stringFilter. When the result
			// differs, the text is replaced and the cursor moved to the end. The replacement fires
			// this watcher again, which stops once the filtered text equals the current text.
			editTextDialogValue1.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String tempS = editTextDialogValue1.getText().toString();
					String strFilterTemp = GCFileUtils.getFileNameFilter(tempS.toString());
					strFilterTemp = stringFilter(strFilterTemp);
					if (!tempS.equals(strFilterTemp)){
						editTextDialogValue1.setText(strFilterTemp);
						//设置EditText光标位置 为最后
						GCViewUtils.setEditTextCursorToLast(editTextDialogValue1);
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
				editTextDialogValue1.setHint(editTextHint);
			}
			// This runs after the watcher is attached, so the initial value is filtered as well.
			if(!TextUtils.isEmpty(editTextValue)){
				editTextDialogValue1.setText(editTextValue);
				//设置EditText光标位置 为最后
				GCViewUtils.setEditTextCursorToLast(editTextDialogValue1);
			}

			// Each watcher reads only its own field, so the two inputs are filtered independently.
			editTextDialogValue2 = (EditText) layout.findViewById(R.id.editTextDialogValue2);

			editTextDialogValue2.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String tempS = editTextDialogValue2.getText().toString();
					String strFilterTemp = GCFileUtils.getFileNameFilter(tempS.toString());
					strFilterTemp = stringFilter(strFilterTemp);
					if (!tempS.equals(strFilterTemp)){
						editTextDialogValue2.setText(strFilterTemp);
						//设置EditText光标位置 为最后
						GCViewUtils.setEditTextCursorToLast(editTextDialogValue2);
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
				editTextDialogValue2.setHint(editTextHint);
			}
			if(!TextUtils.isEmpty(editTextValue)){
				editTextDialogValue2.setText(editTextValue);
				//设置EditText光标位置 为最后
				GCViewUtils.setEditTextCursorToLast(editTextDialogValue2);
			}

			Button buttonDialogOK = (Button) layout.findViewById(R.id.buttonDialogOK);
			// set the OK button
			if (!TextUtils.isEmpty(positiveBtContent)) {
				buttonDialogOK.setText(positiveBtContent);
			}else {
				buttonDialogOK.setText(context.getResources().getString(R.string.ok));
			}
			// The listener receives the dialog, but the dialog is not dismissed here, so closing
			// it after OK is up to the listener.
			buttonDialogOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					positiveButtonClickListener.onClick(dialog,
							DialogInterface.BUTTON_POSITIVE);
				}
			});
			// set the cancel button
			Button buttonDialogCancel = (Button) layout.findViewById(R.id.buttonDialogCancel);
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
	/**
	 * 输入过滤（当前原样返回）
	 */
	public static String stringFilter(String str){
		return str;
	}
}
