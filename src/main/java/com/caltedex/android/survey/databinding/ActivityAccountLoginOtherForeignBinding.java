/*
 * Binds the activity_account_login_other_foreign layout to typed view references. Each inflate
 * overload turns the layout into a view tree and passes its root to bind. bind looks up every
 * required child by id and only then calls the private constructor. A caller either gets an object
 * whose every field holds a view from that one tree, or a NullPointerException naming the first id
 * that could not be found.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityAccountLoginOtherForeignBinding implements ViewBinding {
    @NonNull
    public final Button buttonRegisterOK;
    @NonNull
    public final CheckBox checkBoxServiceOK;
    @NonNull
    public final CheckBox checkBoxShowPassWord;
    @NonNull
    public final EditText editTextEmail;
    @NonNull
    public final EditText editTextPassword;
    @NonNull
    public final ImageView imageViewEmailClear;
    @NonNull
    public final ImageView imageViewPasswordClear;
    /**
     * This is the same object as the root view. It is filled in by casting the root, not by an id
     * lookup, so it can never be reported as missing.
     */
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    private final LinearLayout rootView;

    /**
     * The constructor is private, so bind is the only way to create an instance, and bind has
     * already null-checked every argument.
     */
    private ActivityAccountLoginOtherForeignBinding(@NonNull LinearLayout rootView, @NonNull Button buttonRegisterOK, @NonNull CheckBox checkBoxServiceOK, @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextEmail, @NonNull EditText editTextPassword, @NonNull ImageView imageViewEmailClear, @NonNull ImageView imageViewPasswordClear, @NonNull LinearLayout mainLayout) {
        this.rootView = rootView;
        this.buttonRegisterOK = buttonRegisterOK;
        this.checkBoxServiceOK = checkBoxServiceOK;
        this.checkBoxShowPassWord = checkBoxShowPassWord;
        this.editTextEmail = editTextEmail;
        this.editTextPassword = editTextPassword;
        this.imageViewEmailClear = imageViewEmailClear;
        this.imageViewPasswordClear = imageViewPasswordClear;
        this.mainLayout = mainLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached until the caller adds it somewhere.
     */
    @NonNull
    public static ActivityAccountLoginOtherForeignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is passed straight to
     * addView.
     */
    @NonNull
    public static ActivityAccountLoginOtherForeignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing attachToRoot as false makes the inflater return the inflated root rather than
        // parent. parent can still supply layout params, and bind always receives the layout's own
        // root.
        View root = inflater.inflate(R.layout.activity_account_login_other_foreign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountLoginOtherForeignBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The lookups run in constructor-argument order, and each one sets id before it searches.
        // For example, if editTextEmail is absent, the first three lookups pass and the block
        // exits with id equal to R.id.editTextEmail.
        missingId: {
            id = R.id.buttonRegisterOK;
            Button buttonRegisterOK = ViewBindings.findChildViewById(rootView, id);
            if (buttonRegisterOK == null) {
                break missingId;
            }

            id = R.id.checkBoxServiceOK;
            CheckBox checkBoxServiceOK = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxServiceOK == null) {
                break missingId;
            }

            id = R.id.checkBoxShowPassWord;
            CheckBox checkBoxShowPassWord = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxShowPassWord == null) {
                break missingId;
            }

            id = R.id.editTextEmail;
            EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
            if (editTextEmail == null) {
                break missingId;
            }

            id = R.id.editTextPassword;
            EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.imageViewEmailClear;
            ImageView imageViewEmailClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewEmailClear == null) {
                break missingId;
            }

            id = R.id.imageViewPasswordClear;
            ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPasswordClear == null) {
                break missingId;
            }

            // The layout's root must itself be a LinearLayout, or this cast throws
            // ClassCastException and no binding is returned.
            LinearLayout mainLayout = (LinearLayout) rootView;

            return new ActivityAccountLoginOtherForeignBinding((LinearLayout) rootView, buttonRegisterOK,
                    checkBoxServiceOK, checkBoxShowPassWord, editTextEmail, editTextPassword,
                    imageViewEmailClear, imageViewPasswordClear, mainLayout);
        }
        // getResourceName returns the package:type/entry form, so a missing editTextEmail gives a
        // message ending in ":id/editTextEmail".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
