/*
 * Shows the signed-in user's order records in a scrolling list. onCreate builds the header, the
 * empty-state widget, pull-to-refresh and the RecyclerView, then calls getOrderList. The
 * BaseAPI.getOrderList callback parses a PublicResponse, then its rs payload as a
 * NewOrderResponse, and posts non-empty rows to handlerFragmentChild with what 100; the handler
 * swaps m_ListNewOrders and refills the adapter. A long press on an order number sets
 * boolShowCopyMenus, so the next touch on the header or list injects a back key event and consumes
 * that touch.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.survey.R;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.DividerListItemDecoration;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.NewOrder;
import com.stone.app.model.NewOrderResponse;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description: AccountProductRecordsActivity-账单记录 
 */

public class AccountProductRecordsActivity extends BaseActivity {

	private Context mContext;
	private EmptyRecyclerView recyclerView_DataShow;
	private LinearLayoutManager mLayoutManager;
	private QuickAdapterRecyclerView<NewOrder> mQuickAdapterRecyclerView;
	private SwipeRefreshLayout swipeRefreshLayoutList;
	private NoDataTipsWidget noDataTipsView;
	/**
	 * Starts empty so the adapter has a list to show before the first response; each successful
	 * load replaces it wholesale rather than appending.
	 */
	private List<NewOrder> m_ListNewOrders = new ArrayList<>();

	/**
	 * Set to true by a long press on either order-number text in a row; cleared by the first later
	 * touch on the header or the list.
	 */
	private boolean boolShowCopyMenus = false;
	
	/**
	 * initViews must run before getOrderList, because the request callbacks use
	 * swipeRefreshLayoutList, recyclerView_DataShow and the adapter that initViews creates.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_account_product_records);

		mContext = this;

		initViews();
		
		getOrderList(mContext);
		
	}

	@Override
	public void onBackPressed() {
		goBackForResult(false);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the screen comes back to the foreground, so a user who signed out
		// elsewhere is sent out of this screen.
		if(!checkUserLogin()){
			goBackForResult(false);
		}
	}
	
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Always closes through AppManager, so the activity is also removed from the app's own
     * activity tracking.
     */
    private void goBackForResult(boolean bChanged) {
		AppManager.getInstance().finishActivity(this);
	}

	private boolean first = true;

	private void initViews() {
		// add header
		showBaseHeader();
		getHeaderTextViewTitle().setText(mContext.getString(R.string.account_user_records));

		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				goBackForResult(false);
			}
		});
		
		hideHeaderButtonRight(true);
		
		noDataTipsView = (NoDataTipsWidget)findViewById(R.id.nodata_tipsview);
		noDataTipsView.setText(mContext.getString(R.string.nodata_public));
		noDataTipsView.setImage(R.drawable.nodata_default);

		// Tapping the empty-state widget repeats the same request, acting as a retry after an
		// empty or failed load.
		noDataTipsView.setTipsClickListener(new NoDataTipsWidget.TipsOnClickListener() {
			@Override
			public void OnClick() {
				getOrderList(mContext);
			}
		});
		
		this.swipeRefreshLayoutList = GCViewUtils
				.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayoutList);
		// Disabled at start; the scroll listener below decides when pull-to-refresh may be used.
		this.swipeRefreshLayoutList.setEnabled(false);
		this.swipeRefreshLayoutList
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						swipeRefreshLayoutList.setRefreshing(true);
						getOrderList(mContext);
					}
				});
	
		//RecyclerView
		initRecyclerView();

		recyclerView_DataShow.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Enables refresh only when item 0 is fully visible, so a downward swipe in the
				// middle of the list scrolls the list instead of reloading it.
				AccountProductRecordsActivity.this.swipeRefreshLayoutList.setEnabled(
						mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			}
		});

		initCopyMenus();
	}
	
	private void initCopyMenus(){
		findViewById(R.id.linearlayoutHeader).setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning true swallows the touch that closes the copy menu, so it does not also
				// reach the list or the header.
				if(boolShowCopyMenus){
					boolShowCopyMenus = false;
					GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
					return true;
				}
				return false;
			}
		});

		findViewById(R.id.recyclerView_DataShow).setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(boolShowCopyMenus){
					boolShowCopyMenus = false;
					GCInputKeyBoardUtils.actionKeyCode(KeyEvent.KEYCODE_BACK);
					return true;
				}
				return false;
			}
		});
	}

	private void initRecyclerView(){
		try{
			recyclerView_DataShow = (EmptyRecyclerView)findViewById(R.id.recyclerView_DataShow);
			mLayoutManager = new LinearLayoutManager(mContext);
			mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			// Adds a divider between rows.
			recyclerView_DataShow.addItemDecoration(new DividerListItemDecoration(mContext, 1));
			recyclerView_DataShow.setLayoutManager(mLayoutManager);

			mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<NewOrder>(mContext, R.layout.public_item_list_order) {

				@Override
				protected void convert(BaseAdapterHelperRecyclerView helper, final NewOrder item) {
					// Null items are skipped, and any exception while binding a row is only
					// printed, so one bad order cannot stop the list from drawing.
					if(item!=null){
						try{
							helper.setText(R.id.textViewOrderName, item.getTitle());
							helper.setText(R.id.textViewOrderID, item.getInsideOrder());
							helper.setText(R.id.textViewOrderTime, GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(item.getOrderTimeStamp()));
							// A zero or negative amount shows "-" instead of a price.
							if(item.getOrderMoney()<=0){
								helper.setText(R.id.textViewOrderMoney, "-");
							}else{
								// Currency match ignores case; for example, 12.5 with "cny" shows
								// "¥ 12.50" and 3 with "USD" shows "USD 3.00". Locale.ENGLISH
								// keeps a dot as the decimal separator on every device locale.
								if(item.getOrderMoneyCurrency().equalsIgnoreCase("CNY")){
									helper.setText(R.id.textViewOrderMoney, String.format(Locale.ENGLISH,"%s %.2f", "¥", item.getOrderMoney() ));
								}else{
									helper.setText(R.id.textViewOrderMoney, String.format(Locale.ENGLISH,"%s %.2f", item.getOrderMoneyCurrency(), item.getOrderMoney() ));
								}
							}

							// Hidden first on every bind because row views are reused; only
							// payment cases 0 and 1 below show it again.
							helper.setVisible(R.id.viewOutsideInfo, false);

							// Type icons are set only when checkChinaPoint is true. Types 5 and 6
							// share an icon, and any other type clears the drawable so a reused
							// row keeps no old icon.
							if(checkChinaPoint()) {
								switch (item.getOrderType()) {
									case 3:
										helper.getTextView(R.id.textViewOrderName).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_dui, 0);
										break;
									case 4:
										helper.getTextView(R.id.textViewOrderName).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_sheng, 0);
										break;
									case 5:
									case 6:
										helper.getTextView(R.id.textViewOrderName).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_xu, 0);
										break;
									case 7:
										helper.getTextView(R.id.textViewOrderName).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_tuan, 0);
										break;
									case 8:
										helper.getTextView(R.id.textViewOrderName).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.order_type_zhe, 0);
										break;
									default:
										helper.getTextView(R.id.textViewOrderName).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
										break;
								}
							}

							// Only the two store payments fill the outside-order block; the other
							// known codes set the pay label alone, and any unknown code shows "-".
							switch (item.getPayment()) {
								case 0:
									helper.setVisible(R.id.viewOutsideInfo, true);
									helper.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_appstore));//0:appStore  1:googlePlay 2:支付宝 3:微信
									helper.setText(R.id.textViewOutsideType, mContext.getString(R.string.account_user_pay_type_appstore_order));
									helper.setText(R.id.textViewOutsideOrder, item.getOutsideOrder());

									break;
								case 1:
									helper.setVisible(R.id.viewOutsideInfo, true);
									helper.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_googleplay));
									helper.setText(R.id.textViewOutsideType, mContext.getString(R.string.account_user_pay_type_googleplay_order));
									helper.setText(R.id.textViewOutsideOrder, item.getOutsideOrder());
									break;
								case 2:
									helper.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_ali));
									break;
								case 3:
									helper.setText(R.id.textViewOrderPay, mContext.getString(R.string.account_user_pay_type_weixin));
									break;
								default:
									helper.setText(R.id.textViewOrderPay, "-");
									break;
							}

							// Statuses 0 to 7 each map to their own string; any other value falls
							// back to the status 0 text.
							switch (item.getStatus()) {
								case 0:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status0));
									break;
								case 1:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status1));
									break;
								case 2:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status2));
									break;
								case 3:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status3));
									break;
								case 4:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status4));
									break;
								case 5:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status5));
									break;
								case 6:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status6));
									break;
								case 7:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status7));
									break;
								default:
									helper.setText(R.id.textViewOrderStatus, mContext.getString(R.string.account_user_pay_order_status0));
									break;
							}

							// Returns false so the long press is not consumed and the view's own
							// long-click handling still runs; the flag only marks that the next
							// touch must close it.
							helper.getView(R.id.textViewOrderID).setOnLongClickListener(new View.OnLongClickListener() {
								@Override
								public boolean onLongClick(View v) {
									boolShowCopyMenus = true;
									return false;
								}
							});

							helper.getView(R.id.textViewOutsideOrder).setOnLongClickListener(new View.OnLongClickListener() {
								@Override
								public boolean onLongClick(View v) {
									boolShowCopyMenus = true;
									return false;
								}
							});
						}catch (Exception e){
							e.printStackTrace();
						}

					}
				}
			};
			
			// Set before the adapter so the no-data widget shows while the list is empty.
			recyclerView_DataShow.setEmptyView(noDataTipsView);
			recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
			// Binds the initial empty list, so the empty view is visible until the first response
			// arrives.
			mQuickAdapterRecyclerView.replaceAll(m_ListNewOrders);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 数据请求
	 */
	public void getOrderList(Context context) {
		// Offline, it returns before showing progress, and a refresh spinner already started is
		// left as it is.
		if (!checkNetworkAvailable(true)){
			return;
		}

		// Hidden again in both onSuccess and onError, and once more in the handler.
		showLoadingProgressPublic();

		BaseAPI.getOrderList(context, new xUtilsCallBackCommon<String>() {

			@Override
			public void onSuccess(String httpResult) {
				hideLoadingProgressPublic();
				AccountProductRecordsActivity.this.swipeRefreshLayoutList.setRefreshing(false);
				// The outer envelope is parsed first; the order data is a second JSON string
				// inside its rs field.
				PublicResponse publicResponse = JSON.parseObject(httpResult, PublicResponse.class);
				try {
					if (publicResponse != null) {
						if (publicResponse.isSuccess()) {
							NewOrderResponse newOrderResponse = JSON.parseObject(publicResponse.getRs(), NewOrderResponse.class);
							if(newOrderResponse!=null){
								List<NewOrder> rows = newOrderResponse.getRows();
								// A missing rows field becomes an empty list. An empty result
								// sends no message, so the list keeps whatever it showed before.
								if(rows==null){
									rows = new ArrayList<>();
								}
								
								if(rows != null && rows.size() > 0){
									// Hands the rows to handlerFragmentChild, which updates the
									// adapter when the message is handled on the handler's thread.
									Message msg= AccountProductRecordsActivity.this.handlerFragmentChild.obtainMessage();
									msg.what = 100;
									msg.obj = rows;
									AccountProductRecordsActivity.this.handlerFragmentChild.sendMessage(msg);									
								}
							}
						} else {
							// A re-login flag opens the login page; any other failure goes to
							// AppException for account error handling.
							if (publicResponse.isReLogin()) {
								gotoLoginPage();
							} else {
								AppException.handleAccountException(mContext, publicResponse);
							}
						}
					} else {
						// A response that parses to null only shows the generic error toast.
						GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
					}
				} catch (Exception e) {
					e.printStackTrace();
					GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
				}
			}

			@Override
			public void onError(Throwable ex, boolean arg1) {
				hideLoadingProgressPublic();
				AccountProductRecordsActivity.this.swipeRefreshLayoutList.setRefreshing(false);
				// Failures are logged under the request name and shown as the same generic toast
				// as a bad response.
				GCLogUtils.e("getOrderList",ex.getMessage());

				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}

		});
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates the activity, so
	 * handleMessage runs on that thread. Only messages with what 100 are acted on.
	 */
	public Handler handlerFragmentChild = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 100) {
				try{
					hideLoadingProgressPublic();
					List<NewOrder> newOrders = new ArrayList<>();
					if(msg.obj!=null){
						// The cast is unchecked; getOrderList only ever posts a List<NewOrder>
						// here.
						newOrders = (List<NewOrder>) msg.obj;
					}

					// The field is replaced before the adapter is reattached and refilled, so both
					// hold the same list.
					m_ListNewOrders = newOrders;
					recyclerView_DataShow.setAdapter(mQuickAdapterRecyclerView);
					mQuickAdapterRecyclerView.replaceAll(m_ListNewOrders);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	};

}
