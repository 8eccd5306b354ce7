/*
 * Gives typed access to the views of the cadmain_input_panel_measure_area layout: add, cancel and
 * undo image buttons, a unit RadioGroup with two RadioButtons, area and perimeter
 * AutoResizeTextViews, and a setting ImageButton with a LinearLayout. Instances come only from
 * bind, reached either directly or through an inflate overload, which inflates the layout first.
 * bind resolves all ten children by id before construction and throws a NullPointerException
 * naming the first missing one. As a result, every public field of a returned object is non-null
 * and never changes.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.AutoResizeTextView;

/**
 * Implements ViewBinding, with getRoot narrowed here to return a LinearLayout.
 */
public final class CadmainInputPanelMeasureAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton imageButtonInputPanelAdd;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton imageButtonInputPanelCancel;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton imageButtonInputPanelUndo;

    /**
     * Its type is RadioGroup, not RadioButton; the two buttons that follow are bound as their own
     * fields.
     */
    @NonNull
    @SuppressWarnings("NullableProblems")
    public final RadioGroup radioButtonViewAreaUnit;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final RadioButton radioButtonViewAreaUnit0;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final RadioButton radioButtonViewAreaUnit1;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureArea;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasurePerimeter;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton viewMeasureAreaSettingButton;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final LinearLayout viewMeasureAreaSettingShow;

    /**
     * Private: the only caller is bind, which passes the views in exactly this parameter order.
     * The three ImageButtons share a type, as do the two AutoResizeTextViews, so a reordering
     * there would still compile and silently swap fields.
     */
    private CadmainInputPanelMeasureAreaBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton imageButtonInputPanelAdd,
            @NonNull ImageButton imageButtonInputPanelCancel,
            @NonNull ImageButton imageButtonInputPanelUndo,
            @NonNull RadioGroup radioButtonViewAreaUnit,
            @NonNull RadioButton radioButtonViewAreaUnit0,
            @NonNull RadioButton radioButtonViewAreaUnit1,
            @NonNull AutoResizeTextView textViewInputMeasureArea,
            @NonNull AutoResizeTextView textViewInputMeasurePerimeter,
            @NonNull ImageButton viewMeasureAreaSettingButton,
            @NonNull LinearLayout viewMeasureAreaSettingShow
    ) {
        this.rootView = rootView;
        this.imageButtonInputPanelAdd = imageButtonInputPanelAdd;
        this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
        this.imageButtonInputPanelUndo = imageButtonInputPanelUndo;
        this.radioButtonViewAreaUnit = radioButtonViewAreaUnit;
        this.radioButtonViewAreaUnit0 = radioButtonViewAreaUnit0;
        this.radioButtonViewAreaUnit1 = radioButtonViewAreaUnit1;
        this.textViewInputMeasureArea = textViewInputMeasureArea;
        this.textViewInputMeasurePerimeter = textViewInputMeasurePerimeter;
        this.viewMeasureAreaSettingButton = viewMeasureAreaSettingButton;
        this.viewMeasureAreaSettingShow = viewMeasureAreaSettingShow;
    }

    /**
     * Returns the LinearLayout that bind received; this is the view callers add to a hierarchy
     * when they inflate without attaching.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false); the root comes back detached and without
     * layout params from a parent.
     */
    @NonNull
    public static CadmainInputPanelMeasureAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return CadmainInputPanelMeasureAreaBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CadmainInputPanelMeasureAreaBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here. When attachToParent is true, the root is added with
        // addView afterwards, which needs a non-null parent or it throws a NullPointerException.
        View root = inflater.inflate(R.layout.cadmain_input_panel_measure_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return CadmainInputPanelMeasureAreaBinding.bind(root);
    }

    /**
     * rootView must be the inflated layout's top view: children are searched beneath it, and it is
     * cast to LinearLayout at the end.
     */
    @NonNull
    public static CadmainInputPanelMeasureAreaBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the failure message can report it through
        // getResourceName.
        int id;

        // Lookups follow the field order, so if several ids are absent, the error names the add
        // button first.
        id = R.id.imageButtonInputPanel_Add;
        ImageButton imageButtonInputPanelAdd = ViewBindings.findChildViewById(rootView, id);
        if(imageButtonInputPanelAdd == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imageButtonInputPanel_Cancel;
        ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
        if(imageButtonInputPanelCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imageButtonInputPanel_Undo;
        ImageButton imageButtonInputPanelUndo = ViewBindings.findChildViewById(rootView, id);
        if(imageButtonInputPanelUndo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The lookup is generic, so the result is cast to the declared type RadioGroup when
        // assigned. A view of another class under this id would fail here with a
        // ClassCastException rather than return null.
        id = R.id.radioButtonViewAreaUnit;
        RadioGroup radioButtonViewAreaUnit = ViewBindings.findChildViewById(rootView, id);
        if(radioButtonViewAreaUnit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radioButtonViewAreaUnit0;
        RadioButton radioButtonViewAreaUnit0 = ViewBindings.findChildViewById(rootView, id);
        if(radioButtonViewAreaUnit0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radioButtonViewAreaUnit1;
        RadioButton radioButtonViewAreaUnit1 = ViewBindings.findChildViewById(rootView, id);
        if(radioButtonViewAreaUnit1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureArea;
        AutoResizeTextView textViewInputMeasureArea = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureArea == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasurePerimeter;
        AutoResizeTextView textViewInputMeasurePerimeter = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasurePerimeter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewMeasureAreaSettingButton;
        ImageButton viewMeasureAreaSettingButton = ViewBindings.findChildViewById(rootView, id);
        if(viewMeasureAreaSettingButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The last check. viewMeasureAreaSettingShow is a LinearLayout, the same class as the
        // root, but it is a separate child found by its own id.
        id = R.id.viewMeasureAreaSettingShow;
        LinearLayout viewMeasureAreaSettingShow = ViewBindings.findChildViewById(rootView, id);
        if(viewMeasureAreaSettingShow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Reached only after all ten checks pass; the cast of rootView to LinearLayout is the last
        // step that can fail.
        return new CadmainInputPanelMeasureAreaBinding(
                (LinearLayout) rootView,
                imageButtonInputPanelAdd,
                imageButtonInputPanelCancel,
                imageButtonInputPanelUndo,
                radioButtonViewAreaUnit,
                radioButtonViewAreaUnit0,
                radioButtonViewAreaUnit1,
                textViewInputMeasureArea,
                textViewInputMeasurePerimeter,
                viewMeasureAreaSettingButton,
                viewMeasureAreaSettingShow
        );
    }
}
