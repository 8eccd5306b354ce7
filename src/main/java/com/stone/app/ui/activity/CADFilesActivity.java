package com.stone.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.CadmainBinding;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.CADJniWrap;
import com.stone.app.AppManager;
import com.stone.app.AppUMengKey;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.PopupWindowsCAD_NoteSetting;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCToastUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.databinding.CadmainMenusBinding;
import com.caltedex.android.survey.databinding.CadmainMenusMappingBinding;
import com.caltedex.android.survey.databinding.CadmainPopupwindowExportBinding;
import com.caltedex.android.survey.databinding.CadmainPopupwindowTopMenusBinding;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rensabex.view.CADInputPanelClickListener;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.ui.view.PopupWindowsCAD_ExportImage;
import com.stone.app.ui.view.PopupWindowsCAD_ExportPDF;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.tools.GCFileUtils;
import com.stone.voice.AudioRecorderButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows a drawing. Extras: CADFilePath (path), CADFileFrom (local/cloud/netdisk), or an ACTION_VIEW
 * uri from another app.
 */
public class CADFilesActivity extends BaseActivity implements PopupWindowsCAD_NoteSetting.PopupWindowsCADNoteSetting_ClickInterface {
    public static CADFilesActivity instance = null;
    public boolean isloadOk = false;
    public String m_OpenFilePath_Current = "";
    public String openFileFromKey = "local";
    public View m_MyCADView;
    public NB_DragView mNB_DragView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CadmainBinding binding = CadmainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        m_MyCADView = binding.linearLayoutDrawings;
        mNB_DragView = binding.mNBDragView;
        binding.layoutViewNoteSetting.setPopupWindowsCADNoteSetting_Click(this);
        initDrawingTools(binding);
        binding.viewTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(CADFilesActivity.this);
            }
        });
        openFile(getIntent());
    }

    private void openFile(Intent intent) {
        String path = intent.getStringExtra("CADFilePath");
        if (intent.hasExtra("CADFileFrom")) {
            openFileFromKey = intent.getStringExtra("CADFileFrom");
        }
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            setUmengDataAnalysis(AppUMengKey.OPEN_OUTSIDE_DRAWING);
            path = GCContentUriUtil.getRealPathFromUri(this, intent.getData());
            openFileFromKey = "other";
        } else {
            setUmengDataAnalysis(AppUMengKey.OPEN_INSIDE_DRAWING);
        }
        if (path == null || !CADJniLoopWrap.boolSuccessLoad_SO || engine().OpenDocument(path) != 0) {
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
            AppManager.getInstance().finishActivity(this);
            return;
        }
        m_OpenFilePath_Current = path;
        ApplicationStone.getInstance().setRecentOpenFile(path, openFileFromKey);
        isloadOk = true;
    }

    private CADJniWrap engine() {
        return ApplicationStone.getInstance().getJNIMethodCall();
    }

    public boolean runCommandKeyWord(int cmd) {
        return engine().RunCommandKeyWord(cmd);
    }

    public void runCommandKeyWordCancel() {
        engine().OnCancelKeyWord();
    }

    @Override
    public void onNoteCopy() {
        engine().OnExecuteCommand("CMD_NOTE_COPY");
    }

    @Override
    public void onNoteDelete() {
        engine().OnExecuteCommand("CMD_NOTE_ERASE");
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    // Drawing tools: notes (photos, voice), export to image / PDF, survey mapping.
    private CadmainBinding mToolsBinding;
    private PopupWindowsCAD_NoteImageList mNoteImageList;

    private void initDrawingTools(final CadmainBinding binding) {
        mToolsBinding = binding;
        CadmainMenusBinding menus = CadmainMenusBinding.inflate(getLayoutInflater(), binding.cmdTableMainMenus, true);
        final CadmainMenusMappingBinding mapping = CadmainMenusMappingBinding.inflate(getLayoutInflater(), binding.cmdTableMappingItem, true);
        binding.cmdTableMappingItem.setVisibility(View.GONE);
        binding.viewCADMappingRelationExcel.setVisibility(View.GONE);
        menus.viewShowCmdNote.setVisibility(checkFunctionPointShow("mcv_drawing_note_picture") ? View.VISIBLE : View.GONE);
        mapping.imageViewMappingRelationVIP.setVisibility(checkFunctionPointShowFree("mcv_drawing_survey_relation") ? View.GONE : View.VISIBLE);
        menus.imageButtonCmdNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteImageList();
            }
        });
        menus.imageButtonCmdMapping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cmdTableMappingItem.setVisibility(binding.cmdTableMappingItem.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        mapping.buttonCmdMappingRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFunctionPointAvailable("mcv_drawing_survey_relation")) {
                    binding.viewCADMappingRelationExcel.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.viewCADMappingRelationExcel.setOnPanelClickListener(new CADInputPanelClickListener() {
            @Override
            public void onOtherClick(String action, int index, String value) {
                if ("Close".equals(action)) {
                    binding.viewCADMappingRelationExcel.setVisibility(View.GONE);
                } else if ("Reload".equals(action)) {
                    Intent intent = new Intent(CADFilesActivity.this, FileSelectActivity.class);
                    intent.putExtra(FileSelectActivity.EXTRA_FILE_SELECT_TYPE, "map_excel");
                    startActivityForResult(intent, REQUEST_MAPPING_EXCEL);
                } else if ("Help".equals(action)) {
                    GCToastUtils.showToastPublic(getString(R.string.cad_cmd_mapping_relation_excel2));
                } else if ("Select".equals(action)) {
                    engine().onText(value);
                }
            }
        });
        binding.audioRecorderButtonT.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                CADNoteInfoChildFile voice = CADNoteInfoUtils.getCADNoteInfoFileModelAdd(m_OpenFilePath_Current, filePath);
                voice.setSecond(seconds);
                saveNoteMedia(Collections.singletonList(voice));
            }
        });
        binding.viewTopMenusShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopMenus(v);
            }
        });
    }

    private void showTopMenus(View anchor) {
        final PopupWindow popup = new PopupWindow(this);
        CadmainPopupwindowTopMenusBinding menus = CadmainPopupwindowTopMenusBinding.inflate(getLayoutInflater());
        menus.textViewMenusFileExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                showExportMenu();
            }
        });
        popup.setContentView(menus.getRoot());
        popup.setFocusable(true);
        popup.showAsDropDown(anchor);
    }

    private void showExportMenu() {
        final Dialog dialog = new Dialog(this);
        CadmainPopupwindowExportBinding export = CadmainPopupwindowExportBinding.inflate(getLayoutInflater());
        export.textViewMarkVIP.setVisibility(checkFunctionPointShowFree("mcv_drawing_export_pdf") ? View.GONE : View.VISIBLE);
        export.dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        export.dialogButtonImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new PopupWindowsCAD_ExportImage(CADFilesActivity.this, m_MyCADView);
            }
        });
        export.dialogButtonPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (checkFunctionPointAvailable("mcv_drawing_export_pdf")) {
                    new PopupWindowsCAD_ExportPDF(CADFilesActivity.this, m_MyCADView, engine().GetExportPDFSize());
                }
            }
        });
        dialog.setContentView(export.getRoot());
        dialog.show();
    }

    private void showNoteImageList() {
        mNoteImageList = new PopupWindowsCAD_NoteImageList(this, m_MyCADView, new ArrayList<CADNoteInfoChildFile>());
        mNoteImageList.setPopupSelect(new PopupWindowsCAD_NoteImageList.PopupNoteImageItemInterface() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onPopupButtonClick(View view, int button, int count) {
                if (button == 1) {
                    showPictureSelectorMultiple(CADFilesActivity.this, PopupWindowsCAD_NoteImageList.NOTEPICTUREMAX - count, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            List<CADNoteInfoChildFile> list = mNoteImageList.getData();
                            for (LocalMedia media : result) {
                                list.add(CADNoteInfoUtils.getCADNoteInfoFileModelAdd(m_OpenFilePath_Current, media.getAvailablePath()));
                            }
                            mNoteImageList.refreshData(list);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    return;
                }
                if (button == 2 && !mNoteImageList.getData().isEmpty()) {
                    saveNoteMedia(mNoteImageList.getData());
                }
                mNoteImageList.close();
            }

            @Override
            public void onPopupDeleteItem(View view, int position) {
                List<CADNoteInfoChildFile> list = mNoteImageList.getData();
                GCFileUtils.deleteFile(list.remove(position).getFilePath_Real());
                mNoteImageList.refreshData(list);
            }

            @Override
            public void onPopupEditItem(View view, int position) {
            }
        });
        mNoteImageList.show();
    }

    /** Adds a note holding the media files to the drawing's note list (note.a, state 1 = added here). */
    private void saveNoteMedia(List<CADNoteInfoChildFile> files) {
        JSONObject content = new JSONObject();
        content.put("content", JSON.parseArray(JSON.toJSONString(files)));
        CADNoteInfo note = new CADNoteInfo();
        note.setLocalId(String.valueOf(System.currentTimeMillis()));
        note.setState(1);
        note.setContent(content.toJSONString());
        List<CADNoteInfo> notes = CADNoteInfoUtils.getCADNoteInfoListAll(m_OpenFilePath_Current);
        notes.add(note);
        CADNoteInfoUtils.setCADNoteInfoList(m_OpenFilePath_Current, notes);
        engine().onText(PopupWindowsCAD_NoteImageList.NOTEPICTUR_SUFFIX + content.toJSONString());
    }

    private static final int REQUEST_MAPPING_EXCEL = 121;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MAPPING_EXCEL && resultCode == RESULT_OK && data != null) {
            String[] paths = data.getStringArrayExtra("filePathArray");
            if (paths != null && paths.length > 0) {
                mToolsBinding.viewCADMappingRelationExcel.loadExcelData(paths[0]);
            }
        }
    }
}
