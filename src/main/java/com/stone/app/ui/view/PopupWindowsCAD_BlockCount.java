/*
 * Shows a full-screen, focusable popup that configures a block-counting command in native code and
 * displays the block name, layer and count that other code pushes in through the public setters.
 * Each switch, scale edit and range choice is forwarded at once to the JNIMethodCall object from
 * ApplicationStone, and the same settings can be sent again in one pass with setBlockCountRefresh.
 * The shared flag boolSelectWindow decides whether dismissing the popup cancels the running
 * command in CADFilesActivity. It is set before the popup closes so that the user can pick a block
 * or a window on the drawing without ending the command.
 */
package com.stone.app.ui.view;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltedex.android.survey.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNIMethodCall;
import com.kyleduo.switchbutton.SwitchButton;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCStringUtils;
import com.stone.tools.GCViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The popup actually shown is the inner popupWindow field; every show, dismiss and isShowing call
 * in this class goes through it.
 */
public class PopupWindowsCAD_BlockCount extends PopupWindow {
    /**
     * Owning activity, used for resources, the keyboard helpers and runCommandKeyWordCancel when
     * the command should end.
     */
    private CADFilesActivity m_instance;
    private View parentView;
    private View contentView = null;
    private PopupWindow popupWindow = null;

    private TextView textViewBlockResult;
    private TextView textViewBlockName;
    private TextView textViewBlockLayer;
    private EditText editTextScaleValue;

    private TextView textViewBlockExtentValue;
    private TextView textViewBlockExtentWindow;
    private View viewBlockCount;

    private SwitchButton customSwitchButtonBlockConditions0;
    private SwitchButton customSwitchButtonBlockConditions1;
    private SwitchButton customSwitchButtonBlockConditions2;

    /**
     * Range code sent to SetCountBlockCmdCountByBoundray. It starts at 1, which pairs with the
     * full-range label used as the default, and becomes 0, 1 or 2 from the range list position or
     * the window link.
     */
    private int pdf_selectType = 1;
    /**
     * When true, the dismiss listener skips runCommandKeyWordCancel, and setBlockCountRefresh does
     * nothing.
     */
    private boolean boolSelectWindow = false;

    /**
     * Optional receiver for taps on the block name; when it is null the tap only sets the flag and
     * hides the keyboard.
     */
    private PopupWindowsCADBlockCount_ClickInterface mPopupItemClickInterface;

    public void setPopupWindowsCADBlockCount_Click(PopupWindowsCADBlockCount_ClickInterface callback) {
        mPopupItemClickInterface = callback;
    }

    public interface PopupWindowsCADBlockCount_ClickInterface {
        void onSelectBlock(View v);
    }

    /**
     * Builds the window, wires every control to its native setter and shows the popup straight
     * away, so the caller gets a visible popup from the constructor.
     */
    public PopupWindowsCAD_BlockCount(CADFilesActivity instance, View parent) {
        m_instance = instance;
        parentView = parent;
        contentView = View.inflate(instance, R.layout.cadmain_popupwindow_block_count, null);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(m_instance);
        }
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true); //是否具有获取焦点的能力
        popupWindow.setTouchable(true); //是否具有点击能力
        popupWindow.setOutsideTouchable(false); //是否具有 点击外部区域 撤销的能力
        popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the soft keyboard for the scale field open
        // over this focusable popup and shrink it instead of covering it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        try {
            if (boolSelectWindow == false) {
                textViewBlockResult = (TextView) contentView.findViewById(R.id.textViewBlockResult);
                textViewBlockName = (TextView) contentView.findViewById(R.id.textViewBlockName);
                textViewBlockLayer = (TextView) contentView.findViewById(R.id.textViewBlockLayer);
                editTextScaleValue = (EditText) contentView.findViewById(R.id.editTextScaleValue);
                // The scale field stays disabled until the scale switch is turned on, and it is
                // disabled again whenever that switch turns off.
                GCViewUtils.setViewEnabled(editTextScaleValue, false);
                textViewBlockExtentWindow = (TextView) contentView.findViewById(R.id.textViewBlockExtentWindow);
                textViewBlockExtentWindow.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                textViewBlockExtentValue = (TextView) contentView.findViewById(R.id.textViewBlockExtentValue);
                viewBlockCount = contentView.findViewById(R.id.viewBlockCount);

                // The flag is set before the callback runs, so a dismissal caused by the block
                // pick does not cancel the command.
                textViewBlockName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolSelectWindow = true;
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                        if (mPopupItemClickInterface != null) {
                            mPopupItemClickInterface.onSelectBlock(v);
                        }
                    }
                });
                contentView.findViewById(R.id.viewExtentSelect).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty filter means no range has been chosen yet, so the full-range
                        // label becomes the item preselected in the list.
                        if (TextUtils.isEmpty(strSelectFilter)) {
                            strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_full);
                        }
                        // The order of this list fixes the positions handled in onPopupItemClick:
                        // 0 is the view range, 1 the full range and 2 the window range.
                        showPopupWindowExtentWindow(parentView, new ArrayList<String>(Arrays.asList(m_instance.getResources().getString(R.string.cad_export_pdf_range_view), m_instance.getResources().getString(R.string.cad_export_pdf_range_full), m_instance.getResources().getString(R.string.cad_export_pdf_range_window))), strSelectFilter);
                    }
                });

                // Re-entering window selection: type 2 is sent and the flag is set before dismiss,
                // so the dismiss listener leaves the command running while the user marks the
                // window.
                textViewBlockExtentWindow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_EXTENT_WINDOW");
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                        boolSelectWindow = true;
                        pdf_selectType = 2;
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
                        popupWindow.dismiss();
                    }
                });

                customSwitchButtonBlockConditions0 = (SwitchButton) contentView.findViewById(R.id.customSwitchButtonBlockConditions0);
                customSwitchButtonBlockConditions1 = (SwitchButton) contentView.findViewById(R.id.customSwitchButtonBlockConditions1);
                customSwitchButtonBlockConditions2 = (SwitchButton) contentView.findViewById(R.id.customSwitchButtonBlockConditions2);

                // Each switch reports an event string only when turned on, but it always sends the
                // new state to its native setter, so turning a switch off also reaches native
                // code.
                customSwitchButtonBlockConditions0.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_LAYER");
                        }
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByLayer(isChecked);
                    }
                });

                customSwitchButtonBlockConditions1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_INSERT_POINT");
                        }
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreSamePosition(isChecked);
                    }
                });
                // Turning scale on sends the text already in the field, or false with 0.0 if that
                // text is empty or invalid. Turning it off always sends false with 0.0 whatever
                // the field holds.
                customSwitchButtonBlockConditions2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_SCALE");
                            GCViewUtils.setViewEnabled(editTextScaleValue, true);
                            String valueText = editTextScaleValue.getText().toString().trim();
                            setScaleValueData(valueText);
                        } else {
                            GCViewUtils.setViewEnabled(editTextScaleValue, false);
                            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0);
                        }
                    }
                });
                editTextScaleValue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_SCALE_VALUE");
                    }
                });
                // Validation runs on every text change, so native code always holds the latest
                // value and the field colour updates while the user types.
                editTextScaleValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String valueText = editTextScaleValue.getText().toString().trim();
                        setScaleValueData(valueText);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                // Send, Done or an Enter key-down only hides the keyboard. Returning false leaves
                // the event unconsumed, so the editor's default handling still runs.
                editTextScaleValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEND
                                || actionId == EditorInfo.IME_ACTION_DONE
                                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                            GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                        }
                        return false;
                    }
                });
                // The close button clears the flag first, so this close always ends the command,
                // unlike the dismissals that start a block or window pick.
                contentView.findViewById(R.id.imageButtonClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolSelectWindow = false;
                        m_instance.runCommandKeyWordCancel();
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                        popupWindow.dismiss();
                    }
                });

                // Runs on every dismissal, including ones caused by touches or the back key, and
                // cancels the command unless a block or window pick is in progress.
                popupWindow.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (!boolSelectWindow) {
                            m_instance.runCommandKeyWordCancel();
                        }
                    }
                });

                // The listener removes itself first so the sizing runs only before the first draw,
                // after viewBlockCount has layout params.
                viewBlockCount.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        viewBlockCount.getViewTreeObserver().removeOnPreDrawListener(this);
                        setViewlSize();
                        return true;
                    }
                });
            }
            // Shown inside the try block, so an exception while wiring is printed and the popup is
            // not shown.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the card width to 80% of the shorter screen side, so the width is the same in both
     * orientations. For example, on a 1080 × 2340 screen, min is 1080 and the width becomes 864.
     */
    private void setViewlSize() {
        ViewGroup.LayoutParams layoutParams = viewBlockCount.getLayoutParams();
        if (layoutParams != null) {
            int min = Math.min(GCDeviceUtils.getScreenSizeWidth(ApplicationStone.getInstance()), GCDeviceUtils.getScreenSizeHeight(ApplicationStone.getInstance()));
            layoutParams.width = (int) (min * 0.8);
            viewBlockCount.setLayoutParams(layoutParams);
        }
    }

    public boolean isShowNow() {
        if (popupWindow.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Centres the popup over parentView, and only when it is not already showing.
     */
    public void show() {
        if (popupWindow.isShowing() == false) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Only dismisses, so the dismiss listener still decides from boolSelectWindow whether the
     * command is cancelled.
     */
    public void close() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Gives callers the live scale field itself, not a copy of its text.
     */
    public EditText getScaleValue() {
        return editTextScaleValue;
    }

    public void setBlockName(String value) {
        textViewBlockName.setText(value);
    }

    public void setBlockLayer(String value) {
        textViewBlockLayer.setText(value);
    }

    /**
     * 设置块结果
     */
    public void setBlockResult(int value) {
        // The int is turned into text first because TextView.setText(int) would treat the number
        // as a string resource id.
        textViewBlockResult.setText("" + value);
    }

    /**
     * Lets the caller clear the flag after a pick ends, so that setBlockCountRefresh and the
     * dismiss listener behave normally again.
     */
    public void setSelectWindow(boolean selectWindow) {
        this.boolSelectWindow = selectWindow;
    }

    /**
     * Sends every switch state and the scale value to native code again, but only while no pick is
     * in progress. Any range code other than 0 or 1 is reset to the full range: the label is
     * updated, the window link is hidden and 1 is sent.
     */
    public void setBlockCountRefresh() {
        if (boolSelectWindow == false) {
            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByLayer(customSwitchButtonBlockConditions0.isChecked());
            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreSamePosition(customSwitchButtonBlockConditions1.isChecked());
            if (customSwitchButtonBlockConditions2.isChecked()) {
                GCViewUtils.setViewEnabled(editTextScaleValue, true);
                String valueText = editTextScaleValue.getText().toString().trim();
                setScaleValueData(valueText);
            } else {
                GCViewUtils.setViewEnabled(editTextScaleValue, false);
                ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0);
            }

            if ((pdf_selectType == 0) || (pdf_selectType == 1)) {
                ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
            } else {
                strSelectFilter = m_instance.getResources().getString(R.string.cad_export_pdf_range_full);
                textViewBlockExtentValue.setText(strSelectFilter);
                textViewBlockExtentWindow.setVisibility(View.GONE);
                boolSelectWindow = false;
                pdf_selectType = 1;
                ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
            }
        }
    }

    /**
     * Sends the scale filter from the field text. Empty text sends false with 0.0 and leaves the
     * colour unchanged. Text that passes GCStringUtils.isDouble and has no minus sign, such as
     * "1.5", sends true with the value from InputPanelUtils.formatString2Double and turns the text
     * blue. Anything else, such as "-2" or "abc", sends false with 0.0 and marks the field as an
     * input error.
     */
    public void setScaleValueData(String valueText) {
        if (TextUtils.isEmpty(valueText)) {
            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0);
        } else if (GCStringUtils.isDouble(valueText) && (!valueText.contains("-"))) {
            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(true, InputPanelUtils.formatString2Double(valueText));
            GCViewUtils.setEditTextColor(m_instance, editTextScaleValue, R.color.gstar_text_color_blue);
        } else {
            ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdIgnoreScale(false, 0.0);
            GCViewUtils.setEditTextInputError(m_instance, editTextScaleValue);
        }
    }


    /**
     * 范围选择
     */
    private String strSelectFilter = "";
    /**
     * Range chooser popup; each call to showPopupWindowExtentWindow replaces it with a new
     * instance.
     */
    private PopupWindowsSelectPublic mPopupWindowsSelectPublic;

    private void showPopupWindowExtentWindow(View fromView, List<String> popupDataList, String strDefault) {
        mPopupWindowsSelectPublic = new PopupWindowsSelectPublic(m_instance, fromView, popupDataList, strDefault, true, true, true);
        mPopupWindowsSelectPublic.setPopupItemClick(new PopupWindowsSelectPublic.PopupItemClickInterface() {
            @Override
            public void onPopupItemClick(View v, int position, String value) {
                // The chosen text is stored and displayed before the switch, so it becomes the
                // default selection the next time the list opens.
                strSelectFilter = value;
                textViewBlockExtentValue.setText(strSelectFilter);
                switch (position) {
                    // The view and full-range choices hide the window link and clear the flag,
                    // because no drawing pick is needed for them.
                    case 0:
                        JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_EXTENT_CURREN_TVIEW");
                        textViewBlockExtentWindow.setVisibility(View.GONE);
                        boolSelectWindow = false;
                        pdf_selectType = 0;
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
                        break;
                    case 1:
                        JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_EXTENT_FULL_DRAWING");
                        textViewBlockExtentWindow.setVisibility(View.GONE);
                        boolSelectWindow = false;
                        pdf_selectType = 1;
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
                        break;
                    // The window choice shows the link for marking the window again later, sets
                    // the flag and closes the popup so the user can mark the window. Because the
                    // flag is set, the dismiss does not cancel the command.
                    case 2:
                        JNIMethodCall.setUmengDataAnalysis("CMD_COUNT_BLOCK_EXTENT_WINDOW");
                        textViewBlockExtentWindow.setVisibility(View.VISIBLE);
                        GCInputKeyBoardUtils.hideSoftInput(m_instance, editTextScaleValue);
                        boolSelectWindow = true;
                        pdf_selectType = 2;
                        ApplicationStone.getInstance().getJNIMethodCall().SetCountBlockCmdCountByBoundray(pdf_selectType);
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        // The chooser appears only after its click callback is set, so no selection can be made
        // before the callback exists.
        mPopupWindowsSelectPublic.show();
    }

}
