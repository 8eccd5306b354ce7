/*
 * Runs a file-list screen for items of type T. It binds the list and grid views, swipe refresh,
 * the filter and sort popups, the breadcrumb and the bottom action bar, all found by id in the
 * root view. It then calls abstract hooks for drawing, opening, menus and reloads. The subclass
 * feeds items through setData: listAll keeps them, showFilterAndSort builds listShow from them,
 * and listSelected tracks picks by key. Every change to data, filter, mode or selection ends in
 * refreshSelection, which updates the bottom bar and reports the select-all state to the host.
 */
package com.stone.app.ui.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppConstants;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The file list of layout fragment_file_list shared by the browser fragments: list or grid,
 * pull-to-refresh, filter and sort, edit mode with selection and the bottom bar. What an item is
 * and what a tap, a long press or a bar button does is left to the subclass.
 */
abstract class FileListPanel<T> {
	final Context mContext;
	final View rootView;
	final ListView appDataShow_ListView;
	final GridView appDataShow_GridView;
	final SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
	final View viewOperationToolBarBottom;
	final TextView textViewFileFilter, textViewFileSort;
	final ImageView imageViewFileShowMode;
	/**
	 * Items picked in edit mode, matched by key; showFilterAndSort keeps this a subset of
	 * listShow.
	 */
	final List<T> listSelected = new ArrayList<>();
	List<T> listAll = new ArrayList<>();
	/**
	 * The filtered and sorted items the adapter shows; positions reported by the views index into
	 * this list.
	 */
	List<T> listShow = new ArrayList<>();
	boolean boolEditMode, isGridView;
	/**
	 * The filter and sort labels hold the display strings picked in the popups; strSortValue is
	 * the key handed to sort.
	 */
	private String strSelectFilter = "", strSelectSort = "", strSortValue = "fileName";
	private boolean boolSortAsc = true;
	private final int itemList, itemGrid;
	private QuickAdapter<T> mQuickAdapter;
	private final RecyclerView mRecyclerView;
	private final QuickAdapterRecyclerView<String> mPathAdapter;

	FileListPanel(Context context, View root, int itemList, int itemGrid) {
		mContext = context;
		rootView = root;
		this.itemList = itemList;
		this.itemGrid = itemGrid;
		appDataShow_ListView = (ListView) root.findViewById(R.id.appDataShow_ListView);
		appDataShow_GridView = (GridView) root.findViewById(R.id.appDataShow_GridView);
		NoDataTipsWidget emptyView = (NoDataTipsWidget) root.findViewById(R.id.nodata_tipsview);
		emptyView.setText(context.getString(R.string.nodata_public));
		emptyView.setImage(R.drawable.nodata_default);
		AdapterView.OnItemClickListener click = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Ignores positions beyond listShow instead of indexing past its end.
				if (position < listShow.size()) {
					if (boolEditMode) {
						// In edit mode a tap toggles the item's selection instead of opening it.
						setSelected(listShow.get(position), !isSelected(listShow.get(position)));
					} else {
						onItemOpen(listShow.get(position));
					}
				}
			}
		};
		AdapterView.OnItemLongClickListener longClick = new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (!boolEditMode && position < listShow.size()) {
					onItemMenu(listShow.get(position));
				}
				// Returns true even when edit mode ignores the press, so no item click fires after
				// a long press.
				return true;
			}
		};
		// Both views share the empty view and the listeners; setDataAdapter shows only one of them
		// at a time.
		for (AdapterView<?> view : new AdapterView<?>[]{appDataShow_ListView, appDataShow_GridView}) {
			view.setEmptyView(emptyView);
			view.setOnItemClickListener(click);
			view.setOnItemLongClickListener(longClick);
		}
		SwipeRefreshLayout.OnRefreshListener refresh = new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				onReload();
			}
		};
		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(root, R.id.swipeRefreshLayoutList);
		swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(root, R.id.swipeRefreshLayoutGrid);
		swipeRefreshLayoutList.setOnRefreshListener(refresh);
		swipeRefreshLayoutGrid.setOnRefreshListener(refresh);

		// Hides these header controls; callers may show them again after construction.
		root.findViewById(R.id.viewFileMultiSelect).setVisibility(View.GONE);
		root.findViewById(R.id.imageViewFolderAdd).setVisibility(View.GONE);
		root.findViewById(R.id.imageViewFileSearch).setVisibility(View.GONE);
		imageViewFileShowMode = (ImageView) root.findViewById(R.id.imageViewFileShowMode);
		imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching mode rebuilds the adapter from listShow, so data and selection survive
				// the switch.
				isGridView = !isGridView;
				setDataAdapter();
			}
		});
		textViewFileFilter = (TextView) root.findViewById(R.id.textViewFileFilter);
		textViewFileSort = (TextView) root.findViewById(R.id.textViewFileSort);
		// The initial label is the name entry, matching the default strSortValue "fileName".
		strSelectSort = context.getString(R.string.sort_name);
		textViewFileSort.setText(strSelectSort);
		View.OnClickListener popup = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindowFilterAndSort(v);
			}
		};
		textViewFileFilter.setOnClickListener(popup);
		textViewFileSort.setOnClickListener(popup);

		mRecyclerView = (RecyclerView) root.findViewById(R.id.RecyclerViewFilePath);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		mPathAdapter = new QuickAdapterRecyclerView<String>(context, R.layout.public_file_path_item) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, String name) {
				helper.setText(R.id.textViewValue, name);
			}
		};
		mPathAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (!boolEditMode) {
					// Breadcrumb taps are ignored in edit mode, so the folder cannot change under
					// a selection.
					onPathClick(position);
				}
			}
		});
		mRecyclerView.setAdapter(mPathAdapter);

		viewOperationToolBarBottom = root.findViewById(R.id.viewOperationToolBarBottom);
		View.OnClickListener operation = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!listSelected.isEmpty()) {
					// Passes a copy, so the handler's own changes to listSelected, for example
					// through setData, don't affect the list it is working on.
					onOperation(v.getId(), new ArrayList<>(listSelected));
				}
			}
		};
		for (int id : new int[]{R.id.buttonOperationSync, R.id.buttonOperationUpload, R.id.buttonOperationMove, R.id.buttonOperationCopy, R.id.buttonOperationDelete}) {
			viewOperationToolBarBottom.findViewById(id).setOnClickListener(operation);
		}
		// Builds the first adapter, in list mode, while listShow is still empty.
		setDataAdapter();
	}

	/** The item's key (path or id), used to compare the selection across reloads. */
	abstract String key(T item);

	abstract boolean isDir(T item);

	abstract String type(T item);

	abstract void sort(List<T> list, String key, boolean asc);

	abstract void convert(BaseAdapterHelper helper, T item);

	abstract void onItemOpen(T item);

	abstract void onItemMenu(T item);

	abstract void onReload();

	/** Select-all state and count, for the host's title bar. */
	abstract void onSelectionChanged(boolean all, int count);

	/** A breadcrumb entry tapped: index into the names given to setPath. */
	void onPathClick(int index) {
	}

	/** The breadcrumb, from the root down to the folder shown. */
	void setPath(List<String> names) {
		mPathAdapter.replaceAll(names);
		// Keeps the last name, the deepest folder, in view.
		mRecyclerView.scrollToPosition(names.size() - 1);
	}

	/** A bottom bar button (R.id.buttonOperation*) pressed with this selection. */
	void onOperation(int id, List<T> selected) {
	}

	/** Shows only these bottom bar buttons. */
	void setOperations(int... ids) {
		// Hides all five buttons first, so only the ids passed in end up visible.
		for (int id : new int[]{R.id.buttonOperationSync, R.id.buttonOperationUpload, R.id.buttonOperationMove, R.id.buttonOperationCopy, R.id.buttonOperationDelete}) {
			viewOperationToolBarBottom.findViewById(id).setVisibility(View.GONE);
		}
		for (int id : ids) {
			viewOperationToolBarBottom.findViewById(id).setVisibility(View.VISIBLE);
		}
	}

	void setData(List<T> list) {
		// null becomes an empty list; any other list is kept as given, not copied.
		listAll = list == null ? new ArrayList<T>() : list;
		// Walks backwards, so removing an entry doesn't skip the one after it; picks that are
		// missing from the new data are dropped.
		for (int i = listSelected.size() - 1; i >= 0; i--) {
			if (indexOf(listAll, listSelected.get(i)) < 0) {
				listSelected.remove(i);
			}
		}
		showFilterAndSort();
		setRefreshing(false);
		refreshSelection();
	}

	void setRefreshing(boolean refreshing) {
		swipeRefreshLayoutList.setRefreshing(refreshing);
		swipeRefreshLayoutGrid.setRefreshing(refreshing);
	}

	private void setDataAdapter() {
		// The icon shows the mode the button switches to: the list icon while the grid is shown.
		imageViewFileShowMode.setImageResource(isGridView ? R.drawable.selector_item_showmode_list : R.drawable.selector_item_showmode_grid);
		swipeRefreshLayoutList.setVisibility(isGridView ? View.GONE : View.VISIBLE);
		swipeRefreshLayoutGrid.setVisibility(isGridView ? View.VISIBLE : View.GONE);
		// Each call creates a new adapter over a copy of listShow; its convert sets the checkbox
		// before delegating to the subclass.
		mQuickAdapter = new QuickAdapter<T>(mContext, isGridView ? itemGrid : itemList, new ArrayList<>(listShow)) {
			@Override
			protected void convert(BaseAdapterHelper helper, T item) {
				helper.setVisible(R.id.checkBoxFileSelect, boolEditMode);
				helper.setChecked(R.id.checkBoxFileSelect, isSelected(item));
				FileListPanel.this.convert(helper, item);
			}
		};
		if (isGridView) {
			appDataShow_GridView.setAdapter(mQuickAdapter);
		} else {
			appDataShow_ListView.setAdapter(mQuickAdapter);
		}
	}

	/** Keeps the files of the chosen type (all items with the "all" filter), then sorts. */
	private void showFilterAndSort() {
		List<T> list = new ArrayList<>();
		// An empty filter or the localized "all" label keeps everything. Any other filter keeps
		// only non-directories whose type matches ignoring case, so folders vanish. Example:
		// filter "DWG" keeps a file of type "dwg" and hides every folder.
		boolean all = TextUtils.isEmpty(strSelectFilter) || strSelectFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all));
		for (T item : listAll) {
			if (all || !isDir(item) && strSelectFilter.equalsIgnoreCase(type(item))) {
				list.add(item);
			}
		}
		sort(list, strSortValue, boolSortAsc);
		listShow = list;
		// Drops selections that the filter now hides, so operations never act on items that aren't
		// shown.
		for (int i = listSelected.size() - 1; i >= 0; i--) {
			if (indexOf(listShow, listSelected.get(i)) < 0) {
				listSelected.remove(i);
			}
		}
		mQuickAdapter.replaceAll(listShow);
	}

	/** Each pick of a sort key flips the direction, as in FileLocalShowActivity. */
	private void showPopupWindowFilterAndSort(final View anchor) {
		boolean filter = anchor.getId() == R.id.textViewFileFilter;
		PopupWindowsFileFilter popup = new PopupWindowsFileFilter(mContext, anchor,
				filter ? AppConstants.getFileFilterData(mContext) : AppConstants.getFileSortData(mContext), filter ? strSelectFilter : strSelectSort);
		popup.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
			@Override
			public void onPopupSelectItem(View view, String result) {
				((TextView) anchor).setText(result);
				if (anchor.getId() == R.id.textViewFileFilter) {
					strSelectFilter = result;
				} else {
					strSelectSort = result;
					// The direction flips on every pick, even of the same key; it starts
					// ascending, so the first pick sorts descending. Example: picking name twice
					// gives descending, then ascending.
					boolSortAsc = !boolSortAsc;
					// Maps the localized label to a sort key; any other label falls back to
					// "fileName".
					if (result.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
						strSortValue = "fileDate";
					} else if (result.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
						strSortValue = "fileSize";
					} else if (result.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
						strSortValue = "fileType";
					} else {
						strSortValue = "fileName";
					}
					textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(boolSortAsc ? R.drawable.file_sort_asc : R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
				}
				showFilterAndSort();
				// Needed after filtering because the selection may have shrunk.
				refreshSelection();
			}
		});
		popup.show();
	}

	void toggleEditMode() {
		boolEditMode = !boolEditMode;
		// Entering or leaving edit mode always empties the selection, and pull-to-refresh is
		// disabled while editing.
		listSelected.clear();
		swipeRefreshLayoutList.setEnabled(!boolEditMode);
		swipeRefreshLayoutGrid.setEnabled(!boolEditMode);
		// Redraws every row so the checkboxes appear or disappear.
		mQuickAdapter.notifyDataSetChanged();
		refreshSelection();
	}

	void selectAll(boolean all) {
		listSelected.clear();
		if (all) {
			// Selects only the items shown, not the ones the filter hides.
			listSelected.addAll(listShow);
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshSelection();
	}

	private void setSelected(T item, boolean selected) {
		int index = indexOf(listSelected, item);
		// Adds only when the key isn't already present, so the selection never holds duplicates.
		if (selected && index < 0) {
			listSelected.add(item);
		} else if (!selected && index >= 0) {
			listSelected.remove(index);
		}
		mQuickAdapter.notifyDataSetChanged();
		refreshSelection();
	}

	boolean isSelected(T item) {
		return indexOf(listSelected, item) >= 0;
	}

	private int indexOf(List<T> list, T item) {
		for (int i = 0; i < list.size(); i++) {
			// Compares keys ignoring case. Example: "/A/b.dwg" matches "/a/B.DWG". Each lookup is
			// a linear scan.
			if (key(list.get(i)).equalsIgnoreCase(key(item))) {
				return i;
			}
		}
		return -1;
	}

	private void refreshSelection() {
		// The bar shows only in edit mode with at least one item picked.
		viewOperationToolBarBottom.setVisibility(boolEditMode && !listSelected.isEmpty() ? View.VISIBLE : View.GONE);
		if (boolEditMode) {
			// all is true only when a non-empty listShow is fully picked, e.g. 3 shown and 3
			// picked reports (true, 3). Outside edit mode the host isn't notified.
			onSelectionChanged(!listShow.isEmpty() && listSelected.size() == listShow.size(), listSelected.size());
		}
	}
}
