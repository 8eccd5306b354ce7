package com.stone.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
}
