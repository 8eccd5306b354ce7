/*
 * Lets the user pick a cloud storage service as the upload target for files named in the launching
 * intent, and manages each service's login state. There are eight services: the app's own cloud
 * (code -1) plus seven third-party ones (codes 0 to 6), each with a tappable row and a status
 * label. Taps go through one shared listener, which stores the chosen code in intNetworkDisk_Type.
 * It then opens that service's upload screen, its login screen, or a logout confirmation. Any
 * child screen that returns RESULT_OK makes this screen return RESULT_OK to its own caller and
 * finish. The labels are redrawn by loadData on resume, after a child result, after a logout, and
 * on a set of event codes.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.MikyouCommonDialog;
import com.stone.util.NetdiskBaiduDriveUtils;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskDropBoxDriveUtils;
import com.stone.util.NetdiskGoogleDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;
import com.stone.util.NetdiskOneDriveUtils;
import com.stone.util.NetdiskWebDAVUtils;
import com.umeng.analytics.MobclickAgent;

public class FileUploadActivity extends BaseActivity
{
	private final static String TAG = "FileUploadActivity";
	
	/**
	 * Service codes. intNetworkDisk_Type stores them, and updateFragment and the logout dialog
	 * switch on them. The own-cloud code -1 is also the field's default, so an unset selection
	 * means the own cloud.
	 */
	public static final int NETWORKDISK_TYPE_MYCLOUD = -1;
	
	public static final int NETWORKDISK_TYPE_DROPBOX = 0;
	
	public static final int NETWORKDISK_TYPE_BAIDU = 1;
	
	public static final int NETWORKDISK_TYPE_ONDEDRIVE = 2;
	
	public static final int NETWORKDISK_TYPE_GOOGLEDRIVE = 3;
	
	public static final int NETWORKDISK_TYPE_BOXDRIVE = 4;
	
	public static final int NETWORKDISK_TYPE_WebDAV = 5;
	
	public static final int NETWORKDISK_TYPE_ONDEDRIVEBUSINESS = 6;
	
	/**
	 * Set to this activity in onCreate. It is used for intents, string lookups, colour lookups and
	 * dialogs.
	 */
	private Context mContext;
	
	/**
	 * Status labels, one per service. initControl binds them and loadData rewrites their text and
	 * colour. Each is also clickable, for logging in or out.
	 */
	private TextView textViewMyCloudStatus;
	
	private TextView textViewDropboxStatus;
	
	private TextView textViewBaiduStatus;
	
	private TextView textViewOneDriveStatus;
	
	private TextView textViewGoogleDriveStatus;
	
	private TextView textViewBoxDriveStatus;
	
	private TextView textViewWebDAVStatus;
	
	private TextView textViewOneDriveBusinessStatus;

	/**
	 * Whole-row views, one per service. A tap on a row means "upload here" when that service is
	 * logged in.
	 */
	private View viewMyCloud;
	
	private View viewDropbox;
	
	private View viewBaidu;
	
	private View viewOneDrive;
	
	private View viewGoogleDrive;
	
	private View viewBoxDrive;
	
	private View viewWebDAV;
	
	private View viewOneDriveBusiness;
	
	/**
	 * Service chosen by the latest tap or upload check. It is written just before updateFragment
	 * or showDialogDeleteNetdisk is called with it.
	 */
	private int intNetworkDisk_Type = NETWORKDISK_TYPE_MYCLOUD;
	
	/**
	 * Gates each launch of an upload screen. While false, a tap on a logged-in service only
	 * records intNetworkDisk_Type. It starts true and is not reassigned in this class.
	 */
	private boolean gotoUpload = true;
	
	/**
	 * Sets the layout, then immediately hands the upload to the own-cloud upload screen and closes
	 * this one.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_file_upload);
		mContext = this;
		
		// Forwards three extras: the localized upload label, the caller's fileOperateType string
		// and the caller's filePathArray. Request code 200 is the one every upload screen in this
		// class uses.
		Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadMyCloudActivity.class);
		intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
		intent.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
		intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
		startActivityForResult(intent, 200);
		// Finishes through AppManager rather than finish(), right after starting the child, so
		// this screen is not kept under it.
		AppManager.getInstance().finishActivity(FileUploadActivity.this);
	}
	
	/**
	 * Analytics resume is paired with the onPause call below. loadData then refreshes the labels,
	 * because logins can change in other screens. Baidu login in particular is started without a
	 * result and comes back only through onResume.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
		loadData();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * Answers true to the base class's question of whether this screen takes events.
	 * onReceiveEvent below handles the codes that matter here.
	 */
	@Override
	protected boolean isRegisterEventBus()
	{
		return true;
	}
	
	/**
	 * Reports success or cancellation to the caller with no data intent, then closes through
	 * AppManager. The header back button passes false. A child returning RESULT_OK leads to true.
	 */
	private void goBackForResult(boolean blnStatus)
	{
		if (blnStatus)
		{
			setResult(RESULT_OK, null);
		}
		else
		{
			setResult(RESULT_CANCELED, null);
		}
		AppManager.getInstance().finishActivity(FileUploadActivity.this);
	}
	
	/**
	 * Sets up the header and binds all sixteen clickable views, a row and a label for each of the
	 * eight services, to the single NetdiskOnClick listener.
	 */
	private void initControl()
	{
		showBaseHeader();
		// header
		getHeaderTextViewTitle().setText(mContext.getString(R.string.upload));
		hideHeaderButtonLeft(false);
		// The header's left button always cancels: it reports RESULT_CANCELED and closes.
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goBackForResult(false);
			}
		});
		
		viewMyCloud = findViewById(R.id.viewMyCloud);
		textViewMyCloudStatus = (TextView) findViewById(R.id.textViewMyCloudStatus);
		viewMyCloud.setOnClickListener(NetdiskOnClick);
		textViewMyCloudStatus.setOnClickListener(NetdiskOnClick);

		viewDropbox = findViewById(R.id.viewDropbox);
		textViewDropboxStatus = (TextView) findViewById(R.id.textViewDropboxStatus);
		viewDropbox.setOnClickListener(NetdiskOnClick);
		textViewDropboxStatus.setOnClickListener(NetdiskOnClick);
		
		viewBaidu = findViewById(R.id.viewBaidu);
		textViewBaiduStatus = (TextView) findViewById(R.id.textViewBaiduStatus);
		viewBaidu.setOnClickListener(NetdiskOnClick);
		textViewBaiduStatus.setOnClickListener(NetdiskOnClick);
		
		viewOneDrive = findViewById(R.id.viewOneDrive);
		textViewOneDriveStatus = (TextView) findViewById(R.id.textViewOneDriveStatus);
		viewOneDrive.setOnClickListener(NetdiskOnClick);
		textViewOneDriveStatus.setOnClickListener(NetdiskOnClick);
		
		viewGoogleDrive = findViewById(R.id.viewGoogleDrive);
		textViewGoogleDriveStatus = (TextView) findViewById(R.id.textViewGoogleDriveStatus);
		viewGoogleDrive.setOnClickListener(NetdiskOnClick);
		textViewGoogleDriveStatus.setOnClickListener(NetdiskOnClick);
		
		viewBoxDrive = findViewById(R.id.viewBoxDrive);
		textViewBoxDriveStatus = (TextView) findViewById(R.id.textViewBoxDriveStatus);
		viewBoxDrive.setOnClickListener(NetdiskOnClick);
		textViewBoxDriveStatus.setOnClickListener(NetdiskOnClick);
		
		viewWebDAV = findViewById(R.id.viewWebDAV);
		textViewWebDAVStatus = (TextView) findViewById(R.id.textViewWebDAVStatus);
		viewWebDAV.setOnClickListener(NetdiskOnClick);
		textViewWebDAVStatus.setOnClickListener(NetdiskOnClick);
		
		viewOneDriveBusiness = findViewById(R.id.viewOneDriveBusiness);
		textViewOneDriveBusinessStatus = (TextView) findViewById(R.id.textViewOneDriveBusinessStatus);
		viewOneDriveBusiness.setOnClickListener(NetdiskOnClick);
		textViewOneDriveBusinessStatus.setOnClickListener(NetdiskOnClick);
		
		// The Baidu row is shown only when checkLanguageChinese() is true and is removed from
		// layout (GONE) otherwise. Its label still exists and keeps being updated by loadData.
		if (checkLanguageChinese())
		{
			viewBaidu.setVisibility(View.VISIBLE);
		}
		else
		{
			viewBaidu.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Redraws every status label from the stored login flags. Each label names the action
	 * available, not the state. A logged-in service shows the logout text in red, and a logged-out
	 * one shows the login text in blue. For example, when the Dropbox flag is true the Dropbox
	 * label reads account_logout in red, and tapping it opens the logout dialog.
	 */
	private void loadData()
	{
		//我的云盘
		if (AppSharedPreferences.getInstance().getUserLoginStatus())
		{
			textViewMyCloudStatus.setText(mContext.getString(R.string.account_logout));
			textViewMyCloudStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		}
		else
		{
			textViewMyCloudStatus.setText(mContext.getString(R.string.account_login));
			textViewMyCloudStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		//Dropbox
		if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin())
		{
			textViewDropboxStatus.setText(mContext.getString(R.string.account_logout));
			textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		}
		else
		{
			textViewDropboxStatus.setText(mContext.getString(R.string.account_login));
			textViewDropboxStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		//Baidu
		if (NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin())
		{
			textViewBaiduStatus.setText(mContext.getString(R.string.account_logout));
			textViewBaiduStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		}
		else
		{
			textViewBaiduStatus.setText(mContext.getString(R.string.account_login));
			textViewBaiduStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		//OneDrive
		if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin())
		{
			textViewOneDriveStatus.setText(mContext.getString(R.string.account_logout));
			textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		}
		else
		{
			textViewOneDriveStatus.setText(mContext.getString(R.string.account_login));
			textViewOneDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		//GoogleDrive
		if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin())
		{
			textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_logout));
			textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		}
		else
		{
			textViewGoogleDriveStatus.setText(mContext.getString(R.string.account_login));
			textViewGoogleDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		//BoxDrive
		if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin())
		{
			textViewBoxDriveStatus.setText(mContext.getString(R.string.account_logout));
			textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		}
		else
		{
			textViewBoxDriveStatus.setText(mContext.getString(R.string.account_login));
			textViewBoxDriveStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		//WebDAV
		if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin())
		{
			textViewWebDAVStatus.setText(mContext.getString(R.string.account_logout));
			textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		}
		else
		{
			textViewWebDAVStatus.setText(mContext.getString(R.string.account_login));
			textViewWebDAVStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
		
		//OneDriveBusiness
		if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin())
		{
			textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_logout));
			textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_red));
		}
		else
		{
			textViewOneDriveBusinessStatus.setText(mContext.getString(R.string.account_login));
			textViewOneDriveBusinessStatus.setTextColor(ContextCompat.getColor(mContext, R.color.gstar_text_color_blue));
		}
	}
	
	//login DropBox
	private void loginDropbox()
	{
		// Does nothing when checkNetworkAvailable reports no network. The same guard opens every
		// login method below.
		if (!checkNetworkAvailable(true))
			return;
		// Logs a per-service analytics event before the login screen opens.
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_DROPBOXLOGIN");
		Intent intent = new Intent(mContext, LoginDropBoxDriveActivity.class);
		// REORDER_TO_FRONT brings an existing instance of the login activity forward instead of
		// stacking a second copy.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// Request code 152 is not singled out later. onActivityResult treats every request code
		// alike and looks only at the result code.
		startActivityForResult(intent, 152);
	}
	
	//login Baidu
	private void loginBaidu()
	{
		if (!checkNetworkAvailable(true))
			return;
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BAIDULOGIN");
		Intent intent = new Intent(mContext, LoginBaiduDriveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// Unlike the other logins, Baidu is started without a request code, so its outcome never
		// reaches onActivityResult. The label catches up through onResume or an event.
		startActivity(intent);
	}
	
	//login Box
	private void loginBox()
	{
		if (!checkNetworkAvailable(true))
			return;
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_BOX_LOGIN");
		Intent intent = new Intent(mContext, LoginBoxDriveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// Box login uses request code 151.
		startActivityForResult(intent, 151);
	}
	
	//login GoogleDrive
	private void loginGoogleDrive()
	{
		if (!checkNetworkAvailable(true))
			return;
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_GOOGLE_DRIVE_LOGIN");
		Intent intent = new Intent(mContext, LoginGoogleDriveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// Google Drive login uses request code 150.
		startActivityForResult(intent, 150);
	}
	
	//OneDrive
	private void loginOneDrive()
	{
		if (!checkNetworkAvailable(true))
			return;
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_LOGIN");
		Intent intent = new Intent(mContext, LoginOneDriveActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// OneDrive login uses request code 140.
		startActivityForResult(intent, 140);
	}
	
	//OneDriveForBusiness
	private void loginOneDriveForBusiness()
	{
		if (!checkNetworkAvailable(true))
			return;
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_ONEDRIVE_FOR_BUSINESS_LOGIN");
		Intent intent = new Intent(mContext, LoginOneDriveBusinessActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// OneDrive for Business login uses request code 154.
		startActivityForResult(intent, 154);
	}
	
	//login WebDAV
	private void loginWebDAV()
	{
		if (!checkNetworkAvailable(true))
			return;
		JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD_WEBDAV_LOGIN");
		Intent intent = new Intent(mContext, LoginWebDAVActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("htmlpath", getResources().getString(R.string.CAD_Help_Help));
		// WebDAV login uses request code 153.
		startActivityForResult(intent, 153);
	}
	
	/**
	 * Single listener for all sixteen views, dispatched by view id. A row tap uploads to a
	 * logged-in service or starts its login. A label tap offers logout for a logged-in service or
	 * starts its login. The own cloud is the exception: its row sends logged-out users to
	 * gotoLoginPage, and its label, when logged out, goes straight to the upload screen.
	 */
	private View.OnClickListener NetdiskOnClick = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			if (view.getId() == R.id.viewMyCloud)
			{
				// Own-cloud row: logged in records the own-cloud code and opens its upload screen;
				// logged out goes to the shared login page.
				if (AppSharedPreferences.getInstance().getUserLoginStatus())
				{
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_MYCLOUD;
					updateFragment(intNetworkDisk_Type);
				}
				else
				{
					gotoLoginPage();
				}
			}
			else if (view.getId() == R.id.textViewMyCloudStatus)
			{
				// Own-cloud label: logged in asks to log out; logged out opens the own-cloud
				// upload screen through updateFragment, not a login screen.
				if (AppSharedPreferences.getInstance().getUserLoginStatus())
				{
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_MYCLOUD;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				}
				else
				{
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_MYCLOUD;
					updateFragment(intNetworkDisk_Type);
				}
			}
			else if (view.getId() == R.id.viewDropbox)
			{
				if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin())
				{
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					// Calls getRefreshToken on a new helper built with the context and a null
					// second argument before the upload screen opens. Dropbox, OneDrive, Google
					// Drive, Box and OneDrive for Business do this; Baidu and WebDAV do not.
					NetdiskDropBoxDriveUtils netdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, null);
					netdiskDropBoxDriveUtils.getRefreshToken();

					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_DROPBOX;
					updateFragment(intNetworkDisk_Type);
				}
				else
				{
					loginDropbox();
				}
			}
			else if(view.getId() == R.id.textViewDropboxStatus)
			{
				if (NetdiskDropBoxDriveUtils.getNetdiskDropBoxDriveLogin())
				{
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_DROPBOX;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				}
				else
				{
					loginDropbox();
				}
			}
			else if (view.getId() == R.id.viewBaidu)
			{
				if (NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin())
				{
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_BAIDU;
					updateFragment(intNetworkDisk_Type);
				}
				else
				{
					loginBaidu();
				}
			}
			else if (view.getId() == R.id.textViewBaiduStatus)
			{
				if (NetdiskBaiduDriveUtils.getNetdiskBaiduDriveLogin())
				{
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_BAIDU;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				}
				else
				{
					loginBaidu();
				}
			}
			else if (view.getId() == R.id.viewOneDrive)
			{
				if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin())
				{
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, null);
					netdiskOneDriveUtils.getRefreshToken();

					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_ONDEDRIVE;
					updateFragment(intNetworkDisk_Type);
				}
				else
				{
					loginOneDrive();
				}
			}
			else if (view.getId() == R.id.textViewOneDriveStatus)
			{
				if (NetdiskOneDriveUtils.getNetdiskOneDriveLogin())
				{
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_ONDEDRIVE;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				}
				else
				{
					loginOneDrive();
				}
			}
			else if (view.getId() == R.id.viewGoogleDrive)
			{
				if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin())
				{
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, null);
					netdiskGoogleDriveUtils.getRefreshToken();

					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_GOOGLEDRIVE;
					updateFragment(intNetworkDisk_Type);
				}
				else
				{
					loginGoogleDrive();
				}
			}
			else if (view.getId() == R.id.textViewGoogleDriveStatus)
			{
				if (NetdiskGoogleDriveUtils.getNetdiskGoogleDriveLogin())
				{
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_GOOGLEDRIVE;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				}
				else
				{
					loginGoogleDrive();
				}
			}
			else if (view.getId() == R.id.viewBoxDrive)
			{
				if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin())
				{
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					NetdiskBoxDriveUtils netdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, null);
					netdiskBoxDriveUtils.getRefreshToken();

					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_BOXDRIVE;
					updateFragment(intNetworkDisk_Type);
				}
				else
				{
					loginBox();
				}
			}
			else if (view.getId() == R.id.textViewBoxDriveStatus)
			{
				if (NetdiskBoxDriveUtils.getNetdiskBoxDriveLogin())
				{
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_BOXDRIVE;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				}
				else
				{
					loginBox();
				}
			}
			else if (view.getId() == R.id.viewWebDAV)
			{
				if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin())
				{
					// WebDAV launches its upload screen here directly instead of through
					// updateFragment, with the same extras and request code 200. No CALL_CLOUD
					// analytics event is logged on this path.
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_WebDAV;
					if (gotoUpload)
					{
						Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadWebDAVActivity.class);
						intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
						intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
						startActivityForResult(intent, 200);
					}
				}
				else
				{
					loginWebDAV();
				}				
			}
			else if (view.getId() == R.id.textViewWebDAVStatus)
			{
				if (NetdiskWebDAVUtils.getNetdiskWebDAVLogin())
				{
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_WebDAV;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				}
				else
				{
					loginWebDAV();
				}
			}
			else if (view.getId() == R.id.viewOneDriveBusiness)
			{
				if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin())
				{
					JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
					NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, null);
					netdiskOneDriveBusinessUtils.getRefreshToken();

					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
					updateFragment(intNetworkDisk_Type);
				}
				else
				{
					loginOneDriveForBusiness();
				}
			}
			else if (view.getId() == R.id.textViewOneDriveBusinessStatus)
			{
				if (NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessLogin())
				{
					intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_ONDEDRIVEBUSINESS;
					showDialogDeleteNetdisk(intNetworkDisk_Type);
				}
				else
				{
					loginOneDriveForBusiness();
				}
			}
		}
	};

	/**
	 * Shows a confirmation dialog with logout title, tips text, and OK and Cancel buttons. intType
	 * is final because the anonymous listener reads it after this method returns.
	 */
	private void showDialogDeleteNetdisk(final int intType)
	{
		new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_logout), mContext.getResources().getString(R.string.account_logout_tips), mContext.getResources().getString(R.string.ok), mContext.getResources().getString(R.string.cancel), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
		{
			@Override
			public void dialogPositiveListener(View rootView, DialogInterface dialog, int which)
			{
				// Only a positive answer clears anything. The negative listener below is empty, so
				// Cancel leaves every login as it was.
				switch (intType)
				{
					case FileUploadActivity.NETWORKDISK_TYPE_MYCLOUD:
					{
						// Own-cloud logout overwrites the stored login name, password, user id,
						// name, icon and token with empty strings and sets the login status to
						// false.
						AppSharedPreferences.getInstance().setLoginName("");
						AppSharedPreferences.getInstance().setLoginPwd("");
						AppSharedPreferences.getInstance().setUserLoginStatus(false);
						AppSharedPreferences.getInstance().setUserId("");
						AppSharedPreferences.getInstance().setUserName("");
						AppSharedPreferences.getInstance().setUserIcon("");
						AppSharedPreferences.getInstance().setUserToken("");
						break;
					}	
					case FileUploadActivity.NETWORKDISK_TYPE_DROPBOX:
					{
						// Third-party services, except Baidu, clear their stored data with a
						// single static call on their helper.
						NetdiskDropBoxDriveUtils.clearDropBoxDriveCacheData();
						break;
					}
					case FileUploadActivity.NETWORKDISK_TYPE_BAIDU:
					{
						// Baidu logout takes three steps: clear its entry in the application
						// object under its name, set its login flag false, and overwrite its
						// access token with an empty string.
						ApplicationStone.getInstance().clearBaidu(ApplicationStone.getInstance().NETDISK_BAIDU_NAME);
						NetdiskBaiduDriveUtils.setNetdiskBaiduDriveLogin(false);
						NetdiskBaiduDriveUtils.setNetdiskBaiduDriveAccessToken("");
						break;
					}
					case FileUploadActivity.NETWORKDISK_TYPE_ONDEDRIVE:
					{
						NetdiskOneDriveUtils.clearOneDriveCacheData();
						break;
					}
					case FileUploadActivity.NETWORKDISK_TYPE_GOOGLEDRIVE:
					{
						NetdiskGoogleDriveUtils.clearGoogleDriveCacheData();
						break;
					}
					case FileUploadActivity.NETWORKDISK_TYPE_BOXDRIVE:
					{
						NetdiskBoxDriveUtils.clearBoxDriveCacheData();
						break;
					}
					case FileUploadActivity.NETWORKDISK_TYPE_WebDAV:
					{
						NetdiskWebDAVUtils.clearWebDAVCacheData();
						break;
					}
					case FileUploadActivity.NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
					{
						NetdiskOneDriveBusinessUtils.clearOneDriveBusinessCacheData();
						break;
					}
					// An unknown code clears nothing, but the labels below are still redrawn.
					default:
					{
						break;
					}
				}
				// Redraws the labels so the service just logged out shows the login action in
				// blue.
				loadData();
			}

			@Override
			public void dialogNegativeListener(View rootView, DialogInterface dialog, int which)
			{

			}
		}).showDialog();
	}

	/**
	 * Handles every request code the same way. The labels are refreshed first, whatever the
	 * outcome, because a login screen may have changed a flag even when cancelled.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		loadData();
		switch (resultCode)
		{
			// Any RESULT_OK, from an upload screen or a login screen, makes this screen return
			// RESULT_OK and close. For example, a Dropbox login returning OK under code 152 closes
			// this screen too. Other result codes leave it open.
			case RESULT_OK:
			{
				// 选择完文档
				goBackForResult(true);
				break;
			}
		}
	}
	
	@Override
	protected void onReceiveEvent(EventBusData eventBusData)
	{
		// Each of the seven listed codes only triggers a label refresh. Any other code is ignored.
		switch (eventBusData.getCode())
		{
			// netdisk login state changes
			case 5592405:
			case 6710886:
			case 6710895:
			case 7829367:
			case 7829375:
			case 8947848:
			case 8947855:
			{
				loadData();
				break;
			}
			default:
			{
				break;
			}
		}
	}
	
	/**
	 * Despite its name, this opens an activity rather than a fragment: the upload screen for
	 * intType, with request code 200. Every case passes the upload label and the caller's
	 * filePathArray. Only the own cloud also forwards fileOperateType. A code with no case does
	 * nothing.
	 */
	private void updateFragment(final int intType)
	{
		switch (intType)
		{
			case FileUploadActivity.NETWORKDISK_TYPE_MYCLOUD:
			{
				if (gotoUpload)
				{
					Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadMyCloudActivity.class);
					intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
					intent.putExtra("fileOperateType", getIntent().getStringExtra("fileOperateType"));
					intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
					startActivityForResult(intent, 200);
				}
				break;
			}
			case FileUploadActivity.NETWORKDISK_TYPE_BAIDU:
			{
				if (gotoUpload)
				{
					Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadBaiduActivity.class);
					intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
					intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
					startActivityForResult(intent, 200);
				}
				break;
			}
			case FileUploadActivity.NETWORKDISK_TYPE_DROPBOX:
			{
				if (gotoUpload)
				{
					// As in the click handler, the services with token helpers call
					// getRefreshToken before their upload screen starts.
					NetdiskDropBoxDriveUtils netdiskDropBoxDriveUtils = new NetdiskDropBoxDriveUtils(mContext, null);
					netdiskDropBoxDriveUtils.getRefreshToken();
					
					Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadDropBoxDriveActivity.class);
					intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
					intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
					startActivityForResult(intent, 200);
				}
				break;
			}
			case FileUploadActivity.NETWORKDISK_TYPE_ONDEDRIVE:
			{
				if (gotoUpload)
				{
					NetdiskOneDriveUtils netdiskOneDriveUtils = new NetdiskOneDriveUtils(mContext, null);
					netdiskOneDriveUtils.getRefreshToken();
					
					Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadOneDriveActivity.class);
					intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
					intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
					startActivityForResult(intent, 200);
				}
				break;
			}
			case FileUploadActivity.NETWORKDISK_TYPE_GOOGLEDRIVE:
			{
				if (gotoUpload)
				{
					NetdiskGoogleDriveUtils netdiskGoogleDriveUtils = new NetdiskGoogleDriveUtils(mContext, null);
					netdiskGoogleDriveUtils.getRefreshToken();

					Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadGoogleDriveActivity.class);
					intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
					intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
					startActivityForResult(intent, 200);
				}
				break;
			}
			case FileUploadActivity.NETWORKDISK_TYPE_BOXDRIVE:
			{
				if (gotoUpload)
				{
					NetdiskBoxDriveUtils netdiskBoxDriveUtils = new NetdiskBoxDriveUtils(mContext, null);
					netdiskBoxDriveUtils.getRefreshToken();

					Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadBoxDriveActivity.class);
					intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
					intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
					startActivityForResult(intent, 200);
				}
				break;
			}
			case FileUploadActivity.NETWORKDISK_TYPE_WebDAV:
			{
				if (gotoUpload)
				{
					Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadWebDAVActivity.class);
					intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
					intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
					startActivityForResult(intent, 200);
				}
				break;
			}
			case FileUploadActivity.NETWORKDISK_TYPE_ONDEDRIVEBUSINESS:
			{
				if (gotoUpload)
				{
					NetdiskOneDriveBusinessUtils netdiskOneDriveBusinessUtils = new NetdiskOneDriveBusinessUtils(mContext, null);
					netdiskOneDriveBusinessUtils.getRefreshToken();

					Intent intent = new Intent(FileUploadActivity.this.mContext, FileUploadOneDriveBusinessActivity.class);
					intent.putExtra("file_operation_type", mContext.getString(R.string.upload));
					intent.putExtra("filePathArray", getIntent().getStringArrayExtra("filePathArray"));
					startActivityForResult(intent, 200);
				}
				break;
			}
		}
	}
	
	/**
	 * Asks the server via BaseAPI whether uploading is allowed, passing two empty strings. The
	 * reply decides whether the own-cloud upload screen opens or a storage-freeze notice appears.
	 */
	private void getDrawingUploadCheckFreeze()
	{
		BaseAPI.getDrawingUploadCheck("", "", new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String result)
			{
				try
				{
					// A null parse result is skipped. Code "0" opens the own-cloud upload screen.
					// Code "416" shows the freeze dialog. Any other code does nothing, and parse
					// exceptions are only printed.
					PublicResponse data = JSON.parseObject(result, PublicResponse.class);
					if (data != null)
					{
						if (data.getCode().equalsIgnoreCase("0"))
						{
							JNIMethodCall.setUmengDataAnalysis("CALL_CLOUD");
							intNetworkDisk_Type = FileUploadActivity.NETWORKDISK_TYPE_MYCLOUD;
							updateFragment(intNetworkDisk_Type);
						}
						else if(data.getCode().equalsIgnoreCase("416"))
						{
							showFreezeMessage();
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			// Network errors are ignored, so the user gets no feedback and stays on this screen.
			@Override
			public void onError(Throwable e, boolean isOnCallback)
			{

			}
		});
	}
	
	/**
	 * Shows a dialog whose title is the storage-freeze string, with an empty message. Its positive
	 * button opens the details and its negative button only closes the dialog.
	 */
	public void showFreezeMessage()
	{
		new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_user_storage_freezing), "", mContext.getResources().getString(R.string.detail), mContext.getResources().getString(R.string.ok), false).setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener()
		{
			@Override
			public void dialogPositiveListener(View rootView, DialogInterface dialog, int which)
			{
				// Opens the details page in WebViewActivity, titled with the freeze string, at the
				// URL that BaseAPI.userFreezing builds for this context. FLAG_ACTIVITY_CLEAR_TOP
				// removes any activities above an existing WebViewActivity instance and reuses it.
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title", getString(R.string.account_user_storage_freezing));
				intent.putExtra("url", BaseAPI.userFreezing(mContext));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}

			@Override
			public void dialogNegativeListener(View rootView, DialogInterface dialog, int which)
			{

			}
		}).showDialog();
	}
}
