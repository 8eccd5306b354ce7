/*
 * Gives typed, direct access to the views of the cadmain layout through one final field per view,
 * so callers need no repeated ID lookups. Both inflate overloads end in bind. bind searches the
 * given root for each required ID in a fixed order, stops at the first one it cannot find, and
 * otherwise passes every found view to the private constructor. Four of the found views are
 * containers that are wrapped in nested bindings by calling those classes' own bind methods. A
 * failed lookup throws a NullPointerException naming the missing ID's resource, so a binding is
 * only ever returned with every field set.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.rensabex.view.CADMappingRelationExcel;
import com.stone.app.ui.view.CAD_ViewMeasureRecord;
import com.stone.app.ui.view.PopupWindowsCAD_NoteSetting;
import com.stone.app.ui.widget.NB_DragView;
import com.stone.voice.AudioRecorderButton;

/**
 * A view binding class for the layout file {@code cadmain}.
 *
 * @see CadmainBinding#inflate
 * @see CadmainBinding#bind
 **/
public final class CadmainBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
     * FrameLayout, so the layout's top element must be a FrameLayout or binding fails with a
     * ClassCastException.
     */
    private final @NonNull FrameLayout rootView;

    /**
     * Every public field below is final and assigned once in the constructor from a lookup that
     * bind has already checked for null, so code holding a binding can use each field without a
     * null check. The fields refer to the live views inside getRoot's tree, so changes made
     * through them show on screen.
     */
    public final @NonNull AudioRecorderButton audioRecorderButtonT;
    public final @NonNull CAD_ViewMeasureRecord cadViewMeasureRecord;
    public final @NonNull TableLayout cmdTableColorItem;
    public final @NonNull TableLayout cmdTableDimItem;
    public final @NonNull TableLayout cmdTableDrawItem;
    public final @NonNull TableLayout cmdTableEditItem;
    public final @NonNull TableLayout cmdTableEditVipItem;
    public final @NonNull TableLayout cmdTableLayerItem;
    public final @NonNull TableLayout cmdTableLayoutItem;
    /**
     * Declared as a LinearLayout, unlike the TableLayout fields around it. The type declared here
     * and in bind must match the element type in the layout, or the assignment in bind fails with
     * a ClassCastException.
     */
    public final @NonNull LinearLayout cmdTableMainMenus;
    public final @NonNull TableLayout cmdTableMappingItem;
    public final @NonNull TableLayout cmdTableMeasureItem;
    public final @NonNull TableLayout cmdTableNoteItem;
    public final @NonNull TableLayout cmdTableToolBoxItem;
    public final @NonNull TableLayout cmdTableView;
    public final @NonNull TableLayout cmdTableView3D;
    public final @NonNull LinearLayout layoutEditVIPPanelView;
    public final @NonNull LinearLayout layoutFindResultView;
    public final @NonNull LinearLayout layoutMenusNew;
    public final @NonNull PopupWindowsCAD_NoteSetting layoutViewNoteSetting;
    public final @NonNull LinearLayout layoutViewTagPanelView;
    public final @NonNull LinearLayout linearLayoutBottomToolsBar;
    public final @NonNull LinearLayout linearLayoutDrawings;
    public final @NonNull LinearLayout linearLayoutParentToolsBar;
    public final @NonNull LinearLayout linearLayoutTopToolsBar;
    public final @NonNull LinearLayout linearLayoutTopToolsBarLeft;
    public final @NonNull LinearLayout linearLayoutTopToolsBarRight;
    public final @NonNull LinearLayout linearLayoutTopToolsBarRightToFullScreen;
    public final @NonNull NB_DragView mNBDragView;
    public final @NonNull RecyclerView quickCommendRecyclerView;
    public final @NonNull CADMappingRelationExcel viewCADMappingRelationExcel;
    public final @NonNull ImageView viewDragButtonL;
    /**
     * These four fields hold nested bindings rather than views. bind finds each container view by
     * ID and hands it to that binding class's bind method, so the sub-layout's views are reached
     * through the nested object.
     */
    public final @NonNull CadmainInputPanelShowBinding viewInputPanelShow;
    public final @NonNull CadmainMappingCommonWordsBinding viewPanelMappingCommonWords;
    public final @NonNull CadmainInputPanelTipsBinding viewPanelTipsMessage;
    public final @NonNull CadmainVipTipsBinding viewRegisterVipTips;
    public final @NonNull ImageButton viewTopBack;
    public final @NonNull ImageButton viewTopExitScreen;
    public final @NonNull ImageButton viewTopFitScreen;
    public final @NonNull ImageButton viewTopFullScreen;
    public final @NonNull ImageButton viewTopMenusShow;
    public final @NonNull ImageButton viewTopRedo;
    public final @NonNull ImageButton viewTopSave;
    public final @NonNull ImageButton viewTopUndo;

    /**
     * Private, so instances come only from bind, which calls it only after every lookup has
     * succeeded. The parameters are positional and many share a type such as TableLayout,
     * LinearLayout or ImageButton, so swapping two arguments in the call at the end of bind still
     * compiles but puts the wrong view in a field.
     */
    private CadmainBinding(@NonNull FrameLayout rootView,
            @NonNull AudioRecorderButton audioRecorderButtonT,
            @NonNull CAD_ViewMeasureRecord cadViewMeasureRecord,
            @NonNull TableLayout cmdTableColorItem, @NonNull TableLayout cmdTableDimItem,
            @NonNull TableLayout cmdTableDrawItem, @NonNull TableLayout cmdTableEditItem,
            @NonNull TableLayout cmdTableEditVipItem, @NonNull TableLayout cmdTableLayerItem,
            @NonNull TableLayout cmdTableLayoutItem, @NonNull LinearLayout cmdTableMainMenus,
            @NonNull TableLayout cmdTableMappingItem, @NonNull TableLayout cmdTableMeasureItem,
            @NonNull TableLayout cmdTableNoteItem, @NonNull TableLayout cmdTableToolBoxItem,
            @NonNull TableLayout cmdTableView, @NonNull TableLayout cmdTableView3D,
            @NonNull LinearLayout layoutEditVIPPanelView,
            @NonNull LinearLayout layoutFindResultView,
            @NonNull LinearLayout layoutMenusNew,
            @NonNull PopupWindowsCAD_NoteSetting layoutViewNoteSetting,
            @NonNull LinearLayout layoutViewTagPanelView,
            @NonNull LinearLayout linearLayoutBottomToolsBar,
            @NonNull LinearLayout linearLayoutDrawings,
            @NonNull LinearLayout linearLayoutParentToolsBar,
            @NonNull LinearLayout linearLayoutTopToolsBar,
            @NonNull LinearLayout linearLayoutTopToolsBarLeft,
            @NonNull LinearLayout linearLayoutTopToolsBarRight,
            @NonNull LinearLayout linearLayoutTopToolsBarRightToFullScreen,
            @NonNull NB_DragView mNBDragView, @NonNull RecyclerView quickCommendRecyclerView,
            @NonNull CADMappingRelationExcel viewCADMappingRelationExcel,
            @NonNull ImageView viewDragButtonL,
            @NonNull CadmainInputPanelShowBinding viewInputPanelShow,
            @NonNull CadmainMappingCommonWordsBinding viewPanelMappingCommonWords,
            @NonNull CadmainInputPanelTipsBinding viewPanelTipsMessage,
            @NonNull CadmainVipTipsBinding viewRegisterVipTips, @NonNull ImageButton viewTopBack,
            @NonNull ImageButton viewTopExitScreen, @NonNull ImageButton viewTopFitScreen,
            @NonNull ImageButton viewTopFullScreen, @NonNull ImageButton viewTopMenusShow,
            @NonNull ImageButton viewTopRedo, @NonNull ImageButton viewTopSave,
            @NonNull ImageButton viewTopUndo) {
        this.rootView = rootView;
        this.audioRecorderButtonT = audioRecorderButtonT;
        this.cadViewMeasureRecord = cadViewMeasureRecord;
        this.cmdTableColorItem = cmdTableColorItem;
        this.cmdTableDimItem = cmdTableDimItem;
        this.cmdTableDrawItem = cmdTableDrawItem;
        this.cmdTableEditItem = cmdTableEditItem;
        this.cmdTableEditVipItem = cmdTableEditVipItem;
        this.cmdTableLayerItem = cmdTableLayerItem;
        this.cmdTableLayoutItem = cmdTableLayoutItem;
        this.cmdTableMainMenus = cmdTableMainMenus;
        this.cmdTableMappingItem = cmdTableMappingItem;
        this.cmdTableMeasureItem = cmdTableMeasureItem;
        this.cmdTableNoteItem = cmdTableNoteItem;
        this.cmdTableToolBoxItem = cmdTableToolBoxItem;
        this.cmdTableView = cmdTableView;
        this.cmdTableView3D = cmdTableView3D;
        this.layoutEditVIPPanelView = layoutEditVIPPanelView;
        this.layoutFindResultView = layoutFindResultView;
        this.layoutMenusNew = layoutMenusNew;
        this.layoutViewNoteSetting = layoutViewNoteSetting;
        this.layoutViewTagPanelView = layoutViewTagPanelView;
        this.linearLayoutBottomToolsBar = linearLayoutBottomToolsBar;
        this.linearLayoutDrawings = linearLayoutDrawings;
        this.linearLayoutParentToolsBar = linearLayoutParentToolsBar;
        this.linearLayoutTopToolsBar = linearLayoutTopToolsBar;
        this.linearLayoutTopToolsBarLeft = linearLayoutTopToolsBarLeft;
        this.linearLayoutTopToolsBarRight = linearLayoutTopToolsBarRight;
        this.linearLayoutTopToolsBarRightToFullScreen = linearLayoutTopToolsBarRightToFullScreen;
        this.mNBDragView = mNBDragView;
        this.quickCommendRecyclerView = quickCommendRecyclerView;
        this.viewCADMappingRelationExcel = viewCADMappingRelationExcel;
        this.viewDragButtonL = viewDragButtonL;
        this.viewInputPanelShow = viewInputPanelShow;
        this.viewPanelMappingCommonWords = viewPanelMappingCommonWords;
        this.viewPanelTipsMessage = viewPanelTipsMessage;
        this.viewRegisterVipTips = viewRegisterVipTips;
        this.viewTopBack = viewTopBack;
        this.viewTopExitScreen = viewTopExitScreen;
        this.viewTopFitScreen = viewTopFitScreen;
        this.viewTopFullScreen = viewTopFullScreen;
        this.viewTopMenusShow = viewTopMenusShow;
        this.viewTopRedo = viewTopRedo;
        this.viewTopSave = viewTopSave;
        this.viewTopUndo = viewTopUndo;
    }

    /**
     * Satisfies ViewBinding while returning the narrower FrameLayout type, so callers can use
     * FrameLayout methods on the root without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. With a null parent the inflater has no parent to
     * build LayoutParams from, so the root's layout attributes take effect only once the view is
     * added to a container.
     */
    @NonNull
    public static CadmainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CadmainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can supply LayoutParams, but attach is always false.
        // Attaching through inflate would make it return the parent instead of the new view, and
        // bind would then be handed the wrong root. The explicit addView below does the attaching
        // instead.
        View root = inflater.inflate(R.layout.cadmain, parent, false);
        // Precondition: when attachToParent is true, parent must not be null, since addView is
        // called on it directly and a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so when attachToParent is true and a required view is
        // missing, the root has already been added to parent before bind throws.
        return bind(root);
    }

    /**
     * Accepts any view whose tree holds every required ID, not only one produced by inflate, so an
     * already inflated cadmain layout can be wrapped. Nothing is cached: each call searches the
     * tree again and returns a new binding.
     */
    @NonNull
    public static CadmainBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // The labeled block serves as a jump target. Any failed check breaks out with id still
        // holding the ID that was not found, and success returns from inside the block, so the
        // code after it runs only on failure.
        missingId: {
            // The order of the checks decides which error is reported. For example, if both
            // cad_ViewMeasureRecord and cmdTableColorItem are absent, this first lookup succeeds,
            // the second fails, and cad_ViewMeasureRecord is the name in the message. IDs after
            // the first failure are never searched.
            id = R.id.audioRecorderButtonT;
            // findChildViewById is generic, so the found view is cast to the declared type on
            // assignment. A view of another type under this ID gives a ClassCastException rather
            // than the missing-view error.
            AudioRecorderButton audioRecorderButtonT = ViewBindings.findChildViewById(rootView, id);
            if (audioRecorderButtonT == null) {
                break missingId;
            }

            // The resource ID keeps its underscore while the field name drops it. The failure
            // message uses the resource name, so it reads cad_ViewMeasureRecord, not
            // cadViewMeasureRecord.
            id = R.id.cad_ViewMeasureRecord;
            CAD_ViewMeasureRecord cadViewMeasureRecord = ViewBindings.findChildViewById(rootView, id);
            if (cadViewMeasureRecord == null) {
                break missingId;
            }

            id = R.id.cmdTableColorItem;
            TableLayout cmdTableColorItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableColorItem == null) {
                break missingId;
            }

            id = R.id.cmdTableDimItem;
            TableLayout cmdTableDimItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableDimItem == null) {
                break missingId;
            }

            id = R.id.cmdTableDrawItem;
            TableLayout cmdTableDrawItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableDrawItem == null) {
                break missingId;
            }

            id = R.id.cmdTableEditItem;
            TableLayout cmdTableEditItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableEditItem == null) {
                break missingId;
            }

            id = R.id.cmdTableEditVipItem;
            TableLayout cmdTableEditVipItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableEditVipItem == null) {
                break missingId;
            }

            id = R.id.cmdTableLayerItem;
            TableLayout cmdTableLayerItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableLayerItem == null) {
                break missingId;
            }

            id = R.id.cmdTableLayoutItem;
            TableLayout cmdTableLayoutItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableLayoutItem == null) {
                break missingId;
            }

            id = R.id.cmdTableMainMenus;
            LinearLayout cmdTableMainMenus = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableMainMenus == null) {
                break missingId;
            }

            id = R.id.cmdTableMappingItem;
            TableLayout cmdTableMappingItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableMappingItem == null) {
                break missingId;
            }

            id = R.id.cmdTableMeasureItem;
            TableLayout cmdTableMeasureItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableMeasureItem == null) {
                break missingId;
            }

            id = R.id.cmdTableNoteItem;
            TableLayout cmdTableNoteItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableNoteItem == null) {
                break missingId;
            }

            id = R.id.cmdTableToolBoxItem;
            TableLayout cmdTableToolBoxItem = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableToolBoxItem == null) {
                break missingId;
            }

            id = R.id.cmdTableView;
            TableLayout cmdTableView = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableView == null) {
                break missingId;
            }

            id = R.id.cmdTableView3D;
            TableLayout cmdTableView3D = ViewBindings.findChildViewById(rootView, id);
            if (cmdTableView3D == null) {
                break missingId;
            }

            id = R.id.layoutEditVIPPanelView;
            LinearLayout layoutEditVIPPanelView = ViewBindings.findChildViewById(rootView, id);
            if (layoutEditVIPPanelView == null) {
                break missingId;
            }

            id = R.id.layoutFindResultView;
            LinearLayout layoutFindResultView = ViewBindings.findChildViewById(rootView, id);
            if (layoutFindResultView == null) {
                break missingId;
            }

            id = R.id.layoutMenusNew;
            LinearLayout layoutMenusNew = ViewBindings.findChildViewById(rootView, id);
            if (layoutMenusNew == null) {
                break missingId;
            }

            id = R.id.layoutViewNoteSetting;
            // A custom view type. Like the other typed lookups, this succeeds only if the layout
            // element at this ID is a PopupWindowsCAD_NoteSetting or a subclass of it.
            PopupWindowsCAD_NoteSetting layoutViewNoteSetting = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewNoteSetting == null) {
                break missingId;
            }

            id = R.id.layoutViewTagPanelView;
            LinearLayout layoutViewTagPanelView = ViewBindings.findChildViewById(rootView, id);
            if (layoutViewTagPanelView == null) {
                break missingId;
            }

            id = R.id.linearLayoutBottomToolsBar;
            LinearLayout linearLayoutBottomToolsBar = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutBottomToolsBar == null) {
                break missingId;
            }

            id = R.id.linearLayoutDrawings;
            LinearLayout linearLayoutDrawings = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDrawings == null) {
                break missingId;
            }

            id = R.id.linearLayoutParentToolsBar;
            LinearLayout linearLayoutParentToolsBar = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutParentToolsBar == null) {
                break missingId;
            }

            id = R.id.linearLayoutTopToolsBar;
            LinearLayout linearLayoutTopToolsBar = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutTopToolsBar == null) {
                break missingId;
            }

            id = R.id.linearLayoutTopToolsBarLeft;
            LinearLayout linearLayoutTopToolsBarLeft = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutTopToolsBarLeft == null) {
                break missingId;
            }

            id = R.id.linearLayoutTopToolsBarRight;
            LinearLayout linearLayoutTopToolsBarRight = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutTopToolsBarRight == null) {
                break missingId;
            }

            id = R.id.linearLayoutTopToolsBarRightToFullScreen;
            LinearLayout linearLayoutTopToolsBarRightToFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutTopToolsBarRightToFullScreen == null) {
                break missingId;
            }

            id = R.id.mNB_DragView;
            NB_DragView mNBDragView = ViewBindings.findChildViewById(rootView, id);
            if (mNBDragView == null) {
                break missingId;
            }

            id = R.id.quickCommendRecyclerView;
            // bind only locates this RecyclerView and sets neither an adapter nor a layout
            // manager, so the caller has to set both before it can show items.
            RecyclerView quickCommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (quickCommendRecyclerView == null) {
                break missingId;
            }

            id = R.id.viewCADMappingRelationExcel;
            CADMappingRelationExcel viewCADMappingRelationExcel = ViewBindings.findChildViewById(rootView, id);
            if (viewCADMappingRelationExcel == null) {
                break missingId;
            }

            id = R.id.viewDragButtonL;
            ImageView viewDragButtonL = ViewBindings.findChildViewById(rootView, id);
            if (viewDragButtonL == null) {
                break missingId;
            }

            id = R.id.viewInputPanelShow;
            // Looked up as a plain View because it is only a container handed to the nested
            // binding's bind, which searches inside it.
            View viewInputPanelShow = ViewBindings.findChildViewById(rootView, id);
            if (viewInputPanelShow == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups in this method, so any exception
            // it throws propagates from here and no further IDs of this layout are checked.
            CadmainInputPanelShowBinding binding_viewInputPanelShow = CadmainInputPanelShowBinding.bind(viewInputPanelShow);

            id = R.id.viewPanelMappingCommonWords;
            View viewPanelMappingCommonWords = ViewBindings.findChildViewById(rootView, id);
            if (viewPanelMappingCommonWords == null) {
                break missingId;
            }
            CadmainMappingCommonWordsBinding binding_viewPanelMappingCommonWords = CadmainMappingCommonWordsBinding.bind(viewPanelMappingCommonWords);

            id = R.id.viewPanelTipsMessage;
            View viewPanelTipsMessage = ViewBindings.findChildViewById(rootView, id);
            if (viewPanelTipsMessage == null) {
                break missingId;
            }
            CadmainInputPanelTipsBinding binding_viewPanelTipsMessage = CadmainInputPanelTipsBinding.bind(viewPanelTipsMessage);

            id = R.id.viewRegisterVipTips;
            View viewRegisterVipTips = ViewBindings.findChildViewById(rootView, id);
            if (viewRegisterVipTips == null) {
                break missingId;
            }
            CadmainVipTipsBinding binding_viewRegisterVipTips = CadmainVipTipsBinding.bind(viewRegisterVipTips);

            id = R.id.viewTopBack;
            ImageButton viewTopBack = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBack == null) {
                break missingId;
            }

            id = R.id.viewTopExitScreen;
            ImageButton viewTopExitScreen = ViewBindings.findChildViewById(rootView, id);
            if (viewTopExitScreen == null) {
                break missingId;
            }

            id = R.id.viewTopFitScreen;
            ImageButton viewTopFitScreen = ViewBindings.findChildViewById(rootView, id);
            if (viewTopFitScreen == null) {
                break missingId;
            }

            id = R.id.viewTopFullScreen;
            ImageButton viewTopFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (viewTopFullScreen == null) {
                break missingId;
            }

            id = R.id.viewTopMenusShow;
            ImageButton viewTopMenusShow = ViewBindings.findChildViewById(rootView, id);
            if (viewTopMenusShow == null) {
                break missingId;
            }

            id = R.id.viewTopRedo;
            ImageButton viewTopRedo = ViewBindings.findChildViewById(rootView, id);
            if (viewTopRedo == null) {
                break missingId;
            }

            id = R.id.viewTopSave;
            ImageButton viewTopSave = ViewBindings.findChildViewById(rootView, id);
            if (viewTopSave == null) {
                break missingId;
            }

            id = R.id.viewTopUndo;
            // This is the last lookup. Reaching the return below means every ID was found, so the
            // binding is never built with a null field.
            ImageButton viewTopUndo = ViewBindings.findChildViewById(rootView, id);
            if (viewTopUndo == null) {
                break missingId;
            }

            // The cast assumes the view passed to bind is a FrameLayout. The arguments follow the
            // constructor's order exactly, with the four nested bindings in place of their
            // container views.
            return new CadmainBinding((FrameLayout) rootView, audioRecorderButtonT,
                    cadViewMeasureRecord, cmdTableColorItem, cmdTableDimItem, cmdTableDrawItem,
                    cmdTableEditItem, cmdTableEditVipItem, cmdTableLayerItem, cmdTableLayoutItem,
                    cmdTableMainMenus, cmdTableMappingItem, cmdTableMeasureItem, cmdTableNoteItem,
                    cmdTableToolBoxItem, cmdTableView, cmdTableView3D, layoutEditVIPPanelView,
                    layoutFindResultView, layoutMenusNew, layoutViewNoteSetting,
                    layoutViewTagPanelView, linearLayoutBottomToolsBar, linearLayoutDrawings,
                    linearLayoutParentToolsBar, linearLayoutTopToolsBar,
                    linearLayoutTopToolsBarLeft, linearLayoutTopToolsBarRight,
                    linearLayoutTopToolsBarRightToFullScreen, mNBDragView,
                    quickCommendRecyclerView, viewCADMappingRelationExcel, viewDragButtonL,
                    binding_viewInputPanelShow, binding_viewPanelMappingCommonWords,
                    binding_viewPanelTipsMessage, binding_viewRegisterVipTips, viewTopBack,
                    viewTopExitScreen, viewTopFitScreen, viewTopFullScreen, viewTopMenusShow,
                    viewTopRedo, viewTopSave, viewTopUndo);
        }
        // Reached only through a break. getResourceName turns the integer ID into its full
        // package:type/entry name, so the message identifies the layout entry rather than a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see this exception from either inflate overload as well, because both end in
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
