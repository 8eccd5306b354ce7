package com.stone.app.ui.fragment;

import android.view.View;

/**
 * The Home tab's "All files" page (page 2 of FragmentTab0): the folder browser of FragmentTab1_0,
 * loaded when first shown, reporting to FragmentTab0.
 */
public class FragmentTab1_1 extends FragmentTab1_0 {

	@Override
	protected void initDataFragment(View view) {
		if (getUserVisibleHint()) {
			firstLoadData();
		}
	}

	/** The pager resumes only its current page, which is read again each time it is shown. */
	@Override
	public void onResume() {
		super.onResume();
		firstLoadData();
	}

	/** FragmentTab0 calls this on the current page when the Home tab is shown again. */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			firstLoadData();
		}
	}

	@Override
	void showHostEditMode() {
		((FragmentTab0) getParentFragment()).showEditMode();
	}

	@Override
	void refreshHostSelected(boolean all, int count) {
		((FragmentTab0) getParentFragment()).refreshFileModelSelected(all, count);
	}
}
