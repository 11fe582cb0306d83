/*
 * Holds typed references to the error view's root ConstraintLayout and its five children: an
 * actions RecyclerView, a Space and three text views. The binding is built either by inflating the
 * view_ellas_error layout or by binding an existing view tree. bind looks up each child by id and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewEllasErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView actions;

    @NonNull
    public final Space space;

    @NonNull
    public final SubpixelTextView text1;

    @NonNull
    public final SubpixelTextView text2;

    @NonNull
    public final SubpixelTextView text3;

    private ViewEllasErrorBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView actions,
                                  @NonNull Space space, @NonNull SubpixelTextView text1, @NonNull SubpixelTextView text2,
                                  @NonNull SubpixelTextView text3) {
        this.rootView = rootView;
        this.actions = actions;
        this.space = space;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewEllasErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewEllasErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the root itself when asked; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_ellas_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewEllasErrorBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by break at the first missing child, and id still holds that
        // child's id for the error message.
        missingId:
        {
            id = R.id.actions;
            RecyclerView actions = ViewBindings.findChildViewById(rootView, id);
            if (actions == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            // text1 and text2 use the platform's android ids, while text3 uses an app id.
            id = android.R.id.text1;
            SubpixelTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = android.R.id.text2;
            SubpixelTextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            SubpixelTextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so rootView must be the root of this layout.
            return new ViewEllasErrorBinding((ConstraintLayout) rootView, actions, space, text1, text2,
                    text3);
        }
        // getResourceName turns the missing id back into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
