/*
 * Wraps the support email layout in a holder. inflate creates the tree from the layout resource
 * and hands the root to bind. bind requires one email TextView child and throws a
 * NullPointerException naming that id when the child is absent. getRoot returns the LinearLayout
 * root.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class ViewSupportEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView email;

    private ViewSupportEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView email) {
        this.rootView = rootView;
        this.email = email;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSupportEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view with no parent and no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSupportEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here. Attaching happens through
        // addView, so a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.view_support_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSupportEmailBinding bind(@NonNull View rootView) {
        int id;
        // The id is stored before the lookup so the error after the block can name the view that
        // was not found.
        missingId: {
            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or the cast throws ClassCastException.
            return new ViewSupportEmailBinding((LinearLayout) rootView, email);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
