/*
 * Wraps the view_presenter_promo_button layout, whose only view is its Button root. With no
 * children to look up, bind just rejects null and casts.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewPresenterPromoButtonBinding implements ViewBinding {
    private final Button rootView;

    private ViewPresenterPromoButtonBinding(Button rootView) {
        this.rootView = rootView;
    }

    @Override
    public Button getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPresenterPromoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPresenterPromoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only contributes layout params. Attaching happens
        // through addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_presenter_promo_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPresenterPromoButtonBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the view passed in is not a Button.
        return new ViewPresenterPromoButtonBinding((Button) rootView);
    }
}
