/*
 * A Builder chooses between two layouts that carry the same views, a black one and a white one,
 * and create() copies that layout's message TextView and cancel Button into the dialog's fields.
 * Those fields are set only by create(), so setTitle and getCancelButton need a dialog made by the
 * Builder. Builder defaults are a cancelable dialog with the black layout.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.DialogProgressLoadingBinding;
import com.caltedex.android.survey.databinding.DialogProgressLoadingWhiteBinding;

/**
 * Indeterminate loading dialog with a message and a cancel button, built by its Builder.
 */
public class CustomDialogProgressLoading extends Dialog {
	private TextView textViewMessage;
	private Button buttonCancel;

	public CustomDialogProgressLoading(Context context) {
		super(context, R.style.MyDialog);
	}

	/**
	 * An empty title hides the message line.
	 */
	public void setTitle(String title) {
		textViewMessage.setText(title);
		textViewMessage.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
	}

	/**
	 * The button only dismisses the dialog until the caller sets its own listener.
	 */
	public Button getCancelButton() {
		return buttonCancel;
	}

	public static class Builder {
		private Context context;
		private String title;
		private boolean isCancelable = true;
		private boolean isBackgroundBlack = true;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setCancelable(boolean cancelable) {
			this.isCancelable = cancelable;
			return this;
		}

		/**
		 * false uses the white layout (dialog_progress_loading_white).
		 */
		public Builder setBackgroundBlack(boolean black) {
			this.isBackgroundBlack = black;
			return this;
		}

		public CustomDialogProgressLoading create() {
			final CustomDialogProgressLoading dialog = new CustomDialogProgressLoading(context);
			LayoutInflater inflater = LayoutInflater.from(context);
			View root;
			if (isBackgroundBlack) {
				DialogProgressLoadingBinding binding = DialogProgressLoadingBinding.inflate(inflater);
				root = binding.getRoot();
				dialog.textViewMessage = binding.textDialogProgressMsg;
				dialog.buttonCancel = binding.buttonDialogCancel;
			} else {
				DialogProgressLoadingWhiteBinding binding = DialogProgressLoadingWhiteBinding.inflate(inflater);
				root = binding.getRoot();
				dialog.textViewMessage = binding.textDialogProgressMsg;
				dialog.buttonCancel = binding.buttonDialogCancel;
			}
			dialog.setContentView(root);
			// title is typed String, so this calls the overload above rather than
			// Dialog.setTitle(CharSequence), which sets the window title.
			dialog.setTitle(title);
			dialog.buttonCancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// dismiss(), not cancel(), so an OnCancelListener is not called when this
					// button is tapped.
					dialog.dismiss();
				}
			});
			dialog.setCancelable(isCancelable);
			// Taps outside never close the dialog whatever isCancelable is; isCancelable then only
			// governs the back key.
			dialog.setCanceledOnTouchOutside(false);
			return dialog;
		}
	}
}
