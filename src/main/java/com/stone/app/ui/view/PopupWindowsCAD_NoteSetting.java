/*
 * A custom LinearLayout that acts as the edit toolbar for a note in the CAD activity. show() takes
 * a bit flag and the note's current color, text color and line width, uses the flag to hide or
 * show each button, and records whether edit mode is on. Copy and delete go out through a listener
 * interface, while the other buttons send note commands to the native call layer through
 * ApplicationStone, and only in edit mode. The color, text color and line width buttons also open
 * an XPopup above the button, whose radio choices store and send a value with SetNoteValue, and
 * closing that popup sends the stored value again. A usable instance must be inflated from layout
 * XML with attributes and a CADFilesActivity context.
 */
package com.stone.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.caltedex.android.survey.R;
import com.rensabex.cmd.NoteEditType;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.stone.app.ApplicationStone;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.tools.GCLogUtils;

public class PopupWindowsCAD_NoteSetting extends LinearLayout {
    private View contentView;
    private PopupWindow popupWindow;
    /**
     * Hosting activity, cast from the constructor's context; the submenu builder and its color
     * lookup use it as their context.
     */
    private CADFilesActivity m_instance=null;
    /**
     * Set only in show() from the edit-mode bit; it gates every native command sent by the toolbar
     * buttons and the OnCancelKeyWord call made after a submenu closes.
     */
    private boolean m_BoolEditStatus=false;
    /**
     * Most recently built submenu; each new menu replaces this reference, and showPopMenus(view,
     * 0) dismisses whichever one it holds.
     */
    private BasePopupView mXPopup_MenusTwo;
    /**
     * Which setting the open submenu edits, and the first argument to SetNoteValue: the color
     * button sets 0, text color 1 and line width 2, and doAfterDismiss reads it when the popup
     * closes.
     */
    private int intMenuShowType_Last=0;
    private RadioGroup radioGroupNoteColor_Setting, radioGroupNoteColorText_Setting,radioGroupNoteLineWidth_Setting;
    /**
     * Current choices, each 1 to 3 when they match a radio button; show() seeds them and radio
     * clicks update them, they decide which button is checked when a submenu opens and which value
     * is sent when it closes.
     */
    private int intNoteColor_Setting=0,intNoteColorText_Setting=0,intNoteLineWidth_Setting=0;
    /**
     * Bit flag from the latest show() call; NoteEditType bits are tested against it to set edit
     * mode and button visibility.
     */
    private int m_IntFlag;

    /**
     * Callbacks for the copy and delete buttons, which perform no other action themselves.
     */
    public interface PopupWindowsCADNoteSetting_ClickInterface {
        public void onNoteCopy();
        public void onNoteDelete();
    }
    private PopupWindowsCADNoteSetting_ClickInterface mPopupItemClickInterface;
    /**
     * Replaces any earlier listener; with none set, copy and delete clicks are ignored.
     */
    public void setPopupWindowsCADNoteSetting_Click(PopupWindowsCADNoteSetting_ClickInterface listener) {
        this.mPopupItemClickInterface=listener;
    }

    /**
     * Without attributes initView returns at once, so nothing is inflated, contentView stays null
     * and no button gets a listener.
     */
    public PopupWindowsCAD_NoteSetting(Context context) {
        super(context);
        initView(context, null);
    }

    public PopupWindowsCAD_NoteSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    private void initView(Context context, AttributeSet attrs) {
        // Both early exits leave the view empty: one for instances created in code and one for the
        // layout editor preview.
        if (attrs == null){return;}
        if(this.isInEditMode()){return;}
        //设置整个view
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_cad_note_setting_show, this, true);
        // The cast comes before the try, so a context that is not a CADFilesActivity throws out of
        // the constructor instead of being printed.
        m_instance=(CADFilesActivity)context;
        // A failure while wiring, such as an id missing from the layout, is printed, and every
        // button after that point is left without a listener.
        try {
            View buttonNote_copy=contentView.findViewById(R.id.buttonCmd_Note_Edit_copy);
            buttonNote_copy.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPopupItemClickInterface!=null){
                        mPopupItemClickInterface.onNoteCopy();
                    }
                }
            });

            View buttonNote_delete=contentView.findViewById(R.id.buttonCmd_Note_Edit_delete);
            buttonNote_delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mPopupItemClickInterface!=null){
                        mPopupItemClickInterface.onNoteDelete();
                    }
                }
            });
            View buttonNote_Color=contentView.findViewById(R.id.buttonCmd_Note_Edit_color);
            buttonNote_Color.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The kind is recorded before the menu opens so that doAfterDismiss sends the
                    // note color as kind 0; the menu type passed is always kind plus one.
                    intMenuShowType_Last=0;
                    showPopMenus(v,1);
                    // Only the native command depends on edit mode; the submenu opens either way.
                    if(m_BoolEditStatus==true) {
                        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_COLOR");
                    }
                }
            });
            View buttonNote_TextColor=contentView.findViewById(R.id.buttonCmd_Note_Edit_Text_color);
            buttonNote_TextColor.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kind 1 paired with menu type 2 selects the text color group.
                    intMenuShowType_Last=1;
                    showPopMenus(v,2);
                    if(m_BoolEditStatus==true) {
                        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_TEXTCOLOR");
                    }
                }
            });
            View buttonNote_TextLine=contentView.findViewById(R.id.buttonCmd_Note_Edit_line);
            buttonNote_TextLine.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kind 2 paired with menu type 3 selects the line width group.
                    intMenuShowType_Last=2;
                    showPopMenus(v,3);
                    if(m_BoolEditStatus==true) {
                        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_LINEWEIGTH");
                    }
                }
            });
            View buttonNote_TextContent=contentView.findViewById(R.id.buttonCmd_Note_Edit_Text);
            buttonNote_TextContent.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text content and picture buttons open no submenu, so outside edit mode a
                    // click does nothing.
                    if(m_BoolEditStatus==true) {
                        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_TEXTCONTENT");
                    }
                }
            });
            View buttonNote_SelectImage=contentView.findViewById(R.id.buttonCmd_Note_Image_Show);
            buttonNote_SelectImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(m_BoolEditStatus==true) {
                        ApplicationStone.getInstance().getJNIMethodCall().OnExecuteCommand("CMD_NOTE_EDITPICTURE");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Caches the three values so the next submenu checks the matching radio button, then derives
     * edit mode and shows each of the seven buttons only if its NoteEditType bit is set in
     * intFlag. For example, a flag with just the copy and color bits gives a two-button toolbar
     * with edit mode off. Every call sets all seven buttons again, so settings from earlier calls
     * do not carry over.
     */
    public void show(int intFlag,int intColor,int intLineWidth,int intTextColor){
        try{
            m_IntFlag=intFlag;
            intNoteColor_Setting=intColor;
            intNoteColorText_Setting=intTextColor;
            intNoteLineWidth_Setting=intLineWidth;
            // Edit mode is on whenever the flag shares any bit with kNoteEditMode.
            m_BoolEditStatus=(m_IntFlag& NoteEditType.kNoteEditMode.toInt())>0?true:false;
            if((m_IntFlag&NoteEditType.kNoteEditCopy.toInt())==0){
                contentView.findViewById(R.id.buttonCmd_Note_Edit_copy).setVisibility(View.GONE);
            }else{
                contentView.findViewById(R.id.buttonCmd_Note_Edit_copy).setVisibility(View.VISIBLE);
            }
            if((m_IntFlag&NoteEditType.kNoteEditErase.toInt())==0){
                contentView.findViewById(R.id.buttonCmd_Note_Edit_delete).setVisibility(View.GONE);
            }else{
                contentView.findViewById(R.id.buttonCmd_Note_Edit_delete).setVisibility(View.VISIBLE);
            }
            if((m_IntFlag&NoteEditType.kNoteEditColor.toInt())==0){
                contentView.findViewById(R.id.buttonCmd_Note_Edit_color).setVisibility(View.GONE);
            }else{
                contentView.findViewById(R.id.buttonCmd_Note_Edit_color).setVisibility(View.VISIBLE);
            }
            if((m_IntFlag&NoteEditType.kNoteEditTextColor.toInt())==0){
                contentView.findViewById(R.id.buttonCmd_Note_Edit_Text_color).setVisibility(View.GONE);
            }else{
                contentView.findViewById(R.id.buttonCmd_Note_Edit_Text_color).setVisibility(View.VISIBLE);
            }
            if((m_IntFlag&NoteEditType.kNoteEditLineWeigth.toInt())==0){
                contentView.findViewById(R.id.buttonCmd_Note_Edit_line).setVisibility(View.GONE);
            }else{
                contentView.findViewById(R.id.buttonCmd_Note_Edit_line).setVisibility(View.VISIBLE);
            }
            if((m_IntFlag&NoteEditType.kNoteEditText.toInt())==0){
                contentView.findViewById(R.id.buttonCmd_Note_Edit_Text).setVisibility(View.GONE);
            }else{
                contentView.findViewById(R.id.buttonCmd_Note_Edit_Text).setVisibility(View.VISIBLE);
            }
            if((m_IntFlag&NoteEditType.kNoteEditPicture.toInt())==0){
                contentView.findViewById(R.id.buttonCmd_Note_Image_Show).setVisibility(View.GONE);
            }else{
                contentView.findViewById(R.id.buttonCmd_Note_Image_Show).setVisibility(View.VISIBLE);
            }
            // This line runs only if every lookup above succeeded; an exception leaves the
            // toolbar's visibility as it was.
            setVisibility(VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Hides the toolbar only; any open submenu and the stored values stay as they are.
     */
    public void close(){
        setVisibility(GONE);
    }
    /**
     * A type of 0 dismisses the current submenu and returns. Types 1, 2 and 3 build a new popup
     * showing the note color, text color or line width group. Any other nonzero type still builds
     * and shows a popup, but onCreate makes no group visible.
     */
    private void showPopMenus(View view,int type) {
        try{

            if(type==0){//no show
                if(mXPopup_MenusTwo!=null){
                    mXPopup_MenusTwo.dismiss();
                }
                return;
            }
            // A new popup is built on every open. It is anchored to the tapped button and centered
            // horizontally above it, with no shadow or animation, and a back press or an outside
            // touch dismisses it.
            mXPopup_MenusTwo=new XPopup.Builder(m_instance)
                    .isViewMode(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .navigationBarColor(ContextCompat.getColor(m_instance,R.color.app_color_main_black1))
                    .atView(view)
                    .isCenterHorizontal(true)
                    .popupPosition(PopupPosition.Top)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .asCustom(new AttachPopupView(m_instance){

                        @Override
                        protected void doAfterDismiss() {
                            super.doAfterDismiss();
                            switch (intMenuShowType_Last){
                                case 0:
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(intMenuShowType_Last,intNoteColor_Setting);
                                    break;
                                case 1:
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(intMenuShowType_Last,intNoteColorText_Setting);
                                    break;
                                case 2:
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(intMenuShowType_Last,intNoteLineWidth_Setting);
                                    break;
                            }
                            // The cancel call comes after SetNoteValue, so the value is sent
                            // before the command opened by the button is cancelled.
                            if(m_BoolEditStatus==true){
                                ApplicationStone.getInstance().getJNIMethodCall().OnCancelKeyWord();
                            }
                        }
                        @Override
                        protected int getImplLayoutId() {
                            return R.layout.popup_cad_note_setting_show_child;
                        }
                        @Override
                        protected void onCreate() {
                            super.onCreate();
                            radioGroupNoteColor_Setting=(RadioGroup)findViewById(R.id.radioGroupNoteColor_Setting);
                            radioGroupNoteColor_Setting.findViewById(R.id.radioButtonNoteColor_red).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteColor_Setting=1;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(0,1);
                                    // Dismissing here runs doAfterDismiss, which sends the value
                                    // just stored a second time.
                                    showPopMenus(view,0);
                                }
                            });
                            radioGroupNoteColor_Setting.findViewById(R.id.radioButtonNoteColor_yellow).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteColor_Setting=2;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(0,2);
                                    showPopMenus(view,0);
                                }
                            });
                            radioGroupNoteColor_Setting.findViewById(R.id.radioButtonNoteColor_blue).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteColor_Setting=3;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(0,3);
                                    showPopMenus(view,0);
                                }
                            });

                            // Text color choices use kind 1 and values 1 to 3.
                            radioGroupNoteColorText_Setting=(RadioGroup)findViewById(R.id.radioGroupNoteColorText_Setting);
                            radioGroupNoteColorText_Setting.findViewById(R.id.radioButtonNoteColorText_white).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteColorText_Setting=1;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(1,1);
                                    showPopMenus(view,0);
                                }
                            });
                            radioGroupNoteColorText_Setting.findViewById(R.id.radioButtonNoteColorText_yellow).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteColorText_Setting=2;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(1,2);
                                    showPopMenus(view,0);
                                }
                            });
                            radioGroupNoteColorText_Setting.findViewById(R.id.radioButtonNoteColorText_blue).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteColorText_Setting=3;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(1,3);
                                    showPopMenus(view,0);
                                }
                            });

                            // Line width choices use kind 2 and values 1 to 3.
                            radioGroupNoteLineWidth_Setting=(RadioGroup)findViewById(R.id.radioGroupNoteLineWidth_Setting);
                            radioGroupNoteLineWidth_Setting.findViewById(R.id.radioButtonNoteLineWidth_1).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteLineWidth_Setting=1;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(2,1);
                                    showPopMenus(view,0);
                                }
                            });
                            radioGroupNoteLineWidth_Setting.findViewById(R.id.radioButtonNoteLineWidth_2).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteLineWidth_Setting=2;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(2,2);
                                    showPopMenus(view,0);
                                }
                            });
                            radioGroupNoteLineWidth_Setting.findViewById(R.id.radioButtonNoteLineWidth_3).setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    intNoteLineWidth_Setting=3;
                                    ApplicationStone.getInstance().getJNIMethodCall().SetNoteValue(2,3);
                                    showPopMenus(view,0);
                                }
                            });
                            // type is the argument of the enclosing showPopMenus call. Only the
                            // matching group is made visible, and its button for the stored value
                            // is checked. A stored value outside 1 to 3 leads to no check() call.
                            switch (type){
                                case 1://color
                                    radioGroupNoteColor_Setting.setVisibility(VISIBLE);
                                    switch (intNoteColor_Setting){
                                        case 1:
                                            radioGroupNoteColor_Setting.check(R.id.radioButtonNoteColor_red);
                                            break;
                                        case 2:
                                            radioGroupNoteColor_Setting.check(R.id.radioButtonNoteColor_yellow);
                                            break;
                                        case 3:
                                            radioGroupNoteColor_Setting.check(R.id.radioButtonNoteColor_blue);
                                            break;
                                    }
                                    break;
                                case 2://text color
                                    radioGroupNoteColorText_Setting.setVisibility(VISIBLE);
                                    switch (intNoteColorText_Setting){
                                        case 1:
                                            radioGroupNoteColorText_Setting.check(R.id.radioButtonNoteColorText_white);
                                            break;
                                        case 2:
                                            radioGroupNoteColorText_Setting.check(R.id.radioButtonNoteColorText_yellow);
                                            break;
                                        case 3:
                                            radioGroupNoteColorText_Setting.check(R.id.radioButtonNoteColorText_blue);
                                            break;
                                    }
                                    break;
                                case 3://text linewidth
                                    radioGroupNoteLineWidth_Setting.setVisibility(VISIBLE);
                                    switch (intNoteLineWidth_Setting){
                                        case 1:
                                            radioGroupNoteLineWidth_Setting.check(R.id.radioButtonNoteLineWidth_1);
                                            break;
                                        case 2:
                                            radioGroupNoteLineWidth_Setting.check(R.id.radioButtonNoteLineWidth_2);
                                            break;
                                        case 3:
                                            radioGroupNoteLineWidth_Setting.check(R.id.radioButtonNoteLineWidth_3);
                                            break;
                                    }
                                    break;
                            }
                        }
                    });
            mXPopup_MenusTwo.show();
        }catch (Exception e){
            e.printStackTrace();
            // Builder or show failures are printed and also logged through GCLogUtils, and no
            // popup appears.
            GCLogUtils.e("Error XPopup exception = "+e.getMessage());
        }
    }
}
