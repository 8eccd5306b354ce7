/*
 * Binds the public_item_grid_netdisk layout, rooted at a StoneSquareLayout, to eight required
 * children: a checkbox, three image views, three text views and the date-and-size row. The layout
 * differs from the local grid item by having imageViewFileState and imageViewFolderDetail in place
 * of a file-detail image. inflate creates the view tree and passes its root to bind. bind resolves
 * the children in declaration order and hands them to the private constructor, or raises an
 * exception naming the first id it could not resolve. No setters exist, so the references stay
 * fixed for the binding's lifetime.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;
import com.stone.app.ui.widget.StoneSquareLayout;

public final class PublicItemGridNetdiskBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object bind received, only cast to StoneSquareLayout.
     */
    @NonNull
    private final StoneSquareLayout rootView;

    @NonNull
    public final CheckBox checkBoxFileSelect;

    @NonNull
    public final ImageView imageViewFileIcon;

    @NonNull
    public final ImageView imageViewFileState;

    @NonNull
    public final ImageView imageViewFolderDetail;

    @NonNull
    public final TextView textViewFileDate;

    @NonNull
    public final TextView textViewFileName;

    @NonNull
    public final TextView textViewFileSize;

    @NonNull
    public final LinearLayout viewFileDateAndSize;

    private PublicItemGridNetdiskBinding(@NonNull StoneSquareLayout rootView,
            @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileIcon,
            @NonNull ImageView imageViewFileState, @NonNull ImageView imageViewFolderDetail,
            @NonNull TextView textViewFileDate, @NonNull TextView textViewFileName,
            @NonNull TextView textViewFileSize, @NonNull LinearLayout viewFileDateAndSize) {
        this.rootView = rootView;
        this.checkBoxFileSelect = checkBoxFileSelect;
        this.imageViewFileIcon = imageViewFileIcon;
        this.imageViewFileState = imageViewFileState;
        this.imageViewFolderDetail = imageViewFolderDetail;
        this.textViewFileDate = textViewFileDate;
        this.textViewFileName = textViewFileName;
        this.textViewFileSize = textViewFileSize;
        this.viewFileDateAndSize = viewFileDateAndSize;
    }

    @Override
    @NonNull
    public StoneSquareLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicItemGridNetdiskBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers that add the view themselves, for example an adapter that
        // returns it from a view-holder factory; no parent means no parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicItemGridNetdiskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is hard-coded to false so the call returns the inflated item rather than
        // parent; attachToParent is applied separately afterwards.
        View root = inflater.inflate(R.layout.public_item_grid_netdisk, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and it then requires parent to be
            // non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicItemGridNetdiskBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit for every missing view: a null lookup breaks out
        // with id set to that view's id, skipping the constructor call.
        missingId: {
            id = R.id.checkBoxFileSelect;
            CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFileSelect == null) {
                break missingId;
            }

            id = R.id.imageViewFileIcon;
            ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFileIcon == null) {
                break missingId;
            }

            id = R.id.imageViewFileState;
            ImageView imageViewFileState = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFileState == null) {
                break missingId;
            }

            id = R.id.imageViewFolderDetail;
            ImageView imageViewFolderDetail = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFolderDetail == null) {
                break missingId;
            }

            id = R.id.textViewFileDate;
            TextView textViewFileDate = ViewBindings.findChildViewById(rootView, id);
            if (textViewFileDate == null) {
                break missingId;
            }

            id = R.id.textViewFileName;
            TextView textViewFileName = ViewBindings.findChildViewById(rootView, id);
            if (textViewFileName == null) {
                break missingId;
            }

            id = R.id.textViewFileSize;
            TextView textViewFileSize = ViewBindings.findChildViewById(rootView, id);
            if (textViewFileSize == null) {
                break missingId;
            }

            id = R.id.viewFileDateAndSize;
            LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
            if (viewFileDateAndSize == null) {
                break missingId;
            }

            // All eight lookups have succeeded here; the root cast fails with ClassCastException
            // if the layout's root element is not a StoneSquareLayout.
            return new PublicItemGridNetdiskBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
                    imageViewFileIcon, imageViewFileState, imageViewFolderDetail, textViewFileDate,
                    textViewFileName, textViewFileSize, viewFileDateAndSize);
        }
        // Example: if the first four lookups succeed and textViewFileDate is absent, id equals
        // R.id.textViewFileDate, so the exception message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
