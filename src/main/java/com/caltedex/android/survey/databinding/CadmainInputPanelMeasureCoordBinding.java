/*
 * Holds typed references to the views of the cadmain_input_panel_measure_coord layout. Under a
 * LinearLayout root it binds a check box, a cancel and a setting ImageButton, a ListView, X, Y and
 * Z AutoResizeTextViews, a plain TextView and three LinearLayouts. Either inflate overload
 * inflates the layout and calls bind, which finds all eleven children by id in field order. bind
 * throws a NullPointerException naming the first id it cannot find. Only when every lookup
 * succeeds is the private constructor called, so a returned instance never holds a null view and
 * its fields never change.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.AutoResizeTextView;

public final class CadmainInputPanelMeasureCoordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final CheckBox checkBoxMeasureCoordCoordSet;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton imageButtonInputPanelCancel;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ImageButton imageButtonMeasureCoordSetting;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final ListView listViewClassListMeasureCoord;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureX;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureY;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final AutoResizeTextView textViewInputMeasureZ;

    /**
     * A plain TextView, unlike the three AutoResizeTextViews above; the lookup in bind is typed to
     * match.
     */
    @NonNull
    @SuppressWarnings("NullableProblems")
    public final TextView textViewMeasureCoordCoord;

    /**
     * One of three LinearLayout children. They share the root's class but are separate views, each
     * found by its own id.
     */
    @NonNull
    @SuppressWarnings("NullableProblems")
    public final LinearLayout viewLengthOne;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final LinearLayout viewMeasureCoordCoordShow;

    @NonNull
    @SuppressWarnings("NullableProblems")
    public final LinearLayout viewMeasureCoordSetting;

    /**
     * Only bind calls this. Several parameters share a type: two ImageButtons, three
     * AutoResizeTextViews and three LinearLayouts. The argument order in bind's return statement
     * must therefore stay in step with this list, or fields would be wired to the wrong views
     * without a compile error.
     */
    private CadmainInputPanelMeasureCoordBinding(
            @NonNull LinearLayout rootView,
            @NonNull CheckBox checkBoxMeasureCoordCoordSet,
            @NonNull ImageButton imageButtonInputPanelCancel,
            @NonNull ImageButton imageButtonMeasureCoordSetting,
            @NonNull ListView listViewClassListMeasureCoord,
            @NonNull AutoResizeTextView textViewInputMeasureX,
            @NonNull AutoResizeTextView textViewInputMeasureY,
            @NonNull AutoResizeTextView textViewInputMeasureZ,
            @NonNull TextView textViewMeasureCoordCoord,
            @NonNull LinearLayout viewLengthOne,
            @NonNull LinearLayout viewMeasureCoordCoordShow,
            @NonNull LinearLayout viewMeasureCoordSetting
    ) {
        this.rootView = rootView;
        this.checkBoxMeasureCoordCoordSet = checkBoxMeasureCoordCoordSet;
        this.imageButtonInputPanelCancel = imageButtonInputPanelCancel;
        this.imageButtonMeasureCoordSetting = imageButtonMeasureCoordSetting;
        this.listViewClassListMeasureCoord = listViewClassListMeasureCoord;
        this.textViewInputMeasureX = textViewInputMeasureX;
        this.textViewInputMeasureY = textViewInputMeasureY;
        this.textViewInputMeasureZ = textViewInputMeasureZ;
        this.textViewMeasureCoordCoord = textViewMeasureCoordCoord;
        this.viewLengthOne = viewLengthOne;
        this.viewMeasureCoordCoordShow = viewMeasureCoordCoordShow;
        this.viewMeasureCoordSetting = viewMeasureCoordSetting;
    }

    /**
     * Narrows ViewBinding's return type to LinearLayout and returns the same root that bind
     * received.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): there is no parent to take layout params from
     * and nothing to attach to.
     */
    @NonNull
    public static CadmainInputPanelMeasureCoordBinding inflate(@NonNull LayoutInflater inflater) {
        return CadmainInputPanelMeasureCoordBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static CadmainInputPanelMeasureCoordBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from it without adding the root. The explicit addView below needs parent to be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.cadmain_input_panel_measure_coord, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return CadmainInputPanelMeasureCoordBinding.bind(root);
    }

    /**
     * rootView must be the top view of this layout: children are searched beneath it, and it is
     * cast to LinearLayout at the end.
     */
    @NonNull
    public static CadmainInputPanelMeasureCoordBinding bind(@NonNull View rootView) {
        // Updated before every lookup so the message built from getResourceName names the failing
        // id.
        int id;

        // Checks run in field order, starting here. If several ids are missing, only the first is
        // reported, which is this check box if it is absent.
        id = R.id.checkBoxMeasureCoordCoordSet;
        CheckBox checkBoxMeasureCoordCoordSet = ViewBindings.findChildViewById(rootView, id);
        if(checkBoxMeasureCoordCoordSet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imageButtonInputPanel_Cancel;
        ImageButton imageButtonInputPanelCancel = ViewBindings.findChildViewById(rootView, id);
        if(imageButtonInputPanelCancel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.imageButtonMeasureCoordSetting;
        ImageButton imageButtonMeasureCoordSetting = ViewBindings.findChildViewById(rootView, id);
        if(imageButtonMeasureCoordSetting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.listViewClassListMeasureCoord;
        // The generic lookup result is cast to ListView at the assignment. A different widget
        // class under this id throws a ClassCastException instead of reaching the null check.
        ListView listViewClassListMeasureCoord = ViewBindings.findChildViewById(rootView, id);
        if(listViewClassListMeasureCoord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureX;
        AutoResizeTextView textViewInputMeasureX = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureX == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureY;
        AutoResizeTextView textViewInputMeasureY = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureY == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewInputMeasureZ;
        AutoResizeTextView textViewInputMeasureZ = ViewBindings.findChildViewById(rootView, id);
        if(textViewInputMeasureZ == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.textViewMeasureCoordCoord;
        TextView textViewMeasureCoordCoord = ViewBindings.findChildViewById(rootView, id);
        if(textViewMeasureCoordCoord == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewLengthOne;
        LinearLayout viewLengthOne = ViewBindings.findChildViewById(rootView, id);
        if(viewLengthOne == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.viewMeasureCoordCoordShow;
        LinearLayout viewMeasureCoordCoordShow = ViewBindings.findChildViewById(rootView, id);
        if(viewMeasureCoordCoordShow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The final lookup; reaching the constructor call below means all eleven views were
        // present.
        id = R.id.viewMeasureCoordSetting;
        LinearLayout viewMeasureCoordSetting = ViewBindings.findChildViewById(rootView, id);
        if(viewMeasureCoordSetting == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Casting the root to LinearLayout is the last step that can fail, after every child
        // lookup has passed.
        return new CadmainInputPanelMeasureCoordBinding(
                (LinearLayout) rootView,
                checkBoxMeasureCoordCoordSet,
                imageButtonInputPanelCancel,
                imageButtonMeasureCoordSetting,
                listViewClassListMeasureCoord,
                textViewInputMeasureX,
                textViewInputMeasureY,
                textViewInputMeasureZ,
                textViewMeasureCoordCoord,
                viewLengthOne,
                viewMeasureCoordCoordShow,
                viewMeasureCoordSetting
        );
    }
}
