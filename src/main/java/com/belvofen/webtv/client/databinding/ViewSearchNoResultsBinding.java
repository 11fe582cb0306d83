/*
 * Binds the single message text of the view_search_no_results layout, whose root must be a
 * LinearLayout. inflate creates the layout, and bind checks for the message child before wrapping
 * the root.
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

public final class ViewSearchNoResultsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView message;

    private ViewSearchNoResultsBinding(LinearLayout rootView, TextView message) {
        this.rootView = rootView;
        this.message = message;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. addView then attaches the
        // view and throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.view_search_no_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchNoResultsBinding bind(@NonNull View rootView) {
        // With only one required child, no labelled block is needed. A null lookup throws at once
        // with the resolved name of R.id.message.
        TextView message = ViewBindings.findChildViewById(rootView, R.id.message);
        if (message == null) {
            String missingId = rootView.getResources().getResourceName(R.id.message);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast throws a ClassCastException if the root is not a LinearLayout.
        return new ViewSearchNoResultsBinding((LinearLayout) rootView, message);
    }
}
