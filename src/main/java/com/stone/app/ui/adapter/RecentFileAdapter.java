/*
 * Binds each FileModel row of a recent-files list or grid, showing either an ad row or a file row.
 * Rows whose id starts with "AD" are ad rows, and their file size field is an index into the ad
 * list set by refreshAPIAdData. File rows show name, date, size, source label and icon, plus a
 * detail button that opens the file detail screen. The ad close button opens the upgrade purchase
 * page. The context is cast to MainActivityHome for thumbnail loading and for starting the detail
 * screen, so it must be that activity.
 */
package com.stone.app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.AppConstants;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.FileModel;
import com.stone.app.ui.activity.AccountProductShowActivity;
import com.stone.app.ui.activity.FileDetailActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近打开文件的列表或者网格视图的adapter
 */
public class RecentFileAdapter extends QuickAdapter<FileModel> {
    private static final String TAG="RecentFileAdapter";

    private Context mContext;
    /**
     * Chooses between grid and list styling: grid rows show the detail button, and list rows get
     * an icon background that depends on whether a thumbnail exists.
     */
    private boolean mIsGridView;
    private List<Object> mSDKAdList = new ArrayList<>();
    /**
     * Read only by index from ad rows; refreshAPIAdData replaces the reference rather than filling
     * this list.
     */
    private List<AppAdDetail> mAPIAdList = new ArrayList<AppAdDetail>();

    private List<View> clickViewList = new ArrayList<View>();

    private List<View> createViewList = new ArrayList<View>();

    /**
     * 构造函数
     * Constructor
     * @param context
     * @param layoutResId
     * @param dataModelList
     * @param isgridview
     */
    public RecentFileAdapter(Context context, int layoutResId, List<FileModel> dataModelList, boolean isgridview){
        super(context,layoutResId,dataModelList);
        mContext=context;
        mIsGridView=isgridview;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, FileModel dataModel){
        // Any exception while binding is logged and the row stays partly bound. For example, an ad
        // index past the end of mAPIAdList leaves the ad view visible with stale text.
        try {
            if(isAdDataShow(dataModel)){
                helper.setVisible(R.id.viewAdData, true);
                helper.setVisible(R.id.viewFileData, false);
                // 接口广告：文件大小为广告在mAPIAdList中的序号 The file size is the ad's index in mAPIAdList
                AppAdDetail adDetail = mAPIAdList.get((int) dataModel.getFileSize());
                helper.setText(R.id.textViewAdName, adDetail.getAti());
                helper.setText(R.id.textViewAdSubject, adDetail.getSubtitle());
                // Only the first entry of getApi() is used as the ad icon.
                BaseActivity.defaultLoadImage2View(mContext, adDetail.getApi().get(0), helper.getView(R.id.imageViewAdIcon));
                // The close button shares ListItemClickListener, which routes the click by view
                // id.
                helper.setOnClickListener(R.id.textViewFlowAD_Cancel, ListItemClickListener);
            }else{
                helper.setVisible(R.id.viewAdData, false);
                helper.setVisible(R.id.viewFileData, true);
                // 首页和最近打开都不需要复选框 Not need to seleted this file in Home view
                helper.setVisible(R.id.checkBoxFileSelect, false);
                // Only the grid branch touches the detail button here; list rows keep whatever
                // visibility the layout or a reused view already has.
                if(mIsGridView){
                    helper.setVisible(R.id.imageViewFileDetail, true);
                }
                // A null model or an empty name skips all file fields, so a reused view keeps the
                // previous row's text.
                if (dataModel!=null && !TextUtils.isEmpty(dataModel.getFileName())) {
                    helper.setChecked(R.id.checkBoxFileSelect, true);
                    helper.setText(R.id.textViewFileName, dataModel.getFileName());
                    helper.setText(R.id.textViewFileDate, dataModel.getFileDateShow());
                    helper.setText(R.id.textViewFileSize, dataModel.getFileSizeShow());
                    helper.setText(R.id.textViewFileFrom, AppConstants.getFileFromString(mContext,dataModel.getFileFrom()));
                    // 先设置默认文件图标，有缩略图时通过MainActivityHome加载 Default icon first, thumbnail is loaded by MainActivityHome
                    int fileIcon=GCFileUtils.getFileIcon(dataModel.isDir(),dataModel.getFilePath());
                    helper.setImageResource(R.id.imageViewFileIcon,fileIcon);
                    // The default icon in list mode gets a transparent background, which clears a
                    // rounded background left from a reused thumbnail row.
                    if(!mIsGridView){
                        helper.setBackgroundRes(R.id.imageViewFileIcon, android.R.color.transparent);
                    }
                    // A thumbnail is loaded only for files with a non-empty icon path, which is
                    // read as a local file; the default icon is passed as the fallback images.
                    if(dataModel.isFile()&&!TextUtils.isEmpty(dataModel.getFileIcon())){
                        ((MainActivityHome)mContext).defaultLoadImage2View(mContext, new File(dataModel.getFileIcon()), helper.getView(R.id.imageViewFileIcon), fileIcon, fileIcon);
                        if(!mIsGridView){
                            helper.setBackgroundRes(R.id.imageViewFileIcon,R.drawable.roundcorner_background_color_black);
                        }
                    }
                    if(dataModel.isDir()){
                        // 文件夹不显示大小 Folders show no size
                        helper.setVisible(R.id.textViewFileSize,false);
                    }else{
                        helper.setVisible(R.id.textViewFileSize,true);
                    }
                    // The tag carries the model so the shared click listener can recover which
                    // file was tapped.
                    helper.setTag(R.id.imageViewFileDetail,dataModel);
                    helper.setOnClickListener(R.id.imageViewFileDetail,ListItemClickListener);
                }
            }
        }catch(Exception e){
            GCLogUtils.e(TAG, "Exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /** <br> 功能简述:判断此item是否为广告数据,通过条目id判断
     * @param model
     * @return 条目id以"AD"开头时为true*/
    public boolean isAdDataShow(FileModel model){
        // The prefix check is case-sensitive, and null models or ids count as file rows.
        if(model!=null && model.getFileId()!=null && model.getFileId().startsWith("AD")){
            return true;
        }
        return false;
    }

    /**
     * 文件详情按钮和广告关闭按钮的点击事件 Click on the file detail or ad close button.
     */
    private View.OnClickListener ListItemClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View theclickview) {
            // The detail button reads its FileModel back from the view tag set in convert.
            if (theclickview.getId() == R.id.imageViewFileDetail) {
                detailFile((FileModel) theclickview.getTag());
            }else if(theclickview.getId()==R.id.textViewFlowAD_Cancel || theclickview.getId()==R.id.itemADTextViewClose){
                // "9" is the position code for the in-list ad, matching the second branch of
                // showDialogCloseAd.
                showDialogCloseAd("9");
            }
        }
    };

    /**
     * <br> 功能简述:查看文件详情
     * */
    public void detailFile(FileModel fileModel) {
        Intent intent = new Intent(mContext, FileDetailActivity.class);
        intent.putExtra("extra_file_from_key",fileModel.getFileFrom());
        // The detail screen receives the file's source and path, and starts with request code 109
        // from the host activity, so its result returns to MainActivityHome.
        intent.putExtra("extra_file_detail_path", fileModel.getFilePath());
        ((MainActivityHome)mContext).startActivityForResult(intent, 109);
    }

    /** <br> 功能简述:
     * 关闭广告弹出广告产品购买页面 Closing an ad opens the product purchase page
     * @param position 广告位置*/
    public void showDialogCloseAd(String position) {
        // Positions "1" and "9" log different analytics events; any other position logs nothing
        // but still opens the purchase page.
        if(position.equalsIgnoreCase("1")){
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_BLOCKING");//统计
        }else if(position.equalsIgnoreCase("9")){
            JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_BLOCKING");
        }
        // 关闭广告，直接跳转到高级版购买
        Intent intent=new Intent(mContext, AccountProductShowActivity.class);
        intent.putExtra("title", mContext.getString(R.string.account_user_upgrade_now));
        intent.putExtra("url", BaseAPI.getProductPay(mContext,"adDefaultAccountCode"));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }

    /** 刷新api广告数据 Refresh the api ad data*/
    public void refreshAPIAdData(List<AppAdDetail> appAdDetails){
        // notifyDataSetChanged rebinds visible rows so that ad indexes resolve against the new
        // list.
        mAPIAdList = appAdDetails;
        notifyDataSetChanged();
    }

    /** 刷新SDK广告数据 Refresh the SDK ad data*/
    public void refreshSDKAdData(List<Object> sdkAdList){
        // The list is stored and all rows are rebound, as with the API ads.
        mSDKAdList = sdkAdList;
        notifyDataSetChanged();
    }
}
