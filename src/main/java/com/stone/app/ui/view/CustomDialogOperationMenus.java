/*
 * Turns an array of string resource ids into a ListView of labels inside a dialog pinned to the
 * bottom edge at full width. The constructor does all the setup; setOperationInterface may be
 * called before or after showing, since the item listener reads mOperationInterface anew on each
 * tap.
 */
package com.stone.app.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.DialogOperationMenusBinding;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom menu dialog listing operations given as string resource ids. A tap is reported to the
 * OperationInterface with the position in that array; the dialog stays open until the caller
 * dismisses it.
 */
public class CustomDialogOperationMenus extends Dialog {
	private OperationInterface mOperationInterface;

	public interface OperationInterface {
		void onItemMenuClick(AdapterView<?> adapterView, View view, int position, long id);
	}

	public CustomDialogOperationMenus(final Context context, int[] menus) {
		super(context, R.style.MyDialog);
		DialogOperationMenusBinding binding = DialogOperationMenusBinding.inflate(LayoutInflater.from(context));
		setContentView(binding.getRoot());
		// Boxed into a list because QuickAdapter takes a List; order is kept, so row positions
		// equal indices into menus, and an empty array gives an empty menu.
		List<Integer> listMenus = new ArrayList<Integer>();
		for (int menu : menus) {
			listMenus.add(menu);
		}
		binding.listViewMenusShow.setAdapter(new QuickAdapter<Integer>(context, R.layout.dialog_operation_menus_item, listMenus) {
			@Override
			protected void convert(BaseAdapterHelper helper, Integer item) {
				helper.setText(R.id.textViewMenuItem, context.getString(item));
			}
		});
		binding.listViewMenusShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With no interface set, a tap does nothing at all.
				if (mOperationInterface != null) {
					mOperationInterface.onItemMenuClick(parent, view, position, id);
				}
			}
		});
		// Gravity.BOTTOM with MATCH_PARENT width makes the window span the bottom edge of the
		// screen, while its height follows the content.
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	public void setOperationInterface(OperationInterface listener) {
		mOperationInterface = listener;
	}
}
