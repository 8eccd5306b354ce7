/*
 * Shows a PDF file in an activity, but only after the user has accepted the app agreement and the
 * app's third-party SDKs have finished loading. An event-bus message calls
 * receiveAllowUserAgreement_After. That method reads the file path from the intent: an extra for
 * in-app opens, or the intent's data URI resolved to a path for external opens. It then loads the
 * file if storage access is present, or else runs a permission flow of explanation dialog, system
 * request and settings redirect. Flags in AppSharedPreferences for "refused" and "not ask again"
 * decide which step of that flow comes next. onNewIntent, onResume and the grant callback all
 * re-enter initPDFData, which records the file, sets the header and hands the path to loadPDFFile.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.caltedex.android.survey.R;
import com.shockwave.pdfium.PdfDocument;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.List;

/**
 * PDF文件 显示界面
 */
public class PDFShowActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener {
    // 文件基本信息
    public static final String TITLE = "title";
    /**
     * These are intent extra keys. In-app callers pass the path under URL and the title under
     * TITLE, together with "isAppInOrOut" set to true and optionally "PDFFileFrom".
     */
    public static final String URL = "url";
    private PDFView pdfViewShow;
    private Context mContext;
    private String strTitle = "";
    private String strURL = "";
    /**
     * This source tag is stored with the recent-file record. It falls back to "other" when the
     * intent has no "PDFFileFrom" extra.
     */
    public String strPDFFileFromKey = "";// PDF文件来自那里文件 用来区分保存到那里
    /**
     * This flag is recomputed from the intent on every read. It is forced to false whenever the
     * intent action is ACTION_VIEW, even if the extra said true.
     */
    public boolean isAppInOrOut = false;//false表示外部，true表示我们app内部打开
    // 状态控制
    private boolean initPageViewALL_Success = false;// 界面刚生成，调整生命周期可能多次调用，这边本地记录一下
    /**
     * Holds the zero-based page last reported by onPageChanged, which the next load uses as its
     * default page. It is reset to 0 when a new intent arrives.
     */
    private int pageNumber = 0;
    /**
     * Set just before system settings is opened, so onResume knows it must re-check storage access
     * on return. It is cleared there and in onNewIntent.
     */
    private boolean boolPermissionSetting = false;//是否从系统设置里打开权限

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pdf_files);
        mContext = this;
        // 友盟统计-文件打开
        if(Intent.ACTION_VIEW.equals(getIntent().getAction())) {//外部打开
            setUmengDataAnalysis("OPEN_OUTSIDE_FILE_PDF");
        } else {
            setUmengDataAnalysis("OPEN_INSIDE_FILE_PDF");
        }
        // initView binds pdfViewShow here, so the view exists before any load. File loading itself
        // waits for an event-bus message.
        initView();
        //使用条款提示
        checkShow_ThanksForUserToUseCAD(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventBusData) {
        // Both codes do the same work, and only while this activity is on top. This keeps a
        // background instance from loading the file or showing permission dialogs.
        switch (eventBusData.getCode()) {
            case 69904:
                if(AppManager.checkActivityRunningTop(mContext, PDFShowActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
            case 74256:
                if(AppManager.checkActivityRunningTop(mContext, PDFShowActivity.class)) {
                    receiveAllowUserAgreement_After();
                }
                break;
        }
    }

    //APP用户同意服务条款 且 第三方SDK加载完成以后才开始业务处理
    private void receiveAllowUserAgreement_After() {
        // Both the app-wide SDK flag and the per-instance guard are needed. If the SDK flag is
        // still false, nothing happens and the guard stays unset, so a later event can retry.
        if(ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && !initPageViewALL_Success) {
            getShowModeFilePathFirst();
            // This overload receives the resolved path; when it reports access, loading starts at
            // once without any prompt.
            if(PermissionsUtil.hasPermissionStorage(mContext, strURL)) {
                initPDFData();
            } else {// 如果没有权限，则需要检测权限是否动态申请
                // The explanation dialog appears only on the first ask, when access is missing and
                // no refusal is stored. In every other case the flow goes straight to
                // requestPermissionsForApp, which diverts to the settings dialog once the refused
                // flag is set.
                if(!PermissionsUtil.hasPermissionStorage(mContext) && !AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    beforPermissionsShow();
                } else {//显示不要询问的情况或者有权限的情况
                    requestPermissionsForApp();
                }
            }
            //本地变量标记界面成功打开
            initPageViewALL_Success = true;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new file starts from page 0, and any pending return from settings is dropped.
        // Activities stacked above this one are finished, so the viewer ends up on top.
        boolPermissionSetting = false;
        pageNumber = 0;
        AppManager.getInstance().finishActivityTopOther(PDFShowActivity.class);
        try {
            // setIntent must come before initPDFData, because initPDFData reads getIntent();
            // without it the previous file would reload.
            setIntent(intent);
            initPDFData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        GCLogUtils.d("Third Open ZipFileActivity onDestroy From=" + (isAppInOrOut?"内部":"外部"));
        super.onDestroy();
        // 释放资源
        if(pdfViewShow != null) {
            // Releases the viewer's rendering resources before the reference is dropped.
            pdfViewShow.recycle();
            pdfViewShow = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //从系统设置返回后，再次检测权限情况
        if(AppSharedPreferences.getInstance().getAppAgreementAllowStatus() && boolPermissionSetting) {
            boolPermissionSetting = false;
            if(PermissionsUtil.hasPermissionStorage(mContext)) {
                initPDFData();
            } else {
                goBackForResult();
            }
        }
        GCLogUtils.d("Third Open ZipFileActivity onResume From=" + (isAppInOrOut?"内部":"外部"));
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        goBackForResult();
    }

    private void goBackForResult() {
        // The default back behaviour is never invoked; the screen closes through AppManager so the
        // app's own activity stack stays in step.
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * Fills the same fields as the first half of initPDFData, without recording or loading the
     * file. This gives the storage check in receiveAllowUserAgreement_After a path to test.
     */
    private void getShowModeFilePathFirst() {
        Intent intent = getIntent();
        if(intent == null) {
            return;
        }
        if (intent.hasExtra(TITLE)) {
            strTitle = intent.getStringExtra(TITLE);
        }

        if (intent.hasExtra(URL)) {
            strURL = intent.getStringExtra(URL);
        }
        if(intent.hasExtra("PDFFileFrom")) {
            strPDFFileFromKey = intent.getStringExtra("PDFFileFrom");
        } else {
            strPDFFileFromKey = "other";// 默认为其他文件
        }
        //  判断是哪种方式打开的文件
        isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);// 默认外部打开的
        // For external opens the path comes from the data URI, converted to a file path, and
        // replaces any URL extra. For example, an extra of true combined with ACTION_VIEW still
        // takes this branch and resets the flag to false.
        if(!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction())) {// 外部方式打开的
            isAppInOrOut = false;
            Uri uri = intent.getData();
            strURL = GCContentUriUtil.getRealPathFromUri(mContext, uri);
        }
        // A missing file shows a toast and asks AppManager to finish this activity.
        if(!GCFileUtils.isFileExist(strURL)) {
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
            AppManager.getInstance().finishActivity(this);
        }
    }

    /**
     * 检测Intent里面的参数
     */
    private void initPDFData() {
        // Every field is re-read from the current intent rather than taken from earlier values,
        // because onNewIntent swaps the intent just before calling here.
        Intent intent = getIntent();
        if(intent == null) {
            return;
        }
        if (intent.hasExtra(TITLE)) {
            strTitle = intent.getStringExtra(TITLE);
        }

        if (intent.hasExtra(URL)) {
            strURL = intent.getStringExtra(URL);
        }
        if(intent.hasExtra("PDFFileFrom")) {
            strPDFFileFromKey = intent.getStringExtra("PDFFileFrom");
        } else {
            strPDFFileFromKey = "other";// 默认为其他文件
        }
        //  判断是哪种方式打开的文件
        isAppInOrOut = intent.getBooleanExtra("isAppInOrOut", false);// 默认外部打开的
        if(!isAppInOrOut || Intent.ACTION_VIEW.equals(intent.getAction())) {// 外部方式打开的
            isAppInOrOut = false;
            Uri uri = intent.getData();
            strURL = GCContentUriUtil.getRealPathFromUri(mContext, uri);
        }
        // 记录APP打开的文件
        ApplicationStone.getInstance().setRecentOpenFile(strURL, strPDFFileFromKey);
        // 显示处理----------------------------
        // 设置文字
        String strFileName = GCFileUtils.getFileName(strURL);
        // The header shows the file name taken from the path, not the TITLE extra.
        getHeaderTextViewTitle().setText(strFileName);
        // 调用加载PDF文件
        loadPDFFile(strURL);
    }

    /**
     * PDF界面初始化
     */
    private void initView() {
        showBaseHeader();
        if(!TextUtils.isEmpty(strTitle)) {
            getHeaderTextViewTitle().setText(strTitle);
        }
        // 返回事件
        hideHeaderButtonLeft(false);
        getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBackForResult();
            }
        });
        // PDF界面
        pdfViewShow = (PDFView) findViewById(R.id.pdfViewShow);
        // 设置缩放大小
        pdfViewShow.setMinZoom(1f);// 缩放最小倍数
        // Zoom runs from actual size up to sixteen times, with eight times as the middle level.
        pdfViewShow.setMidZoom(8);// 缩放中间倍数
        pdfViewShow.setMaxZoom(16f);// 缩放最大倍数
    }

    /**
     * 加载PDF文件
     * @param strFilePath
     */
    private void loadPDFFile(String strFilePath) {
        showLoadingProgressPublic();
        try {
            // defaultPage reopens at the last page reported by onPageChanged, so reloading after a
            // permission grant keeps the position; a new intent starts at the first page.
            pdfViewShow.fromFile(new File(strFilePath))
                    .defaultPage(pageNumber)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .onError(new OnErrorListener() {
                        @Override
                        public void onError(Throwable t) {
                            // On a whole-document load failure, the loading indicator is hidden
                            // and a general error toast is shown.
                            hideLoadingProgressPublic();
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        }
                    })
                    .onRender(new OnRenderListener() {
                        @Override
                        public void onInitiallyRendered(int nbPages) {
                            GCLogUtils.d("PDF onInitiallyRendered="+nbPages);
                            // The loading indicator is hidden on the first render, on a load error,
                            // or in the catch below if the load throws.
                            hideLoadingProgressPublic();
                        }
                    })
                    .onTap(new OnTapListener() {
                        @Override
                        public boolean onTap(MotionEvent e) {
                            // 输出当前缩放倍数
                            GCLogUtils.d("PDF 当前缩放倍数="+pdfViewShow.getZoom()+",最大缩放倍数="+pdfViewShow.getMaxZoom());
                            // Returning false leaves the tap unconsumed, so the view's own tap
                            // handling still runs.
                            return false;
                        }
                    })
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)// in dp
                    .onPageError(this)
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingProgressPublic();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The page is zero-based, so the title adds one. For example, page 2 of 10 shows as "title
        // 3 / 10". This sets the activity title, not the header view set in initPDFData.
        pageNumber = page;
        setTitle(String.format("%s %s / %s", strTitle, page + 1, pageCount));
        GCLogUtils.d("PDF onPageChanged="+pageNumber);
    }

    @Override
    public void loadComplete(int nbPages) {
        // Only logs the document metadata and bookmark tree; nothing on screen changes here.
        PdfDocument.Meta meta = pdfViewShow.getDocumentMeta();
        GCLogUtils.d("PDF title = " + meta.getTitle());
        GCLogUtils.d("PDF author = " + meta.getAuthor());
        GCLogUtils.d("PDF keywords = " + meta.getKeywords());
        GCLogUtils.d("PDF creator = " + meta.getCreator());
        GCLogUtils.d("PDF creationDate = " + meta.getCreationDate());
        printBookmarksTree(pdfViewShow.getTableOfContents(), "-");
        GCLogUtils.d("PDF loadComplete="+nbPages);
    }

    /**
     * Walks the bookmarks depth first, and each level adds one "-" to the prefix. For example, a
     * child of a top-level bookmark pointing at page index 4 logs as "-- Title, p 4".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            GCLogUtils.d("PDF "+String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    @Override
    public void onPageError(int page, Throwable t) {
        GCLogUtils.d("PDF onPageError="+page);
        // A single page failing to render gives only a toast; the rest of the document stays open.
        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
    }

    // 获取程序存储读写权限
    private void requestPermissionsForApp() {
        // When a refusal is stored and access is still missing, the settings prompt replaces a new
        // system request.
        if(!PermissionsUtil.hasPermissionStorage(mContext) && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {// 再次检测该权限是否被拒绝
            // 提示去系统设置打开权限
            refusePermissions(false);
            return;
        }
        // Requests both read and write storage access; a grant reloads the file through
        // initPDFData.
        PermissionsUtil.requestPermission(getApplication(),new PermissionListener() {
            @Override
            public void permissionGranted(String[] permission) {
                GCLogUtils.d("用户允许了访问:存储设备读取和写入");
                initPDFData();
            }
            @Override
            public void permissionDenied(String[] permission) {
                for (String per : permission) {
                    // 用户拒绝了权限申请，同时选择了不再提示
                    boolean isShowRationale = shouldShowRequestPermissionRationale(per);
                    if (!isShowRationale) {// 说明用户选择了不要再询问(rationale)
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
                        return;
                    }
                }
                // A plain denial stores only the refused flag, so the next call to
                // requestPermissionsForApp opens the settings dialog instead of the system prompt.
                AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
            }
        }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // 申请权限被拒绝以后，提示去系统设置了打开权限
    private void refusePermissions(boolean boolReboot) {
        new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt), mContext.getString(R.string.account_user_permission_storage),
                mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View dialog, DialogInterface arg0, int arg1) {
                        // 已选择不再询问则去系统设置，否则再次申请该权限
                        if(AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            boolPermissionSetting = true;
                            PermissionsUtil.gotoSetting(PDFShowActivity.this);
                        } else {
                            AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, false);
                            requestPermissionsForApp();
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View dialog, DialogInterface arg0, int arg1) {
                        // Cancelling closes the viewer without loading.
                        goBackForResult();
                    }
                }).showDialog();
    }

    // 向用户申请权限前，提示用户权限说明
    public void beforPermissionsShow() {
        new MikyouCommonDialog(mContext, mContext.getString(R.string.account_user_permission_storage_title),
                mContext.getString(R.string.account_user_permission_storage_content),
                mContext.getString(R.string.account_user_permission_grant), mContext.getString(R.string.cancel), false, false)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View dialog, DialogInterface arg0, int arg1) {
                        // No refusal is stored yet on this first ask, so requestPermissionsForApp
                        // goes straight to the system request.
                        requestPermissionsForApp();
                    }

                    @Override
                    public void dialogNegativeListener(View dialog, DialogInterface arg0, int arg1) {
                        // Declining the explanation stores both flags, so later attempts skip the
                        // system prompt and go through the settings dialog. The screen stays open
                        // with no file loaded.
                        AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                        AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    }
                }).showDialog();
    }
}
