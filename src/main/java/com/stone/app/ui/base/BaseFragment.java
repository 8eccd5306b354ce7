/*
 * Base class for fragments hosted by MainActivityHome, which is cast from getActivity() on attach
 * and on create. The root view is inflated once, and subclasses fill it through the layout id and
 * two init hooks; later onCreateView calls reuse the view. EventBus registration is opt-in through
 * isRegisterEventBus, which is checked in both onCreate and onDestroy so register and unregister
 * stay paired. The base class also handles page analytics on resume and pause, switching between
 * child fragments, and a shared touch flag.
 */
package com.stone.app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCLogUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment的基类，所有fragment都需要继承此基类
 */
public abstract class BaseFragment extends Fragment {
	/** 持有的Activity */
	public MainActivityHome mActivity;
	/** 根节点View，创建后重复使用 */
	private View rootView;

	/** 当前显示的子Fragment */
	private Fragment mCurrentFragment;

	//友盟页面统计
	@Override
	public void onResume(){
		super.onResume();
		// The subclass's class name is used, so each fragment type is tracked as its own page
		// until the matching onPageEnd in onPause.
		MobclickAgent.onPageStart(getClass().getName());
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
	}

	/** 获取持有的Activity */
	public MainActivityHome getHoldingActivity() {
		return mActivity;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host that is not MainActivityHome throws ClassCastException here.
		mActivity = (MainActivityHome) getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (MainActivityHome) getActivity();
		if (isRegisterEventBus()) {
			GCEventBusUtils.register(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (isRegisterEventBus()) {
			GCEventBusUtils.unregister(this);
		}
	}

	/**
	 * <br> 功能详细描述: 接收事件并交给onReceiveEvent处理
	 * @param eventData*/
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBusPublic(EventBusData eventData) {
		if (eventData != null) {
			// Only non-null events reach the subclass hook.
			onReceiveEvent(eventData);
		}
	}

	/**
	 * Default does nothing; subclasses that register override this to react to plain events on the
	 * main thread.
	 */
	protected void onReceiveEvent(EventBusData eventData) {
	}

	/**
	 * 接收粘性事件
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onStickyEventBusPublic(EventBusData eventData) {
		if (eventData != null) {
			// With sticky delivery, registering in onCreate hands over the last posted sticky
			// EventBusData straight away.
			onReceiveStickyEvent(eventData);
		}
	}

	/**
	 * <br> 功能详细描述:处理粘性事件,子类按需重写
	 * @param eventData*/
	protected void onReceiveStickyEvent(EventBusData eventData) {
	}

	/**
	 * <br> 功能详细描述:是否要注册eventbus,在onCreate中判断
	 * @return 默认false*/
	protected boolean isRegisterEventBus() {
		// Subclasses must return true to receive either kind of event.
		return false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// 已创建过View时复用，并从原父布局中移除
		if (rootView != null) {
			// A View can have only one parent, so the cached root is detached before the framework
			// adds it again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			// The init hooks run only on first inflation, so view state survives recreation and
			// savedInstanceState is seen only that first time.
			rootView = inflater.inflate(getLayoutIdFragment(), container, false);
			initViewFragment(rootView, savedInstanceState);
			initDataFragment(rootView);
		}
		return rootView;
	}

	/** 初始化Fragment的布局Id */
	protected abstract int getLayoutIdFragment();

	/** 初始化Fragment的view */
	protected abstract void initViewFragment(View view, Bundle savedInstanceState);

	/** 初始化Fragment加载的数据 */
	protected abstract void initDataFragment(View view);

	/**
	 * 根据点击的Index换情况来配置显示不同的Fragment
	 * @param to
	 * @param containerViewID
	 * @param indexPage
	 */
	protected void switchDiffFragmentContent(Fragment to,int containerViewID,int indexPage) {
		// Nothing happens unless the target is set and differs from the current fragment; both
		// fragments must have arguments bundles.
		if (to != null && (mCurrentFragment == null || mCurrentFragment.getArguments().getInt("index") != to.getArguments().getInt("index"))) {
			// Child fragments live in this fragment's own child manager, not the activity's.
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			if (mCurrentFragment != null) {
				transaction.hide(mCurrentFragment);
			}
			if (!to.isAdded()) { // 先判断是否被add过
				// The tag is the page index as text, so indexPage 2 is added under tag "2".
				transaction.add(containerViewID, to,String.valueOf(indexPage)).commit(); // 隐藏当前的fragment，add下一个
			} else {
				transaction.show(to).commit(); // 隐藏当前的fragment，显示下一个
			}
			// The new fragment is recorded as current even though the commit runs asynchronously.
			mCurrentFragment = to;
		}
	}

	/**
	 * 记录子View是否正在被触摸滑动
	 */
	protected void setViewTouchEvent(View childView){
		// Keeps a flag on the application set while a finger is down on this view; returning false
		// leaves normal touch handling to the view.
		childView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN://MotionEvent.ACTION_DOWN 	0 	按下View（所有事件的开始）
						ApplicationStone.getInstance().onChildViewTouchScoll = true;
						GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_MOVE://MotionEvent.ACTION_MOVE 	2 	滑动View
						GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
					case MotionEvent.ACTION_UP://MotionEvent.ACTION_UP 	1 	松开View（所有事件的结束）
					case MotionEvent.ACTION_CANCEL:
						// Up and cancel both clear the flag, so an interrupted gesture does not
						// leave it set.
						ApplicationStone.getInstance().onChildViewTouchScoll = false;
						GCLogUtils.d("child Touch="+ApplicationStone.getInstance().onChildViewTouchScoll);
						break;
				}
				return false;
			}
		});
	}

}
