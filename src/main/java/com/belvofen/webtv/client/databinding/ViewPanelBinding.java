/*
 * Wraps the view_panel layout for view binding. The inflate overloads inflate the layout,
 * optionally add it to a parent, and pass it to bind. bind stores that single view both as the
 * root and as the panel field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;

public final class ViewPanelBinding implements ViewBinding {
    private final View rootView;

    /**
     * This is the same object as rootView, because bind passes the root for both fields. The
     * layout's top view is therefore the panel itself.
     */
    public final View panel;

    private ViewPanelBinding(View rootView,
                             View panel) {
        this.rootView = rootView;
        this.panel = panel;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params and the addView below does
        // the attaching. Passing attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPanelBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewPanelBinding(rootView, rootView);
    }
}
