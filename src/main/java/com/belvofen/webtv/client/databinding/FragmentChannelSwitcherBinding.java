/*
 * Binds the channel switcher layout, R.layout.fragment_channel_switcher, giving direct access to
 * the number text and two Space views under a ConstraintLayout root. inflate creates the tree and
 * bind requires all three children. A missing child fails with a NullPointerException that names
 * the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentChannelSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Space views take part in layout but draw nothing; they are exposed so their layout parameters
   * can be read or changed from code.
   */
  @NonNull
  public final Space endPadding;

  @NonNull
  public final TextView number;

  @NonNull
  public final Space topPadding;

  private FragmentChannelSwitcherBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space endPadding, @NonNull TextView number, @NonNull Space topPadding) {
    this.rootView = rootView;
    this.endPadding = endPadding;
    this.number = number;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChannelSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root itself is returned; the parent, if any, only shapes its
    // LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_channel_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChannelSwitcherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Checks run in the order endPadding, number, topPadding, and the first null skips the rest.
    missingId: {
      id = R.id.endPadding;
      Space endPadding = ViewBindings.findChildViewById(rootView, id);
      if (endPadding == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.topPadding;
      Space topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      return new FragmentChannelSwitcherBinding((ConstraintLayout) rootView, endPadding, number,
          topPadding);
    }
    // Reached only after a break, with id naming the absent view, for example R.id.number when the
    // text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
