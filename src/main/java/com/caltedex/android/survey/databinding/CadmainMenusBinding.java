/*
 * Gives typed access to the views of the cadmain_menus layout, so callers reach its buttons
 * without looking them up by id each time. The inflate overloads build the view tree from that
 * layout resource, optionally add it to a parent, and then pass the root to bind. bind finds every
 * required child by id and wraps each padding child in its own CadmainPaddingSpaceViewBinding. It
 * calls the private constructor only after every lookup has succeeded, so a finished instance
 * holds all its views, and the final fields never change afterwards.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * Holds twelve image buttons, each paired with a padding binding, plus three frame layouts and the
 * scroll view root. Every one comes from a single bind call on one inflated hierarchy, so all
 * fields belong to the same tree.
 */
public final class CadmainMenusBinding implements ViewBinding {
    @NonNull
    private final HorizontalScrollView rootView;
    @NonNull
    public final ImageButton imageButtonCmdColor;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdColorPadding;
    @NonNull
    public final ImageButton imageButtonCmdDim;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdDimPadding;
    @NonNull
    public final ImageButton imageButtonCmdDraw;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdDrawPadding;
    @NonNull
    public final ImageButton imageButtonCmdEditVip;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdEditVipPadding;
    @NonNull
    public final ImageButton imageButtonCmdLayer;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdLayerPadding;
    @NonNull
    public final ImageButton imageButtonCmdLayout;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdLayoutPadding;
    @NonNull
    public final ImageButton imageButtonCmdMapping;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdMappingPadding;
    @NonNull
    public final ImageButton imageButtonCmdMeasure;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdMeasurePadding;
    @NonNull
    public final ImageButton imageButtonCmdNote;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdNotePadding;
    @NonNull
    public final ImageButton imageButtonCmdToolBox;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdToolBoxPadding;
    @NonNull
    public final ImageButton imageButtonCmdView3dChange;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdView3dChangePadding;
    @NonNull
    public final ImageButton imageButtonCmdView3dMode;
    @NonNull
    public final CadmainPaddingSpaceViewBinding imageButtonCmdView3dModePadding;
    @NonNull
    public final FrameLayout viewShowCmdDim;
    @NonNull
    public final FrameLayout viewShowCmdEditVip;
    @NonNull
    public final FrameLayout viewShowCmdNote;

    private CadmainMenusBinding(@NonNull HorizontalScrollView rootView, @NonNull ImageButton imageButtonCmdColor,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdColorPadding,
            @NonNull ImageButton imageButtonCmdDim,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdDimPadding,
            @NonNull ImageButton imageButtonCmdDraw,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdDrawPadding,
            @NonNull ImageButton imageButtonCmdEditVip,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdEditVipPadding,
            @NonNull ImageButton imageButtonCmdLayer,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdLayerPadding,
            @NonNull ImageButton imageButtonCmdLayout,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdLayoutPadding,
            @NonNull ImageButton imageButtonCmdMapping,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdMappingPadding,
            @NonNull ImageButton imageButtonCmdMeasure,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdMeasurePadding,
            @NonNull ImageButton imageButtonCmdNote,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdNotePadding,
            @NonNull ImageButton imageButtonCmdToolBox,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdToolBoxPadding,
            @NonNull ImageButton imageButtonCmdView3dChange,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdView3dChangePadding,
            @NonNull ImageButton imageButtonCmdView3dMode,
            @NonNull CadmainPaddingSpaceViewBinding imageButtonCmdView3dModePadding,
            @NonNull FrameLayout viewShowCmdDim, @NonNull FrameLayout viewShowCmdEditVip,
            @NonNull FrameLayout viewShowCmdNote) {
        // Each argument is stored in the field of the same name. bind passes them in this
        // declaration order, so any new field must be added here and at the call in bind in the
        // same position.
        this.rootView = rootView;
        this.imageButtonCmdColor = imageButtonCmdColor;
        this.imageButtonCmdColorPadding = imageButtonCmdColorPadding;
        this.imageButtonCmdDim = imageButtonCmdDim;
        this.imageButtonCmdDimPadding = imageButtonCmdDimPadding;
        this.imageButtonCmdDraw = imageButtonCmdDraw;
        this.imageButtonCmdDrawPadding = imageButtonCmdDrawPadding;
        this.imageButtonCmdEditVip = imageButtonCmdEditVip;
        this.imageButtonCmdEditVipPadding = imageButtonCmdEditVipPadding;
        this.imageButtonCmdLayer = imageButtonCmdLayer;
        this.imageButtonCmdLayerPadding = imageButtonCmdLayerPadding;
        this.imageButtonCmdLayout = imageButtonCmdLayout;
        this.imageButtonCmdLayoutPadding = imageButtonCmdLayoutPadding;
        this.imageButtonCmdMapping = imageButtonCmdMapping;
        this.imageButtonCmdMappingPadding = imageButtonCmdMappingPadding;
        this.imageButtonCmdMeasure = imageButtonCmdMeasure;
        this.imageButtonCmdMeasurePadding = imageButtonCmdMeasurePadding;
        this.imageButtonCmdNote = imageButtonCmdNote;
        this.imageButtonCmdNotePadding = imageButtonCmdNotePadding;
        this.imageButtonCmdToolBox = imageButtonCmdToolBox;
        this.imageButtonCmdToolBoxPadding = imageButtonCmdToolBoxPadding;
        this.imageButtonCmdView3dChange = imageButtonCmdView3dChange;
        this.imageButtonCmdView3dChangePadding = imageButtonCmdView3dChangePadding;
        this.imageButtonCmdView3dMode = imageButtonCmdView3dMode;
        this.imageButtonCmdView3dModePadding = imageButtonCmdView3dModePadding;
        this.viewShowCmdDim = viewShowCmdDim;
        this.viewShowCmdEditVip = viewShowCmdEditVip;
        this.viewShowCmdNote = viewShowCmdNote;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        // Returns the same scroll view on every call. This is the object a caller places on
        // screen, since this class itself is not a view.
        return rootView;
    }

    @NonNull
    public static CadmainMenusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CadmainMenusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes the parent so layout params can be built against it, but never attaches here.
        // LayoutInflater returns the parent instead of the layout's root when it attaches, and
        // bind needs the layout's own root.
        View root = inflater.inflate(R.layout.cadmain_menus, parent, false);
        // With attachToParent true, the parent must be non-null, because addView is called on it
        // directly and a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView. If a required view is missing, the exception is thrown while the
        // root is already a child of the parent.
        return bind(root);
    }

    @NonNull
    public static CadmainMenusBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Before each lookup, id is set to the resource being searched, so when a break
            // happens id names exactly the view that was not found. The order of these steps
            // decides which missing view the error message reports.
            id = R.id.imageButtonCmd_color;
            // findChildViewById searches rootView's descendants and returns null when no view has
            // this id. Its result is assigned to ImageButton through a generic return, so a view
            // of some other class under this id fails with ClassCastException rather than null.
            ImageButton imageButtonCmdColor = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdColor == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_color_padding;
            // The padding child is fetched as a plain View, because only its own binding needs to
            // know its type.
            View imageButtonCmdColorPadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdColorPadding == null) {
                break missingId;
            }
            // The padding view found above is wrapped right away. The field keeps this nested
            // binding, so callers reach the padding through it.
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdColorPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdColorPadding);

            // From here the same two-step pattern repeats for each button in a fixed order: color,
            // Dim, draw, edit_vip, layer, layout, mapping, measure, note, ToolBox, view3d_change,
            // view3d_mode. Each pair is a button id followed by the same id with a _padding
            // suffix.
            id = R.id.imageButtonCmd_Dim;
            ImageButton imageButtonCmdDim = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdDim == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_Dim_padding;
            View imageButtonCmdDimPadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdDimPadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdDimPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdDimPadding);

            id = R.id.imageButtonCmd_draw;
            ImageButton imageButtonCmdDraw = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdDraw == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_draw_padding;
            View imageButtonCmdDrawPadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdDrawPadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdDrawPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdDrawPadding);

            id = R.id.imageButtonCmd_edit_vip;
            ImageButton imageButtonCmdEditVip = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdEditVip == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_edit_vip_padding;
            View imageButtonCmdEditVipPadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdEditVipPadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdEditVipPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdEditVipPadding);

            id = R.id.imageButtonCmd_layer;
            ImageButton imageButtonCmdLayer = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdLayer == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_layer_padding;
            View imageButtonCmdLayerPadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdLayerPadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdLayerPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdLayerPadding);

            id = R.id.imageButtonCmd_layout;
            ImageButton imageButtonCmdLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdLayout == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_layout_padding;
            View imageButtonCmdLayoutPadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdLayoutPadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdLayoutPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdLayoutPadding);

            id = R.id.imageButtonCmd_mapping;
            ImageButton imageButtonCmdMapping = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdMapping == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_mapping_padding;
            View imageButtonCmdMappingPadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdMappingPadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdMappingPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdMappingPadding);

            id = R.id.imageButtonCmd_measure;
            ImageButton imageButtonCmdMeasure = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdMeasure == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_measure_padding;
            View imageButtonCmdMeasurePadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdMeasurePadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdMeasurePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdMeasurePadding);

            id = R.id.imageButtonCmd_note;
            ImageButton imageButtonCmdNote = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdNote == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_note_padding;
            View imageButtonCmdNotePadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdNotePadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdNotePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdNotePadding);

            // The id uses mixed case (imageButtonCmd_ToolBox_padding), but the field is
            // imageButtonCmdToolBoxPadding. Changing the id in the layout means changing the R.id
            // constant used here.
            id = R.id.imageButtonCmd_ToolBox;
            ImageButton imageButtonCmdToolBox = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdToolBox == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_ToolBox_padding;
            View imageButtonCmdToolBoxPadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdToolBoxPadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdToolBoxPadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdToolBoxPadding);

            id = R.id.imageButtonCmd_view3d_change;
            ImageButton imageButtonCmdView3dChange = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdView3dChange == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_view3d_change_padding;
            View imageButtonCmdView3dChangePadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdView3dChangePadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdView3dChangePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdView3dChangePadding);

            // view3d_mode is the last button pair. Reaching this point means the eleven button
            // pairs before it were all found.
            id = R.id.imageButtonCmd_view3d_mode;
            ImageButton imageButtonCmdView3dMode = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdView3dMode == null) {
                break missingId;
            }

            id = R.id.imageButtonCmd_view3d_mode_padding;
            View imageButtonCmdView3dModePadding = ViewBindings.findChildViewById(rootView, id);
            if (imageButtonCmdView3dModePadding == null) {
                break missingId;
            }
            CadmainPaddingSpaceViewBinding binding_imageButtonCmdView3dModePadding = CadmainPaddingSpaceViewBinding.bind(imageButtonCmdView3dModePadding);

            // The three frame layouts are looked up only after all 24 button and padding lookups
            // have passed. For example, if both imageButtonCmd_draw and viewShowCmd_note are
            // absent, the break happens at draw and the message names draw.
            id = R.id.viewShowCmd_Dim;
            FrameLayout viewShowCmdDim = ViewBindings.findChildViewById(rootView, id);
            if (viewShowCmdDim == null) {
                break missingId;
            }

            // Like the other lookups, this fails on the first absent view. Later views are never
            // searched once one is missing, so the message reports one view even when several are
            // missing.
            id = R.id.viewShowCmd_edit_vip;
            FrameLayout viewShowCmdEditVip = ViewBindings.findChildViewById(rootView, id);
            if (viewShowCmdEditVip == null) {
                break missingId;
            }

            id = R.id.viewShowCmd_note;
            FrameLayout viewShowCmdNote = ViewBindings.findChildViewById(rootView, id);
            if (viewShowCmdNote == null) {
                break missingId;
            }

            // This is the only successful exit from the labeled block. Every other route through
            // the block ends in a break that falls through to the throw below.
            return new CadmainMenusBinding((HorizontalScrollView) rootView, imageButtonCmdColor,
                    binding_imageButtonCmdColorPadding, imageButtonCmdDim, binding_imageButtonCmdDimPadding,
                    imageButtonCmdDraw, binding_imageButtonCmdDrawPadding, imageButtonCmdEditVip,
                    binding_imageButtonCmdEditVipPadding, imageButtonCmdLayer, binding_imageButtonCmdLayerPadding,
                    imageButtonCmdLayout, binding_imageButtonCmdLayoutPadding, imageButtonCmdMapping,
                    binding_imageButtonCmdMappingPadding, imageButtonCmdMeasure, binding_imageButtonCmdMeasurePadding,
                    imageButtonCmdNote, binding_imageButtonCmdNotePadding, imageButtonCmdToolBox,
                    binding_imageButtonCmdToolBoxPadding, imageButtonCmdView3dChange, binding_imageButtonCmdView3dChangePadding,
                    imageButtonCmdView3dMode, binding_imageButtonCmdView3dModePadding, viewShowCmdDim,
                    viewShowCmdEditVip, viewShowCmdNote);
        }
        // The id still holds the lookup that failed, so the message names that view. For example,
        // a missing Dim button gives "Missing required view with ID:
        // com.caltedex.android.survey:id/imageButtonCmd_Dim".
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the numeric id into the package:type/entry form shown in the
        // message above. NullPointerException is unchecked, so callers of bind and of both inflate
        // overloads are not forced to catch it, and a missing view stops the caller unless it
        // catches the exception itself.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
