/*
 * Binds the cadmain_input_panel_measure_circle layout: a LinearLayout root holding a cancel
 * ImageButton plus area and radius AutoResizeTextViews. Either inflate overload inflates the
 * layout and passes the root to bind. bind checks each of the three children in turn and throws a
 * NullPointerException naming the first missing id before anything is constructed.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class CadmainInputPanelMeasureCircleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton imageButtonInputPanelCancel;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureArea;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureRadius;

    /**
     * Called only from bind. Area and radius share a type, so their argument order must match the
     * return statement in bind.
     */
    private CadmainInputPanelMeasureCircleBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton imageButtonInputPanelCancel,
            @NonNull AutoResizeTextView textViewInputMeasureArea,
            @NonNull AutoResizeTextView textViewInputMeasureRadius
    ) {
        this.rootView = rootView;
        this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
        this.textViewInputMeasureArea = textViewInputMeasureArea;
        this.textViewInputMeasureRadius = textViewInputMeasureRadius;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false), which leaves the root detached and without
     * parent layout params.
     */
    @NonNull
    public static CadmainInputPanelMeasureCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return CadmainInputPanelMeasureCircleBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CadmainInputPanelMeasureCircleBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent only supplies layout params here; attaching happens in the next step. That
        // step throws a NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.cadmain_input_panel_measure_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return CadmainInputPanelMeasureCircleBinding.bind(root);
    }

    @NonNull
    public static CadmainInputPanelMeasureCircleBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the exception reports the exact id that was missing.
        int id;

        id = R.id.imageButtonInputPanel_Cancel;
        ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
        if(imageButtonInputPanelCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureArea;
        AutoResizeTextView textViewInputMeasureArea = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureArea == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureRadius;
        AutoResizeTextView textViewInputMeasureRadius = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureRadius == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast to LinearLayout only after all three children were found, so a missing
        // child is reported before a wrong root type.
        return new CadmainInputPanelMeasureCircleBinding(
                (LinearLayout) rootView,
                imageButtonInputPanelCancel,
                textViewInputMeasureArea,
                textViewInputMeasureRadius
        );
    }
}
