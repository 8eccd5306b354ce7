/*
 * Lets a signed-in user pick a folder in their cloud storage and then upload local drawing files
 * into it, save a shared drawing into it, or move cloud items into it, depending on the operation
 * extra. Navigation keeps a stack of folder ids, with the current folder at index 0 and root "0"
 * at the bottom, and that stack drives both the folder list and the breadcrumb bar. Each folder
 * load fetches subfolders and then drawings, passing each result on through handlerMain messages.
 * Uploads and moves run one item at a time as chains of callbacks and messages that advance an
 * index. Cancel flags let dialog buttons drop late callbacks, and goBackForResult ends every flow
 * with RESULT_OK or RESULT_CANCELED.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.R;
import com.rensabex.JNIMethodCall;
import com.recyclerview.adapter.BaseAdapterHelperRecyclerView;
import com.recyclerview.adapter.BaseQuickAdapterRecyclerView;
import com.recyclerview.adapter.QuickAdapterRecyclerView;
import com.stone.app.AppException;
import com.stone.app.AppManager;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.MyCloudFileRS;
import com.stone.app.model.PublicResponse;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.model.ShareInfo;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogProgressLoading;
import com.stone.app.ui.view.CustomDialogProgressTask;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;
import com.stone.tools.MikyouCommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.request.UriRequest;

public class FileUploadMyCloudActivity extends BaseActivity {
    /**
     * Intent extra key whose value must equal the localized "upload" or "move" string
     * (case-insensitive); it picks the header title, the analytics event and what the OK button
     * does.
     */
    public static final String FILE_OPERATION_TYPE = "file_operation_type";
    private Context mContext;

    /***************************************
     * Layout
     *******************************************/
    private RecyclerView mRecyclerView;
    /**
     * Adapter for the horizontal breadcrumb bar; its items are the folder names built by
     * loadFilePathData, root first.
     */
    private QuickAdapterRecyclerView<String> mQuickAdapterRecyclerView;

    private ListView listViewMyCloudFiles;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Folder id stack: index 0 is the folder being shown and "0" (root) sits at the bottom. Every
     * request that needs "the current folder" reads get(0), so this list must never be empty.
     */
    private List<String> currentParentIds = new ArrayList<String>();
    /**
     * Maps a folder id to the display name used in the breadcrumbs; entries are added on
     * navigation and never removed, so trimming the stack leaves stale names that are simply not
     * read.
     */
    private Map<String, String> currentParentName = new HashMap<String, String>();

    /**
     * Subfolders returned by the last getFolderList; formatMyCloudData turns only these into
     * visible rows.
     */
    private List<MyCloudFile> m_ListMyCloudFolders = new ArrayList<MyCloudFile>();
    /**
     * Drawings of the current folder from getDrawingList. They are not shown in the list;
     * checkFileNameExists and checkShareNameExist read them to block name clashes.
     */
    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
    /**
     * Rows backing NetworkFileModelsAdapter, rebuilt by formatMyCloudData; null until the first
     * folder load finishes.
     */
    public List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;

    private NetworkFileModelsAdapter m_NetworkFileModelsAdapter;

    private CustomDialogProgressLoading mCustomDialogLoading;
    private String fileOperationName;

    //上传文件路径
    private String[] filePathArray = null;
    //复制共享图纸参数
    private ShareInfo shareInfo;

    //上传当前图纸信息
    String m_strCurrentDWG_Path = "";
    String m_strCurrentDWG_FileId = "";

    /**
     * Items to move, taken from the intent; moveNetworkFilesTask walks them by moveIndex.
     */
    public List<FileModel_NetworkDisk> listOperationDatas;
    /**
     * Lets onResume skip its login check on the very first resume, which follows onCreate
     * directly.
     */
    private boolean boolFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content layout must be set before initView and initFilePathView look up their views.
        setContentLayout(R.layout.activity_file_upload_mycloud);
        mContext = this;

        // The operation extra is required: a missing value leaves fileOperationName null and the
        // equalsIgnoreCase call below throws.
        fileOperationName = getIntent().getStringExtra(FILE_OPERATION_TYPE);
        if (getIntent().hasExtra("filePathArray")) {
            filePathArray = getIntent().getStringArrayExtra("filePathArray");
        } else {
            filePathArray = null;
        }
        // Sends an analytics event keyed on the operation; any other operation string sends
        // nothing.
        if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_UPLOAD");
        } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
            JNIMethodCall.setUmengDataAnalysis("OPEN_MOVE");
        }

        // Move mode needs this list; when it is absent, moveNetworkFilesTask goes straight to its
        // closing branch.
        if (getIntent().hasExtra("listOperationDatas")) {
            listOperationDatas = (List<FileModel_NetworkDisk>) getIntent().getSerializableExtra("listOperationDatas");
        } else {
            listOperationDatas = null;
        }
        shareInfo = (ShareInfo) getIntent().getSerializableExtra("shareInfo");

        // Seeds the navigation stack with root id "0" and its display name, so get(0) is valid
        // before any folder is opened.
        currentParentIds.add(0, "0");
        currentParentName.put("0", mContext.getResources().getString(R.string.menu_bottom_cloud));

        initView();
        initFilePathView();

        // The first load happens only when logged in; otherwise the login page is opened and the
        // list stays empty.
        if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
            getMyCloudEntry(currentParentIds.get(0));
        } else {
            gotoLoginPage();
        }

        CADNoteInfoUtils.getOSSConfigUpload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Skips the first resume (right after onCreate); on later resumes, such as a return from
        // the login page, a logged-out user makes the screen finish with RESULT_CANCELED.
        if (boolFirst) {
            boolFirst = false;
        } else {
            if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
                goBackForResult(false);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initView() {
        try {
            // The header title depends on the operation: upload mode shows the "upload to my
            // cloud" text, move mode shows the operation name itself, and other values leave the
            // title as it is.
            showBaseHeader();
            if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                getHeaderTextViewTitle().setText(mContext.getString(R.string.upload_to_mycloud));
            } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                getHeaderTextViewTitle().setText(fileOperationName);
            }
            hideHeaderButtonLeft(false);
            getHeaderButtonLeft().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBackForResult(false);
                }
            });
            hideHeaderButtonRight(false);
            getHeaderButtonRight().setText(null);
            // The right header button shows only a folder-add icon (its text is cleared) and opens
            // the new-folder dialog for the current folder.
            getHeaderButtonRight().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.selector_button_folder_add2, 0);
            getHeaderButtonRight().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogFolderAdd();
                }
            });

            listViewMyCloudFiles = (ListView) findViewById(R.id.listViewMyCloudFiles);
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewMyCloudFiles.setAdapter(m_NetworkFileModelsAdapter);
            listViewMyCloudFiles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only folder rows open: the bounds checks guard against a stale position when
                    // the list has just been rebuilt, and file rows ignore the tap.
                    if (m_ListFileModel_NetworkDisks != null
                            && !m_ListFileModel_NetworkDisks.isEmpty()
                            && m_ListFileModel_NetworkDisks.size() > position
                            && m_ListFileModel_NetworkDisks.get(position).isDir()) {
                        String strFolderID = m_ListFileModel_NetworkDisks.get(position).getFileId();
                        String strFolderPath = m_ListFileModel_NetworkDisks.get(position).getFileName();
                        // Pushes the tapped folder unless it already sits on top, so a double tap
                        // does not stack the same id twice; the folder is reloaded either way.
                        if (!currentParentIds.get(0).equalsIgnoreCase(strFolderID)) {
                            currentParentIds.add(0, strFolderID);
                            currentParentName.put(strFolderID, strFolderPath);
                        }
                        getMyCloudEntry(currentParentIds.get(0));
                    }
                }
            });

            swipeRefreshLayout = GCViewUtils.findSwipeRefreshLayoutById(this, R.id.swipeRefreshLayout);
            // Pull-to-refresh starts disabled; the scroll listener below turns it on only while
            // the first row is visible, so a pull in mid-list scrolls instead of refreshing.
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // 发生刷新时触发该动作
                    swipeRefreshLayout.setRefreshing(true);
                    getMyCloudEntry(currentParentIds.get(0));
                }
            });

            listViewMyCloudFiles.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    // For example, with row 0 at the top the swipe layout is enabled; once the
                    // list scrolls so that firstVisibleItem is 3, it is disabled again.
                    if (firstVisibleItem == 0) {
                        swipeRefreshLayout.setEnabled(true);
                    } else {
                        swipeRefreshLayout.setEnabled(false);
                    }
                }
            });

            // OK and Cancel share fileOperateClick, which branches on the view id.
            findViewById(R.id.buttonUploadOK).setOnClickListener(fileOperateClick);
            findViewById(R.id.buttonUploadCancel).setOnClickListener(fileOperateClick);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the result for the caller, then finishes through AppManager rather than calling
     * finish() directly.
     */
    private void goBackForResult(boolean success) {
        if (success) {
            setResult(RESULT_OK, null);
        } else {
            setResult(RESULT_CANCELED, null);
        }
        AppManager.getInstance().finishActivity(this);
    }

    private void showDialogFolderAdd() {
        try {
            // The positive button validates before dismissing: an empty name or a case-insensitive
            // clash with an existing folder row shows a toast and returns, so the dialog stays
            // open for correction.
            final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(mContext);
            builder.setTitle(mContext.getResources().getString(R.string.folder_add))
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JNIMethodCall.setUmengDataAnalysis("CALL_NEWFOLDER");

                            String folderName = builder.getEditText().getText().toString().trim();
                            if (TextUtils.isEmpty(folderName)) {
                                GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileinput));
                                return;
                            }

                            // Only folder rows are compared, so a folder may share its name with a
                            // drawing; "Plans" and "plans" count as a clash.
                            for (FileModel_NetworkDisk fileModelNetworkDisk : m_ListFileModel_NetworkDisks) {
                                if (fileModelNetworkDisk.isDir()) {
                                    if (fileModelNetworkDisk.getFileName().equalsIgnoreCase(folderName)) {
                                        GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                                        return;
                                    }
                                }
                            }

                            // The folder is created under the folder now shown (stack top);
                            // handlerMain reloads the list after success.
                            getFolderNew(currentParentIds.get(0), folderName);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cad_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().showDialog(builder);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * True once the user presses Cancel on the loading dialog; network callbacks check it and drop
     * their results. It is reset whenever the loading dialog is shown again.
     */
    private boolean boolCancelLoading = false;

    /**
     * Each call clears the cancel flag so that a new request is not dropped because of an earlier
     * cancel.
     */
    private void showDataLoadingProgress() {
        try {
            boolCancelLoading = false;
            if (mCustomDialogLoading == null) {
                mCustomDialogLoading = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle("")
                        .setCancelable(false)
                        .create();
                // The dialog is built once and reused, so this listener is attached only once.
                // Cancel hides both dialogs, marks loading as cancelled and, if an upload request
                // is held, aborts it.
                mCustomDialogLoading.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideDataLoadingProgress();
                        hideProgressTask();
                        boolCancelLoading = true;
                        if (mHttpCancelable != null) {
                            // Pushing uploadIndex to 1000 puts it past the end of any path array
                            // with up to 1000 entries, so a later uploadFilesTask call takes its
                            // closing branch instead of uploading more files.
                            uploadIndex = 1000;
                            mHttpCancelable.cancel();
                        }
                    }
                });
            }
            // Showing a dialog while the activity is finishing would fail, so this case is
            // skipped.
            if (mCustomDialogLoading != null && !isFinishing()) {
                mCustomDialogLoading.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideDataLoadingProgress() {
        try {
            if (mCustomDialogLoading != null && !isFinishing()) {
                mCustomDialogLoading.dismiss();
            }
            // Also stops the pull-to-refresh spinner, since a refresh and a normal load share this
            // hide path.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //******************* Progress Begin **********************************************//
    CustomDialogProgressTask mCustomDialogProgressTask;

    /**
     * Shows the per-file upload progress dialog. It is created once with style 1 and a cancel
     * handler that aborts the held upload request the same way the loading dialog does.
     */
    private void showProgressTask(String title, String message, String fileIcon) {
        try {
            if (mCustomDialogProgressTask == null) {
                mCustomDialogProgressTask = new CustomDialogProgressTask(mContext);
                mCustomDialogProgressTask.setProgressStyle(1);
                mCustomDialogProgressTask.setOnClickButtonCancel(new CustomDialogProgressTask.OnClickButtonCancel() {
                    @Override
                    public void onClick(View v, String strTaskID) {
                        hideProgressTask();
                        hideDataLoadingProgress();
                        if (mHttpCancelable != null) {
                            uploadIndex = 1000;
                            mHttpCancelable.cancel();
                        }
                    }
                });
            }
            mCustomDialogProgressTask.setTitle(title);
            mCustomDialogProgressTask.setMessage(message);
            mCustomDialogProgressTask.setFileIcon(fileIcon);
            // Progress is reset to 0 of 0 for each new file so the bar does not carry over the
            // previous file's numbers; onLoading in getDrawingUpload1 updates it afterwards.
            mCustomDialogProgressTask.setProgress(0L, 0L);
            if (mCustomDialogProgressTask != null && !mCustomDialogProgressTask.isShowing()) {
                mCustomDialogProgressTask.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideProgressTask() {
        if (mCustomDialogProgressTask != null) {
            mCustomDialogProgressTask.dismiss();
        }
    }
    //******************* Progress End *************************************//

    private void getMyCloudEntry(String parentId) {
        // Loads the folder at the top of the stack when logged in, otherwise opens the login page;
        // used for the first load, pull-to-refresh and the reload event.
        try {
            if (AppSharedPreferences.getInstance().getUserLoginStatus()) {
                getFolderList(currentParentIds.get(0));
            } else {
                gotoLoginPage();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns m_ListMyCloudFolders into display rows and installs a fresh adapter. Drawings are not
     * added here, so the list only ever shows folders.
     */
    private void formatMyCloudData() {
        try {
            swipeRefreshLayout.setRefreshing(false);
            if (m_ListMyCloudFolders == null) {
                // A null folder list is replaced with an empty one, so the loop below produces an
                // empty list instead of throwing.
                m_ListMyCloudFolders = new ArrayList<MyCloudFile>();
            }
            m_ListFileModel_NetworkDisks = new ArrayList<FileModel_NetworkDisk>();
            //目录
            for (MyCloudFile myCloudFile : m_ListMyCloudFolders) {
                // A directory whose name equals this literal (case-insensitive) is left out of the
                // list; a file with the same name is kept.
                if (myCloudFile.getName().equalsIgnoreCase("图纸交易") && myCloudFile.isDir()) {
                    continue;
                }
                String strParentId = myCloudFile.getParentId();
                String strMC_FileId = myCloudFile.getId();
                String strFilePath = myCloudFile.getName();
                int freeze = myCloudFile.getFreeze();

                // The row date is the time of formatting, not a server timestamp; every row built
                // in one pass gets nearly the same value.
                long lDateModify = System.currentTimeMillis();
                String strDateModify = GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(new Date(lDateModify));
                long lFileSize = 0;
                // Size comes from fileSize when it is positive, otherwise from size; for example
                // fileSize 0 and size 2048 gives 2048, which formatFileSize then turns into
                // display text.
                if (myCloudFile.getFileSize() > 0) {
                    lFileSize = myCloudFile.getFileSize();
                } else {
                    lFileSize = myCloudFile.getSize();
                }
                String strFileSize = GCFileUtils.formatFileSize(lFileSize);
                String strFileType = TextUtils.isEmpty(myCloudFile.getType()) ? "" : myCloudFile.getType();
                // A non-empty type is appended as an extension: name "plan" with type "dwg"
                // becomes "plan.dwg"; an empty or null type leaves the name as it is.
                if (!TextUtils.isEmpty(strFileType)) {
                    strFilePath = strFilePath + "." + strFileType;
                }

                boolean isDir = myCloudFile.isDir();
                int fileState = 0;
                // Folders get state -1 and files state 0; getView maps 0 to the "network" icon and
                // hides the state icon for folders.
                if (isDir) {
                    fileState = -1;
                }
                FileModel_NetworkDisk fileModelNetworkDisk = new FileModel_NetworkDisk();

                fileModelNetworkDisk.setNetdiskType(mContext.getString(R.string.menu_bottom_cloud));
                fileModelNetworkDisk.setParentId(strParentId);
                fileModelNetworkDisk.setFileId(strMC_FileId);
                fileModelNetworkDisk.setFileName(strFilePath);
                fileModelNetworkDisk.setFileIcon("");
                fileModelNetworkDisk.setFilePath("");
                fileModelNetworkDisk.setFilePath_network("");
                fileModelNetworkDisk.setFileDate(lDateModify);
                fileModelNetworkDisk.setFileDateShow(strDateModify);
                fileModelNetworkDisk.setFileSize(lFileSize);
                fileModelNetworkDisk.setFileSizeShow(strFileSize);
                fileModelNetworkDisk.setFileType(strFileType);
                fileModelNetworkDisk.setFileState(fileState);
                fileModelNetworkDisk.setDir(isDir);
                fileModelNetworkDisk.setDownload(false);
                fileModelNetworkDisk.setFileFreeze(freeze);

                m_ListFileModel_NetworkDisks.add(fileModelNetworkDisk);
            }

            // Sorts the rows by their file name field before display.
            GCFileUtils.sortFileModel_NetworkDiskList(m_ListFileModel_NetworkDisks, "fileName", true);

            // A new adapter means new empty selection lists, so any checkbox selection from the
            // previous folder is dropped.
            m_NetworkFileModelsAdapter = new NetworkFileModelsAdapter();
            listViewMyCloudFiles.setAdapter(m_NetworkFileModelsAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * List adapter over m_ListFileModel_NetworkDisks. It keeps parallel lists of selected
     * positions and file paths, although getView hides the checkbox.
     */
    public class NetworkFileModelsAdapter extends BaseAdapter {
        private List<String> selectFilePath = new ArrayList<String>();
        private List<Integer> selectPosition = new ArrayList<Integer>();

        public List<String> getSelectFilePath() {
            return selectFilePath;
        }

        public List<Integer> getSelectPosition() {
            return selectPosition;
        }

        public void clearSelect() {
            selectFilePath.clear();
            selectPosition.clear();
        }


        @Override
        public int getCount() {
            if (m_ListFileModel_NetworkDisks != null) {
                return m_ListFileModel_NetworkDisks.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself instead of the row object; callers that need the row
            // read m_ListFileModel_NetworkDisks directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                final ViewHolder holder;
                if (convertView == null) {
                    // A new row inflates the layout, caches its child views in a ViewHolder and
                    // attaches the checkbox listener once; a recycled row reuses that holder.
                    convertView = View.inflate(mContext, R.layout.public_item_list_netdisk, null);

                    holder = new ViewHolder();
                    holder.checkBoxFileSelect = (CheckBox) convertView.findViewById(R.id.checkBoxFileSelect);
                    holder.imageViewFileIcon = (ImageView) convertView.findViewById(R.id.imageViewFileIcon);
                    holder.textViewFileName = (TextView) convertView.findViewById(R.id.textViewFileName);
                    holder.textViewFileDate = (TextView) convertView.findViewById(R.id.textViewFileDate);
                    holder.textViewFileSize = (TextView) convertView.findViewById(R.id.textViewFileSize);
                    holder.imageViewFileState = (ImageView) convertView.findViewById(R.id.imageViewFileState);

                    View.OnClickListener listenerCheckBox = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view == holder.checkBoxFileSelect) {
                                // The checkbox tag holds the row position and is rewritten on each
                                // bind, so the listener acts on the row now shown, not the one the
                                // view was first made for.
                                int position = Integer.parseInt(view.getTag().toString());
                                String filePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                                // The tag is an Integer, so remove(Object) removes that value
                                // rather than an index; toggling adds or removes the position and
                                // path together, keeping both lists in step.
                                if (selectPosition.contains(view.getTag())) {
                                    selectPosition.remove(view.getTag());
                                    selectFilePath.remove(filePath);
                                } else {
                                    selectPosition.add(position);
                                    selectFilePath.add(filePath);
                                }
                                // Both lists are reversed together after each toggle, so the
                                // newest selection alternates between the start and the end of the
                                // lists.
                                Collections.reverse(selectPosition);
                                Collections.reverse(selectFilePath);
                            }
                        }
                    };

                    holder.checkBoxFileSelect.setOnClickListener(listenerCheckBox);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                String strFilePath = m_ListFileModel_NetworkDisks.get(position).getFilePath();
                String strFileIcon = m_ListFileModel_NetworkDisks.get(position).getFileIcon();
                String strFileName = m_ListFileModel_NetworkDisks.get(position).getFileName();
                String strDateModify = m_ListFileModel_NetworkDisks.get(position).getFileDateShow();
                String strFileSize = m_ListFileModel_NetworkDisks.get(position).getFileSizeShow();
                int fileState = m_ListFileModel_NetworkDisks.get(position).getFileState();
                boolean isDownLoad = m_ListFileModel_NetworkDisks.get(position).isDownload();
                boolean isDir = m_ListFileModel_NetworkDisks.get(position).isDir();

                //图片显示
                if (isDownLoad) {
                    // For a downloaded row with no local path, the path is rebuilt as the app
                    // download directory plus "/" plus the file name, then its extension decides
                    // whether a thumbnail is loaded.
                    String strFilePath_Current = TextUtils.isEmpty(strFilePath) ? (ApplicationStone.getInstance().getAppDownloadPath() + "/" + strFileName) : strFilePath;
                    String strFileTypeCurrent = GCFileUtils.getFileExtensionNoPoint(strFilePath_Current);
                    // Drawing types load the row's icon image with the type's default icon as
                    // placeholder and error image; other types show the default icon only.
                    if (ApplicationStone.getInstance().isSupportFileType_Dwg(strFileTypeCurrent)) {
                        int fileIconDefaultRes = GCFileUtils.getFileIcon(isDir, strFileName);
                        BaseActivity.defaultLoadImage2View(mContext, strFileIcon, holder.imageViewFileIcon, fileIconDefaultRes, fileIconDefaultRes);
                    } else {
                        holder.imageViewFileIcon.setImageResource(GCFileUtils.getFileIcon(isDir, strFileName));
                    }
                } else {
                    // Rows that are not marked downloaded use fixed icons: a folder icon or a
                    // drawing icon.
                    if (isDir) {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_folder);
                    } else {
                        holder.imageViewFileIcon.setImageResource(R.drawable.file_icon_dwg);
                    }
                }

                // The checkbox stays hidden, but its tag and checked state are still refreshed so
                // the selection lists stay consistent with recycled rows.
                holder.checkBoxFileSelect.setVisibility(View.GONE);
                holder.checkBoxFileSelect.setTag(position);
                holder.checkBoxFileSelect.setChecked(false);
                if (selectPosition.contains(position)) {
                    holder.checkBoxFileSelect.setChecked(true);
                }

                holder.textViewFileName.setText(strFileName);
                holder.textViewFileDate.setText(strDateModify);
                holder.textViewFileSize.setText(strFileSize);

                holder.imageViewFileState.setVisibility(View.VISIBLE);
                holder.imageViewFileState.setTag(fileState);
                if (isDir) {
                    holder.textViewFileSize.setVisibility(View.GONE);
                    holder.imageViewFileState.setVisibility(View.GONE);
                } else {
                    // File state picks the status icon: 0 shows the network icon, 1 the downloaded
                    // icon, any other value the sync icon.
                    if (fileState == 0) {
                        holder.imageViewFileState.setImageResource(R.drawable.netdisk_state_network);
                    } else if (fileState == 1) {
                        holder.imageViewFileState.setImageResource(R.drawable.netdisk_state_download);
                    } else {
                        holder.imageViewFileState.setImageResource(R.drawable.netdisk_state_sync);
                    }
                }

                convertView.setTag(holder);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return convertView;
        }

        private class ViewHolder {
            public ImageView imageViewFileState;
            public TextView textViewFileName;
            public TextView textViewFileDate;
            public TextView textViewFileSize;
            public CheckBox checkBoxFileSelect;
            public ImageView imageViewFileIcon;
        }
    }

    /**
     * 创建新文件夹
     */
    private void getFolderNew(final String targetId, String strFileNameNew) {
        // Creates folder strFileNameNew under targetId, passing the name for both name arguments.
        // Code "0" posts 1000 (success toast and reload), and anything else, including a parse
        // failure, posts 1001 (error toast), unless loading was cancelled.
        showDataLoadingProgress();

        BaseAPI.getFolderNew(targetId, strFileNameNew, strFileNameNew, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                boolean boolSuccess = false;
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (response.getCode().equalsIgnoreCase("0")) {
                            boolSuccess = true;
                        }
                        // A re-login code sets uploadIndex to 100 and clears the stored login; the
                        // next onResume then sees the user logged out and finishes the screen.
                        if (response != null && response.isReLogin(response.getCode())) {
                            uploadIndex = 100;

                            clearLoginInfo();
                        }
                    }
                } catch (Exception ex) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(R.string.toast_error));
                }
                if (!boolCancelLoading) {
                    if (boolSuccess) {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 1000;
                        msg.obj = "";
                        handlerMain.sendMessage(msg);
                    } else {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 1001;
                        msg.obj = "";
                        handlerMain.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderNew", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message msg = handlerMain.obtainMessage();
                    msg.what = 1001;
                    msg.obj = "";
                    handlerMain.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 获得我的云子目录
     */
    private void getFolderList(final String strParentId) {
        // Breadcrumbs are refreshed from the stack before the request, so they change at once even
        // if the request fails.
        loadFilePathData();

        showDataLoadingProgress();

        // The account freeze check runs in parallel with the folder request; its result only
        // matters when it returns code 416.
        public_freeze();

        BaseAPI.getFolderList(strParentId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                List<MyCloudFile> myCloudFileList = null;
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (response.getCode().equalsIgnoreCase("0")) {
                            MyCloudFileRS myCloudFileRS = JSON.parseObject(response.getRs(), MyCloudFileRS.class);
                            // Subfolders are used only when the reply code is "0" and the payload
                            // count is positive; every other outcome posts 210, which shows an
                            // empty list.
                            if (myCloudFileRS != null && myCloudFileRS.getCount() > 0) {
                                myCloudFileList = myCloudFileRS.getSubFolders();
                            }
                        }
                        if (response != null && response.isReLogin(response.getCode())) {
                            uploadIndex = 100;

                            clearLoginInfo();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (myCloudFileList != null && myCloudFileList.size() > 0) {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 200;
                        msg.obj = myCloudFileList;
                        handlerMain.sendMessage(msg);
                    } else {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 210;
                        msg.obj = "";
                        handlerMain.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderList", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message msg = handlerMain.obtainMessage();
                    msg.what = 210;
                    msg.obj = "";
                    handlerMain.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 获得图纸列表
     */
    private void getDrawingList(final String strParentId) {
        // Fetches the drawings of strParentId. It is started by handlerMain only after the folder
        // rows are built, so m_ListMyCloudFiles has already been cleared when 220 appends to it.
        BaseAPI.getDrawingList(strParentId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                List<MyCloudFile> myCloudFileList = null;
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (response.getCode().equalsIgnoreCase("0")) {
                            MyCloudFileRS myCloudFileRS = JSON.parseObject(response.getRs(), MyCloudFileRS.class);
                            // Only a count above zero yields files; an empty folder, an error code
                            // or a parse failure posts 230, which clears the drawing list.
                            if (myCloudFileRS != null && myCloudFileRS.getCount() > 0) {
                                myCloudFileList = myCloudFileRS.getFiles();
                            }
                        }
                        if (response != null && response.isReLogin(response.getCode())) {
                            clearLoginInfo();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (myCloudFileList != null && myCloudFileList.size() > 0) {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 220;
                        msg.obj = myCloudFileList;
                        handlerMain.sendMessage(msg);
                    } else {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 230;
                        msg.obj = "";
                        handlerMain.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderList", ex.getMessage());
                if (!boolCancelLoading) {
                    GCToastUtils.showToastPublicBottom(getResources().getString(R.string.networkdisk_mycloud_error));

                    Message msg = handlerMain.obtainMessage();
                    msg.what = 230;
                    msg.obj = "";
                    handlerMain.sendMessage(msg);
                }
            }
        });
    }


    /**
     * 上传图纸列表
     */
    int uploadIndex = -1;
    /**
     * uploadIndex is the position in filePathArray of the file being uploaded (-1 until OK is
     * pressed); uploadIndex_Bak records the last index that was started, so pressing OK again
     * resumes from that file instead of index 0.
     */
    private int uploadIndex_Bak = -1;

    /**
     * Runs one step of the batch upload: missing files are skipped by recursion, an existing file
     * starts the check-upload-register chain, and running past the end closes the screen with
     * RESULT_OK. The 303 and 310 messages call back in here with uploadIndex already advanced.
     */
    private void uploadFilesTask() {
        try {
            m_strCurrentDWG_FileId = "";
            m_strCurrentDWG_Path = "";

            // Example with three paths: index 0 and 1 upload in turn, and at index 3 the length
            // check fails, so control falls to the success toast below. A null or empty array, or
            // a negative index, also falls through to it.
            if (filePathArray != null && filePathArray.length > 0
                    && filePathArray.length > uploadIndex) {
                if (uploadIndex >= 0) {
                    uploadIndex_Bak = uploadIndex;
                    File file = new File(filePathArray[uploadIndex]);
                    if (file.exists()) {
                        // A name clash with a drawing already in this folder shows a toast and
                        // returns without posting any message, so the batch stops at this file.
                        if (!checkFileNameExists(file.getName())) {
                            getDrawingNew(currentParentIds.get(0), file.getName(), file.getPath());
                        }
                        return;
                    } else {
                        // A path that no longer exists is skipped by moving to the next index and
                        // recursing.
                        uploadIndex = uploadIndex + 1;
                        uploadFilesTask();
                        return;
                    }
                }
            }

            hideProgressTask();
            GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadsuccess));
            goBackForResult(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private boolean checkFileNameExists(String strFileName) {
        try {
            for (MyCloudFile myCloudFile : m_ListMyCloudFiles) {
                if (myCloudFile.getName().equalsIgnoreCase(strFileName)) {
                    GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
                    return true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Cancelable handle of the most recent file upload request (stage 1 or 2); the dialog cancel
     * buttons abort through it. Other requests do not store their handles here.
     */
    private Callback.Cancelable mHttpCancelable;
    /**
     * Main-thread dispatcher for results from network callbacks. Folder loading uses 200, 210, 220
     * and 230; the upload chain uses 300, 303 and 310; moves use 500 and 510; folder creation uses
     * 1000 and 1001.
     */
    Handler handlerMain = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    try {
                        // Both lists are reset before the new folder's data is used, so drawings
                        // from the previous folder never remain for the name clash checks.
                        m_ListMyCloudFolders = new ArrayList<MyCloudFile>();
                        m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                        if (msg.obj != null) {
                            List<MyCloudFile> myCloudFileList = (List<MyCloudFile>) msg.obj;
                            m_ListMyCloudFolders = myCloudFileList;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Folder rows are shown first, then drawings are requested. The loading dialog
                    // stays up until 220 or 230 arrives.
                    formatMyCloudData();
                    getDrawingList(currentParentIds.get(0));
                    break;
                case 210:
                    m_ListMyCloudFolders = new ArrayList<MyCloudFile>();
                    m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                    formatMyCloudData();
                    getDrawingList(currentParentIds.get(0));
                    break;
                case 220://图纸
                    hideDataLoadingProgress();
                    try {
                        if (msg.obj != null) {
                            List<MyCloudFile> myCloudFileList_file = (List<MyCloudFile>) msg.obj;
                            if (myCloudFileList_file != null && myCloudFileList_file.size() > 0) {
                                for (MyCloudFile myCloudFile : myCloudFileList_file) {
                                    // Drawings are forced to non-directory, since the server
                                    // objects share the MyCloudFile type with folders.
                                    myCloudFile.setDir(false);
                                }
                                m_ListMyCloudFiles.addAll(myCloudFileList_file);
                            }

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 230:
                    hideDataLoadingProgress();
                    m_ListMyCloudFiles = new ArrayList<MyCloudFile>();
                    break;
                case 300:
                    // Stage 2 succeeded: move on to syncing any annotation media for the uploaded
                    // drawing before advancing to the next file.
                    syncNoteInfo();
                    break;
                case 303:
                    try {
                        // Sent by showUploadNoteInfoTips once note syncing ends in any way; the
                        // batch then advances to the next file.
                        uploadIndex++;
                        uploadFilesTask();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 310:
                    try {
                        // A failed file is skipped when the batch does not have exactly one path.
                        // A single-file upload instead shows a failure toast and ends, still with
                        // RESULT_OK.
                        if (filePathArray != null && filePathArray.length != 1) {
                            uploadIndex++;
                            uploadFilesTask();
                        } else {
                            hideProgressTask();
                            GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_uploadfailed));
                            goBackForResult(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 500:
                    try {
                        // The previous item moved successfully, so the next one is started.
                        moveIndex++;
                        moveNetworkFilesTask();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 510:
                    try {
                        // A failed move goes on to the next item only when listOperationDatas is
                        // non-null and its size isn't 1. Otherwise it stops with an error toast
                        // and RESULT_OK.
                        if (listOperationDatas != null && listOperationDatas.size() != 1) {
                            moveIndex++;
                            moveNetworkFilesTask();
                        } else {
                            hideProgressTask();
                            GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_error));
                            goBackForResult(true);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;

                case 1000:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_success));

                        // After a folder is created, the current folder is reloaded so the new one
                        // appears.
                        getFolderList(currentParentIds.get(0));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 1001:
                    hideDataLoadingProgress();
                    hideProgressTask();
                    try {
                        GCToastUtils.showToastPublic(getResources().getString(R.string.toast_error));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 提示文件冻结到期黑名单
     */
    public void showFreezeMessage() {
        // Shows the storage-freeze dialog. Either button finishes this screen with
        // RESULT_CANCELED; the detail button first opens a web page whose URL comes from
        // BaseAPI.userFreezing.
        setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_SHOW");
        MikyouCommonDialog mikyouCommonTipsDialog = new MikyouCommonDialog(mContext, mContext.getResources().getString(R.string.account_user_storage_freezing), "",
                mContext.getResources().getString(R.string.detail), mContext.getResources().getString(R.string.ok), false);
        mikyouCommonTipsDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
            @Override
            public void dialogPositiveListener(View dialogView, DialogInterface dialog, int which) {
                setUmengDataAnalysis("DF_CLOUD_FREEZE_DIA_DETAIL");
                Intent intentLink = new Intent(mContext, WebViewActivity.class);
                intentLink.putExtra("title", getString(R.string.account_user_storage_freezing));
                intentLink.putExtra("url", BaseAPI.userFreezing(mContext));
                intentLink.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentLink);
                goBackForResult(false);
            }

            @Override
            public void dialogNegativeListener(View dialogView, DialogInterface dialog, int which) {
                goBackForResult(false);
            }
        });
        mikyouCommonTipsDialog.showDialog();
    }

    /**
     * 检查账号是否冻结
     */
    private void public_freeze() {
        // Calls the upload check with empty path and id just to read the account state. Only code
        // 416 triggers the freeze dialog; other codes and network errors are ignored.
        BaseAPI.getDrawingUploadCheck("", "", new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (!response.getCode().equalsIgnoreCase("0")) {
                            if (response.getCode().equalsIgnoreCase("416")) {
                                showFreezeMessage();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
        });
    }

    /**
     * 图纸上传前判断剩余空间
     */
    private void getDrawingUploadCheck(final String strParentId, final String strName, final String strImagePath, final String strFileId) {
        // First link of the per-file upload chain. Only reply code "0" while not cancelled
        // continues to getDrawingUpload1. Every other result hides both dialogs and sends no
        // handler message, so the batch stops on that file.
        showDataLoadingProgress();

        BaseAPI.getDrawingUploadCheck(strImagePath, strFileId, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String result) {
                Log.d(BaseActivity.TAG, "getDrawingUploadCheck onSuccess = " + result);
                boolean boolSucceed = false;
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (!boolCancelLoading) {
                            if (response.getCode().equalsIgnoreCase("0")) {
                                boolSucceed = true;
                                hideDataLoadingProgress();
                                getDrawingUpload1(strParentId, strName, strImagePath);
                            } else {
                                if (response.isReLogin(response.getCode())) {
                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                    uploadIndex = 100;

                                    clearLoginInfo();
                                } else if (response.getCode().equalsIgnoreCase("415")) {
                                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
                                } else if (response.getCode().equalsIgnoreCase("416")) {
                                    showFreezeMessage();
                                } else if (response.getCode().equalsIgnoreCase("417")) {
                                    showFileSizeOverLimitMessage(mContext, response.getMsg());
                                } else {
                                    AppException.handleAccountException(mContext, response);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Runs on every path except success, including a cancelled load and a parse
                // failure, so no dialog is left on screen.
                if (!boolSucceed) {
                    hideDataLoadingProgress();
                    hideProgressTask();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideProgressTask();
                hideDataLoadingProgress();
                GCLogUtils.e("getDrawingUploadCheck", ex.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
            }
        });
    }

    /**
     * 上传文件1
     */
    private void getDrawingUpload1(final String strParentId, final String strName, final String strImagePath) {
        // Transfers the local file and reads back a server fileId. The progress dialog uses the
        // file name as message and the local path as icon, and the returned handle is kept so the
        // cancel buttons can abort it.
        showProgressTask(mContext.getResources().getString(R.string.upload), strName, strImagePath);
        // The cancel flag is cleared here because the loading dialog that set it was hidden before
        // this stage began.
        boolCancelLoading = false;
        m_strCurrentDWG_FileId = "";
        m_strCurrentDWG_Path = "";

        mHttpCancelable = BaseAPI.getDrawingUpload1("", strImagePath, new xUtilsCallBackProgress<String>() {
            @Override
            public void onSuccess(String result) {
                String strFileId = "";
                boolean boolSucceed = false;
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (response.getCode().equalsIgnoreCase("0")) {
                            JSONObject jsonObj = JSON.parseObject(response.getRs());
                            // Success needs both code "0" and a "fileId" key in the payload; a
                            // missing key counts as failure and posts 310.
                            if (jsonObj != null && jsonObj.containsKey("fileId")) {
                                strFileId = jsonObj.getString("fileId");
                                boolSucceed = true;
                            }
                        }
                        if (response != null && response.isReLogin(response.getCode())) {
                            uploadIndex = 100;

                            clearLoginInfo();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (boolSucceed) {
                    getDrawingUpload2(strParentId, strName, strImagePath, strFileId);
                } else {
                    Message msg = handlerMain.obtainMessage();
                    msg.what = 310;
                    handlerMain.sendMessage(msg);
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                GCLogUtils.d("getDrawingUpload1......", "=============" + current + "/" + total);
                // Forwards the transfer progress to the task dialog.
                mCustomDialogProgressTask.setProgress(total, current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingUpload1", ex.getMessage());
                Message msg = handlerMain.obtainMessage();
                msg.what = 310;
                handlerMain.sendMessage(msg);
            }
        });
    }

    /**
     * 上传文件2
     */
    private void getDrawingUpload2(final String strParentId, final String strName, final String strImagePath, final String fileId) {
        // Registers the uploaded fileId as drawing strName in folder strParentId. On success it
        // records the new drawing id and local path for note syncing, backs up the local file and
        // posts 300.
        m_strCurrentDWG_FileId = "";
        m_strCurrentDWG_Path = "";
        mHttpCancelable = BaseAPI.getDrawingUpload2(strParentId, strName, fileId, "", new FileUploadMyCloudUploadCallback(this, strImagePath) {
            @Override
            public void onSuccess(String result) {
                boolean boolSucceed = false;
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (response.getCode().equalsIgnoreCase("0")) {
                            JSONObject jsonObj = JSON.parseObject(response.getRs());
                            if (jsonObj != null && jsonObj.containsKey("id")) {
                                // A reply without an "id" leaves m_strCurrentDWG_FileId empty;
                                // uploadNoteInfo then fails to parse it and reports state 1.
                                m_strCurrentDWG_FileId = jsonObj.getString("id");
                            }
                            m_strCurrentDWG_Path = strImagePath;
                            boolSucceed = true;

                            backupDownloadFiles(strImagePath);
                        } else {
                            if (response.isReLogin(response.getCode())) {
                                // Each handled failure code sets the cancel flag so the message
                                // block below posts nothing; the batch stops here instead of going
                                // to the next file.
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();
                                uploadIndex = 100;

                                clearLoginInfo();
                            } else if (response.getCode().equalsIgnoreCase("415")) {
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();

                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
                            } else if (response.getCode().equalsIgnoreCase("416")) {
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();

                                showFreezeMessage();
                            } else {
                                // Unknown codes stop the batch only if the shared account handler
                                // reports that it handled them; otherwise 310 is posted and the
                                // batch may continue.
                                if (AppException.handleAccountException(mContext, response)) {
                                    boolCancelLoading = true;

                                    hideDataLoadingProgress();
                                    hideProgressTask();
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (boolSucceed) {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 300;
                        handlerMain.sendMessage(msg);
                    } else {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 310;
                        handlerMain.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingUpload2", ex.getMessage());
                if (!boolCancelLoading) {
                    Message msg = handlerMain.obtainMessage();
                    msg.what = 310;
                    handlerMain.sendMessage(msg);
                }
            }
        });
    }

    private void getDrawingNew(String strParentId, String strName, String strImagePath) {
        getDrawingUploadCheck(currentParentIds.get(0), strName, strImagePath, "");
    }

    /**
     * 图纸上传成功备份文件
     */
    final void backupDownloadFiles(String strImagePath) {
        // Copies the uploaded file into the backup root and renames the copy to its content MD5
        // plus ".bak". The rename expects the copy at saveDir + fileName, so saveDir must end with
        // a path separator.
        String fileName = GCFileUtils.getFileName(strImagePath);
        String fileNameMD5 = GCFileUtils.getFileMD5(strImagePath);
        String saveDir = ApplicationStone.getInstance().getAppBackupPathRoot();
        GCFileUtils.copyFileTo(strImagePath, saveDir);
        GCFileUtils.renameFile(saveDir + fileName, fileNameMD5 + ".bak");
    }

    /**
     * 文件移动
     */
    private int moveIndex = -1;

    /**
     * Runs one step of the batch move into the folder now shown: a folder item goes to
     * getFolderMove, a file item to getDrawingMove, and the 500 and 510 messages call back here
     * with moveIndex advanced.
     */
    private void moveNetworkFilesTask() {
        try {
            if (listOperationDatas != null && listOperationDatas.size() > 0
                    && listOperationDatas.size() > moveIndex) {
                // Once moveIndex passes the last item, or the list is null or empty, the success
                // toast is shown and the screen closes with RESULT_OK.
                if (moveIndex >= 0) {
                    if (listOperationDatas.get(moveIndex).isDir()) {
                        getFolderMove(listOperationDatas.get(moveIndex).getFileId(),
                                currentParentIds.get(0));
                    } else {
                        getDrawingMove(listOperationDatas.get(moveIndex).getFileId(),
                                currentParentIds.get(0));
                    }
                    return;
                }
            }

            hideDataLoadingProgress();
            GCToastUtils.showToastPublicBottom(getResources().getString(R.string.toast_success));
            goBackForResult(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 图纸移动
     */
    private void getDrawingMove(final String fileId, final String strParentId) {
        // Moves drawing fileId into folder strParentId. Success posts 500. Re-login, 415 and 416
        // stop the batch by setting the cancel flag; any other failure posts 510.
        showDataLoadingProgress();

        boolCancelLoading = false;
        BaseAPI.getDrawingMove(fileId, strParentId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                boolean boolSucceed = false;
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (response.getCode().equalsIgnoreCase("0")) {
                            boolSucceed = true;

                            MyCloudFile myCloudFile = JSON.parseObject(response.getRs(), MyCloudFile.class);
                            if (myCloudFile != null) {
                                // When the returned id differs from its old sample id
                                // (case-insensitive), event 1092 carries the moved file to other
                                // registered screens.
                                if (!myCloudFile.getId().equalsIgnoreCase(myCloudFile.getOldSampleId())) {
                                    GCEventBusUtils.sendEvent(new EventBusData(1092, myCloudFile));
                                }
                            }
                        } else {
                            if (response.isReLogin(response.getCode())) {
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();
                                uploadIndex = 100;

                                clearLoginInfo();
                            } else if (response.getCode().equalsIgnoreCase("415")) {
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();

                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
                            } else if (response.getCode().equalsIgnoreCase("416")) {
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();

                                showFreezeMessage();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (boolSucceed) {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 500;
                        handlerMain.sendMessage(msg);
                    } else {
                        Message msg = handlerMain.obtainMessage();
                        msg.what = 510;
                        handlerMain.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingDelete", ex.getMessage());
                if (!boolCancelLoading) {
                    Message msg = handlerMain.obtainMessage();
                    msg.what = 510;
                    handlerMain.sendMessage(msg);
                }
            }
        });
    }

    /**
     * 子目录移动
     */
    private void getFolderMove(final String fileId, final String strParentId) {
        // Same flow as getDrawingMove, but for a folder and without the event: success posts 500,
        // re-login, 415 and 416 stop the batch, and other failures post 510.
        showDataLoadingProgress();

        boolCancelLoading = false;
        BaseAPI.getFolderMove(fileId, strParentId, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                GCLogUtils.d("getFolderMove", "onSuccess = " + result);
                boolean boolSucceed = false;
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (response.getCode().equalsIgnoreCase("0")) {
                            boolSucceed = true;
                        } else {
                            if (response.isReLogin(response.getCode())) {
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();
                                uploadIndex = 100;

                                clearLoginInfo();
                            } else if (response.getCode().equalsIgnoreCase("415")) {
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();

                                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.account_user_storage_notenough));
                            } else if (response.getCode().equalsIgnoreCase("416")) {
                                boolCancelLoading = true;

                                hideDataLoadingProgress();
                                hideProgressTask();

                                showFreezeMessage();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (!boolCancelLoading) {
                    if (boolSucceed) {
                        handlerMain.sendEmptyMessage(500);
                    } else {
                        handlerMain.sendEmptyMessage(510);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getFolderMove", "onError = " + ex.getMessage());

                if (!boolCancelLoading) {
                    handlerMain.sendEmptyMessage(510);
                }
            }
        });
    }

    /**************************************
     * 文件上传
     ********************************/
    private View.OnClickListener fileOperateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // OK in upload mode resumes from uploadIndex_Bak when a previous attempt started one,
            // else from 0; a non-null shareInfo replaces the file upload with saving the shared
            // drawing.
            if (v.getId() == R.id.buttonUploadOK) {
                if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.upload))) {
                    if (uploadIndex_Bak < 0) {
                        uploadIndex = 0;
                    } else {
                        uploadIndex = uploadIndex_Bak;
                    }
                    if (shareInfo == null) {
                        uploadFilesTask();
                    } else {
                        saveShareFileToMyCloud();
                    }
                } else if (fileOperationName.equalsIgnoreCase(mContext.getString(R.string.move))) {
                    // Move mode starts at 0 only the first time; later presses continue from the
                    // current moveIndex.
                    if (moveIndex < 0) {
                        moveIndex = 0;
                    }
                    moveNetworkFilesTask();
                }
            } else if (v.getId() == R.id.buttonUploadCancel) {
                goBackForResult(false);
            }
        }
    };

    /**
     * 初始化路径
     */
    private List<String> listFilePathShow = new ArrayList<String>();

    /**
     * Builds the horizontal breadcrumb bar. Clicking a crumb pops the stack back to that folder
     * and reloads it; long presses are consumed with no action.
     */
    private void initFilePathView() {
        try {
            listFilePathShow = new ArrayList<>();

            mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewFilePath);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);

            mQuickAdapterRecyclerView = new QuickAdapterRecyclerView<String>(mContext, R.layout.public_file_path_item) {
                @Override
                protected void convert(BaseAdapterHelperRecyclerView helper, final String item) {
                    helper.setText(R.id.textViewValue, item);
                    // Colour rules: the first crumb (root) and the last (current folder) get their
                    // own selectors, and the middle crumbs share a third.
                    if (helper.getLayoutPosition() == 0) {//第一个路径
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_black2blue));
                    } else if (helper.getLayoutPosition() == listFilePathShow.size() - 1) {//最后一个路径
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_blue2black));
                    } else {
                        helper.getTextView(R.id.textViewValue).setTextColor(getResources().getColorStateList(R.color.selector_text_gray2blue));
                    }
                }
            };
            mQuickAdapterRecyclerView.setOnItemClickListener(new BaseQuickAdapterRecyclerView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Crumbs are in root-first order while the stack is top-first. Example: stack
                    // [c, b, a, "0"] (size 4), tapping crumb 1 ("a") gives removeCount 4 - 1 - 1 =
                    // 2, leaving [a, "0"]. Tapping the last crumb removes nothing and just
                    // reloads.
                    int removeCount = currentParentIds.size() - position - 1;
                    for (int index = removeCount; index > 0; index--) {
                        currentParentIds.remove(0);
                    }
                    getFolderList(currentParentIds.get(0));
                }
            });
            mQuickAdapterRecyclerView.setOnItemLongClickListener(new BaseQuickAdapterRecyclerView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(View view, int position) {
                    return true;
                }
            });
            mQuickAdapterRecyclerView.setOnItemTouchEvent(new BaseQuickAdapterRecyclerView.OnItemTouchEvent() {
                @Override
                public boolean onItemTouch(View view, int position, MotionEvent event) {
                    // The global flag is true from press to release or cancel on a crumb. Returning false
                    // leaves the touch to normal click handling.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            ApplicationStone.getInstance().onChildViewTouchScoll = true;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            ApplicationStone.getInstance().onChildViewTouchScoll = false;
                            GCLogUtils.d("child Touch=" + ApplicationStone.getInstance().onChildViewTouchScoll);
                            break;
                    }
                    return false;
                }
            });

            mRecyclerView.setAdapter(mQuickAdapterRecyclerView);
            mQuickAdapterRecyclerView.addAll(listFilePathShow);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Rebuilds the crumb names from the stack in reverse. Example: stack [b, a, "0"] gives [root,
     * a, b], and the bar scrolls to "b". The list is never empty because the stack always keeps
     * "0".
     */
    private void loadFilePathData() {
        try {
            if (listFilePathShow == null) {
                listFilePathShow = new ArrayList<>();
            }
            listFilePathShow.clear();
            //显示列表别为倒序
            for (String key : currentParentIds) {
                listFilePathShow.add(0, currentParentName.get(key));
            }

            if (listFilePathShow != null && listFilePathShow.size() > 0) {
                mQuickAdapterRecyclerView.replaceAll(listFilePathShow);
                mQuickAdapterRecyclerView.notifyDataSetChanged();
                //跳到最后一个
                mRecyclerView.smoothScrollToPosition(listFilePathShow.size() - 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * EventBus
     * 1、isRegisterEventBus()注册
     * 2、onReceiveEvent()接收
     * 3、GCEventBusUtils.sendEvent(new EventBusData())发送
     */
    @Override
    protected boolean isRegisterEventBus() {
        // Registers this screen for event bus delivery; events arrive in onReceiveEvent.
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData eventData) {
        // Event code 2236975 reloads the folder now shown; other codes are ignored.
        if (eventData.getCode() == 2236975) {
            getMyCloudEntry(currentParentIds.get(0));
        }
    }

    //上传文件相关
    private boolean boolCancelLoadingNoteInfo = false;
    /**
     * Loading dialog for annotation media sync, separate from the main loading dialog. Its cancel
     * sets boolCancelLoadingNoteInfo, which every note callback checks, and calls state 2 of
     * showUploadNoteInfoTips.
     */
    private CustomDialogProgressLoading mCustomDialogLoadingNoteInfo;

    /**
     * Clears the note cancel flag on each show; the dialog's title is fixed by the first call,
     * because later calls reuse the built dialog.
     */
    private void showNoteInfoLoadingProgress(String strMessage) {
        try {
            boolCancelLoadingNoteInfo = false;
            if (mCustomDialogLoadingNoteInfo == null) {
                mCustomDialogLoadingNoteInfo = new CustomDialogProgressLoading.Builder(mContext)
                        .setTitle(strMessage)
                        .setCancelable(false)
                        .create();
                mCustomDialogLoadingNoteInfo.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolCancelLoadingNoteInfo = true;
                        showUploadNoteInfoTips(2);
                    }
                });
            }
            mCustomDialogLoadingNoteInfo.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void hideNoteInfoLoadingProgress() {
        try {
            if (mCustomDialogLoadingNoteInfo != null) {
                mCustomDialogLoadingNoteInfo.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 0 成功
     * 1 保存失败
     * 2 取消
     */
    private void showUploadNoteInfoTips(int state) {
        // Ends note syncing for the current drawing and always posts 303 to advance the batch. The
        // delay is state % 2 * 2000 ms: state 0 (success) and 2 (cancel) post at once, and state 1
        // (error) waits 2000 ms so its toast can be read.
        hideNoteInfoLoadingProgress();

        String strTips = "";
        switch (state) {
            case 0:
                break;
            case 1:
                strTips = mContext.getString(R.string.cad_cmd_note_upload_error);
                break;
            case 2:
                // Cancelling aborts whichever note request (media upload or note list post) is
                // running.
                if (mHttpCancelableNoteInfo != null) {
                    mHttpCancelableNoteInfo.cancel();
                }
                strTips = mContext.getString(R.string.cad_cmd_note_upload_cancel);
                break;
        }
        if (!TextUtils.isEmpty(strTips)) {
            GCToastUtils.showToastPublic(strTips);
        }
        Message msg = handlerMain.obtainMessage();
        msg.what = 303;
        handlerMain.sendMessageDelayed(msg, state % 2 * 2000);
    }


    /**
     * 标注图片视频文件上传同步
     */
    private void syncNoteInfo() {
        // Runs after stage 2 succeeds. Only a drawing of a supported type that has local note info
        // enters the sync; otherwise state 0 moves on at once.
        hideDataLoadingProgress();
        hideProgressTask();

        if (CADNoteInfoUtils.isSupportFileType_NoteInfo(m_strCurrentDWG_Path)
                && CADNoteInfoUtils.checkCADNoteInfoExists(m_strCurrentDWG_Path)) {
            showNoteInfoLoadingProgress(mContext.getString(R.string.cad_cmd_note_upload_loading));
            // Loads the list of local media files attached to the notes; uploadFileToOSSTask fills
            // in a file key for each as it uploads.
            m_CADNoteInfoChildFileList = CADNoteInfoUtils.getCADFileNoteInfoMediaFile_UploadLocal(m_strCurrentDWG_Path);
            uploadNoteInfo(m_strCurrentDWG_FileId, m_strCurrentDWG_Path);
        } else {
            showUploadNoteInfoTips(0);
        }
    }

    /**
     * True when every media file already has a non-empty key. A null or empty list counts as
     * finished, so notes without media post straight away.
     */
    private boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> listCADNoteInfoChildFile) {
        if (listCADNoteInfoChildFile != null && listCADNoteInfoChildFile.size() > 0) {
            for (CADNoteInfoChildFile cadNoteInfoChildFile : listCADNoteInfoChildFile) {
                if (TextUtils.isEmpty(cadNoteInfoChildFile.getFileKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    private List<CADNoteInfoChildFile> m_CADNoteInfoChildFileList = new ArrayList<CADNoteInfoChildFile>();
    private Callback.Cancelable mHttpCancelableNoteInfo;

    private void uploadNoteInfo(final String strDWG_FileId, final String strFilePath) {
        // Two-pass flow: while any media file lacks a key, the media uploads start from index 0,
        // and uploadFileToOSSTask calls back here when done; the second pass then posts the note
        // list.
        if (!checkUploadNoteInfoFileFinish(m_CADNoteInfoChildFileList)) {
            if (!boolCancelLoadingNoteInfo) {
                m_UploadNoteIndex = 0;
                uploadFileToOSSTask();
                return;
            } else {
                return;
            }
        }
        if (boolCancelLoadingNoteInfo) {
            return;
        }

        // Every note is marked state 1 and tagged with the new drawing id before the list is sent.
        List<CADNoteInfo> cadNoteInfoList = CADNoteInfoUtils.getCADNoteInfoListAll_UploadLocal(m_strCurrentDWG_Path);
        try {
            for (CADNoteInfo cadNoteInfo : cadNoteInfoList) {
                cadNoteInfo.setState(1);
                // Long.parseLong throws on "" or any non-numeric text in m_strCurrentDWG_FileId,
                // which is reported as state 1.
                cadNoteInfo.setFileId(Long.parseLong(m_strCurrentDWG_FileId));
            }
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
            showUploadNoteInfoTips(1);
            return;
        }
        mHttpCancelableNoteInfo = BaseAPI.uploadNoteInfo(strDWG_FileId, cadNoteInfoList, new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                // Parsed without try/catch; the result only sets the success flag, and a null
                // response counts as failure.
                PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                boolean boolSucceed = false;
                if (response != null) {
                    boolSucceed = response.isSuccess();
                }
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                // A successful reply is reported as state 0 and any other as state 1, and the
                // batch moves on to the next drawing.
                showUploadNoteInfoTips(boolSucceed ? 0 : 1);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.d("uploadNoteInfo error=" + ex.getMessage());
                if (boolCancelLoadingNoteInfo) {
                    return;
                }
                showUploadNoteInfoTips(1);
            }
        });
    }

    /**
     * Index into m_CADNoteInfoChildFileList of the media file being uploaded; reset to 0 each time
     * uploadNoteInfo starts a media pass.
     */
    private int m_UploadNoteIndex = -1;

    /**
     * Walks the media list, uploading each file that has no key and skipping those that do. When
     * the list ends or the sync is cancelled, it saves the updated list locally and returns to
     * uploadNoteInfo.
     */
    private void uploadFileToOSSTask() {
        if (!boolCancelLoadingNoteInfo) {
            if (m_CADNoteInfoChildFileList.size() > 0 && m_CADNoteInfoChildFileList.size() > m_UploadNoteIndex && m_UploadNoteIndex >= 0) {
                String strFileNameNoPath = m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getPath();
                // The local source is the drawing's note save directory plus the stored file name;
                // the remote key is derived from that same file name.
                String strLocalEncryptFilePath = ApplicationStone.getInstance().getCADFileNoteSavePath(m_strCurrentDWG_Path) + strFileNameNoPath;
                if (TextUtils.isEmpty(m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).getFileKey())) {
                    uploadFileToOSS(strLocalEncryptFilePath, CADNoteInfoUtils.getCADNoteInfoUploadFileKey(strFileNameNoPath));
                    return;
                } else {
                    m_UploadNoteIndex++;
                    uploadFileToOSSTask();
                    return;
                }
            }
        }
        CADNoteInfoUtils.setCADFileNoteInfoMediaFile(m_strCurrentDWG_Path, m_CADNoteInfoChildFileList);
        uploadNoteInfo(m_strCurrentDWG_FileId, m_strCurrentDWG_Path);
    }

    private void uploadFileToOSS(final String strFilePath_Source, final String strFilePath_Target) {
        mHttpCancelableNoteInfo = BaseAPI.uploadFileByOSS(strFilePath_Source,
                strFilePath_Target,
                new xUtilsCallBackCommon<String>() {
                    @Override
                    public void afterRequest(UriRequest request) throws Throwable {
                        super.afterRequest(request);
                    }

                    @Override
                    public void onSuccess(String result) {
                        GCLogUtils.d("uploadFileByOSS success=" + result);
                        // The key is set only after a successful upload, so a failed or
                        // interrupted run leaves that file keyless and it is uploaded again next
                        // time.
                        m_CADNoteInfoChildFileList.get(m_UploadNoteIndex).setFileKey(strFilePath_Target);

                        m_UploadNoteIndex++;
                        uploadFileToOSSTask();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        GCLogUtils.d("uploadFileByOSS error=" + ex.getMessage());
                        if (boolCancelLoadingNoteInfo) {
                            return;
                        }
                        // A failed media upload ends this drawing's note sync with state 1; the
                        // remaining files are not tried.
                        showUploadNoteInfoTips(1);
                    }
                });
    }

    /**
     * Saves the shared drawing into the folder now shown; a case-insensitive name clash with a
     * drawing already there shows a toast and stops.
     */
    private void saveShareFileToMyCloud() {
        if (!checkShareNameExist()) {
            getShareFileUploadCheck();
        } else {
            GCToastUtils.showToastPublicBottom(getString(R.string.toast_fileexist));
        }
    }

    private void getShareFileUploadCheck() {
        showDataLoadingProgress();

        // Sends the share's file ids, its size as text and its name for a server-side check. Code
        // "0" goes on to transferShare, and the failure codes follow the same handling as the
        // upload check.
        BaseAPI.getShareFileUploadCheck(shareInfo.getFileIds(), String.valueOf(shareInfo.getSize()), shareInfo.getFileName(), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideDataLoadingProgress();
                try {
                    PublicResponse response = JSON.parseObject(result, PublicResponse.class);
                    if (response != null) {
                        if (!boolCancelLoading) {
                            if (response.getCode().equalsIgnoreCase("0")) {
                                // Reached only while the loading dialog was not cancelled; a
                                // cancelled check is dropped silently.
                                transferShare();
                            } else {
                                if (response.isReLogin(response.getCode())) {
                                    clearLoginInfo();
                                } else if (response.getCode().equalsIgnoreCase("415")) {
                                    GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_notenough));
                                    goBackForResult(false);
                                } else if (response.getCode().equalsIgnoreCase("416")) {
                                    showFreezeMessage();
                                } else if (response.getCode().equalsIgnoreCase("417")) {
                                    showFileSizeOverLimitMessage(mContext, response.getMsg());
                                } else {
                                    if (AppException.handleAccountException(mContext, response)) {
                                        goBackForResult(false);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));

                goBackForResult(false);
            }
        });
    }

    /**
     * 分享图纸到我的云
     */
    private void transferShare() {
        // Copies share shareInfo.getId() into the folder now shown. A successful reply toasts and
        // closes with RESULT_OK. Error codes are read with getRtnCode, and an empty reply only
        // hides the loading dialog.
        showDataLoadingProgress();
        BaseAPI.transferShare(shareInfo.getId(), currentParentIds.get(0), new xUtilsCallBackCommon<String>() {
            @Override
            public void onSuccess(String result) {
                hideDataLoadingProgress();
                if (!TextUtils.isEmpty(result)) {
                    PublicResponseJSON response = JSON.parseObject(result, PublicResponseJSON.class);
                    if (response != null && response.isSuccess()) {
                        GCToastUtils.showToastPublic(getString(R.string.toast_savesuccess));
                        goBackForResult(true);
                    } else {
                        if (response != null) {
                            if (response.isReLogin(response.getRtnCode())) {
                                clearLoginInfo();
                            } else if (response.getRtnCode().equalsIgnoreCase("415")) {
                                GCToastUtils.showToastPublic(mContext.getString(R.string.account_user_storage_notenough));
                                goBackForResult(false);
                            } else if (response.getRtnCode().equalsIgnoreCase("416")) {
                                showFreezeMessage();
                            } else if (response.getRtnCode().equalsIgnoreCase("417")) {
                                showFileSizeOverLimitMessage(mContext, response.getMsg());
                            } else {
                                if (AppException.handleAccountException(mContext, response)) {
                                    goBackForResult(false);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                hideDataLoadingProgress();
                GCToastUtils.showToastPublic(getString(R.string.toast_error));
                goBackForResult(false);
            }
        });
    }


    /**
     * Compares the share's file name with the drawings loaded for the current folder,
     * case-insensitive, so it only sees clashes once getDrawingList has returned.
     */
    private boolean checkShareNameExist() {
        try {
            for (MyCloudFile myCloudFile : m_ListMyCloudFiles) {
                if (myCloudFile.getName().equalsIgnoreCase(shareInfo.getFileName())) {
                    return true;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Left empty, so results from activities started here are not handled.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
