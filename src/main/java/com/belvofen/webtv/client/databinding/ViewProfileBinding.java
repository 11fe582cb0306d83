/*
 * Binds the avatar image, avatar circle, edit icon and name text of the view_profile layout under
 * a ConstraintLayout root. Both inflate overloads end in bind. bind resolves the four children in
 * a fixed order and throws, naming the first absent ID, if any is missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewProfileBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CircleImageView avatar;

    /**
     * Typed as a plain View, so a view of any class carrying this ID satisfies the lookup.
     */
    public final View avatarCircle;

    public final AppCompatImageView edit;

    public final SubpixelTextView name;

    private ViewProfileBinding(ConstraintLayout rootView, CircleImageView avatar,
                               View avatarCircle, AppCompatImageView edit, SubpixelTextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarCircle = avatarCircle;
        this.edit = edit;
        this.name = name;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params. The explicit addView
        // then attaches it, and throws if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.view_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProfileBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, and breaking out of missingId leaves the missing
        // view's ID in it. For example, a layout lacking edit fails after avatar and avatarCircle
        // are found, and the message reports R.id.edit.
        int id;
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatarCircle;
            View avatarCircle = ViewBindings.findChildViewById(rootView, id);
            if (avatarCircle == null) {
                break missingId;
            }

            id = R.id.edit;
            AppCompatImageView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.name;
            SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Reached only once all four lookups succeed. A root that is not a ConstraintLayout
            // fails here with a ClassCastException.
            return new ViewProfileBinding((ConstraintLayout) rootView, avatar, avatarCircle, edit, name);
        }
        // getResourceName gives the full resource name, so the message identifies the child by
        // name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
