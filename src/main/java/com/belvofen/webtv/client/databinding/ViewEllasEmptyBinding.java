/*
 * View binding for the view_ellas_empty layout. It holds the ConstraintLayout root, the
 * HorizontalGridView actions and the SubpixelTextView text1. inflate builds the view tree and
 * hands it to bind, which looks up each child by id. bind throws if a child is absent, so a
 * returned binding always has both children.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.HorizontalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewEllasEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HorizontalGridView actions;

    @NonNull
    public final SubpixelTextView text1;

    private ViewEllasEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull HorizontalGridView actions, @NonNull SubpixelTextView text1) {
        this.rootView = rootView;
        this.actions = actions;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEllasEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEllasEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view afterwards. If attachToParent is true, parent must
        // not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.view_ellas_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEllasEmptyBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the absent
        // view's id, so the error names the first missing child; a complete set returns from
        // inside the block.
        missingId: {
            id = R.id.actions;
            HorizontalGridView actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            // text1 is looked up by the platform id android.R.id.text1, not an app id.
            id = android.R.id.text1;
            SubpixelTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new ViewEllasEmptyBinding((ConstraintLayout) rootView, actions, text1);
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
