/*
 * Shows the membership plans returned by the server as tabs, each with a mobile and a PC feature
 * list, and lets the user pick one to pay for. onCreate reads the title, URL and Scheme extras,
 * builds the header, tab group and two lists, then requests the plan list. The success callback
 * stores the plans and extension fields and posts message 0x63 to a main-looper handler, which
 * calls loadVIP_DataShow to build the tabs and pick the first plan. Tab changes go through
 * refreshVIP_DataShow, which updates strVIP_Code_Pay and refills both lists, and the pay button
 * forwards that code to the payment screen. Every exit goes through goBackForResult, which sets
 * the result and, after a Scheme launch, may reopen the home screen.
 */
package com.stone.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppFunctionVIP;
import com.stone.app.model.AppFunctionVIPExtended;
import com.stone.app.model.EventBusData;
import com.stone.app.model.PublicResponse;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.EmptyRecyclerView;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountProductShowActivity extends BaseActivity {
	/**
	 * Intent extra keys read in onCreate; callers put the page title and source URL under them.
	 */
	public static final String TITLE = "title";//标题
	public static final String URL = "url";

	private Context mContext;
	private String strTitle, strURL;
	/**
	 * Taken from the "Scheme" extra; when true, leaving this page may start the home screen if
	 * none of the app's main screens is running.
	 */
	private boolean boolScheme = false;
	private long lngPageLoadingTime = 0;
	/**
	 * Set only by handler message 0x320 just before opening login; onResume, request 120 and the
	 * login event clear it and close the page once the user is logged in.
	 */
	private boolean isLoginPromote = false;//登录提示[调整后是跳转login登录页面]
	/**
	 * Filled from the URL's default_id query parameter and passed unchanged to the list request;
	 * stays empty when the URL has no such parameter.
	 */
	private String strVIP_Code_Default = "";//当前商品默认选中的会员编号ID
	/**
	 * Updated by loadVIP_DataShow and refreshVIP_DataShow, then read by the pay button and the
	 * analytics events.
	 */
	private String strVIP_Code_Pay = "";//当前跳转要支付的会员编号ID[服务器编号]

	/**
	 * Position in m_ListAppFunctionVIPs of the selected tab, which equals the tag of the checked
	 * radio button.
	 */
	private int intCurrentIndex = 0;//当前VIP展示索引
    private boolean boolSubscribeClose = false;//当前取消商品订阅状态

	/**
	 * Null while a request is pending or when the response could not be parsed; set to an empty
	 * list when the response has no glist.
	 */
	private List<AppFunctionVIP> m_ListAppFunctionVIPs;//接口：会员特权列表[当前商品][广告图，会员功能点列表，商品介绍H5页面地址]

	private AppFunctionVIPExtended m_AppFunctionVIPExtended;//附加字段

	/**
	 * Assigned from the selected plan's getFlist and getWindows_flist in refreshVIP_DataShow and
	 * handed to the adapters.
	 */
	private List<AppFunctionPoint> m_ListAppFunctionPoints_Mobile;//当前选择要展示的VIP会员功能点列表[移动端]
	private List<AppFunctionPoint> m_ListAppFunctionPoints_Windows;//当前选择要展示的VIP会员功能点列表[PC端]

	// 通用Adapter
	private QuickAdapterRecyclerView<AppFunctionPoint> mQuickAdapterRecyclerView_Mobile;
	// 通用Adapter
	private QuickAdapterRecyclerView<AppFunctionPoint> mQuickAdapterRecyclerView_Windows;
	private EmptyRecyclerView recyclerView_DataShow_Mobile,recyclerView_DataShow_Windows;
	private TextView textViewVIP_Mobile,textViewVIP_Windows;//会员权限说明
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_account_product_show_native);
		mContext = this;
		strTitle = getIntent().getStringExtra(TITLE);
		strURL = getIntent().getStringExtra(URL);
		boolScheme = getIntent().getBooleanExtra("Scheme", false);
		
		// The URL is parsed only when it mentions default_id, so default selection stays empty
		// otherwise.
		if(strURL.contains("default_id")) {
			strVIP_Code_Default = Uri.parse(strURL).getQueryParameter("default_id");
		}

        setUmengDataAnalysis("VIP_UPGRADE_PAGE_LOADING");
		lngPageLoadingTime = System.currentTimeMillis();
		// Views, tabs and adapters are set up before the request because the response path writes
		// into them.
		initViews();
		initRadioGroupView();
		initRecyclerView();
		getVIPFunctionList_Show(mContext);
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	/**
	 * Both the system back key and the header's left button end here, returning RESULT_CANCELED.
	 */
	private void goBack() {
		goBackForResult(false);//普通返回不回调Activity
	}

	/**
	 * 功能描述：初始化Views<br>
	 */
	private void initViews() {
		showBaseHeader();
		getHeaderTextViewTitle().setText(strTitle);
		hideHeaderButtonLeft(false);
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		// This image button is made visible by handler messages 0x258 and 0x2BC after a
		// subscription is cancelled.
		getHeaderImageButtonRight1().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				goBackForResult(false);//普通返回不回调Activity
            }
        });
		
		hideHeaderButtonRight(true);
		getHeaderButtonRight().setText(R.string.account_user_pay_explain1);
		// Opens the upgrade explanation page from BaseAPI in WebViewActivity.
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("title" , mContext.getString(R.string.account_user_pay_explain1_title));
				intent.putExtra("url", BaseAPI.getProductUpgradeExplain(mContext));
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		// Logs two analytics events with the selected plan code, then opens the payment screen
		// with request code 170; an OK result there closes this page with RESULT_OK.
		findViewById(R.id.buttonGotoPay).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
                setUmengDataAnalysis("VIP_UPGRADE_PAGE_UPGRADE");
				setUmengDataAnalysis("VIP_UPGRADE_PAGE_TABLE_UPGRADE", "TABLE_UPGRADE", strVIP_Code_Pay);
				
				Intent intent = new Intent(mContext,AccountProductPayShowActivity.class);
        		intent.putExtra(AccountProductPayShowActivity.USER_PRODUCT_ID, strVIP_Code_Pay);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        		startActivityForResult(intent, 170);
			}
		});
	}
	
	/**
	 * RESULT_OK tells the caller to refresh, RESULT_CANCELED is a plain return; the page is always
	 * finished through AppManager at the end.
	 */
	private void goBackForResult(boolean boolRefresh) {
		if (boolRefresh) {
			setResult(Activity.RESULT_OK, null);
		} else {
			setResult(Activity.RESULT_CANCELED, null);
		}
		//如果是Scheme进入，Scheme返回至首页
		if (boolScheme) {
			// The home screen is started only when none of these four screens is running, so a
			// Scheme launch does not leave the user with an empty back stack.
			if (!AppManager.checkActivityRunning(mContext, MainActivityHome.class)
					&& !AppManager.checkActivityRunning(mContext, CADFilesActivity.class)
					&& !AppManager.checkActivityRunning(mContext, PDFShowActivity.class)
					&& !AppManager.checkActivityRunning(mContext, ZipFilesActivity.class)) {
				Intent intent = new Intent(mContext, MainActivityHome.class);
        		// REORDER_TO_FRONT brings an existing home instance forward instead of stacking a
        		// second one.
        		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        		startActivity(intent);
			}
		}
		AppManager.getInstance().finishActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//如果是从需登录跳转，需登录页面回调跳转传递截取
		if (isLoginPromote) {
			if (checkUserLogin()) {
				isLoginPromote = false;
				goBackForResult(false);//普通返回不回调Activity
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Checked before the result code, so returning from any child screen closes this page if
		// the user now holds a paid membership.
		if (checkUserVIP_Pay()) {
			goBackForResult(false);//普通返回不回调Activity
		}		
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Request 120 is treated as a return from login: close if login was the reason, else
			// close only if the user is now a paying member.
			case 120://需登录状态跳转
				//如果是从需登录跳转，需登录页面回调跳转传递截取
				if (isLoginPromote && checkUserLogin()) {
					isLoginPromote = false;
					goBackForResult(false);//普通返回不回调Activity
				} else {
					if (checkUserVIP_Pay()) {
						goBackForResult(false);//普通返回不回调Activity
					}					
				}
				
				break;
			// Code 170 is used both by the payment screen and by the subscription-cancel page
			// opened from the handler; either OK result closes with RESULT_OK.
			case 170://接收VIP购买回调[Native]
				goBackForResult(true);
				break;
			}
		}
	}

	// 处理事件消息
	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		switch (eventData.getCode()) {
		// Login broadcast; closes the page only when this screen itself sent the user to log in.
		case 2236975://用户登录
			if (isLoginPromote) {
				if (checkUserLogin()) {
					isLoginPromote = false;
					goBackForResult(false);//普通返回不回调Activity
				}
			}
			break;
		}
	}
	
    /**
     * 功能描述：获取会员中心功能列表-展示[自定义]<br>
     * @param mContext
     */
    public void getVIPFunctionList_Show(Context mContext) {
    	// Without network the method returns before clearing anything, so data already shown stays
    	// in place.
    	if (!checkNetworkAvailable(true)) {
			return;
		}
    	
    	// Cleared before the request so the handler only sees data from this response.
    	m_AppFunctionVIPExtended = null;//接口：会员特权列表[附加字段]
	    
	    m_ListAppFunctionVIPs = null;//接口：会员特权列表[当前商品]
	    
	    m_ListAppFunctionPoints_Mobile = null;//当前选择要展示的VIP会员功能点列表[移动端]
	    m_ListAppFunctionPoints_Windows = null;//当前选择要展示的VIP会员功能点列表[PC端]
    	
		showLoadingProgressPublic();
		// The default plan code from the URL is sent with the request.
		BaseAPI.getVIPFunctionList_Show(mContext, strVIP_Code_Default, new xUtilsCallBackCommon<String>() {
			@Override
			public void onSuccess(String result) {
				hideLoadingProgressPublic();
				// 解析json数据
				GCLogUtils.d("getVIPFunctionList_Show", result);
				
				PublicResponse response = JSON.parseObject(result, PublicResponse.class);
				try {
					if (response != null) {
						if (response.isSuccess()) {
							// The rs field is parsed as a JSON object holding inter_map (extension
							// texts) and glist (the plan array).
							JSONObject jo = JSON.parseObject(response.getRs());
							if (jo != null) {
								if (jo.containsKey("inter_map")) {
									m_AppFunctionVIPExtended = JSON.parseObject(jo.get("inter_map").toString(), AppFunctionVIPExtended.class);
								}
								if (jo.containsKey("glist")) {
									m_ListAppFunctionVIPs = JSON.parseArray(jo.get("glist").toString(), AppFunctionVIP.class);
								}
								// Once rs is parsed the list is never null; an empty list makes
								// loadVIP_DataShow hide the plan sections, and a null list when rs
								// is not an object does the same.
								if (m_ListAppFunctionVIPs == null) {
									m_ListAppFunctionVIPs = new ArrayList<AppFunctionVIP>();
								}
							}
							// The UI update is posted to the main-looper handler so view changes
							// run on the main thread regardless of the callback thread.
							Message message = handlerMain.obtainMessage();
							message.what = 0x63;
							handlerMain.sendMessage(message);
						} else {
							// A response asking for re-login opens the login page; other failures
							// go to the shared account error handler.
							if (response.isReLogin()) {//重新登录
								gotoLoginPage();
							} else {
								AppException.handleAccountException(mContext, response);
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
				GCLogUtils.e("getVIPFunctionList_Show", ex.getMessage());
				GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
			}
		});
    }
    
    private RadioGroup radioGroupVIP_Show = null;
	private RadioButton radioButtonVIP0 = null;
	/**
	 * Replaced in initRadioGroupView by the group's checked id, which RadioGroup reports as -1
	 * when nothing is checked.
	 */
	private int radioGroupSelectID = R.id.radioButton0;
	
	/**
	 * 功能描述：初始化RadioGroup<br>
	 * void<br>
	 */
	private void initRadioGroupView() {
		radioGroupVIP_Show = (RadioGroup) findViewById(R.id.radioGroupVIP_Show);
		radioButtonVIP0 = (RadioButton) findViewById(R.id.radioButtonVIP0);
		radioGroupSelectID = radioGroupVIP_Show.getCheckedRadioButtonId();

      // The checked button's tag is parsed as an int and used as the plan index; the buttons added
      // in setRadioGroupChild carry tags equal to their list position.
      radioGroupVIP_Show.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
          	refreshVIP_DataShow(Integer.parseInt(findViewById(checkedId).getTag().toString()));
          }
      });
      
      // Tabs, feature area and pay button stay hidden until a non-empty plan list arrives.
      findViewById(R.id.radioGroupVIP_Show).setVisibility(View.GONE);
      findViewById(R.id.viewVIP_Show_Function).setVisibility(View.GONE);
      findViewById(R.id.buttonGotoPay).setVisibility(View.GONE);
	}

	/**
     * 功能描述：初始化RadioGroup下部子视图<br>
     */
    private void setRadioGroupChild() {
    	try {
    		// Children are removed from the last down to index 1, so removals do not shift the
    		// ones still to be removed and child 0 is kept for the first plan; with 4 children it
    		// removes 3, 2, then 1.
    		int intChildCount = radioGroupVIP_Show.getChildCount();
    		for(int i=intChildCount-1;i>0;i--) {
    			radioGroupVIP_Show.removeViewAt(i);
    		}

			// The first plan reuses the existing button; only plans 1 and up get new buttons.
			int intCurrentVIP_Count = m_ListAppFunctionVIPs.size();//判断VIP数量
			radioButtonVIP0.setText(m_ListAppFunctionVIPs.get(0).getName());
			for (int i=1;i<intCurrentVIP_Count;i++) {
				// Each new button copies layout params, colors, size and typeface from the first
				// so all tabs match; the size is set in pixels because getTextSize returns pixels.
				RadioButton radioButton = new RadioButton(mContext);

				//上下结构
				radioButton.setButtonDrawable(android.R.color.transparent);
				radioButton.setLayoutParams(radioButtonVIP0.getLayoutParams());
				radioButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.selector_radiobutton_tabline_vip);
				radioButton.setTag(i);
				radioButton.setText(m_ListAppFunctionVIPs.get(i).getName());
				radioButton.setTextColor(radioButtonVIP0.getTextColors());
				radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, radioButtonVIP0.getTextSize());
				radioButton.setTypeface(radioButtonVIP0.getTypeface());
				radioButton.setGravity(Gravity.CENTER);
				radioButton.setButtonDrawable(0);

				radioGroupVIP_Show.addView(radioButton);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * 功能描述：初始化recyclerView<br>
	 */
	private void initRecyclerView() {
		try {
			textViewVIP_Mobile = (TextView) findViewById(R.id.textViewVIP_Mobile);
			textViewVIP_Windows = (TextView) findViewById(R.id.textViewVIP_Windows);
			//初始化Adapter[移动端]
			recyclerView_DataShow_Mobile = (EmptyRecyclerView) findViewById(R.id.recyclerView_DataShow_Mobile);
	    	//创建默认的线性LayoutManager
	    	LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
	    	linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
	    	recyclerView_DataShow_Mobile.setLayoutManager(linearLayoutManager);
	    	// Both adapters bind a point's name and description the same way and differ only in
	    	// the icon drawable.
	    	mQuickAdapterRecyclerView_Mobile = new QuickAdapterRecyclerView<AppFunctionPoint>(mContext, R.layout.public_item_list_function) {

	    		@Override
	    		protected void convert(BaseAdapterHelperRecyclerView helper, AppFunctionPoint item) {
	    			if (item != null) {
	    				try {
		    				helper.setText(R.id.textViewFunctionName, item.getName());
		    				helper.setText(R.id.textViewFunctionDesc, item.getDescs());
		    				helper.setImageResource(R.id.imageViewFunctionIcon, R.drawable.vip_icon_mobile);
		    			}catch (Exception e) {
							e.printStackTrace();
						}
	    			}
	    		}
	        };

	        //初始化Adapter[PC端]
			recyclerView_DataShow_Windows = (EmptyRecyclerView) findViewById(R.id.recyclerView_DataShow_Windows);
	    	//创建默认的线性LayoutManager
	    	LinearLayoutManager linearLayoutManager_Windows = new LinearLayoutManager(mContext);
	    	linearLayoutManager_Windows.setOrientation(LinearLayoutManager.VERTICAL);
	    	recyclerView_DataShow_Windows.setLayoutManager(linearLayoutManager_Windows);
	    	mQuickAdapterRecyclerView_Windows = new QuickAdapterRecyclerView<AppFunctionPoint>(mContext, R.layout.public_item_list_function) {

	    		@Override
	    		protected void convert(BaseAdapterHelperRecyclerView helper, AppFunctionPoint item) {
	    			if (item != null) {
	    				try {
		    				helper.setText(R.id.textViewFunctionName, item.getName());
		    				helper.setText(R.id.textViewFunctionDesc, item.getDescs());
		    				helper.setImageResource(R.id.imageViewFunctionIcon, R.drawable.vip_icon_windows);
		    			}catch (Exception e) {
							e.printStackTrace();
						}
	    			}
	    		}
	        };
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Bound to the main looper, so every case below runs on the UI thread.
	 */
	private final Handler handlerMain = new Handler(Looper.getMainLooper()) {
    	@Override
        public void handleMessage(Message msg) {
    		switch (msg.what) {
    		// Posted after a successful plan request.
    		case 0x63://刷新VIP商品展示
    			loadVIP_DataShow();
    			break;
    		// Marks that login was requested from here, which lets the login handlers close the
    		// page afterwards.
    		case 0x320://跳转需登录
    			isLoginPromote = true;
    			gotoLoginPage();
    			break;
    		// Opens the subscription cancellation page with request code 170, so an OK result
    		// closes this page with RESULT_OK.
    		case 0x1F4://跳转订阅取消WebView
    			try {
    				Intent intent = new Intent(mContext, AccountWebViewShowActivity.class);
    		    	intent.putExtra("title",
    						mContext.getString(R.string.account_user_upgrade_subscribe));
    		    	intent.putExtra("url",
    						BaseAPI.getProductSubscribeCancel(mContext));
    		    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    				startActivityForResult(intent, 170);//回调Native用
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			break;
    		// Hides the text button and second image button and shows the first image button,
    		// which closes the page.
    		case 0x258://已取消当前订阅
    			try {
					boolSubscribeClose = true;
					getHeaderButtonRight().setVisibility(View.GONE);
					getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
					getHeaderImageButtonRight2().setVisibility(View.GONE);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			break;
    		// Only shows the first image button, leaving the other header buttons unchanged.
    		case 0x2BC://已取消当前订阅
    			try {
					boolSubscribeClose = true;//当前取消商品订阅状态
					getHeaderImageButtonRight1().setVisibility(View.VISIBLE);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
    			break;
    		}
    	}
    };
    
    /**
     * 功能描述：展示VIP跳转<br>
     * void<br>
     */
    private void loadVIP_DataShow() {
    	if (m_ListAppFunctionVIPs != null && m_ListAppFunctionVIPs.size() > 0) {
    		findViewById(R.id.radioGroupVIP_Show).setVisibility(View.VISIBLE);
    		findViewById(R.id.viewVIP_Show_Function).setVisibility(View.VISIBLE);
    		findViewById(R.id.buttonGotoPay).setVisibility(View.VISIBLE);
    		setRadioGroupChild();

    		if (m_AppFunctionVIPExtended != null) {
    			textViewVIP_Mobile.setText(m_AppFunctionVIPExtended.getMobile_privileges());
    			textViewVIP_Windows.setText(m_AppFunctionVIPExtended.getWindows_privileges());
    		}
    		// The last plan flagged isShow wins: flags false, true, true select index 2 and that
    		// plan's code.
    		for (int i=0;i<m_ListAppFunctionVIPs.size();i++) {
    			if(m_ListAppFunctionVIPs.get(i).isShow()) {
    				intCurrentIndex = i;
    				strVIP_Code_Pay = m_ListAppFunctionVIPs.get(i).getCodes();
    			}
    			// A plan with a non-empty feature list, extension data and a storage value gets
    			// one extra point whose name and description are storage followed by
    			// goods_storage, e.g. "A" and "B" give "AB".
    			if (m_ListAppFunctionVIPs.get(i).getFlist() != null
    					&& m_ListAppFunctionVIPs.get(i).getFlist().size() > 0
    					&& m_AppFunctionVIPExtended != null
    					&& !TextUtils.isEmpty(m_ListAppFunctionVIPs.get(i).getStorage())) {
    				AppFunctionPoint point = new AppFunctionPoint();
    				point.setName(m_ListAppFunctionVIPs.get(i).getStorage() + m_AppFunctionVIPExtended.getGoods_storage());
    				point.setDescs(m_ListAppFunctionVIPs.get(i).getStorage() + m_AppFunctionVIPExtended.getGoods_storage());
    				m_ListAppFunctionVIPs.get(i).getFlist().add(point);
    			}
    			if (m_ListAppFunctionVIPs.get(i).getWindows_flist() != null
    					&& m_ListAppFunctionVIPs.get(i).getWindows_flist().size() > 0
    					&& m_AppFunctionVIPExtended != null
    					&& !TextUtils.isEmpty(m_ListAppFunctionVIPs.get(i).getStorage())) {
    				AppFunctionPoint point = new AppFunctionPoint();
    				point.setName(m_ListAppFunctionVIPs.get(i).getStorage() + m_AppFunctionVIPExtended.getGoods_storage());
    				point.setDescs(m_ListAppFunctionVIPs.get(i).getStorage() + m_AppFunctionVIPExtended.getGoods_storage());
    				m_ListAppFunctionVIPs.get(i).getWindows_flist().add(point);
    			}
    		}
    		
    		setUmengDataAnalysis("VIP_UPGRADE_PAGE_TABLE_SHOW", "TABLE_DEFAULT", strVIP_Code_Pay);
    		//绑定对应的值
    		if (intCurrentIndex <= 0) {
    			radioGroupVIP_Show.check(radioButtonVIP0.getId());
    			refreshVIP_DataShow(0);
    		} else {
    			// getChildAt works because setRadioGroupChild adds the buttons in list order;
    			// checking a different button fires the listener, which calls refreshVIP_DataShow.
    			radioGroupVIP_Show.check(radioGroupVIP_Show.getChildAt(intCurrentIndex).getId());
    		}
    	} else {
    		findViewById(R.id.radioGroupVIP_Show).setVisibility(View.GONE);
    		findViewById(R.id.viewVIP_Show_Function).setVisibility(View.GONE);
    		findViewById(R.id.buttonGotoPay).setVisibility(View.GONE);
    	}
    }
    
    /**
     * 功能描述：切换VIP<br>
     * @param intIndex
     * void<br>
     */
    private void refreshVIP_DataShow(int intIndex) {
    	if (m_ListAppFunctionVIPs != null && m_ListAppFunctionVIPs.size() > 0) {
    		// The pay code and index follow the tab, so the pay button always sends the plan now
    		// on screen.
    		strVIP_Code_Pay = m_ListAppFunctionVIPs.get(intIndex).getCodes();
    		intCurrentIndex = intIndex;
    		m_ListAppFunctionPoints_Mobile = m_ListAppFunctionVIPs.get(intIndex).getFlist();
    		m_ListAppFunctionPoints_Windows = m_ListAppFunctionVIPs.get(intIndex).getWindows_flist();
    		// Each platform section is shown only when the plan has at least one point for it.
    		if (m_ListAppFunctionPoints_Mobile != null && m_ListAppFunctionPoints_Mobile.size() > 0) {
    			findViewById(R.id.viewShow_Mobile).setVisibility(View.VISIBLE);
    		} else {
    			findViewById(R.id.viewShow_Mobile).setVisibility(View.GONE);
    		}
    		if (m_ListAppFunctionPoints_Windows != null && m_ListAppFunctionPoints_Windows.size() > 0) {
    			findViewById(R.id.viewShow_Windows).setVisibility(View.VISIBLE);
    		} else {
    			findViewById(R.id.viewShow_Windows).setVisibility(View.GONE);
    		}

			// The adapter is set again on each switch and its data replaced with the chosen plan's
			// points.
			recyclerView_DataShow_Mobile.setAdapter(mQuickAdapterRecyclerView_Mobile);
			mQuickAdapterRecyclerView_Mobile.replaceAll(m_ListAppFunctionPoints_Mobile);
			
			recyclerView_DataShow_Windows.setAdapter(mQuickAdapterRecyclerView_Windows);
			mQuickAdapterRecyclerView_Windows.replaceAll(m_ListAppFunctionPoints_Windows);
    	}
    }
}
