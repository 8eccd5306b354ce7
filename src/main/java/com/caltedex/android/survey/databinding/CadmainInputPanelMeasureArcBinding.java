/*
 * Binds the cadmain_input_panel_measure_arc layout to typed fields: a LinearLayout root, a cancel
 * ImageButton, and four AutoResizeTextViews for angle, arc, chord and radius. Either inflate
 * overload inflates the layout and delegates to bind. bind finds each child by id in a fixed order
 * and stops with a NullPointerException at the first one it cannot find, so a partly bound
 * instance never exists. The fields are final and set once in the private constructor, so the
 * references stay fixed for the life of the object.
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

public final class CadmainInputPanelMeasureArcBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton imageButtonInputPanelCancel;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureAngle;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureArc;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureChord;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureRadius;

    /**
     * The argument order must match the call at the end of bind, where four views of the same type
     * are passed. Swapping two of them would still compile but would wire up the wrong text views.
     */
    private CadmainInputPanelMeasureArcBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton imageButtonInputPanelCancel,
            @NonNull AutoResizeTextView textViewInputMeasureAngle,
            @NonNull AutoResizeTextView textViewInputMeasureArc,
            @NonNull AutoResizeTextView textViewInputMeasureChord,
            @NonNull AutoResizeTextView textViewInputMeasureRadius
    ) {
        this.rootView = rootView;
        this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
        this.textViewInputMeasureAngle = textViewInputMeasureAngle;
        this.textViewInputMeasureArc = textViewInputMeasureArc;
        this.textViewInputMeasureChord = textViewInputMeasureChord;
        this.textViewInputMeasureRadius = textViewInputMeasureRadius;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CadmainInputPanelMeasureArcBinding inflate(@NonNull LayoutInflater inflater) {
        return CadmainInputPanelMeasureArcBinding.inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, a non-null parent still matters: the inflater uses it to build
     * the root's layout params without adding the root to it.
     */
    @NonNull
    public static CadmainInputPanelMeasureArcBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.cadmain_input_panel_measure_arc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return CadmainInputPanelMeasureArcBinding.bind(root);
    }

    @NonNull
    public static CadmainInputPanelMeasureArcBinding bind(@NonNull View rootView) {
        // One variable is reused for each lookup, so the exception message always names the id
        // that failed. getResourceName turns the integer into its resource name.
        int id;

        // Lookups run in this order, so when several views are missing, only the first one checked
        // is reported.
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

        id = R.id.textViewInputMeasureArc;
        AutoResizeTextView textViewInputMeasureArc = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureArc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureChord;
        AutoResizeTextView textViewInputMeasureChord = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureChord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureRadius;
        AutoResizeTextView textViewInputMeasureRadius = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureRadius == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast assumes the layout's top element is a LinearLayout. Any other root type fails
        // here with a ClassCastException, after all child lookups have passed.
        return new CadmainInputPanelMeasureArcBinding(
                (LinearLayout) rootView,
                imageButtonInputPanelCancel,
                textViewInputMeasureAngle,
                textViewInputMeasureArc,
                textViewInputMeasureChord,
                textViewInputMeasureRadius
        );
    }
}
