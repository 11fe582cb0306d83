/*
 * Binds the digit text and the up and down icons of the view_pin_code_digit layout. inflate puts
 * the layout straight into a required parent instead of returning a new root. It then calls bind
 * on that parent, so the parent becomes the binding's root and the three children are searched for
 * beneath it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewPinCodeDigitBinding implements ViewBinding {
    private final View rootView;

    public final TextView digit;

    public final ImageViewCompat downIcon;

    public final ImageViewCompat upIcon;

    private ViewPinCodeDigitBinding(View rootView, TextView digit,
                                    ImageViewCompat downIcon, ImageViewCompat upIcon) {
        this.rootView = rootView;
        this.digit = digit;
        this.downIcon = downIcon;
        this.upIcon = upIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPinCodeDigitBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The parent is required because it becomes the binding's root and is the view that bind
        // searches for the child IDs.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, the two-argument inflate attaches the layout's views to it. That
        // is why bind is given parent rather than the return value.
        inflater.inflate(R.layout.view_pin_code_digit, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewPinCodeDigitBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up. On the first null lookup, the break
        // leaves the labelled block with id still naming that view. For example, if digit and
        // downIcon are found but upIcon is not, the throw reports R.id.upIcon.
        int id;
        missingId: {
            id = R.id.digit;
            TextView digit = ViewBindings.findChildViewById(rootView, id);
            if (digit == null) {
                break missingId;
            }

            id = R.id.downIcon;
            ImageViewCompat downIcon = ViewBindings.findChildViewById(rootView, id);
            if (downIcon == null) {
                break missingId;
            }

            id = R.id.upIcon;
            ImageViewCompat upIcon = ViewBindings.findChildViewById(rootView, id);
            if (upIcon == null) {
                break missingId;
            }

            return new ViewPinCodeDigitBinding(rootView, digit, downIcon, upIcon);
        }
        // This line is reached only through a break. getResourceName turns the numeric ID into its
        // full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
