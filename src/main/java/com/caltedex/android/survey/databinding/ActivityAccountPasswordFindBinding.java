/*
 * Binds the activity_account_password_find layout, a larger form with three LinearLayout step
 * containers, user-name, SMS-code and password fields, and their buttons and clear icons. Either
 * inflate overload produces the root and hands it to bind. bind performs fifteen id lookups plus
 * one cast of the root, in a fixed order, then passes all sixteen views to the private
 * constructor. Any absent id aborts binding with a NullPointerException that names the first
 * failure. A successful binding therefore holds a reference for every field, all drawn from the
 * same tree.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityAccountPasswordFindBinding implements ViewBinding {
    @NonNull
    public final Button buttonBindNext1;
    @NonNull
    public final Button buttonBindNext2;
    @NonNull
    public final Button buttonResetPassword;
    @NonNull
    public final Button buttonSendSMS;
    @NonNull
    public final CheckBox checkBoxShowPassWord;
    @NonNull
    public final EditText editTextPassword;
    @NonNull
    public final EditText editTextSMS;
    @NonNull
    public final EditText editTextUserName;
    @NonNull
    public final ImageView imageViewPasswordClear;
    @NonNull
    public final ImageView imageViewSMSClear;
    @NonNull
    public final ImageView imageViewUserNameClear;
    @NonNull
    public final LinearLayout mainLayout;
    /**
     * This field is filled from the id textViewSMS_Mobile. The field name lacks the underscore, so
     * a search by field name will not find the id in the layout.
     */
    @NonNull
    public final TextView textViewSMSMobile;
    /**
     * The three step containers are looked up by id like any other child. If a view with one of
     * these ids is not a LinearLayout, the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout viewBindStep1;
    @NonNull
    public final LinearLayout viewBindStep2;
    @NonNull
    public final LinearLayout viewBindStep3;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Private, so an instance only comes from bind after all fifteen lookups and the root cast
     * have succeeded. The arguments are stored unchanged into the matching final fields.
     */
    private ActivityAccountPasswordFindBinding(@NonNull LinearLayout rootView, @NonNull Button buttonBindNext1, @NonNull Button buttonBindNext2, @NonNull Button buttonResetPassword, @NonNull Button buttonSendSMS, @NonNull CheckBox checkBoxShowPassWord, @NonNull EditText editTextPassword, @NonNull EditText editTextSMS, @NonNull EditText editTextUserName, @NonNull ImageView imageViewPasswordClear, @NonNull ImageView imageViewSMSClear, @NonNull ImageView imageViewUserNameClear, @NonNull LinearLayout mainLayout, @NonNull TextView textViewSMSMobile, @NonNull LinearLayout viewBindStep1, @NonNull LinearLayout viewBindStep2, @NonNull LinearLayout viewBindStep3) {
        this.rootView = rootView;
        this.buttonBindNext1 = buttonBindNext1;
        this.buttonBindNext2 = buttonBindNext2;
        this.buttonResetPassword = buttonResetPassword;
        this.buttonSendSMS = buttonSendSMS;
        this.checkBoxShowPassWord = checkBoxShowPassWord;
        this.editTextPassword = editTextPassword;
        this.editTextSMS = editTextSMS;
        this.editTextUserName = editTextUserName;
        this.imageViewPasswordClear = imageViewPasswordClear;
        this.imageViewSMSClear = imageViewSMSClear;
        this.imageViewUserNameClear = imageViewUserNameClear;
        this.mainLayout = mainLayout;
        this.textViewSMSMobile = textViewSMSMobile;
        this.viewBindStep1 = viewBindStep1;
        this.viewBindStep2 = viewBindStep2;
        this.viewBindStep3 = viewBindStep3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountPasswordFindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. With a parent and attachToParent true,
     * the view is inflated without attaching and then added explicitly, and bind still gets the
     * layout's own root.
     */
    @NonNull
    public static ActivityAccountPasswordFindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the inflated root, which is
        // what getRoot and the cast in bind expect.
        View root = inflater.inflate(R.layout.activity_account_password_find, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountPasswordFindBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Each step first assigns id and then searches, and a null result breaks out with id
        // unchanged. The code after the block therefore always knows which view was missing
        // without a separate variable.
        missingId: {
            id = R.id.buttonBindNext1;
            // The lookup result is typed by assignment to the declared local. A child found under
            // this id but of another widget class throws ClassCastException instead of producing
            // the missing-view message.
            Button buttonBindNext1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonBindNext1 == null) {
                break missingId;
            }

            id = R.id.buttonBindNext2;
            Button buttonBindNext2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonBindNext2 == null) {
                break missingId;
            }

            id = R.id.buttonResetPassword;
            Button buttonResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (buttonResetPassword == null) {
                break missingId;
            }

            id = R.id.buttonSendSMS;
            Button buttonSendSMS = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendSMS == null) {
                break missingId;
            }

            id = R.id.checkBoxShowPassWord;
            CheckBox checkBoxShowPassWord = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxShowPassWord == null) {
                break missingId;
            }

            id = R.id.editTextPassword;
            EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
            if (editTextPassword == null) {
                break missingId;
            }

            id = R.id.editTextSMS;
            EditText editTextSMS = ViewBindings.findChildViewById(rootView, id);
            if (editTextSMS == null) {
                break missingId;
            }

            id = R.id.editTextUserName;
            EditText editTextUserName = ViewBindings.findChildViewById(rootView, id);
            if (editTextUserName == null) {
                break missingId;
            }

            id = R.id.imageViewPasswordClear;
            ImageView imageViewPasswordClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPasswordClear == null) {
                break missingId;
            }

            id = R.id.imageViewSMSClear;
            ImageView imageViewSMSClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewSMSClear == null) {
                break missingId;
            }

            id = R.id.imageViewUserNameClear;
            ImageView imageViewUserNameClear = ViewBindings.findChildViewById(rootView, id);
            if (imageViewUserNameClear == null) {
                break missingId;
            }

            // The root is cast after eleven lookups have succeeded and before the last four. If
            // the root is not a LinearLayout, ClassCastException is thrown even when a later view
            // such as viewBindStep2 is also absent. A missing earlier view, such as editTextSMS,
            // is still reported first by message.
            LinearLayout mainLayout = (LinearLayout) rootView;

            // This lookup changes id again after the cast, so a failure from here on names
            // textViewSMS_Mobile or one of the step containers, never mainLayout.
            id = R.id.textViewSMS_Mobile;
            TextView textViewSMSMobile = ViewBindings.findChildViewById(rootView, id);
            if (textViewSMSMobile == null) {
                break missingId;
            }

            id = R.id.viewBindStep1;
            LinearLayout viewBindStep1 = ViewBindings.findChildViewById(rootView, id);
            if (viewBindStep1 == null) {
                break missingId;
            }

            id = R.id.viewBindStep2;
            LinearLayout viewBindStep2 = ViewBindings.findChildViewById(rootView, id);
            if (viewBindStep2 == null) {
                break missingId;
            }

            // This is the final lookup. If only viewBindStep3 is missing, fourteen lookups and the
            // cast succeed, and the message ends with ":id/viewBindStep3".
            id = R.id.viewBindStep3;
            LinearLayout viewBindStep3 = ViewBindings.findChildViewById(rootView, id);
            if (viewBindStep3 == null) {
                break missingId;
            }

            // The root is cast again here. The cast already succeeded above, so it cannot fail at
            // this point. mainLayout and the root argument refer to the same view.
            return new ActivityAccountPasswordFindBinding((LinearLayout) rootView, buttonBindNext1,
                    buttonBindNext2, buttonResetPassword, buttonSendSMS, checkBoxShowPassWord,
                    editTextPassword, editTextSMS, editTextUserName, imageViewPasswordClear,
                    imageViewSMSClear, imageViewUserNameClear, mainLayout, textViewSMSMobile,
                    viewBindStep1, viewBindStep2, viewBindStep3);
        }
        // id here is whichever lookup broke the block, so the message names exactly one view even
        // when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
