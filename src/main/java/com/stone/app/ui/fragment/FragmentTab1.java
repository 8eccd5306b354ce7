/*
 * Hosts the file-list screen: it builds a top bar and a ViewPager holding one FragmentTab1_0 page,
 * then routes top-bar clicks, EventBus events and guide callbacks through handlerFragmentTab1.
 * That handler forwards select-all, edit and guide messages to the child's handlerFragmentChild,
 * but only while intRadioGroupTopBarCurrentIndex is 0 and the child exists. onAttach hands the
 * handler to MainActivityHome so the activity can post to it. initViewFragment must run before any
 * method that touches top-bar views, because those fields stay null until initTopBar assigns them.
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
import com.newbieguide.NewbieGuide;
import com.newbieguide.NewbieGuideManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.NetDiskCloudDownloadActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.widget.StoneViewPaper;
import com.stone.tools.GCDeviceUtils;

import java.util.ArrayList;

public class FragmentTab1 extends BaseFragment
{

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * The root view of this instance.
     */
    public View homeView;
    /**
     * Assigned by a cast in onAttach, so attaching to any activity other than MainActivityHome
     * throws ClassCastException there.
     */
    private MainActivityHome mainActivity;

    /**
     * The pager's only page, created in InitViewPager; loadData, the handler and onActivityResult
     * all null-check it or depend on the view having been built.
     */
    FragmentTab1_0 mFragmentTab1_0;
    private Context mContext;

    private View viewSpace;
    private Button buttonTopDownload,buttonTopMyManage;
    private ImageView imageViewTopMyCenter;
    private TextView textViewMessageCount2;
    private FrameLayout frameLayoutLeft;
    private CheckBox checkBoxSelectAll;
    private TextView textViewTitle;
    private RadioGroup radioGroupTopBar;
    private StoneViewPaper mPager;
    private ArrayList<Fragment> fragmentsList;

    /**
     * Written only by showTitleDownload; onPageSelected reads it to decide the top-bar buttons for
     * pages other than 0.
     */
    private boolean isShowTitleDownload;
    /**
     * Passed as the "networkDiskType" extra when the download button opens
     * NetDiskCloudDownloadActivity.
     */
    private int currentNetworkDiskType;
    private int intRadioGroupTopBarSelected;
    /**
     * 0 means the local page and 1 any other radio choice; the handler forwards to the child page
     * only when this is 0.
     */
    private int intRadioGroupTopBarCurrentIndex = 0;

    /**
     * Message 11 only flips this flag; the top bar changes only when showEditMode is later called,
     * and refreshFileModelSelected reads it to choose the title text.
     */
    private boolean boolEditMode=false;

    private NewbieGuideManager mNewbieGuideManager;


    public FragmentTab1()
    {
        // Required empty public constructor
    }

    /**
     * The badge shows when number is positive, or when the energy activity has not been opened and
     * the daren activity status is above 0; for example number 0, opened false, status 1 gives
     * VISIBLE. INVISIBLE keeps the badge's layout space.
     */
    private void refreshMessageCount(int number){
        if(number>0||(!AppSharedPreferences.getInstance().getAppActivityEnergyOpened()&&AppSharedPreferences.getInstance().getAppParams().getDarenActivityStatus()>0)){
            textViewMessageCount2.setVisibility(View.VISIBLE);
        }else{
            textViewMessageCount2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Any open guide is closed first so two overlays never stack, and guide id 2 is shown only
     * while isAlreadyShowed reports false.
     */
    public void showGuidePage1(){
        if(mNewbieGuideManager!=null){
            mNewbieGuideManager.close();
        }
        if (!NewbieGuideManager.isAlreadyShowed(getHoldingActivity(), 2)){
            // The target is looked up through homeView, the view from the latest
            // initViewFragment.
            mNewbieGuideManager = new NewbieGuideManager(getHoldingActivity(), 2).addView(homeView.findViewById(R.id.buttonTopMyManage), 0);
            // When the guide is removed, message 3 goes to the handler, which tells the child page
            // the guide is gone if page 0 is current.
            mNewbieGuideManager.showWithListener(0, new NewbieGuide.OnGuideChangedListener() {
                @Override
                public void onShowed() {

                }

                @Override
                public void onRemoved() {
                    Message message = new Message();
                    message.arg1 = intRadioGroupTopBarCurrentIndex;
                    message.what = 3;
                    handlerFragmentTab1.sendMessage(message);
                }
            });
        }
    }

    /**
     * param2 is boxed to Integer by putSerializable, which lets onCreate read it back with getInt.
     */
    public static FragmentTab1 newInstance(String param1, int param2) {
        FragmentTab1 fragment = new FragmentTab1();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putSerializable(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = (String) getArguments().getSerializable(ARG_PARAM1);
            int mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering the handler here lets MainActivityHome post messages to this fragment before
        // its views exist, so message codes that touch views must wait until initViewFragment.
        mainActivity = (MainActivityHome) activity;
        mainActivity.setHandlerTab1(handlerFragmentTab1);
    }

   /**
    * Does nothing until InitViewPager has created the child page.
    */
   public void loadData(){
            if(mFragmentTab1_0!=null){
                mFragmentTab1_0.firstLoadData();
            }
       }

    private void initView(View viewDl) {
        // The top bar is built first so the views that MyOnPageChangeListener updates already
        // exist when the pager is set up.
        initTopBar(viewDl);
        InitViewPager(viewDl);
    }


    private void initTopBar(View rootView){
        frameLayoutLeft=(FrameLayout) rootView.findViewById(R.id.frameLayoutLeft);
        checkBoxSelectAll=(CheckBox)rootView.findViewById(R.id.checkBoxSelectAll);
        checkBoxSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state travels as a Boolean in obj under code 13; the handler
                // rewraps it as code 2 for the child page.
                Message msg= Message.obtain();
                msg.obj=checkBoxSelectAll.isChecked();
                msg.what=13;
                handlerFragmentTab1.sendMessage(msg);
            }
        });
        textViewMessageCount2=(TextView)rootView.findViewById(R.id.textViewMessageCount2);

        imageViewTopMyCenter=(ImageView)rootView.findViewById(R.id.imageViewTopMyCenter);

        imageViewTopMyCenter.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                mainActivity.openLeftMenus();
            }
        });

        viewSpace=rootView.findViewById(R.id.viewSpace);
        // The download button uses the buttonTopAdd id and starts hidden; showTitleDownload or
        // onPageSelected reveal it.
        buttonTopDownload=(Button)rootView.findViewById(R.id.buttonTopAdd);
        buttonTopDownload.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.selector_button_download,0);
        buttonTopDownload.setVisibility(View.GONE);
        buttonTopDownload.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                JNIMethodCall.setUmengDataAnalysis("CLICK_CLOUD");
                Intent intent = new Intent(mContext, NetDiskCloudDownloadActivity.class);
                intent.putExtra("networkDiskType", currentNetworkDiskType);
                startActivity(intent);
            }
        });

        buttonTopMyManage=(Button)rootView.findViewById(R.id.buttonTopMyManage);
        buttonTopMyManage.setVisibility(View.VISIBLE);
        // Each click posts code 11, which toggles boolEditMode and sends code 1 to the child page.
        buttonTopMyManage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("CALL_EDIT");
                Message msg= Message.obtain();
                msg.arg1=intRadioGroupTopBarCurrentIndex;
                msg.what=11;
                handlerFragmentTab1.sendMessage(msg);
            }
        });


        radioGroupTopBar=(RadioGroup)rootView.findViewById(R.id.radioGroupTopBar);
        radioGroupTopBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                intRadioGroupTopBarSelected=checkedId;
                // Every button other than radioButton0 maps to index 1; code 21 then moves the
                // pager to that index.
                if(group.getCheckedRadioButtonId()==R.id.radioButton0){
                    intRadioGroupTopBarCurrentIndex=0;
                    JNIMethodCall.setUmengDataAnalysis("OPEN_FILE_FILELIST");
                }else{
                    intRadioGroupTopBarCurrentIndex=1;
                    JNIMethodCall.setUmengDataAnalysis("CLICK_CLOUD");
                }
                Message msg=new Message();
                msg.arg1=intRadioGroupTopBarCurrentIndex;
                msg.what=21;
                handlerFragmentTab1.sendMessage(msg);
            }

        });
        // Matches the initial page 0 chosen in InitViewPager.
        intRadioGroupTopBarSelected=R.id.radioButton0;
        ((RadioButton)radioGroupTopBar.getChildAt(0)).setText(mContext.getResources().getString(R.string.menu_bottom_local));
        ((RadioButton)radioGroupTopBar.getChildAt(1)).setText(mContext.getResources().getString(R.string.menu_bottom_netdisk));//网盘
        // Only the first radio option stays visible, and the static title text is shown in place
        // of the title image.
        radioGroupTopBar.getChildAt(1).setVisibility(View.GONE);
        radioGroupTopBar.getChildAt(2).setVisibility(View.GONE);
        rootView.findViewById(R.id.imageViewTitle).setVisibility(View.GONE);
        textViewTitle=(TextView)rootView.findViewById(R.id.textViewTitle);
        textViewTitle.setVisibility(View.VISIBLE);
        textViewTitle.setText(getResources().getString(R.string.file));
    }


    private void InitViewPager(View v) {
        mPager = (StoneViewPaper) v.findViewById(R.id.vPager);
        // Only one page is added; the field is assigned before the adapter is built so loadData
        // and the handler can reach the child page.
        fragmentsList = new ArrayList<Fragment>();
        FragmentTab1_0 mFragmentTab1_1 = new FragmentTab1_0();
        mFragmentTab1_0 = mFragmentTab1_1;
        fragmentsList.add(mFragmentTab1_1);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), 0, fragmentsList);
        mPager.setAdapter(adapter);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        mPager.setCurrentItem(0);   //初始化显示第一个页
    }

    /**
     * 当前fragment的下标
     */
    private int currIndex = 0;

    /**
     * ViewPager的选项卡改变监听类
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        public void onPageScrollStateChanged(int arg0) {}
        public void onPageScrolled(int arg0, float arg1, int arg2) {}

        /**
         * Checking the matching radio child keeps the bar in step with swipes; the else branch
         * mirrors showTitleDownload.
         */
        public void onPageSelected(int index) {
            currIndex=index;
            intRadioGroupTopBarCurrentIndex=index;
            ((RadioButton)radioGroupTopBar.getChildAt(index)).setChecked(true);
            if(index==0){
                buttonTopDownload.setVisibility(View.GONE);
                buttonTopMyManage.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.GONE);
            }else{
                if(isShowTitleDownload){
                    buttonTopDownload.setVisibility(View.VISIBLE);
                    buttonTopMyManage.setVisibility(View.VISIBLE);
                    viewSpace.setVisibility(View.VISIBLE);
                }else{
                    buttonTopDownload.setVisibility(View.GONE);
                    buttonTopMyManage.setVisibility(View.INVISIBLE);
                    viewSpace.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to the child page only while page 0 is current.
        if (currIndex == 0) {
            mFragmentTab1_0.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Message codes: 3 guide removed, 99 show guide, 11 toggle edit mode, 13 select all, 21 switch
     * page. The no-argument Handler binds to the Looper of the thread that creates the fragment.
     */
    public Handler handlerFragmentTab1=new  Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 3:
                    if(intRadioGroupTopBarCurrentIndex==0&&mFragmentTab1_0!=null){
                        mFragmentTab1_0.handlerFragmentChild.sendEmptyMessage(3);
                    }
                    break;
                case 99:
                    showGuidePage1();
                    break;
                case 11:
                    boolEditMode=!boolEditMode;
                    if(intRadioGroupTopBarCurrentIndex==0&&mFragmentTab1_0!=null){
                        mFragmentTab1_0.handlerFragmentChild.sendEmptyMessage(1);
                    }
                    break;
                case 13:
                    // A fresh message is built because the incoming msg is recycled by the Looper
                    // once handleMessage returns, so only its obj is carried over.
                    Message msg0= Message.obtain();
                    msg0.obj=msg.obj;
                    msg0.what=2;
                    if(intRadioGroupTopBarCurrentIndex==0&&mFragmentTab1_0!=null){
                        mFragmentTab1_0.handlerFragmentChild.sendMessage(msg0);
                    }
                    break;
                case 21:
                    // arg1 carries the index chosen by the radio listener; setCurrentItem then
                    // fires onPageSelected, which rechecks the radio button.
                    intRadioGroupTopBarCurrentIndex=msg.arg1;
                    mPager.setCurrentItem(intRadioGroupTopBarCurrentIndex);
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onReceiveEvent(EventBusData event) {
        switch (event.getCode()) {
            case 3355443:
                // The event data must be numeric text, otherwise parseInt throws
                // NumberFormatException.
                int messageType=Integer.parseInt(event.getData().toString());
                refreshMessageCount(messageType);
                break;
                case 2236962:
                    // The guide is not shown directly; it arrives 500 ms later as message 99,
                    // which calls showGuidePage1.
                    handlerFragmentTab1.sendEmptyMessageDelayed(99, 500);
                break;
                case 1192737:
                    // Throws if the data is null or not a Boolean; true swaps in the close icon on
                    // the menu button.
                    boolean isShowWindowOther=(Boolean) event.getData();
                if(isShowWindowOther){
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter_close);
                }else{
                    imageViewTopMyCenter.setImageResource(R.drawable.selector_button_mycenter);
                }
                break;
            case 4473924:
                // Edit mode toggles only while this fragment is visible, so hidden tabs ignore the
                // event.
                if(isVisible()){
                    Message msg= Message.obtain();
                    msg.arg1=intRadioGroupTopBarCurrentIndex;
                    msg.what=11;
                    handlerFragmentTab1.sendMessage(msg);
                }
                break;
                case 3355647:
                  ((RadioButton)radioGroupTopBar.findViewById(R.id.radioButton0)).setChecked(true);
                    default:
                break;
        }
    }
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab1;
    }

    @Override
    protected void initViewFragment(View homeView, Bundle savedInstanceState) {
        // mContext must be set before initView, since initTopBar uses it for strings and for the
        // download intent.
        mContext=getHoldingActivity();
        this.homeView=homeView;
        initView(homeView);
        refreshMessageCount(ApplicationStone.getInstance().getActivityMessageNewCount());
    }

    @Override
    protected void initDataFragment(View homeView) {
        // Re-stores the root view so showGuidePage1 looks up its target in the current view.
        this.homeView=homeView;
    }

   /**
    * Callable only after initViewFragment, because it touches the top-bar buttons directly.
    */
   public void showTitleDownload(boolean isShowTitle,int networkDiskType){
        isShowTitleDownload=isShowTitle;
        currentNetworkDiskType=networkDiskType;
       if(isShowTitle){
           buttonTopDownload.setVisibility(View.VISIBLE);
           buttonTopMyManage.setVisibility(View.VISIBLE);
           viewSpace.setVisibility(View.VISIBLE);
       }else{
           buttonTopDownload.setVisibility(View.GONE);
           buttonTopMyManage.setVisibility(View.INVISIBLE);
           viewSpace.setVisibility(View.GONE);
       }
   }

    /**
     * Entering edit mode stores the flag in shared preferences, locks pager swiping, hides the
     * left frame and turns the manage button into a wrap-content "cancel" text button. Leaving
     * restores its icon and a 50 dp width converted to pixels. The radio group stays hidden in
     * both branches.
     */
    public void showEditMode(){
        if(boolEditMode){
            AppSharedPreferences.getInstance().setAppListDataEditMode(true);
            checkBoxSelectAll.setVisibility(View.VISIBLE);
            radioGroupTopBar.setVisibility(View.GONE);
            mPager.setScrollable(false);
            frameLayoutLeft.setVisibility(View.GONE);
            buttonTopDownload.setVisibility(View.GONE);
            viewSpace.setVisibility(View.GONE);
            textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            buttonTopMyManage.setText(getResources().getString(R.string.cancel));
            ViewGroup.LayoutParams params = buttonTopMyManage.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            buttonTopMyManage.setLayoutParams(params);

            }else{
            AppSharedPreferences.getInstance().setAppListDataEditMode(false);
            checkBoxSelectAll.setVisibility(View.GONE);
            radioGroupTopBar.setVisibility(View.GONE);
            mPager.setScrollable(true);
            frameLayoutLeft.setVisibility(View.VISIBLE);
            // Outside edit mode the download button depends only on the page index, not on
            // isShowTitleDownload.
            if(intRadioGroupTopBarCurrentIndex==0){
                buttonTopDownload.setVisibility(View.GONE);
                viewSpace.setVisibility(View.GONE);
            }else{
                buttonTopDownload.setVisibility(View.VISIBLE);
                viewSpace.setVisibility(View.VISIBLE);
            }
            textViewTitle.setText(getResources().getString(R.string.file));
            buttonTopMyManage.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.selector_button_manage,0);
                buttonTopMyManage.setText("");
                ViewGroup.LayoutParams params = buttonTopMyManage.getLayoutParams();
                params.width = GCDeviceUtils.dip2px(mContext, 50);
                buttonTopMyManage.setLayoutParams(params);
            }
    }

    /**
     * Updates the select-all checkbox and, in edit mode, shows the number of selected files in the title.
     */
    public void refreshFileModelSelected(boolean allIsSelected ,int size){
        checkBoxSelectAll.setChecked(allIsSelected);
        if(boolEditMode){
            if(size>0){
                // For size 3 the title is "3" followed by the already_select_items string; size 0
                // shows the none text instead.
                textViewTitle.setText(size+""+getResources().getString(R.string.already_select_items));
                }else{
                     textViewTitle.setText(getResources().getString(R.string.already_select_items_none));
                }
            }else{
                // Outside edit mode the selection count is ignored and the plain file title is
                // restored.
                textViewTitle.setText(getResources().getString(R.string.file));
            }
    }

}
