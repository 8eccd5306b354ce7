/*
 * Runs the home screen: a top bar with three radio tabs over a three-page pager of child
 * fragments, plus edit-mode, select-all, new-file and side-menu controls. Clicks and bus events
 * become Message codes on handlerFragmentTab0, which is also handed to the host activity in
 * onAttach. The handler forwards edit toggles and select-all state to each child's
 * handlerFragmentChild and moves the pager. Two indexes are shared:
 * intRadioGroupTopBarCurrentIndex follows the tab and survives recreation, while currIndex is set
 * on page selection and picks which child gets visibility changes and activity results. initTopBar
 * must run before InitViewPager, because the page listener touches the radio group and top
 * buttons.
 */
package com.stone.app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.newbieguide.NewbieGuideManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCAnimationsUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.util.ArrayList;

/**
 * 主页面
 */
public class FragmentTab0 extends BaseFragment{

	private StoneViewPaper mPager;										//页卡内容
	public View homeView;																//外部引用对象
	private TextView textViewTitle, textViewMessageCount2;
	private Button buttonTopAdd, buttonTopMyManage;
	private ImageView imageViewFileCreate, imageViewTitle, imageViewTopMyCenter;
	private RadioGroup radioGroupTopBar;
	private int intRadioGroupTopBarSelected;
	private CheckBox checkBoxSelectAll;
	private Context mContext;		
	private FrameLayout frameLayoutLeft;
	private ArrayList<Fragment> fragmentsList;
	private MainActivityHome mainActivity;								//主Activity
	private NewbieGuideManager mNewbieGuideManager;						//新手引导对象类
	FragmentTab0_0 mFragmentTab0_0;
	FragmentTab0_1 mFragmentTab0_1;
	FragmentTab1_1 mFragmentTab1_1;
	/**
	 * boolEditMode is flipped only by handler code 10; boolHideTitleBar stops showTitleBar and
	 * hideTitleBar from applying their animation and margins twice in a row.
	 */
	private boolean boolEditMode = false, boolHideTitleBar;				//是否是编辑模式、是否隐藏标题栏

	/**
	 * 初始化Fragment
	 */
	@Override
	protected void initViewFragment(View view, Bundle savedInstanceState) {
		int intIndex = 0;
		// On recreation the saved tab index is restored before any view is built, so InitViewPager
		// opens on that page instead of page 0.
		if(savedInstanceState != null){
			intIndex = savedInstanceState.getInt("position");
			intRadioGroupTopBarCurrentIndex = intIndex;
		}
		// mContext must be set before initTopBar, which reads the tab titles through its
		// resources.
		mContext = getHoldingActivity();
		homeView = view;
		initTopBar(view);
		InitViewPager(view);
		//判断是否显示动态消息提示
		refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
		
	}

	@Override
	protected void initDataFragment(View view) {
		homeView = view;
	}

	/**
	 * param2 goes in as a boxed Integer via putSerializable, which getInt in onCreate can still
	 * read back.
	 */
	public static FragmentTab0 newInstance(String param1, int param2) {
		FragmentTab0 fragment = new FragmentTab0();
		Bundle args = new Bundle();
		args.putSerializable("param1", param1);
		args.putSerializable("param2", param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			String mParam1 = (String) getArguments().getSerializable("param1");
			int mParam2 = getArguments().getInt("param2");
		}
	}

	/**
	 * Hidden状态监听当前Fragment状态，用于判断是否显示，实现Fragment懒加载
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the child at currIndex gets its visibility hint changed; each time the fragment is
		// shown again, the activity's ad list tasks for "1" and "9" are started.
		if (hidden) {
			GCLogUtils.d("FragmentTab0 当前隐藏");
			if(currIndex == 0){
				mFragmentTab0_0.setUserVisibleHint(false);
			}else if(currIndex == 1){
				mFragmentTab0_1.setUserVisibleHint(false);
			}else{
				mFragmentTab1_1.setUserVisibleHint(false);
			}
		} else {
			GCLogUtils.d("FragmentTab0 当前显示");
			//首页数据
			if(currIndex == 0){
				mFragmentTab0_0.setUserVisibleHint(true);
			}else if(currIndex == 1){
				mFragmentTab0_1.setUserVisibleHint(true);
			}else{
				mFragmentTab1_1.setUserVisibleHint(true);
			}
			getHoldingActivity().startTaskAppAdList("1");
			getHoldingActivity().startTaskAppAdList("9");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast ties this fragment to MainActivityHome. The handler is a field initializer, so
		// it already exists here and the activity can post the same message codes this fragment
		// uses.
		mainActivity = (MainActivityHome)activity;
		mainActivity.setHandlerTab0(handlerFragmentTab0);
	}

	/**
	 * 初始化标题栏
	 * @param view
	 */
	private void initTopBar(View view){
		frameLayoutLeft = (FrameLayout)view.findViewById(R.id.frameLayoutLeft);
		//全选
		checkBoxSelectAll = (CheckBox)view.findViewById(R.id.checkBoxSelectAll);
		checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The checkbox state travels as code 13 with a Boolean in obj; the handler passes
				// it on only to the all-files page.
				Message msg = Message.obtain();
				msg.obj = checkBoxSelectAll.isChecked();
				msg.what = 13;
				handlerFragmentTab0.sendMessage(msg);
			}
		});
		//动态消息提示
        textViewMessageCount2 = (TextView)view.findViewById(R.id.textViewMessageCount2);
		//左侧按钮
		imageViewTopMyCenter = (ImageView)view.findViewById(R.id.imageViewTopMyCenter);
		imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mainActivity.openLeftMenus();
			}
		});
		buttonTopAdd = (Button)view.findViewById(R.id.buttonTopAdd);
		// buttonTopAdd starts invisible, and onPageSelected sets it to INVISIBLE or GONE on every
		// page, so it stays hidden.
		buttonTopAdd.setVisibility(View.INVISIBLE);
		buttonTopAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				JNIMethodCall.setUmengDataAnalysis("CLICK_NEW");
				String strFilePath = ApplicationStone.getInstance().getCreateNewFile();
				GCFileUtils.openFileByApp(mContext, "local", strFilePath, true);
			}
		});
		buttonTopMyManage = (Button)view.findViewById(R.id.buttonTopMyManage);
		buttonTopMyManage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
				Message msg = Message.obtain();
				// arg1 carries the tab index, but case 10 in the handler reads the field
				// intRadioGroupTopBarCurrentIndex instead.
				msg.arg1 = intRadioGroupTopBarCurrentIndex;
				msg.what = 10;
				handlerFragmentTab0.sendMessage(msg);
			}
		});
		radioGroupTopBar = (RadioGroup)view.findViewById(R.id.radioGroupTopBar);
		radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
				intRadioGroupTopBarSelected = checkId;
				//判断对应的RadioButton
				if(radioGroup.getCheckedRadioButtonId() == R.id.radioButton0){
					intRadioGroupTopBarCurrentIndex = 0;
					JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_RECENT");
				}else if(radioGroup.getCheckedRadioButtonId() == R.id.radioButton1){
					intRadioGroupTopBarCurrentIndex = 1;
					JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_FAVORITE");
				}else{
					intRadioGroupTopBarCurrentIndex = 2;
					JNIMethodCall.setUmengDataAnalysis("CALL_HOME_ALLFILES");
				}
				//切换到对应的页面
				Message msg = new Message();
				msg.arg1 = intRadioGroupTopBarCurrentIndex;
				msg.what = 20;
				handlerFragmentTab0.sendMessage(msg);
			}
		});
		// Titles are set by child position 0 to 2, matching the order in which InitViewPager adds
		// the pages.
		intRadioGroupTopBarSelected = R.id.radioButton0;
		((RadioButton)radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab0));
		((RadioButton)radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_home_tab1));
		((RadioButton)radioGroupTopBar.getChildAt(2)).setText(mContext.getResources().getString(R.string.menu_bottom_local_tab1));

		textViewTitle = (TextView)view.findViewById(R.id.textViewTitle);
		textViewTitle.setVisibility(View.GONE);
		imageViewTitle = (ImageView)view.findViewById(R.id.imageViewTitle);
		imageViewTitle.setVisibility(View.VISIBLE);
		//根据语言显示图片
		if(GCDeviceUtils.checkLanguageChinese()) {
			imageViewTitle.setImageResource(R.drawable.home_logo_icon_zh);
		}else{
			imageViewTitle.setImageResource(R.drawable.home_logo_icon_en);
		}
		imageViewFileCreate = (ImageView)view.findViewById(R.id.imageViewFileCreate);
		imageViewFileCreate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				JNIMethodCall.setUmengDataAnalysis("CALL_HOME_NEW");
				String strFilePath = ApplicationStone.getInstance().getCreateNewFile();
				GCFileUtils.openFileByApp(mContext, "local", strFilePath, true);
			}
		});
	}

	/**
	 * 初始化ViewPager
	 * @param view
	 */
	private void InitViewPager(View view){
		mPager = (StoneViewPaper)view.findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		mFragmentTab0_0 = new FragmentTab0_0();
		mFragmentTab0_1 = new FragmentTab0_1();
		// The add order fixes index 0 = mFragmentTab0_0, 1 = mFragmentTab0_1, 2 = mFragmentTab1_1,
		// the mapping every index switch in this class relies on; with an offscreen limit of 2,
		// all three pages stay created.
		mFragmentTab1_1 = new FragmentTab1_1();
		fragmentsList.add(mFragmentTab0_0);
		fragmentsList.add(mFragmentTab0_1);
		fragmentsList.add(mFragmentTab1_1);
		mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), 1, fragmentsList));
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// 设置默认为当前页
		mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
		// 设置支持预加载页面-共计3个页面
		mPager.setOffscreenPageLimit(2);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int index) {
			// Both indexes follow the page shown. Checking the matching radio button fires the
			// group listener, which posts code 20 for the page already selected.
			currIndex = index;
			intRadioGroupTopBarCurrentIndex = index;
			((RadioButton)radioGroupTopBar.getChildAt(index)).setChecked(true);
			if(index == 2){
				buttonTopMyManage.setVisibility(View.VISIBLE);
				buttonTopAdd.setVisibility(View.GONE);
				//如果没有权限就请求权限
				if(!PermissionsUtil.hasPermissionStorage(mContext)){
					// At this point storage permission is known to be missing, so the refused flag
					// for READ_EXTERNAL_STORAGE decides the path: if it was refused before,
					// requestPermissionsForApp runs directly; otherwise beforPermissionsShow runs
					// first.
					if(PermissionsUtil.hasPermissionStorage(mContext) || AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)){
						mainActivity.requestPermissionsForApp();
					}else{
						mainActivity.beforPermissionsShow();
					}
				}
			}else{
				buttonTopAdd.setVisibility(View.INVISIBLE);
				buttonTopMyManage.setVisibility(View.GONE);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int index, float arg1, int arg2) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results go only to the child at currIndex, so a result arriving while another page is
		// shown reaches that page instead.
		if(currIndex == 0){
			mFragmentTab0_0.onActivityResult(requestCode, resultCode, data);
		}else if(currIndex == 1){
			mFragmentTab0_1.onActivityResult(requestCode, resultCode, data);
		}else{
			mFragmentTab1_1.onActivityResult(requestCode, resultCode, data);
		}
    }

	/**
	 * 自身界面事件监听
	 * @param eventBusData
	 */
	@Override
	protected void onReceiveEvent(EventBusData eventBusData) {
		// The data for code 3355443 is parsed from its text as an int, so non-numeric data throws
		// NumberFormatException. Code 4473924 toggles edit mode only while this fragment is
		// visible. Code 1192737 expects a Boolean to swap the side-menu icon. Code 2236962 posts
		// code 99 after 500 ms.
		switch (eventBusData.getCode()) {
			case 3355443:
				refreshMessageCount(Integer.parseInt(eventBusData.getData().toString()));
				break;
			case 4473924:
				if(isVisible()){
					Message msg = Message.obtain();
					msg.arg1 = intRadioGroupTopBarCurrentIndex;
					msg.what = 10;
					handlerFragmentTab0.sendMessage(msg);
				}
				break;
			case 1192737:
				if((boolean)eventBusData.getData()) {
					imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter_close);
				}else {
					imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter);
				}
				break;
			case 2236962:
				//延时开启新手引导
				handlerFragmentTab0.sendEmptyMessageDelayed(99, 500);
				break;
		}
	}

	/**
	 * 刷新动态消息提示数量
	 * @param intCount
	 */
	private void refreshMessageCount(int intCount){
		// The badge hides only for a zero or negative count when the energy activity was opened or
		// the status is 0 or below. For example, count 0 with it not opened and status 1 keeps the
		// badge visible, and count 2 always shows it.
		if(intCount <= 0 && (AppSharedPreferences.getInstance().getAppActivityEnergyOpened() || AppSharedPreferences.getInstance().getAppParams().getDarenActivityStatus() <= 0)){
			textViewMessageCount2.setVisibility(View.INVISIBLE);
		}else{
			textViewMessageCount2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * intRadioGroupTopBarCurrentIndex is the value saved in onSaveInstanceState and the one the
	 * handler uses to route edit toggles; currIndex changes only in onPageSelected.
	 */
	private int intRadioGroupTopBarCurrentIndex = 0, currIndex = 0;		//记录RadioGroup选中的页签索引、当前页面索引
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The tab index is written before the super call and read back under the same "position"
		// key in initViewFragment.
		outState.putInt("position", intRadioGroupTopBarCurrentIndex);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * 事件监听
	 */
	public Handler handlerFragmentTab0 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 10: //切换编辑模式
					// The flag is flipped before the child is told, and only the child for the
					// current tab gets message 1. The null checks cover messages that arrive
					// before InitViewPager has created the children.
					boolEditMode = !boolEditMode;
					if (intRadioGroupTopBarCurrentIndex == 0x00 ) {
						if(mFragmentTab0_0 != null) {
							mFragmentTab0_0.handlerFragmentChild.sendEmptyMessage(1);
						}
					} else if (intRadioGroupTopBarCurrentIndex == 0x01) {
						if(mFragmentTab0_1 != null) {
							mFragmentTab0_1.handlerFragmentChild.sendEmptyMessage(1);
						}
					}else{
						if(mFragmentTab1_1 != null) {
							mFragmentTab1_1.handlerFragmentChild.sendEmptyMessage(1);
						}
					}
					break;
				case 13: //刷新编辑模式
					// Select-all state is re-sent as code 2 with the same obj, and only to
					// mFragmentTab1_1, whatever tab is current.
					if(mFragmentTab1_1 != null) {
						Message msg2 = Message.obtain();
						msg2.obj = msg.obj;
						msg2.what = 2;
						mFragmentTab1_1.handlerFragmentChild.sendMessage(msg2);
					}
					break;
				case 3: //模块标签定位刷新
					// Code 3 is dropped unless the first tab is current.
					if(intRadioGroupTopBarCurrentIndex == 0) {
						if(mFragmentTab0_0 != null) {
							mFragmentTab0_0.handlerFragmentChild.sendEmptyMessage(3);
						}
					}
					break;
				case 20: //RadioGroup点击类型改变
					// The field is updated before the pager moves, so onPageSelected sees the same
					// index.
					intRadioGroupTopBarCurrentIndex = msg.arg1;
					mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
					break;
				case 99:
					showGuidePage1();
					break;
			}
		}
	};

	/**
	 * 设置编辑模式
	 */
	public void showEditMode(){
		// showEditMode only reflects boolEditMode as it currently stands, so the new mode shows
		// only if it is called after code 10 has flipped the flag. Edit mode also stores the state
		// in preferences, hides the tabs and stops pager swiping.
		if(boolEditMode){
			AppSharedPreferences.getInstance().setAppListDataEditMode(true);
			checkBoxSelectAll.setVisibility(View.VISIBLE);
			radioGroupTopBar.setVisibility(View.GONE);
			mPager.setScrollable(false);
			frameLayoutLeft.setVisibility(View.GONE);
			imageViewTitle.setVisibility(View.GONE);
			textViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
			buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
			buttonTopMyManage.setText(getResources().getString(R.string.cancel));
			ViewGroup.LayoutParams layoutParams = buttonTopMyManage.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			buttonTopMyManage.setLayoutParams(layoutParams);
			imageViewFileCreate.setVisibility(View.GONE);
		}else{
			AppSharedPreferences.getInstance().setAppListDataEditMode(false);
			checkBoxSelectAll.setVisibility(View.GONE);
			radioGroupTopBar.setVisibility(View.VISIBLE);
			mPager.setScrollable(true);
			frameLayoutLeft.setVisibility(View.VISIBLE);
			imageViewTitle.setVisibility(View.VISIBLE);
			textViewTitle.setVisibility(View.GONE);
			buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.selector_button_manage,0);
			buttonTopMyManage.setText("");
			ViewGroup.LayoutParams layoutParams = buttonTopMyManage.getLayoutParams();
			// Outside edit mode the manage button returns to a fixed 50 dp icon width, while in
			// edit mode it is set to WRAP_CONTENT to fit the cancel text.
			layoutParams.width = GCDeviceUtils.dip2px(mContext,50);
			buttonTopMyManage.setLayoutParams(layoutParams);
			imageViewFileCreate.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 刷新文件模块编辑状态
	 * @param boolCheck
	 * @param count
	 */
	public void refreshFileModelSelected(boolean boolCheck, int count){
		checkBoxSelectAll.setChecked(boolCheck);
		// The count is prefixed to the string; for example, a count of 3 gives "3" followed by
		// already_select_items, and a count of 0 or below shows the none text.
		if(count > 0){
			textViewTitle.setText(count + getResources().getString(R.string.already_select_items));
		}else{
			textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
		}
	}

	/**
	 * 显示顶部标签
	 */
	public void showTitleBar(){
		// Showing the bar restores a 40 dp top margin with no side margins and animates the bar
		// in.
		if(boolHideTitleBar){
			int intHeight = GCDeviceUtils.dip2px(mContext, 40);
			GCAnimationsUtils.startTranslationYAnimation(radioGroupTopBar, -1, 0, null);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)radioGroupTopBar.getLayoutParams();
			layoutParams.setMargins(0, intHeight, 0, 0);
			radioGroupTopBar.setLayoutParams(layoutParams);
			boolHideTitleBar = false;
		}
	}

	/**
	 * 隐藏顶部标签
	 */
	public void hideTitleBar(){
		if(!boolHideTitleBar){
			// Hiding the bar uses 50 dp left and right margins and a zero top margin, the reverse
			// of the layout set in showTitleBar.
			int intHeight = GCDeviceUtils.dip2px(mContext, 50);
			GCAnimationsUtils.startTranslationYAnimation(radioGroupTopBar, 1, 0, null);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)radioGroupTopBar.getLayoutParams();
			layoutParams.setMargins(intHeight, 0, intHeight, 0);
			radioGroupTopBar.setLayoutParams(layoutParams);
			boolHideTitleBar = true;
		}
	}

	/**
	 * 获取Fragment布局
	 * @return
	 */
	@Override
	protected int getLayoutIdFragment() {
		return R.layout.activity_main_fragment_tab0;
	}

	/**
	 * 是否注册EventBus
	 * @return
	 */
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	/**
	 * 显示新手引导的第1页
	 */
	public void showGuidePage1() {
	}
}
