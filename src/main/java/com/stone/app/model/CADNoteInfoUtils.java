/*
 * Keeps the annotation data of CAD drawings on the device: a JSON array of CADNoteInfo records in
 * a per-drawing "note.a" file, with attached media files in the same folder. Every read goes
 * through getCADNoteInfoListAll, which parses the file again, so each method edits its own copy
 * and changes last only when written back by setCADNoteInfoList or the sync methods. Each record's
 * state drives the filters and merges: 0 unchanged, 1 added, 2 updated, 3 deleted locally. Upload
 * helpers list media without a file key, write keys back and merge server ids; download helpers
 * fetch signed URLs and pull media one file at a time.
 */
package com.stone.app.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CADNoteInfoUtils
{
	/** 当前文件是否支持批注 */
	public static boolean isSupportFileType_NoteInfo(String strFilePath)
	{
		// A null or empty path falls through to false without further checks.
		if(!TextUtils.isEmpty(strFilePath))
		{
			// Trimming and lowercasing make the check case-insensitive, so " Plan.DWG " is
			// accepted.
			strFilePath = strFilePath.trim().toLowerCase();

			if(strFilePath.endsWith(".dwg"))
			{
				return true;
			}
			else if(strFilePath.endsWith(".dxf"))
			{
				return true;
			}
			else if(strFilePath.endsWith(".dws"))
			{
				return true;
			}
			else if(strFilePath.endsWith(".dwt"))
			{
				return true;
			}
		}

		return false;
	}

	/** 获取批注数据的客户端保存的绝对路径，可直接读取[批注列表数据文件]等信息 */
	public static String getCADNoteInfoSavePath_DWG(String strFilePathDwg)
	{
		// The folder name is the MD5 of the path as normalized by File.getPath, so one drawing
		// always maps to one name; a null path throws at trim().
		strFilePathDwg = ApplicationStone.getInstance().getAppNoteInfoPath() + GCStringUtils.getMD5String(new File(strFilePathDwg.trim()).getPath());
		return ApplicationStone.getInstance().getRealPath(strFilePathDwg);
	}

	/**  是否存在本地批注数据（不含本地已删除的数据） */
	public static boolean checkCADNoteInfoExists(String strFilePathDwg)
	{
		try
		{
			// Unsupported extensions return before any file access.
			if(!isSupportFileType_NoteInfo(strFilePathDwg))
			{
				return false;
			}

			String strCADNoteSavePath = getCADNoteInfoSavePath_DWG(strFilePathDwg);
			if(!GCFileUtils.isFileExist(strCADNoteSavePath))
			{
				return false;
			}

			// Records come from the note file; the backward loop drops state 3 without skipping,
			// e.g. states [0,3,3] lose index 2 then 1 and leave [0], while a forward loop would
			// shift and miss one.
			List<CADNoteInfo> m_CADNoteInfoList =getCADNoteInfoListAll(strFilePathDwg);
			// 统计当前实际展示的数据
			int nCount = m_CADNoteInfoList.size();
			if(nCount > 0)
			{
				for(int x=(nCount - 1); x>=0; x--)
				{
					if(m_CADNoteInfoList.get(x).getState() == 3)// 本地删除
					{
						m_CADNoteInfoList.remove(x);
					}
				}
			}

			// True only when at least one record that is not locally deleted remains.
			if(m_CADNoteInfoList.size() > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		catch(Exception e)
		{
			// Any exception, such as a parse failure of the note file, ends in false.
			e.printStackTrace();
		}

		return false;
	}


	/** 获取批注数据的客户端保存的绝对路径FILE，可直接读取[批注列表数据文件]等信息 */
	public static String getCADNoteInfoSaveFile(String strFilePathDwg)
	{
		// Every call creates an empty note file when it is missing, so even reading the notes of a
		// drawing without any leaves this file in its note folder.
		String strFilePath = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg) + "note.a";
		if(!GCFileUtils.isFileExist(strFilePath))
		{
			GCFileUtils.createFile(strFilePath);
		}

		return strFilePath;
	}

	/** 批注文件!OSS上传信息：上传[文件Key]directory/ */
	public static String getCADNoteInfoUploadFileKey(String strFileName)
	{
		// The key prefix is the upload directory of the stored AppOSSConfig, which
		// getOSSConfigUpload fills from the server response.
		return AppOSSConfig.getAppOSSConfig().getUploadDir() + strFileName;
	}

	/** 批注文件!OSS上传信息：上传[文件名称]随机数+时间戳+随机数+扩展名 */
	public static String getCADNoteInfoUploadFileName(String strFilePath)
	{
		// Only the extension of the source survives, with its dot, e.g. getRandomInt(100, 999)=523
		// and getRandomInt(10, 99)=47 give "523_<current millis>_47.jpg".
		return GCStringUtils.getRandomInt(100, 999)+"_"+System.currentTimeMillis()+"_"+GCStringUtils.getRandomInt(10, 99)+ GCFileUtils.getFileExtensionPoint(strFilePath);
	}

	/** 批注文件!本地添加文件：拷贝或压缩至批注目录并生成文件信息 */
	public static CADNoteInfoChildFile getCADNoteInfoFileModelAdd(String strFilePathDwg, String strFileSource)
	{
		CADNoteInfoChildFile m_CADNoteInfoChildFile = new CADNoteInfoChildFile();

		// The note folder never keeps the source's own name; the generated name is used for both
		// branches below.
		String strUploadFileName = getCADNoteInfoUploadFileName(strFileSource);//文件名随机

		String strCADFilePath = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg);

		//文件本地处理：= 图片>>压缩处理
		String strUploadFilePath = strCADFilePath + strUploadFileName;
		GCLogUtils.d("StonePhotoSize 处理前2 512检测前="+ GCFileUtils.getFileSizeKB(strFileSource, false));
		// 文件原始大小检测，如果仅512KB可以直接拷贝，否则需要进行图片缩放处理
		if(GCFileUtils.getFileSizeKB(strFileSource, false) <= 512L)// 512KB
		{
			// copyFileTo places the file under its original name in the note folder, so that path
			// is built first to rename the copy to the generated name afterwards.
			String strUploadFilePath_Old = strCADFilePath + GCFileUtils.getFileName(strFileSource);//文件名原始
			// 拷贝
			GCFileUtils.copyFileTo(strFileSource, strCADFilePath);
			// 重命名
			GCFileUtils.renameFile(strUploadFilePath_Old, strUploadFileName);
		}
		else//要缩放
		{
			Long t1 = System.currentTimeMillis();
			GCLogUtils.d("StonePhotoSize 处理前2="+ GCFileUtils.getFileSizeKB(strFileSource, false));
			GCImageUtils.SaveBitmapToSDCardByMaxSize_WH(ApplicationStone.getInstance(), strFileSource, strUploadFilePath);
			GCLogUtils.d("StonePhotoSize 处理后2="+ GCFileUtils.getFileSizeKB(strUploadFilePath, false)+",耗时="+(System.currentTimeMillis()-t1));
		}

		// FilePath_Real holds the full local path and Path only the file name;
		// refreshCADFileNoteInfoMediaFile later matches uploaded files by this Path.
		m_CADNoteInfoChildFile.setFilePath_Real(strUploadFilePath);
		m_CADNoteInfoChildFile.setPath(strUploadFileName);	// 本地文件名
		m_CADNoteInfoChildFile.setComment("");

		return m_CADNoteInfoChildFile;
	}

	/** 批注列表数据是否进行更改数据且未上传 */
	public static boolean checkCADNoteInfoModified(String strFilePathDwg)
	{
		// Returns true at the first record whose state is not 0, so any add, update or delete
		// counts; an empty or missing file gives false.
		List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);

		// 统计当前实际展示的数据
		int nCount = m_CADNoteInfoList.size();
		if(nCount > 0)
		{
			for(int x=(nCount - 1); x>=0; x--)
			{
				if(m_CADNoteInfoList.get(x).getState() != 0)// 批注有编辑[新增、修改、删除、离线]
				{
					return true;
				}
			}
		}

		return false;
	}


	/** 批注!获取文件的总大小 */
	public static long getCADFileNoteInfoMediaFileUploadSize(String strFilePathDwg)
	{
		// Sums getFileSize over the media children of records not locally deleted; unsupported
		// drawing types report 0.
		long lSize_MediaFile = 0L;

		if(isSupportFileType_NoteInfo(strFilePathDwg))
		{
			List<CADNoteInfoChildFile> m_ListFiles = getCADFileNoteInfoMediaFile_UploadLocal(strFilePathDwg);
			for(CADNoteInfoChildFile m_CADNoteInfoChildFile:m_ListFiles)
			{
				lSize_MediaFile += m_CADNoteInfoChildFile.getFileSize();
			}
		}

		return lSize_MediaFile;
	}

	/** 批注文件!上传：本地最新批注数据[删除不在显示] */
	public static List<CADNoteInfo> getCADNoteInfoListAll_UploadLocal(String strFilePathDwg)
	{
		// Removing state 3 touches only this freshly parsed list, never the file.
		List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);

		// 统计当前实际展示的数据
		int nCount = m_CADNoteInfoList.size();
		if(nCount > 0)
		{
			for(int x=(nCount - 1); x>=0; x--)
			{
				if(m_CADNoteInfoList.get(x).getState() == 3)// 本地删除
				{
					m_CADNoteInfoList.remove(x);
				}
			}
		}

		return m_CADNoteInfoList;
	}


	/** 批注文件!OSS上传：上传[多媒体文件] */
	public static List<CADNoteInfoChildFile> getCADFileNoteInfoMediaFile_UploadLocal(String strFilePathDwg)
	{
		// Children of all non-deleted media records are flattened into one list; records are
		// walked from last to first, so later records' files come first.
		List<CADNoteInfoChildFile> m_ListFiles = new ArrayList<>();

		List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll_UploadLocal(strFilePathDwg);
		int nListCount = m_CADNoteInfoList.size();

		if(nListCount > 0)
		{
			for(int nIndex = (nListCount - 1); nIndex >= 0; nIndex--)
			{
				if(m_CADNoteInfoList.get(nIndex).isMediaType())
				{
					JSONObject json_Content = m_CADNoteInfoList.get(nIndex).getContent();
					// Media records with an empty content string add nothing; a non-empty one must
					// be a JSON array of CADNoteInfoChildFile.
					if(!TextUtils.isEmpty(json_Content.getString("content")))
					{
						List<CADNoteInfoChildFile> m_ListChild = JSON.parseArray(json_Content.getString("content"), CADNoteInfoChildFile.class);
						m_ListFiles.addAll(m_ListChild);
					}
				}
			}
		}

		return m_ListFiles;
	}

	/** 批注文件!OSS上传：尚未上传[无文件Key]的[多媒体文件] */
	public static List<CADNoteInfoChildFile> getCADFileNoteInfoMediaFile(String strFilePathDwg)
	{
		// Unlike getCADFileNoteInfoMediaFile_UploadLocal, records in state 3 are not filtered out
		// here.
		List<CADNoteInfoChildFile> m_ListFiles = new ArrayList<>();

		List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
		int nListCount = m_CADNoteInfoList.size();

		if(nListCount > 0)
		{
			for(int nIndex = (nListCount - 1); nIndex >= 0; nIndex--)
			{
				if(m_CADNoteInfoList.get(nIndex).isMediaType())
				{
					JSONObject json_Content = m_CADNoteInfoList.get(nIndex).getContent();
					if(!TextUtils.isEmpty(json_Content.getString("content")))
					{
						List<CADNoteInfoChildFile> m_ListChild = JSON.parseArray(json_Content.getString("content"), CADNoteInfoChildFile.class);
						m_ListFiles.addAll(m_ListChild);
					}
				}
			}
		}

		// 仅保留本地未上传的文件
		int nSize = m_ListFiles.size();
		if(nSize > 0)
		{
			// Only children with an empty FileKey stay, e.g. three files of which one already has
			// a key give two.
			for(int nIndex = (nSize - 1); nIndex >= 0; nIndex--)
			{
				if(!TextUtils.isEmpty(m_ListFiles.get(nIndex).getFileKey()))
				{
					m_ListFiles.remove(nIndex);
				}
			}
		}

		return m_ListFiles;
	}

	/** 批注文件!OSS更新批注文件信息：回写上传后的文件Key */
	public static void setCADFileNoteInfoMediaFile(String strFilePathDwg, List<CADNoteInfoChildFile> m_CADNoteImageListOld)
	{
		// Each media record's content array gets keys from the uploaded list, then the whole
		// record list replaces the note file.
		List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
		int nListCount = m_CADNoteInfoList.size();

		if(nListCount > 0)
		{
			for(int nIndex = (nListCount - 1); nIndex >= 0; nIndex--)
			{
				if(m_CADNoteInfoList.get(nIndex).isMediaType())
				{
					JSONObject json_Content = m_CADNoteInfoList.get(nIndex).getContent();
					if(!TextUtils.isEmpty(json_Content.getString("content")))
					{
						List<CADNoteInfoChildFile> m_ListChild = JSON.parseArray(json_Content.getString("content"), CADNoteInfoChildFile.class);
						refreshCADFileNoteInfoMediaFile(m_ListChild, m_CADNoteImageListOld);
						// The updated children are put back as a JSON array inside the content
						// object, and the record receives that object as a string again.
						json_Content.put("content", JSON.parseArray(JSON.toJSONString(m_ListChild)));
						m_CADNoteInfoList.get(nIndex).setContent(json_Content.toJSONString());
					}
				}
			}
		}

		//更新[批注列表数据]
		CADNoteInfoUtils.setCADNoteInfoList(strFilePathDwg, m_CADNoteInfoList);
	}

	/** 批注文件!按文件路径更新[多媒体文件]的文件Key */
	public static void refreshCADFileNoteInfoMediaFile(List<CADNoteInfoChildFile> list, List<CADNoteInfoChildFile> m_CADNoteImageListOld)
	{
		// For each child, the first uploaded entry with the same Path, compared without case,
		// supplies the key; children without a match keep their key.
		for(CADNoteInfoChildFile m_CADNoteInfoChildFileOld:list)
		{
			for(CADNoteInfoChildFile m_CADNoteInfoChildFile:m_CADNoteImageListOld)
			{
				if(m_CADNoteInfoChildFileOld.getPath().equalsIgnoreCase(m_CADNoteInfoChildFile.getPath()))
				{
					m_CADNoteInfoChildFileOld.setFileKey(m_CADNoteInfoChildFile.getFileKey());
					break;
				}
			}
		}
	}


	/** 批注数据仅获取编辑后[云端已有，本地编辑修改][仅编辑的数据]共计[本地保存已用于上传] */
	public static List<CADNoteInfo> getCADNoteInfoListAllModified(String strFilePathDwg)
	{
		// What remains are records in states 1, 2 and 3, the ones with local edits.
		List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);

		// 统计当前实际展示的数据
		int nCount = m_CADNoteInfoList.size();
		if(nCount > 0)
		{
			for(int x=(nCount - 1); x>=0; x--)
			{
				if(m_CADNoteInfoList.get(x).getState() == 0)// 未编辑的移除
				{
					m_CADNoteInfoList.remove(x);
				}
			}
		}

		return m_CADNoteInfoList;
	}

	/** 获取批注数据的保存json数据文件实际长度 */
	public static int getCADNoteInfoListAll_Size(String strFilePathDwg)
	{
		// The count includes records marked as locally deleted.
		return getCADNoteInfoListAll(strFilePathDwg).size();
	}

	/**  获取批注数据的保存json数据文件综合[所有]数据，该方法二次处理和逻辑无关[编辑修改删除的是实时数据，该处仅为了获取所有数据做逻辑处理] */
	public static List<CADNoteInfo> getCADNoteInfoListAll(String strFilePathDwg)
	{
		// A missing or empty file gives a new empty list instead of null, so callers can loop and
		// call size() directly.
		String strCADNoteSaveFile = getCADNoteInfoSaveFile(strFilePathDwg);
		String strJson_List = GCFileUtils.readFileSdcardFile(strCADNoteSaveFile);
		if(!TextUtils.isEmpty(strJson_List))
		{
			return JSON.parseArray(strJson_List, CADNoteInfo.class);
		}
		else
		{
			return new ArrayList<>();
		}
	}


	/** 保存批注数据至json数据文件，列表为空时写入空内容 */
	public static void setCADNoteInfoList(String strFilePathDwg, List<CADNoteInfo> m_CADNoteInfoList)
	{
		String strJson_List = "";
		// A null or empty list writes an empty string, which getCADNoteInfoListAll reads back as
		// an empty list.
		if(m_CADNoteInfoList != null && m_CADNoteInfoList.size() > 0)
		{
			strJson_List = JSON.toJSONString(m_CADNoteInfoList);
			GCFileUtils.writeFileSdcardFile(getCADNoteInfoSaveFile(strFilePathDwg), strJson_List);
		}
		else
		{
			GCFileUtils.writeFileSdcardFile(getCADNoteInfoSaveFile(strFilePathDwg), strJson_List);
		}
	}


	/** 批注数据同步至本地，[server_Modifeds二级子表]上传线上执行结果数据，用于新增ID和更新本地状态 */
	public static void syncCADNoteInfoByUpload(String strFilePathDwg, List<CADNoteInfo> m_CADNoteImageListOld)
	{
		List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
		// Walking backward lets state 3 removals happen in place without skipping the next record.
		for(int x=(m_CADNoteInfoList.size() - 1); x>=0; x--)
		{
			CADNoteInfo m_CADNoteInfoItem = m_CADNoteInfoList.get(x);
			int nNoteInfoState = m_CADNoteInfoItem.getState();

			switch (nNoteInfoState)
			{
				case 3:	// 删除处理
				{
					m_CADNoteInfoList.remove(x);
					break;
				}
				case 1:	// 新增处理
				{
					// ID：标识
					if(m_CADNoteImageListOld != null && m_CADNoteImageListOld.size() >0)
					{
						for(CADNoteInfo m_CADNoteInfoOld:m_CADNoteImageListOld)
						{
							if(m_CADNoteInfoOld.getLocalId().equalsIgnoreCase(m_CADNoteInfoItem.getLocalId()))
							{
								//更新Id
								m_CADNoteInfoItem.setId(m_CADNoteInfoOld.getId());
								m_CADNoteInfoItem.setFileId(m_CADNoteInfoOld.getFileId());
								m_CADNoteInfoItem.setState(0);
								break;
							}
						}
					}

					m_CADNoteInfoList.set(x, m_CADNoteInfoItem);
					break;
				}
				// Updated records return to state 0 whatever the server list holds.
				case 2://更新处理
				{
					m_CADNoteInfoItem.setState(0);
					m_CADNoteInfoList.set(x, m_CADNoteInfoItem);
					break;
				}
			}
		}

		// 保存
		String strCADNoteInfoArrayJson = JSON.toJSONString(m_CADNoteInfoList);
		// The result is always written, an empty list as "[]".
		GCFileUtils.writeFileSdcardFile(getCADNoteInfoSaveFile(strFilePathDwg), strCADNoteInfoArrayJson);
	}

	/** 服务器下载的批注数据同步至本地，本地有未上传修改的批注跳过 */
	public static void syncCADNoteInfoByDownload(String strFilePathDwg, List<CADNoteInfo> m_CADNoteImageListOld)
	{
		// A null or empty server list leaves the note file untouched.
		if(m_CADNoteImageListOld != null && m_CADNoteImageListOld.size() > 0)
		{
			List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
			for(CADNoteInfo m_CADNoteInfo_Server : m_CADNoteImageListOld)
			{
				// 该批注本地有修改过，同步时有冲突
				if(checkCADFileNoteInfoModeified(strFilePathDwg, m_CADNoteInfo_Server))
				{
					continue;
				}

				// 处理状态
				switch(m_CADNoteInfo_Server.getState())
				{
					case 0:// 未编辑
					{
						// An unchanged server record replaces the local one with the same Id, or
						// is appended when none matches.
						int m_LocalIndex = getCADFileNoteInfoLcoalIndex(m_CADNoteInfoList, m_CADNoteInfo_Server);
						if(m_LocalIndex >= 0)
						{
							m_CADNoteInfoList.set(m_LocalIndex, m_CADNoteInfo_Server);
						}
						else
						{
							m_CADNoteInfoList.add(m_CADNoteInfo_Server);
						}
						break;
					}
					case 1:// 新增
					case 2:// 更新
					{
						// Server states 1 and 2 are saved as 0, so they do not show as local
						// changes.
						m_CADNoteInfo_Server.setState(0);
						int m_LocalIndex = getCADFileNoteInfoLcoalIndex(m_CADNoteInfoList, m_CADNoteInfo_Server);
						if(m_LocalIndex >= 0)
						{
							m_CADNoteInfoList.set(m_LocalIndex, m_CADNoteInfo_Server);
						}
						else
						{
							m_CADNoteInfoList.add(m_CADNoteInfo_Server);
						}
						break;
					}
					case 3:// 删除
					{
						// A server deletion removes the matching local record; when none exists
						// nothing changes.
						int m_LocalIndex = getCADFileNoteInfoLcoalIndex(m_CADNoteInfoList, m_CADNoteInfo_Server);
						if(m_LocalIndex >= 0)
						{
							m_CADNoteInfoList.remove(m_LocalIndex);
						}

						break;
					}
				}
			}

			// 保存
			String strCADNoteInfoArrayJson = JSON.toJSONString(m_CADNoteInfoList);
			GCFileUtils.writeFileSdcardFile(getCADNoteInfoSaveFile(strFilePathDwg), strCADNoteInfoArrayJson);
		}
	}

	/** 批注数据同步至本地，[获取批注数据的保存json数据文件指定批注项]ID-数据 */
	public static int getCADFileNoteInfoLcoalIndex(List<CADNoteInfo> m_CADNoteInfoList, CADNoteInfo m_CADNoteInfo_Server)
	{
		// The counter rises before the compare, so a match on the first element gives 0; no match
		// gives -1.
		int x=-1;
		for(CADNoteInfo m_CADNoteInfo:m_CADNoteInfoList)
		{
			x++;
			if(m_CADNoteInfo_Server.getId() == m_CADNoteInfo.getId())
			{
				return x;
			}
		}

		return -1;
	}


	/** 批注数据是否进行更改数据且未上传 */
	public static boolean checkCADFileNoteInfoModeified(String strFilePathDwg, CADNoteInfo m_CADNoteInfo_Server)
	{
		// Returns true when a locally edited record carries the server record's Id.
		List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAllModified(strFilePathDwg);
		for(CADNoteInfo m_CADNoteInfo:m_CADNoteInfoList)
		{
			if(m_CADNoteInfo_Server.getId() == m_CADNoteInfo.getId())
			{
				return true;
			}
		}

		return false;
	}


	/** 拷贝批注数据至新文件 */
	public static void copyCADNoteInfo(String strFilePathDwg, String strFilePathDwgNew)
	{
		// Both note folders come from getCADFileNoteSavePath; everything inside the old one is
		// copied into the new one.
		String strNoteInfoPath_Old = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg);
		String strNoteInfoPath_New = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwgNew);

		// 拷贝
		GCFileUtils.copyFolderChildsTo(strNoteInfoPath_Old, strNoteInfoPath_New);
	}

	/** 移动并重命名批注数据至新文件 */
	public static void moveAndRenameCADNoteInfo(String strFilePathDwg, String strFilePathDwgNew)
	{
		String strNoteInfoPath_Old = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg);
		String strNoteInfoPath_New = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwgNew);
		// renameFile takes a bare name, so only the last part of the new folder path is used; the
		// existing new folder is deleted first to free that name.
		String strNoteInfoPath_NewName = GCFileUtils.getFileName(strNoteInfoPath_New);

		// 删除
		GCFileUtils.deleteDir(strNoteInfoPath_New);

		// 重命名
		GCFileUtils.renameFile(strNoteInfoPath_Old, strNoteInfoPath_NewName);

		// 删除
		GCFileUtils.deleteDirOrFile(strNoteInfoPath_Old);

		// 检测
		strNoteInfoPath_New = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwgNew);
	}

	/** 删除批注数据 */
	public static void deleteCADNoteInfo(String strFilePathDwg)
	{
		// Removes the drawing's whole note folder, the note file and media files alike.
		GCFileUtils.deleteDirOrFile(ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg));
	}


	/** 批注文件!OSS上传：获取上传的OSS配置信息 */
	public static void getOSSConfigUpload()
	{
		BaseAPI.getOSSConfigUpload(new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String strBaseResult)
			{
				// Only a successful response stores a new AppOSSConfig; failures are logged and
				// leave the stored config as it was.
				PublicResponseJSON object = JSON.parseObject(strBaseResult, PublicResponseJSON.class);

				if(object != null &&object.isSuccess())
				{
					String object_result = object.getBizData();
					GCLogUtils.d("getOSSConfigUpload success=" + object_result);
					AppOSSConfig.setAppOSSConfig(JSON.parseObject(object_result, AppOSSConfig.class));
				}
				else
				{
					GCLogUtils.d("getOSSConfigUpload error=" + strBaseResult);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				GCLogUtils.d("getOSSConfigUpload error=" + ex.getMessage());
			}
		});
	}

	/** 批注文件!OSS下载：获取下载的OSS配置信息 */
	public static void getOSSConfigDownload(String strFilePathDwg, List<String> m_StringList)
	{
		BaseAPI.getOSSConfigDownload(m_StringList, new xUtilsCallBackCommon<String>()
		{
			@Override
			public void onSuccess(String strBaseResult)
			{
				// The bizData of a successful response is read as a list of child files carrying
				// signed URLs, which are then downloaded one by one.
				PublicResponseJSON object = JSON.parseObject(strBaseResult, PublicResponseJSON.class);

				if(object != null &&object.isSuccess())
				{
					String object_result = object.getBizData();
					GCLogUtils.d("getOSSConfigDownload success=" + object_result);

					// 多个下载;
					List<CADNoteInfoChildFile> m_CADNoteImageListOld = JSON.parseArray(object.getBizData(), CADNoteInfoChildFile.class);
					downloadNoteInfoMediaFile(strFilePathDwg, m_CADNoteImageListOld);
				}
				else
				{
					GCLogUtils.d("getOSSConfigDownload error22=" + strBaseResult);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback)
			{
				GCLogUtils.d("getOSSConfigDownload error11=" + ex.getMessage());
			}
		});
	}

	/** 逐个下载服务端的[多媒体文件] */
	public static void downloadNoteInfoMediaFile(final String strFilePathDwg, final List<CADNoteInfoChildFile> m_CADNoteImageListOld)
	{
		// Each callback removes the head and calls this method again, so files download one after
		// another and the caller's list is used up; the recursion ends when it is empty.
		if(m_CADNoteImageListOld != null && m_CADNoteImageListOld.size() >= 1)
		{
			final String strNoteInfoDownloadUrl = m_CADNoteImageListOld.get(0).getSignedUrl();

			//原始名称
			final String strNoteInfoFileName = GCFileUtils.getFileName(m_CADNoteImageListOld.get(0).getFileKey());

			// The file is saved in the note folder under the name part of its file key.
			final String strCADFilePath = ApplicationStone.getInstance().getCADFileNoteSavePath(strFilePathDwg);
			final String strCADNoteSaveFile = strCADFilePath + strNoteInfoFileName;

			// 下载
			BaseAPI.downloadFile(strNoteInfoDownloadUrl, strCADNoteSaveFile, new xUtilsCallBackProgress<File>()
			{
				@Override
				public void onSuccess(File result)
				{
					GCLogUtils.d("downloadFile success=" + result);

					//检测是否是语音
                    if(GCFileUtils.getFileExtensionNoPoint(strCADNoteSaveFile).equalsIgnoreCase("amr"))
                    {
                        // 语音文件下载
                        GCEventBusUtils.sendEvent(new EventBusData<String>(16751001,""));
                    }
                    else
                    {
                        // 其它文件下载
                        GCEventBusUtils.sendEvent(new EventBusData<String>(16773393,""));
                    }

					// Success and error both post an event, one id for ".amr" files and another
					// for the rest, then move on, so a failed download does not stop the remaining
					// ones.
					m_CADNoteImageListOld.remove(0);
					downloadNoteInfoMediaFile(strFilePathDwg, m_CADNoteImageListOld);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback)
				{
					GCLogUtils.d("downloadFile error11=" + ex.getMessage());

					//检测是否是语音
					if(GCFileUtils.getFileExtensionNoPoint(strCADNoteSaveFile).equalsIgnoreCase("amr"))
					{
                        // 语音文件下载
                        GCEventBusUtils.sendEvent(new EventBusData<String>(16751001, ""));
					}
					else
					{
                        // 其它文件下载
                        GCEventBusUtils.sendEvent(new EventBusData<String>(16773393,""));
					}

					// Same step as on success: drop the failed head and continue with the next
					// file.
					m_CADNoteImageListOld.remove(0);
					downloadNoteInfoMediaFile(strFilePathDwg, m_CADNoteImageListOld);
				}
			});
		}
	}
}
