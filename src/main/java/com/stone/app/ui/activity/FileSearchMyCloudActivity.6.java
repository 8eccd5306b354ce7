package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.MikyouCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *  网盘搜索-我的文件
 */
public class FileSearchMyCloudActivity extends BaseActivity {


    private Context mContext;


    private EditText editTextSearchValue;
    private SwipeRefreshLayout swipeRefreshLayoutList;
    private SwipeRefreshLayout swipeRefreshLayoutGrid;


    private List<MyCloudFile> m_ListMyCloudFiles = new ArrayList<>();//我的网盘(原始从服务器返回的数据)
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisks;//我的网盘(格式化后的显示数据)
    private List<FileModel_NetworkDisk> m_ListFileModel_NetworkDisksFilterAll = new ArrayList<>();//我的网盘(缓存格式化后的全部显示数据，用于按过滤类型筛选)


    private List<String> currentParentIds = new ArrayList<>();//当前file父id


    private String FOLDERDOWNLOAD_PATH = "";//本地应用的下载路径
    private boolean boolCancelLoading = false;


    private org.xutils.common.Callback.Cancelable mHttpCancelable;


    /**当前选择的过滤类型*/
    private String strSelectFilter = "";

    /************************************************************************************DWG文件相关***********************************************************************************/
    //描述：重命名DWG图纸
    /**获取指定dwg重命名*/
    private void getDrawingRename(final FileModel_NetworkDisk fileModel, final String strFileNameNew) {
        this.showDataLoadingProgress();

        // The flag is cleared for each request, so a cancel from an earlier request does not hide
        // this one's result.
        boolCancelLoading = false;
        String strFileId = fileModel.getFileId();
        mHttpCancelable = BaseAPI.getDrawingEdit(strFileId, strFileNameNew, "", new xUtilsCallBackProgress<String>() {

            @Override
            public void onSuccess(String strData) {
                boolean boolSuccess = false;

                try {
                    PublicResponse mPublicResponse = JSON.parseObject(strData, PublicResponse.class);
                    if (mPublicResponse != null) {
                        // A null code throws here. The outer catch then leaves boolSuccess false,
                        // and 801 is sent.
                        if(!mPublicResponse.getCode().equalsIgnoreCase("0")){
                            if (mPublicResponse.isReLogin(mPublicResponse.getCode())) {
                                // Setting the flag suppresses the 800/801 message, because these
                                // cases already gave their own feedback.
                                boolCancelLoading = true;
                                hideDataLoadingProgress();
                                hideProgressTask();
                                clearLoginInfo();
                            }else if(mPublicResponse.getCode().equalsIgnoreCase("415")){//用户存储空间不足
                                boolCancelLoading = true;
                                hideDataLoadingProgress();
                                hideProgressTask();
                                GCToastUtils.showToastPublic(mContext.getResources().getString(com.caltedex.android.survey.R.string.account_user_storage_notenough));
                            }else if(mPublicResponse.getCode().equalsIgnoreCase("416")){//用户被冻结
                                boolCancelLoading = true;
                                hideDataLoadingProgress();
                                hideProgressTask();
                                showFreezeMessage();
                            }
                        } else {
                            MyCloudFile mCloudDrawInfo = JSON.parseObject(mPublicResponse.getRs(), MyCloudFile.class);
                            // Success requires code "0" and a non-empty version counter in the
                            // returned record. Otherwise 801 is sent.
                            if (mCloudDrawInfo != null && !TextUtils.isEmpty(mCloudDrawInfo.getMcounter())) {
                                boolSuccess = true;

                                try {
                                    //文件已下载,同步更改本地文件名
                                    if (fileModel.isDownload()) {
                                        // A server id that differs from the old sample id means
                                        // the file got a new id. The local folder, named by id, is
                                        // renamed to match. For example, <download>/A/x.dwg
                                        // renamed to y.dwg becomes <download>/A/y.dwg, and then
                                        // the parent is renamed, giving <download>/B/y.dwg.
                                        if(!mCloudDrawInfo.getId().equalsIgnoreCase(mCloudDrawInfo.getOldSampleId())){
                                            String newSampleId = mCloudDrawInfo.getId();
                                            String newRefId = mCloudDrawInfo.getRefid();
                                            String oldSampleId = mCloudDrawInfo.getOldSampleId();
                                            String McounterNew = mCloudDrawInfo.getMcounter();
                                            String strPathNew = GCFileUtils.getFilePathOfParent(GCFileUtils.renameFile(fileModel.getFilePath(), strFileNameNew));
                                            String strPathDest = GCFileUtils.renameFile(strPathNew,newSampleId) + File.separator + strFileNameNew;
                                            // CAD view tags are keyed by file path, so they must
                                            // move with the file or they are lost.
                                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(),strPathDest);

                                            //先通过原来的sampleId获取本地缓存的文件信息，替换成新的sampleId
                                            FileModel_NetworkDisk networkDiskVersion = getCacheMyCloudNetworkModelOneNew(oldSampleId);
                                            if (networkDiskVersion != null) {
                                                networkDiskVersion.setMcounter(McounterNew);
                                                networkDiskVersion.setRefid(newRefId);
                                                networkDiskVersion.setFileId(newSampleId);
                                                networkDiskVersion.setFileName(strFileNameNew);
                                                networkDiskVersion.setFilePath(strPathDest);
                                                // The entry is saved under the new id, since later
                                                // lookups use the server's current id.
                                                setCacheMyCloudNetworkModelOne(networkDiskVersion.getFileId(), networkDiskVersion.toString());
                                            }
                                        }else{
                                            // The id is unchanged, so only the file name changes
                                            // in place.
                                            String strPathDest = GCFileUtils.renameFile(fileModel.getFilePath(), strFileNameNew);
                                            AppSharedPreferences.getInstance().moveAndRenameCADViewTag(fileModel.getFilePath(),strPathDest);
                                            FileModel_NetworkDisk networkDiskVersion = getCacheMyCloudNetworkModelOneNew(fileModel.getFileId());
                                            if (networkDiskVersion != null) {
                                                networkDiskVersion.setFileName(strFileNameNew);
                                                networkDiskVersion.setFilePath(strPathDest);
                                                setCacheMyCloudNetworkModelOne(networkDiskVersion.getFileId(), networkDiskVersion.toString());
                                            }
                                        }


                                    }
                                } catch (Exception eInfo) {
                                    eInfo.printStackTrace();
                                }


                            } else {
                                boolSuccess = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                if(!boolCancelLoading){
                    if (boolSuccess) {
                        //发送消息
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 800;
                        handlerFragmentChild.sendMessage(message);
                    } else {
                        //发送消息
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 801;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                GCLogUtils.d("getDrawingRename......", "=============" + current + "/" + total);

                // Upload/download progress is forwarded to the progress task display.
                showProgressTaskValue(total, current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingRename", ex.getMessage());
                // A network error sends the failure message 801 unless loading was cancelled.
                if(!boolCancelLoading){
                    //发送消息
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 801;
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }
    //描述：删除云端DWG图纸
    /**获取指定dwg删除*/
    private void getDrawingDelete(final String strFileId) {
        this.showDataLoadingProgress();

        BaseAPI.getDrawingDelete(strFileId, new xUtilsCallBackCommon<String>() {

            @Override
            public void onSuccess(String strData) {
                boolean boolSuccess = false;

                try {
                    PublicResponse mPublicResponse = JSON.parseObject(strData, PublicResponse.class);
                    if (mPublicResponse != null && mPublicResponse.getCode().equalsIgnoreCase("0")) {
                        boolSuccess = true;
                    } else {
                        boolSuccess = false;
                    }

                    // A re-login code still sends 901 below, unless the cancel flag is set.
                    if (mPublicResponse != null && mPublicResponse.isReLogin(mPublicResponse.getCode())) {
                        clearLoginInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if(!boolCancelLoading){
                    if (boolSuccess) {
                        //发送消息
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 900;
                        handlerFragmentChild.sendMessage(message);
                    } else {
                        //发送消息
                        Message message = handlerFragmentChild.obtainMessage();
                        message.what = 901;
                        handlerFragmentChild.sendMessage(message);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                GCLogUtils.e("getDrawingDelete", ex.getMessage());
                if(!boolCancelLoading){
                    //发送消息
                    Message message = handlerFragmentChild.obtainMessage();
                    message.what = 901;
                    handlerFragmentChild.sendMessage(message);
                }
            }
        });
    }

    /************************************************************************************格式化我的网盘文件类***********************************************************************************/
    /**通用数据格式化*/
    private void formatMyCloudData() {
        try {
            // Asterisks are removed, so a search made only of '*' counts as empty and clears the
            // results.
            String strSearchValue = editTextSearchValue.getText().toString().trim().replace("*","");
            swipeRefreshLayoutList.setRefreshing(false);
            swipeRefreshLayoutGrid.setRefreshing(false);

            if (m_ListMyCloudFiles == null) {
                m_ListMyCloudFiles = new ArrayList<>();
            }

            //搜索结果(我的网盘)
            List<FileModel_NetworkDisk> networkResultMyCloud = new ArrayList<>();

            //文件夹+文件这个集合，里面包含了文件夹和所有文件
            if (!TextUtils.isEmpty(strSearchValue)) {
                for (MyCloudFile mCloudFile : m_ListMyCloudFiles) {
                    String fileName = mCloudFile.getName() == null ? "" : mCloudFile.getName();
                    if (mCloudFile.isDir()) {
                        // Folders are skipped, so every entry built below is a file and its
                        // download state is always computed.
                        continue;//从远端服务器请求回来的list包含文件夹和文件，此处需要忽略文件夹
                    }
                    if(!ApplicationStone.getInstance().isSupportFileType_All(fileName)){
                        continue;
                    }
                    //不区分大小写的搜索模式
                    if (fileName.toLowerCase().contains(strSearchValue.toLowerCase())) {

                        //父目录Id
                        String parentId = mCloudFile.getParentId() == null ? "" : mCloudFile.getParentId();
                        //文件Id
                        String fileId = mCloudFile.getId() == null ? "" : mCloudFile.getId();
                        //统计Id
                        String refid = mCloudFile.getRefid() == null ? "" : mCloudFile.getRefid();
                        //文件MD5
                        String fileMD5 = mCloudFile.getFileMD5() == null ? "" : mCloudFile.getFileMD5();


                        //文件是否已冻结
                        int freeze = mCloudFile.getFreeze();
                        //批注大小
                        long noteSize = mCloudFile.getNoteSize();
                        //批注个数
                        int noteCount = mCloudFile.getNoteCount();
                        //批注变更计数
                        int noteChangeCount = mCloudFile.getNoteChangeCount();

                        //图纸类型
                        int drawType = mCloudFile.getDrawType();

                        //修改时间毫秒值
                        long fileDate = mCloudFile.getModifyTimestamp();
                        String fileDateFormat = GCDateUtils.getTimeStampToStringYYYY_MM_DD_HH_MM_SS_EN(fileDate);


                        //文件大小
                        long fileSize = (mCloudFile.getFileSize() > 0 ? mCloudFile.getFileSize() : mCloudFile.getSize());
                        String fileSizeFormat = GCFileUtils.formatFileSize(fileSize);

                        //文件类型后缀(例：jpg,png,dwg......)
                        String fileType = TextUtils.isEmpty(mCloudFile.getType()) ? "" : mCloudFile.getType();
                        //文件版本
                        String fileVersion = TextUtils.isEmpty(mCloudFile.getMcounter()) ? "0" : mCloudFile.getMcounter();


                        //是否是文件夹
                        boolean boolDirectory = mCloudFile.isDir();


                        int stateDown = -1;
                        String fileIcon = "";
                        String filePath = "";
                        boolean isDownload = false;
                        if (!boolDirectory) {
                            //文件下载状态
                            stateDown = getMyCloudFileState(fileId, refid, fileName, fileVersion, noteChangeCount);


                            filePath = getCacheMyCloudFilePathOne(fileId);

                            //文件图标
                            isDownload = stateDown > 0 ? true : false;
                            if (ApplicationStone.getInstance().isSupportFileType_Dwg(fileType)) {
                                // Downloaded DWG files take their icon from the local file, and
                                // others use the server thumbnail. Non-DWG files get no icon.
                                fileIcon = isDownload ? ApplicationStone.getInstance().getJNIDWGFileIcon(filePath) : BaseAPI.getDrawingThumbUrl(refid);
                            }
                        }

                        //转化为开发者自己的格式
                        FileModel_NetworkDisk netFile = new FileModel_NetworkDisk();
                        netFile.setDrawType(drawType);
                        netFile.setNetdiskType(mContext.getString(com.caltedex.android.survey.R.string.menu_bottom_cloud));
                        netFile.setParentId(parentId);
                        netFile.setRefid(refid);
                        netFile.setFileId(fileId);
                        netFile.setFileName(fileName);
                        netFile.setFileIcon(fileIcon);
                        netFile.setFilePath(filePath);//本地文件路径统一使用属性filePath，用于跟判断该条文件记录是否已下载
                        netFile.setFilePath_network("");
                        netFile.setFileDate(fileDate);//毫秒值
                        netFile.setFileDateShow(fileDateFormat);
                        netFile.setFileSize(fileSize);
                        netFile.setFileSizeShow(fileSizeFormat);
                        netFile.setFileType(fileType);
                        netFile.setFileState(stateDown);
                        netFile.setDir(boolDirectory);
                        netFile.setDownload(isDownload);
                        netFile.setFileMD5_Old(fileMD5);
                        netFile.setMcounter(fileVersion);
                        netFile.setFileFreeze(freeze);
                        netFile.setNoteSize(noteSize);
                        netFile.setNoteCount(noteCount);
                        netFile.setNoteChangeCount(noteChangeCount);
                        networkResultMyCloud.add(netFile);
                    }

                }
            }



            // Both fields point to the same list object, so a change made through one is seen
            // through the other.
            m_ListFileModel_NetworkDisks = networkResultMyCloud;
            m_ListFileModel_NetworkDisksFilterAll = networkResultMyCloud;


            //过滤数据集
            filterFileModelsShow(strSelectFilter);
            //排序数据集
            sortFileModelsShow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**当前文件夹下是否已存在同名文件*/
    private boolean checkFileNameExists(String strFileName) {
        try {
            // The first entry of currentParentIds is the folder checked. An empty list, or any
            // other exception, makes this report false.
            List<MyCloudFile> list = getCacheMyCloudDataToLocal(currentParentIds.get(0));
            for (MyCloudFile listFile : list) {
                if (listFile.getName().equalsIgnoreCase(strFileName)) {
                    GCToastUtils.showToastPublicBottom(getString(com.caltedex.android.survey.R.string.toast_fileexist));
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    /**缓存文件:缓存指定id下的列表*/
    private List<MyCloudFile> getCacheMyCloudDataToLocal(String strId) {
        // Keys combine the prefix, the user id and the folder id, so each user's cached lists are
        // separate.
        String strData = AppSharedPreferences.getInstance().getStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + strId, "");
        // Text without braces, including an empty list "[]", yields a new empty list rather than a
        // parse.
        if (!TextUtils.isEmpty(strData) && strData.contains("{") && strData.contains("}")) {
            return com.alibaba.fastjson.JSON.parseObject(strData, new com.alibaba.fastjson.TypeReference<List<MyCloudFile>>() {
            });
        } else {
            return new ArrayList<>();
        }
    }
    /**缓存文件:保存指定id下的列表*/
    private void setCacheMyCloudDataToLocal(String strId, List<MyCloudFile> table) {
        String strSaveData = com.alibaba.fastjson.JSON.toJSONString(table == null ? new ArrayList<MyCloudFile>() : table);
        AppSharedPreferences.getInstance().setStringValue("ListData_" + AppSharedPreferences.getInstance().getUserId() + strId, strSaveData);
    }

    //保存文件的映射表
    /**我的网盘文件的本地路径映射:缓存指定id下的实体*/
    private String getCacheMyCloudNetworkModelOne(String strId) {
        String strData = AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + strId, "");
        return strData;
    }
    /**我的网盘文件的本地路径映射:缓存指定id下的实体*/
    private FileModel_NetworkDisk getCacheMyCloudNetworkModelOneNew(String strId) {
        String strData = AppSharedPreferences.getInstance().getStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + strId, "");
        if (TextUtils.isEmpty(strData)) {
            return null;
        } else {
            return com.alibaba.fastjson.JSON.parseObject(strData, FileModel_NetworkDisk.class);
        }
    }
    /**我的网盘文件的本地路径映射:缓存指定id下的实体*/
    final boolean setCacheMyCloudNetworkModelOne(String strId, String strNetworkDiskModelOneSaveData) {
        // An empty string is never stored and the call returns false, so an existing entry is
        // kept.
        if (!TextUtils.isEmpty(strNetworkDiskModelOneSaveData)) {
            return AppSharedPreferences.getInstance().setStringValue("OneData_" + AppSharedPreferences.getInstance().getUserId() + strId, strNetworkDiskModelOneSaveData);
        }
        return false;
    }
    /**获取我的网盘文件的本地路径*/
    private String getCacheMyCloudFilePathOne(String strId) {
        try {
            String strNetworkDiskModelOneSaveData = getCacheMyCloudNetworkModelOne(strId);
            if (!TextUtils.isEmpty(strNetworkDiskModelOneSaveData)) {
                FileModel_NetworkDisk mCloudPictureInfo = com.alibaba.fastjson.JSON.parseObject(strNetworkDiskModelOneSaveData, FileModel_NetworkDisk.class);
                if (mCloudPictureInfo != null) {
                    return mCloudPictureInfo.getFilePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**是否可下载*/
    private int getMyCloudFileState(String fileId, String refId, String fileName, String fileVersionNetwork, int noteChangeCount) {
        // 0未下载；1/11已下载且最新，2/21本地文件有改动，3/31服务器版本有变化，4/41本地文件与服务器版本均有变化；两位数表示批注有变更
        int downloadType = 0;
        try {
            //按refId保存的文件：有缓存则修正缓存路径，否则删除该文件
            String FilePathTempSavePath = FOLDERDOWNLOAD_PATH + File.separator + refId + File.separator + fileName;
            boolean boolIsExistTempFile = GCFileUtils.isFileExist(FilePathTempSavePath);
            FileModel_NetworkDisk cacheResultTemp = null;
            if (boolIsExistTempFile) {
                cacheResultTemp = getCacheMyCloudNetworkModelOneNew(fileId);
                if (cacheResultTemp != null) {//已经读取到本地存在缓存
                    //修正缓存文件路径：父目录重命名为服务器文件id
                    String strPathNew = GCFileUtils.getFilePathOfParent(FilePathTempSavePath);
                    String strPathDest = GCFileUtils.renameFile(strPathNew,fileId) + File.separator + fileName;
                    cacheResultTemp.setFilePath(strPathDest);
                    cacheResultTemp.setNoteChangeCount(0);
                    setCacheMyCloudNetworkModelOne(fileId, cacheResultTemp.toString());
                } else {
                    GCFileUtils.deleteFile(FilePathTempSavePath);
                }
            }



            //文件最终缓存路径
            String FilePathSave = FOLDERDOWNLOAD_PATH + File.separator + fileId + File.separator + fileName;
            boolIsExistTempFile = GCFileUtils.isFileExist(FilePathSave);
            if (boolIsExistTempFile) {
                String strNetworkDiskModelOneSaveData = getCacheMyCloudNetworkModelOne(fileId);
                if (!TextUtils.isEmpty(strNetworkDiskModelOneSaveData)) {
                    FileModel_NetworkDisk cacheResult = com.alibaba.fastjson.JSON.parseObject(strNetworkDiskModelOneSaveData, FileModel_NetworkDisk.class);

                    if (cacheResult != null) {//已经读取到本地存在缓存
                        String filePathSave = cacheResult.getFilePath();
                        boolIsExistTempFile = GCFileUtils.isFileExist(filePathSave);
                        // If the cache entry exists but its recorded path is missing on disk, no
                        // state is assigned and the method falls through to return 0.
                        if (boolIsExistTempFile) {
                            //同步源文件名称
                            String FileNameTemp = fileName;
                            // The local copy is renamed to the server's current name before
                            // hashing, so a rename made on the server is mirrored locally. The new
                            // path is written back to the cache below.
                            filePathSave = GCFileUtils.renameFile(filePathSave, FileNameTemp);

                            String FileMD5Now = cacheResult.getFileMD5_Old();//下载时记录的md5
                            String FileMD5Old = GCFileUtils.getFileMD5(filePathSave);//本地文件当前md5
                            String remoteMcounter = cacheResult.getMcounter();
                            boolean noteChangeCountDiff = noteChangeCount != cacheResult.getNoteChangeCount();
                            boolean noteContains = CADNoteInfoUtils.checkCADNoteInfoModified(FilePathSave);
                            // The order sets precedence: both the MD5 and the version differ gives
                            // 4, only the version differs gives 3, only the MD5 differs gives 2,
                            // neither differs gives 1. The cached MD5 was recorded at download
                            // time and is compared with the file's current MD5.
                            if (!FileMD5Now.equalsIgnoreCase(FileMD5Old) && !remoteMcounter.equalsIgnoreCase(fileVersionNetwork)) {//md5不一致且版本号不同
                                downloadType = !noteContains && !noteChangeCountDiff ? 4 : 41;
                            } else if (!remoteMcounter.equalsIgnoreCase(fileVersionNetwork)) {//版本号不同

                                downloadType = !noteContains && !noteChangeCountDiff ? 3 : 31;

                            } else if (!FileMD5Now.equalsIgnoreCase(FileMD5Old)) {//版本号一致，本地内容有改动

                                downloadType = !noteContains && !noteChangeCountDiff ? 2 : 21;

                            } else {
                                //版本号一致，内容无改动
                                downloadType = !noteContains && !noteChangeCountDiff ? 1 : 11;
                            }
                            cacheResult.setFilePath(filePathSave);
                            setCacheMyCloudNetworkModelOne(fileId, cacheResult.toString());
                            return downloadType;
                        }
                    }
                } else {
                    //本地存在文件但没有缓存信息，新建缓存
                    FileModel_NetworkDisk cacheResultNew = new FileModel_NetworkDisk();
                    cacheResultNew.setMcounter(fileVersionNetwork);
                    cacheResultNew.setRefid(refId);
                    cacheResultNew.setFileId(fileId);
                    cacheResultNew.setFileName(fileName);
                    cacheResultNew.setFilePath(FilePathSave);
                    cacheResultNew.setFileMD5_Old(GCFileUtils.getFileMD5(FilePathSave));
                    setCacheMyCloudNetworkModelOne(fileId, cacheResultNew.toString());
                    downloadType = 1;
                }




            }
        } catch (Exception eInfo) {
            eInfo.printStackTrace();
        }




        return downloadType;
    }
    /**
     * 我的网盘弹框状态1(文件未下载)
     **/
    private void showDialogState1(final boolean boolOnItemClick, final FileModel_NetworkDisk clickItemBean) {
        try {
            // Nothing happens without a network connection.
            if (!checkNetworkAvailable(true)) {
                return;
            }
            //列表点击时直接下载，否则弹框确认后下载
            if(boolOnItemClick){
                checkDownloadFiles(boolOnItemClick, clickItemBean);
                return;
            }




            MikyouCommonDialog noticeDialog = new MikyouCommonDialog(mContext, mContext.getString(com.caltedex.android.survey.R.string.download), mContext.getString(com.caltedex.android.survey.R.string.networkdisk_operation_gray), mContext.getString(com.caltedex.android.survey.R.string.ok), mContext.getString(com.caltedex.android.survey.R.string.cancel), false, true);
            noticeDialog.setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {

                @Override
                public void dialogPositiveListener(View view, DialogInterface dialogInterface, int arg1) {
                    checkDownloadFiles(boolOnItemClick, clickItemBean);
                }
                @Override
                public void dialogNegativeListener(View view, DialogInterface dialogInterface, int arg1) {

                }
            });
            noticeDialog.showDialog();
        } catch (Exception eInfo) {
            eInfo.printStackTrace();
        }
    }
    /**
     * 我的网盘弹框状态2(文件已下载)
     **/
    private void showDialogState2(boolean boolOnItemClick, FileModel_NetworkDisk clickItemBean, boolean boolEditted) {
        try {
            String fileId = clickItemBean.getFileId();
            // A tap opens the locally cached copy at the path recorded in the cache.
            if (boolOnItemClick) {
                //文件已下载，打开缓存文件
                String filePathLocalTemp = getCacheMyCloudFilePathOne(fileId);
                GCFileUtils.openFileByApp(mContext, "cloud", filePathLocalTemp, false);
            } else {
                // An unedited file only shows a notice. Only edited files are synced.
                if (!boolEditted) {
                    GCToastUtils.showToastPublicBottom(mContext.getResources().getString(com.caltedex.android.survey.R.string.networkdisk_operation_green));
                    return;
                }
                syncNetworkFiles(boolOnItemClick, clickItemBean);
            }
        } catch (Exception eInfo) {
            eInfo.printStackTrace();
        }
    }

}
