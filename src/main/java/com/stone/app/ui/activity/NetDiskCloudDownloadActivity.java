/*
 * Hosts one cloud-storage file list chosen by the "networkDiskType" intent extra and manages the
 * header's edit (multi-select) mode on its behalf. onCreate builds the header, then puts the
 * chosen fragment into the layout container. Clicks on the manage button, the select-all checkbox
 * and the back key update mBoolEditMode or read the checkbox, then post to mHandler. mHandler
 * casts mCurrentFragment to its concrete class and re-posts the request to that fragment's
 * handlerFragmentChild. The fragment can call refreshFileModelSelected to update the checkbox and
 * the selection-count title.
 */
package com.stone.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.fragment.FragmentTab2_1;
import com.stone.app.ui.fragment.FragmentTabBaidu_1;
import com.stone.app.ui.fragment.FragmentTabBoxDrive_1;
import com.stone.app.ui.fragment.FragmentTabDropBoxDrive_1;
import com.stone.app.ui.fragment.FragmentTabGoogleDrive_1;
import com.stone.app.ui.fragment.FragmentTabOneDriveBusiness_1;
import com.stone.app.ui.fragment.FragmentTabOneDrive_1;
import com.stone.app.ui.fragment.FragmentTabWebDAV_1;

public class NetDiskCloudDownloadActivity extends BaseActivity {
	/**
	 * The same what codes are forwarded unchanged to the fragment's handlerFragmentChild, so the
	 * fragments must read them with these values.
	 */
	private final static int EDIT_MODE = 1;
	private final static int CHECKBOX_SELECTALL = 2;

	private FragmentManager mFragmentManager;
	private FragmentTransaction mFragmentTransaction;
	private Fragment mCurrentFragment;
	/**
	 * Defaults to -1 when the extra is absent; it must stay consistent with mCurrentFragment,
	 * because mHandler casts the fragment by this value.
	 */
	private int mCurrentNetworkDiskType;
	private boolean mBoolEditMode;

	private CheckBox checkBoxSelectAll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_network_disk_download);

		// A missing extra gives -1, which selects FragmentTab2_1 below.
		mCurrentNetworkDiskType = getIntent().getIntExtra("networkDiskType", -1);

		// The header views must be set up first; otherwise a click arriving after the fragment
		// appears could find checkBoxSelectAll still null.
		initView();
		updateNetworkDiskFragment();
	}

	//初始化
	private void initView() {
		showBaseHeader();
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult();
			}
		});
		setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));

		hideHeaderButtonRight(false);
		// Clearing the text leaves only the manage icon; showEditMode swaps the icon for a cancel
		// label in edit mode.
		getHeaderButtonRight().setText(null);
		getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
				// The flag is flipped before the message is posted, so by the time the fragment
				// handles EDIT_MODE the new state can already be read here.
				mBoolEditMode = !mBoolEditMode;
				mHandler.sendEmptyMessage(EDIT_MODE);
			}
		});

		checkBoxSelectAll = (CheckBox) base_header.findViewById(R.id.checkBoxSelectAll);
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = Message.obtain();
				msg.what = CHECKBOX_SELECTALL;
				// isChecked() already holds the state after the click, and it is autoboxed into a
				// Boolean for msg.obj; setChecked calls elsewhere do not fire this click listener,
				// so they post nothing.
				msg.obj = checkBoxSelectAll.isChecked();
				mHandler.sendMessage(msg);
			}
		});
	}

	//绘制页面
	private void updateNetworkDiskFragment() {
		mFragmentManager = this.getSupportFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		// Example: type 3 gives FragmentTabGoogleDrive_1, added with the tag
		// "FragmentTabGoogleDrive_1". A value outside -1..6 matches no case, so mCurrentFragment
		// stays null and nothing is committed.
		String fragmentManagerKey = "";
		switch (mCurrentNetworkDiskType) {
			case -1:
				mCurrentFragment = FragmentTab2_1.newInstance("", 0);
				fragmentManagerKey = "FragmentTab2_1";
				break;
			case 0:
				mCurrentFragment = FragmentTabDropBoxDrive_1.newInstance("", 0);
				fragmentManagerKey = "FragmentTabDropBoxDrive_1";
				break;
			case 1:
				mCurrentFragment = FragmentTabBaidu_1.newInstance("", 0);
				fragmentManagerKey = "FragmentTabBaidu_1";
				break;
			case 2:
				mCurrentFragment = FragmentTabOneDrive_1.newInstance("", 0);
				fragmentManagerKey = "FragmentTabOneDrive_1";
				break;
			case 3:
				mCurrentFragment = FragmentTabGoogleDrive_1.newInstance("", 0);
				fragmentManagerKey = "FragmentTabGoogleDrive_1";
				break;
			case 4:
				mCurrentFragment = FragmentTabBoxDrive_1.newInstance("", 0);
				fragmentManagerKey = "FragmentTabBoxDrive_1";
				break;
			case 5:
				mCurrentFragment = FragmentTabWebDAV_1.newInstance("", 0);
				fragmentManagerKey = "FragmentTabWebDAV_1";
				break;
			case 6:
				mCurrentFragment = FragmentTabOneDriveBusiness_1.newInstance("", 0);
				fragmentManagerKey = "FragmentTabOneDriveBusiness_1";
				break;
		}
		if (null != mCurrentFragment) {
			mFragmentTransaction.replace(R.id.network_disk_download_fragment, mCurrentFragment, fragmentManagerKey);
			// Unlike commit(), this does not throw if the activity's state has already been saved,
			// at the cost of possibly losing this change on restore.
			mFragmentTransaction.commitAllowingStateLoss();
		}
	}

	//返回键:编辑模式下退出编辑模式,否则返回
	@Override
	public void onBackPressed() {
		try {
			// In edit mode, back only leaves edit mode; the activity is finished only when edit
			// mode is off. super.onBackPressed is not called on either path.
			if (mBoolEditMode) {
				mBoolEditMode = !mBoolEditMode;
				mHandler.sendEmptyMessage(EDIT_MODE);
			} else {
				goBackForResult();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//返回父Activity
	private void goBackForResult() {
		try {
			// Finishing goes through AppManager rather than calling finish() directly.
			AppManager.getInstance().finishActivity(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//操作多选状态UI
	public void showEditMode() {
		// Reads mBoolEditMode as set by the manage button or back key; it does not change the flag
		// itself.
		if (this.mBoolEditMode) {
			checkBoxSelectAll.setVisibility(View.VISIBLE);
			hideHeaderButtonLeft(true);
			setHeaderTextViewTitle(getResources().getString(R.string.already_select_items_none));

			getHeaderButtonRight().setText(getResources().getString(R.string.cancel));
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			checkBoxSelectAll.setVisibility(View.GONE);
			// Unchecking on exit makes the next entry into edit mode start with select-all
			// cleared.
			checkBoxSelectAll.setChecked(false);
			hideHeaderButtonLeft(false);
			setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));

			getHeaderButtonRight().setText(null);
			getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
		}
	}

	//刷新全选状态和已选数量标题
	public void refreshFileModelSelected(boolean isSelected, int selectedItemCount) {
		// Programmatic setChecked does not trigger the click listener, so this cannot loop back
		// into a CHECKBOX_SELECTALL message.
		checkBoxSelectAll.setChecked(isSelected);
		if (mBoolEditMode) {
			if (selectedItemCount > 0) {
				// Example: a count of 3 gives "3" followed by the already_select_items text; a
				// count of 0 falls to the already_select_items_none title.
				setHeaderTextViewTitle(selectedItemCount + getResources().getString(R.string.already_select_items));
			} else {
				setHeaderTextViewTitle(getResources().getString(R.string.already_select_items_none));
			}
		} else {
			// Outside edit mode the count is ignored and the plain download title is restored.
			setHeaderTextViewTitle(getResources().getString(R.string.menu_bottom_netdisk_tab_download));
		}
	}

	//消息机制,控制子Fragment
	private Handler mHandler = new Handler() {
		// Built with the no-argument Handler constructor, so it runs on the Looper of the thread
		// that constructed the activity. A type with no matching case, or a null fragment, drops
		// the message silently.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (mCurrentNetworkDiskType) {
				case -1:
					if (null != mCurrentFragment) {
						switch (msg.what) {
							case EDIT_MODE:
								((FragmentTab2_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
								break;
							case CHECKBOX_SELECTALL:
								// A new Message is obtained because the received one is still
								// being dispatched and is recycled by the Looper once
								// handleMessage returns; only what and the Boolean obj are copied.
								Message newMsg1 = Message.obtain();
								newMsg1.what = CHECKBOX_SELECTALL;
								newMsg1.obj = msg.obj;
								((FragmentTab2_1) mCurrentFragment).handlerFragmentChild.sendMessage(newMsg1);
								break;
						}
					}
					break;
				case 0:
					if (null != mCurrentFragment) {
						switch (msg.what) {
							case EDIT_MODE:
								((FragmentTabDropBoxDrive_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
								break;
							case CHECKBOX_SELECTALL:
								Message newMsg2 = Message.obtain();
								newMsg2.what = CHECKBOX_SELECTALL;
								newMsg2.obj = msg.obj;
								((FragmentTabDropBoxDrive_1) mCurrentFragment).handlerFragmentChild.sendMessage(newMsg2);
								break;
						}
					}
					break;
				case 1:
					if (null != mCurrentFragment) {
						switch (msg.what) {
							case EDIT_MODE:
								((FragmentTabBaidu_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
								break;
							case CHECKBOX_SELECTALL:
								Message newMsg3 = Message.obtain();
								newMsg3.what = CHECKBOX_SELECTALL;
								newMsg3.obj = msg.obj;
								((FragmentTabBaidu_1) mCurrentFragment).handlerFragmentChild.sendMessage(newMsg3);
								break;
						}
					}
					break;
				case 2:
					if (null != mCurrentFragment) {
						switch (msg.what) {
							case EDIT_MODE:
								((FragmentTabOneDrive_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
								break;
							case CHECKBOX_SELECTALL:
								Message newMsg4 = Message.obtain();
								newMsg4.what = CHECKBOX_SELECTALL;
								newMsg4.obj = msg.obj;
								((FragmentTabOneDrive_1) mCurrentFragment).handlerFragmentChild.sendMessage(newMsg4);
								break;
						}
					}
					break;
				case 3:
					if (null != mCurrentFragment) {
						switch (msg.what) {
							case EDIT_MODE:
								((FragmentTabGoogleDrive_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
								break;
							case CHECKBOX_SELECTALL:
								Message newMsg5 = Message.obtain();
								newMsg5.what = CHECKBOX_SELECTALL;
								newMsg5.obj = msg.obj;
								((FragmentTabGoogleDrive_1) mCurrentFragment).handlerFragmentChild.sendMessage(newMsg5);
								break;
						}
					}
					break;
				case 4:
					if (null != mCurrentFragment) {
						switch (msg.what) {
							case EDIT_MODE:
								((FragmentTabBoxDrive_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
								break;
							case CHECKBOX_SELECTALL:
								Message newMsg6 = Message.obtain();
								newMsg6.what = CHECKBOX_SELECTALL;
								newMsg6.obj = msg.obj;
								((FragmentTabBoxDrive_1) mCurrentFragment).handlerFragmentChild.sendMessage(newMsg6);
								break;
						}
					}
					break;
				case 5:
					if (null != mCurrentFragment) {
						switch (msg.what) {
							case EDIT_MODE:
								((FragmentTabWebDAV_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
								break;
							case CHECKBOX_SELECTALL:
								Message newMsg7 = Message.obtain();
								newMsg7.what = CHECKBOX_SELECTALL;
								newMsg7.obj = msg.obj;
								((FragmentTabWebDAV_1) mCurrentFragment).handlerFragmentChild.sendMessage(newMsg7);
								break;
						}
					}
					break;
				case 6:
					if (null != mCurrentFragment) {
						switch (msg.what) {
							case EDIT_MODE:
								((FragmentTabOneDriveBusiness_1) mCurrentFragment).handlerFragmentChild.sendEmptyMessage(EDIT_MODE);
								break;
							case CHECKBOX_SELECTALL:
								Message newMsg8 = Message.obtain();
								newMsg8.what = CHECKBOX_SELECTALL;
								newMsg8.obj = msg.obj;
								((FragmentTabOneDriveBusiness_1) mCurrentFragment).handlerFragmentChild.sendMessage(newMsg8);
								break;
						}
					}
					break;
			}
		}
	};
}
