/*
 * Holds direct references to the views of the cadmain_input_panel_measure_angle layout: a
 * LinearLayout root, a cancel ImageButton and one AutoResizeTextView. Callers get an instance in
 * one of two ways. Either inflate overload inflates the layout and hands the root to bind, or bind
 * is called directly on a root that is already inflated. bind looks up each required child by id
 * and throws a NullPointerException naming the first missing id. Only after both lookups succeed
 * does it build the instance, whose fields never change.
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

public final class CadmainInputPanelMeasureAngleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton imageButtonInputPanelCancel;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureAngle;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument is
     * non-null.
     */
    private CadmainInputPanelMeasureAngleBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton imageButtonInputPanelCancel,
            @NonNull AutoResizeTextView textViewInputMeasureAngle
    ) {
        this.rootView = rootView;
        this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
        this.textViewInputMeasureAngle = textViewInputMeasureAngle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root gets no layout params from
     * one and stays detached.
     */
    @NonNull
    public static CadmainInputPanelMeasureAngleBinding inflate(@NonNull LayoutInflater inflater) {
        return CadmainInputPanelMeasureAngleBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CadmainInputPanelMeasureAngleBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching happens separately below. So parent must be non-null whenever attachToParent
        // is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.cadmain_input_panel_measure_angle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return CadmainInputPanelMeasureAngleBinding.bind(root);
    }

    /**
     * Unlike inflate, this accepts a view that is already inflated. It must be a LinearLayout with
     * both ids somewhere beneath it.
     */
    @NonNull
    public static CadmainInputPanelMeasureAngleBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.imageButtonInputPanel_Cancel;
        ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
        if(imageButtonInputPanelCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureAngle;
        AutoResizeTextView textViewInputMeasureAngle = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureAngle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        return new CadmainInputPanelMeasureAngleBinding((LinearLayout) rootView, imageButtonInputPanelCancel, textViewInputMeasureAngle);
    }
}
