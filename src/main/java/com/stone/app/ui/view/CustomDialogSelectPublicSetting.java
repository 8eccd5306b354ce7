package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.DialogSelectPublicSettingBinding;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.List;

/**
 * Single-choice dialog with a title and optional icons (index-aligned with the values, may be
 * null). It shows itself when constructed; a pick closes it and reports the position with the
 * anchor view.
 */
public class CustomDialogSelectPublicSetting extends Dialog {
	private View parentView;
	private DialogItemClickInterface mDialogItemClickInterface;

	public interface DialogItemClickInterface {
		void onDialogItemClick(View parentView, int position);
	}

	public void setDialogItemClick(DialogItemClickInterface listener) {
		mDialogItemClickInterface = listener;
	}

	public CustomDialogSelectPublicSetting(Context context, View view, String strTitle, List<String> listData,
			List<Integer> listIcons, String strSelect) {
		this(context, view, strTitle, listData, listIcons, strSelect, true, true);
	}

	/**
	 * @param showLine   show the line under the title
	 * @param cancelable back key and a tap beside the list close the dialog
	 */
	public CustomDialogSelectPublicSetting(Context context, View view, String strTitle, List<String> listData,
			final List<Integer> listIcons, final String strSelect, boolean showLine, final boolean cancelable) {
		super(context, R.style.MyDialog);
		parentView = view;
		DialogSelectPublicSettingBinding binding = DialogSelectPublicSettingBinding.inflate(LayoutInflater.from(context));
		setContentView(binding.getRoot());
		binding.textViewTitleShow.setText(strTitle);
		binding.viewLine.getRoot().setVisibility(showLine ? View.VISIBLE : View.GONE);
		binding.listViewDataShow.setAdapter(selectAdapter(context, listData, listIcons, strSelect));
		binding.listViewDataShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				dismiss();
				if (mDialogItemClickInterface != null) {
					mDialogItemClickInterface.onDialogItemClick(parentView, position);
				}
			}
		});
		binding.linearLayoutCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelable) {
					dismiss();
				}
			}
		});
		setCancelable(cancelable);
		CustomDialogEdit.setDialogWidth(this);
		show();
	}

	/** The rows of a single-choice list: value, optional icon (index-aligned, may be null), mark on the selected value. */
	static QuickAdapter<String> selectAdapter(Context context, List<String> listData, final List<Integer> listIcons,
			final String strSelect) {
		return new QuickAdapter<String>(context, R.layout.public_file_filter_item, listData) {
			@Override
			protected void convert(BaseAdapterHelper helper, String item) {
				int position = helper.getPosition();
				int icon = listIcons != null && position < listIcons.size() ? listIcons.get(position) : 0;
				helper.setText(R.id.textViewValue, item);
				((TextView) helper.getView(R.id.textViewValue)).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
				helper.setVisible(R.id.imageViewSelect, item.equals(strSelect));
				helper.setVisible(R.id.imageViewSelectRight, false);
			}
		};
	}
}
