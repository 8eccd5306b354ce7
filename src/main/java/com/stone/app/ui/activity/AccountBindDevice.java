/*
 * Lists the devices bound to an account and lets the user unbind one. onCreate builds the views
 * first, then reads the credential extras, then starts the first query. The query's JSON result is
 * parsed into AppDeviceInfo items and posted to handlerFragmentChild as message 100, which swaps
 * m_ListAppDeviceInfos and the adapter data together. A row's unbind button carries its position,
 * and unbindTips uses that position to index m_ListAppDeviceInfos, so the list and the adapter
 * must stay in the same order. A confirmed unbind calls unBindDevice, and on success it runs the
 * query again to rebuild the whole list.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.ActivityAccountBindDeviceBinding;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.DividerListItemDecoration;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppDeviceInfo;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号绑定设备
 */
public class AccountBindDevice extends BaseActivity {
	//=================================================================================================================
	// 局部变量
	private Context							mContext;
	private ActivityAccountBindDeviceBinding binding;
	private LinearLayoutManager				mLayoutManager;
	private EmptyRecyclerView				recyclerView_DataShow;
	private SwipeRefreshLayout				swipeRefreshLayoutList;
	private NoDataTipsWidget				noDataTipsView;
	/**
	 * The handler replaces this list as a whole on each load and never edits it in place;
	 * unbindTips reads it by adapter position.
	 */
	private List<AppDeviceInfo>				m_ListAppDeviceInfos = new ArrayList<>();
	private QuickAdapterRecyclerView<AppDeviceInfo> mQuickAdapterRecyclerView;
	/**
	 * These five credential values come from intent extras and are sent with both server requests;
	 * any of them may be null when the extra is absent.
	 */
	private String							strLoginName;
	private String							strPassword;
	private String							strType;
	private String							strOpenId;
	private String							strUnionId;
	/**
	 * While true, the touch listeners on the header and the list clear the flag and consume the
	 * next touch.
	 */
	private boolean boolShowCopyMenus	= false;
	private boolean first				= true;
	//=================================================================================================================
	// 重载方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_bind_device);
		mContext = this;
		// initViews must run before loadBindDeviceInfo, because the no-network path of that method
		// already uses swipeRefreshLayoutList.
		initViews();
		strLoginName = getIntent().getStringExtra("loginName");
		strPassword = getIntent().getStringExtra("password");
		strType = getIntent().getStringExtra("type");
		strOpenId = getIntent().getStringExtra("openId");
		strUnionId = getIntent().getStringExtra("unionId");
		loadBindDeviceInfo(mContext);
	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The current login session is checked only when the login name, password and openId are
		// all empty; type and unionId are not checked here. If that check fails, the screen
		// closes.
		if (TextUtils.isEmpty(strLoginName) && TextUtils.isEmpty(strPassword) && TextUtils.isEmpty(strOpenId)) {
			if (!checkUserLogin()) {
				goBackForResult(false);
			}
		}
	}

	// 重载方法
	//=================================================================================================================
	// 内部方法
	// 返回按键
	private void goBackForResult(boolean success) {
		// Closes through AppManager and sets no activity result, whatever the argument is.
		AppManager.getInstance().finishActivity(this);
	}

	private void initViews() {
		showBaseHeader();
		(getHeaderTextViewTitle()).setText(mContext.getString(R.string.user_device_manager));
		hideHeaderButtonLeft(false);
		(getHeaderButtonLeft()).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		hideHeaderButtonRight(true);
		noDataTipsView = (NoDataTipsWidget) this.findViewById(R.id.nodata_tipsview);
		noDataTipsView.setText(mContext.getString(R.string.nodata_public));
		noDataTipsView.setImage(R.drawable.nodata_default);
		noDataTipsView.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
			@Override
			public void OnClick() {
				loadBindDeviceInfo(mContext);
			}
		});
		swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
		// Pull-to-refresh starts disabled. The scroll listener enables it only while row 0 is
		// fully visible, so a downward drag in the middle of the list scrolls instead of
		// refreshing.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The spinner is turned off again in both callbacks of loadBindDeviceInfo, or at
				// once when there is no network.
				swipeRefreshLayoutList.setRefreshing(true);
				loadBindDeviceInfo(mContext);
			}
		});
		initRecyclerView();
		recyclerView_DataShow.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				int firstCompletelyVisiblePosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
				// Example: if the top row is partly scrolled off, the first fully visible position
				// is 1, and refresh stays disabled.
				swipeRefreshLayoutList.setEnabled(firstCompletelyVisiblePosition == 0 ? true : false);
			}
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			}
		});
		initCopyMenus();
	}

	/**
	 * 初始化长按复制菜单
	 */
	private void initCopyMenus() {
		// Passes KEYCODE_BACK to GCInputKeyBoardUtils.actionKeyCode and returns true, so this
		// touch does not also reach the header.
		findViewById(R.id.linearlayoutHeader).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (boolShowCopyMenus) {
					boolShowCopyMenus = false;
					GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
					return true;
				}
				return false;
			}
		});
		// Same handling for the list, so the touch that clears the flag does not also scroll or
		// click a row.
		findViewById(R.id.recyclerView_DataShow).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (boolShowCopyMenus) {
					boolShowCopyMenus = false;
					GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
					return true;
				}
				return false;
			}
		});
	}

	private void initRecyclerView() {
		try {
			recyclerView_DataShow = (EmptyRecyclerView) this.findViewById(R.id.recyclerView_DataShow);
			mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView_DataShow.addItemDecoration(new DividerListItemDecoration(mContext, 1));
			recyclerView_DataShow.setLayoutManager(mLayoutManager);
			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<AppDeviceInfo>(mContext, R.layout.public_item_list_device) {
				@Override
				protected void convert(final BaseAdapterHelperRecyclerView helper, final AppDeviceInfo item) {
					if (item != null) {
						try {
							helper.setText(R.id.textViewDeviceName, item.getDeviceName());
							// The name is set plainly first and then overwritten when this row's
							// UUID matches this device's own UUID, ignoring case. For example,
							// "Pad" becomes "Pad (<current label>)" in red.
							if (GCDeviceUtils.getUUID_Self(mContext).equalsIgnoreCase(item.getDeviceUuid())) {
								helper.setText(R.id.textViewDeviceName, String.format("%s (%s)", item.getDeviceName(), mContext.getString(R.string.user_device_current)));
								GCViewUtils.setTextViewColor(mContext, (TextView) helper.getView(R.id.textViewDeviceName), R.color.red);
							}
							helper.setText(R.id.textViewLoginTime, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(item.getLatestLoginTime()));
							// The row position is stored as the button's tag and parsed back on
							// click, so unbindTips receives an index into m_ListAppDeviceInfos.
							helper.setTag(R.id.textViewUnbind, Integer.valueOf(helper.getPosition()));
							helper.getView(R.id.textViewUnbind).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									int position = Integer.parseInt(v.getTag().toString());
									unbindTips(position);
								}
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			// noDataTipsView is registered as the empty view, and tapping it calls
			// loadBindDeviceInfo again.
			recyclerView_DataShow.setEmptyView(noDataTipsView);
			recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
			// Fills the adapter with the list as it is at setup time, which is still empty.
			mQuickAdapterRecyclerView.replaceAll(m_ListAppDeviceInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解绑提示
	 */
	private void unbindTips(final int position) {
		try {
			// An out-of-range position throws here and is caught below, so no dialog appears.
			final AppDeviceInfo appDeviceInfo = m_ListAppDeviceInfos.get(position);
			final String finalContent = String.format("%s\n%s", appDeviceInfo.getDeviceName(), mContext.getString(R.string.user_device_unbind_tips));
			MikyouCommonDialog myDialog = new MikyouCommonDialog(mContext, finalContent, "", mContext.getString(R.string.ok), mContext.getString(R.string.cancel), true);
			myDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
				@Override
				public void dialogPositiveListener(View v, DialogInterface dialog, int which) {
					// Uses the id and UUID of the item captured when the dialog was built, not a
					// fresh lookup by position.
					unBindDevice(mContext, appDeviceInfo.getDeviceId(), appDeviceInfo.getDeviceUuid());
				}
				@Override
				public void dialogNegativeListener(View v, DialogInterface dialog, int which) {
				}
			});
			myDialog.showDialog();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//=================================================================================================================
	// Handler操作
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				try {
					hideLoadingProgressPublic();
					List<AppDeviceInfo> m_ListAppDeviceInfos_tmp;
					if (msg.obj != null) {
						m_ListAppDeviceInfos_tmp = (List<AppDeviceInfo>) msg.obj;
					} else {
						m_ListAppDeviceInfos_tmp = new ArrayList<AppDeviceInfo>();
					}
					// The field is assigned before the adapter data is replaced, so later unbind
					// clicks index the same list the adapter shows.
					m_ListAppDeviceInfos = m_ListAppDeviceInfos_tmp;
					recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
					mQuickAdapterRecyclerView.replaceAll(m_ListAppDeviceInfos);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	//=================================================================================================================
	// 网络操作相关
	//=================================================================================================================
	/**
	 * 数据网络交互-查询用户绑定的设备
	 */
	public void loadBindDeviceInfo(Context context) {
		// With no network the spinner is stopped and no loading indicator is shown.
		if (!checkNetworkAvailable(true)) {
			swipeRefreshLayoutList.setRefreshing(false);
			return;
		}
		showLoadingProgressPublic();
		BaseAPI.loadBindDeviceInfo(context, strLoginName, strPassword, strType, strOpenId, strUnionId, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();
				swipeRefreshLayoutList.setRefreshing(false);
				// The response wrapper is parsed first, and its rs field is then parsed as an
				// array of AppDeviceInfo.
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				try {
					if (publicResponse != null) {
						if (publicResponse.isSuccess()) {
							// 赋值数据
							List<AppDeviceInfo> listAppDeviceInfos = JSON.parseArray(publicResponse.getRs(), AppDeviceInfo.class);
							// A null parse result becomes an empty list, so the handler still runs
							// and clears the rows.
							if (listAppDeviceInfos == null) {
								listAppDeviceInfos = new ArrayList<AppDeviceInfo>();
							}
							if (listAppDeviceInfos != null) {
								Message message = handlerFragmentChild.obtainMessage();
								message.what = 100;
								message.obj = listAppDeviceInfos;
								handlerFragmentChild.sendMessage(message);
							}
						} else {
							// On a failed response, the relogin flag sends the user to the login
							// page; any other failure goes to AppException.handleAccountException.
							if (publicResponse.isReLogin()) {
								gotoLoginPage();
							} else {
								AppException.handleAccountException(mContext, publicResponse);
							}
						}
					} else {
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Clears both the loading indicator and the pull-to-refresh spinner, so neither
				// stays on after a failed request.
				hideLoadingProgressPublic();
				swipeRefreshLayoutList.setRefreshing(false);
				GCLogUtils.e("loadBindDeviceInfo", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}

	/**
	 * 数据网络交互-解绑设备操作
	 */
	public void unBindDevice(Context context, String strDeviceId, String deviceUuid) {
		// Unlike the query, this method does not touch the refresh spinner, because unbinding is
		// started from a dialog and not by a pull.
		if (!checkNetworkAvailable(true)) {
			return;
		}
		showLoadingProgressPublic();
		BaseAPI.unBindDevice(context, strLoginName, strPassword, strType, strOpenId, strUnionId, strDeviceId, deviceUuid, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				try {
					if (publicResponse != null) {
						if (publicResponse.isSuccess()) {
							GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_device_unbind_success));
							// The list is fetched again rather than the row removed locally, so
							// positions match the server's current list.
							loadBindDeviceInfo(mContext);
						} else {
							if (publicResponse.isReLogin()) {
								gotoLoginPage();
							} else {
								AppException.handleAccountException(mContext, publicResponse);
							}
						}
					} else {
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				hideLoadingProgressPublic();
				GCLogUtils.e("unBindDevice", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
	}
}
