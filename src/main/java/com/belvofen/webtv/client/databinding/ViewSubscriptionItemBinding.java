/*
 * Wraps a subscription card layout in a holder of typed view fields. Both inflate overloads build
 * the view tree from the layout resource and pass its root to bind. bind looks up the five
 * required children by id and builds the holder. Callers then read the public fields, and getRoot
 * returns the card itself. If any child is missing, bind throws an exception naming the absent id
 * instead of returning a partly filled holder.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the root card and the five child views found once by bind, so callers need no further
 * lookups.
 */
public final class ViewSubscriptionItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;
    @NonNull
    public final SubpixelTextView createdOn;
    @NonNull
    public final SubpixelTextView description;
    @NonNull
    public final MaterialButton manageSubscription;
    @NonNull
    public final SubpixelTextView name;
    @NonNull
    public final SubpixelTextView renewsOn;

    private ViewSubscriptionItemBinding(@NonNull CardView rootView, @NonNull SubpixelTextView createdOn,
            @NonNull SubpixelTextView description, @NonNull MaterialButton manageSubscription,
            @NonNull SubpixelTextView name, @NonNull SubpixelTextView renewsOn) {
        this.rootView = rootView;
        this.createdOn = createdOn;
        this.description = description;
        this.manageSubscription = manageSubscription;
        this.name = name;
        this.renewsOn = renewsOn;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached card with no parent, so it has no layout params until someone adds it
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params, and the child is added explicitly below. With attachToParent true, parent must
        // not be null or addView throws.
        View root = inflater.inflate(R.layout.view_subscription_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSubscriptionItemBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its id before searching, so a break carries the id of
        // the first missing child out to the error below. Lookups run in a fixed order, so only
        // the first missing view is reported.
        missingId: {
            id = R.id.createdOn;
            SubpixelTextView createdOn = ViewBindings.findChildViewById(rootView, id);
            if (createdOn == null) {
                break missingId;
            }

            id = R.id.description;
            SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.manageSubscription;
            MaterialButton manageSubscription = ViewBindings.findChildViewById(rootView, id);
            if (manageSubscription == null) {
                break missingId;
            }

            id = R.id.name;
            SubpixelTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.renewsOn;
            SubpixelTextView renewsOn = ViewBindings.findChildViewById(rootView, id);
            if (renewsOn == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a CardView; binding any other view type
            // throws ClassCastException here.
            return new ViewSubscriptionItemBinding((CardView) rootView, createdOn, description,
                    manageSubscription, name, renewsOn);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
