/*
 * A LinearLayout panel that loads a spreadsheet into a SmartTable through ExcelHelper and lets the
 * user search its cells and pick a value for a CAD mapping. The file path is kept in
 * AppSharedPreferences under "ExcelPath". ExcelHelper reports back through getSheetContentSuc or
 * getExcelFailed, which switch between the table and a reload view and enable or disable the
 * search controls. Searching fills searchList and sets searchIndex, which the up and down buttons
 * and showSearchContentSelect share. Button presses and selections reach the host only as string
 * commands ("Close", "Reload", "Help", "Select", "Select_Null") on onPanelClickListener.
 */
package com.rensabex.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.table.TableData;
import com.caltedex.android.survey.R;
import com.caltedex.android.survey.databinding.CadmainMappingRelationExcelBinding;
import com.rensabex.JNIMethodCall;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.excel.CellBean;
import com.stone.excel.ExcelCallback;
import com.stone.excel.ExcelHelper;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own ExcelCallback, so each readExcel call made here reports back to this same
 * instance.
 */
public class CADMappingRelationExcel extends LinearLayout implements ExcelCallback {
    private CadmainMappingRelationExcelBinding binding;

    private CADFilesActivity m_CADFilesActivity = null;


    private ExcelHelper excelHelper;


    /**
     * May stay null; every call site checks it, so without a listener the panel still searches and
     * highlights cells but forwards nothing.
     */
    public CADInputPanelClickListener onPanelClickListener;


    public void setOnPanelClickListener(CADInputPanelClickListener onPanelClickListener) {
        this.onPanelClickListener = onPanelClickListener;
    }

    public CADMappingRelationExcel(Context context) {
        super(context);
        init(context, null);
    }

    public CADMappingRelationExcel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Position of the current match within searchList; the up and down handlers hold it between 0
     * and size - 1.
     */
    private int searchIndex;
    /**
     * Cells whose content matched the last search, in the order the columns were scanned; rebuilt
     * by each findExcelDataAndShow call.
     */
    private List<CellBean> searchList = new ArrayList<>();

    private void init(Context context, AttributeSet attrs) {

        // In the layout editor the setup below is skipped, so binding and excelHelper stay null;
        // the cast on the next step needs a real CADFilesActivity.
        if (isInEditMode()) {
            return;
        }

        // The context must be a CADFilesActivity, or this cast throws ClassCastException when the
        // view is constructed.
        m_CADFilesActivity = (CADFilesActivity) context;
        binding = CadmainMappingRelationExcelBinding.inflate(LayoutInflater.from(m_CADFilesActivity), this, true);

        excelHelper = new ExcelHelper(m_CADFilesActivity, binding.smartTable);
        excelHelper.initTableConfig();

        // Reloads the path last saved by loadExcelData, or "" when none was saved; the outcome
        // arrives later in getSheetContentSuc or getExcelFailed.
        excelHelper.readExcel(AppSharedPreferences.getInstance().getStringValue("ExcelPath", ""), this);

        binding.imageViewExcelClearValue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editTextExcelFindValue.setText("");
            }
        });

        binding.editTextExcelFindValue.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                // Runs the search only on ACTION_UP, so one Enter press searches once. Returning
                // true for both down and up keeps the default Enter handling away from the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER)//修改回车键功能
                {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        findExcelDataAndShow();
                    }
                    return true;
                }
                return false;
            }
        });
        binding.editTextExcelFindValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is only whitespace trims to empty, so it hides the clear button and
                // disables both arrows just like an empty field.
                String newStr = binding.editTextExcelFindValue.getText().toString().trim();

                if (TextUtils.isEmpty(newStr)) {
                    binding.imageViewExcelClearValue.setVisibility(GONE);
                    GCViewUtils.setViewEnabled(binding.imageViewExcelFindUp, false);
                    GCViewUtils.setViewEnabled(binding.imageViewExcelFindDown, false);
                } else {
                    binding.imageViewExcelClearValue.setVisibility(VISIBLE);
                }
            }
        });

        binding.imageViewExcelFind.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                JNIMethodCall.setUmengDataAnalysis("CMD_SURVEY_OWNERSHIP_SEARCH");

                findExcelDataAndShow();
            }
        });

        binding.imageViewExcelFindUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stepping below the first match puts the index back to 0 and re-selects nothing;
                // for example, index 0 becomes -1, then 0 again, and the highlight stays where it
                // was.
                if (searchList != null && !searchList.isEmpty()) {
                    searchIndex--;

                    if (searchIndex < 0) {
                        searchIndex = 0;
                    } else {
                        showSearchContentSelect();
                    }
                }
            }
        });

        binding.imageViewExcelFindDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchList != null && !searchList.isEmpty()) {
                    // Stepping past the last match clamps the index; with 3 matches, index 2
                    // becomes 3 and is set back to 2 without re-selecting.
                    searchIndex++;

                    if (searchIndex >= searchList.size()) {
                        searchIndex = searchList.size() - 1;
                    } else {
                        showSearchContentSelect();
                    }
                }
            }
        });

        binding.imageViewExcelClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before the host is told to close, so it does not stay up
                // over the closed panel.
                GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, binding.editTextExcelFindValue);

                if (onPanelClickListener != null) {
                    onPanelClickListener.onOtherClick("Close", 0, "");
                }
            }
        });

        binding.imageViewExcelReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // This reload control and the two below send the same "Reload" command; the host
                // decides what to reload.
                if (onPanelClickListener != null) {
                    onPanelClickListener.onOtherClick("Reload", 0, "");
                }
            }
        });

        binding.imageViewExcelReload1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPanelClickListener != null) {
                    onPanelClickListener.onOtherClick("Reload", 0, "");
                }
            }
        });

        binding.buttonExcelReload1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPanelClickListener != null) {
                    onPanelClickListener.onOtherClick("Reload", 0, "");
                }
            }
        });

        // 帮助小提示
        binding.imageViewMappingTipsMessageHelp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPanelClickListener != null) {
                    onPanelClickListener.onOtherClick("Help", 0, "");
                }
            }
        });
    }

    /**
     * The keyboard is hidden even when the query is empty. Old results are cleared before the
     * table check, so a search with no table data leaves searchList empty.
     */
    private void findExcelDataAndShow() {
        GCInputKeyBoardUtils.hideSoftInput(m_CADFilesActivity, binding.editTextExcelFindValue);

        String findValue = binding.editTextExcelFindValue.getText().toString().trim();
        if (TextUtils.isEmpty(findValue)) {
            return;
        }

        if (searchList != null && !searchList.isEmpty()) {
            searchList.clear();
        }

        if (binding.smartTable.getTableData() == null) {
            return;
        }

        List<Column> list = binding.smartTable.getTableData().getColumns();
        // Scans column by column, so every match in the first column comes before any in the
        // second, and the arrows step through matches in that order.
        for (Column column : list) {
            if (column != null) {
                List<CellBean> data = column.getDatas();
                if (!data.isEmpty()) {
                    for (CellBean cellBean : data) {
                        // The match is a case-insensitive substring test on lower-cased text; for
                        // example, the query "ab" matches the content "xAB1".
                        if (cellBean != null && searchList != null && cellBean.getContent().toLowerCase().contains(findValue.toLowerCase())) {
                            searchList.add(cellBean);
                        }
                    }
                }
            }
        }
        // Always starts from the first match. When nothing matched, showSearchContentSelect takes
        // its empty branch and sends "Select_Null".
        searchIndex = 0;
        showSearchContentSelect();
    }

    /**
     * Resets the hint text, disables both arrows and removes the table's selection highlight;
     * searchList and searchIndex are left as they are.
     */
    public void clearSelectionCell() {
        binding.textViewMappingTipsMessageValue.setText(m_CADFilesActivity.getString(R.string.cad_cmd_mapping_relation_excel2));

        GCViewUtils.setViewEnabled(binding.imageViewExcelFindUp, false);
        GCViewUtils.setViewEnabled(binding.imageViewExcelFindDown, false);
        excelHelper.clearSelectionRect();
    }

    public void loadExcelData(String excelPath) {
        // The path is saved before reading, so the next panel built by init reloads this file even
        // if this read fails.
        AppSharedPreferences.getInstance().setStringValue("ExcelPath", excelPath);

        // Clearing first keeps an old highlight and old arrow state from showing over the new
        // file's data.
        clearSelectionCell();

        excelHelper.readExcel(excelPath, this);
    }

    /**
     * Called when reading succeeds; if the table still has no data, the panel shows the same state
     * as getExcelFailed, except that no toast is shown.
     */
    @Override
    public void getSheetContentSuc() {
        JNIMethodCall.setUmengDataAnalysis("CMD_SURVEY_OWNERSHIP_EXCEL");

        if (binding.smartTable.getTableData() != null) {
            // A tapped cell's text is forwarded as "Select", the same command a search match
            // sends. The hint changes only when a listener exists.
            binding.smartTable.getTableData().setOnItemClickListener(new TableData.OnItemClickListener<Object>() {
                @Override
                public void onClick(Column<Object> column, String value, Object o, int col, int row) {
                    if(onPanelClickListener != null) {
                        onPanelClickListener.onOtherClick("Select", 0, value);

                        binding.textViewMappingTipsMessageValue.setText(m_CADFilesActivity.getString(R.string.cad_cmd_mapping_relation_excel3));
                    }
                }
            });

            // Search is enabled but the arrows stay off until a search finds matches.
            setViewEnabledTrue();

            binding.smartTable.setVisibility(VISIBLE);
            binding.viewExcelReloadShow.setVisibility(GONE);

            binding.textViewMappingTipsMessageValue.setText(m_CADFilesActivity.getString(R.string.cad_cmd_mapping_relation_excel2));
        } else {
            setViewEnabledFalse();

            binding.smartTable.setVisibility(GONE);
            binding.viewExcelReloadShow.setVisibility(VISIBLE);

            binding.textViewMappingTipsMessageValue.setText(m_CADFilesActivity.getString(R.string.cad_cmd_mapping_relation_excel1));
        }
    }

    @Override
    public void getExcelFailed() {
        JNIMethodCall.setUmengDataAnalysis("CMD_SURVEY_OWNERSHIP_EXCEL");

        setViewEnabledFalse();

        binding.smartTable.setVisibility(GONE);
        binding.viewExcelReloadShow.setVisibility(VISIBLE);

        binding.textViewMappingTipsMessageValue.setText(m_CADFilesActivity.getString(R.string.cad_cmd_mapping_relation_excel1));

        // The error toast appears only while the activity's mNB_DragView reports open; otherwise
        // the failure shows only in the panel's own views.
        if (m_CADFilesActivity != null && m_CADFilesActivity.mNB_DragView != null && m_CADFilesActivity.mNB_DragView.isOpen()) {
            GCToastUtils.showToastPublic(m_CADFilesActivity.getString(R.string.cad_cmd_mapping_relation_error));
        }
    }

    /**
     * Arrow states are set in layers: both on, both off for a single match, then up off at index 0
     * or down off at the last index. With 3 matches: index 0 enables only down, index 1 enables
     * both, index 2 enables only up.
     */
    private void showSearchContentSelect() {
        if (searchList != null && !searchList.isEmpty()) {

            GCViewUtils.setViewEnabled(binding.imageViewExcelFindUp, true);
            GCViewUtils.setViewEnabled(binding.imageViewExcelFindDown, true);

            if (searchList.size() == 1) {
                GCViewUtils.setViewEnabled(binding.imageViewExcelFindUp, false);
                GCViewUtils.setViewEnabled(binding.imageViewExcelFindDown, false);
            }

            if (searchIndex == 0) {
                GCViewUtils.setViewEnabled(binding.imageViewExcelFindUp, false);
            } else if (searchIndex == searchList.size() - 1) {
                GCViewUtils.setViewEnabled(binding.imageViewExcelFindDown, false);
            }

            int column = searchList.get(searchIndex).getColumn();
            int row = searchList.get(searchIndex).getRow();

            // getPointLocation takes (row, column) while setSelectionRect takes (column, row);
            // swapping either would scroll to or highlight the wrong cell.
            int[] cellPosition = binding.smartTable.getProvider().getPointLocation(row, column);

            // Both axes are flung so the match scrolls into view before it is highlighted;
            // invalidate then redraws the table with the new selection.
            binding.smartTable.getMatrixHelper().flingLocationX(cellPosition[0], column);
            binding.smartTable.getMatrixHelper().flingLocationY(cellPosition[1], row);

            binding.smartTable.getProvider().getOperation().setSelectionRect(column, row, new Rect());
            binding.smartTable.invalidate();

            binding.textViewMappingTipsMessageValue.setText(m_CADFilesActivity.getString(R.string.cad_cmd_mapping_relation_excel3));


            if (onPanelClickListener != null) {
                // The host receives the matched cell's full content, not the query text.
                onPanelClickListener.onOtherClick("Select", 0, searchList.get(searchIndex).getContent());
            }
        } else {
            binding.textViewMappingTipsMessageValue.setText(m_CADFilesActivity.getString(R.string.cad_cmd_mapping_relation_excel2));

            GCViewUtils.setViewEnabled(binding.imageViewExcelFindUp, false);
            GCViewUtils.setViewEnabled(binding.imageViewExcelFindDown, false);

            if(onPanelClickListener != null) {
                // "Select_Null" tells the host that the last search found no cell.
                onPanelClickListener.onOtherClick("Select_Null", 0, "");
            }
        }
    }


    /**
     * Used whenever no table is shown, so the user cannot search, reload or step through matches
     * against missing data.
     */
    private void setViewEnabledFalse() {
        GCViewUtils.setViewEnabled(binding.editTextExcelFindValue, false);
        GCViewUtils.setViewEnabled(binding.imageViewExcelReload, false);
        GCViewUtils.setViewEnabled(binding.imageViewExcelFind, false);
        GCViewUtils.setViewEnabled(binding.imageViewExcelFindUp, false);
        GCViewUtils.setViewEnabled(binding.imageViewExcelFindDown, false);
    }


    /**
     * The arrows are turned off even here, because a freshly loaded table has no search results to
     * step through yet.
     */
    private void setViewEnabledTrue() {
        GCViewUtils.setViewEnabled(binding.editTextExcelFindValue, true);
        GCViewUtils.setViewEnabled(binding.imageViewExcelReload, true);
        GCViewUtils.setViewEnabled(binding.imageViewExcelFind, true);
        GCViewUtils.setViewEnabled(binding.imageViewExcelFindUp, false);
        GCViewUtils.setViewEnabled(binding.imageViewExcelFindDown, false);
    }
}
