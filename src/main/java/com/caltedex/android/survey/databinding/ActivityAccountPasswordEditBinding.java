/*
 * Binds the activity_account_password_edit layout, which holds three password EditTexts (old, new,
 * submit), a clear ImageView beside each, and a confirm Button. Control runs from either inflate
 * overload into bind. bind resolves all seven ids against the inflated root before the private
 * constructor stores them. The resulting fields are final and never null. A layout that lacks any
 * of these ids makes bind throw instead of returning a partial binding.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityAccountPasswordEditBinding implements ViewBinding {
    @NonNull
    public final Button buttonPasswordEditOK;
    @NonNull
    public final EditText editTextPasswordNew;
    @NonNull
    public final EditText editTextPasswordOld;
    @NonNull
    public final EditText editTextPasswordSubmit;
    @NonNull
    public final ImageView imageViewPasswordNewClear;
    @NonNull
    public final ImageView imageViewPasswordOldClear;
    @NonNull
    public final ImageView imageViewPasswordSubmitClear;
    /**
     * Refers to the root LinearLayout itself, so it and getRoot() return the same object.
     */
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor only stores the references. bind does all validation, and it is the sole
     * caller of this private constructor.
     */
    private ActivityAccountPasswordEditBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPasswordEditOK, @NonNull EditText editTextPasswordNew, @NonNull EditText editTextPasswordOld, @NonNull EditText editTextPasswordSubmit, @NonNull ImageView imageViewPasswordNewClear, @NonNull ImageView imageViewPasswordOldClear, @NonNull ImageView imageViewPasswordSubmitClear, @NonNull LinearLayout mainLayout) {
        this.rootView = rootView;
        this.buttonPasswordEditOK = buttonPasswordEditOK;
        this.editTextPasswordNew = editTextPasswordNew;
        this.editTextPasswordOld = editTextPasswordOld;
        this.editTextPasswordSubmit = editTextPasswordSubmit;
        this.imageViewPasswordNewClear = imageViewPasswordNewClear;
        this.imageViewPasswordOldClear = imageViewPasswordOldClear;
        this.imageViewPasswordSubmitClear = imageViewPasswordSubmitClear;
        this.mainLayout = mainLayout;
    }

    /**
     * The root is kept privately and exposed here, typed as LinearLayout, so callers can pass it
     * to setContentView or add it to a container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form that inflates with a null parent and no attachment, for callers such as an
     * activity that sets the root as its content view.
     */
    @NonNull
    public static ActivityAccountPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true while parent is null, addView is called on null and a
     * NullPointerException is thrown before bind runs.
     */
    @NonNull
    public static ActivityAccountPasswordEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_account_password_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountPasswordEditBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Only the first missing view is reported, because the first failed lookup exits the
        // block. If both editTextPasswordOld and imageViewPasswordOldClear are absent, the message
        // names only editTextPasswordOld, since its lookup comes first.
        missingId: {
            id = R.id.buttonPasswordEditOK;
            // findChildViewById yields null when no matching child exists. The generic result is
            // cast to the declared type, so a view of the wrong class under this id throws
            // ClassCastException rather than being skipped.
            Button buttonPasswordEditOK = ViewBindings.findChildViewById(rootView, id);
            if (buttonPasswordEditOK == null) {
                break missingId;
            }

            id = R.id.editTextPasswordNew;
            EditText editTextPasswordNew = ViewBindings.findChildViewById(rootView, id);
            if (editTextPasswordNew == null) {
                break missingId;
            }

            id = R.id.editTextPasswordOld;
            EditText editTextPasswordOld = ViewBindings.findChildViewById(rootView, id);
            if (editTextPasswordOld == null) {
                break missingId;
            }

            id = R.id.editTextPasswordSubmit;
            EditText editTextPasswordSubmit = ViewBindings.findChildViewById(rootView, id);
            if (editTextPasswordSubmit == null) {
                break missingId;
            }

            id = R.id.imageViewPasswordNewClear;
            ImageView imageViewPasswordNewClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPasswordNewClear == null) {
                break missingId;
            }

            id = R.id.imageViewPasswordOldClear;
            ImageView imageViewPasswordOldClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPasswordOldClear == null) {
                break missingId;
            }

            // This is the last of the seven lookups. If only this view is absent, the first six
            // succeed and id is left at R.id.imageViewPasswordSubmitClear for the error message.
            id = R.id.imageViewPasswordSubmitClear;
            ImageView imageViewPasswordSubmitClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPasswordSubmitClear == null) {
                break missingId;
            }

            // No lookup happens here, so id still holds the last checked value. Because every
            // lookup has already passed, that value is never used for a message on this path.
            LinearLayout mainLayout = (LinearLayout) rootView;

            return new ActivityAccountPasswordEditBinding((LinearLayout) rootView, buttonPasswordEditOK,
                    editTextPasswordNew, editTextPasswordOld, editTextPasswordSubmit,
                    imageViewPasswordNewClear, imageViewPasswordOldClear, imageViewPasswordSubmitClear,
                    mainLayout);
        }
        // Reached only through a break, so id always names the view whose lookup returned null.
        // The name is resolved against rootView's resources to turn the integer id into a readable
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
