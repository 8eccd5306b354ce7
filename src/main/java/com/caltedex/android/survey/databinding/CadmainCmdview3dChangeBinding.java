/*
 * Wraps the cadmain_cmdview_3d_change layout, whose root is a HorizontalScrollView holding four
 * Button views, in a binding with one final field per button. Both inflate overloads end in bind,
 * which looks the buttons up by ID in a fixed order. It either builds the binding or throws a
 * NullPointerException naming the first ID not found.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

/**
 * A view binding class for the layout file {@code cadmain_cmdview_3d_change}.
 *
 * @see CadmainCmdview3dChangeBinding#inflate
 * @see CadmainCmdview3dChangeBinding#bind
 **/
public final class CadmainCmdview3dChangeBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to HorizontalScrollView, so binding a view of
     * another type throws a ClassCastException.
     */
    private final @NonNull HorizontalScrollView rootView;

    public final @NonNull Button buttonView2D;
    public final @NonNull Button buttonView3D;
    public final @NonNull Button buttonView3DHide;
    public final @NonNull Button buttonView3DReal;

    private CadmainCmdview3dChangeBinding(@NonNull HorizontalScrollView rootView,
            @NonNull Button buttonView2D, @NonNull Button buttonView3D,
            @NonNull Button buttonView3DHide, @NonNull Button buttonView3DReal) {
        this.rootView = rootView;
        this.buttonView2D = buttonView2D;
        this.buttonView3D = buttonView3D;
        this.buttonView3DHide = buttonView3DHide;
        this.buttonView3DReal = buttonView3DReal;
    }

    @Override
    @NonNull
    public HorizontalScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static CadmainCmdview3dChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CadmainCmdview3dChangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left false so that inflate returns the new view, not the parent. The addView
        // below does the attaching and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.cadmain_cmdview_3d_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CadmainCmdview3dChangeBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so that a missing view can be reported by name.
        int id;
        // A failed check breaks out with id naming the missing view, and the code after the block
        // runs only then.
        missingId: {
            // If several buttons are missing, the message names buttonView_2D, because it is
            // checked first.
            id = R.id.buttonView_2D;
            Button buttonView2D = ViewBindings.findChildViewById(rootView, id);
            if (buttonView2D == null) {
                break missingId;
            }

            id = R.id.buttonView_3D;
            Button buttonView3D = ViewBindings.findChildViewById(rootView, id);
            if (buttonView3D == null) {
                break missingId;
            }

            id = R.id.buttonView_3DHide;
            Button buttonView3DHide = ViewBindings.findChildViewById(rootView, id);
            if (buttonView3DHide == null) {
                break missingId;
            }

            id = R.id.buttonView_3DReal;
            Button buttonView3DReal = ViewBindings.findChildViewById(rootView, id);
            if (buttonView3DReal == null) {
                break missingId;
            }

            return new CadmainCmdview3dChangeBinding((HorizontalScrollView) rootView, buttonView2D,
                    buttonView3D, buttonView3DHide, buttonView3DReal);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
