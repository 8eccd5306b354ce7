/*
 * Shows a full-screen popup where the user names an image export of the current CAD view and picks
 * its folder, format, color depth and quality, then hands these settings to the native layer and
 * runs an export command. The constructor builds the option lists and fills in a default name and
 * folder from the open file. It then wires the click handlers and shows the window at once. Each
 * option row opens a secondary selection popup, and the shared field intSelectType tells the
 * single item callback which setting to update. Saving serializes the settings with xmlImage,
 * passes that text through the JNI bridge, runs the export keyword command and dismisses, while
 * callers hear about path taps and completion through the callback interface.
 */
package com.stone.app.ui.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.rensabex.cmd.OCS_CMD;
import com.rensabex.view.CADMarqueeTextView;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * CAD,导出图片
 */
public class PopupWindowsCAD_ExportImage extends PopupWindow {

    private CADFilesActivity m_instance;
    /**
     * All showing and dismissing goes through this held window, which the constructor creates and
     * fills with contentView.
     */
    private PopupWindow popupWindow;
    private View parentView, contentView;
    private PopupWindowsCADExportImage_ClickInterface mPopupItemClickInterface;
    private EditText editTextImage_FileName;
    private CADMarqueeTextView textViewImage_FilePath;
    private TextView textViewImage_StorageFormat, textViewImage_Depth, textViewImage_Quality;
    private List<String> listStorageFormat, listImageDepth, listImageQuality;
    private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;
    // 输入文件名
    private String mfileName = "";
    // 文件路径
    private String mfilePath = "";

    // 当前CAD视图信息
    private String colorDepth = "0";
    /**
     * Width and height are read from the CAD view once in the constructor, so the export size is
     * the view size at the moment the popup opened.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Starts as "bmp", the first entry of listStorageFormat, and serves as the file extension both
     * in the existence check and in the final export path.
     */
    private String strFormat_Image = "bmp";
    /**
     * Set by each row's click handler just before the selection popup opens, because the shared
     * item callback has no other way to tell which row it is answering.
     */
    private int intSelectType = 0;// 0,输出格式;1,像素精度;2,图片质量

    public PopupWindowsCAD_ExportImage(CADFilesActivity context, View parent) {
        this.m_instance = context;
        this.parentView = parent;

        // The selection callback maps the picked position straight back into these lists, so their
        // order matters; in the format list, index 1 is treated as jpg.
        listStorageFormat = new ArrayList<String>();
        listStorageFormat.add("bmp");
        listStorageFormat.add("jpg");
        listStorageFormat.add("png");

        listImageDepth = new ArrayList<String>();
        listImageDepth.add("32");
        listImageDepth.add("24");
        listImageDepth.add("16");

        listImageQuality = new ArrayList<String>();
        listImageQuality.add(m_instance.getResources().getString(R.string.cad_export_image_gao));
        listImageQuality.add(m_instance.getResources().getString(R.string.cad_export_image_zhong));
        listImageQuality.add(m_instance.getResources().getString(R.string.cad_export_image_di));

        this.contentView = View.inflate(this.m_instance, R.layout.cadmain_popupwindow_export_image, null);
        // popupWindow has no initializer and is not set earlier, so a new window is created here
        // on every construction.
        if (popupWindow == null) {
            this.popupWindow = new PopupWindow(this.m_instance);
        }
        this.popupWindow.setContentView(contentView);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setFocusable(true);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        // 加上下面2句点开EditText时，键盘弹出
        this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A non-null background is what lets outside touches and the back key dismiss a
        // PopupWindow on older Android releases.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());

        try {

            editTextImage_FileName = (EditText) contentView.findViewById(R.id.editTextImage_FileName);
            textViewImage_FilePath = (CADMarqueeTextView) contentView.findViewById(R.id.textViewImage_FilePath);

            // 重命名文件
            String fileName = GCFileUtils.getFileNameNoExtension(m_instance.m_OpenFilePath_Current);
            boolean isNewFile = false;
            // A name such as "plan.new" becomes "plannew" and marks the drawing as new, which
            // later sends its default folder to the export path.
            if (fileName.contains(".new")) {
                isNewFile = true;
                fileName = fileName.replace(".new", "new");
            }

            editTextImage_FileName.setText(fileName);

            String defaultFilePath = GCFileUtils.getFilePathOfParent(m_instance.m_OpenFilePath_Current);
            boolean tag1 = isNewFile;
            // The tags are tested in order and each is only checked when the earlier ones are
            // false: a new file, a file in the sample folder, or a file under the temp path all
            // default to the app export folder.
            boolean tag2 = !tag1 && GCFileUtils.isCompareFiles(defaultFilePath, ApplicationStone.getInstance().getAppSamplePath());
            boolean tag3 = !tag1 && !tag2 && defaultFilePath.startsWith(ApplicationStone.getInstance().getAppTempPath());
            if (tag1 || tag2 || tag3) {
                // 更改为公共导出目录
                textViewImage_FilePath.setText(ApplicationStone.getInstance().getAppExportPath());
            } else {
                // Files opened from the "cloud" or "netdisk" sources also default to the export
                // folder; any other file defaults to the folder it was opened from.
                if ("cloud".equalsIgnoreCase(m_instance.openFileFromKey) || "netdisk".equalsIgnoreCase(m_instance.openFileFromKey)) {
                    textViewImage_FilePath.setText(ApplicationStone.getInstance().getAppExportPath());
                } else {
                    textViewImage_FilePath.setText(GCFileUtils.getFilePathOfParent(m_instance.m_OpenFilePath_Current));
                }
            }

            GCViewUtils.setEditTextCursorToLast(editTextImage_FileName);

            // The popup does not choose a folder itself; the listener is expected to pick one and
            // can push it back through setFilePath.
            textViewImage_FilePath.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mPopupItemClickInterface != null) {
                        mPopupItemClickInterface.onSelectFilePath(v);
                    }
                }
            });

            textViewImage_StorageFormat = (TextView) contentView.findViewById(R.id.textViewImage_StorageFormat);
            textViewImage_StorageFormat.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    intSelectType = 0;
                    // The row's current text is passed as the preselected value in the selection
                    // popup.
                    showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_storageformat), listStorageFormat, textViewImage_StorageFormat.getText().toString());
                }
            });
            textViewImage_Depth = (TextView) contentView.findViewById(R.id.textViewImage_Depth);
            textViewImage_Depth.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    intSelectType = 1;
                    showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_imagedepth), listImageDepth, textViewImage_Depth.getText().toString());
                }
            });
            textViewImage_Quality = (TextView) contentView.findViewById(R.id.textViewImage_Quality);
            textViewImage_Quality.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    intSelectType = 2;
                    showPopupWindowsSelectPublicSetting(parentView, m_instance.getString(R.string.cad_export_imagequality), listImageQuality, textViewImage_Quality.getText().toString());
                }
            });

            imageWidth = m_instance.m_MyCADView.getWidth();
            imageHeight = m_instance.m_MyCADView.getHeight();

            contentView.findViewById(R.id.buttonBackImage).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Cancelling here and in the dismiss listener means the command is cancelled
                    // twice on this path; the keyboard is hidden before the window goes away.
                    m_instance.runCommandKeyWordCancel();
                    GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextImage_FileName);
                    if (mPopupItemClickInterface != null) {
                        mPopupItemClickInterface.onFinished(v);
                    }
                    popupWindow.dismiss();
                }
            });

            contentView.findViewById(R.id.buttonSaveImage).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    mfileName = editTextImage_FileName.getText().toString();
                    mfilePath = textViewImage_FilePath.getText().toString();
                    // An empty name only shows a toast and leaves the popup open for correction.
                    if (TextUtils.isEmpty(mfileName)) {
                        GCToastUtils.showToastPublic(m_instance.getString(R.string.toast_fileinput));
                    } else {
                        // Example: path "/sdcard/out", name "a" and format "png" check
                        // "/sdcard/out/a.png"; an existing file is refused rather than
                        // overwritten.
                        if (GCFileUtils.isFileExist(mfilePath + "/" + mfileName + "." + strFormat_Image)) {
                            GCToastUtils.showToastPublic(m_instance.getString(R.string.toast_fileexist));
                        } else {
                            // 隐藏输入法
                            GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextImage_FileName);
                            // The button stays disabled because the delayed task below always
                            // dismisses the popup, so it cannot start a second export while one is
                            // pending.
                            v.setEnabled(false);
                            // 图片导出
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs 500 ms later on a Handler bound to the current thread's
                                    // looper.
                                    if (!TextUtils.isEmpty(mfileName) && !TextUtils.isEmpty(mfilePath)) {
                                        // mfileName is overwritten with the full path, and that
                                        // full path is what goes into the XML, the recent-file
                                        // record and the media scan.
                                        mfileName = mfilePath + "/" + mfileName + "." + strFormat_Image;
                                        String text = xmlImage(mfileName, colorDepth, String.valueOf(imageWidth), String.valueOf(imageHeight));
                                        // The settings text is handed to the native side before
                                        // the export command is issued.
                                        ApplicationStone.getInstance().getJNIMethodCall().onText(text);
                                        // runCommandKeyWord's result decides the toast, and the
                                        // command is cancelled whatever that result is.
                                        boolean bExport = m_instance.runCommandKeyWord(OCS_CMD.CMD_EXPORT_EXECUTE.toInt());
                                        m_instance.runCommandKeyWordCancel();
                                        if (bExport) {
                                            // 最近文件首页记录
                                            ApplicationStone.getInstance().setRecentOpenFile(mfileName, "local");
                                            GCToastUtils.showToastPublic(m_instance.getResources().getString(R.string.cad_export_success));
                                            // Registering the new file with the media database is
                                            // what lets gallery-style apps find it.
                                            GCFileUtils.scanMediaFileDataBase(m_instance, mfileName);
                                        } else {
                                            GCToastUtils.showToastPublic(m_instance.getResources().getString(R.string.toast_error));
                                        }
                                    }
                                    // onFinished fires whether the export succeeded or failed.
                                    if (mPopupItemClickInterface != null) {
                                        mPopupItemClickInterface.onFinished(v);
                                    }
                                    popupWindow.dismiss();
                                }
                            }, 500);
                        }
                    }
                }
            });

            // Every dismissal, whether by outside touch, back key or either button, ends by
            // cancelling the running command.
            this.popupWindow.setOnDismissListener(new OnDismissListener() {

                @Override
                public void onDismiss() {
                    m_instance.runCommandKeyWordCancel();
                }
            });

            // 显示Popup
            this.show();

        } catch (Exception e) {
            // If setup throws, the stack trace is printed and the remaining wiring and the show
            // call are skipped.
            e.printStackTrace();
        }
    }

    /**
     * 导出图片回调事件定义
     */
    public interface PopupWindowsCADExportImage_ClickInterface {

        /**
         * 点击文件路径
         *
         * @param view
         */
        void onSelectFilePath(View view);

        /**
         * 导出
         *
         * @param view
         */
        void onFinished(View view);
    }

    /**
     * 导出图片时回调事件
     */
    public void setPopupWindowsCADExportImage_Click(PopupWindowsCADExportImage_ClickInterface l) {
        // The constructor already shows the popup, so clicks made before a listener is set are
        // simply dropped by the null checks.
        this.mPopupItemClickInterface = l;
    }

    /**
     * 显示
     */
    public void show() {
        // The check stops a second showAtLocation when show is called again after the constructor
        // has already shown the window.
        if (!this.popupWindow.isShowing()) {
            this.popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 关闭
     */
    public void close() {
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    /**
     * 获取输入的文件名
     *
     * @return EditText
     */
    public EditText getFileName() {
        // Returns the input view itself, not its text.
        return editTextImage_FileName;
    }

    /**
     * 获取输入的文件路径
     *
     * @return
     */
    public String getFilePath() {
        // The field is null only when the constructor failed before assigning it, and in that case
        // an empty string is returned.
        if (textViewImage_FilePath != null) {
            return textViewImage_FilePath.getText().toString();
        }
        return "";
    }

    /**
     * 设置文件路径
     *
     * @param path
     */
    public void setFilePath(String path) {
        // The text set here is what the save button reads as the target folder.
        textViewImage_FilePath.setText(path);
    }

    /**
     * 导出图片参数
     */
    public static String xmlImage(String fileName, String colorDepth, String width, String height) {
        // An empty string comes back if serialization throws.
        String writeStr = "";
        try {
            //Android系统自带的xml序列化解析器
            XmlSerializer serializer = Xml.newSerializer();
            //创建一个内存流
            StringWriter writer = new StringWriter();
            //设置该解析器的参数:指向保存文档的内存流
            serializer.setOutput(writer);
            //开始写入文档;参数1:字符集编码,参数2:是否需要独立保存
            serializer.startDocument("UTF-8", null);
            //开始写入节点:参数1:命名空间;参数2:节点名称
            serializer.startTag("", "data");
            //参数1:命名空间;参数2:属性名称;参数3:属性值
            serializer.attribute("", "fileName", fileName);
            // Output is one empty data element whose attributes carry the arguments, e.g.
            // fileName="/out/a.png" colorDepth="0" width="1080" height="1920".
            serializer.attribute("", "colorDepth", colorDepth);
            serializer.attribute("", "width", width);
            serializer.attribute("", "height", height);
            serializer.endTag("", "data");

            // endDocument flushes the serializer, so the writer holds the complete text only after
            // this call.
            serializer.endDocument();
            //转换为字符串
            writeStr = writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return writeStr;
    }

    /**
     * 图片格式、质量等选择，弹窗
     *
     * @param parent
     * @param title
     * @param list   信息
     * @param value  选中的值
     */
    private void showPopupWindowsSelectPublicSetting(View parent, String title, List<String> list, String value) {
        // Each tap builds a fresh selection popup, replacing the previous reference.
        mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(m_instance, parent, title, list, value);
        mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {

            @Override
            public void onPopupItemClick(View v, int position) {
                switch (intSelectType) {
                    case 0:
                        strFormat_Image = listStorageFormat.get(position);
                        textViewImage_StorageFormat.setText(listStorageFormat.get(position));
                        // Position 1 is "jpg" in listStorageFormat, so jpg shows the quality row
                        // and hides depth, while bmp and png do the opposite.
                        if (position == 1) {// jpg
                            contentView.findViewById(R.id.viewImageDepth).setVisibility(View.GONE);
                            contentView.findViewById(R.id.viewImageQuality).setVisibility(View.VISIBLE);
                        } else {
                            contentView.findViewById(R.id.viewImageDepth).setVisibility(View.VISIBLE);
                            contentView.findViewById(R.id.viewImageQuality).setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        textViewImage_Depth.setText(listImageDepth.get(position));
                        // colorDepth holds the picked index, not a bit count: choosing "24" stores
                        // "1".
                        colorDepth = "" + position;
                        break;
                    case 2:
                        textViewImage_Quality.setText(listImageQuality.get(position));
                        // Quality writes the same colorDepth field, so the last pick wins;
                        // choosing depth "16" ("2") and then high quality ("0") sends "0".
                        colorDepth = "" + position;
                        break;

                    default:
                        break;
                }
            }
        });
        // The selection popup's value only reaches this class through the item callback registered
        // above.
        mPopupWindowsSelectPublicSetting.show();
    }

}
