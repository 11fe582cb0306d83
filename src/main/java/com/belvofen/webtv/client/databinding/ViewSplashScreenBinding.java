/*
 * Binds the loading text, logo container and title of the view_splash_screen layout under a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind. bind checks the
 * three children in order and throws, naming the first missing ID.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.ShadowLayout;

public final class ViewSplashScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView loading;

    /**
     * Typed as ShadowLayout, so the view found under R.id.logo must be a ShadowLayout or the
     * assignment in bind fails with a ClassCastException.
     */
    public final ShadowLayout logo;

    public final TextView title;

    private ViewSplashScreenBinding(ConstraintLayout rootView, TextView loading,
                                    ShadowLayout logo, TextView title) {
        this.rootView = rootView;
        this.loading = loading;
        this.logo = logo;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSplashScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params. The explicit addView
        // attaches the view and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSplashScreenBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up. If, for example, loading and logo are found but
        // title is not, the break reaches the throw with id equal to R.id.title.
        int id;
        missingId: {
            id = R.id.loading;
            TextView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.logo;
            ShadowLayout logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The cast throws a ClassCastException if
            // the root is not a ConstraintLayout.
            return new ViewSplashScreenBinding((ConstraintLayout) rootView, loading, logo, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
