/*
 * Shows the recently opened files as a list or a grid and places advertising around and inside
 * them. A worker thread reads the recent files and their thumbnails, then posts message 100 to
 * handlerFragmentChild, which stores the result, filters it and sorts it. In list mode only,
 * sortFileModelsShow inserts ad placeholder rows into the displayed list. The same handler rotates
 * the top ad image with a message (555) that reschedules itself. The banner is filled by a chain
 * of loaders that can fall back once between the app's own ads and the SDK/API path. Item clicks
 * and long presses index straight into m_ListFileModels, so that list and the adapter must stay in
 * step.
 */
package com.stone.app.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.AppConstants;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppSetting_Ad_Public_Our;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.AccountProductShowWebViewActivity;
import com.stone.app.ui.activity.FileSearchActivity;
import com.stone.app.ui.activity.FileUploadActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.activity.WebViewActivity;
import com.stone.app.ui.adapter.RecentFileAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.base.BaseFragment;
import com.stone.app.ui.view.BadgeView;
import com.stone.app.ui.view.CustomDialog;
import com.stone.app.ui.view.CustomDialogOperationMenus;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.app.ui.view.PopupWindowsFileFilter;
import com.stone.app.ui.widget.GridViewWithHeaderAndFooter;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCShareUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * All state is touched on the handler's thread except boolCancelLoading, which the worker thread
 * reads, and the views are found once in initView and reused for the life of the fragment's view.
 */
public class FragmentTab0_0 extends BaseFragment {

    /**
     * Chooses which view and adapter layout is live; it starts false, so the first setDataAdapter
     * call takes the list path, and ad rows are only inserted while it is false.
     */
    private boolean isGridView = false;
    private Context mContext;
    private ListView appDataShow_ListView;
    private GridViewWithHeaderAndFooter appDataShow_GridView;
    /**
     * Rows currently shown, possibly with ad placeholder rows mixed in; click positions from
     * either view index straight into it. When no filter is active it is the same object as
     * m_ListFileModelsFilterAll, so rows added to one also appear in the other.
     */
    private List<FileModel> m_ListFileModels;
    /**
     * Unfiltered result of the last load, kept so a filter can be applied again or removed without
     * reloading from storage.
     */
    private List<FileModel> m_ListFileModelsFilterAll = new ArrayList<>();
    private TextView textViewFileFilter, textViewFileSort;
    private RecentFileAdapter mQuickAdapter;
    private PopupWindowsFileFilter mPopupWindowsFileFilter;
    private TextView textViewBackToTopList, textViewBackToTopGrid;
    private FragmentTab0 m_FragmentTab0Title;
    private SwipeRefreshLayout swipeRefreshLayoutList, swipeRefreshLayoutGrid;
    private ImageView imageViewFolderAdd, imageViewFileSearch, imageViewFileShowMode, imageViewVipService;
    private BadgeView badgeView;

    private Banner mAd_banner;
    private View viewBannerAD;
    private TextView textViewBannerAD_Cancel;

    private ImageView imageViewHomeAd;
    /**
     * Top-ad entries from the stored ad settings; loadAdHomeTop sets them and message 555 reads
     * them.
     */
    private List<AppSetting_Ad_Public_Our> m_AdHomeList;
    private AppSetting_Ad_Public_Our m_AdHomeCurrent;
    /**
     * Rotation period of the top ad in seconds, multiplied by 1000 when message 555 reschedules
     * itself.
     */
    private int intAdHomePlayInterval = 1;
    /**
     * Counter that keeps growing; message 555 takes it modulo the list size to pick the entry, so
     * it never has to wrap by hand.
     */
    private int intAdHomePlayPosition = 0;
    private int intOnResumeCount = 0;
    /**
     * Spacer that loadAdHomeTop shows exactly when the top ad image is hidden, so one of the two
     * always fills that area.
     */
    private LinearLayout viewSpaceFreeShow;

    private CustomDialogProgressLoading mCustomDialogLoading;
    private CustomDialogOperationMenus mCustomDialogOperationMenus;
    //****************************************************************************************************************************************************************************************************
    @Override
    protected int getLayoutIdFragment() {
        return R.layout.activity_main_fragment_tab0_0;
    }

    @Override
    public LoaderManager getLoaderManager() {
        return super.getLoaderManager();
    }

    /**
     * mContext must be set first because initView builds views and a BadgeView from it. initAdHome
     * runs after initView because loadAdHomeTop toggles viewSpaceFreeShow, which initView looks
     * up.
     */
    @Override
    protected void initViewFragment(View rootView, Bundle savedInstanceState) {
        mContext = getHoldingActivity();
        initView(rootView);
        initAdHome(rootView);
        getHoldingActivity().onScreenChangen(appDataShow_GridView);
    }

    /**
     * Removes every ad placeholder row from the displayed list and clears the SDK ad objects, then
     * pushes both to the adapter. Any exception is only printed.
     */
    private void clearADDataBySDK(){
        try {
            if(mAdInformationList!=null){
                mAdInformationList.clear();
            }
            if(m_ListFileModels!=null){
                // Walks backwards so that each removal shifts only the rows already visited. For
                // example, with ads at indices 1 and 3 of five rows, index 3 is removed first, so
                // index 1 still points at the right row.
                for (int i = m_ListFileModels.size()-1; i >=0 ; i--) {
                    if(mQuickAdapter.isAdDataShow(m_ListFileModels.get(i))){
                        m_ListFileModels.remove(i);
                    }
                }
            }
            if(mQuickAdapter!=null){
                mQuickAdapter.replaceAll(m_ListFileModels);
                mQuickAdapter.refreshSDKAdData(mAdInformationList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * setDataAdapter runs before the load so the adapter exists by the time message 100 calls
     * replaceAll on it. The first load shows the blocking dialog. Message 88 shows the guide page
     * half a second later.
     */
    @Override
    protected void initDataFragment(View rootView) {
        setDataAdapter();
        getLocalFileModels(true);
        handlerFragmentChild.sendEmptyMessageDelayed(88, 500);

        JNIMethodCall.setUmengDataAnalysis("OPEN_HOME_RECENT");
    }

    /**
     * Both arguments are stored with putSerializable; onCreate reads the int back with getInt.
     */
    public static FragmentTab0_0 newInstance(String param1, int param2) {
        FragmentTab0_0 fragment = new FragmentTab0_0();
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Banner auto-play follows the fragment's start and stop, so slides do not advance while the
     * fragment is not started.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (null != mAd_banner) {
            mAd_banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mAd_banner) {
            mAd_banner.stopAutoPlay();
        }
    }

    /**
     * Drops any pending top-ad rotation so message 555 does not touch imageViewHomeAd after the
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        handlerFragmentChild.removeMessages(555);
        super.onDestroyView();
    }

    /**
     * Finds the parent tab fragment by its tag "FragmentTab0" and asks it to show the guide. If no
     * fragment has that tag, nothing happens; exceptions are printed.
     */
    private void showGuidePage1() {
        try {
            FragmentTab0 mFragmentTab0 = (FragmentTab0) getHoldingActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab0");
            if (null != mFragmentTab0) {
                mFragmentTab0.showGuidePage1();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads after 200 ms without the loading dialog; passing false only resets the cancel flag,
     * so a result from this load is delivered.
     */
    public void refreshData() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getLocalFileModels(false);
            }
        }, 200);
    }

    /**
     * Main dispatcher: 88 shows the guide, 555 advances the top ad, 100 delivers a finished load
     * and 400 reports a failed one. Other message codes match no case and do nothing here.
     */
    public Handler handlerFragmentChild = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 88:
                    showGuidePage1();
                    break;
                case 555:
                    try {
                        if (AppSharedPreferences.getInstance().getAdSetting().getAd_setting_hometop().getStatus() == 1) {
                            // The image is swapped only while the home activity is on top, but the
                            // message is rescheduled either way, so rotation resumes without a
                            // restart when that activity returns to the top.
                            if (AppManager.checkActivityRunningTop(mContext, MainActivityHome.class)) {
                                imageViewHomeAd.setVisibility(View.VISIBLE);
                                // With three ads and intAdHomePlayPosition at 4, the index is 4 %
                                // 3 = 1. A null or empty m_AdHomeList throws here, and the catch
                                // below ends the loop.
                                m_AdHomeCurrent = m_AdHomeList.get(intAdHomePlayPosition % m_AdHomeList.size());
                                BaseActivity.defaultLoadImage2View(mContext, m_AdHomeCurrent.getAd_icon(), imageViewHomeAd);
                                intAdHomePlayPosition++;
                            }
                            // The message reschedules itself every interval seconds; an interval
                            // of 3 gives a delay of 3000 ms. The loop stops only when the status
                            // check fails, an exception is thrown, or loadAdHomeTop or
                            // onDestroyView removes message 555.
                            handlerFragmentChild.sendEmptyMessageDelayed(555, intAdHomePlayInterval * 1000);
                        } else {
                            imageViewHomeAd.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 100:
                    try {
                        hideDataLoadingProgress();
                        // A null payload becomes an empty list, so the views show the empty state
                        // instead of failing.
                        List<FileModel> listfileModels = new ArrayList<>();
                        if (null != msg.obj) {
                            listfileModels = (List<FileModel>) msg.obj;
                        }

                        // Both fields get the same list; filterFileModelsShow must run before
                        // sortFileModelsShow because it rebuilds m_ListFileModels from the full
                        // list, and the sort then orders that result and adds the ad rows.
                        m_ListFileModelsFilterAll = listfileModels;
                        m_ListFileModels = listfileModels;
                        filterFileModelsShow(strSelectFilter);
                        sortFileModelsShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A failed load only closes the dialog and stops the refresh spinner; the rows
                // already shown stay as they were.
                case 400:
                    try {
                        hideDataLoadingProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    //****************************************************************************************************************************************************************************************************
    private List<Integer> mAdSettingPositionList;
    /**
     * SDK ad objects; the adapter receives the whole list, and a placeholder row's fileSize holds
     * its index in this list.
     */
    private List<Object> mAdInformationList = new ArrayList<>();
    /**
     * API feed ads for key "9"; the fileSize of a placeholder row is an index into this list,
     * which the click handler reads back.
     */
    private List<AppAdDetail> mAd_FlowDataList;
    /**
     * Banner items; the banner's click position indexes into this list, so it must match the
     * images given to mAd_BannerDataList via setImages.
     */
    private List<AppAdDetail> mAd_BannerDataList;
    /**
     * Empty or the "all" label means no filter in filterFileModelsShow.
     */
    private String strSelectFilter = "";
    private String strSelectSort = "";
    /**
     * Sort key passed to GCFileUtils.sortFileModelList; it starts at "fileDate" to match the
     * default time label set in initView.
     */
    private String strSortValue = "fileDate";
    private boolean boolSortAsc = false;//是否升序

    /**
     * Adds a "back to top" footer to each view; the scroll listeners in initView show it only when
     * the rows do not all fit on screen.
     */
    private void addFooterView() {
        int intPadding = GCDeviceUtils.dip2Px(mContext, 10);
        textViewBackToTopList = new TextView(mContext);
        textViewBackToTopList.setPadding(intPadding, intPadding, intPadding, intPadding);
        textViewBackToTopList.setGravity(Gravity.CENTER);
        textViewBackToTopList.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopList.setTextColor(getResources().getColor(R.color.gstar_text_color_blue));
        appDataShow_ListView.addFooterView(textViewBackToTopList);
        textViewBackToTopList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDataShow_ListView.smoothScrollToPosition(0);
            }
        });

        textViewBackToTopGrid = new TextView(mContext);
        textViewBackToTopGrid.setPadding(intPadding, intPadding, intPadding, intPadding);
        textViewBackToTopGrid.setGravity(Gravity.CENTER);
        textViewBackToTopGrid.setText(getResources().getString(R.string.back_to_top));
        textViewBackToTopGrid.setTextColor(getResources().getColor(R.color.gstar_text_color_blue));
        appDataShow_GridView.addFooterView(textViewBackToTopGrid);
        textViewBackToTopGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appDataShow_GridView.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * Finds and wires every view of the tab. The whole body runs inside one try, so if a step
     * throws, the exception is printed and the steps after it are skipped.
     */
    private void initView(View rootView) {
        try {
            imageViewVipService = (ImageView) rootView.findViewById(R.id.imageViewVipService);
            imageViewVipService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    JNIMethodCall.setUmengDataAnalysis("VIP_SERVICE");
                    // Paid VIP users go straight to a customer-service chat, with a fixed contact
                    // on tablets and a configured one on phones; everyone else gets the upgrade
                    // prompt from showCustomerService.
                    if ((getHoldingActivity()).checkUserVIP_Pay()) {
                        if (GCDeviceUtils.isTabletOrPad(ApplicationStone.getInstance())) {
                            GCDeviceUtils.openQQ(mContext, "800146612");
                        } else {
                            GCDeviceUtils.openQQ_QiDian(mContext, AppSharedPreferences.getInstance().getAppParams().getProfessionalCustomerService());
                        }
                    } else {
                        showCustomerService();
                    }
                }
            });

            // The badge sits on the VIP service icon; it has to exist before
            // showCustomerServiceIcon runs, because that method sets the visibility of both.
            badgeView = new BadgeView(mContext, imageViewVipService);
            badgeView.setHeight(20);
            badgeView.setWidth(20);
            badgeView.setBadgeMargin(GCDeviceUtils.dip2px(mContext, 2.0F), GCDeviceUtils.dip2px(mContext, 2.0F));
            badgeView.setBackgroundResource(R.drawable.vip_mark_pay);
            badgeView.setBadgePosition(2);
            badgeView.show();
            showCustomerServiceIcon();

            // The add-folder and search buttons are hidden, though search still gets a click
            // handler that opens the search screen with type 11.
            imageViewFolderAdd = (ImageView) rootView.findViewById(R.id.imageViewFolderAdd);
            imageViewFolderAdd.setVisibility(View.GONE);

            imageViewFileSearch = (ImageView) rootView.findViewById(R.id.imageViewFileSearch);
            imageViewFileSearch.setVisibility(View.GONE);
            imageViewFileShowMode = (ImageView) rootView.findViewById(R.id.imageViewFileShowMode);
            imageViewFileSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent mIntent = new Intent(mContext, FileSearchActivity.class);
                    mIntent.putExtra("File_search_type", 11);
                    startActivity(mIntent);
                }
            });
            imageViewFileShowMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Each tap flips the mode and rebuilds the adapter for the other view;
                    // switching to grid also sends an analytics event.
                    isGridView = !isGridView;
                    if (isGridView) {
                        JNIMethodCall.setUmengDataAnalysis("OPEN_THUMBNAIL");
                    }
                    setDataAdapter();
                }
            });


            textViewFileFilter = (TextView) rootView.findViewById(R.id.textViewFileFilter);
            textViewFileFilter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileFilterData(mContext), strSelectFilter);
                }
            });

            textViewFileSort = (TextView) rootView.findViewById(R.id.textViewFileSort);
            textViewFileSort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupWindowFilterAndSort(v, AppConstants.getFileSortData(mContext), strSelectSort);
                }
            });
            // The default sort label is the time entry, matching the initial strSortValue of
            // "fileDate".
            strSelectSort = mContext.getString(R.string.sort_time);

            textViewFileSort.setText(strSelectSort);
            // Filter and sort controls are hidden, so in this state the popup and its sort
            // toggling cannot be reached from these labels.
            textViewFileFilter.setVisibility(View.GONE);
            textViewFileSort.setVisibility(View.GONE);

            viewSpaceFreeShow = (LinearLayout) rootView.findViewById(R.id.viewSpaceFreeShow);

            NoDataTipsWidget emptyView = (NoDataTipsWidget) rootView.findViewById(R.id.nodata_tipsview);
            emptyView.setText(mContext.getString(R.string.nodata_recent));
            emptyView.setImage(R.drawable.nodata_default);
            // Both views share one empty-state widget, so it shows for whichever view is live when
            // that view has no rows.
            appDataShow_ListView = (ListView) rootView.findViewById(R.id.appDataShow_ListView);
            appDataShow_ListView.setEmptyView(emptyView);// 设置显示项的View
            appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
            appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
            appDataShow_GridView = (GridViewWithHeaderAndFooter) rootView.findViewById(R.id.appDataShow_GridView);
            appDataShow_GridView.setEmptyView(emptyView);// 设置显示项的View
            appDataShow_GridView.setOnItemClickListener(OnItemClickListener);
            appDataShow_GridView.setOnItemLongClickListener(OnItemLongClickListene);

            // The footers can only be added after both views have been found.
            addFooterView();
            //****************************************************************************************************************************************************************************************************
            swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(rootView, R.id.swipeRefreshLayoutList);
            // Pull-to-refresh starts disabled and is turned on by the scroll listener only while
            // the first row is at the top, so dragging down inside the list scrolls instead of
            // refreshing.
            swipeRefreshLayoutList.setEnabled(false);
            swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutList.setRefreshing(true);
                    getLocalFileModels(true);
                }
            });
            appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // firstVisibleItem == 0 is the only state in which a downward drag should
                    // start a refresh.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutList.setEnabled(true);
                    } else {
                        swipeRefreshLayoutList.setEnabled(false);
                    }
                    // totalItemCount includes the footer, so with 20 rows and 8 visible the button
                    // shows; when everything fits, visible equals total and it hides.
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopList.setVisibility(View.VISIBLE);
                    } else {
                        textViewBackToTopList.setVisibility(View.GONE);
                    }
                }
            });
            //****************************************************************************************************************************************************************************************************
            swipeRefreshLayoutGrid = GCViewUtils.findSwipeRefreshLayoutById(rootView, R.id.swipeRefreshLayoutGrid);
            // Same wiring as the list path, for the grid view and its own refresh layout and
            // footer.
            swipeRefreshLayoutGrid.setEnabled(false);
            swipeRefreshLayoutGrid.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshLayoutGrid.setRefreshing(true);
                    getLocalFileModels(true);
                }
            });
            appDataShow_GridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayoutGrid.setEnabled(true);
                    } else {
                        swipeRefreshLayoutGrid.setEnabled(false);
                    }
                    if (visibleItemCount < totalItemCount) {
                        textViewBackToTopGrid.setVisibility(View.VISIBLE);
                    } else {
                        textViewBackToTopGrid.setVisibility(View.GONE);
                    }
                }
            });
            //****************************************************************************************************************************************************************************************************
            m_FragmentTab0Title = (FragmentTab0) getActivity().getSupportFragmentManager().findFragmentByTag("FragmentTab0");
            // The touch listener goes on the containers and on the empty-state image too, so the
            // title-bar gesture still works when there are no rows.
            swipeRefreshLayoutList.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_ListView.setOnTouchListener(OnViewTouchUp_Down);
            swipeRefreshLayoutGrid.setOnTouchListener(OnViewTouchUp_Down);
            appDataShow_GridView.setOnTouchListener(OnViewTouchUp_Down);
            emptyView.findViewById(R.id.tipImage).setOnTouchListener(OnViewTouchUp_Down);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Screen-space Y positions of the current drag; startPointY goes back to 0 when a gesture
     * ends.
     */
    private float startPointY, lastPointY;
    /**
     * A vertical drag of more than 100 px in raw screen coordinates shows the title bar when
     * moving down and hides it when moving up; for example, down at 500 and a move to 620 gives
     * 120, so the bar shows. The check repeats on every move event past the threshold. It returns
     * false, so the views still scroll and click normally.
     */
    private View.OnTouchListener OnViewTouchUp_Down = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startPointY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    lastPointY = event.getRawY();
                    if (lastPointY - startPointY > 100) {
                        if (null != m_FragmentTab0Title) {
                            m_FragmentTab0Title.showTitleBar();
                        }
                    } else if (startPointY - lastPointY > 100) {
                        if (null != m_FragmentTab0Title) {
                            m_FragmentTab0Title.hideTitleBar();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startPointY = 0.0f;
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Always returns true, consuming the long press so no normal click follows. Positions at or
     * past the list size (such as the footer row), ad rows and files missing from disk end the
     * handler before any menu appears.
     */
    private AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View arg1, int position, long id) {
            try {
                // The footer row has a position equal to the list size, for example 5 with five
                // files, so this bound check filters it out.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return true;
                }

                if (mQuickAdapter.isAdDataShow(m_ListFileModels.get(position))) {
                    return true;
                }
                if (!GCFileUtils.isFileExist(m_ListFileModels.get(position).getFilePath())) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                    return true;
                }
                showDialogOperatioMenus(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
    };

    /**
     * Ad rows open the matching ad and record the click; file rows log analytics by view mode and
     * open the file through its source, or show a toast when the file is gone.
     */
    private AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }

                if (mQuickAdapter.isAdDataShow(m_ListFileModels.get(position))) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_CLICK_CHAODING");
                    // The placeholder's fileSize carries the index into mAd_FlowDataList that
                    // sortFileModelsShow stored when it created the row.
                    int intPosition = (int) m_ListFileModels.get(position).getFileSize();
                    if (null != mAd_FlowDataList && mAd_FlowDataList.size() > intPosition) {
                        // The click report is sent once per ad; the stored status at that index
                        // stops it from being sent again on later clicks.
                        if (!mAd_FlowDataList.get(intPosition).isStatusClick()) {
                            sendAdClickRequest(mAd_FlowDataList.get(intPosition));
                            AppSharedPreferences.getInstance().setAdData_HomeFlowStatusShow(true, intPosition);
                        }
                        GCFileUtils.gotoAdDetailNew(getHoldingActivity(), mAd_FlowDataList.get(intPosition));
                    }
                    return;
                }
                if (isGridView) {
                    JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "NEAREST_THUMBNAIL");
                } else {
                    JNIMethodCall.setUmengDataAnalysisParams("SUBTOTAL_OPEN_INSIDE_DRAWING", "OPEN_INSIDE_FROM", "NEAREST_LIST");
                }

                String strFilePath = m_ListFileModels.get(position).getFilePath();
                String strFileFrom = m_ListFileModels.get(position).getFileFrom();

                if ("Sample.dwg".equalsIgnoreCase(m_ListFileModels.get(position).getFileName())) {
                    JNIMethodCall.setUmengDataAnalysis("CALL_HOME_SAMPLE_DRAWING");
                }

                if (GCFileUtils.isFileExist(strFilePath)) {
                    GCFileUtils.openFileByApp(mContext, strFileFrom, strFilePath, false);
                } else {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The dialog is created once and reused. Its cancel button closes it and sets
     * boolCancelLoading, which makes the worker drop its result.
     */
    private void showDataLoadingProgress() {
        try {
            if (null == getHoldingActivity()) {
                return;
            }
            // The flag is reset before each show, so a cancel during an earlier load cannot
            // suppress this one.
            boolCancelLoading = false;
            if (null == mCustomDialogLoading) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(getHoldingActivity())
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideDataLoadingProgress();
                        boolCancelLoading = true;
                    }
                });
            }
            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also stops the swipe spinner, but only for the layout of the current mode, since only that
     * one can have been refreshing.
     */
    private void hideDataLoadingProgress() {
        try {
            if (null != mCustomDialogLoading) {
                mCustomDialogLoading.dismiss();
            }
            if (isGridView) {
                if (null != swipeRefreshLayoutGrid) swipeRefreshLayoutGrid.setRefreshing(false);
            } else {
                if (null != swipeRefreshLayoutList) swipeRefreshLayoutList.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the banner, then the top ad image. A click on that image opens the current entry's
     * target and reports the click to the entry's count URL.
     */
    private void initAdHome(View rootView) {
        initBanner(rootView);
        imageViewHomeAd = (ImageView) rootView.findViewById(R.id.imageViewHomeAd);
        imageViewHomeAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JNIMethodCall.setUmengDataAnalysis("AD_HOME_TOP");
                if (null != m_AdHomeCurrent && !TextUtils.isEmpty(m_AdHomeCurrent.getTarget_url())) {
                    try {
                        String strTargetUrl = m_AdHomeCurrent.getTarget_url();
                        final String strAdCountUrl = m_AdHomeCurrent.getAd_url();
                        int intOpenType = m_AdHomeCurrent.getOpen_type();
                        // When tagging is on and the target starts with "http", a device id (MD5
                        // of the app's own UUID) is appended as a query parameter: after "?" when
                        // there is none, straight after a trailing "?", or after "&" when a query
                        // already exists.
                        if (m_AdHomeCurrent.getIsTagAdd() == 1) {
                            String strUUID = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
                            if (strTargetUrl.startsWith("http")) {
                                if (!strTargetUrl.contains("?")) {
                                    strTargetUrl = strTargetUrl + "?" + "device_id" + "=" + strUUID;
                                } else {
                                    if (strTargetUrl.endsWith("?")) {
                                        strTargetUrl = strTargetUrl + "device_id" + "=" + strUUID;
                                    } else {
                                        strTargetUrl = strTargetUrl + "&" + "device_id" + "=" + strUUID;
                                    }
                                }
                            }
                        }

                        // A deep link is tried first. Only if it is not handled does open_type 1
                        // open the in-app web view; any other value opens the system browser and
                        // records that the app went to the background for an ad.
                        if (!GCFileUtils.openActivityByDeepLink(getHoldingActivity(), strTargetUrl)) {
                            if (intOpenType == 1) {
                                Intent intent = new Intent(mContext, WebViewActivity.class);
                                intent.putExtra("title", "");
                                intent.putExtra("url", strTargetUrl);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            } else {
                                GCDeviceUtils.gotoSystemWebView(mContext, strTargetUrl);
                                AppSharedPreferences.getInstance().setAppBackgroundFromAD(true);
                            }
                        }
                        // Sent after every click that reaches this point, whichever way the target
                        // was opened; the response is only logged.
                        BaseAPI.getAdCount(mContext, strAdCountUrl, new xUtilsCallBackCommon<String>() {
                            public void onSuccess(String result) {
                                GCLogUtils.d("getAdCount", "getAdCount:" + strAdCountUrl + ":" + result);
                            }

                            public void onError(Throwable ex, boolean isOnCallback) {
                                GCLogUtils.e("getAdCount", "getAdCount:" + strAdCountUrl + ":" + ex.getMessage());
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        loadAdHomeTop();
    }

    /**
     * Can be called many times (at start and on two event codes), so it first removes any pending
     * 555 message; otherwise each call would start a second rotation loop.
     */
    private void loadAdHomeTop() {
        handlerFragmentChild.removeMessages(555);
        if (AppSharedPreferences.getInstance().getAdSetting().getAd_setting_hometop().getStatus() == 1) {
            // Interval and ad list are read fresh from the stored settings on every call, so a
            // settings change is picked up on the next event.
            intAdHomePlayInterval = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_hometop().getInterval();
            m_AdHomeList = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_hometop().getAds();
            if (null != m_AdHomeList && m_AdHomeList.size() > 0) {
                imageViewHomeAd.setVisibility(View.VISIBLE);
                intAdHomePlayPosition = 0;
                handlerFragmentChild.sendEmptyMessageDelayed(555, 0);//第一次启动立即执行
            } else {
                imageViewHomeAd.setVisibility(View.GONE);
            }
        } else {
            imageViewHomeAd.setVisibility(View.GONE);
        }

        // The spacer is the inverse of the top ad, so the layout keeps its height whichever of the
        // two is visible.
        if (imageViewHomeAd.getVisibility() == View.VISIBLE) {
            viewSpaceFreeShow.setVisibility(View.GONE);
        } else {
            viewSpaceFreeShow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The close button asks the adapter to show its close-ad dialog for key "1". Clicks resolve
     * the banner position against mAd_BannerDataList.
     */
    private void initBanner(View rootView) {
        viewBannerAD = rootView.findViewById(R.id.viewBannerAD);
        textViewBannerAD_Cancel = (TextView) rootView.findViewById(R.id.textViewBannerAD_Cancel);
        textViewBannerAD_Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mQuickAdapter.showDialogCloseAd("1");
            }
        });
        mAd_banner = (Banner) rootView.findViewById(R.id.bannerAD);
        mAd_banner.setImageLoader(new GlideImageLoader());
        mAd_banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Analytics names the click by whether key "1" is currently served from the app's
                // own ads.
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("1")) {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_INTERNAL");
                } else {
                    JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_CLICK_CHAODING");
                }
                if (null != mAd_BannerDataList && mAd_BannerDataList.size() > position) {
                    AppAdDetail mAdDetail = mAd_BannerDataList.get(position);
                    // The URL is saved before the device id is appended and is put back
                    // afterwards, so later clicks do not stack a second device_id onto the stored
                    // item.
                    final String strOriginalUrl = mAdDetail.getAl();
                    if (!mAdDetail.isStatusClick()) {
                        sendAdClickRequest(mAdDetail);
                        AppSharedPreferences.getInstance().setAdData_HomeBannerStatusShow(true, position);
                    }
                    if (AppSharedPreferences.getInstance().checkAdTypeIsAds("1")) {
                        if (mAdDetail.getIsTagAdd() == 1) {
                            String url = mAdDetail.getAl();
                            String strUUID = GCStringUtils.getMD5String(GCDeviceUtils.getUUID_Self(mContext));
                            if (url.startsWith("http")) {
                                if (!url.contains("?")) {
                                    url = url + "?" + "device_id" + "=" + strUUID;
                                } else {
                                    if (url.endsWith("?")) {
                                        url = url + "device_id" + "=" + strUUID;
                                    } else {
                                        url = url + "&" + "device_id" + "=" + strUUID;
                                    }
                                }
                            }
                            mAdDetail.setAl(url);
                        }
                    }

                    // open_type 2 tries a deep link and falls back to the system browser; every
                    // other type goes through the ad-detail helper.
                    if (mAdDetail.getOpen_type() == 2) {
                        if (!GCFileUtils.openActivityByDeepLink(getHoldingActivity(), mAdDetail.getAl())) {
                            GCDeviceUtils.gotoSystemWebView(mContext, mAdDetail.getAl());
                        }
                    } else {
                        GCFileUtils.gotoAdDetailNew(getHoldingActivity(), mAdDetail);
                    }
                    mAdDetail.setAl(strOriginalUrl);
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = viewBannerAD.getLayoutParams();
        // Height keeps a 640:160 ratio to the shorter screen side; a 1080 px side gives 1080 / 640
        // * 160 = 270 px.
        layoutParams.height = (int) (GCDeviceUtils.getScreenSizeMin(mContext) * 1.0 / 640.0 * 160.0);
        viewBannerAD.setLayoutParams(layoutParams);
        // Hidden until a loader finds ads to show.
        viewBannerAD.setVisibility(View.GONE);
    }

    /**
     * Image loader for the banner: it turns each item into a string with toString and loads that
     * into the view, using the default banner drawable both as placeholder and on error.
     */
    public class GlideImageLoader extends ImageLoader {
        private static final long serialVersionUID = 1L;

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            BaseActivity.defaultLoadImage2View(context, path.toString(), imageView, R.drawable.ad_default_banner, R.drawable.ad_default_banner);
        }
    }

    /**
     * Allows at most one fallback between banner sources. Each fallback clears it before calling
     * the other loader, so the chain ends after one switch, and a source that comes up empty after
     * that hides the banner.
     */
    private boolean isAdTurn;

    /**
     * Called from the login event in onReceiveEvent. isAdTurn is read from settings first. Key "1"
     * configured for the app's own ads loads those first; otherwise the SDK/API path runs first.
     * With no settings, the banner hides.
     */
    private void loadBannerData() {
        try {
            AppSetting_Ad mAdSetting = AppSharedPreferences.getInstance().getAdSetting();
            if (null != mAdSetting) {
                isAdTurn = mAdSetting.getAd_setting_homeBanner().isIs_turn();
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("1")) {
                    loadBannerAds(mAdSetting);
                } else {
                    loadSDKAPIBannerAd(mAdSetting);
                }
            } else {
                viewBannerAD.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The show-tracking URLs sit under key "0" of the es map as a JSON array; they are parsed into
     * strings and handed to the statistics task. A missing map or key sends nothing.
     */
    private void sendAdShowRequest(AppAdDetail mAdDetail) {
        try {
            if (null == mAdDetail || null == mAdDetail.getEs() || !mAdDetail.getEs().containsKey("0")) {
                return;
            }

            List<String> listAdStatic = JSON.parseArray(mAdDetail.getEs().get("0").toString(), String.class);
            BaseActivity.startTaskAppAdStatistics(listAdStatic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the macros in each click-tracking URL and hands the list to the statistics task. The
     * list from getEc is rewritten in place with set, so the stored item keeps the substituted
     * strings.
     */
    private void sendAdClickRequest(AppAdDetail mAdDetail) {
        try {
            if (null == mAdDetail || null == mAdDetail.getEc() || mAdDetail.getEc().size() < 1) {
                return;
            }

            List<String> listAdStatic = mAdDetail.getEc();
            if (null != listAdStatic && listAdStatic.size() > 0) {
                int count = listAdStatic.size();
                // No touch positions reach this method, so all four coordinates are -999 for every
                // report.
                float down_x = -999.0f;//按下的屏幕绝对坐标x值
                float down_y = -999.0f;//按下的屏幕绝对坐标y值
                float up_x = -999.0f;//抬起的屏幕绝对坐标x值
                float up_y = -999.0f;//抬起的屏幕绝对坐标y值
                for (int i = 0; i < count; i++) {
                    String source = listAdStatic.get(i);
                    // The absolute macro becomes a JSON object with the four raw coordinates.
                    if (source.contains("{ABSOLUTE_COORD}")) {
                        String strAbsoluteCoord = "";
                        JSONObject mJSONObject = new JSONObject();
                        mJSONObject.put("down_x", down_x);
                        mJSONObject.put("down_y", down_y);
                        mJSONObject.put("up_x", up_x);
                        mJSONObject.put("up_y", up_y);
                        strAbsoluteCoord = mJSONObject.toJSONString();

                        source = source.replace("{ABSOLUTE_COORD}", strAbsoluteCoord);
                    }
                    if (source.contains("{RELATIVE_COORD}")) {
                        String strRelativeCoord = "";

                        JSONObject mJSONObject = new JSONObject();
                        // Each relative value is x / -999 * 1000; with x = -999 this gives 1000
                        // for all four fields.
                        float rel_down_x = down_x / -999.0f * 1000.0f;
                        float rel_down_y = down_y / -999.0f * 1000.0f;
                        float rel_up_x = up_x / -999.0f * 1000.0f;
                        float rel_up_y = up_y / -999.0f * 1000.0f;

                        mJSONObject.put("down_x", rel_down_x);
                        mJSONObject.put("down_y", rel_down_y);
                        mJSONObject.put("up_x", rel_up_x);
                        mJSONObject.put("up_y", rel_up_y);
                        strRelativeCoord = mJSONObject.toJSONString();
                        source = source.replace("{RELATIVE_COORD}", strRelativeCoord);
                    }
                    // The {UUID} macro takes the device identifier from GCDeviceUtils.getIMEI_AD,
                    // and $TS takes the current local timestamp from GCDateUtils.
                    if (source.contains("{UUID}")) {
                        source = source.replace("{UUID}", GCDeviceUtils.getIMEI_AD(mContext));
                    }
                    if (source.contains("$TS")) {
                        source = source.replace("$TS", GCDateUtils.getLocalDateStamp());
                    }
                    // Writing the result back with set keeps the list size and order, so each
                    // tracking URL stays at its index.
                    listAdStatic.set(i, source);
                }

                BaseActivity.startTaskAppAdStatistics(listAdStatic);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new popup is built for each tap. The callback tells filter from sort by the id of the
     * anchor view, so it only works when anchored on those two labels.
     */
    private void showPopupWindowFilterAndSort(View view, List<String> listData, String selectValue) {
        mPopupWindowsFileFilter = new PopupWindowsFileFilter(mContext, view, listData, selectValue);
        mPopupWindowsFileFilter.setPopupSelect(new PopupWindowsFileFilter.PopupSelectInterface() {
            @Override
            public void onPopupSelectItem(View view, String strSelectItem) {
                // A filter choice reapplies the filter without sorting again, so filtered rows
                // keep the order of the full list and no ad rows are added.
                if (view.getId() == R.id.textViewFileFilter) {
                    strSelectFilter = strSelectItem;
                    textViewFileFilter.setText(strSelectItem);

                    filterFileModelsShow(strSelectItem);
                } else if (view.getId() == R.id.textViewFileSort) {
                    strSelectSort = strSelectItem;
                    textViewFileSort.setText(strSelectItem);

                    // Every sort choice flips the direction, even when switching to a different
                    // key. Starting from descending, choosing time gives ascending, choosing time
                    // again gives descending, and choosing name next gives ascending.
                    if (strSelectItem.equalsIgnoreCase(mContext.getString(R.string.sort_time))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileDate";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TIME");
                    } else if (strSelectItem.equalsIgnoreCase(mContext.getString(R.string.sort_name))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileName";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_NAME");
                    } else if (strSelectItem.equalsIgnoreCase(mContext.getString(R.string.sort_size))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileSize";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_SIZE");
                    } else if (strSelectItem.equalsIgnoreCase(mContext.getString(R.string.sort_type))) {
                        boolSortAsc = !boolSortAsc;
                        strSortValue = "fileType";
                        sortFileModelsShow();
                        JNIMethodCall.setUmengDataAnalysis("CALL_SORT_TYPE");
                    }

                    // The left icon shows the new direction; the right arrow stays the same.
                    if (boolSortAsc) {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_asc, 0, R.drawable.filter_arrows_down, 0);
                    } else {
                        textViewFileSort.setCompoundDrawablesWithIntrinsicBounds(R.drawable.file_sort_des, 0, R.drawable.filter_arrows_down, 0);
                    }
                }
            }
        });

        mPopupWindowsFileFilter.show();
    }

    /**
     * Keeps only files, not folders, whose type matches the label, ignoring case. The replaceAll
     * at the end runs even when the list comes out empty.
     */
    private void filterFileModelsShow(String strFilter) {
        try {
            if (!TextUtils.isEmpty(strFilter) && !strFilter.equalsIgnoreCase(mContext.getString(R.string.filter_all))) {
                List<FileModel> listFile = new ArrayList<>();
                for (FileModel model : m_ListFileModelsFilterAll) {
                    if (model.isFile() && model.getFileType().equalsIgnoreCase(strFilter)) {
                        listFile.add(model);
                    }
                }
                m_ListFileModels = listFile;
            } else {
                // No copy is made: the displayed list becomes the full list itself.
                m_ListFileModels = m_ListFileModelsFilterAll;
            }
            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<>();
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts the displayed rows, then, if feed key "9" is enabled, inserts ad rows at the 1-based
     * positions from settings, in list mode only. With positions [3, 6] and five files, the first
     * ad goes to index 2 (six rows), and 6 is then within size + 1, so the second goes to index 5.
     */
    private void sortFileModelsShow() {
        try {
            if (null == m_ListFileModels) {
                m_ListFileModels = new ArrayList<>();
            }
            // Sorting happens before the inserts, so the ad rows land at their configured
            // positions in the sorted order.
            GCFileUtils.sortFileModelList(m_ListFileModels, strSortValue, boolSortAsc);
            if (AppSharedPreferences.getInstance().checkAdDataShow("9") && m_ListFileModels.size() > 0) {
                mAdSettingPositionList = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow().getPositions();
                if (null == mAdSettingPositionList) {
                    mAdSettingPositionList = new ArrayList<>();
                }
                int intAdSettingPositionCount = mAdSettingPositionList.size();
                // The SDK branch builds placeholders from mAdInformationList; the other branch
                // uses the stored API ads for key "9" and sends their show reports.
                if (AppSharedPreferences.getInstance().checkAdDataSDK("9")) {
                    if (null != mAdInformationList && mAdInformationList.size() > 0 && !isGridView) {
                        int i = 0;
                        for (Object aMNativeAd : mAdInformationList) {
                            if (mAdSettingPositionList.size() > i) {
                                int intPosition = mAdSettingPositionList.get(i);
                                // A position of 0 or below, or past size + 1, is skipped; size + 1
                                // itself appends the ad at the end.
                                if (intAdSettingPositionCount > i && intPosition > 0 && intPosition <= (m_ListFileModels.size() + 1)) {
                                    FileModel model = new FileModel();
                                    // The placeholder's fileSize holds the ad's index in its
                                    // source list, which the adapter and click handler use to find
                                    // the real ad.
                                    model.setFileSize(i);
                                    if (intPosition <= m_ListFileModels.size()) {
                                        m_ListFileModels.add(intPosition - 1, model);
                                    } else if (intPosition == m_ListFileModels.size() + 1) {
                                        m_ListFileModels.add(model);
                                    }
                                }
                                i++;
                            }
                        }
                    }
                    // The adapter gets the SDK ad list whenever the SDK branch runs, including in
                    // grid mode, where no placeholder rows are added.
                    mQuickAdapter.refreshSDKAdData(mAdInformationList);

                } else {
                    AppAdOther mAdOther = AppSharedPreferences.getInstance().getAdData("9");
                    if (null != mAdOther && null != mAdOther.getAd()) {
                        mAd_FlowDataList = mAdOther.getAd();
                    } else {
                        mAd_FlowDataList = new ArrayList<>();
                    }
                    if (null != mAd_FlowDataList && mAd_FlowDataList.size() > 0 && !isGridView) {
                        int i = 0;
                        for (AppAdDetail mAdDetail : mAd_FlowDataList) {
                            // Show reports go out once per ad and the status is stored by index,
                            // so this reports each ad once even though sorting happens on every
                            // load.
                            if (!mAdDetail.isStatusShow()) {
                                sendAdShowRequest(mAdDetail);
                                AppSharedPreferences.getInstance().setAdData_HomeFlowStatusShow(false, i);
                            }

                            // Ads beyond the number of configured positions still get their show
                            // report but no row.
                            if (intAdSettingPositionCount > i) {
                                int intPosition = mAdSettingPositionList.get(i);
                                if (intPosition > 0 && intPosition <= (m_ListFileModels.size() + 1)) {
                                    FileModel model = new FileModel();
                                    model.setFileId("AD");
                                    model.setFileSize(i);
                                    if (intPosition <= m_ListFileModels.size()) {
                                        m_ListFileModels.add(intPosition - 1, model);
                                    } else if (intPosition == m_ListFileModels.size() + 1) {
                                        m_ListFileModels.add(model);
                                    }
                                }
                            }
                            i++;
                        }
                    }
                    mQuickAdapter.refreshAPIAdData(mAd_FlowDataList);
                }
            }
            // Runs whether or not ads were enabled, so a plain sort still reaches the adapter.
            mQuickAdapter.replaceAll(m_ListFileModels);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * volatile because the main thread writes it and the worker thread reads it after a load.
     */
    private volatile boolean boolCancelLoading = false;

    /**
     * With isLoading true the dialog is shown, and that resets the cancel flag; with false only
     * the flag is reset. No result is posted after the holding activity is gone, since the method
     * returns at once in that case.
     */
    private void getLocalFileModels(boolean isLoading) {
        if (null == getHoldingActivity()) {
            return;
        }

        if (isLoading) {
            showDataLoadingProgress();
        } else {
            boolCancelLoading = false;
        }

        // Reading the recent files and loading thumbnails happen off the main thread; the result
        // comes back only as message 100 or 400.
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FileModel> listfileModels = ApplicationStone.getInstance().getRecentOpenFileModels();

                    // Thumbnails are loaded into the models before posting, so the adapter has
                    // them on its first bind.
                    getHoldingActivity().loadLocalThumbnailPic(listfileModels);

                    // If the loading dialog was cancelled, the result is dropped. The flag is
                    // reset whenever a new load starts.
                    if (!boolCancelLoading) {
                        Message msg = handlerFragmentChild.obtainMessage();
                        msg.what = 100;
                        msg.obj = listfileModels;
                        handlerFragmentChild.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception on the worker, including a null holding activity, is reported
                    // as 400 so the dialog and spinner still close.
                    Message msg = handlerFragmentChild.obtainMessage();
                    msg.what = 400;
                    handlerFragmentChild.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Builds a new adapter for the chosen view each time. The grid path removes ad rows because
     * they belong only in list mode; the list path calls sortFileModelsShow to insert them again.
     * The grid path iterates m_ListFileModels directly, so it depends on an earlier list-path call
     * having replaced a null list with an empty one.
     */
    private void setDataAdapter() {
        if (isGridView) {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_list);

            swipeRefreshLayoutList.setVisibility(View.GONE);
            mQuickAdapter = new RecentFileAdapter(mContext, R.layout.public_item_grid_recent, m_ListFileModels, isGridView);
            appDataShow_GridView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutGrid.setVisibility(View.VISIBLE);

            // Iterator.remove allows removing rows during the walk without a
            // ConcurrentModificationException.
            Iterator<FileModel> iterator = m_ListFileModels.iterator();
            while (iterator.hasNext()) {
                FileModel fa = iterator.next();
                if (mQuickAdapter.isAdDataShow(fa)) {
                    iterator.remove();
                }
            }
            mQuickAdapter.replaceAll(m_ListFileModels);
        } else {
            imageViewFileShowMode.setImageResource(R.drawable.selector_item_showmode_grid);
            swipeRefreshLayoutGrid.setVisibility(View.GONE);
            mQuickAdapter = new RecentFileAdapter(mContext, R.layout.public_item_list_recent, m_ListFileModels, isGridView);
            appDataShow_ListView.setAdapter(mQuickAdapter);
            swipeRefreshLayoutList.setVisibility(View.VISIBLE);
            // Sorting again here also puts ad rows back after a switch from grid mode.
            sortFileModelsShow();
        }
    }

    /**
     * Resource ids of the menu entries currently shown; kept in a field because the click callback
     * maps the tapped index to an id through it.
     */
    private int[] intOperationMenus;

    /**
     * Picks one of eight menu sets from three facts: whether the file is a favorite, whether its
     * source is "local" or "other", and whether its name ends in .ZIP or .RAR. For example, a
     * favorite local archive.zip gets MENUS_TAB0_RECENT3_RAR.
     */
    private void showDialogOperatioMenus(final int position) {
        if (null == m_ListFileModels || m_ListFileModels.size() <= position) {
            return;
        }

        if (ApplicationStone.getInstance().checkFavoriteFile(m_ListFileModels.get(position).getFilePath())) {
            if ("local".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())
                    || "other".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())) {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT3;
                if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT3_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT1;
                if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT1_RAR;
                }
            }
        } else {
            if ("local".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())
                    || "other".equalsIgnoreCase(m_ListFileModels.get(position).getFileFrom())) {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT4;
                if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT4_RAR;
                }
            } else {
                intOperationMenus = AppConstants.MENUS_TAB0_RECENT2;
                if (m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".ZIP") || m_ListFileModels.get(position).getFileName().toUpperCase().endsWith(".RAR")) {
                    intOperationMenus = AppConstants.MENUS_TAB0_RECENT2_RAR;
                }
            }
        }
        // A new dialog is built on every long press and keeps the row position captured when the
        // menu opened.
        mCustomDialogOperationMenus = new CustomDialogOperationMenus(mContext, intOperationMenus);
        mCustomDialogOperationMenus.setOperationInterface(new CustomDialogOperationMenus.OperationInterface() {
            @Override
            public void onItemMenuClick(AdapterView<?> parent, View view, int which, long id) {
                // Cases switch on the resource id of the tapped entry, not on its index, so the
                // same case works in every menu set.
                switch (intOperationMenus[which]) {
                    case R.string.detail://属性
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_DETAIL");
                        mQuickAdapter.detailFile(m_ListFileModels.get(position));
                        break;
                    case R.string.share://分享
                        shareFile(m_ListFileModels.get(position));
                        break;
                    case R.string.upload://上传文件
                        uploadFile(m_ListFileModels.get(position));
                        break;
                    case R.string.favorite://收藏
                    case R.string.unfavorite://取消收藏
                        favoriteFile(m_ListFileModels.get(position));
                        break;
                    case R.string.clear://清除
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CLEAR");
                        deleteFile(position);
                        break;
                    case R.string.cancel:
                        JNIMethodCall.setUmengDataAnalysis("CALL_LONGPRESS_CANCEL");
                        mCustomDialogOperationMenus.dismiss();
                        break;
                    case R.string.file_unpack://解压文件
                        GCFileUtils.openFileByApp_RAR_ZIP(mContext, m_ListFileModels.get(position).getFileFrom(), m_ListFileModels.get(position).getFilePath(), true);
                        break;
                }
                // Every choice closes the menu, including ones that already did so.
                mCustomDialogOperationMenus.dismiss();
            }
        });
        mCustomDialogOperationMenus.show();
    }

    /**
     * Hands the single path to the upload screen as a one-element string array under
     * "filePathArray".
     */
    private void uploadFile(FileModel fileModel) {
        List<String> list = new ArrayList<>();
        list.add(fileModel.getFilePath());
        Intent mIntent = new Intent(mContext, FileUploadActivity.class);
        mIntent.putExtra("fileOperateType", "upload");
        mIntent.putExtra("filePathArray", list.toArray(new String[list.size()]));
        startActivity(mIntent);
    }

    /**
     * Files that are not from a cloud source and have CAD note info go to the activity's own share
     * dialog; everything else, including files with an empty source, goes to the system share
     * sheet.
     */
    private void shareFile(FileModel fileModel) {
        if (null != fileModel) {
            if (!TextUtils.isEmpty(fileModel.getFileFrom()) && !fileModel.getFileFrom().startsWith("cloud")
                    && CADNoteInfoUtils.checkCADNoteInfoExists(fileModel.getFilePath())) {
                getHoldingActivity().showShareDialog(fileModel);
            } else {
                String strTitle = mContext.getResources().getString(R.string.share_dwg);
                GCShareUtils mGCShareUtils = new GCShareUtils(mContext);
                mGCShareUtils.shareToSystem(getHoldingActivity(), fileModel.getFilePath(), strTitle);
            }
        }
    }

    /**
     * Toggles favorite state by path, storing the file's source when adding.
     */
    private void favoriteFile(FileModel fileModel) {
        if (ApplicationStone.getInstance().checkFavoriteFile(fileModel.getFilePath())) {
            ApplicationStone.getInstance().removeFavoriteFile(fileModel.getFilePath());
        } else {
            ApplicationStone.getInstance().setFavoriteFile(fileModel.getFilePath(), fileModel.getFileFrom());
        }
    }

    /**
     * Asks for confirmation, then removes the entry from the stored recent files, the displayed
     * list and the adapter, and reloads without the dialog so the lists match storage again.
     */
    private void deleteFile(final int position) {
        try {
            new CustomDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.clear))
                    .setPositiveButton(getResources().getString(R.string.ok), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            // Reads the row at the position captured when the menu opened, so the
                            // list must not have changed between opening the menu and confirming.
                            ApplicationStone.getInstance().removeRecentOpenFiles(m_ListFileModels.get(position).getFilePath());
                            m_ListFileModels.remove(position);
                            if (null != mQuickAdapter) {
                                // When the adapter still holds one more row than the list, that
                                // row is removed from it directly; otherwise the adapter only
                                // needs a redraw.
                                if (mQuickAdapter.getCount() > m_ListFileModels.size()) {
                                    mQuickAdapter.remove(position);
                                } else {
                                    mQuickAdapter.notifyDataSetChanged();
                                }
                            }
                            // The reload also runs the filter, sort and ad insertion again for the
                            // rows that remain.
                            getLocalFileModels(false);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                        public void onClick(android.content.DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //****************************************************************************************************************************************************************************************************
    private boolean isLoadFirst = true;

    /**
     * Requests fresh ad lists for keys "1" and "9" on every resume. The first resume skips the
     * reload because initDataFragment has already started one.
     */
    @Override
    public void onResume() {
        super.onResume();
        getHoldingActivity().startTaskAppAdList("1");
        getHoldingActivity().startTaskAppAdList("9");
        if (!isLoadFirst) {
            getLocalFileModels(false);
        } else {
            isLoadFirst = false;
        }
    }
    //****************************************************************************************************************************************************************************************************

    @Override
    protected void onReceiveEvent(EventBusData eventbus) {
        // 1118719 reloads the top ad; 273, 546 and 1118481 reload the list without the dialog;
        // 2237183 reloads the banner and, for data "0", the list too; 2236962 queues message 99
        // and reports a screen change; 2236975 refreshes the VIP icon and the top ad.
        switch (eventbus.getCode()) {
            case 1118719://首页
                loadAdHomeTop();
                break;
            case 273:
            case 546:
            case 1118481://文件更新刷新数据
                getLocalFileModels(false);
                break;
            case 2237183://登录完成之后更新数据
                // Calling toString on the event data throws when it is null, and nothing catches
                // that here.
                if ("1".equalsIgnoreCase(eventbus.getData().toString())) {
                    loadBannerData();
                } else if ("0".equalsIgnoreCase(eventbus.getData().toString())) {
                    loadBannerData();
                    getLocalFileModels(false);
                }
                break;
            case 2236962:
                handlerFragmentChild.sendEmptyMessageDelayed(99, 500);
                getHoldingActivity().onScreenChangen(appDataShow_GridView);
                break;
            case 2236975:
                showCustomerServiceIcon();
                loadAdHomeTop();
                break;
            //****************************************************************************************************************************************************************************************************
            default:
                break;
        }
    }

    /**
     * The VIP service icon and its badge show only when the app language is Chinese and the user
     * is a paid VIP; every other case hides both.
     */
    private void showCustomerServiceIcon() {
        if ((getHoldingActivity()).checkLanguageChinese()) {
            if ((getHoldingActivity()).checkUserVIP_Pay()) {
                imageViewVipService.setVisibility(View.VISIBLE);
                badgeView.setVisibility(View.VISIBLE);
            } else {
                imageViewVipService.setVisibility(View.GONE);
                badgeView.setVisibility(View.GONE);
            }
        } else {
            imageViewVipService.setVisibility(View.GONE);
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Upgrade prompt for non-VIP users. A current VIP who is not on trial goes to the upgrade web
     * page; everyone else goes to the purchase page. Both start with request code 170.
     */
    private void showCustomerService() {
        MikyouCommonDialog mMikyouCommonDialog = new MikyouCommonDialog(mContext,
                mContext.getString(R.string.user_vip_customer_service_tips),
                "",
                mContext.getString(R.string.account_user_upgrade_now),
                mContext.getString(R.string.cancel),
                true,
                true);
        mMikyouCommonDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View view, DialogInterface dialog, int itemNum) {
                // Either screen is started with CLEAR_TOP and the upgrade title, and differs only
                // in the activity and the URL it loads.
                if (getHoldingActivity().checkUserVIP_Now() && !getHoldingActivity().checkUserVIP_Try()) {//vip升级界面
                    Intent intent = new Intent(mContext, AccountProductShowWebViewActivity.class);
                    intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                    intent.putExtra("url", BaseAPI.getProductUpgrade(mContext));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                } else {//vip购买界面
                    Intent intent = new Intent(mContext, AccountProductShowActivity.class);
                    intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
                    intent.putExtra("url", BaseAPI.getProductPay(mContext, ""));
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent, 170);
                }
            }

            @Override
            public void dialogNegativeListener(View view, DialogInterface dialog, int itemNum) {

            }
        });
        mMikyouCommonDialog.showDialog();
    }

    /**
     * 加载接口广告
     */
    private void loadAPIBannerAd(AppSetting_Ad mAdSetting) {
        // Shows the banner with its close button and fills it from the stored API ads for key "1",
        // sending each ad's show report once. With no ads, it falls back to the app's own ads if
        // isAdTurn still allows that.
        mAd_banner.setVisibility(View.VISIBLE);
        textViewBannerAD_Cancel.setVisibility(View.VISIBLE);
        int intBannerAD_PlayInterval = mAdSetting.getAd_setting_homeBanner().getInterval();
        AppAdOther mAdOther = AppSharedPreferences.getInstance().getAdData("1");
        if (null != mAdOther && null != mAdOther.getAd()) {
            mAd_BannerDataList = mAdOther.getAd();
        } else {
            mAd_BannerDataList = new ArrayList<>();
        }
        if (null != mAd_BannerDataList && mAd_BannerDataList.size() > 0) {
            int i = 0;
            for (AppAdDetail mAdDetail : mAd_BannerDataList) {
                if (!mAdDetail.isStatusShow()) {
                    sendAdShowRequest(mAdDetail);
                    AppSharedPreferences.getInstance().setAdData_HomeBannerStatusShow(false, i);
                }
                i++;
            }
        }

        // The interval is in seconds; 5 becomes a 5000 ms slide delay.
        mAd_banner.setDelayTime(intBannerAD_PlayInterval * 1000);
        if (null == mAd_BannerDataList || mAd_BannerDataList.size() <= 0) {
            if (isAdTurn) {
                isAdTurn = false;
                loadBannerAds(mAdSetting);
            } else {
                viewBannerAD.setVisibility(View.GONE);
            }
        } else {
            viewBannerAD.setVisibility(View.VISIBLE);
            mAd_banner.setImages(mAd_BannerDataList);
            mAd_banner.start();
        }
    }

    //广告位开关，如果开启的时候在加载广告
    private void loadBannerAds(AppSetting_Ad mAdSetting) {
        // Only runs when key "1" is switched on in settings. It turns each configured entry into
        // an AppAdDetail and hides the close button, since these are the app's own ads.
        if (AppSharedPreferences.getInstance().checkAdSettingStatus("1")) {
            mAd_banner.setVisibility(View.VISIBLE);
            textViewBannerAD_Cancel.setVisibility(View.GONE);
            // Read before the list check so the delay is ready when the banner starts.
            int posiInterval = mAdSetting.getAd_setting_homeBanner().getInterval();
            List<AppSetting_Ad_Public_Our> listPosit = mAdSetting.getAd_setting_homeBanner().getAds();
            if (null == listPosit || listPosit.isEmpty()) {
                if (isAdTurn) {
                    isAdTurn = false;
                    loadSDKAPIBannerAd(mAdSetting);
                } else {
                    viewBannerAD.setVisibility(View.GONE);
                }
            } else {
                // Each entry carries its icon as the only image URL, plus target, open type and
                // tag flag.
                mAd_BannerDataList = new ArrayList<>();
                for (AppSetting_Ad_Public_Our item : listPosit) {
                    AppAdDetail adDetail = new AppAdDetail();
                    adDetail.setAl(item.getTarget_url());

                    List<String> apiList = new ArrayList<>();
                    apiList.add(item.getAd_icon());
                    adDetail.setApi(apiList);
                    adDetail.setOpen_type(item.getOpen_type());
                    adDetail.setIsTagAdd(item.getIsTagAdd());

                    // Both statuses start as true, so clicks on these banners skip the
                    // click-tracking request.
                    adDetail.setStatusClick(true);
                    adDetail.setStatusShow(true);

                    mAd_BannerDataList.add(adDetail);
                }
                if (null == mAd_BannerDataList || mAd_BannerDataList.isEmpty()) {
                    viewBannerAD.setVisibility(View.GONE);
                } else {
                    viewBannerAD.setVisibility(View.VISIBLE);
                    mAd_banner.setDelayTime(posiInterval * 1000);
                    mAd_banner.setImages(mAd_BannerDataList);
                    mAd_banner.start();
                }
            }
        } else {
            viewBannerAD.setVisibility(View.GONE);
        }
    }

    /**
     * Decides between the SDK path and the API path for key "1". If ads for that key are not
     * enabled, it falls back to the app's own ads once, or hides the banner.
     */
    private void loadSDKAPIBannerAd(AppSetting_Ad mAdSetting) {
        if (AppSharedPreferences.getInstance().checkAdDataShow("1")) {
            if (AppSharedPreferences.getInstance().checkAdDataSDK("1")) {
                int intIndex = 0;
                String strPollingStyle = mAdSetting.getAd_setting_homeBanner().getAd_source().getPolling_style();
                if (!TextUtils.isEmpty(strPollingStyle)) {
                    // Picks the next style from a comma-separated rotation, with the stored index
                    // saved per slot 1. With "Z,X" and a stored index of 2, the index wraps to 0
                    // and "Z" is used, and 1 is stored for next time.
                    String[] arrayPollingStyle = strPollingStyle.split(",");
                    intIndex = AppSharedPreferences.getInstance().getSDKAdPollingStyleIndex(1);
                    if (intIndex > (arrayPollingStyle.length - 1)) {
                        intIndex = 0;
                    }
                    String adStyle = arrayPollingStyle[intIndex];
                    // The next index is stored before the style is checked, so an unusable style
                    // still moves the rotation forward.
                    AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(1, intIndex + 1);
                    if (TextUtils.isEmpty(adStyle) || adStyle.length() != 1) {
                        viewBannerAD.setVisibility(View.GONE);
                    } else {
                        // Only the single-letter style "Z" leads on to a load; any other style
                        // hides the banner.
                        if ("Z".equalsIgnoreCase(adStyle)) {
                            loadGoogleBannerAd(mAdSetting);
                        } else {
                            viewBannerAD.setVisibility(View.GONE);
                        }
                    }
                } else if (isAdTurn) {
                    isAdTurn = false;
                    loadBannerAds(mAdSetting);
                } else {
                    viewBannerAD.setVisibility(View.GONE);
                }
            } else {
                loadAPIBannerAd(mAdSetting);
            }
        } else if (isAdTurn) {
            isAdTurn = false;
            loadBannerAds(mAdSetting);
        } else {
            viewBannerAD.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the image banner but keeps the close button. It then falls back once to the app's own
     * ads or hides the whole banner area.
     */
    private void loadGoogleBannerAd(AppSetting_Ad mAdSetting) {
        mAd_banner.setVisibility(View.GONE);
        textViewBannerAD_Cancel.setVisibility(View.VISIBLE);
        if (isAdTurn) {
            isAdTurn = false;
            loadBannerAds(mAdSetting);
        } else {
            viewBannerAD.setVisibility(View.GONE);
        }
    }
}
