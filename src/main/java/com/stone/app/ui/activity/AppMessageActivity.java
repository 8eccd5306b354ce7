/*
 * Shows a list of activity messages kept by the application singleton, lets the user mark one or
 * all of them as read, and opens a message's link in a web view. Every data path ends in a
 * what=100 message to handlerFragmentChild that carries a list: onCreate posts the cached list,
 * clearActivityMessageNew posts it again after a status change, and getAppMessage posts it after a
 * network fetch. The handler puts that list into m_ListActivityMessageModels and the adapter, then
 * broadcasts the unread count. A failed fetch posts what=400, which only stops the loading
 * indicators. Within this class, a network fetch starts only from pull-to-refresh or a tap on the
 * empty view.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.ActivityMessageModel;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AppMessageActivity extends BaseActivity {

	/**
	 * Set to this activity in onCreate and used for strings, the loading dialog and the adapter.
	 */
	private Context mContext = null;

	private ListView appDataShow_ListView = null;
	private SwipeRefreshLayout swipeRefreshLayoutList;

	private QuickAdapter<ActivityMessageModel> mQuickAdapter = null;
	/**
	 * Backing list for item clicks and for the read-all check; null until the first what=100
	 * message is handled, and never null after that because the handler turns a null list into an
	 * empty one.
	 */
	private List<ActivityMessageModel> m_ListActivityMessageModels = null;

	/**
	 * Built on the first fetch and reused for every later fetch.
	 */
	private CustomDialogProgressLoading mCustomDialogLoading = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_app_message);

		// initViews must run before setDataAdapter, because setDataAdapter uses the list view and
		// refresh layout that initViews looks up.
		mContext = this;

		// 初始化界面控件
		initViews();
		// 设置适配器
		setDataAdapter();

		// 显示界面数据
		Message msgLoad = handlerFragmentChild.obtainMessage();
		// Shows the list already cached in the application without a network request; sendMessage
		// queues the message, so the list is filled only after onCreate returns.
		msgLoad.what = 100;
		msgLoad.obj = ApplicationStone.getInstance().getActivityMessage();
		handlerFragmentChild.sendMessage(msgLoad);
	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}

	/**
	 * Both the header back button and the system back key end up here.
	 */
	private void goBackForResult(boolean bChangeMessage) {
		try {
			// 本界面不使用bChangeMessage这个标志位
			AppManager.getInstance().finishActivity(AppMessageActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*************************************************************/
	/*** 处理事件 **/
	private void clearActivityMessageNew(String column_id) {
		// An empty column_id comes from the header's read-all button and logs two analytics tags;
		// a non-empty id comes from an item click. In both cases the id goes to the application's
		// status change, and the cached list is posted again as what=100.
		try {
			if (TextUtils.isEmpty(column_id)) {
				addUpush_Tag("CLICK_MESSAGE_ALLREAD");
				JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE_ALLREAD");
			}
			// With no items listed, the read-all tags are still logged but no status change is
			// made and nothing is reposted.
			if (m_ListActivityMessageModels == null
					|| m_ListActivityMessageModels.size() < 1) {
				return;
			}
			ApplicationStone.getInstance().changeActivityMessageStatus(
					column_id);
			Message msgLoad = handlerFragmentChild.obtainMessage();
			msgLoad.what = 100;
			msgLoad.obj = ApplicationStone.getInstance().getActivityMessage();
			handlerFragmentChild.sendMessage(msgLoad);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initViews() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(
				mContext.getString(R.string.menu_left_message));

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				goBackForResult(false);
			}
		});

		hideHeaderButtonRight(false);
		getHeaderButtonRight().setText(
				mContext.getString(R.string.read_all));
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				clearActivityMessageNew("");
			}
		});

		NoDataTipsWidget tipsView = (NoDataTipsWidget) findViewById(R.id.nodata_tipsview);
		tipsView.setText(mContext.getString(R.string.nodata_public));
		tipsView.setImage(R.drawable.nodata_message);
		tipsView.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {

			@Override
			public void OnClick() {
				getAppMessage(mContext);
			}
		});

		appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);
		appDataShow_ListView.setEmptyView(tipsView);
		appDataShow_ListView
				.setOnItemClickListener(OnItemClickListener);

		swipeRefreshLayoutList = GCViewUtils
				.findSwipeRefreshLayoutById(AppMessageActivity.this,
						R.id.swipeRefreshLayoutList);
		// Pull-to-refresh starts disabled; the scroll listener below enables it only while row 0
		// is the first visible item, so a swipe in the middle of the list scrolls instead of
		// refreshing.
		swipeRefreshLayoutList.setEnabled(false);
		swipeRefreshLayoutList
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

					@Override
					public void onRefresh() {
						swipeRefreshLayoutList.setRefreshing(true);
						// 获取数据
						getAppMessage(mContext);
					}
				});
		appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem == 0) {
					swipeRefreshLayoutList.setEnabled(true);
				} else {
					swipeRefreshLayoutList.setEnabled(false);
				}
			}
		});
	}

	/** 显示获取数据进度 */
	private void showActivityDataProgress() {
		try {

			if (mCustomDialogLoading == null) {
				mCustomDialogLoading = new CustomDialogProgressLoading.Builder(
						mContext).setTitle("").setCancelable(true).create();
			}
			mCustomDialogLoading.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void hideActivityDataProgress() {
		if (mCustomDialogLoading != null) {
			mCustomDialogLoading.dismiss();
		}
		// Runs on both success and failure, so the pull-to-refresh spinner also stops when a fetch
		// fails.
		swipeRefreshLayoutList.setRefreshing(false);
	}

	private void showMessageNewCount() {
		// Read after the list has been replaced, so the count reflects any status change just
		// made, and published on the event bus under a fixed event code.
		int iMessageCount = ApplicationStone.getInstance()
				.getActivityMessageNewCount();
		try {
			EventBusData<Integer> eventBusData = new EventBusData<Integer>(
					3355443,
					iMessageCount);
			GCEventBusUtils.sendEvent(eventBusData);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Depends on initViews having set appDataShow_ListView and swipeRefreshLayoutList.
	 */
	private void setDataAdapter() {
		mQuickAdapter = getQuickAdapter();
		appDataShow_ListView.setAdapter(mQuickAdapter);
		swipeRefreshLayoutList.setVisibility(View.VISIBLE);
	}

	private QuickAdapter<ActivityMessageModel> getQuickAdapter() {
		return new QuickAdapter<ActivityMessageModel>(mContext,
				R.layout.public_item_list_message, m_ListActivityMessageModels) {
			@Override
			protected void convert(BaseAdapterHelper helper,
					ActivityMessageModel activityMessageModel) {
				if (activityMessageModel != null) {
					try {
						// Unread dot: a new-status value below 1, for example 0, shows it; 1 or
						// more hides it.
						if (activityMessageModel.getActivityNewStatus() < 1) {
							helper.setVisible(
									R.id.imageViewIndicatorActivity, true);
						} else {
							helper.setVisible(
									R.id.imageViewIndicatorActivity, false);
						}

						helper.setText(R.id.textViewMessageTitle,
								(activityMessageModel.getColumn_name()));
						helper.setText(R.id.textViewMessageContent,
								activityMessageModel.getColumn_content());

						// The icon appears only for type "1" with a non-empty picture URL; if
						// anything in this block throws, the exception is printed and the row's
						// remaining fields are left unbound.
						if (activityMessageModel.getType().equalsIgnoreCase("1")
								&& !TextUtils.isEmpty(activityMessageModel
										.getPic_url())) {
							helper.setVisible(R.id.imageViewMessageIcon, true);
							defaultLoadImage2View(
									AppMessageActivity.this.mContext,
									activityMessageModel.getPic_url(),
									helper.getView(R.id.imageViewMessageIcon));
						} else {
							helper.setVisible(R.id.imageViewMessageIcon, false);
						}

						// column_flag 1 hides the tip and clears its text; any other value shows
						// column_buffer. The click listener uses the same flag to decide whether a
						// link opens.
						if (activityMessageModel.getColumn_flag() == 1) {
							helper.setVisible(
									R.id.textViewMessageExpireTips, false);
							helper.setText(
									R.id.textViewMessageExpireTips, "");
						} else {
							helper.setVisible(
									R.id.textViewMessageExpireTips, true);
							helper.setText(
									R.id.textViewMessageExpireTips,
									activityMessageModel.getColumn_buffer());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
	}

	/*************************************************************/
	/*** 获取数据 **/
	/** 获取消息数据 */
	public void getAppMessage(Context context) {

		// 获取消息数据
		showActivityDataProgress();
		// On success the parsed array, with null turned into an empty list, goes through
		// checkActivityMessageStatus, and the list shown is read back from the application instead
		// of the parsed one; an empty response first clears the cached list.
		BaseAPI.getAppMessage(context, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				List<ActivityMessageModel> listActivityMessageModels = JSON
						.parseArray(result, ActivityMessageModel.class);
				if (listActivityMessageModels == null) {
					listActivityMessageModels = new ArrayList<ActivityMessageModel>();
				}
				if (listActivityMessageModels.size() < 1) {
					ApplicationStone.getInstance().setActivityMessage(null);
				}
				ApplicationStone.getInstance().checkActivityMessageStatus(
						listActivityMessageModels);
				listActivityMessageModels = ApplicationStone.getInstance()
						.getActivityMessage();
				// 发送消息
				Message msgLoad = handlerFragmentChild.obtainMessage();
				msgLoad.what = 100;
				msgLoad.obj = listActivityMessageModels;
				handlerFragmentChild.sendMessage(msgLoad);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getMessageList", ex.getMessage());

				// 发送消息
				Message msgLoad = handlerFragmentChild.obtainMessage();
				// A failure carries no list, so the rows on screen stay as they were and only the
				// indicators stop.
				msgLoad.what = 400;
				handlerFragmentChild.sendMessage(msgLoad);
			}
		});
	}

	/*************************************************************/
	/*** 点击事件 **/
	private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View arg1,
				int position, long id) {

			// Drops clicks whose position falls outside the current list.
			if (m_ListActivityMessageModels == null
					|| m_ListActivityMessageModels.isEmpty()
					|| m_ListActivityMessageModels.size() <= position) {
				return;
			}

			JNIMethodCall.setUmengDataAnalysis("OPEN_MENU_MESSAGE_SINGLE");
			// Rows 0 to 6 each log their own tag in addition to the generic one above; later rows
			// log only the generic one.
			switch (position) {
			case 0:
				setUmengDataAnalysis("MAIN_MENU_MESSAGE_1");
				break;
			case 1:
				setUmengDataAnalysis("MAIN_MENU_MESSAGE_2");
				break;
			case 2:
				setUmengDataAnalysis("MAIN_MENU_MESSAGE_3");
				break;
			case 3:
				setUmengDataAnalysis("MAIN_MENU_MESSAGE_4");
				break;
			case 4:
				setUmengDataAnalysis("MAIN_MENU_MESSAGE_5");
				break;
			case 5:
				setUmengDataAnalysis("MAIN_MENU_MESSAGE_6");
				break;
			case 6:
				setUmengDataAnalysis("MAIN_MENU_MESSAGE_7");
				break;
			default:
				break;
			}

			// 跳到相应的页面
			String strUrl = m_ListActivityMessageModels.get(position)
					.getColumn_link();
			String strId = m_ListActivityMessageModels.get(position).getId();

			// 点击后，标记为已读
			clearActivityMessageNew(strId);

			// Only column_flag 1 opens a link, and only when a network connection is available and
			// the link is non-empty.
			if (m_ListActivityMessageModels.get(position).getColumn_flag() == 1) {
				if (!checkNetworkAvailable(true)
						|| TextUtils.isEmpty(strUrl)) {
					return;
				}
				if (!strUrl.startsWith("http")) {
					strUrl = "https://" + strUrl;
				}
				GCDeviceUtils.gotoSystemWebView(mContext, strUrl);
				// 设置从广告页回应用
				AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
			}
		}
	};

	/*****************************************************************************/
	/** 消息处理操作 */
	public Handler handlerFragmentChild = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Created on the activity's thread, so the list field and the adapter are changed only
			// on that thread.
			switch (msg.what) {
			case 100:
				try {
					hideActivityDataProgress();
					List<ActivityMessageModel> list = new ArrayList<ActivityMessageModel>();
					// A null obj, for example from an empty cache, becomes an empty list, so the
					// adapter and the click guard never see null after this.
					if (msg.obj != null) {
						list = (List<ActivityMessageModel>) msg.obj;
					}
					m_ListActivityMessageModels = list;
					mQuickAdapter.replaceAll(m_ListActivityMessageModels);
					mQuickAdapter.notifyDataSetChanged();
					// 显示消息个数
					showMessageNewCount();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 400:
				try {
					hideActivityDataProgress();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Only forwards to the base class.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
