/*
 * Binds the public_item_list_ad layout, rooted at a FrameLayout, to ten required children: an
 * icon, a nested FrameLayout and LinearLayout, six text views and the date-and-size row. inflate
 * creates the view tree and passes its root to bind. bind resolves each child by id in declaration
 * order and either builds the binding or throws for the first child it cannot find. All fields are
 * final and non-null once the constructor runs.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class PublicItemListAdBinding implements ViewBinding {

    /**
     * Returned by getRoot as a FrameLayout; it is a different object from the itemADFrameLayout
     * child.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imageViewAdIcon;

    /**
     * Another FrameLayout found by its own id inside the root.
     */
    @NonNull
    public final FrameLayout itemADFrameLayout;

    @NonNull
    public final LinearLayout itemADLinearLayout;

    @NonNull
    public final TextView itemADTextViewClose;

    @NonNull
    public final TextView textViewAdMark;

    @NonNull
    public final TextView textViewAdName;

    @NonNull
    public final TextView textViewAdSubject;

    /**
     * Field name matches its resource id exactly, suffix included.
     */
    @NonNull
    public final TextView textViewFileFromXXX;

    /**
     * The field name drops the underscore in its resource id, textViewFlowAD_Cancel.
     */
    @NonNull
    public final TextView textViewFlowADCancel;

    @NonNull
    public final LinearLayout viewFileDateAndSize;

    private PublicItemListAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageViewAdIcon,
            @NonNull FrameLayout itemADFrameLayout, @NonNull LinearLayout itemADLinearLayout,
            @NonNull TextView itemADTextViewClose, @NonNull TextView textViewAdMark,
            @NonNull TextView textViewAdName, @NonNull TextView textViewAdSubject,
            @NonNull TextView textViewFileFromXXX, @NonNull TextView textViewFlowADCancel,
            @NonNull LinearLayout viewFileDateAndSize) {
        this.rootView = rootView;
        this.imageViewAdIcon = imageViewAdIcon;
        this.itemADFrameLayout = itemADFrameLayout;
        this.itemADLinearLayout = itemADLinearLayout;
        this.itemADTextViewClose = itemADTextViewClose;
        this.textViewAdMark = textViewAdMark;
        this.textViewAdName = textViewAdName;
        this.textViewAdSubject = textViewAdSubject;
        this.textViewFileFromXXX = textViewFileFromXXX;
        this.textViewFlowADCancel = textViewFlowADCancel;
        this.viewFileDateAndSize = viewFileDateAndSize;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicItemListAdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; nothing is attached and no parent layout parameters apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicItemListAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the ad item's root; that root is what bind
        // casts and stores.
        View root = inflater.inflate(R.layout.public_item_list_ad, parent, false);
        if (attachToParent) {
            // Manual attach, reached only when attachToParent is true; it needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicItemListAdBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks to the throw below, with id still set to the id that failed.
        missingId: {
            id = R.id.imageViewAdIcon;
            ImageView imageViewAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageViewAdIcon == null) {
                break missingId;
            }

            id = R.id.itemADFrameLayout;
            FrameLayout itemADFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemADFrameLayout == null) {
                break missingId;
            }

            id = R.id.itemADLinearLayout;
            LinearLayout itemADLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemADLinearLayout == null) {
                break missingId;
            }

            id = R.id.itemADTextViewClose;
            TextView itemADTextViewClose = ViewBindings.findChildViewById(rootView, id);
            if (itemADTextViewClose == null) {
                break missingId;
            }

            id = R.id.textViewAdMark;
            TextView textViewAdMark = ViewBindings.findChildViewById(rootView, id);
            if (textViewAdMark == null) {
                break missingId;
            }

            id = R.id.textViewAdName;
            TextView textViewAdName = ViewBindings.findChildViewById(rootView, id);
            if (textViewAdName == null) {
                break missingId;
            }

            id = R.id.textViewAdSubject;
            TextView textViewAdSubject = ViewBindings.findChildViewById(rootView, id);
            if (textViewAdSubject == null) {
                break missingId;
            }

            id = R.id.textViewFileFromXXX;
            TextView textViewFileFromXXX = ViewBindings.findChildViewById(rootView, id);
            if (textViewFileFromXXX == null) {
                break missingId;
            }

            // The lookup uses the underscored id, so the layout must declare textViewFlowAD_Cancel
            // for this step to pass.
            id = R.id.textViewFlowAD_Cancel;
            TextView textViewFlowADCancel = ViewBindings.findChildViewById(rootView, id);
            if (textViewFlowADCancel == null) {
                break missingId;
            }

            id = R.id.viewFileDateAndSize;
            LinearLayout viewFileDateAndSize = ViewBindings.findChildViewById(rootView, id);
            if (viewFileDateAndSize == null) {
                break missingId;
            }

            // The root cast requires a FrameLayout at the top of the layout; anything else throws
            // ClassCastException after the ten lookups.
            return new PublicItemListAdBinding((FrameLayout) rootView, imageViewAdIcon,
                    itemADFrameLayout, itemADLinearLayout, itemADTextViewClose, textViewAdMark,
                    textViewAdName, textViewAdSubject, textViewFileFromXXX, textViewFlowADCancel,
                    viewFileDateAndSize);
        }
        // Example: if textViewAdMark is missing, the first four lookups pass, id is
        // R.id.textViewAdMark, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
