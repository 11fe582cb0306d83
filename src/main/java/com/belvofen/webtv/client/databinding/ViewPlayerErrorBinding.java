/*
 * Binds the retry button, spacer and two text views of the view_player_error layout, whose root
 * must be a ConstraintLayout. inflate creates the layout and passes its root to bind. bind looks
 * up each child by ID in a fixed order and either returns the binding or throws, naming the first
 * missing view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

public final class ViewPlayerErrorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton retry;

    public final Space space;

    public final SubpixelTextView text1;

    public final SubpixelTextView text3;

    private ViewPlayerErrorBinding(ConstraintLayout rootView, MaterialButton retry,
                                   Space space, SubpixelTextView text1, SubpixelTextView text3) {
        this.rootView = rootView;
        this.retry = retry;
        this.space = space;
        this.text1 = text1;
        this.text3 = text3;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlayerErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPlayerErrorBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so parent only supplies layout params and
        // addView attaches explicitly. Passing attachToParent true with a null parent throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.view_player_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlayerErrorBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup. A break skips the return and reaches the throw with
        // id still naming the view that was not found, for example R.id.space when retry exists
        // but space does not.
        int id;
        missingId: {
            id = R.id.retry;
            MaterialButton retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = android.R.id.text1;
            SubpixelTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text3;
            SubpixelTextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            // All four children have been found at this point. The cast throws a
            // ClassCastException if the root is not a ConstraintLayout.
            return new ViewPlayerErrorBinding((ConstraintLayout) rootView, retry, space, text1, text3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
