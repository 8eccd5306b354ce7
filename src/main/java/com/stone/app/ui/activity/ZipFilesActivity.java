/*
 * Shows the contents of an archive file as a browsable folder list, and extracts single entries or
 * the whole archive through native JNIMethodCall routines. Start-up runs from onReceiveEvent once
 * storage permission is settled. It resolves the archive path from intent extras or the data URI,
 * and polls with message 448 until the native library flag is set. The entry tree is read and
 * flattened on worker threads into m_zipOrRarListFileModels. Each folder view is a filtered copy
 * posted back to handlerFragmentChild as message 100, so folder taps, back and breadcrumb taps
 * must keep strCurrectPath and the depth counter splitIndex in step. Whole extraction goes through
 * the FileMoveActivity folder picker, an optional password dialog and unZipAllFile, and ends in a
 * dialog that hands the output folder to the main page.
 */
package com.stone.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltedex.android.survey.R;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.FileListItem;
import com.rensabex.JNIMethodCall;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppManager;
import com.stone.app.AppThreadManager;
import com.stone.app.ApplicationStone;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.NoDataTipsWidget;
import com.stone.permission.PermissionListener;
import com.stone.permission.PermissionsUtil;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 压缩文件zip\rar等的列表
 */
public class ZipFilesActivity extends BaseActivity {

    public static final String FILE_SEARCH_ROOT = "File_search_root";
    private Context mContext;
    /**
     * Entries currently shown in the list. Each message 100 replaces this field wholesale, so the
     * adapter receives new rows through replaceAll in sortFileModelsShow, not through this
     * reference.
     */
    private List<FileModel> m_ListFileModels = new ArrayList<>();
    /**
     * Depth counter for browsing inside the archive: 1 before the archive is read, 2 at its top
     * level, and one more per folder level entered. layeredShowByPath shows only entries whose
     * backslash-split path has fewer parts than this value. Opening folder a from the top (2 to 3)
     * therefore shows a\b.txt (2 parts) but not a\c\d.txt (3 parts).
     */
    private int splitIndex=1;
    private final List<FileModel> m_ListFileModelSelected = new ArrayList<>();
    private QuickAdapter<FileModel> mQuickAdapter;
    private TextView textViewFontsFolder;
    private NoDataTipsWidget noDataTipsWidget;
    private ListView appDataShow_ListView;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private CustomDialogProgressLoading mCustomDialogLoading;

    private boolean isFileUnpack = false;//是否解压文件
    /**
     * Holds the archive's own file path while at the archive root, and the backslash-joined inner
     * folder path (e.g. a\c) once a folder inside the archive is open. goBackForResult and the
     * refresh listener both read it in that sense.
     */
    private String strCurrectPath = "";//当前路径
    /**
     * Path of the archive file itself. Every native list or extract call uses it, while
     * strCurrectPath moves with navigation.
     */
    public String strZipFilePath = "";//压缩文件路径

    /**
     * Taken from the ZipFileFrom extra, or "other" when the extra is absent, and passed on to the
     * file-opening helpers.
     */
    public String strZipFileFromKey = "";//压缩文件来源

	/**
	 * Stays true only when the caller passed isAppInOrOut and the action is not ACTION_VIEW;
	 * otherwise the archive path comes from the intent's data URI.
	 */
	public boolean isAppInOrOut = false;

    /**
     * Toggled by handler message 1. It controls checkbox visibility in each row and whether long
     * press and pull-to-refresh are active.
     */
    private boolean boolEditMode = false;

    private RecyclerView filePathRecyclerView;
    /**
     * Segments of the current inner path, shown as a horizontal breadcrumb. isShowRecyclerViewPath
     * rebuilds it and sortFileModelsShow pushes it to filePathAdapter.
     */
    private final List<String> filePathList = new ArrayList<>();
    private QuickAdapterRecyclerView<String> filePathAdapter;
    /**
     * Every entry of the archive, flattened from the native tree with backslash paths. It is built
     * once per read and filtered by layeredShowByPath for each view, which shortens the fileName
     * of nested entries in place.
     */
    private List<FileModel> m_zipOrRarListFileModels;
    /**
     * Most recent dialog from showSuccessGoto or checkCADFileOpened. onNewIntent dismisses it, and
     * showSuccessGoto will not open a second one while it is showing.
     */
    private MikyouCommonDialog m_MikyouCommonDialog_Current;

	/**
	 * One-shot guard so receiveAllowUserAgreement_After does its start-up only once, even when
	 * both event codes arrive.
	 */
	private boolean initPageViewALL_Success = false;
    private final AdapterView.OnItemClickListener OnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A click takes one of three paths: a path that is a file on disk is opened directly,
            // a directory on disk is listed from the file system, and anything else is treated as
            // an archive entry, whose inner path such as a\b.txt does not normally resolve on
            // disk.
            try {
                // Ignores a click whose position lies beyond a list that has just been replaced.
                if (m_ListFileModels == null || m_ListFileModels.isEmpty() || m_ListFileModels.size() <= position) {
                    return;
                }
                FileModel fileModel = m_ListFileModels.get(position);
                String selectFilePath = fileModel.getFilePath();
                File choiceFile = new File(selectFilePath);
                if (choiceFile.isFile()) {
                    GCFileUtils.openFileByApp(mContext,strZipFileFromKey,selectFilePath,false);
                } else if (choiceFile.isDirectory()) {
                    strCurrectPath = selectFilePath;
                    getLocalFileModels(true,selectFilePath);
                } else {
                    // Entering a folder inside the archive raises the depth by one, so its direct
                    // children, and only those, pass the split-length test in layeredShowByPath.
                    if(fileModel.isDir()){
                        splitIndex++;
                        strCurrectPath = selectFilePath;
                        layeredShowByPath(m_zipOrRarListFileModels,selectFilePath);
                    }else{//打开压缩包中的文件
                        // Opening one archive entry extracts just that item into the app temp
                        // folder and opens it from there. For a password-protected archive the
                        // password dialog does the extraction instead.
                        String outFolderPath = ApplicationStone.getInstance().getAppTempPath();
                        String inPassword = "";
                        String strOpenFile = "";
                        boolean hasFilePassword = ApplicationStone.getInstance().getJNIMethodCall ().McP7ZipHasPassword(strZipFilePath);
                        if(hasFilePassword){
                            getUnZipPassword(outFolderPath,fileModel.getFilePath());
                        }else{
                            // The entry path is checked against the temp folder after canonical
                            // resolution. When the entry would land outside, the native call is
                            // skipped and the result is -1.
                            int zipRes = isPathInsideFolder(outFolderPath, fileModel.getFilePath())
                                    ? ApplicationStone.getInstance().getJNIMethodCall ().McP7ZipExtractItem(strZipFilePath, outFolderPath,new String[]{fileModel.getFilePath().replace("\\","/")},inPassword)
                                    : -1;
                            // Only a zero result fills in strOpenFile; otherwise it stays empty,
                            // and the empty string is what gets handed to openFileByApp_RAR_ZIP.
                            if(zipRes==0){
                                // The temp folder string is joined directly to the entry path with
                                // slashes, so temp path T and entry a\b.dwg give T followed by
                                // a/b.dwg with no separator added here.
                                strOpenFile = outFolderPath+fileModel.getFilePath().replace("\\","/");
                            }
                            GCFileUtils.openFileByApp_RAR_ZIP(mContext,strZipFileFromKey,strOpenFile);
                        }
                        // The event is recorded whenever the entry type is a supported drawing
                        // type, in both the password and the no-password branch.
                        if(ApplicationStone.getInstance().isSupportFileType_Dwg(fileModel.getFileType())){
                            setUmengDataAnalysis("OPEN_FILE_IN_ARCHIVE");
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Returning true consumes the long press, so no item click follows it; nothing else happens.
     */
    private final AdapterView.OnItemLongClickListener OnItemLongClickListene = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            return true;
        }
    };

    /**
     * Makes sure the preview success or fail event is recorded only for the first listing result
     * in this activity instance.
     */
    private boolean isFirstPreview = true;

    /**
     * All background work reports back here. The no-argument Handler constructor binds to the
     * Looper of the thread that creates the activity, which is the main thread, so these cases may
     * touch views. Codes: 1 toggles edit mode, 100 delivers a listing, 200 ends a whole-archive
     * extraction, 400 only hides progress, and 448 polls for the native library.
     */
    public Handler handlerFragmentChild = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    boolEditMode = !boolEditMode;
                    showEditMode();
                    break;
                }
                case 100: {
                    try {
                        hideDataLoadingProgress();
                        // The worker builds a fresh list for each message and does not touch it
                        // after sending, so the list is taken over as the shown list.
                        m_ListFileModels = (List<FileModel>) msg.obj;
                        sortFileModelsShow();
                        // A non-empty listing shows the right header button as the unpack action.
                        // An empty or null listing hides the button and shows an error toast.
                        if(m_ListFileModels!=null&&m_ListFileModels.size()>0){
                            hideHeaderButtonRight(false);
                            getHeaderButtonRight().setText(mContext.getString(R.string.file_unpack));
                            if (isFirstPreview) {
                                setUmengDataAnalysis("PREVIEW_FILE_IN_ARCHIVE_SUCCESS");
                                isFirstPreview = false;
                            }
                        }else{
                            hideHeaderButtonRight(true);
                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                            if (isFirstPreview) {
                                setUmengDataAnalysis("PREVIEW_FILE_IN_ARCHIVE_FAIL");
                                isFirstPreview = false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 200: {//解压结束
                    hideDataLoadingProgress();
                    // A non-empty path in obj means success, because unZipAllFile leaves obj null
                    // when extraction fails.
                    String outPathSuccess = (String)msg.obj;
                    if(!TextUtils.isEmpty(outPathSuccess)){
                        showSuccessGoto(outPathSuccess);
                    }else{
                        GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                        setUmengDataAnalysis("CLICK_UNZIP_FAIL");
                        // When the activity was opened only to unpack, a failed extraction also
                        // leaves the page through goBackForResult.
                        if(isFileUnpack){
                            goBackForResult();
                        }
                    }
                    break;
                }
                case 400: {
                    hideDataLoadingProgress();
                    break;
                }
                case 448:{
                    // Re-posts itself every 10 ms until the native library flag is set, with no
                    // limit on how long it keeps trying.
                    if(CADJniLoopWrap.boolSuccessLoad_SO){
                        initZipData();
                    } else {
                        handlerFragmentChild.sendEmptyMessageDelayed(448, 10);
                    }
                    break;
                }
            }

        }
    };

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_zip_files);

		setUmengDataAnalysis("CALL_OPEN_ARCHIVE");

		mContext = this;

		// Order matters here. setDataAdapter needs the views found by initViews, and initListener
		// attaches to filePathAdapter created in setDataAdapter, so swapping these calls would hit
		// a null adapter.
		initViews();
		setDataAdapter();
		initListener();

		/**第一次弹出需要用户同意用户协议和隐私权限*/
		checkShow_ThanksForUserToUseCAD(this);
	}

	/**
	 * Start-up after the events handled in onReceiveEvent. It runs only when the third-party SDK
	 * flag is set, and only once. It resolves the archive path, then loads the archive now, waits
	 * for the native library via message 448, or goes through the permission dialogs.
	 */
	private void receiveAllowUserAgreement_After(){
		if(ApplicationStone.getInstance().boolAppThirdSDKLoad_Success && initPageViewALL_Success ==false){
			getShowModeFilePathFirst();
			// Permission is checked for the archive's own path first; the broader check below only
			// decides which dialog to show.
			if(PermissionsUtil.hasPermissionStorage(mContext,strZipFilePath)){
				if(CADJniLoopWrap.boolSuccessLoad_SO){
					initZipData();
				}else{
					handlerFragmentChild.sendEmptyMessage(448);
				}
			}else{
				// With no storage permission and no recorded refusal, the explanation dialog is
				// shown first. Otherwise requestPermissionsForApp either asks the system or, after
				// an earlier refusal, shows the settings dialog.
				if(!PermissionsUtil.hasPermissionStorage(mContext)&&!AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)){
					beforPermissionsShow();
				}else{
					requestPermissionsForApp();
				}
			}
			// Set even while permission is still pending, so later events do not repeat this work;
			// the permission callbacks carry the start-up on from here.
			initPageViewALL_Success = true;
		}
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent drops any pending return from the settings screen, so onResume does not
        // reload for the old request.
        boolPermissionSetting = false;
        AppManager.getInstance().finishActivityTopOther(ZipFilesActivity.class);
        try {
			// An open result dialog belongs to the previous archive, so it is closed before
			// switching.
			if (m_MikyouCommonDialog_Current != null && m_MikyouCommonDialog_Current.isShowingDialog()) {
				m_MikyouCommonDialog_Current.dismissDialog();
				m_MikyouCommonDialog_Current = null;
			}
			// setIntent must come before initZipData, which reads the extras and data URI through
			// getIntent; without it the old archive would be loaded again.
			setIntent(intent);
			// If the native library is not ready yet, nothing here schedules a later load.
			if(CADJniLoopWrap.boolSuccessLoad_SO) {
				initZipData();
			}
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        GCLogUtils.d("Third Open ZipFileActivity onDestroy From="+(isAppInOrOut?"内部":"外部"));
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only after the agreement flag is set: when refusePermissions sent the user to system
        // settings, returning here either loads the archive (permission now granted and library
        // ready) or leaves the page.
        if(AppSharedPreferences.getInstance().getAppAgreementAllowStatus()){//是否已同意用户协议
            if(boolPermissionSetting){
                boolPermissionSetting = false;
                if(PermissionsUtil.hasPermissionStorage(mContext)){
                    if(CADJniLoopWrap.boolSuccessLoad_SO){
                        initZipData();
                    }
                }else{
                    goBackForResult();
                }
            }
        }

        GCLogUtils.d("Third Open ZipFileActivity onResume From="+(isAppInOrOut?"内部":"外部"));
    }

    @Override
    public void onBackPressed() {
        // Back steps up one folder inside the archive before it ever leaves the activity.
        goBackForResult();
    }

    /**
     * Moves one level up, using splitIndex as the depth. From an inner folder (still above 2 after
     * the decrement) it drops the last path segment, e.g. a\c at depth 4 becomes a at depth 3. At
     * depth 2 it returns to the archive root, and below 2 it leaves, opening the main page first
     * if that is not running. Any exception leaves the page in the same way.
     */
    private void goBackForResult(){
        try {
            splitIndex--;
            if(splitIndex>2){
                // Inner paths are joined with backslashes, so cutting at the last one yields the
                // parent folder.
                if(strCurrectPath.lastIndexOf("\\")>=0){
                    strCurrectPath = strCurrectPath.substring(0, strCurrectPath.lastIndexOf("\\"));
                }
                layeredShowByPath(m_zipOrRarListFileModels, strCurrectPath);
            }else if(splitIndex==2){//压缩包的顶层目录
                // At the root, strCurrectPath goes back to the archive file path, which the
                // refresh listener relies on to re-read the archive.
                strCurrectPath = strZipFilePath;
                textViewFontsFolder.setText(strZipFilePath);
                layeredShowByPath(m_zipOrRarListFileModels,"");
            }else {
				if(!AppManager.checkActivityRunning(mContext,MainActivityHome.class)){
					gotoMainPage("");
				}
                AppManager.getInstance().finishActivity(this);
            }
        } catch (Exception e) {
			if(!AppManager.checkActivityRunning(mContext,MainActivityHome.class)){
				gotoMainPage("");
			}
            AppManager.getInstance().finishActivity(this);
        }
    }

	/**
	 * Resolves the archive path and source flags from the intent without loading anything, so the
	 * permission check in receiveAllowUserAgreement_After can use the path. It resets depth to 1
	 * and handles the extras the same way initZipData does. A missing file shows a toast and asks
	 * AppManager to finish the activity.
	 */
	private void getShowModeFilePathFirst(){
		splitIndex=1;
		Intent intent = getIntent();
		if(intent==null){
			return;
		}

		if(intent.hasExtra("ZipFilePath")){
			strCurrectPath = intent.getStringExtra("ZipFilePath");
		}

		if(intent.hasExtra("ZipFileFrom")){
			strZipFileFromKey = intent.getStringExtra("ZipFileFrom");
		}else{
			strZipFileFromKey = "other";
		}

		isFileUnpack = intent.getBooleanExtra("isFileUnpack",false);

		isAppInOrOut = intent.getBooleanExtra("isAppInOrOut",false);
		// The data URI is used whenever the caller did not pass isAppInOrOut or the action is
		// ACTION_VIEW, and in that case it overrides any ZipFilePath extra.
		if(isAppInOrOut== false || Intent.ACTION_VIEW.equals(intent.getAction())){//外部打开
			isAppInOrOut = false;
			Uri mUri = intent.getData();
			strCurrectPath = GCContentUriUtil.getRealPathFromUri(mContext,mUri);
		}
		strZipFilePath = strCurrectPath;
		if(!GCFileUtils.isFileExist(strZipFilePath)){
			GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
			AppManager.getInstance().finishActivity(this);
		}

	}
    /**
     * Full load of the archive named by the current intent. It resets depth to 1, resolves the
     * path as getShowModeFilePathFirst does, records it as a recent file, titles the page with its
     * name and starts reading the entry list. When isFileUnpack is set it also opens the folder
     * picker straight away, while the listing is still being read.
     */
    private void initZipData(){
        splitIndex=1;
		Intent intent = getIntent();
		if(intent==null){
			return;
		}

		if(intent.hasExtra("ZipFilePath")){
			strCurrectPath = intent.getStringExtra("ZipFilePath");
		}

		if(intent.hasExtra("ZipFileFrom")){
			strZipFileFromKey = intent.getStringExtra("ZipFileFrom");
		}else{
			strZipFileFromKey = "other";
		}

		isFileUnpack = intent.getBooleanExtra("isFileUnpack",false);

		isAppInOrOut = intent.getBooleanExtra("isAppInOrOut",false);
		if(isAppInOrOut== false || Intent.ACTION_VIEW.equals(intent.getAction())){//外部打开
			isAppInOrOut = false;
			Uri mUri = intent.getData();
			strCurrectPath = GCContentUriUtil.getRealPathFromUri(mContext,mUri);
		}
		strZipFilePath = strCurrectPath;
		ApplicationStone.getInstance().setRecentOpenFile(strZipFilePath, strZipFileFromKey);

		String strFileName = GCFileUtils.getFileName(strZipFilePath);
		getHeaderTextViewTitle().setText(strFileName);

		// Type detection uses case-sensitive endsWith, so a name such as PLANS.ZIP is reported
		// under OPEN_ARCHIVE_TYPE_Other.
		if(strFileName.endsWith(".zip")){
			JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE","ARCHIVE_TYPE","OPEN_ARCHIVE_TYPE_ZIP");
		}else if(strFileName.endsWith(".rar")){
			JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE","ARCHIVE_TYPE","OPEN_ARCHIVE_TYPE_RAR");
		}else if(strFileName.endsWith(".7z")){
			JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE","ARCHIVE_TYPE","OPEN_ARCHIVE_TYPE_7Z");
		}else {
			JNIMethodCall.setUmengDataAnalysisParams("OPEN_ARCHIVE_TYPE","ARCHIVE_TYPE","OPEN_ARCHIVE_TYPE_Other");
		}

		if(isFileUnpack){
            if(!TextUtils.isEmpty(strZipFilePath)&&GCFileUtils.isFileExist(strZipFilePath)){
                getUnZipFolder();
            }else{
                GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
            }
        }
		readZipOrRarFileContentList(GCFileUtils.getFile(strZipFilePath),false);
	}

    /**
     * Reads the archive's entry tree on a worker thread. A null or missing file returns before the
     * progress dialog is shown, so nothing changes on screen. isRefresh set to true keeps
     * splitIndex unchanged.
     */
    private void readZipOrRarFileContentList(final File zipOrRarFile, final boolean isRefresh){
        if(zipOrRarFile==null||!zipOrRarFile.exists()){
            return;
        }
        showDataLoadingProgress();
        textViewFontsFolder.setText(strCurrectPath);
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // The native call returns one root item whose children are files and folders,
                // flattened next; a null root yields no entries.
                FileListItem fileListItemAll = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipList(zipOrRarFile.getAbsolutePath());
                List<FileListItem> allFileList = new ArrayList<>();
                getAllFileList(allFileList,fileListItemAll,isRefresh);
            }
        });
    }
    /**
     * Runs on the worker thread and rebuilds m_zipOrRarListFileModels from scratch out of the
     * flattened native items. Paths switch from / to \ so layeredShowByPath can split on
     * backslash. Each name starts as the full inner path and is shortened to its last segment only
     * when shown inside a folder.
     */
    private void getAllFileList(List<FileListItem> allFileList,FileListItem FileListItem, boolean isRefresh){
        m_zipOrRarListFileModels = new ArrayList<>();
        for(FileListItem fileListItem : getAllFileList(allFileList, FileListItem)){

            FileModel fileModel = new FileModel();
            String strFileDateShow = fileListItem.mDate;
            String strFileSizeShow = GCFileUtils.formatFileSize(fileListItem.mSize);
            String mFilePath = fileListItem.mFilePath.replace("/","\\");
            String mFileName = fileListItem.mFilePath.replace("/","\\");;
            String fileExt = GCFileUtils.getFileExtensionNoPoint(mFileName);

            fileModel.setFileName(mFileName);
            fileModel.setFilePath(mFilePath);
            fileModel.setFileDateShow(strFileDateShow);
            fileModel.setFileSizeShow(strFileSizeShow);
            fileModel.setFileType(fileExt);
            fileModel.setDir(fileListItem.mIsDir);
            fileModel.setFile(!fileListItem.mIsDir);

            fileModel.setFileSelected(false);
            m_zipOrRarListFileModels.add(fileModel);
        }
        // A first read moves depth from 1 to 2, the archive root; a refresh keeps the current
        // depth.
        if(!isRefresh) splitIndex++;
        layeredShowByPath(m_zipOrRarListFileModels, "");
    }

    /**
     * Depth-first flatten into allFileList: a node's files are appended first, then each child
     * folder followed by that folder's own contents. The root item itself is not added. For a root
     * with file x and folder a holding a/y, the order is x, a, a/y.
     */
    private List<FileListItem> getAllFileList(List<FileListItem> allFileList,FileListItem fileListItem){
        List<FileListItem> resultList = allFileList;
        if (fileListItem==null){
            return resultList;
        }
        try {
            if(fileListItem.mChildFile!=null){
                resultList.addAll(Arrays.asList(fileListItem.mChildFile));
            }
            if(fileListItem.mChildFold!=null){
                for(FileListItem folder : fileListItem.mChildFold){
                    resultList.add(folder);
                    getAllFileList(resultList,folder);
                }
            }
        } catch (Exception e) {
            // An exception replaces the result with an empty list. Nested calls ignore the return
            // value, so only a failure at the top level empties the outcome.
            e.printStackTrace();
            resultList = new ArrayList<>();
        }
        return resultList;
    }

    /**
     * Filters the full entry list for one folder on a worker thread and posts the matches as
     * message 100. An empty inner path selects top-level entries, those with no backslash.
     * Otherwise an entry must start with the folder path plus a backslash and have fewer backslash
     * parts than splitIndex, so callers set splitIndex before calling.
     */
    private void layeredShowByPath(final List<FileModel> rarFileAllList,final String rarFileInnerPath){

		isShowRecyclerViewPath(rarFileInnerPath);

        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                List<FileModel> rarListShowFileModels = new ArrayList<>();

                if (rarFileAllList != null && rarFileAllList.size() > 0) {
                    for (FileModel fileModel : rarFileAllList) {
						if(fileModel==null) continue;
                        if (TextUtils.isEmpty(rarFileInnerPath) && !fileModel.getFilePath().contains("\\")) {
                            Log.d("Ren", "first fileModel = [" + fileModel + "]");
                            rarListShowFileModels.add(fileModel);
                        }
						// With folder a and splitIndex 3, a\b.txt (2 parts) passes, a\c\d.txt (3
						// parts) is left for a deeper view, and ab\x fails the prefix test because
						// of the added backslash.
						if (!TextUtils.isEmpty(rarFileInnerPath) && fileModel.getFilePath().startsWith(rarFileInnerPath+"\\") && fileModel.getFilePath().split("\\\\").length < splitIndex) {
                            String[] file = fileModel.getFileName().split("\\\\");
                            // This rewrites the shared FileModel's name to its last segment. The
                            // path keeps the full inner path used for navigation and extraction.
                            fileModel.setFileName(file[file.length - 1]);
                            Log.d("Ren", "second fileModel = [" + fileModel + "]");
                            rarListShowFileModels.add(fileModel);
                        }
                    }
                }
                Message msgFiles = handlerFragmentChild.obtainMessage();
                msgFiles.what = 100;
                msgFiles.obj = rarListShowFileModels;
                handlerFragmentChild.sendMessage(msgFiles);
            }
        });
    }

	/**
	 * Switches between the plain path label (archive root) and the breadcrumb (inside a folder) on
	 * the UI thread, and rebuilds filePathList from the inner path on the calling thread. For an
	 * empty path the list is left as it is, since the breadcrumb is hidden. The new list reaches
	 * the adapter in sortFileModelsShow when message 100 arrives.
	 */
	private void isShowRecyclerViewPath(final String rarFileInnerPath){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(rarFileInnerPath)) {
					textViewFontsFolder.setVisibility(View.VISIBLE);
					filePathRecyclerView.setVisibility(View.GONE);
				} else {
					textViewFontsFolder.setVisibility(View.GONE);
					filePathRecyclerView.setVisibility(View.VISIBLE);
				}
			}
		});
		if(!TextUtils.isEmpty(rarFileInnerPath)){
			filePathList.clear();
			if(rarFileInnerPath.contains("\\")){
				String[] pathM = rarFileInnerPath.split("\\\\");
				filePathList.addAll(Arrays.asList(pathM));
			} else {
				filePathList.add(rarFileInnerPath);
			}
		}
	}

    /**
     * Opens FileMoveActivity as a folder picker for a whole-archive extraction, passing the
     * archive name without extension as fileSelectName. The chosen folder comes back in
     * onActivityResult under request code 171.
     */
    private void getUnZipFolder(){
        setUmengDataAnalysis("CLICK_UNZIP");
        Intent intent = new Intent(mContext, FileMoveActivity.class);
        intent.putExtra("fileOperateType","select");
        intent.putExtra("folderPath", "");
        intent.putExtra("zipFilePath",strZipFilePath);
        intent.putExtra("fileSelectName",GCFileUtils.getFileNameNoExtension(strZipFilePath));
        startActivityForResult(intent,171);
    }

    /**
     * Asks for the password, then extracts with it. An empty fileModelPath means the whole archive
     * goes into outFolerPath via unZipAllFile; otherwise one entry is extracted and opened on
     * success. An empty password shows a hint and returns without dismissing, so the dialog stays
     * open for another try.
     */
    private void getUnZipPassword(final String outFolerPath, final String fileModelPath){
        try {
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            CustomDialogEdit customDialog = builder.setTitle(mContext.getResources().getString(R.string.file_unpack))
                    .setPositiveButton(getResources().getString(R.string.ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String fileRename = builder.getEditText().getText().toString().trim();
                                    if(TextUtils.isEmpty(fileRename)){
                                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_password_hint));
                                        return;
                                    }
                                    if(TextUtils.isEmpty(fileModelPath)){
                                        unZipAllFile(strZipFilePath, outFolerPath,fileRename);
                                    }else{
                                        // The same containment check used for unprotected entries
                                        // keeps the item under outFolerPath; a failed check or a
                                        // non-zero result shows the error toast.
                                        int zipRes = isPathInsideFolder(outFolerPath, fileModelPath)
                                                ? ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtractItem(strZipFilePath, outFolerPath,new String[]{fileModelPath.replace("\\","/")},fileRename)
                                                : -1;
                                        if(zipRes==0){
                                            GCFileUtils.openFileByApp_RAR_ZIP(mContext,strZipFileFromKey,outFolerPath+fileModelPath.replace("\\","/"),true);
                                        }else{
                                            GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                                        }
                                    }
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    GCInputKeyBoardUtils.hideSoftInput(ZipFilesActivity.this);
                                }
                            }).create();
            builder.getEditText().setHint(mContext.getResources().getString(R.string.account_password_hint));
            GCViewUtils.setEditTextCursorToLast(builder.getEditText());
            customDialog.showDialog(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Resolves both paths canonically, so .. segments and links are settled before comparing. With
     * folder /t, entry a\b.dwg resolves to /t/a/b.dwg and passes, while ..\x resolves to /x and
     * fails. Appending the separator stops a sibling such as /t2/x from matching /t. Any
     * IOException while resolving counts as outside.
     */
    private static boolean isPathInsideFolder(String folderPath, String entryPath){
        try {
            String basePath = new File(folderPath).getCanonicalPath();
            String targetPath = new File(folderPath, entryPath.replace("\\","/")).getCanonicalPath();
            return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Extracts the whole archive on a worker thread and reports through message 200, whose obj is
     * the destination path on success and null on failure.
     */
    private void unZipAllFile(final String resRARPath,final String destFolderPath,final String password){
        showDataLoadingProgress();
        AppThreadManager.getInstance().start(new Runnable() {
            @Override
            public void run() {
                // Read before extracting, because the native call may create the folder; this
                // value is what limits cleanup to a folder that was absent beforehand.
                final boolean destExistedBefore = GCFileUtils.isFileExist(destFolderPath);
                int zipRes = ApplicationStone.getInstance().getJNIMethodCall().McP7ZipExtract(resRARPath,destFolderPath,password);
                Message message = Message.obtain();
                message.what = 200;
                if(zipRes==0){
                    message.obj = destFolderPath;
                }else{
                    // On failure a destination folder created by this extraction is deleted with everything in it.
                    if(!destExistedBefore && GCFileUtils.isFileExist(destFolderPath)){
                        GCFileUtils.deleteDirOrFile(destFolderPath);
                    }
                }
                handlerFragmentChild.sendMessage(message);
            }
        });
    }
	private void initViews() {
		showBaseHeader();
		hideHeaderButtonLeft(false);
        hideHeaderButtonRight(true);

		textViewFontsFolder = (TextView) findViewById(R.id.textViewFontsFolder);
		appDataShow_ListView = (ListView) findViewById(R.id.appDataShow_ListView);

        swipeRefreshLayoutList = GCViewUtils.findSwipeRefreshLayoutById(this,R.id.swipeRefreshLayoutList);
        // Pull-to-refresh starts disabled. The scroll listener in initListener turns it on only
        // while the first row is at the top.
        swipeRefreshLayoutList.setEnabled(false);

        filePathRecyclerView = (RecyclerView) findViewById(R.id.filePath_recyclerView);
        filePathRecyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

		textViewFontsFolder.setVisibility(View.VISIBLE);
		filePathRecyclerView.setVisibility(View.GONE);

		noDataTipsWidget = (NoDataTipsWidget)findViewById(R.id.nodata_tipsview);
		noDataTipsWidget.setText(mContext.getString(R.string.nodata_public));
		noDataTipsWidget.setImage(R.drawable.nodata_default);
		// The no-data widget appears whenever the adapter has no rows.
		appDataShow_ListView.setEmptyView(noDataTipsWidget);
	}

	private void initListener() {
		getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                goBackForResult();
			}
		});
		// The right header button is made visible by message 100 once a listing has entries, and
		// starts a whole-archive extraction.
		getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(strZipFilePath)&&GCFileUtils.isFileExist(strZipFilePath)){
                    getUnZipFolder();
                }else{
                    GCToastUtils.showToastPublic(mContext.getString(R.string.cad_file_notexist));
                }
            }
        });

        appDataShow_ListView.setOnItemClickListener(OnItemClickListener);
        appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
		swipeRefreshLayoutList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
                // Refresh re-reads the archive when strCurrectPath is the archive file (the root),
                // keeping depth through isRefresh. Inside a folder it only re-filters the entries
                // already read.
                swipeRefreshLayoutList.setRefreshing(true);
                File currentZipFile = GCFileUtils.getFile(strCurrectPath);
                if(currentZipFile.isFile()){
                    readZipOrRarFileContentList(currentZipFile,true);
                }else{
                    layeredShowByPath(m_zipOrRarListFileModels, strCurrectPath);
                }
			}
		});
		//只有列表滑到顶部时才允许下拉刷新
		appDataShow_ListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				swipeRefreshLayoutList.setEnabled(firstVisibleItem == 0);
			}
		});
		// A breadcrumb tap at position p rebuilds the inner path from the first p+1 segments and
		// sets depth to p+3. With segments a, c, e, tapping c (p=1) gives a\c at depth 4, whose
		// children have 3 parts. Tapping the last segment does nothing, since that folder is
		// already shown.
		filePathAdapter.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if(filePathList==null||filePathList.size()<=0) return;
				if(filePathList.size()>position){
					if(position==filePathList.size()-1){
						return;
					}
					String strFilePath = null;
					if(position>0){
						StringBuilder path = new StringBuilder();
						for(int i=0; i<position+1; i++){
							path.append(filePathList.get(i));
							path.append("\\");
						}
						strFilePath = path.substring(0,path.length()-1);
					}else{
						strFilePath = filePathList.get(position);
					}
					splitIndex = (position+2)+1;
					strCurrectPath = strFilePath;
					layeredShowByPath(m_zipOrRarListFileModels, strFilePath);
				}
			}
		});
	}

    /**
     * Creates one non-cancelable progress dialog on first use and reuses it afterwards.
     */
    private void showDataLoadingProgress(){
        try{
            if (mCustomDialogLoading==null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
            }

            mCustomDialogLoading.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * Also ends the pull-to-refresh spinner, so every completion path that hides progress clears
	 * both.
	 */
	private void hideDataLoadingProgress(){
		try{
            if(mCustomDialogLoading!=null){
                mCustomDialogLoading.dismiss();
            }
			swipeRefreshLayoutList.setRefreshing(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Runs the media scan on the output folder, then offers to open it unless a dialog is already
     * showing. Opening asks for one more confirmation when CADFilesActivity reports it is loaded.
     * Otherwise the folder goes to the main page, by event if that page is running or by starting
     * it, and this activity finishes. Cancel finishes only when the page was opened just to
     * unpack.
     */
    private void showSuccessGoto(final String strGotoPath){
        GCFileUtils.scanMediaFileDataBase(mContext,strGotoPath);
        if(m_MikyouCommonDialog_Current!=null&&m_MikyouCommonDialog_Current.isShowingDialog()){
            return;
        }
        setUmengDataAnalysis("CLICK_UNZIP_SUCCESS");
        String strTitle = mContext.getString(R.string.file_unpack_success);
        String strContent = mContext.getString(R.string.file_unpack_success_goto);
        m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, strTitle, strContent, mContext.getString(R.string.file_unpack_success_open), mContext.getString(R.string.cancel),false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which_btn) {
                        setUmengDataAnalysis("CLICK_UNZIP_SUCCESS_OPEN");

                        if(CADFilesActivity.instance!=null&&CADFilesActivity.instance.isloadOk){
                            checkCADFileOpened(strGotoPath);
                        }else{
							if(AppManager.checkActivityRunning(mContext,MainActivityHome.class)){
								GCEventBusUtils.sendEvent(new EventBusData<>(3355647, strGotoPath));
							}else{
								gotoMainPage(strGotoPath);
							}
                            AppManager.getInstance().finishActivity(ZipFilesActivity.this);
                        }
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which_btn) {
                        if(isFileUnpack){
                            AppManager.getInstance().finishActivity(ZipFilesActivity.this);
                        }
                    }
                });

        m_MikyouCommonDialog_Current.showDialog();
    }

    /**
     * Confirmation step before handing the folder to the main page. It replaces
     * m_MikyouCommonDialog_Current, and its cancel leaves everything as it is.
     */
    private void checkCADFileOpened(final String strGotoPath){
        String strTitle = mContext.getString(R.string.public_prompt);
        String strContent = mContext.getString(R.string.file_unpack_success_goto_check);
        m_MikyouCommonDialog_Current = new MikyouCommonDialog(mContext, strTitle, strContent, mContext.getString(R.string.ok), mContext.getString(R.string.cancel),false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogPositiveListener(View view, DialogInterface dialogInterface, int which_btn) {
						if(AppManager.checkActivityRunning(mContext,MainActivityHome.class)){
							GCEventBusUtils.sendEvent(new EventBusData<>(3355647, strGotoPath));
						}else{
							gotoMainPage(strGotoPath);
						}
						AppManager.getInstance().finishActivity(ZipFilesActivity.this);
                    }

                    @Override
                    public void dialogNegativeListener(View view, DialogInterface dialogInterface, int which_btn) {
                    }
                });

        m_MikyouCommonDialog_Current.showDialog();
    }

	/**
	 * Edit mode removes the long-press listener and disables refresh, leaving the list to plain
	 * taps. notifyDataSetChanged redraws the rows so HelperHolderView shows or hides the
	 * checkboxes.
	 */
	private void showEditMode(){
		try {
			if(boolEditMode){
				appDataShow_ListView.setOnItemLongClickListener(null);
				swipeRefreshLayoutList.setEnabled(false);
            }else {
				appDataShow_ListView.setOnItemLongClickListener(OnItemLongClickListene);
				swipeRefreshLayoutList.setEnabled(true);
            }

            mQuickAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Sorts the new listing by fileName through GCFileUtils and pushes both the rows and the
     * breadcrumb segments to their adapters, so the breadcrumb always changes together with the
     * listing.
     */
    private void sortFileModelsShow(){
    	GCFileUtils.sortFileModelList(m_ListFileModels,"fileName",true);
    	mQuickAdapter.replaceAll(m_ListFileModels);
		filePathAdapter.replaceAll(filePathList);
		filePathAdapter.notifyDataSetChanged();
    }

	/**
	 * Lists a real folder on disk, reached from a directory tap or request code 112, on a worker
	 * thread. It posts the result as message 100, or 400 on error so the progress dialog is still
	 * hidden.
	 */
	private void getLocalFileModels(boolean isShowDialog,final String currentPath){
		try {
			if(isShowDialog){
				showDataLoadingProgress();
			}
			textViewFontsFolder.setText(currentPath);
            AppThreadManager.getInstance().start(new Runnable() {
                @Override
                public void run() {
                    try {
                        List<FileModel> childFileList = new ArrayList<>();
                        File currentFolder = new File(currentPath);
                        GCFileUtils.getFileModelListCurrent(currentFolder,childFileList);
                        Message msgRes = handlerFragmentChild.obtainMessage();
                        msgRes.what = 100;
                        msgRes.obj = childFileList;
                        handlerFragmentChild.sendMessage(msgRes);
                    } catch (Exception e) {
                        e.printStackTrace();
                        handlerFragmentChild.sendEmptyMessage(400);
                    }
                }
            });
		} catch (Exception e) {
			e.printStackTrace();
			handlerFragmentChild.sendEmptyMessage(400);
		}
	}
    
	private void setDataAdapter(){
		// The adapter starts on the initial m_ListFileModels list. Later listings replace that
		// field, so they reach the adapter through replaceAll rather than through this reference.
		mQuickAdapter = new QuickAdapter<FileModel>(mContext, R.layout.public_item_list_fonts,m_ListFileModels) {
			@Override
			protected void convert(BaseAdapterHelper helper, FileModel item) {
				HelperHolderView(helper,item);
			}
		};

		appDataShow_ListView.setAdapter(mQuickAdapter);
        swipeRefreshLayoutList.setVisibility(View.VISIBLE);

		filePathAdapter = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
			@Override
			protected void convert(BaseAdapterHelperRecyclerView helper, String item) {
				helper.setText(R.id.textViewValue, item);
			}
		};

		filePathRecyclerView.setAdapter(filePathAdapter);
		filePathAdapter.addAll(filePathList);
	}

	/**
	 * Binds one row: the checkbox follows edit mode and carries the entry path as its tag, size is
	 * hidden for folders, and the delete icon is always hidden here.
	 */
	private void HelperHolderView(BaseAdapterHelper helper, FileModel fileModel) {
		try {
			helper.setVisible(R.id.checkBoxFileSelect, boolEditMode);
			if (fileModel != null) {
				helper.setText(R.id.textViewFileName, fileModel.getFileName());
				helper.setText(R.id.textViewFileDate, fileModel.getFileDateShow());
				helper.setText(R.id.textViewFileSize, fileModel.getFileSizeShow());
				helper.setImageResource(R.id.imageViewFileIcon, GCFileUtils.getFileIcon(fileModel.isDir(),fileModel.getFilePath()));

				helper.setVisible(R.id.textViewFileSize, !fileModel.isDir());
				helper.setTag(R.id.checkBoxFileSelect,fileModel.getFilePath());
				helper.setVisible(R.id.imageViewFileDelete, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // A cancelled or failed result, for any request code, ends an unpack-only visit with a
        // fail event; during normal browsing the page simply stays.
        if(resultCode!=RESULT_OK) {
            if(isFileUnpack){
                setUmengDataAnalysis("CLICK_UNZIP_FAIL");
                AppManager.getInstance().finishActivity(ZipFilesActivity.this);
            }
            return;
        }

        if(requestCode==171){//压缩包提取
            String resultZipFilePath = resultIntent.getExtras().getString("zipFilePath");
            // The output folder is the picked folder plus the archive name without extension, e.g.
            // /sdcard/Download and plans.zip give /sdcard/Download/plans.
            String outFolderPath = resultIntent.getExtras().getString("FolderPathNew")+"/"+GCFileUtils.getFileNameNoExtension(strZipFilePath);
            // An empty zipFilePath in the result goes straight to the success dialog without
            // extracting here. Otherwise a password-protected archive goes through the password
            // dialog with an empty entry path, which means extract everything.
            if(TextUtils.isEmpty(resultZipFilePath)){
                showSuccessGoto(outFolderPath);
            }else{
                if(ApplicationStone.getInstance().getJNIMethodCall ().McP7ZipHasPassword(strZipFilePath)){
                    getUnZipPassword(outFolderPath,"");
                } else {
                    unZipAllFile(strZipFilePath,outFolderPath,"");
                }
            }
        }else if(requestCode==112){
            // Request 112 reloads the real folder in strCurrectPath from disk.
            getLocalFileModels(true, strCurrectPath);
        }
    }

	private void gotoMainPage(String favarateFolder){
		Intent intentCADFileAc = new Intent(mContext, MainActivityHome.class);
		intentCADFileAc.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);//已在栈中时调到前台并调用onNewIntent
		// An empty favarateFolder is passed when simply leaving; after extraction it carries the
		// output folder.
		intentCADFileAc.putExtra("favarateFolder",favarateFolder);
		startActivity(intentCADFileAc);
	}

	/**
	 * Requests read and write storage access. After an earlier recorded refusal, it shows the
	 * settings dialog instead of asking again.
	 */
	private void requestPermissionsForApp() {
		if (!PermissionsUtil.hasPermissionStorage(mContext) && AppSharedPreferences.getInstance().getAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE)) {
			refusePermissions(false);
			return;
		}

		PermissionsUtil.requestPermission(getApplication(), new PermissionListener() {
			@Override
			public void permissionGranted(@NonNull String[] permission) {
				//用户允许了权限
				GCLogUtils.d("用户允许了访问:存储设备读取和写入");
				if(CADJniLoopWrap.boolSuccessLoad_SO){
					initZipData();
				}else{
					handlerFragmentChild.sendEmptyMessage(448);
				}
			}

			@SuppressLint("NewApi")
			@Override
			public void permissionDenied(@NonNull String[] permission) {
				//用户拒绝了权限
				for (String mPermission : permission) {
					// A permission whose rationale is no longer offered after denial is taken as
					// the user choosing not to be asked again, so both refusal flags are stored.
					// Otherwise only the refused flag is set, and the next attempt goes to
					// refusePermissions.
					if (!ZipFilesActivity.this.shouldShowRequestPermissionRationale(mPermission)) {
						AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
						/********** 不再询问 **********/
						AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);

						GCLogUtils.d("用户拒绝了访问:存储设备读取和写入！不再提示授权框");
						return;
					}
				}

				AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
				GCLogUtils.d("用户拒绝了访问:存储设备读取和写入");
			}
		}, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Set only when refusePermissions sends the user to system settings; onResume and onNewIntent
	 * clear it.
	 */
	private boolean boolPermissionSetting = false;
	/**
	 * Asks the user again after a refusal. When the not-ask flag is set, grant opens the system
	 * settings and sets boolPermissionSetting so onResume rechecks on return. Otherwise grant
	 * clears the refused flag first, which is needed because requestPermissionsForApp would
	 * otherwise come straight back to this dialog. Cancel runs goBackForResult, which at start-up
	 * depth 1 drops to 0 and leaves the page.
	 */
	private void refusePermissions(final boolean showLoadingDialog) {
		MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
				mContext.getString(R.string.account_user_permission_storage),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which_btn) {
						if(AppSharedPreferences.getInstance().getAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE)){
							boolPermissionSetting = true;
							PermissionsUtil.gotoSetting(ZipFilesActivity.this);
						}else{
							AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE,false);
							requestPermissionsForApp();
						}
					}

					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which_btn) {
						goBackForResult();
					}
				});
		mikyouCommonDialog.showDialog();
	}

	/**启动权限介绍窗*/
	public void beforPermissionsShow() {
		// Grant goes on to the system request. Cancel stores both refusal flags and loads nothing
		// now, so a later requestPermissionsForApp call goes to refusePermissions and its settings
		// route.
		MikyouCommonDialog mikyouCommonDialog = new MikyouCommonDialog(mContext, mContext.getString(R.string.account_user_permission_storage_title),
				mContext.getString(R.string.account_user_permission_storage_content),
				mContext.getString(R.string.account_user_permission_grant),
				mContext.getString(R.string.cancel), false, false)
				.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
					@Override
					public void dialogPositiveListener(View view, DialogInterface dialog, int which_btn) {
						requestPermissionsForApp();
					}

					@Override
					public void dialogNegativeListener(View view, DialogInterface dialog, int which_btn) {
						//拒绝了权限同意
						AppSharedPreferences.getInstance().setAppPermissionsRefused(Manifest.permission.READ_EXTERNAL_STORAGE, true);
						AppSharedPreferences.getInstance().setAppPermissionsRefused_NotAsk(Manifest.permission.READ_EXTERNAL_STORAGE, true);
					}
				});
		mikyouCommonDialog.showDialog();
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void onReceiveEvent(EventBusData eventData) {
		// Both event codes lead to the same one-time start-up, and only when
		// AppManager.checkActivityRunningTop reports this class, so an instance further down does
		// not react.
		int nCode = eventData.getCode();
		switch (nCode) {
			case 69904:
				if (AppManager.checkActivityRunningTop(mContext, ZipFilesActivity.class)) {
					receiveAllowUserAgreement_After();
				}
				break;
			case 74256:
				if (AppManager.checkActivityRunningTop(mContext, ZipFilesActivity.class)) {
					receiveAllowUserAgreement_After();
				}
				break;
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
}
