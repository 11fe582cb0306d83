/*
 * Binds the card, icon and title of the view_scale_card layout. The layout is inflated directly
 * into a required parent, which then serves as the binding's root and is searched for the three
 * children.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewScaleCardBinding implements ViewBinding {
    /**
     * Holds the parent given to inflate, or whatever view was passed to bind, rather than a view
     * created from the layout.
     */
    private final View rootView;

    public final CardView card;

    public final ImageViewCompat icon;

    public final TextView title;

    private ViewScaleCardBinding(View rootView, CardView card, ImageViewCompat icon, TextView title) {
        this.rootView = rootView;
        this.card = card;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewScaleCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the layout's views to it. That
        // is why bind searches parent instead of using the return value.
        inflater.inflate(R.layout.view_scale_card, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewScaleCardBinding bind(@NonNull View rootView) {
        // id is set before each lookup. The first null result breaks to the throw with id naming
        // that view, for example R.id.title when card and icon exist but title does not.
        int id;
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageViewCompat icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ViewScaleCardBinding(rootView, card, icon, title);
        }
        // getResourceName resolves the numeric ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
