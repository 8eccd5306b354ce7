/*
 * Binds the public_item_grid_local layout to typed, non-null references: a selection checkbox, two
 * image views, three text views and the date-and-size row, all under a StoneSquareLayout root.
 * Both inflate overloads end in bind. bind looks up each child by id in a fixed order and either
 * builds the binding through the private constructor or throws at the first child it cannot find.
 * The fields are final and set only by that constructor, so a binding that exists never holds a
 * null view.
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

public final class PublicItemGridLocalBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * StoneSquareLayout so callers need no cast.
     */
    @NonNull
    private final StoneSquareLayout rootView;

    @NonNull
    public final CheckBox checkBoxFileSelect;

    @NonNull
    public final ImageView imageViewFileDetail;

    @NonNull
    public final ImageView imageViewFileIcon;

    @NonNull
    public final TextView textViewFileDate;

    @NonNull
    public final TextView textViewFileName;

    @NonNull
    public final TextView textViewFileSize;

    @NonNull
    public final LinearLayout viewFileDateAndSize;

    private PublicItemGridLocalBinding(@NonNull StoneSquareLayout rootView,
            @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
            @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFileDate,
            @NonNull TextView textViewFileName, @NonNull TextView textViewFileSize,
            @NonNull LinearLayout viewFileDateAndSize) {
        this.rootView = rootView;
        this.checkBoxFileSelect = checkBoxFileSelect;
        this.imageViewFileDetail = imageViewFileDetail;
        this.imageViewFileIcon = imageViewFileIcon;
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
    public static PublicItemGridLocalBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, and
        // because attachToParent is false the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicItemGridLocalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attachToRoot false, so it returns the item's own root
        // rather than the parent; attaching is then done by hand, which means bind receives the
        // item root in both cases.
        View root = inflater.inflate(R.layout.public_item_grid_local, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicItemGridLocalBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id still holding
        // the id that failed, so only the first missing child in this order is reported.
        missingId: {
            id = R.id.checkBoxFileSelect;
            CheckBox checkBoxFileSelect = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxFileSelect == null) {
                break missingId;
            }

            id = R.id.imageViewFileDetail;
            ImageView imageViewFileDetail = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFileDetail == null) {
                break missingId;
            }

            id = R.id.imageViewFileIcon;
            ImageView imageViewFileIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFileIcon == null) {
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

            // The cast requires the layout's root to be a StoneSquareLayout; any other root type
            // makes this throw ClassCastException even though all seven lookups succeeded.
            return new PublicItemGridLocalBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
                    imageViewFileDetail, imageViewFileIcon, textViewFileDate, textViewFileName,
                    textViewFileSize, viewFileDateAndSize);
        }
        // Example: if checkBoxFileSelect is found but imageViewFileDetail is not, id here is
        // R.id.imageViewFileDetail and getResourceName yields its full package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
