package com.stone.app.ui.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.DialogProgressTaskBinding;
import com.stone.tools.GCFileUtils;

/**
 * Transfer progress dialog (upload/download): title, file name, file icon, bar, size and percent,
 * and a cancel button.
 */
public class CustomDialogProgressTask extends Dialog {
	private DialogProgressTaskBinding binding;
	private OnClickButtonCancel mOnClickButtonCancel;

	public interface OnClickButtonCancel {
		void onClick(View view, String tag);
	}

	public CustomDialogProgressTask(Context context) {
		super(context, R.style.MyDialog);
		binding = DialogProgressTaskBinding.inflate(LayoutInflater.from(context));
		setContentView(binding.getRoot());
		setCancelable(false);
		binding.progressBarValue.setMax(100);
		// Without a listener the button just closes the dialog; the transfer itself is the
		// caller's to stop.
		binding.imageViewDialogCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClickButtonCancel != null) {
					mOnClickButtonCancel.onClick(v, "cancel");
				} else {
					dismiss();
				}
			}
		});
	}

	public void setOnClickButtonCancel(OnClickButtonCancel listener) {
		mOnClickButtonCancel = listener;
	}

	/**
	 * ProgressDialog.STYLE_SPINNER shows an indeterminate bar, STYLE_HORIZONTAL the percentage.
	 */
	public void setProgressStyle(int style) {
		binding.progressBarValue.setIndeterminate(style == ProgressDialog.STYLE_SPINNER);
	}

	public void setTitle(String title) {
		binding.textViewTitle.setText(title);
	}

	public void setMessage(String message) {
		binding.textViewMessage.setText(message);
	}

	/**
	 * icon is a thumbnail path or URL, or just the file name; the type icon of the name is shown
	 * until (or instead of) the thumbnail.
	 */
	public void setFileIcon(String icon) {
		if (icon == null) {
			icon = "";
		}
		int resId = GCFileUtils.getFileIcon(false, icon);
		if (icon.startsWith("http") || (icon.length() > 0 && GCFileUtils.isFileExist(icon))) {
			Glide.with(getContext()).load(icon).placeholder(resId).error(resId).into(binding.imageViewFileIcon);
		} else {
			binding.imageViewFileIcon.setImageResource(resId);
		}
	}

	/**
	 * Bytes done of total; a total of 0 shows 0%.
	 */
	public void setProgress(long total, long current) {
		int percent = total > 0 ? (int) (current * 100 / total) : 0;
		binding.progressBarValue.setProgress(percent);
		binding.textViewProgressPercent.setText(percent + "%");
		binding.textViewProgressNumber.setText(GCFileUtils.formatFileSize(current) + "/" + GCFileUtils.formatFileSize(total));
	}
}
