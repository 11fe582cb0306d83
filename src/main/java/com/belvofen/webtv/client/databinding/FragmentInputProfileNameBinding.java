/*
 * View binding for the profile name input layout, exposing a LinearLayout content container, a
 * done button and an EditTextCompat input under a ConstraintLayout root. inflate loads
 * fragment_input_profile_name and passes its root to bind. bind finds the three children by id and
 * returns a binding only when all are present; otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;

public final class FragmentInputProfileNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button done;

  @NonNull
  public final EditTextCompat input;

  /**
   * Private, so bind is the only path that creates instances and it has already checked each view
   * for null.
   */
  private FragmentInputProfileNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout content, @NonNull Button done, @NonNull EditTextCompat input) {
    this.rootView = rootView;
    this.content = content;
    this.done = done;
    this.input = input;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done by addView below, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputProfileNameBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order content, done, input, and id is left on the failing one
    // when control breaks out.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.input;
      EditTextCompat input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException.
      return new FragmentInputProfileNameBinding((ConstraintLayout) rootView, content, done, input);
    }
    // The numeric id is turned into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
