/*
 * Binds the view_profile_header layout: avatar, avatar circle, barrier, divider, name and
 * switch-profiles text under a ConstraintLayout root. The root is also exposed as profileHeader.
 * inflate builds the layout and passes its root to bind. bind looks up the children by ID in a
 * fixed order and throws, naming the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewProfileHeaderBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CircleImageView avatar;

    public final View avatarCircle;

    /**
     * Barrier is a ConstraintLayout helper used for positioning other views. It is still a
     * required child here and is found by ID like the rest.
     */
    public final Barrier barrier;

    public final LinearLayout divider;

    public final SubpixelTextView name;

    /**
     * This is not a child lookup. bind assigns the root view itself here, so profileHeader and
     * getRoot() return the same object.
     */
    public final ConstraintLayout profileHeader;

    public final SubpixelTextView switchProfiles;

    private ViewProfileHeaderBinding(ConstraintLayout rootView, CircleImageView avatar,
                                     View avatarCircle, Barrier barrier, LinearLayout divider, SubpixelTextView name,
                                     ConstraintLayout profileHeader, SubpixelTextView switchProfiles) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarCircle = avatarCircle;
        this.barrier = barrier;
        this.divider = divider;
        this.name = name;
        this.profileHeader = profileHeader;
        this.switchProfiles = switchProfiles;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProfileHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only provides layout params. addView attaches
        // explicitly and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProfileHeaderBinding bind(@NonNull View rootView) {
        // id tracks the ID being looked up so that the throw names the missing view. For example,
        // if switchProfiles is absent, the five earlier lookups succeed and the message reports
        // R.id.switchProfiles.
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

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.divider;
            LinearLayout divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.name;
            SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root is cast here without a lookup, so it can never take the missing-ID path. A
            // root of another type throws a ClassCastException before switchProfiles is checked.
            ConstraintLayout profileHeader = (ConstraintLayout) rootView;

            id = R.id.switchProfiles;
            SubpixelTextView switchProfiles = ViewBindings.findChildViewById(rootView, id);
            if (switchProfiles == null) {
                break missingId;
            }

            return new ViewProfileHeaderBinding((ConstraintLayout) rootView, avatar, avatarCircle,
                    barrier, divider, name, profileHeader, switchProfiles);
        }
        // Reached only through a break. The message carries the resolved resource name of the ID
        // that was last assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
