/*
 * Binds the public_item_grid_recent layout, rooted at a StoneSquareLayout, to its file widgets and
 * to a nested binding for an embedded ad view. It exposes a checkbox, two image views, four text
 * views, a StoneSquareLayout named viewFileData and the date-and-size row. inflate creates the
 * tree and passes its root to bind. bind resolves each id in a fixed order, stopping at the first
 * missing child. It wraps the viewAdData child with PublicItemGridAdBinding.bind before the last
 * two lookups, so a fault inside the ad item can surface before a missing viewFileData or
 * viewFileDateAndSize.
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

public final class PublicItemGridRecentBinding implements ViewBinding {

    /**
     * Outer root returned by getRoot; distinct from viewFileData even though both are
     * StoneSquareLayout.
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

    /**
     * Present only in this grid item among the grid bindings shown here; bind treats it as
     * required like every other child.
     */
    @NonNull
    public final TextView textViewFileFrom;

    @NonNull
    public final TextView textViewFileName;

    @NonNull
    public final TextView textViewFileSize;

    /**
     * Holds a binding object rather than a view; the ad item's root and children are reached
     * through it.
     */
    @NonNull
    public final PublicItemGridAdBinding viewAdData;

    /**
     * A second StoneSquareLayout inside the root, looked up by its own id rather than taken from
     * getRoot.
     */
    @NonNull
    public final StoneSquareLayout viewFileData;

    @NonNull
    public final LinearLayout viewFileDateAndSize;

    private PublicItemGridRecentBinding(@NonNull StoneSquareLayout rootView,
            @NonNull CheckBox checkBoxFileSelect, @NonNull ImageView imageViewFileDetail,
            @NonNull ImageView imageViewFileIcon, @NonNull TextView textViewFileDate,
            @NonNull TextView textViewFileFrom, @NonNull TextView textViewFileName,
            @NonNull TextView textViewFileSize, @NonNull PublicItemGridAdBinding viewAdData,
            @NonNull StoneSquareLayout viewFileData, @NonNull LinearLayout viewFileDateAndSize) {
        this.rootView = rootView;
        this.checkBoxFileSelect = checkBoxFileSelect;
        this.imageViewFileDetail = imageViewFileDetail;
        this.imageViewFileIcon = imageViewFileIcon;
        this.textViewFileDate = textViewFileDate;
        this.textViewFileFrom = textViewFileFrom;
        this.textViewFileName = textViewFileName;
        this.textViewFileSize = textViewFileSize;
        this.viewAdData = viewAdData;
        this.viewFileData = viewFileData;
        this.viewFileDateAndSize = viewFileDateAndSize;
    }

    @Override
    @NonNull
    public StoneSquareLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicItemGridRecentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the returned root is unattached, and the caller must add it to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicItemGridRecentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the item root, which bind
        // needs; attaching happens by hand below.
        View root = inflater.inflate(R.layout.public_item_grid_recent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicItemGridRecentBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks here to the throw, with id left at the failing id.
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

            id = R.id.textViewFileFrom;
            TextView textViewFileFrom = ViewBindings.findChildViewById(rootView, id);
            if (textViewFileFrom == null) {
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

            id = R.id.viewAdData;
            // Looked up as a plain View, because it is handed to the nested binding's bind rather
            // than stored directly.
            View viewAdData = ViewBindings.findChildViewById(rootView, id);
            if (viewAdData == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives a non-null
            // view; whatever it throws propagates out of this method unchanged.
            PublicItemGridAdBinding binding_viewAdData = PublicItemGridAdBinding.bind(viewAdData);

            id = R.id.viewFileData;
            StoneSquareLayout viewFileData = ViewBindings.findChildViewById(rootView, id);
            if (viewFileData == null) {
                break missingId;
            }

            id = R.id.viewFileDateAndSize;
            LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
            if (viewFileDateAndSize == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // StoneSquareLayout, after all ten lookups and the nested bind have run.
            return new PublicItemGridRecentBinding((StoneSquareLayout) rootView, checkBoxFileSelect,
                    imageViewFileDetail, imageViewFileIcon, textViewFileDate, textViewFileFrom,
                    textViewFileName, textViewFileSize, binding_viewAdData, viewFileData,
                    viewFileDateAndSize);
        }
        // Example: if everything up to textViewFileSize is found but viewAdData is not, id is
        // R.id.viewAdData and the nested bind is never called.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
