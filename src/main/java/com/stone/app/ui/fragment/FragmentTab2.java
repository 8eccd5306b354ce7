/*
 * Cloud tab screen: it shows one child file-list page in a ViewPager and turns the shared header
 * into a title bar with a download button, a manage button and a select-all box, enabled or
 * disabled by login state. Header clicks and some event-bus events go through handlerFragmentTab2,
 * which toggles edit mode, moves the pager, or passes codes 1 and 2 to the child's
 * handlerFragmentChild. onAttach gives that handler to the host activity. initViewFragment finds
 * the views in the order that the later steps read them.
 */
package com.stone.app.ui.fragment;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.tools.GCDeviceUtils;

import java.util.ArrayList;

/**
 * Fragment Tab页面
 */
public class FragmentTab2 extends BaseFragment {

    private Context mContext;
    private MainActivityHome mainActivity;

    /**
     * Covers the content while logged out; its button leads to the login page.
     */
    NoDataTipsWidget noDataTipsView;
    private RadioGroup radioGroupTopBar;
    private RadioButton radioButton0, radioButton1;
    private Button buttonTopDownload;
    private TextView textViewMessageCount2;

    //个人中心是否有消息提示
    public void refreshMessageCount(int intMessageCount) {
        // `&&` binds tighter than `||`, so the badge shows when there are new messages, or when
        // getAppActivityEnergyOpened is false and getDarenActivityStatus is above zero. For
        // example, count 0 with not-opened and status 1 gives VISIBLE, while count 0 with opened
        // and status 1 gives INVISIBLE.
        if (intMessageCount > 0 || !AppSharedPreferences.getInstance().getAppActivityEnergyOpened() && AppSharedPreferences.getInstance().getAppParams().getDarenActivityStatus() > 0) {
            textViewMessageCount2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the header does not shift
            // when it toggles.
            textViewMessageCount2.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void initViewFragment(View view, Bundle savedInstanceState) {
        // The holding activity is the context for the string lookups, the download intent and the
        // dip conversion below.
        mContext = getHoldingActivity();

        noDataTipsView = view.findViewById(R.id.nodata_tipsview);
        noDataTipsView.setText(mContext.getString(R.string.nodata_cloud));
        noDataTipsView.setImage(R.drawable.nodata_cloud);
        noDataTipsView.setButtonVisible(true);
        // The empty-state button passes an event tag to JNIMethodCall and then asks the holding
        // activity to open the login page.
        noDataTipsView.setButtonClickListener(new NoDataTipsWidget.ButtonOnClickListener() {
            @Override
            public void OnClick() {
                JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_LOGIN");
                getHoldingActivity().gotoLoginPage();
            }
        });

        // Order matters: initView creates the header controls, and showMyCloudLogin then enables
        // or disables them and reads noDataTipsView from above. refreshMessageCount needs the
        // badge found in initTopBar.
        initView(view);
        showMyCloudLogin();

        //个人中心是否有消息提示
        refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());

    }

    /**
     * Both values are stored as Serializable under "param1" and "param2"; onCreate reads them back
     * into locals only.
     */
    public static FragmentTab2 newInstance(String param1, int param2) {
        FragmentTab2 fragment = new FragmentTab2();
        Bundle args = new Bundle();
        args.putSerializable("param1", param1);
        args.putSerializable("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built without newInstance; the values read go
        // into locals and are not kept.
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable("param1");
            int mParam2 = getArguments().getInt("param2");
        }
    }

    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab2;
    }

    @Override
    protected void initDataFragment(View view) { }

    /**
     * Returning true makes the base class deliver event-bus posts to onReceiveEvent.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        switch (eventBusData.getCode()) {
            // The payload must be a non-null Boolean; true switches the my-center icon to its
            // close variant.
            case 1192737:
                Boolean boolClose = (Boolean) eventBusData.getData();
                if (boolClose) {
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter_close);
                } else {
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter);
                }
                break;
            // The payload's text is parsed as an int for the badge, so a non-numeric payload
            // throws NumberFormatException here.
            case 3355443:
                //个人中心是否有消息提示
                refreshMessageCount(Integer.parseInt(eventBusData.getData().toString()));
                break;
            // Only while visible, this posts code 12 with the current page index, just as the
            // manage button does, which toggles edit mode.
            case 4473924:
                if (isVisible()) {
                    Message message = Message.obtain();
                    message.arg1 = intRadioGroupTopBarCurrentIndex;
                    message.what = 12;
                    handlerFragmentTab2.sendMessage(message);
                }
                break;
            default:
                break;
        }

    }


    private int intRadioGroupTopBarSelected;
    private Button buttonTopMyManage;
    FragmentTab2_0 mFragmentTab2_0;

    private TextView textViewTitle;
    private View viewSpace;
    private boolean boolEditMode = false;

    private int currIndex = 0;
    private StoneViewPaper mPager;//页卡内容

    private ArrayList<Fragment> fragmentsList;

    private ImageView imageViewTopMyCenter;

    private FrameLayout frameLayoutLeft;
    private CheckBox checkBoxSelectAll;

    /**
     * The no-argument Handler runs on the Looper of the thread that creates the fragment. Messages
     * are queued, so each state change happens after sendMessage returns, in the order the
     * messages were posted.
     */
    public Handler handlerFragmentTab2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 22://标题栏
                    // Code 22 comes from the radio-group listener; arg1 is the page index, e.g. 0
                    // for the files page.
                    intRadioGroupTopBarCurrentIndex = msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                    break;
                case 12:
                    // Code 12 flips the flag on every message, but code 1 goes to the child only
                    // when page 0 is current and the child exists.
                    boolEditMode = !boolEditMode;
                    if (intRadioGroupTopBarCurrentIndex == 0 && mFragmentTab2_0 != null) {
                        mFragmentTab2_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;
                case 13:
                    // Code 13 carries the select-all state in obj and passes it to the child as
                    // code 2.
                    if (mFragmentTab2_0 != null) {
                        Message msgChild = Message.obtain();
                        msgChild.obj = msg.obj;
                        msgChild.what = 2;
                        mFragmentTab2_0.handlerFragmentChild.sendMessage(msgChild);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shared by the radio listener, the page listener and the handler; 0 or 1 for the two header
     * tabs.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;

    private void initView(View rootView) {
        //标题栏
        initTopBar(rootView);
        //初始化Pager
        InitViewPager(rootView);
    }

    private void initTopBar(View view) {
        frameLayoutLeft = view.findViewById(R.id.frameLayoutLeft);
        checkBoxSelectAll = view.findViewById(R.id.checkBoxSelectAll);
        // The click has already toggled the box, so isChecked gives the new state, which goes
        // through code 13 to the child.
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = Message.obtain();
                message.obj = checkBoxSelectAll.isChecked();
                message.what = 13;
                handlerFragmentTab2.sendMessage(message);
            }
        });

        textViewMessageCount2 = view.findViewById(R.id.textViewMessageCount2);
        imageViewTopMyCenter = view.findViewById(R.id.imageViewTopMyCenter);
        // mainActivity is assigned in onAttach, which the fragment lifecycle runs before the view
        // is created.
        imageViewTopMyCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.openLeftMenus();
            }
        });

        // The header's add button is reused as the download button, with a download drawable on
        // its right.
        buttonTopDownload = view.findViewById(R.id.buttonTopAdd);
        buttonTopDownload.setVisibility(View.VISIBLE);
        buttonTopDownload.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_download, 0);
        buttonTopDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_OFFLINE");
                Intent networkdiskIntent = new Intent(mContext, NetDiskCloudDownloadActivity.class);
                networkdiskIntent.putExtra("networkDiskType", -1);
                startActivity(networkdiskIntent);
            }
        });

        buttonTopMyManage = view.findViewById(R.id.buttonTopMyManage);
        buttonTopMyManage.setVisibility(View.VISIBLE);
        buttonTopMyManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
                // Sends code 12 with the current index, which toggles boolEditMode in the handler.
                Message message = new Message();
                message.arg1 = intRadioGroupTopBarCurrentIndex;
                message.what = 12;
                handlerFragmentTab2.sendMessage(message);
            }
        });


        radioGroupTopBar = view.findViewById(R.id.radioGroupTopBar);
        radioButton0 = view.findViewById(R.id.radioButton0);
        radioButton1 = view.findViewById(R.id.radioButton1);

        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radioButton0 gives index 0, and any other checked id gives index 1.
                intRadioGroupTopBarSelected = checkedId;
                if (group.getCheckedRadioButtonId() == R.id.radioButton0) {
                    intRadioGroupTopBarCurrentIndex = 0;
                    JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_FILES");

                } else {
                    intRadioGroupTopBarCurrentIndex = 1;
                    JNIMethodCall.setUmengDataAnalysis("CALL_DF_CLOUD_OFFLINE");

                }

                // The page switch goes through the handler as code 22 instead of calling mPager
                // directly.
                Message message = new Message();
                message.arg1 = intRadioGroupTopBarCurrentIndex;
                message.what = 22;
                handlerFragmentTab2.sendMessage(message);
            }
        });
        // Set directly without checking a button, so the listener does not fire during setup.
        intRadioGroupTopBarSelected = R.id.radioButton0;

        radioButton0.setText(mContext.getResources().getString(R.string.menu_bottom_cloud_tab0));
        radioButton1.setText(mContext.getResources().getString(R.string.menu_bottom_netdisk_tab_download));

        viewSpace = view.findViewById(R.id.viewSpace);
        viewSpace.setVisibility(View.VISIBLE);

        // The radio group is hidden and a plain text title is shown in its place; the group's
        // listener stays wired, and onPageSelected still checks its buttons.
        view.findViewById(R.id.radioGroupTopBar).setVisibility(View.GONE);
        view.findViewById(R.id.imageViewTitle).setVisibility(View.GONE);
        textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewTitle.setVisibility(View.VISIBLE);
        textViewTitle.setText(getResources().getString(R.string.menu_bottom_cloud));
    }

    private void InitViewPager(View rootView) {
        mPager = (StoneViewPaper) rootView.findViewById(R.id.vPager);
        fragmentsList = new ArrayList<Fragment>();

        // The pager holds this one page, so index 0 is the only page it can show. Pages are held
        // by getChildFragmentManager, so they are nested in this fragment's lifecycle.
        mFragmentTab2_0 = new FragmentTab2_0();
        fragmentsList.add(mFragmentTab2_0);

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
         * Keeps the header in step with the page: checking child arg0 of radioGroupTopBar fires
         * onCheckedChanged when the state changes, and that posts code 22 for the same index. The
         * child at arg0 must be a RadioButton for the cast.
         */
        public void onPageSelected(int arg0) {
            currIndex = arg0;

            intRadioGroupTopBarCurrentIndex = arg0;
            RadioButton radioButton = (RadioButton) radioGroupTopBar.getChildAt(arg0);
            radioButton.setChecked(true);
        }
    }

    /**
     * On page 0 the child is marked visible with true, whatever isVisibleToUser is.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (currIndex == 0) {
            mFragmentTab2_0.setUserVisibleHint(true);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting fails for any other host; the handler is then given to the activity through
        // setHandlerTab2.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab2(handlerFragmentTab2);
    }


    //切换登录、注销 刷新列表
    public void showMyCloudLogin() {
        // Login status from shared preferences decides both whether the header controls are
        // enabled and whether the empty-state view covers the content.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            //登录
            radioGroupTopBar.setEnabled(true);
            buttonTopMyManage.setEnabled(true);
            buttonTopDownload.setEnabled(true);
            radioButton0.setEnabled(true);
            radioButton1.setEnabled(true);
            // The visibility checks skip redundant setVisibility calls.
            if (noDataTipsView.getVisibility() == View.VISIBLE) {
                noDataTipsView.setVisibility(View.GONE);
            }
        } else {
            //注销
            radioGroupTopBar.setEnabled(false);
            radioButton0.setEnabled(false);
            radioButton1.setEnabled(false);
            buttonTopMyManage.setEnabled(false);
            buttonTopDownload.setEnabled(false);
            if (noDataTipsView.getVisibility() != View.VISIBLE) {
                noDataTipsView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After any returned result, a logged-in state hides the empty-state view; the result is
        // then passed on to the child page in every case.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            noDataTipsView.setVisibility(View.GONE);
        }

        mFragmentTab2_0.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lays out the header for boolEditMode, which the handler flips on code 12, and saves the flag
     * to shared preferences.
     */
    public void showEditMode() {
        if (boolEditMode) {
            AppSharedPreferences.getInstance().setAppListDataEditMode(true);
            checkBoxSelectAll.setVisibility(View.VISIBLE);
            frameLayoutLeft.setVisibility(View.GONE);
            buttonTopDownload.setVisibility(View.GONE);

            viewSpace.setVisibility(View.GONE);

            // In edit mode the title shows the no-selection text until refreshFileModelSelected
            // reports a count.
            textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
            // The manage button loses its icon and becomes a wrap-content cancel text button.
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            buttonTopMyManage.setText(getResources().getString(R.string.cancel));
            ViewGroup.LayoutParams params0 = buttonTopMyManage.getLayoutParams();
            params0.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            buttonTopMyManage.setLayoutParams(params0);

        } else {
            AppSharedPreferences.getInstance().setAppListDataEditMode(false);
            checkBoxSelectAll.setVisibility(View.GONE);
            frameLayoutLeft.setVisibility(View.VISIBLE);
            buttonTopDownload.setVisibility(View.VISIBLE);

            viewSpace.setVisibility(View.VISIBLE);

            textViewTitle.setText(getResources().getString(R.string.menu_bottom_cloud));
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_manage, 0);
            buttonTopMyManage.setText("");
            ViewGroup.LayoutParams params0 = buttonTopMyManage.getLayoutParams();
            // Back to a fixed 50dp width, converted to pixels for the device density.
            params0.width = GCDeviceUtils.dip2px(mContext, 50.0F);
            buttonTopMyManage.setLayoutParams(params0);


        }
    }

    /**
     * Sets the select-all box to boolSelectAll. In edit mode the count is put before the
     * selected-items text, e.g. 3 gives "3" followed by already_select_items, and 0 or less shows
     * the none text.
     */
    public void refreshFileModelSelected(boolean boolSelectAll, int selectAllCount) {
        checkBoxSelectAll.setChecked(boolSelectAll);

        if (boolEditMode) {
            if (selectAllCount > 0) {
                textViewTitle.setText(selectAllCount + getResources().getString(R.string.already_select_items));
            } else {
                textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
            }
        } else {
            textViewTitle.setText(getResources().getString(R.string.menu_bottom_cloud));
        }
    }
}
