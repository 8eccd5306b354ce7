/*
 * Shows a full-screen popup with a grid of note photos and back, add and done buttons, and passes
 * every user action to one callback registered through setPopupSelect. The list given to the
 * constructor feeds a QuickAdapter. refreshData swaps that list and re-checks whether the add
 * button is shown against NOTEPICTUREMAX. Tapping a grid cell remembers that item and opens
 * ImagePreviewActivity for a result from the hosting CADFilesActivity; refreshNoteImageContent
 * later writes the returned comment into that same item. Dismissing the popup empties the grid
 * and, unless done was pressed just before, cancels the pending keyword input through the native
 * call wrapper.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.caltedex.android.survey.R;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.ImagePreviewActivity;
import com.stone.app.ui.base.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PopupWindowsCAD_NoteImageList
 * @Description: 批注照片列表弹窗
 */
public class PopupWindowsCAD_NoteImageList extends PopupWindow
{
	private View 			parentView; //父布局
	private Context 		mContext;
	private PopupWindow 	popupWindow;
	private List<CADNoteInfoChildFile> listDataShow; //照片列表
	
	private GridView 		appDataShow_GridView;
	private QuickAdapter<CADNoteInfoChildFile> mQuickAdapter;
	
	private View 			viewNoteImageAdd; //添加按钮
	
	/**
	 * At this many items or more the add button becomes INVISIBLE, so it keeps its layout space;
	 * for example 10 items hide it and 9 show it.
	 */
	public static int NOTEPICTUREMAX = 10;//最多上传10张图片
	public static String NOTEPICTUR_SUFFIX = "@&@"; //标示为图片字段
	/**
	 * Set only by showNoteImagePreview and read by refreshNoteImageContent, so it stays null until
	 * a preview has been opened.
	 */
	private CADNoteInfoChildFile mFileModelEdit = null;
	
	private PopupNoteImageItemInterface		mPopupNoteImageItemInterface;
	
	/**
	 * True makes the next dismissal count as a cancel. The done button clears it for exactly one
	 * dismissal, and the dismiss listener sets it back to true.
	 */
	private boolean boolCancelOutSide = true; //关闭时是否按取消处理
	
	/**
	 * @Title: PopupWindowsCAD_NoteImageList
	 * @Description: 批注照片列表
	 */
	public PopupWindowsCAD_NoteImageList(Context context, View parentViewNew, List<CADNoteInfoChildFile> dataliList)
	{
		this.mContext = context;
		this.parentView = parentViewNew;
		this.listDataShow = dataliList;
		
		View view = View.inflate(mContext, R.layout.popup_cad_note_image_list, null);
		
		if (popupWindow == null)
		{
			popupWindow = new PopupWindow(mContext);
		}
		popupWindow.setContentView(view);
		popupWindow.setWidth(LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
		popupWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setOnDismissListener(new OnDismissListener()
		{
			public void onDismiss()
			{
				//关闭弹出框时调用
				refreshData(new ArrayList<CADNoteInfoChildFile>()); //清空数据
				
				if(boolCancelOutSide)
				{
					// Runs for the back button, a host-driven close or any other dismissal that
					// done did not come before.
					ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord(); //取消输入
				}
				else
				{
					boolCancelOutSide = true;
				}
				if (PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface != null)
					PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface.onDismiss();
			}
		});
		
		//返回
		view.findViewById(R.id.viewNoteImageBack).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface != null)
					PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface.onPopupButtonClick(v,0, listDataShow.size());
			}
		});
		//添加
		viewNoteImageAdd = view.findViewById(R.id.viewNoteImageAdd);
		viewNoteImageAdd.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				if (PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface != null)
					PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface.onPopupButtonClick(v,1, listDataShow.size());
			}
		});
		//完成
		view.findViewById(R.id.viewNoteImageOK).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Set before the callback so that a dismissal started from inside the callback
				// already sees it and skips the cancel call.
				boolCancelOutSide = false;
				if (PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface != null)
					PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface.onPopupButtonClick(v,2, listDataShow.size());
			}
		});
		
		//======================================= 照片列表信息 ===============================================
		appDataShow_GridView = (GridView) view.findViewById(R.id.appDataShow_GridView); //照片列表
		//注册列表点击事件
		appDataShow_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The grid position is used directly as an index into listDataShow, because the
				// adapter shows that list in order.
				showNoteImagePreview(position);
			}
		});
		
		mQuickAdapter = new QuickAdapter<CADNoteInfoChildFile>(mContext, R.layout.public_item_grid_note_image, listDataShow)
		{
			@Override
			protected void convert(BaseAdapterHelper helper, CADNoteInfoChildFile item)
			{
				if (item != null)
				{
					String filePathImage = item.getFilePath_Real();
					GlideUtils.display(ApplicationStone.getInstance(), (ImageView)helper.getView(R.id.imageViewNoteImageShow), filePathImage);
					
					//编辑
					helper.setTag(R.id.imageViewNoteImageEdit, helper.getPosition());
					helper.setOnClickListener(R.id.imageViewNoteImageEdit, ListItemClickListener);
					
					//删除
					helper.setTag(R.id.imageViewNoteImageDelete, helper.getPosition());
					helper.setOnClickListener(R.id.imageViewNoteImageDelete, ListItemClickListener);
				}
			}
		};
		appDataShow_GridView.setAdapter(mQuickAdapter);
		
		//隐藏按钮：添加按钮（附件数大于等于10时隐藏添加按钮）
		if (listDataShow != null && listDataShow.size() >= NOTEPICTUREMAX)
		{
			//达到10个，隐藏
			viewNoteImageAdd.setVisibility(View.INVISIBLE);
		}
		else
		{
			//小于10，显示
			viewNoteImageAdd.setVisibility(View.VISIBLE);
		}
	}

	//注册点击回调事件
	public void setPopupSelect(PopupNoteImageItemInterface popupNoteImageItem)
	{
		this.mPopupNoteImageItemInterface = popupNoteImageItem;
	}

	/**
	 * @MethodName: refreshData
	 * @Description: 刷新
	 */
	public void refreshData(List<CADNoteInfoChildFile> list)
	{
		try
		{
			// Only the reference is kept, so later changes the caller makes to this list are also
			// seen by getData and by the preview and edit methods.
			this.listDataShow = list;
			mQuickAdapter.replaceAll(listDataShow);
			
			//隐藏按钮：添加按钮（附件数大于等于10时隐藏添加按钮）
			if(listDataShow != null && listDataShow.size() >= NOTEPICTUREMAX)
			{
				//达到10个，隐藏
				viewNoteImageAdd.setVisibility(View.INVISIBLE);
			}
			else
			{
				//小于10，显示
				viewNoteImageAdd.setVisibility(View.VISIBLE);
			}
		}
		catch (Exception e)
		{
			// Failures are only printed, which leaves the grid and the add button as they were.
			e.printStackTrace();
		}
	}
	
	//获取列表数据
	public List<CADNoteInfoChildFile> getData()
	{
		// After a dismissal this is the empty list set by the dismiss listener, not the list the
		// popup was opened with.
		return listDataShow;
	}
	
	//显示弹窗
	public void show()
	{
		// The guard stops a second showAtLocation call while the popup is already on screen.
		if (!popupWindow.isShowing())
			popupWindow.showAtLocation(parentView, 17, 0, 0);
	}

	//关闭弹窗
	public void close()
	{
		if(popupWindow != null)
		{
			popupWindow.dismiss(); //dismiss后调用OnDismissListener事件
		}
	}
	
	/**
	 * @MethodName: showNoteImagePreview
	 * @Description: 直接进入照片预览界面
	 */
	private void showNoteImagePreview(int positionIndex)
	{
		try
		{
			// Remembered so that the comment edited in the preview can be written back to this
			// same object.
			mFileModelEdit = listDataShow.get(positionIndex);

			ArrayList<String> listFile = new ArrayList<String>();
			// The preview gets only this one photo path, along with its comment and grid position.
			listFile.add(mFileModelEdit.getFilePath_Real());

			//查看照片信息
			Intent intentNote = new Intent(mContext, ImagePreviewActivity.class);
			//返回来源
			intentNote.putExtra("type_from", 103);
			//传入所有的照片
			intentNote.putStringArrayListExtra("photo_list_all", listFile);
			//设置评论信息
			intentNote.putExtra("note_comment", mFileModelEdit.getComment());
			//设置浏览第几张照片
			intentNote.putExtra("photo_list_index", positionIndex);
			//设置Activity的启动模式
			intentNote.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			((CADFilesActivity) mContext).startActivityForResult(intentNote, 103);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 Title: refreshNoteImageContent
	 Description: 编辑照片备注
	 */
	public void refreshNoteImageContent(int position,String strNoteComment)
	{
		//保存备注信息
		mFileModelEdit.setComment(strNoteComment);
		//替换
		listDataShow.set(position, mFileModelEdit);
		//update adapter
		mQuickAdapter.replaceAll(listDataShow);
	}
	
	// ListViewItem 上面的按钮监听事件
	private View.OnClickListener ListItemClickListener = new View.OnClickListener()
	{
		public void onClick(final View v)
		{
			if(v.getId() == R.id.imageViewNoteImageEdit)
			{
				//编辑照片备注
				int posIndex = Integer.valueOf(v.getTag().toString());
				if (PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface != null)
				{
					//编辑照片备注
					PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface.onPopupEditItem(parentView, posIndex);
				}
			}
			else if(v.getId() == R.id.imageViewNoteImageDelete)
			{
				//删除
				int posIndex = Integer.valueOf(v.getTag().toString());
				if (PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface != null)
				{
					//删除
					PopupWindowsCAD_NoteImageList.this.mPopupNoteImageItemInterface.onPopupDeleteItem(parentView, posIndex);
				}
			}
		}
	};

	// 列表内点击按钮事件回调
	public interface PopupNoteImageItemInterface
	{
		public abstract void onDismiss();  //关闭对话框
		
		public abstract void onPopupButtonClick(View paramView, int paramInt1, int paramInt2); //按钮点击：0返回，1添加，2完成；照片总数
		
		public abstract void onPopupDeleteItem(View paramView, int paramInt); //删除照片信息
		
		public abstract void onPopupEditItem(View paramView, int paramInt); //编辑照片信息
	}
}
