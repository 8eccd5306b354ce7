/*
 * Shows the sign-in state of seven cloud-storage accounts and opens a browser fragment for
 * whichever one the user picks. Tapping a provider row either starts that provider's login
 * activity or, when already signed in, swaps a child fragment into the netdisk_fragment container
 * and hides the account list. Tapping a status label either starts login or confirms a logout that
 * clears the provider's cached data. intNetworkDisk_Type holds the selected provider and decides
 * where handler messages from MainActivityHome and activity results are forwarded.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.LoginBaiduDriveActivity;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.app.ui.activity.LoginDropBoxDriveActivity;
import com.stone.app.ui.activity.LoginGoogleDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
import com.stone.app.ui.activity.LoginWebDAVActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskBaiduDriveUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;

public class FragmentTab3 extends BaseFragment {

	/**
	 * Provider keys. The same int values select the branch in updateFragment, the handler, the
	 * logout dialog and onActivityResultFragment, and are passed on as the networkDiskType extra
	 * and to FragmentTab1.showTitleDownload.
	 */
	public static final int NETWORKDISK_TYPE_MYCLOUD = -1;
	
	public static final int NETWORKDISK_TYPE_DROPBOX = 0;
	
	public static final int NETWORKDISK_TYPE_BAIDU = 1;
	
	public static final int NETWORKDISK_TYPE_ONDEDRIVE = 2;
	
	public static final int NETWORKDISK_TYPE_GOOGLEDRIVE = 3;
	
	public static final int NETWORKDISK_TYPE_BOXDRIVE = 4;

	public static final int NETWORKDISK_TYPE_WEBDAV = 5;
	
	public static final int NETWORKDISK_TYPE_ONDEDRIVEBUSINESS = 6;

    private MainActivityHome mainActivity;
	
	private Context mContext;
	/**
	 * Selected provider, set by NetdiskOnClick before a child fragment is opened or a logout is
	 * confirmed. While it holds the default of -1, none of the provider switches match, so handler
	 * messages and activity results are dropped.
	 */
	private int intNetworkDisk_Type = NETWORKDISK_TYPE_MYCLOUD;
	
	/**
	 * Two sibling containers: the account list and the host for the provider child fragment.
	 * showNetdiskMain keeps exactly one of them visible.
	 */
	private View netdisk_main;
	private View netdisk_fragment;
	
	private View viewDropbox;
	private View viewBaidu;
	private View viewOneDrive;
	private View viewGoogleDrive;
	private View viewBoxDrive;
	private View viewWebDAV;
	private View viewOneDriveBusiness;
	
	private TextView textViewDropboxStatus;
	private TextView textViewBaiduStatus;
	private TextView textViewOneDriveStatus;
	private TextView textViewGoogleDriveStatus;
	private TextView textViewBoxDriveStatus;
	private TextView textViewWebDAVStatus;
	private TextView textViewOneDriveBusinessStatus;
	/**
	 * Found under R.id.buttonTopAdd. Its visibility is switched by showNetdiskMain only when this
	 * fragment is not nested in FragmentTab1.
	 */
	private View buttonTopDownload;
	
	/**
	 * Both are reassigned from getChildFragmentManager on every use, so their earlier values carry
	 * no state between calls.
	 */
	private FragmentManager mFragmentManager;
	private FragmentTransaction mFragmentTransaction;
	/**
	 * Last child fragment built by updateFragment. The handler casts it to the class that matches
	 * intNetworkDisk_Type, so it has to have been created for that same type.
	 */
	private Fragment currentFragment;
	
	@Override
	protected void initViewFragment(View rootView, Bundle savedInstanceState) {
		// Kept for building intents, dialogs, strings and colours. loadData reads it, so it must
		// be set before loadData first runs.
		mContext = getHoldingActivity();

		initView(rootView);
	}

	@Override
	protected void initDataFragment(final View rootView) {
		loadData();
	}

    /**
     * Stores both values with putSerializable; the int is boxed to an Integer.
     */
    public static FragmentTab3 newInstance(String param1, int param2) {
        FragmentTab3 fragment = new FragmentTab3();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the two arguments stored by newInstance when the fragment was built that way.
        if (getArguments() != null) {
            String param1 = (String) getArguments().getSerializable("param1");
            int param2 = getArguments().getInt("param2");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a MainActivityHome. Any other activity makes this cast throw
        // ClassCastException.
        mainActivity = (MainActivityHome) activity;
        // Gives the activity this fragment's handler, so its messages reach the open provider
        // fragment through handleMessage.
        mainActivity.setHandlerTab3(handlerFragmentTab3);
    }

    private void initView(View rootView) {
		netdisk_main = rootView.findViewById(R.id.netdisk_main);
		netdisk_fragment = rootView.findViewById(R.id.netdisk_fragment);
		
		// Each provider row and its status label share NetdiskOnClick, which branches on the
		// clicked view's id. The row opens or logs in; the label logs in or logs out.
		viewDropbox = rootView.findViewById(R.id.viewDropbox);
		textViewDropboxStatus = (TextView)rootView.findViewById(R.id.textViewDropboxStatus);
		viewDropbox.setOnClickListener(NetdiskOnClick);
		textViewDropboxStatus.setOnClickListener(NetdiskOnClick);
		
		viewBaidu = rootView.findViewById(R.id.viewBaidu);
		textViewBaiduStatus = (TextView)rootView.findViewById(R.id.textViewBaiduStatus);
		viewBaidu.setOnClickListener(NetdiskOnClick);
		textViewBaiduStatus.setOnClickListener(NetdiskOnClick);
		
		viewOneDrive = rootView.findViewById(R.id.viewOneDrive);
		textViewOneDriveStatus = (TextView)rootView.findViewById(R.id.textViewOneDriveStatus);
		viewOneDrive.setOnClickListener(NetdiskOnClick);
		textViewOneDriveStatus.setOnClickListener(NetdiskOnClick);
		
		viewGoogleDrive = rootView.findViewById(R.id.viewGoogleDrive);
		textViewGoogleDriveStatus = (TextView)rootView.findViewById(R.id.textViewGoogleDriveStatus);
		viewGoogleDrive.setOnClickListener(NetdiskOnClick);
		textViewGoogleDriveStatus.setOnClickListener(NetdiskOnClick);
		
		viewBoxDrive = rootView.findViewById(R.id.viewBoxDrive);
		textViewBoxDriveStatus = (TextView)rootView.findViewById(R.id.textViewBoxDriveStatus);
		viewBoxDrive.setOnClickListener(NetdiskOnClick);
		textViewBoxDriveStatus.setOnClickListener(NetdiskOnClick);

		viewWebDAV = rootView.findViewById(R.id.viewWebDAV);
		textViewWebDAVStatus = (TextView)rootView.findViewById(R.id.textViewWebDAVStatus);
		viewWebDAV.setOnClickListener(NetdiskOnClick);
		textViewWebDAVStatus.setOnClickListener(NetdiskOnClick);
		
		viewOneDriveBusiness = rootView.findViewById(R.id.viewOneDriveBusiness);
		textViewOneDriveBusinessStatus = (TextView)rootView.findViewById(R.id.textViewOneDriveBusinessStatus);
		viewOneDriveBusiness.setOnClickListener(NetdiskOnClick);
		textViewOneDriveBusinessStatus.setOnClickListener(NetdiskOnClick);

		// Opens the download screen for whichever provider is currently selected. With nothing
		// selected it passes -1.
		buttonTopDownload = rootView.findViewById(R.id.buttonTopAdd);
		buttonTopDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, NetDiskCloudDownloadActivity.class);
				// Read as the provider key by NetDiskCloudDownloadActivity.
				intent.putExtra("networkDiskType", intNetworkDisk_Type);
				startActivity(intent);
			}
		});

		// The Baidu row shows only when checkLanguageChinese returns true; otherwise it takes no
		// layout space.
		if(!getHoldingActivity().checkLanguageChinese())
			viewBaidu.setVisibility(View.GONE);
		else
			viewBaidu.setVisibility(View.VISIBLE);
	}

	/**
	 * Rebuilds every status label from each utility's stored login flag. A signed-in account shows
	 * the logout text in red, and a signed-out one shows the login text in blue. It touches the
	 * labels found in initView, so initView must run first. It is called again after a logout, on
	 * matching bus events and on every showNetdiskMain.
	 */
	private void loadData() {
		if(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
			textViewDropboxStatus.setText(mContext.getString(R.string.account_logout));
			textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		} else {
			textViewDropboxStatus.setText(mContext.getString(R.string.account_login));
			textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		if(NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin()) {
			textViewBaiduStatus.setText(mContext.getString(R.string.account_logout));
			textViewBaiduStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		} else {
			textViewBaiduStatus.setText(mContext.getString(R.string.account_login));
			textViewBaiduStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		if(NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
			textViewOneDriveStatus.setText(mContext.getString(R.string.account_logout));
			textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		} else {
			textViewOneDriveStatus.setText(mContext.getString(R.string.account_login));
			textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		if(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
			textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_logout));
			textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		} else {
			textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_login));
			textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		if(NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
			textViewBoxDriveStatus.setText(mContext.getString(R.string.account_logout));
			textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		} else {
			textViewBoxDriveStatus.setText(mContext.getString(R.string.account_login));
			textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		if(NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
			textViewWebDAVStatus.setText(mContext.getString(R.string.account_logout));
			textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		} else {
			textViewWebDAVStatus.setText(mContext.getString(R.string.account_login));
			textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		if(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
			textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_logout));
			textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		} else {
			textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_login));
			textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
	}
	
	/**
	 * Each login method follows one pattern. It checks the network through the host activity,
	 * reports an event string through JNIMethodCall, then starts the provider's login activity
	 * with the help-page string as the htmlpath extra. Nothing starts when checkNetworkAvailable
	 * returns false.
	 */
	private void loginDropbox() {
		if(getHoldingActivity().checkNetworkAvailable(true)) {
			JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGIN");

			Intent intent = new Intent(mContext, LoginDropBoxDriveActivity.class);
			// REORDER_TO_FRONT brings an existing instance of the login activity to the top of the
			// task instead of stacking a second copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("htmlpath", 
					this.getResources().getString(R.string.CAD_Help_Help));
			// The request codes are 152 here, 151 for Box, 150 for Google Drive, 140 for OneDrive,
			// 153 for WebDAV and 154 for OneDrive for Business. Started from the fragment, each
			// result comes back to this fragment's onActivityResult.
			startActivityForResult(intent, 152);
		}
	}
	
	private void loginBaidu() {
		if(getHoldingActivity().checkNetworkAvailable(true)) {
			JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BAIDULOGIN");

			Intent intent = new Intent(mContext, LoginBaiduDriveActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("htmlpath", 
					this.getResources().getString(R.string.CAD_Help_Help));
			// Baidu login is started without a request code, so no result for it returns to
			// onActivityResult.
			startActivity(intent);
		}
	}
	
	private void loginBox() {
		if(getHoldingActivity().checkNetworkAvailable(true)) {
			JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BOX_LOGIN");

			Intent intent = new Intent(mContext, LoginBoxDriveActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("htmlpath", 
					this.getResources().getString(R.string.CAD_Help_Help));
			startActivityForResult(intent, 151);
		}
	}
	
	private void loginGoogleDrive() {
		if(getHoldingActivity().checkNetworkAvailable(true)) {
			JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_GOOGLE_DRIVE_LOGIN");

			Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("htmlpath", 
					this.getResources().getString(R.string.CAD_Help_Help));
			startActivityForResult(intent, 150);
		}
	}
	
	private void loginOneDrive() {
		if(getHoldingActivity().checkNetworkAvailable(true)) {
			JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_LOGIN");

			Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("htmlpath", 
					this.getResources().getString(R.string.CAD_Help_Help));
			startActivityForResult(intent, 140);
		}
	}

	private void loginOneDriveForBusiness() {
		if(getHoldingActivity().checkNetworkAvailable(true)) {
			JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN");

			Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("htmlpath",
					this.getResources().getString(R.string.CAD_Help_Help));
			startActivityForResult(intent, 154);
		}
	}

	private void loginWebDAV() {
		if(getHoldingActivity().checkNetworkAvailable(true)) {
			JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_WEBDAV_LOGIN");

			Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("htmlpath",
					this.getResources().getString(R.string.CAD_Help_Help));
			startActivityForResult(intent, 153);
		}
	}
	
	/**
	 * Builds a new child fragment for the given key and replaces the container's content with it
	 * under a fixed tag. onActivityResultFragment later finds the fragment by that tag. For
	 * example, key 3 creates FragmentTabGoogleDrive tagged "FragmentTabGoogleDrive". Each call
	 * creates a fresh instance, so returning to a provider does not keep the earlier fragment's
	 * state.
	 */
	private void updateFragment(int intType) {
		String CurrentTag = null;
		// The child manager scopes the provider fragment to this fragment's lifecycle and view.
		mFragmentManager = this.getChildFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		switch (intType) {
			case NETWORKDISK_TYPE_DROPBOX:
				CurrentTag = "FragmentTabDropBoxDrive";
				currentFragment = FragmentTabDropBoxDrive.newInstance("", 0);
				break;
			case NETWORKDISK_TYPE_BAIDU:
				CurrentTag = "FragmentTabBaidu";
				currentFragment = FragmentTabBaidu.newInstance("", 0);
				break;
			case NETWORKDISK_TYPE_ONDEDRIVE:
				CurrentTag = "FragmentTabOneDrive";
				currentFragment = FragmentTabOneDrive.newInstance("", 0);
				break;
			case NETWORKDISK_TYPE_GOOGLEDRIVE:
				CurrentTag = "FragmentTabGoogleDrive";
				currentFragment = FragmentTabGoogleDrive.newInstance("", 0);
				break;
			case NETWORKDISK_TYPE_BOXDRIVE:
				CurrentTag = "FragmentTabBoxDrive";
				currentFragment = FragmentTabBoxDrive.newInstance("", 0);
				break;
			case NETWORKDISK_TYPE_WEBDAV:
				CurrentTag = "FragmentTabWebDAV";
				currentFragment = FragmentTabWebDAV.newInstance("", 0);
				break;
			case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
				CurrentTag = "FragmentTabOneDriveBusiness";
				currentFragment = FragmentTabOneDriveBusiness.newInstance("", 0);
				break;
			default:
				break;
		}
		// The list is hidden and the parent is told about the switch before the replace is
		// committed. The labels are refreshed at that point as well.
		if (currentFragment != null) {
			showNetdiskMain(false);
			// The tag must match the names in onActivityResultFragment, or activity results will
			// not reach the new fragment.
			mFragmentTransaction.replace(R.id.netdisk_fragment, currentFragment, CurrentTag);
			// Unlike commit, this does not throw if the host has already saved its state. The
			// trade-off is that the change can be lost if the state is later restored.
			mFragmentTransaction.commitAllowingStateLoss();
		}
	}
	
	/**
	 * Toggles between the account list and the open provider fragment. Status labels are refreshed
	 * first, so they are current whenever the list comes back. A FragmentTab1 parent is told the
	 * new mode and the provider type.
	 */
	public void showNetdiskMain(boolean showFlag) {
		loadData();
		if(showFlag) {
			netdisk_main.setVisibility(View.VISIBLE);
			netdisk_fragment.setVisibility(View.GONE);
		} else {
			netdisk_fragment.setVisibility(View.VISIBLE);
			netdisk_main.setVisibility(View.GONE);
		}
		if (getParentFragment() instanceof FragmentTab1) {
			((FragmentTab1)this.getParentFragment()).showTitleDownload(!showFlag, intNetworkDisk_Type);
		} else {
			// A tab of its own (MainActivityHome): its title bar offers the open drive's downloads.
			buttonTopDownload.setVisibility(showFlag ? View.GONE : View.VISIBLE);
		}
	}
	
	// 请求 Handler
	public Handler handlerFragmentTab3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // What 1 and 2 mean is set by the sender in MainActivityHome. This handler only relays
            // them: 1 becomes an empty 0x0D and 2 becomes 0x0E carrying the same obj. 3 returns to
            // the account list.
            switch (msg.what) {
				case 1:
				{
					// Sends only to the fragment matching the selected provider. With the default
					// key of -1 no case matches and the message is dropped.
					switch (intNetworkDisk_Type) {
						case NETWORKDISK_TYPE_DROPBOX:
							((FragmentTabDropBoxDrive) currentFragment).handlerFragmentTabDropBoxDrive.sendEmptyMessage(0x0D);
							break;
						case NETWORKDISK_TYPE_BAIDU:
							((FragmentTabBaidu) currentFragment).handlerFragmentTabBaidu.sendEmptyMessage(0x0D);
							break;
						case NETWORKDISK_TYPE_ONDEDRIVE:
							((FragmentTabOneDrive) currentFragment).handlerFragmentTabOneDrive.sendEmptyMessage(0x0D);
							break;
						case NETWORKDISK_TYPE_GOOGLEDRIVE:
							((FragmentTabGoogleDrive) currentFragment).handlerFragmentTabGoogleDrive.sendEmptyMessage(0x0D);
							break;
						case NETWORKDISK_TYPE_BOXDRIVE:
							((FragmentTabBoxDrive) currentFragment).handlerFragmentTabBoxDrive.sendEmptyMessage(0x0D);
							break;
						case NETWORKDISK_TYPE_WEBDAV:
							((FragmentTabWebDAV) currentFragment).handlerFragmentTabWebDAV.sendEmptyMessage(0x0D);
							break;
						case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
							((FragmentTabOneDriveBusiness) currentFragment).handlerFragmentTabOneDriveBusiness.sendEmptyMessage(0x0D);
							break;
					}
				}
					break;
				case 2:
				{
					// The incoming Message is still being dispatched and cannot be queued again,
					// so its obj is moved into a pooled Message.
					Message msgSend = Message.obtain();
					msgSend.obj = msg.obj;
					msgSend.what = 0x0E;
					switch (intNetworkDisk_Type) {
						case NETWORKDISK_TYPE_DROPBOX:
							((FragmentTabDropBoxDrive) currentFragment).handlerFragmentTabDropBoxDrive.sendMessage(msgSend);
							break;
						case NETWORKDISK_TYPE_BAIDU:
							((FragmentTabBaidu) currentFragment).handlerFragmentTabBaidu.sendMessage(msgSend);
							break;
						case NETWORKDISK_TYPE_ONDEDRIVE:
							((FragmentTabOneDrive) currentFragment).handlerFragmentTabOneDrive.sendMessage(msgSend);
							break;
						case NETWORKDISK_TYPE_GOOGLEDRIVE:
							((FragmentTabGoogleDrive) currentFragment).handlerFragmentTabGoogleDrive.sendMessage(msgSend);
							break;
						case NETWORKDISK_TYPE_BOXDRIVE:
							((FragmentTabBoxDrive) currentFragment).handlerFragmentTabBoxDrive.sendMessage(msgSend);
							break;
						case NETWORKDISK_TYPE_WEBDAV:
							((FragmentTabWebDAV) currentFragment).handlerFragmentTabWebDAV.sendMessage(msgSend);
							break;
						case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
							((FragmentTabOneDriveBusiness) currentFragment).handlerFragmentTabOneDriveBusiness.sendMessage(msgSend);
							break;
					}
				}
					break;
				case 3:
				{
					// Shows the list again and refreshes every label, so a sign-out or sign-in
					// made inside the provider view appears at once.
					showNetdiskMain(true);
				}
					break;
            }
        }
    };

    /**
     * Every branch checks the provider's login flag at click time, so the choice between opening
     * and logging in always uses the current state, not the label text.
     */
    private View.OnClickListener NetdiskOnClick = new View.OnClickListener() {
		@Override
        public void onClick(View v) {
			if(v.getId() == R.id.viewDropbox) {
				// A signed-in row logs the shared "CALL_CLOUD" event, records the provider and
				// opens its fragment. A signed-out row goes to login instead.
				if(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					// The utility is built with mContext and null, and getRefreshToken is called
					// before the fragment opens. The same happens for OneDrive, Google Drive, Box
					// and OneDrive for Business.
					NetdiskDropBoxDriveUtils ndbdu = new NetdiskDropBoxDriveUtils(mContext, null);
					ndbdu.getRefreshToken();
					intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
					updateFragment(intNetworkDisk_Type);
				} else {
					loginDropbox();
				}

			} else if(v.getId() == R.id.textViewDropboxStatus) {
				// A signed-in label records the provider and then asks whether to log out. The key
				// is set first because the dialog and later forwarding both read it.
				if(NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin()) {
					intNetworkDisk_Type = NETWORKDISK_TYPE_DROPBOX;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				} else {
					loginDropbox();
				}
			} else if(v.getId() == R.id.viewBaidu) {
				if(NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin()) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					// Baidu and WebDAV open their fragment without the refresh-token call the
					// other providers make.
					intNetworkDisk_Type = NETWORKDISK_TYPE_BAIDU;
					updateFragment(intNetworkDisk_Type);
				} else {
					loginBaidu();
				}
			} else if(v.getId() == R.id.textViewBaiduStatus) {
				if(NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin()) {
					intNetworkDisk_Type = NETWORKDISK_TYPE_BAIDU;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				} else {
					loginBaidu();
				}
			} else if(v.getId() == R.id.viewOneDrive) {
				if(NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					NetdiskOneDriveUtils nodu = new NetdiskOneDriveUtils(mContext, null);
					nodu.getRefreshToken();
					intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVE;
					updateFragment(intNetworkDisk_Type);
				} else {
					loginOneDrive();
				}
			} else if(v.getId() == R.id.textViewOneDriveStatus) {
				if(NetdiskOneDriveUtils.getNetdiskOneDriveLogin()) {
					intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVE;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				} else {
					loginOneDrive();
				}
			} else if(v.getId() == R.id.viewGoogleDrive) {
				if(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					NetdiskGoogleDriveUtils ngdu = new NetdiskGoogleDriveUtils(mContext, null);
					ngdu.getRefreshToken();
					intNetworkDisk_Type = NETWORKDISK_TYPE_GOOGLEDRIVE;
					updateFragment(intNetworkDisk_Type);
				} else {
					loginGoogleDrive();
				}
			} else if(v.getId() == R.id.textViewGoogleDriveStatus) {
				if(NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin()) {
					intNetworkDisk_Type = NETWORKDISK_TYPE_GOOGLEDRIVE;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				} else {
					loginGoogleDrive();
				}
			} else if(v.getId() == R.id.viewBoxDrive) {
				if(NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					NetdiskBoxDriveUtils ngdu = new NetdiskBoxDriveUtils(mContext, null);
					ngdu.getRefreshToken();
					intNetworkDisk_Type = NETWORKDISK_TYPE_BOXDRIVE;
					updateFragment(intNetworkDisk_Type);
				} else {
					loginBox();
				}
			} else if(v.getId() == R.id.textViewBoxDriveStatus) {
				if(NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin()) {
					intNetworkDisk_Type = NETWORKDISK_TYPE_BOXDRIVE;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				} else {
					loginBox();
				}
			} else if(v.getId() == R.id.viewWebDAV) {
				if(NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					intNetworkDisk_Type = NETWORKDISK_TYPE_WEBDAV;
					updateFragment(intNetworkDisk_Type);
				} else {
					loginWebDAV();
				}
			} else if(v.getId() == R.id.textViewWebDAVStatus) {
				if(NetdiskWebDAVUtils.getNetdiskWebDAVLogin()) {
					intNetworkDisk_Type = NETWORKDISK_TYPE_WEBDAV;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				} else {
					loginWebDAV();
				}
			} else if(v.getId() == R.id.viewOneDriveBusiness) {
				if(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					NetdiskOneDriveBusinessUtils nodu = new NetdiskOneDriveBusinessUtils(mContext, null);
					nodu.getRefreshToken();
					intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
					updateFragment(intNetworkDisk_Type);
				} else {
					loginOneDriveForBusiness();
				}
			} else if(v.getId() == R.id.textViewOneDriveBusinessStatus) {
				if(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin()) {
					intNetworkDisk_Type = NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				} else {
					loginOneDriveForBusiness();
				}
			}
        }
    };
	
	/**
	 * Confirms a logout using the shared logout title and tips strings. The provider key is
	 * captured as a final parameter, so the choice cannot change while the dialog is open.
	 */
	private void showDialogDeleteNetdisk(final int intType) {
		new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_logout), mContext.getResources().getString(R.string.account_logout_tips), mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View view, DialogInterface dailog, int which) {
						// Most providers are cleared by one static call on their utility class.
						switch (intType) {
							case NETWORKDISK_TYPE_DROPBOX:
								NetdiskDropBoxDriveUtils.clearDropBoxDriveCacheData();
								break;
							case NETWORKDISK_TYPE_BAIDU:
								// Baidu is logged out in three steps: its stored entry is cleared
								// through ApplicationStone, then the login flag is set to false
								// and the access token to an empty string.
								ApplicationStone.getInstance().clearBaidu(ApplicationStone.getInstance().NETDISK_BAIDU_NAME);
								NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
								NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken("");
								break;
							case NETWORKDISK_TYPE_ONDEDRIVE:
								NetdiskOneDriveUtils.clearOneDriveCacheData();
								break;
							case NETWORKDISK_TYPE_GOOGLEDRIVE:
								NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
								break;
							case NETWORKDISK_TYPE_BOXDRIVE:
								NetdiskBoxDriveUtils.clearBoxDriveCacheData();
								break;
							case NETWORKDISK_TYPE_WEBDAV:
								NetdiskWebDAVUtils.clearWebDAVCacheData();
								break;
							case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
								NetdiskOneDriveBusinessUtils.clearOneDriveBusinessCacheData();
								break;
						}
						// Refreshes the labels so the cleared account switches to the blue login
						// text.
						loadData();
					}

					// Cancelling leaves the account and labels unchanged.
					@Override
					public void dialogNegativeListener(View view, DialogInterface dailog, int which) {
					}
				}).showDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results for this fragment's own requests are handed to the open provider fragment.
		onActivityResultFragment(requestCode, resultCode, data);
	}

	/**
	 * Maps the selected provider to the tag used in updateFragment and passes the result to the
	 * child fragment found under that tag. For example, after OneDrive is opened the key is 2, the
	 * tag is "FragmentTabOneDrive", and that fragment receives the call.
	 */
	public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
		String CurrentTag = "";
		switch (intNetworkDisk_Type) {
			case NETWORKDISK_TYPE_DROPBOX:
				CurrentTag = "FragmentTabDropBoxDrive";
				break;
			case NETWORKDISK_TYPE_BAIDU:
				CurrentTag = "FragmentTabBaidu";
				break;
			case NETWORKDISK_TYPE_ONDEDRIVE:
				CurrentTag = "FragmentTabOneDrive";
				break;
			case NETWORKDISK_TYPE_GOOGLEDRIVE:
				CurrentTag = "FragmentTabGoogleDrive";
				break;
			case NETWORKDISK_TYPE_BOXDRIVE:
				CurrentTag = "FragmentTabBoxDrive";
				break;
			case NETWORKDISK_TYPE_WEBDAV:
				CurrentTag = "FragmentTabWebDAV";
				break;
			case NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
				CurrentTag = "FragmentTabOneDriveBusiness";
				break;
		}
		// A key of -1 leaves the tag empty, so the result is not forwarded.
		if(!TextUtils.isEmpty(CurrentTag)) {
			mFragmentManager = this.getChildFragmentManager();
			mFragmentTransaction = mFragmentManager.beginTransaction();
			// No child is found if that provider's fragment was never opened, and then the result
			// is ignored.
			Fragment fragment = mFragmentManager.findFragmentByTag(CurrentTag);
			if (fragment != null) {
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onReceiveEvent(EventBusData event) {
		// Each listed code only refreshes the status labels; any other code is ignored.
		switch (event.getCode()) {
			case 5592405:
			case 6710886:
			case 6710895:
			case 7829367:
			case 7829375:
			case 8947848:
			case 8947855:
				loadData();
				break;
		}
	}

	@Override
	protected int getLayoutIdFragment() {
		// This layout must contain every view id looked up in initView, because each lookup's
		// result is used without a null check.
		return R.layout.activity_main_fragment_tab3;
	}
}
