/*
 * Builds a text-input dialog: Builder stores the title and button settings, create() inflates
 * DialogCadEditViewBinding, keeps its EditText in the builder and wires both buttons, and
 * showDialog(builder) shows the dialog and later focuses that EditText with the soft keyboard. The
 * builder is shared state between create() and showDialog(), so create() must run first, and the
 * field handed out is the one from the most recent create() call. Callers reach the typed text
 * through builder.getEditText() inside their listeners.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.DialogCadEditViewBinding;

/**
 * Text edit dialog (title, input field, OK and cancel) built by its Builder.
 */
public class CustomDialogCADEdit extends Dialog {

	public CustomDialogCADEdit(Context context) {
		super(context, R.style.MyDialog);
	}

	/**
	 * Shows the dialog and opens the keyboard on the builder's field 200 ms later, once the
	 * window can take focus. Call on the UI thread.
	 */
	public void showDialog(final Builder builder) {
		CustomDialogEdit.setDialogWidth(this);
		super.show();
		// new Handler() binds to the calling thread's Looper, so the runnable runs on that same
		// thread once the delay has passed.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				EditText editText = builder.getEditText();
				editText.requestFocus();
				InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				// Flag 0 asks for the keyboard without forcing it; the request targets the field
				// that was just given focus.
				imm.showSoftInput(editText, 0);
			}
		}, 200);
	}

	public static class Builder {
		private Context context;
		private String title;
		private String positiveBtContent, negativeBtContent;
		private DialogInterface.OnClickListener positiveButtonClickListener, negativeButtonClickListener;
		private EditText editTextDialogValue;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * The field of the dialog created last; null before create().
		 */
		public EditText getEditText() {
			return editTextDialogValue;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveBtContent = text;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeBtContent = text;
			this.negativeButtonClickListener = listener;
			return this;
		}

		/**
		 * The buttons call their listeners, which close the dialog; without a listener a button
		 * just closes it.
		 */
		public CustomDialogCADEdit create() {
			final CustomDialogCADEdit dialog = new CustomDialogCADEdit(context);
			DialogCadEditViewBinding binding = DialogCadEditViewBinding.inflate(LayoutInflater.from(context));
			dialog.setContentView(binding.getRoot());
			binding.textViewTitle.setText(title);
			binding.textViewTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
			// Kept in the builder so showDialog and the caller's listeners can reach the field
			// after create() returns; a later create() replaces it.
			editTextDialogValue = binding.editTextDialogValue;
			// Unlike CustomDialog, an empty label falls back to the ok and cancel strings, so both
			// buttons are always shown.
			binding.buttonDialogOK.setText(TextUtils.isEmpty(positiveBtContent) ? context.getString(R.string.ok) : positiveBtContent);
			binding.buttonDialogCancel.setText(TextUtils.isEmpty(negativeBtContent) ? context.getString(R.string.cancel) : negativeBtContent);
			binding.buttonDialogOK.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The builder's listener field is read at click time, so a setPositiveButton
					// call made after create() still applies to that dialog.
					if (positiveButtonClickListener != null) {
						positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					} else {
						dialog.dismiss();
					}
				}
			});
			binding.buttonDialogCancel.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (negativeButtonClickListener != null) {
						negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
					} else {
						dialog.dismiss();
					}
				}
			});
			return dialog;
		}
	}
}
