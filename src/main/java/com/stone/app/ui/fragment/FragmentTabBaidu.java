/*
 * Tab screen that hides the shared header and shows one child page, FragmentTabBaidu_0, in a pager
 * with swiping turned off. Its handler relays codes to the child: 14 sends the select-all value as
 * child code 2, and 13 toggles edit mode and sends child code 1 while page 0 is current. Code 23
 * moves the pager. onAttach gives the handler to the host activity; no control in this class posts
 * to it.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.survey.R;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;

import java.util.ArrayList;

public class FragmentTabBaidu extends BaseFragment {


    private Context mContext;
    private MainActivityHome mainActivity;


    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // Only the pager is built here; this screen has no header controls of its own.
        mContext = getHoldingActivity();
        initView(view);
    }

    public static FragmentTabBaidu newInstance(String param1, int param2) {
        FragmentTabBaidu fragment = new FragmentTabBaidu();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read into locals only; the values are not kept.
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tabbaidu;
    }

    @Override
    protected void initDataFragment(View view) { }

    /**
     * Returning true makes the base class register this fragment for event-bus posts.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        eventBusData.getCode();
    }

    private int intRadioGroupTopBarSelected;
    FragmentTabBaidu_0 mFragmentTabBaidu_0;

    private boolean boolEditMode=false;

    private int currIndex = 0;
    private StoneViewPaper mPager;//页卡内容

    private ArrayList<Fragment> fragmentsList;


    private RadioGroup radioGroupTopBar;
    /**
     * Runs on the Looper of the creating thread. Its codes differ from FragmentTab2 (14, 13 and 23
     * against 13, 12 and 22), but the codes sent to the child, 1 and 2, match.
     */
    public Handler handlerFragmentTabBaidu = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 14:
                    if (mFragmentTabBaidu_0 != null) {
                        Message msgChild = Message.obtain();
                        msgChild.obj = msg.obj;
                        msgChild.what = 2;
                        mFragmentTabBaidu_0.handlerFragmentChild.sendMessage(msgChild);
                    }
                    break;
                case 13:
                    // The flag flips on every code 13, but code 1 reaches the child only when page
                    // 0 is current.
                    boolEditMode=!boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTabBaidu_0 != null) {
                        mFragmentTabBaidu_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;
                case 23://标题栏
                    // arg1 is the target index; with a single page, only 0 is valid.
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                default:
                    break;
            }
        }
    };

    private int intRadioGroupTopBarCurrentIndex = 0;

    private void initView(View rootView) {
        //标题栏
        initTopBar(rootView);
        //初始化Pager
        InitViewPager(rootView);
    }

    private void initTopBar(View view) {
        // The whole header is hidden, so this tab has no title bar, radio group or edit buttons.
        view.findViewById(R.id.base_header).setVisibility(View.GONE);
    }

    private void InitViewPager(View rootView) {
        mPager = (StoneViewPaper) rootView.findViewById(R.id.vPager);
        // Swiping is off, so the page moves only through code 23 in the handler.
        mPager.setScrollable(false);
        fragmentsList = new ArrayList<Fragment>();

        mFragmentTabBaidu_0 = new FragmentTabBaidu_0();
        fragmentsList.add(mFragmentTabBaidu_0);

        mPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentsList));//给ViewPager设置适配器
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());//设置viewPager页面滚动监听器
        mPager.setCurrentItem(0);//设置当前显示标签页为第一页
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrollStateChanged(int arg0) {

        }

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Only records the index, because there is no header here to update.
         */
        public void onPageSelected(int arg0) {
            currIndex = arg0;
        }
    }

    /**
     * On page 0 the child is marked visible with true, whatever isVisibleToUser is.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (currIndex == 0) {
            mFragmentTabBaidu_0.setUserVisibleHint(true);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host other than MainActivityHome throws ClassCastException. Registers through
        // setHandlerTab0, though the message codes differ.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab0(handlerFragmentTabBaidu);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed unchanged to the child page.
        mFragmentTabBaidu_0.onActivityResult(requestCode, resultCode, data);
    }

}
