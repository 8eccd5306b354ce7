/*
 * Binds the public_item_grid_note_image layout, whose root is a LinearLayout, to three image views
 * for delete, edit and show. inflate produces the view tree and passes its root to bind. bind
 * finds the three images by id in that order and constructs the binding only when all are present;
 * otherwise it throws, naming the first missing one.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class PublicItemGridNoteImageBinding implements ViewBinding {

    /**
     * Exposed by getRoot as a LinearLayout; bind's cast fixes this type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewNoteImageDelete;

    @NonNull
    public final ImageView imageViewNoteImageEdit;

    @NonNull
    public final ImageView imageViewNoteImageShow;

    private PublicItemGridNoteImageBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageViewNoteImageDelete, @NonNull ImageView imageViewNoteImageEdit,
            @NonNull ImageView imageViewNoteImageShow) {
        this.rootView = rootView;
        this.imageViewNoteImageDelete = imageViewNoteImageDelete;
        this.imageViewNoteImageEdit = imageViewNoteImageEdit;
        this.imageViewNoteImageShow = imageViewNoteImageShow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicItemGridNoteImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicItemGridNoteImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here so the inflater returns the item root; the manual addView
        // below does the attaching when asked.
        View root = inflater.inflate(R.layout.public_item_grid_note_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicItemGridNoteImageBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup jumps past the return to the throw, and id keeps the failing id for the
        // message.
        missingId: {
            id = R.id.imageViewNoteImageDelete;
            ImageView imageViewNoteImageDelete = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNoteImageDelete == null) {
                break missingId;
            }

            id = R.id.imageViewNoteImageEdit;
            ImageView imageViewNoteImageEdit = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNoteImageEdit == null) {
                break missingId;
            }

            id = R.id.imageViewNoteImageShow;
            ImageView imageViewNoteImageShow = ViewBindings.findChildViewById(rootView, id);
            if (imageViewNoteImageShow == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after the
            // three lookups pass.
            return new PublicItemGridNoteImageBinding((LinearLayout) rootView,
                    imageViewNoteImageDelete, imageViewNoteImageEdit, imageViewNoteImageShow);
        }
        // Example: with delete and edit found but imageViewNoteImageShow missing, id is
        // R.id.imageViewNoteImageShow and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
