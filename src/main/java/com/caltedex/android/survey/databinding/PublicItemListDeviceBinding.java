/*
 * Binds the public_item_list_device layout, rooted at a LinearLayout, to three text views for
 * device name, login time and unbind, and to a viewOutsideInfo LinearLayout. inflate creates the
 * tree and passes its root to bind. bind requires all four children, found by id in that order,
 * before calling the private constructor. Otherwise it throws, naming the first absent id.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class PublicItemListDeviceBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind's cast makes it a LinearLayout, separate from the viewOutsideInfo
     * child of the same type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewDeviceName;

    @NonNull
    public final TextView textViewLoginTime;

    @NonNull
    public final TextView textViewUnbind;

    @NonNull
    public final LinearLayout viewOutsideInfo;

    private PublicItemListDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull TextView textViewDeviceName, @NonNull TextView textViewLoginTime,
            @NonNull TextView textViewUnbind, @NonNull LinearLayout viewOutsideInfo) {
        this.rootView = rootView;
        this.textViewDeviceName = textViewDeviceName;
        this.textViewLoginTime = textViewLoginTime;
        this.textViewUnbind = textViewUnbind;
        this.viewOutsideInfo = viewOutsideInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicItemListDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicItemListDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the item root; the optional attach is
        // done below.
        View root = inflater.inflate(R.layout.public_item_list_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicItemListDeviceBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup exits this block early, keeping the failing id for the error message.
        missingId: {
            id = R.id.textViewDeviceName;
            TextView textViewDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (textViewDeviceName == null) {
                break missingId;
            }

            id = R.id.textViewLoginTime;
            TextView textViewLoginTime = ViewBindings.findChildViewById(rootView, id);
            if (textViewLoginTime == null) {
                break missingId;
            }

            id = R.id.textViewUnbind;
            TextView textViewUnbind = ViewBindings.findChildViewById(rootView, id);
            if (textViewUnbind == null) {
                break missingId;
            }

            id = R.id.viewOutsideInfo;
            LinearLayout viewOutsideInfo = ViewBindings.findChildViewById(rootView, id);
            if (viewOutsideInfo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout, even
            // after the four lookups pass.
            return new PublicItemListDeviceBinding((LinearLayout) rootView, textViewDeviceName,
                    textViewLoginTime, textViewUnbind, viewOutsideInfo);
        }
        // Example: if only textViewUnbind is missing, id is R.id.textViewUnbind and its full
        // resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
