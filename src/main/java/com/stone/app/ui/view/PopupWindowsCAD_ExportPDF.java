/*
 * Collects PDF export settings for the drawing open in a CAD activity, turns them into an XML
 * parameter string and asks the host activity to run the export commands. The constructor builds
 * the option lists, inflates a full-screen window, reads the view, full and window extents from a
 * size XML string and then shows the window. Tapping a label sets intSelectType and opens a shared
 * list popup, whose callback stores the pick in the pdf_* fields and recomputes the scale.
 * getScale fits the chosen paper into the extent picked by pdf_selectType; Save serializes the
 * pdf_* fields with xmlPDF and runs the execute command. The extent strings are static, so every
 * instance reads whatever getSizeXML stored last.
 */
package com.stone.app.ui.view;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.rensabex.cmd.OCS_CMD;
import com.rensabex.view.CADMarqueeTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * @description : 输出为PDF页面
 */

public class PopupWindowsCAD_ExportPDF extends PopupWindow {
    //单位：
    private int intUnit = 0;
    //屏幕视图大小
    private static String view = "0,0";
    //上次全屏的大小
    private static String full = "0,0";
    //按制定范围输出的大小
    private static String win = "0,0";
    //针对输出的图形，是否为选择框范围内
    private boolean boolSelectWindow = false;

    /**
     * The window that is actually displayed: show, showSelectWindows, close and the Back and Save
     * buttons all act on this inner window, not on the PopupWindow this class extends.
     */
    private PopupWindow popupWindow;
    /**
     * Host activity: it supplies strings, the current file path and its source key, and runs or
     * cancels the export commands.
     */
    private CADFilesActivity m_instance;
    /**
     * Inflated export layout; every widget below is looked up from it.
     */
    private View contentView;
    //父窗口视图
    private View parentView;
    //页面大小
    private List<String> listPageSize;
    //页面方向
    private List<String> listPageDirection;
    //页面颜色
    private List<String> listColor;
    //页面范围
    private List<String> listRange;
    //页面单位
    private List<String> listPageUnit;
    //编辑框 名称
    private EditText editTextPDF_FileName;
    //自定义文本框，用于显示文件路径,可跑马灯
    private CADMarqueeTextView textViewPDF_FilePath;
    /**
     * These four labels show the current choice, and their text is passed to the list popup as the
     * preselected value.
     */
    private TextView textViewPDF_PageSize;
    private TextView textViewPDF_PageDirection;
    private TextView textViewPDF_Color;
    private TextView textViewPDF_Range;
    //编辑框 用户自定义的比例
    private EditText editTextValueNew;
    //编辑框进行绑定，绑定完成后直接显示比例
    private TextView textViewPDF_SacleValueShow;
    //按(制定范围输出)时，显示的窗口
    private TextView textViewPDF_Range_Window;
    //显示比例，当不是全屏样式的时候，需要显示比例的样式
    private View viewPDF_ScaleShow;
    //自定义的开关，在这里用于选择全屏还是自定义比列
    private SwitchButton customSwitchFullScreen;
    //用用户的比例单位，有mm和in两种
    private RadioGroup radioGroupUnitSelect;
    /**
     * Rebuilt on every label tap by showPopupWindowsSelectPublicSetting.
     */
    private PopupWindowsSelectPublicSetting mPopupWindowsSelectPublicSetting;

    //当前文件名
    private String mfileName = "";
    /**
     * Output folder read from the path label when Save is tapped.
     */
    private String mfilePath = "";

    //当前弹出的选择项类型
    private int intSelectType = 0;

    /**
     * Values passed to xmlPDF on Save; they start as A4, portrait, colour mode 0, range 0 and
     * scale 1.
     */
    private String pdf_paperSize = "A4";
    private String pdf_portrait = "true";
    /**
     * Index into listColor, as a string.
     */
    private String pdf_colorMode = "0";
    /**
     * "0", "1" or "2", which make getScale use the view, full or win extent.
     */
    private String pdf_selectType = "0";
    /**
     * Overwritten with the scale box text just before export.
     */
    private String pdf_scale = "1";

    /**
     * Receives onFinished and onSelectFilePath; when null, those taps only do their local work.
     */
    private PopupWindowsCADExportPDF_ClickInterface mPopupItemClickInterface;

    /**
     * Set this before the user taps Back, Save or the path label, or those callbacks are not
     * delivered.
     */
    public void setPopupWindowsCADExportPDF_Click(PopupWindowsCADExportPDF_ClickInterface listener) {
        this.mPopupItemClickInterface = listener;
    }

    /**
     * onFinished follows Back and every Save that passes validation; onSelectFilePath follows a
     * tap on the path label.
     */
    public interface PopupWindowsCADExportPDF_ClickInterface {
        public void onFinished(View view);

        public void onSelectFilePath(View view);
    }

    /**
     * Builds the option lists, inflates and configures the window, parses sizeXML into the static
     * extents, wires every widget, sets the initial scale state and shows the window. Any
     * exception is printed and swallowed, so a failure part-way can leave the window unshown.
     */
    public PopupWindowsCAD_ExportPDF(final CADFilesActivity m_instance, View parentView, String sizeXML) {
        this.m_instance = m_instance;
        this.parentView = parentView;

        //初始化选择项的值
        listPageSize = new ArrayList<>();
        // List order matters: the callback maps a picked position straight to pdf_paperSize, and
        // getScale knows exactly these five names.
        listPageSize.add("A4");
        listPageSize.add("A3");
        listPageSize.add("A2");
        listPageSize.add("A1");
        listPageSize.add("A0");

        // Position 0 becomes pdf_portrait "true" and position 1 becomes "false".
        listPageDirection = new ArrayList<>();
        listPageDirection.add(this.m_instance.getResources().getString(R.string.cad_direction_vertical));
        listPageDirection.add(this.m_instance.getResources().getString(R.string.cad_direction_horizontal));

        // The picked position is stored as pdf_colorMode, so 0, 1 and 2 follow this order.
        listColor = new ArrayList<>();
        listColor.add(this.m_instance.getResources().getString(R.string.cad_export_color_blackwhite));
        listColor.add(this.m_instance.getResources().getString(R.string.cad_export_color_grayscale));
        listColor.add(this.m_instance.getResources().getString(R.string.cad_export_color_colour));

        // Positions 0, 1 and 2 become pdf_selectType "0", "1" and "2", so this order must match
        // the branches in getScale.
        listRange = new ArrayList<>();
        listRange.add(this.m_instance.getResources().getString(R.string.cad_export_pdf_range_view));
        listRange.add(this.m_instance.getResources().getString(R.string.cad_export_pdf_range_full));
        listRange.add(this.m_instance.getResources().getString(R.string.cad_export_pdf_range_window));

        // intUnit indexes this list: 0 is the first entry, and 1 is the one getScale divides by
        // 25.4.
        listPageUnit = new ArrayList<>();
        listPageUnit.add(this.m_instance.getResources().getString(R.string.cad_export_pdf_unit_mm));
        listPageUnit.add(this.m_instance.getResources().getString(R.string.cad_export_pdf_unit_in));


        contentView = View.inflate(this.m_instance, R.layout.cadmain_popupwindow_export_pdf, null);

        // The field is still null at this point in the constructor, so a fresh window is always
        // created here.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this.m_instance);
        }
        popupWindow.setContentView(contentView);
        // Full-screen, focusable window so the name and scale boxes can take the soft keyboard,
        // which resizes the layout instead of covering it.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);//设置动画
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //获取大小信息及PDF的默认名称
        try {
            // Runs first so the static extents are set before show() computes the scale.
            getSizeXML(sizeXML);

            if (!boolSelectWindow) {
                editTextPDF_FileName = (EditText) contentView.findViewById(R.id.editTextPDF_FileName);
                textViewPDF_FilePath = (CADMarqueeTextView) contentView.findViewById(R.id.textViewPDF_FilePath);

                editTextValueNew = (EditText) contentView.findViewById(R.id.editTextValueNew);
                //需要设置为不可以编辑
                editTextValueNew.setEnabled(false);
                //更改透明度
                GCViewUtils.setViewAlpha(editTextValueNew, 0.6f);

                // The default PDF name is the open drawing's name without its extension.
                String filePath = this.m_instance.m_OpenFilePath_Current;
                String fileName = GCFileUtils.getFileNameNoExtension(filePath);
                //判断是否为xx.new.dwg
                boolean isNew = false;
                // A name such as "plan.new" becomes "plannew"; every ".new" in the name is
                // replaced, and isNew also forces the export folder below.
                if (fileName.contains(".new")) {
                    isNew = true;
                    fileName = fileName.replace(".new", "new");
                }
                editTextPDF_FileName.setText(fileName);

                //新文件、demo或temp内的文件以及云端文件使用输出目录，避免对demo或temp的覆盖
                String fileParentPath = GCFileUtils.getFilePathOfParent(this.m_instance.m_OpenFilePath_Current);
                // New drawings, sample-folder files and temp-folder files get the app export
                // folder; cloud or netdisk sources (case-insensitive key) get it too; any other
                // file defaults to its own folder.
                if (isNew || GCFileUtils.isCompareFiles(fileParentPath, ApplicationStone.getInstance().getAppSamplePath()) || fileParentPath.startsWith(ApplicationStone.getInstance().getAppTempPath())) {
                    textViewPDF_FilePath.setText(ApplicationStone.getInstance().getAppExportPath());
                } else if ("cloud".equalsIgnoreCase(this.m_instance.openFileFromKey) || "netdisk".equalsIgnoreCase(this.m_instance.openFileFromKey)) {
                    textViewPDF_FilePath.setText(ApplicationStone.getInstance().getAppExportPath());
                } else {
                    textViewPDF_FilePath.setText(GCFileUtils.getFilePathOfParent(this.m_instance.m_OpenFilePath_Current));
                }
                //光标移到文件名末尾
                GCViewUtils.setEditTextCursorToLast(editTextPDF_FileName);
                // Picking a folder is left to the listener, which can then write the result back
                // through setFilePath.
                textViewPDF_FilePath.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mPopupItemClickInterface != null) {
                            mPopupItemClickInterface.onSelectFilePath(view);
                        }
                    }
                });

                //页面大小
                textViewPDF_PageSize = (TextView) contentView.findViewById(R.id.textViewPDF_PageSize);
                // Each label stores its selection type before opening the list, because one shared
                // callback uses intSelectType to decide which field the picked position updates.
                textViewPDF_PageSize.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intSelectType = 0;
                        showPopupWindowsSelectPublicSetting(parentView,
                                PopupWindowsCAD_ExportPDF.this.m_instance.getString(R.string.cad_export_pagersize),
                                listPageSize, textViewPDF_PageSize.getText().toString());
                    }
                });
                //页面方向
                textViewPDF_PageDirection = (TextView) contentView.findViewById(R.id.textViewPDF_PageDirection);
                textViewPDF_PageDirection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intSelectType = 1;
                        showPopupWindowsSelectPublicSetting(parentView,
                                PopupWindowsCAD_ExportPDF.this.m_instance.getString(R.string.cad_export_pagerdirection),
                                listPageDirection, textViewPDF_PageDirection.getText().toString());
                    }
                });
                //颜色
                textViewPDF_Color = (TextView) contentView.findViewById(R.id.textViewPDF_Color);
                textViewPDF_Color.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intSelectType = 2;
                        showPopupWindowsSelectPublicSetting(parentView,
                                PopupWindowsCAD_ExportPDF.this.m_instance.getString(R.string.cad_export_color),
                                listColor, textViewPDF_Color.getText().toString());
                    }
                });
                //范围
                textViewPDF_Range = (TextView) contentView.findViewById(R.id.textViewPDF_Range);
                textViewPDF_Range.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        intSelectType = 3;
                        showPopupWindowsSelectPublicSetting(parentView,
                                PopupWindowsCAD_ExportPDF.this.m_instance.getString(R.string.cad_export_range),
                                listRange, textViewPDF_Range.getText().toString());
                    }
                });
                //按指定范围输出
                textViewPDF_Range_Window = (TextView) contentView.findViewById(R.id.textViewPDF_Range_Window);
                //设置下划线
                textViewPDF_Range_Window.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                // Restarts the window selection: it sets range "2" and boolSelectWindow so the
                // dismiss listener does not cancel the select command, and keeps this link
                // visible.
                textViewPDF_Range_Window.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏键盘
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextPDF_FileName);
                        //按指定范围输出 按钮
                        pdf_selectType = "2";
                        boolSelectWindow = true;
                        textViewPDF_Range_Window.setVisibility(View.VISIBLE);
                        // Asks the host to start the export-select command; the new window extent
                        // is expected back through showSelectWindows.
                        PopupWindowsCAD_ExportPDF.this.m_instance.runCommandKeyWord(OCS_CMD.CMD_EXPORT_SELECT.toInt());

                    }
                });

                //切换比例使用样式
                viewPDF_ScaleShow = contentView.findViewById(R.id.viewPDF_ScaleShow);
                //开关切换
                customSwitchFullScreen = (SwitchButton) contentView.findViewById(R.id.customSwitchFullScreen);
                // Checked means full-screen: the scale box is disabled and dimmed to 0.6 alpha and
                // the scale caption is hidden; unchecked enables the box and shows the caption.
                customSwitchFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            editTextValueNew.setEnabled(false);
                            GCViewUtils.setViewAlpha(editTextValueNew, 0.6f);
                            //隐藏样式
                            viewPDF_ScaleShow.setVisibility(View.GONE);
                        } else {
                            editTextValueNew.setEnabled(true);
                            GCViewUtils.setViewAlpha(editTextValueNew, 1f);
                            //显示样式
                            viewPDF_ScaleShow.setVisibility(View.VISIBLE);
                        }
                    }
                });
                textViewPDF_SacleValueShow = (TextView) contentView.findViewById(R.id.textViewPDF_SacleValueShow);
                //单位选择
                radioGroupUnitSelect = (RadioGroup) contentView.findViewById(R.id.radioGroupUnitSelect);
                // Switching units recomputes the scale through showUnitValue, which changes the
                // box and so refreshes the caption.
                radioGroupUnitSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        if (radioGroup.getCheckedRadioButtonId() == R.id.radioButton0) {
                            showUnitValue(0);
                        } else {
                            showUnitValue(1);
                        }
                    }
                });

                editTextValueNew.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Caption in the form "1 <unit> = <box text> <export unit text>"; with
                        // intUnit 0 and box text 0.2100 it reads the first unit entry, then "=
                        // 0.2100", then the export unit text.
                        textViewPDF_SacleValueShow.setText(String.format("1 %s = %s %s", listPageUnit.get(intUnit), editTextValueNew.getText().toString(), m_instance.getResources().getString(R.string.cad_export_unit)));
                    }
                });

                //返回
                contentView.findViewById(R.id.buttonBackPDF).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancels any running command before closing; the dismiss listener may
                        // cancel again when boolSelectWindow is false.
                        PopupWindowsCAD_ExportPDF.this.m_instance.runCommandKeyWordCancel();

                        //隐藏键盘
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextPDF_FileName);
                        if (mPopupItemClickInterface != null) {
                            mPopupItemClickInterface.onFinished(view);
                        }
                        popupWindow.dismiss();
                    }
                });

                //保存
                contentView.findViewById(R.id.buttonSavePDF).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Name and folder are read fresh on each tap; an empty name shows a toast
                        // and leaves the window open.
                        mfileName = editTextPDF_FileName.getText().toString();
                        mfilePath = textViewPDF_FilePath.getText().toString();
                        if (TextUtils.isEmpty(mfileName)) {
                            GCToastUtils.showToastPublic(m_instance.getString(R.string.toast_fileinput));
                            return;
                        }

                        //判断文件是否存在
                        if (GCFileUtils.isFileExist(mfilePath + "/" + mfileName + ".pdf")) {
                            GCToastUtils.showToastPublic(m_instance.getString(R.string.toast_fileexist));
                            return;
                        }
                        //隐藏键盘
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextPDF_FileName);
                        // The export runs 500 ms later through a Handler on the current thread's
                        // looper, after the keyboard has been asked to hide.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                // Scale is read when the delayed task runs, so edits made during
                                // the delay are used.
                                pdf_scale = editTextValueNew.getText().toString();

                                // With an empty folder no export happens, but the listener is
                                // still told and the window still closes.
                                if (!TextUtils.isEmpty(mfileName) && !TextUtils.isEmpty(mfilePath)) {
                                    // mfileName now holds the full path, which is both the export
                                    // target and the recent-file entry.
                                    mfileName = mfilePath + "/" + mfileName + ".pdf";
                                    String params = xmlPDF(mfileName, pdf_paperSize, pdf_portrait, pdf_colorMode, pdf_selectType, pdf_scale);

                                    //执行输出
                                    ApplicationStone.getInstance().getJNIMethodCall().onText(params);
                                    // The command is cancelled straight after executing, whatever
                                    // the result.
                                    boolean resultCommand = m_instance.runCommandKeyWord(OCS_CMD.CMD_EXPORT_EXECUTE.toInt());
                                    m_instance.runCommandKeyWordCancel();
                                    if (resultCommand) {
                                        // Only on success is the PDF added to recent files and
                                        // passed to the media scan.
                                        ApplicationStone.getInstance().setRecentOpenFile(mfileName,"local");
                                        GCToastUtils.showToastPublic(m_instance.getResources().getString(R.string.cad_export_success));
                                        //刷新媒体文件
                                        GCFileUtils.scanMediaFileDataBase(m_instance,mfileName);
                                    } else {
                                        GCToastUtils.showToastPublic(m_instance.getResources().getString(R.string.toast_error));
                                    }
                                }
                                // Reached whether or not the export ran or succeeded.
                                if (mPopupItemClickInterface != null) {
                                    mPopupItemClickInterface.onFinished(view);
                                }
                                popupWindow.dismiss();
                            }
                        }, 500);
                    }
                });
            }
            //根据开关状态初始化比例编辑框
            if (customSwitchFullScreen.isChecked()) {
                editTextValueNew.setEnabled(false);
                GCViewUtils.setViewAlpha(editTextValueNew, 0.6f);
                //隐藏样式
                viewPDF_ScaleShow.setVisibility(View.GONE);
            } else {
                editTextValueNew.setEnabled(true);
                GCViewUtils.setViewAlpha(editTextValueNew, 1f);
                //显示样式
                viewPDF_ScaleShow.setVisibility(View.VISIBLE);
            }

            // Fills the scale box for the initial unit, which in turn fills the caption.
            if (radioGroupUnitSelect.getCheckedRadioButtonId() == R.id.radioButton0) {
                showUnitValue(0);
            } else {
                showUnitValue(1);
            }

            //监听消失，非选择窗口时取消命令
            popupWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!boolSelectWindow) {
                        PopupWindowsCAD_ExportPDF.this.m_instance.runCommandKeyWordCancel();
                    }
                }
            });
            // Computes the scale from the parsed extents and shows the window centred over
            // parentView.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示比例
    public void showUnitValue(int position) {
        // Stores the unit before getScale so the box and caption use the new unit.
        intUnit = position;
        editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
    }

    //显示选择框 需要传参数
    public void showSelectWindows(String sizeXML) {
        // Called with fresh size XML after a selection: it refreshes the static extents,
        // recomputes the scale for the current range and shows the window again if it was hidden.
        getSizeXML(sizeXML);

        //在这里也需要设置比例
        editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));

        // Skips a second showAtLocation while the window is already on screen.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    //显示
    public void show() {
        //在这里也需要设置比例
        editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
        // Same show guard as showSelectWindows.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    //关闭显示
    public void close() {
        // Dismissing fires the dismiss listener, so the command is cancelled unless
        // boolSelectWindow is set.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Returns the edit box itself, so callers can read or change the name directly.
     */
    public EditText getFileName() {
        return editTextPDF_FileName;
    }

    public String getFilePath() {
        String filePath = null;
        // Returns "" when the path label was never looked up.
        if (textViewPDF_FilePath != null) {
            filePath = textViewPDF_FilePath.getText().toString();
        } else {
            filePath = "";
        }
        return filePath;
    }

    /**
     * Changes the folder that Save will read.
     */
    public void setFilePath(String filePath) {
        textViewPDF_FilePath.setText(filePath);
    }

    //增加是否由选择窗口调起本次输出
    public void setSelectWindow(boolean select) {
        // Lets the caller mark this export as started from a selection window, which stops the
        // dismiss listener from cancelling the command.
        boolSelectWindow = select;
    }

    //根据页面大小，页面方向，打印范围，获取对应的比例大小
    public String getScale(String pagesize, String direction, String range, int unit) {
        // Fits the paper into the chosen extent and returns the smaller of the two axis ratios to
        // four decimals, or "1" if an extent number does not parse.
        String scaleValue = "1";
        try {
            //首先获取页面 大小毫米值
            double width = 0;
            double height = 0;
            double ratio = 0;

            // Only "false" (any case) gives landscape; any other text is treated as portrait.
            // Sizes are in millimetres, and an unknown size name leaves both at 0.
            if (direction.equalsIgnoreCase("false")) {
                //横向
                if (pagesize.equalsIgnoreCase("A4")) {
                    width = 297;
                    height = 210;
                } else if (pagesize.equalsIgnoreCase("A3")) {
                    width = 420;
                    height = 297;
                } else if (pagesize.equalsIgnoreCase("A2")) {
                    width = 594;
                    height = 420;
                } else if (pagesize.equalsIgnoreCase("A1")) {
                    width = 840;
                    height = 594;
                } else if (pagesize.equalsIgnoreCase("A0")) {
                    width = 1188;
                    height = 840;
                }
            } else {
                //竖向
                if (pagesize.equalsIgnoreCase("A4")) {
                    width = 210;
                    height = 297;
                } else if (pagesize.equalsIgnoreCase("A3")) {
                    width = 297;
                    height = 420;
                } else if (pagesize.equalsIgnoreCase("A2")) {
                    width = 420;
                    height = 594;
                } else if (pagesize.equalsIgnoreCase("A1")) {
                    width = 594;
                    height = 840;
                } else if (pagesize.equalsIgnoreCase("A0")) {
                    width = 840;
                    height = 1188;
                }
            }

            //根据范围 获取对应的尺寸
            String temp = view;
            // "0" picks view, "1" full and "2" win; any other code falls back to view.
            if (range.equalsIgnoreCase("0")) {
                temp = view;
            } else if (range.equalsIgnoreCase("1")) {
                temp = full;
            } else if (range.equalsIgnoreCase("2")) {
                temp = win;
            }

            // Extents are "width,height" strings such as "1000,500".
            double tempWidth = Double.parseDouble(temp.split(",")[0]);
            double tempHeight = Double.parseDouble(temp.split(",")[1]);

            double ratioWidth = width / tempWidth;
            double ratioHeight = height / tempHeight;
            //取小值
            if (ratioWidth > ratioHeight) {
                ratio = ratioHeight;
            } else {
                ratio = ratioWidth;
            }
            //in，需要除以25.4
            if (unit == 1) {
                // Millimetres per inch: 0.21 / 25.4 = 0.00827, shown as "0.0083".
                ratio = ratio / 25.4;
            }
            // Locale.ENGLISH keeps a dot as the decimal mark, as in "0.2100", whatever the device
            // locale.
            scaleValue = String.format(Locale.ENGLISH, "%.4f", ratio);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return scaleValue;
    }

    //解析xml获取大小信息
    public static String getSizeXML(String xmlStr) {
        // Pulls the view, full and win attributes of each "size" element into the static extents
        // and returns them joined with leading colons; input with no size element returns "" and
        // leaves the extents unchanged.
        String resultStr = "";
        InputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            //触发第一个事件：START_DOCUMENT
            int eventType = parser.getEventType();
            // Walks the pull events up to the end of the document; only START_TAG events are
            // inspected.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // A missing attribute stores null; with several size elements, the last
                        // one wins in the fields and all are appended to the result.
                        if ("size".equals(parser.getName())) {
                            //获取节点属性
                            view = parser.getAttributeValue(null, "view");
                            full = parser.getAttributeValue(null, "full");
                            win = parser.getAttributeValue(null, "win");
                            //拼接返回结果
                            resultStr = resultStr + ":" + view;
                            resultStr = resultStr + ":" + full;
                            resultStr = resultStr + ":" + win;
                        }
                        break;
                }
                try {
                    eventType = parser.next();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        // A parse error is printed, and whatever was gathered before it is returned.
        return resultStr;
    }

    //转换为xml
    public static String xmlPDF(String fileName, String paperSize, String portrait, String colorMode, String selectType, String scale) {
        // Builds one "data" element whose six attributes carry the export settings, for the native
        // export command.
        try {
            XmlSerializer serializer = Xml.newSerializer();
            StringWriter writer = new StringWriter();
            serializer.setOutput(writer);
            // Writes the XML declaration with UTF-8 and standalone left unset.
            serializer.startDocument("UTF-8", null);
            serializer.startTag("", "data");

            // Attribute names and order are what the native side receives; a null value here makes
            // the serializer throw, which lands in the catch.
            serializer.attribute("", "fileName", fileName);
            serializer.attribute("", "paperSize", paperSize);
            serializer.attribute("", "portrait", portrait);
            serializer.attribute("", "colorMode", colorMode);
            serializer.attribute("", "selectType", selectType);
            serializer.attribute("", "scale", scale);

            serializer.endTag("", "data");
            serializer.endDocument();
            // Returns, for example, a declaration followed by a data element with fileName,
            // paperSize, portrait, colorMode, selectType and scale attributes.
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned on any serializer error, which the caller would pass on as empty parameters.
        return "";
    }

    /**
     * 显示共通下拉框
     *
     * @param parentView 父级view
     * @param title      标题头
     * @param datas      展示的数据
     * @param select     选中的值
     */
    private void showPopupWindowsSelectPublicSetting(View parentView, String title, List<String> datas, String select) {
        // A new list popup per tap, preselected with the label's current text.
        mPopupWindowsSelectPublicSetting = new PopupWindowsSelectPublicSetting(m_instance, parentView, title, datas, select);
        mPopupWindowsSelectPublicSetting.setPopupItemClick(new PopupWindowsSelectPublicSetting.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View view, int position) {
                // intSelectType was set by the tapped label, so the same callback serves four
                // lists.
                switch (intSelectType) {
                    case 0:
                        //页面大小
                        pdf_paperSize = listPageSize.get(position);
                        textViewPDF_PageSize.setText(pdf_paperSize);
                        editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
                        break;
                    case 1:
                        //页面方向
                        if (position == 0) {
                            pdf_portrait = "true";
                        } else {
                            pdf_portrait = "false";
                        }
                        textViewPDF_PageDirection.setText(listPageDirection.get(position));
                        editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
                        break;
                    case 2:
                        //颜色
                        pdf_colorMode = position + "";
                        textViewPDF_Color.setText(listColor.get(position));
                        break;
                    case 3:
                        //范围
                        textViewPDF_Range.setText(listRange.get(position));
                        // Cleared first so that only the window choice leaves a selection in
                        // progress.
                        boolSelectWindow = false;
                        switch (position) {
                            case 0:
                                pdf_selectType = "0";
                                textViewPDF_Range_Window.setVisibility(View.GONE);
                                break;
                            case 1:
                                pdf_selectType = "1";
                                textViewPDF_Range_Window.setVisibility(View.GONE);
                                break;
                            case 2:
                                //隐藏键盘
                                GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextPDF_FileName);

                                pdf_selectType = "2";
                                boolSelectWindow = true;
                                textViewPDF_Range_Window.setVisibility(View.VISIBLE);

                                // Starts the selection command; the window extent comes back
                                // through showSelectWindows.
                                PopupWindowsCAD_ExportPDF.this.m_instance.runCommandKeyWord(OCS_CMD.CMD_EXPORT_SELECT.toInt());
                                break;
                        }
                        // Every range pick recomputes the scale, because each range uses a
                        // different stored extent.
                        editTextValueNew.setText(getScale(pdf_paperSize, pdf_portrait, pdf_selectType, intUnit));
                        break;
                }
            }
        });
        //显示PopupWindow
        mPopupWindowsSelectPublicSetting.show();
    }
}
