/*
 * Shows and edits one drawing through the native engine that ApplicationStone hands out
 * (engine()). onCreate builds the menus, the VIP bar and the drawing tools but does not open the
 * file; the file opens only when the load event arrives in onReceiveEvent, and isOpening stops a
 * repeated event from opening it twice. Menu buttons, panel rows and the quick-command bar all go
 * through runTool, which switches panels, runs a gated tool, or sends a CMD_ key to the engine and
 * records it as a recent quick command. m_OpenFilePath_Current is the shared key for save as, view
 * tags, notes and measure scales, and onActivityResult moves it after a save as.
 */
package com.stone.app.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.CadmainBinding;
import com.caltedex.android.survey.databinding.CadmainInputPanelMeasureAngleBinding;
import com.caltedex.android.survey.databinding.CadmainInputPanelMeasureArcBinding;
import com.caltedex.android.survey.databinding.CadmainInputPanelMeasureAreaBinding;
import com.caltedex.android.survey.databinding.CadmainInputPanelMeasureCoordBinding;
import com.caltedex.android.survey.databinding.CadmainInputPanelMeasureLengthBinding;
import com.caltedex.android.survey.databinding.CadmainLayerBinding;
import com.caltedex.android.survey.databinding.CadmainLayoutBinding;
import com.caltedex.android.survey.databinding.CadmainMeasureBinding;
import com.caltedex.android.survey.databinding.CadmainMenusBinding;
import com.caltedex.android.survey.databinding.CadmainMenusToolboxBinding;
import com.caltedex.android.survey.databinding.CadmainPopupwindowOpenModeBinding;
import com.caltedex.android.survey.databinding.CadmainPopupwindowTopMenusBinding;
import com.caltedex.android.survey.databinding.CadmainQuickcommandItemBinding;
import com.caltedex.android.survey.databinding.CadmainViewTagBinding;
import com.rensabex.CADJniLoopWrap;
import com.rensabex.CADJniWrap;
import com.rensabex.JNINotifyParamsModel;
import com.stone.app.AppManager;
import com.stone.app.AppUMengKey;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.EventBusData;
import com.stone.app.model.QuickCommendModel;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.app.ui.view.CustomDialogEdit;
import com.stone.app.ui.view.CustomDialogEditMeasureScale;
import com.stone.app.ui.view.PopupWindowsCADMeasureScale;
import com.stone.app.ui.view.PopupWindowsCAD_BlockCount;
import com.stone.app.ui.view.PopupWindowsCAD_NoteSetting;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.tools.GCContentUriUtil;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCToastUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caltedex.android.survey.databinding.CadmainMappingCommonWordsBinding;
import com.caltedex.android.survey.databinding.CadmainMappingMapBinding;
import com.caltedex.android.survey.databinding.CadmainMappingPhotoBinding;
import com.caltedex.android.survey.databinding.CadmainMenusMappingBinding;
import com.caltedex.android.survey.databinding.CadmainPopupwindowExportBinding;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.rensabex.view.CADInputPanelClickListener;
import com.stone.app.model.CADNoteInfo;
import com.stone.app.model.CADNoteInfoChildFile;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.ui.view.PopupWindowsCAD_ExportImage;
import com.stone.app.ui.view.PopupWindowsCAD_ExportPDF;
import com.stone.app.ui.view.PopupWindowsCAD_NoteImageList;
import com.stone.voice.AudioRecorderButton;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Shows a drawing. Extras: CADFilePath (path), CADFileFrom (local/cloud/netdisk), or an ACTION_VIEW
 * uri from another app.
 */
public class CADFilesActivity extends BaseActivity implements PopupWindowsCAD_NoteSetting.PopupWindowsCADNoteSetting_ClickInterface {
    /**
     * Static handle to the live activity, set in onCreate. onDestroy clears it only while it still
     * points at this activity, so an older screen being destroyed does not wipe a newer one.
     */
    public static CADFilesActivity instance = null;
    /** The bar's command lists in AppSharedPreferences are kept per app type; this app has one. */
    private static final int QUICK_COMMAND_APP_TYPE = 0;
    /**
     * Request codes for startActivityForResult; they must differ from each other and from
     * REQUEST_MAPPING_EXCEL (121) so onActivityResult and onDrawingToolsResult can tell results
     * apart.
     */
    private static final int REQUEST_SAVE_AS = 110;
    private static final int REQUEST_SETTING = 111;
    /**
     * Set to true only after the engine has opened the file without error.
     */
    public boolean isloadOk = false;
    /**
     * Set before openFile runs, so the load event opens the drawing once even if it is delivered
     * again.
     */
    private boolean isOpening = false;
    /**
     * Path of the drawing on screen. It starts empty, is set in openFile and after a save as, and
     * every per-file store here (view tags, notes, measure scale) keys on it.
     */
    public String m_OpenFilePath_Current = "";
    /**
     * Source tag of the open file: "local" by default, the CADFileFrom extra if given, "other" for
     * a uri from another app, and "local" again after a save as.
     */
    public String openFileFromKey = "local";
    public View m_MyCADView;
    public NB_DragView mNB_DragView;
    /** 0 view, 1 edit (AppSharedPreferences.getOpenFileMode). */
    public int m_OpenMode = 1;
    /** The commands run on this drawing, one a line, for the history page. */
    private final StringBuilder m_History = new StringBuilder();
    private CadmainBinding binding;
    private CadmainMenusBinding menus;
    private CadmainLayerBinding layer;
    private CadmainLayoutBinding layout;
    private CadmainMeasureBinding measure;
    private CadmainMenusToolboxBinding toolbox;
    private CadmainViewTagBinding viewTag;
    private PopupWindow m_PopupTopMenus;
    public PopupWindowsCAD_BlockCount mPopupWindowsCAD_BlockCount;
    public PopupWindowsCADMeasureScale mPopupWindowsCADMeasureScale;
    /**
     * The rows the quick-command bar binds; refreshQuickCommands refills it and then notifies the
     * adapter.
     */
    private final List<QuickCommendModel> m_QuickCommands = new ArrayList<>();

    /** 200/201: a save ended (obj: its path). */
    private final Handler handlerMain = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the main looper, so a save can report from a worker thread while this UI
            // work still happens on the UI thread; any what other than 200 is shown as a failure.
            hideLoadingProgressPublicWhite();
            GCToastUtils.showToastPublic(getString(msg.what == 200 ? R.string.toast_savesuccess : R.string.toast_savefailed));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the binding and view fields are set before initMenus, initVipTips and
        // initDrawingTools use them, and the drawing is not opened here.
        super.onCreate(savedInstanceState);
        binding = CadmainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        instance = this;
        m_MyCADView = binding.linearLayoutDrawings;
        mNB_DragView = binding.mNBDragView;
        // This activity takes the note setting panel's copy and delete clicks through onNoteCopy
        // and onNoteDelete.
        binding.layoutViewNoteSetting.setPopupWindowsCADNoteSetting_Click(this);
        binding.viewTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getInstance().finishActivity(CADFilesActivity.this);
            }
        });
        initMenus();
        initVipTips();
        initDrawingTools();
        // The drawing opens once the agreement is given and the app's SDKs, the engine among them, are loaded (74256).
        checkShow_ThanksForUserToUseCAD(this);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(EventBusData event) {
        // Only the load event is handled. isOpening is set before openFile, so a second delivery
        // is ignored, and openFile reads the intent this activity was started with.
        if (event.getCode() == 74256 && !isOpening) {
            isOpening = true;
            openFile(getIntent());
        }
    }

    /** The bar that offers a signed-out user to log in or register, or to see what VIP brings; Close hides it. */
    private void initVipTips() {
        // Hidden for a signed-in user. The check runs once in onCreate, so signing in while this
        // screen is open does not hide the bar.
        binding.viewRegisterVipTips.getRoot().setVisibility(checkUserLogin() ? View.GONE : View.VISIBLE);
        binding.viewRegisterVipTips.buttonLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLoginPage();
            }
        });
        binding.viewRegisterVipTips.textViewSeeDetailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CADFilesActivity.this, AccountProductShowActivity.class);
                intent.putExtra("title", getString(R.string.account_user_upgrade_now));
                intent.putExtra("url", BaseAPI.getProductPay(CADFilesActivity.this, ""));
                startActivity(intent);
            }
        });
        binding.viewRegisterVipTips.imageViewVipTipsClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewRegisterVipTips.getRoot().setVisibility(View.GONE);
            }
        });
    }

    private void openFile(Intent intent) {
        // The path comes from the CADFilePath extra and is replaced below when another app sent an
        // ACTION_VIEW uri.
        String path = intent.getStringExtra("CADFilePath");
        if (intent.hasExtra("CADFileFrom")) {
            openFileFromKey = intent.getStringExtra("CADFileFrom");
        }
        // A view intent with a uri wins over any CADFilePath extra: the uri is turned into a file
        // path and the source becomes "other", overriding CADFileFrom.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            setUmengDataAnalysis(AppUMengKey.OPEN_OUTSIDE_DRAWING);
            path = GCContentUriUtil.getRealPathFromUri(this, intent.getData());
            openFileFromKey = "other";
        } else {
            setUmengDataAnalysis(AppUMengKey.OPEN_INSIDE_DRAWING);
        }
        // The three checks run in order: no path, engine library not loaded, OpenDocument
        // returning non-zero. Short-circuiting keeps OpenDocument from being called with a null
        // path or before the library is loaded.
        if (path == null || !CADJniLoopWrap.boolSuccessLoad_SO || engine().OpenDocument(path) != 0) {
            GCToastUtils.showToastPublic(getString(R.string.cad_file_notexist));
            AppManager.getInstance().finishActivity(this);
            return;
        }
        // The path becomes current and is recorded as a recent file only after a successful open.
        m_OpenFilePath_Current = path;
        ApplicationStone.getInstance().setRecentOpenFile(path, openFileFromKey);
        // Runs once per open; only note media missing on the device are requested.
        downloadNoteMedia(path);
        isloadOk = true;
        // A file type that isSupportFileType_Read accepts always opens in view mode (0), even if
        // the user stored edit; otherwise the stored preference decides.
        setOpenMode(ApplicationStone.getInstance().isSupportFileType_Read(path) ? 0 : AppSharedPreferences.getInstance().getOpenFileMode());
        // The dialog appears on every open until the user ticks show-again in it, which stores
        // true for this flag.
        if (!AppSharedPreferences.getInstance().getOpenFileModeDialog()) {
            showOpenModeDialog();
        }
        // Refreshed after the open so the bar matches the stored command lists.
        refreshQuickCommands();
    }

    /** Media of the drawing's notes that are not on the device (notes that came from the cloud) come by their signed links. */
    private void downloadNoteMedia(String path) {
        // Collects the file keys of note media whose file, named as GCFileUtils.getFileName gives
        // it for the key, is missing from the drawing's note folder; entries with an empty key are
        // skipped.
        List<String> keys = new ArrayList<>();
        if (CADNoteInfoUtils.checkCADNoteInfoExists(path)) {
            for (CADNoteInfoChildFile media : CADNoteInfoUtils.getCADFileNoteInfoMediaFile_UploadLocal(path)) {
                if (!TextUtils.isEmpty(media.getFileKey()) && !GCFileUtils.isFileExist(ApplicationStone.getInstance().getCADFileNoteSavePath(path) + GCFileUtils.getFileName(media.getFileKey()))) {
                    keys.add(media.getFileKey());
                }
            }
        }
        // No request is made when nothing is missing, which includes a drawing with no note info.
        if (!keys.isEmpty()) {
            CADNoteInfoUtils.getOSSConfigDownload(path, keys);
        }
    }

    private CADJniWrap engine() {
        // Fetched from ApplicationStone on every call rather than held in a field, so each command
        // goes to the engine the application holds at that moment.
        return ApplicationStone.getInstance().getJNIMethodCall();
    }

    public boolean runCommandKeyWord(int cmd) {
        // The int keyword is logged before it runs, and the engine's result is returned to the
        // caller.
        m_History.append(cmd).append('\n');
        return engine().RunCommandKeyWord(cmd);
    }

    public void runCommandKeyWordCancel() {
        engine().OnCancelKeyWord();
    }

    private void runCommand(String cmd) {
        // Every string command is logged before it is sent, so the history lists commands in the
        // order they were sent.
        m_History.append(cmd).append('\n');
        engine().OnExecuteCommand(cmd);
    }

    // ---------------------------------------------------------------- menus, panels, open modes

    private void initMenus() {
        LayoutInflater inflater = getLayoutInflater();
        // Each sub-panel is inflated into its own container (attach true); showPanel(null) and the
        // next line then hide all of them and the view-tag panel, so the screen starts with only
        // the main menu.
        menus = CadmainMenusBinding.inflate(inflater, binding.cmdTableMainMenus, true);
        layer = CadmainLayerBinding.inflate(inflater, binding.cmdTableLayerItem, true);
        layout = CadmainLayoutBinding.inflate(inflater, binding.cmdTableLayoutItem, true);
        measure = CadmainMeasureBinding.inflate(inflater, binding.cmdTableMeasureItem, true);
        toolbox = CadmainMenusToolboxBinding.inflate(inflater, binding.cmdTableToolBoxItem, true);
        viewTag = CadmainViewTagBinding.inflate(inflater, binding.layoutViewTagPanelView, true);
        showPanel(null);
        binding.layoutViewTagPanelView.setVisibility(View.GONE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runTool((String) v.getTag());
            }
        };
        // views and keys are parallel arrays with 21 entries each: the view at index i gets
        // keys[i] as its tag, and the shared listener reads that tag back for runTool. A new
        // button needs its key at the same index; if keys were shorter the loop would throw, and
        // extra keys would be ignored.
        View[] views = {menus.imageButtonCmdLayer, menus.imageButtonCmdLayout, menus.imageButtonCmdMeasure, menus.imageButtonCmdToolBox,
                layer.buttonCmdLayerList, layer.buttonCmdLayerClose, layer.buttonCmdLayerCloseOther, layer.buttonCmdLayerCurrent,
                layer.buttonCmdLayerOpenAll, layer.buttonCmdLayerPrevious,
                measure.buttonCmdMeasureLenth, measure.buttonCmdMeasureArea, measure.buttonCmdMeasureAngle, measure.buttonCmdMeasureArc,
                measure.buttonCmdMeasureCoords, measure.buttonCmdMeasureEntity, measure.buttonCmdMeasureRecord, measure.buttonCmdMeasureScale,
                toolbox.buttonCmdEditVipBlockCount, toolbox.buttonCmdFindReplace, toolbox.buttonCmdViewTag};
        // The command keys (QuickCommendModel) the views run.
        String[] keys = {"MENU_LAYER", "MENU_LAYOUT", "MENU_MEASURE", "MENU_TOOLBOX",
                "CMD_LAYER", "CMD_LAYOFF", "CMD_LAYISO", "CMD_LAYMCUR", "CMD_LAYON", "CMD_LAYERP",
                "CMD_MEASURE", "CMD_AREA", "CMD_MEASURE_ANGLE", "CMD_MEASURE_ARC",
                "CMD_COORD", "CMD_MEASURE_ENTITY", "CMD_MEASURE_RESULT", "CMD_MEASURE_SCALE",
                "CMD_COUNTBLOCK", "CMD_FIND", "CMD_VIEW_TAG"};
        for (int i = 0; i < views.length; i++) {
            views[i].setTag(keys[i]);
            views[i].setOnClickListener(click);
        }
        // The model button and the layout list act on the engine directly and never become quick
        // commands; only the model command goes into the history.
        layout.cmdlayoutModelTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCommand("CMD_LAYOUT_MODEL");
            }
        });
        layout.listViewLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list items are the layout names the adapter got in runTool, so the clicked
                // item is the name to switch to.
                engine().SetCurrentLayout((String) parent.getItemAtPosition(position));
            }
        });
        binding.viewTopMenusShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopMenus(v);
            }
        });
        binding.viewTopSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveClick();
            }
        });
        binding.viewTopUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undo, redo and fit-to-screen go through runCommand, so they enter the history
                // but not the quick-command bar.
                runCommand("CMD_UNDO");
            }
        });
        binding.viewTopRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCommand("CMD_REDO");
            }
        });
        binding.viewTopFitScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCommand("CMD_ZOOM_EXTENTS");
            }
        });
        // View tags and the quick-command bar are wired last, after the bindings they use exist.
        initViewTags();
        initQuickCommands();
    }

    /** Shows one of the menu panels (null hides them all). */
    private void showPanel(View panel) {
        // The mapping container is listed even though its content is inflated later in
        // initDrawingTools; visibility works on the container either way.
        View[] panels = {binding.cmdTableLayerItem, binding.cmdTableLayoutItem, binding.cmdTableMeasureItem, binding.cmdTableToolBoxItem, binding.cmdTableMappingItem};
        for (View p : panels) {
            // Any view not in the list, null included, leaves all five panels hidden.
            p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        }
    }

    /** Runs a menu or quick-command key; commands (CMD_*) join the quick-command bar. */
    public void runTool(String key) {
        // MENU_ keys only switch panels and return before the quick-command save, and gated tools
        // also return when their function point is not available, so a refused tool is never
        // recorded. Every other case reaches the save and bar refresh at the end.
        switch (key) {
            case "MENU_LAYER":
                showPanel(binding.cmdTableLayerItem);
                // Layer names are fetched from the engine each time the panel opens, so the list
                // follows the drawing's current layers.
                layer.listViewLayer.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, engine().GetLayerNames()));
                return;
            case "MENU_LAYOUT":
                showPanel(binding.cmdTableLayoutItem);
                layout.listViewLayout.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, engine().GetLayoutNames()));
                return;
            case "MENU_MEASURE":
                showPanel(binding.cmdTableMeasureItem);
                return;
            case "MENU_TOOLBOX":
                showPanel(binding.cmdTableToolBoxItem);
                // Outside Chinese, with no function-point list, bookmarks are not offered.
                toolbox.viewShowCmdViewTag.setVisibility(checkFunctionPointShow("mcv_drawing_bookmark") ? View.VISIBLE : View.GONE);
                return;
            case "CMD_MEASURE_RESULT":
                if (!checkFunctionPointAvailable("mcv_drawing_measure_result")) {
                    return;
                }
                binding.cadViewMeasureRecord.show();
                break;
            case "CMD_MEASURE_SCALE":
                showMeasureScale();
                break;
            case "CMD_COUNTBLOCK":
                showBlockCount();
                break;
            case "CMD_FIND":
                if (!checkFunctionPointAvailable("mcv_drawing_find_replace_text")) {
                    return;
                }
                showFind();
                break;
            case "CMD_VIEW_TAG":
                if (!checkFunctionPointAvailable("mcv_drawing_bookmark")) {
                    return;
                }
                showViewTags();
                break;
            // Any other key is sent to the engine as a command string, and showMeasurePanel adds
            // an input panel only for the five measure keys; for example, CMD_LAYOFF runs with no
            // panel.
            default:
                runCommand(key);
                showMeasurePanel(key);
                break;
        }
        // The command is saved with id 0 and the current time in milliseconds, then the bar is
        // rebuilt from storage.
        AppSharedPreferences.getInstance().saveQuickCommend(this, new QuickCommendModel(0, key, System.currentTimeMillis()), QUICK_COMMAND_APP_TYPE);
        refreshQuickCommands();
    }

    /** The input panel that shows a running measure's values (the engine fills them). */
    private void showMeasurePanel(String key) {
        final ViewGroup panel = (ViewGroup) binding.viewInputPanelShow.getRoot();
        LayoutInflater inflater = getLayoutInflater();
        // Emptied first, so a previous measure's panel goes away even when the new key has no
        // panel.
        panel.removeAllViews();
        View cancel;
        switch (key) {
            case "CMD_MEASURE":
                cancel = CadmainInputPanelMeasureLengthBinding.inflate(inflater, panel, true).imageButtonInputPanelCancel;
                break;
            case "CMD_AREA":
                cancel = CadmainInputPanelMeasureAreaBinding.inflate(inflater, panel, true).imageButtonInputPanelCancel;
                break;
            case "CMD_MEASURE_ANGLE":
                cancel = CadmainInputPanelMeasureAngleBinding.inflate(inflater, panel, true).imageButtonInputPanelCancel;
                break;
            case "CMD_MEASURE_ARC":
                cancel = CadmainInputPanelMeasureArcBinding.inflate(inflater, panel, true).imageButtonInputPanelCancel;
                break;
            case "CMD_COORD":
                cancel = CadmainInputPanelMeasureCoordBinding.inflate(inflater, panel, true).imageButtonInputPanelCancel;
                break;
            // Any other key leaves the panel empty and sets no cancel listener.
            default:
                return;
        }
        // Cancel tells the engine to cancel its keyword input, then clears the panel.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runCommandKeyWordCancel();
                panel.removeAllViews();
            }
        });
    }

    private void setOpenMode(int mode) {
        m_OpenMode = mode;
        // Mode 1 shows the edit menus and the undo, redo and save buttons; any other value hides
        // them, so 0 and unexpected values both act as view mode.
        int edit = mode == 1 ? View.VISIBLE : View.GONE;
        menus.viewShowCmdEditVip.setVisibility(edit);
        menus.viewShowCmdDim.setVisibility(edit);
        menus.imageButtonCmdDraw.setVisibility(edit);
        binding.viewTopUndo.setVisibility(edit);
        binding.viewTopRedo.setVisibility(edit);
        binding.viewTopSave.setVisibility(edit);
    }

    private void showOpenModeDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        final CadmainPopupwindowOpenModeBinding mode = CadmainPopupwindowOpenModeBinding.inflate(getLayoutInflater());
        dialog.setContentView(mode.getRoot());
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The cancel image only closes the dialog and keeps the mode set in openFile;
                // either mode button applies its mode.
                if (v != mode.imageViewOpenModeCancel) {
                    int value = v == mode.buttonOpenMode0 ? 0 : 1;
                    setOpenMode(value);
                    // Only with the box ticked is the choice stored, together with the flag that
                    // stops this dialog on later opens; unticked, the choice lasts for this screen
                    // only.
                    if (mode.checkBoxShowAgain.isChecked()) {
                        AppSharedPreferences.getInstance().setOpenFileMode(value);
                        AppSharedPreferences.getInstance().setOpenFileModeDialog(true);
                    }
                }
            }
        };
        mode.buttonOpenMode0.setOnClickListener(click);
        mode.buttonOpenMode1.setOnClickListener(click);
        mode.imageViewOpenModeCancel.setOnClickListener(click);
        dialog.show();
    }

    private void showTopMenus(View anchor) {
        CadmainPopupwindowTopMenusBinding top = CadmainPopupwindowTopMenusBinding.inflate(getLayoutInflater());
        // A new popup is built on each tap and kept in m_PopupTopMenus so the shared listener can
        // dismiss it.
        m_PopupTopMenus = new PopupWindow(top.getRoot(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The view row shows only in edit mode. The edit row shows only in view mode and only for
        // a file type isSupportFileType_Read rejects, so a read-only type can never be switched to
        // edit here.
        top.textViewMenusOpenModeLook.setVisibility(m_OpenMode == 1 ? View.VISIBLE : View.GONE);
        top.textViewMenusOpenModeEdit.setVisibility(m_OpenMode == 0 && !ApplicationStone.getInstance().isSupportFileType_Read(m_OpenFilePath_Current) ? View.VISIBLE : View.GONE);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before acting, so it is gone before any new screen or
                // dialog starts.
                m_PopupTopMenus.dismiss();
                int id = v.getId();
                if (id == R.id.textViewMenusOpenModeLook || id == R.id.textViewMenusOpenModeEdit) {
                    setOpenMode(id == R.id.textViewMenusOpenModeEdit ? 1 : 0);
                } else if (id == R.id.textViewMenusRegeneration) {
                    runCommand("CMD_REGEN");
                } else if (id == R.id.textViewMenusHistory) {
                    // The history page gets the whole m_History text, one command per line.
                    startActivity(new Intent(CADFilesActivity.this, AppHistoryActivity.class).putExtra("HistoryMessage", m_History.toString()));
                } else if (id == R.id.textViewMenusHelp) {
                    startActivity(new Intent(CADFilesActivity.this, AppHelpActivity.class).putExtra("htmlpath", getString(R.string.CAD_Help_Help)));
                } else if (id == R.id.textViewMenusFileInfo) {
                    startActivity(new Intent(CADFilesActivity.this, FileDetailActivity.class)
                            .putExtra(FileDetailActivity.EXTRA_FILE_DETAIL_PATH, m_OpenFilePath_Current)
                            .putExtra(FileDetailActivity.EXTRA_FILE_DETAIL_READ_STATUS, true)
                            .putExtra("extra_file_from_key", openFileFromKey));
                } else if (id == R.id.textViewMenusSetting) {
                    // Settings returns through REQUEST_SETTING, after which onActivityResult
                    // refreshes the quick-command bar.
                    startActivityForResult(new Intent(CADFilesActivity.this, AppSettingActivity.class)
                            .putExtra(AppSettingActivity.EXTRA_SCREEN_MODE, true)
                            .putExtra(AppSettingActivity.EXTRA_OPEN_MODE, m_OpenMode), REQUEST_SETTING);
                } else if (id == R.id.textViewMenusFileExport) {
                    showExportMenu();
                } else if (id == R.id.textViewMenusNoteShow || id == R.id.textViewMenusNoteHide) {
                    // Only the stored note show state changes here.
                    AppSharedPreferences.getInstance().setCMDNoteStatus(id == R.id.textViewMenusNoteShow);
                }
            }
        };
        View[] rows = {top.textViewMenusOpenModeLook, top.textViewMenusOpenModeEdit, top.textViewMenusRegeneration, top.textViewMenusHistory,
                top.textViewMenusHelp, top.textViewMenusFileInfo, top.textViewMenusSetting, top.textViewMenusFileExport, top.textViewMenusNoteShow, top.textViewMenusNoteHide};
        // The note rows show only when the note function point is shown; then exactly one of show
        // or hide appears, chosen by the stored state.
        boolean notes = checkFunctionPointShow("mcv_drawing_note_picture"), shown = AppSharedPreferences.getInstance().getCMDNoteStatus();
        top.textViewMenusNoteShow.setVisibility(notes && !shown ? View.VISIBLE : View.GONE);
        top.textViewMenusNoteHide.setVisibility(notes && shown ? View.VISIBLE : View.GONE);
        // Listeners are set on every row, including rows hidden above.
        for (View row : rows) {
            row.setOnClickListener(click);
        }
        m_PopupTopMenus.showAsDropDown(anchor);
    }

    // ---------------------------------------------------------------- save, save as

    private void saveClick() {
        // A file that isFileSaveOrSaveAs rejects can only be saved as; otherwise the user picks
        // Save (item 0) or Save as.
        if (!ApplicationStone.getInstance().isFileSaveOrSaveAs(m_OpenFilePath_Current)) {
            saveAs();
            return;
        }
        new AlertDialog.Builder(this).setItems(new String[]{getString(R.string.save), getString(R.string.cad_saveas)}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // Save runs SaveFileAsyncTask with the current path on a cached thread pool
                    // created for this save, and the result comes back through handlerMain.
                    new SaveFileAsyncTask(CADFilesActivity.this, ApplicationStone.getInstance().getVersions(), getString(R.string.cad_cmd_save_tips),
                            handlerMain, true).executeOnExecutor(Executors.newCachedThreadPool(), m_OpenFilePath_Current);
                } else {
                    saveAs();
                }
            }
        }).show();
    }

    private void saveAs() {
        // FileMoveActivity opens in save mode with the current path. The starting folder is passed
        // only for a file isFileSaveOrSaveAs accepts; other files get the picker's default folder.
        Intent intent = new Intent(this, FileMoveActivity.class);
        intent.putExtra("fileOperateType", "save");
        intent.putExtra("filePathArray", new String[]{m_OpenFilePath_Current});
        if (ApplicationStone.getInstance().isFileSaveOrSaveAs(m_OpenFilePath_Current)) {
            intent.putExtra("folderPath", new java.io.File(m_OpenFilePath_Current).getParent());
        }
        // The new path comes back in NewSaveFilePath and is applied in onActivityResult.
        startActivityForResult(intent, REQUEST_SAVE_AS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a save as, the new path is adopted only if it names an existing file. View tags
        // are copied first, while m_OpenFilePath_Current still holds the old key, and the source
        // becomes "local".
        if (requestCode == REQUEST_SAVE_AS && resultCode == RESULT_OK && data != null) {
            String path = data.getStringExtra("NewSaveFilePath");
            if (!TextUtils.isEmpty(path) && GCFileUtils.isFileExist(path)) {
                AppSharedPreferences.getInstance().copyCADViewTag(m_OpenFilePath_Current, path);
                m_OpenFilePath_Current = path;
                openFileFromKey = "local";
            }
        } else if (requestCode == REQUEST_SETTING) {
            refreshQuickCommands();
        }
        // Called for every result, so the drawing tools see codes this method did not handle,
        // REQUEST_MAPPING_EXCEL among them.
        onDrawingToolsResult(requestCode, resultCode, data);
    }

    // ---------------------------------------------------------------- quick-command bar

    private void initQuickCommands() {
        binding.quickCommendRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.quickCommendRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A bare anonymous ViewHolder is enough because each bind reattaches the item
                // binding with bind().
                return new RecyclerView.ViewHolder(CadmainQuickcommandItemBinding.inflate(getLayoutInflater(), parent, false).getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                // model is captured per bind, so the listeners below act on the item now shown in
                // that row.
                final QuickCommendModel model = m_QuickCommands.get(position);
                CadmainQuickcommandItemBinding.bind(holder.itemView).ivCadCmd.setImageResource(model.getIconRes());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row with an empty key does nothing on click.
                        if (!TextUtils.isEmpty(model.getCommendKey())) {
                            runTool(model.getCommendKey());
                        }
                    }
                });
                // A long press pins a command to the bar, or unpins a pinned one.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (model.isPermanent()) {
                            // A pinned row is removed by its adapter position, which must line up
                            // with its index in the stored pinned list.
                            AppSharedPreferences.getInstance().removeQuickCommend_Permanent(CADFilesActivity.this, QUICK_COMMAND_APP_TYPE, holder.getAdapterPosition());
                        } else if (!TextUtils.isEmpty(model.getCommendKey())) {
                            AppSharedPreferences.getInstance().saveQuickCommend_Permanent(CADFilesActivity.this, model, QUICK_COMMAND_APP_TYPE);
                        }
                        // The bar is rebuilt after either change so it shows the stored lists.
                        refreshQuickCommands();
                        return true;
                    }
                });
            }

            @Override
            public int getItemCount() {
                return m_QuickCommands.size();
            }
        });
    }

    private void refreshQuickCommands() {
        AppSharedPreferences prefs = AppSharedPreferences.getInstance();
        // The bar shows only if the global switch is on and AppSharedPreferences reports something
        // to show for this app type; when it is hidden the list is emptied too.
        boolean show = prefs.getQuickCommandStatus() && prefs.checkQuickCommendListShow(QUICK_COMMAND_APP_TYPE, this);
        binding.quickCommendRecyclerView.setVisibility(show ? View.VISIBLE : View.GONE);
        m_QuickCommands.clear();
        if (show) {
            m_QuickCommands.addAll(prefs.getQuickCommendListShowData(QUICK_COMMAND_APP_TYPE, this));
        }
        // The adapter is notified in both cases, so a hidden bar also drops its old rows.
        binding.quickCommendRecyclerView.getAdapter().notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- measure scale, block count, find

    private void showMeasureScale() {
        // The popup starts with the stored scale list and the current file's default; choosing a
        // scale saves it as this file's default and closes the popup.
        mPopupWindowsCADMeasureScale = new PopupWindowsCADMeasureScale(this, m_MyCADView, ApplicationStone.getInstance().getMeasureScaleList(),
                ApplicationStone.getInstance().getMeasureScaleDefault(m_OpenFilePath_Current));
        mPopupWindowsCADMeasureScale.setPopupSelect(new PopupWindowsCADMeasureScale.PopupMeasureScaleItemInterface() {
            @Override
            public void onPopupSelectItem(View view, CADMeasureScale mode) {
                ApplicationStone.getInstance().setMeasureScaleDefault(m_OpenFilePath_Current, mode);
                mPopupWindowsCADMeasureScale.close();
            }

            @Override
            public void onPopupDeleteItem(View view, int position) {
                // Deleting by position changes the shared list, so the popup is reloaded from
                // ApplicationStone right after.
                ApplicationStone.getInstance().deleteMeasureScale(position);
                mPopupWindowsCADMeasureScale.refreshData(ApplicationStone.getInstance().getMeasureScaleList());
            }

            @Override
            public void onRefreshData() {
                mPopupWindowsCADMeasureScale.refreshData(ApplicationStone.getInstance().getMeasureScaleList());
            }
        });
        mPopupWindowsCADMeasureScale.setPopupButtonClick(new PopupWindowsCADMeasureScale.PopupMeasureScaleButtonInterface() {
            @Override
            public void onPopupButtonClick(View view, int position) {
                // Button 0 closes the popup; any other button opens the add dialog.
                if (position == 0) {
                    mPopupWindowsCADMeasureScale.close();
                } else {
                    showMeasureScaleAdd();
                }
            }
        });
        mPopupWindowsCADMeasureScale.show();
    }

    private void showMeasureScaleAdd() {
        final CustomDialogEditMeasureScale.Builder builder = new CustomDialogEditMeasureScale.Builder(this);
        builder.setTitle(R.string.cad_cmd_measure_scale_add);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String fz = builder.getEditText1().getText().toString().trim();
                String fm = builder.getEditText2().getText().toString().trim();
                // Both parts must be positive numbers; text that is not a double becomes 0 and is
                // refused. For example, 1 and 100 pass, while 0 and 100, or abc, show the format
                // error and keep the dialog open.
                double scaleFZ = GCStringUtils.isDouble(fz) ? com.rensabex.InputPanelUtils.formatString2Double(fz) : 0;
                double scaleFM = GCStringUtils.isDouble(fm) ? com.rensabex.InputPanelUtils.formatString2Double(fm) : 0;
                if (scaleFZ <= 0 || scaleFM <= 0) {
                    GCToastUtils.showToastPublic(getString(R.string.cad_cmd_measure_scale_error_format));
                    return;
                }
                // Dismissed only on valid input; the scale is then added and the popup list
                // reloaded.
                dialog.dismiss();
                ApplicationStone.getInstance().addMeasureScale(new CADMeasureScale(scaleFZ, scaleFM));
                mPopupWindowsCADMeasureScale.refreshData(ApplicationStone.getInstance().getMeasureScaleList());
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().showDialog(builder);
    }

    private void showBlockCount() {
        // The count command runs before the popup is built and refreshed; choosing a block in the
        // popup closes it and runs CMD_COUNTBLOCK_SELECT.
        runCommand("CMD_COUNTBLOCK");
        mPopupWindowsCAD_BlockCount = new PopupWindowsCAD_BlockCount(this, m_MyCADView);
        mPopupWindowsCAD_BlockCount.setPopupWindowsCADBlockCount_Click(new PopupWindowsCAD_BlockCount.PopupWindowsCADBlockCount_ClickInterface() {
            @Override
            public void onSelectBlock(View v) {
                mPopupWindowsCAD_BlockCount.close();
                runCommand("CMD_COUNTBLOCK_SELECT");
            }
        });
        mPopupWindowsCAD_BlockCount.setBlockCountRefresh();
    }

    private void showFind() {
        final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(this);
        builder.setTitle(R.string.cad_cmd_find);
        // Prefilled with the last search stored in preferences.
        builder.setEditTextValue(AppSharedPreferences.getInstance().getCADFindInputValue());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = builder.getEditText().getText().toString().trim();
                // Empty input keeps the dialog open and sends nothing; non-empty text is stored
                // for the next search and passed to the engine as text input.
                if (!TextUtils.isEmpty(text)) {
                    dialog.dismiss();
                    AppSharedPreferences.getInstance().setCADFindInputValue(text);
                    engine().onText(text);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel also tells the engine to cancel its keyword input.
                runCommandKeyWordCancel();
            }
        });
        builder.create().showDialog(builder);
    }

    // ---------------------------------------------------------------- view tags

    private void initViewTags() {
        viewTag.imageButtonViewTagClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.layoutViewTagPanelView.setVisibility(View.GONE);
            }
        });
        viewTag.buttonViewTagItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name field is cleared each time the add form opens.
                viewTag.editTextViewTagName.setText("");
                viewTag.viewViewTagAdd.setVisibility(View.VISIBLE);
            }
        });
        viewTag.buttonViewTagAddCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewTag.viewViewTagAdd.setVisibility(View.GONE);
            }
        });
        viewTag.buttonViewTagAddOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag pairs the typed name with the engine's current view string and is saved
                // under the current file's path; an empty name only shows a toast.
                String name = viewTag.editTextViewTagName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    GCToastUtils.showToastPublic(getString(R.string.toast_fileinput));
                    return;
                }
                JNINotifyParamsModel tag = new JNINotifyParamsModel();
                tag.setVarName(name);
                tag.setValueString(engine().GetCurrentView());
                AppSharedPreferences.getInstance().addCADViewTag(m_OpenFilePath_Current, tag);
                viewTag.viewViewTagAdd.setVisibility(View.GONE);
                // The list is rebuilt from storage so the new tag appears.
                showViewTags();
            }
        });
        viewTag.listViewViewTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The stored list is read again on each click; positions match because
                // showViewTags built the adapter from that list in the same order.
                engine().SetCurrentView(AppSharedPreferences.getInstance().getCADViewTagList(m_OpenFilePath_Current).get(position).getValueString());
            }
        });
        // A long press deletes the tag.
        viewTag.listViewViewTag.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes by position from the list as read from storage, writes it back and
                // rebuilds the names.
                List<JNINotifyParamsModel> tags = AppSharedPreferences.getInstance().getCADViewTagList(m_OpenFilePath_Current);
                tags.remove(position);
                AppSharedPreferences.getInstance().setCADViewTagList(m_OpenFilePath_Current, tags);
                showViewTags();
                return true;
            }
        });
    }

    private void showViewTags() {
        // The panel is made visible and the names listed in stored order, so each list index
        // matches its tag for the click handlers.
        binding.layoutViewTagPanelView.setVisibility(View.VISIBLE);
        List<String> names = new ArrayList<>();
        for (JNINotifyParamsModel tag : AppSharedPreferences.getInstance().getCADViewTagList(m_OpenFilePath_Current)) {
            names.add(tag.getVarName());
        }
        viewTag.listViewViewTag.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onNoteCopy() {
        // Note commands go straight to the engine rather than through runCommand, so they stay out
        // of the history.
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
    private PopupWindowsCAD_NoteImageList mNoteImageList;

    private void initDrawingTools() {
        // The mapping menu is inflated into its container here; showPanel already manages that
        // container from initMenus.
        final CadmainMenusMappingBinding mapping = CadmainMenusMappingBinding.inflate(getLayoutInflater(), binding.cmdTableMappingItem, true);
        binding.viewCADMappingRelationExcel.setVisibility(View.GONE);
        menus.viewShowCmdNote.setVisibility(checkFunctionPointShow("mcv_drawing_note_picture") ? View.VISIBLE : View.GONE);
        // A VIP mark shows on each mapping tool unless its function point is free; each tap
        // handler still checks availability before acting.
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
                showPanel(binding.cmdTableMappingItem);
            }
        });
        mapping.buttonCmdMappingRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFunctionPointAvailable("mcv_drawing_survey_relation")) {
                    // Relation mapping starts its command and shows the Excel panel, whose actions
                    // are handled by the panel listener below.
                    runCommand("CMD_Mapping_Relation");
                    binding.viewCADMappingRelationExcel.setVisibility(View.VISIBLE);
                }
            }
        });
        mapping.imageViewMappingMapVIP.setVisibility(checkFunctionPointShowFree("mcv_drawing_survey_map") ? View.GONE : View.VISIBLE);
        mapping.buttonCmdMappingMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFunctionPointAvailable("mcv_drawing_survey_map")) {
                    // The map and photo panels each replace whatever the drag view holds and bring
                    // their own close control.
                    showMappingPanel(CadmainMappingMapBinding.inflate(getLayoutInflater(), binding.mNBDragView, false).getRoot(), R.id.imageViewMapClose);
                }
            }
        });
        mapping.imageViewMappingPictureVIP.setVisibility(checkFunctionPointShowFree("mcv_drawing_survey_picture") ? View.GONE : View.VISIBLE);
        mapping.buttonCmdMappingPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkFunctionPointAvailable("mcv_drawing_survey_picture")) {
                    showMappingPanel(CadmainMappingPhotoBinding.inflate(getLayoutInflater(), binding.mNBDragView, false).getRoot(), R.id.textViewMapPhotoCancel);
                }
            }
        });
        final CadmainMappingCommonWordsBinding words = binding.viewPanelMappingCommonWords;
        // The common-words panel's visibility comes from a stored switch read once here.
        words.getRoot().setVisibility(AppSharedPreferences.getInstance().getCommonWordsStatus() ? View.VISIBLE : View.GONE);
        words.imageViewCommonWordsVip.setVisibility(checkFunctionPointShowFree("mcv_drawing_survey_words") ? View.GONE : View.VISIBLE);
        words.checkBoxMappingCommonWordsHead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The head checkbox shows or hides the word choices.
                words.radioGroupMappingCommonWords.setVisibility(checked ? View.VISIBLE : View.GONE);
            }
        });
        List<String> list = AppSharedPreferences.getInstance().getCommonWordsDataList();
        TextView[] slots = {words.radioButtonWords0, words.radioButtonWords1, words.radioButtonWords2, words.radioButtonWords3, words.radioButtonWords4,
                words.radioButtonWords5, words.radioButtonWords6, words.radioButtonWords7, words.radioButtonWords8, words.radioButtonWords9};
        // Up to ten stored words fill the slots in order, and an empty word hides its slot; for
        // example, three stored words fill slots 0 to 2 and leave 3 to 9 as the layout set them.
        for (int i = 0; i < slots.length && i < list.size(); i++) {
            // Held as a final local per slot, so each listener sends its own slot's text.
            final TextView word = slots[i];
            word.setText(list.get(i));
            word.setVisibility(TextUtils.isEmpty(list.get(i)) ? View.GONE : View.VISIBLE);
            word.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tapped word goes to the engine as text input, but only when the function
                    // point is available.
                    if (checkFunctionPointAvailable("mcv_drawing_survey_words")) {
                        engine().onText(word.getText().toString());
                    }
                }
            });
        }
        binding.viewCADMappingRelationExcel.setOnPanelClickListener(new CADInputPanelClickListener() {
            @Override
            public void onOtherClick(String action, int index, String value) {
                // Close cancels the engine keyword and hides the panel, Reload opens a picker for
                // an Excel file that returns through REQUEST_MAPPING_EXCEL, Help shows a toast,
                // and Select passes the chosen value to the engine; any other action does nothing.
                if ("Close".equals(action)) {
                    runCommandKeyWordCancel();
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
                // A finished recording becomes a media entry for the current file, carries its
                // length in seconds and is saved right away as a note of its own.
                CADNoteInfoChildFile voice = CADNoteInfoUtils.getCADNoteInfoFileModelAdd(m_OpenFilePath_Current, filePath);
                voice.setSecond(seconds);
                saveNoteMedia(Collections.singletonList(voice));
            }
        });
    }

    /** Shows a mapping panel in the drag view; its close view takes it away. */
    private void showMappingPanel(View panel, int close) {
        // Clearing first keeps at most one panel in the drag view. The close view is looked up by
        // id inside the new panel, so that id must exist there or setOnClickListener is called on
        // null.
        binding.mNBDragView.removeAllViews();
        binding.mNBDragView.addView(panel);
        panel.findViewById(close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.mNBDragView.removeAllViews();
            }
        });
    }

    private void showExportMenu() {
        final Dialog dialog = new Dialog(this);
        CadmainPopupwindowExportBinding export = CadmainPopupwindowExportBinding.inflate(getLayoutInflater());
        // The VIP mark applies only to PDF export; image export has no check here.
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
                // The dialog closes before the availability check, so a refused PDF export leaves
                // no dialog open.
                if (checkFunctionPointAvailable("mcv_drawing_export_pdf")) {
                    // The PDF popup gets the engine's export size as it is at the moment of the
                    // tap.
                    new PopupWindowsCAD_ExportPDF(CADFilesActivity.this, m_MyCADView, engine().GetExportPDFSize());
                }
            }
        });
        dialog.setContentView(export.getRoot());
        dialog.show();
    }

    private void showNoteImageList() {
        // Starts with an empty list on each opening; the popup's getData list is the working set
        // that add, delete and edit change in place before calling refreshData.
        mNoteImageList = new PopupWindowsCAD_NoteImageList(this, m_MyCADView, new ArrayList<CADNoteInfoChildFile>());
        mNoteImageList.setPopupSelect(new PopupWindowsCAD_NoteImageList.PopupNoteImageItemInterface() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onPopupButtonClick(View view, int button, int count) {
                // Button 1 opens the photo picker, limited to NOTEPICTUREMAX minus the count
                // already in the list, so with 3 picked it allows three fewer than the maximum; it
                // returns so the popup stays open.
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
                // Button 2 saves the list as one note when it is not empty; every button except 1
                // closes the popup, so saving an empty list just closes it.
                if (button == 2 && !mNoteImageList.getData().isEmpty()) {
                    saveNoteMedia(mNoteImageList.getData());
                }
                mNoteImageList.close();
            }

            @Override
            public void onPopupDeleteItem(View view, int position) {
                List<CADNoteInfoChildFile> list = mNoteImageList.getData();
                // Removing an entry also deletes the file at its getFilePath_Real path.
                GCFileUtils.deleteFile(list.remove(position).getFilePath_Real());
                mNoteImageList.refreshData(list);
            }

            @Override
            public void onPopupEditItem(View view, final int position) {
                // The dialog is created first and its field then filled from the entry's comment;
                // OK stores the edited text as the comment and refreshes the list.
                final CustomDialogEdit.Builder builder = new CustomDialogEdit.Builder(CADFilesActivity.this);
                CustomDialogEdit dialog = builder.setTitle(getString(R.string.cad_cmd_note_image_content))
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                List<CADNoteInfoChildFile> list = mNoteImageList.getData();
                                list.get(position).setComment(builder.getEditText().getText().toString());
                                mNoteImageList.refreshData(list);
                                dialog.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                builder.getEditText().setText(mNoteImageList.getData().get(position).getComment());
                dialog.showDialog(builder);
            }
        });
        mNoteImageList.show();
    }

    /** Adds a note holding the media files to the drawing's note list (note.a, state 1 = added here). */
    private void saveNoteMedia(List<CADNoteInfoChildFile> files) {
        JSONObject content = new JSONObject();
        // The media list is serialized and parsed back into a JSON array, so it nests under
        // content as an array and not as a quoted string.
        content.put("content", JSON.parseArray(JSON.toJSONString(files)));
        CADNoteInfo note = new CADNoteInfo();
        // The local id is the current time in milliseconds, and state 1 marks the note as added on
        // this device.
        note.setLocalId(String.valueOf(System.currentTimeMillis()));
        note.setState(1);
        note.setContent(content.toJSONString());
        // Read, append, write: the whole list is loaded, the new note is added at its end and the
        // list is stored back under the current path.
        List<CADNoteInfo> notes = CADNoteInfoUtils.getCADNoteInfoListAll(m_OpenFilePath_Current);
        notes.add(note);
        CADNoteInfoUtils.setCADNoteInfoList(m_OpenFilePath_Current, notes);
    }

    /**
     * Request code for the Excel picker, kept apart from 110 and 111.
     */
    private static final int REQUEST_MAPPING_EXCEL = 121;

    private void onDrawingToolsResult(int requestCode, int resultCode, Intent data) {
        // Only a successful picker result with at least one path loads data, and only the first
        // path is used.
        if (requestCode == REQUEST_MAPPING_EXCEL && resultCode == RESULT_OK && data != null) {
            String[] paths = data.getStringArrayExtra("filePathArray");
            if (paths != null && paths.length > 0) {
                binding.viewCADMappingRelationExcel.loadExcelData(paths[0]);
            }
        }
    }
}
