/*
 * Collects text, size and button settings in a Builder and turns them into a CustomDialog in
 * create(), which inflates DialogBinding, fills or hides its views, then wires both buttons
 * through setButton. Builder setters only store values, so nothing reaches the views until
 * create() runs, and each call to create() inflates a fresh layout. An empty or null title,
 * message or button label hides the matching view instead of leaving blank space. A button click
 * hands the dialog and DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE to the caller's
 * listener.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.DialogBinding;

/**
 * Message dialog (title, message, OK and optional cancel button) built by its Builder.
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context) {
		super(context, R.style.AppDialog);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String message;
		/**
		 * 0 (the field default) or any negative value leaves the layout's text size untouched,
		 * because create() only applies values above 0.
		 */
		private float messageTextSize;
		private String positiveButtonText, negativeButtonText;
		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Size in sp; 0 keeps the layout's size.
		 */
		public Builder setMessageTextSize(float size) {
			this.messageTextSize = size;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveButtonText = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeButtonText = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * A button shows only when its text is set. The listeners close the dialog themselves;
		 * a button without a listener just closes it.
		 */
		public CustomDialog create() {
			final CustomDialog dialog = new CustomDialog(context);
			DialogBinding binding = DialogBinding.inflate(LayoutInflater.from(context));
			dialog.setContentView(binding.getRoot());
			// The progress bar in the shared layout is hidden in every dialog this builder makes.
			binding.progressBarShow.setVisibility(View.GONE);
			binding.textViewTitle.setText(title);
			binding.textViewTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
			// The spacer under the title follows the title's visibility, so an untitled dialog
			// starts directly with the message.
			binding.viewTitleSpace.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
			binding.textViewMessage.setText(message);
			int messageVisibility = TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE;
			binding.viewMessageShow.setVisibility(messageVisibility);
			binding.textViewMessage.setVisibility(messageVisibility);
			if (messageTextSize > 0) {
				binding.textViewMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, messageTextSize);
			}
			setButton(dialog, binding.dialogOk, positiveButtonText, positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE);
			setButton(dialog, binding.dialogCancel, negativeButtonText, negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE);
			CustomDialogEdit.setDialogWidth(dialog);
			return dialog;
		}

		private void setButton(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			button.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A listener replaces the default dismiss, so after a click the dialog stays
					// open unless that listener closes it.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
