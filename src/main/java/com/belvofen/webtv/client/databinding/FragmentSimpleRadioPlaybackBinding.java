/*
 * Holds typed references to the views of the fragment_simple_radio_playback layout, whose root
 * must be a ConstraintLayout. Both inflate overloads end in bind, which finds nine children by id
 * in field order and creates the instance once all of them exist. Like rootView, the public root
 * field is the root itself, obtained by a cast rather than a lookup. A missing child ends binding
 * with a NullPointerException naming its id.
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
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

public final class FragmentSimpleRadioPlaybackBinding implements ViewBinding {
  /**
   * The inflated root, the same object as the public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only its presence is checked.
   */
  @NonNull
  public final View card;

  @NonNull
  public final TextView description;

  @NonNull
  public final MaterialButton favorite;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final MaterialButton nextPrevChannel;

  @NonNull
  public final TextView number;

  @NonNull
  public final MaterialButton openList;

  /**
   * Holds rootView itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton togglePlay;

  /**
   * Private; bind is the only caller, and only after all nine children have been found.
   */
  private FragmentSimpleRadioPlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull View card,
      @NonNull TextView description, @NonNull MaterialButton favorite,
      @NonNull ImageViewCompat logo, @NonNull MaterialButton nextPrevChannel,
      @NonNull TextView number, @NonNull MaterialButton openList,
      @NonNull ConstraintLayout root, @NonNull TextView title, @NonNull MaterialButton togglePlay) {
    this.rootView = rootView;
    this.card = card;
    this.description = description;
    this.favorite = favorite;
    this.logo = logo;
    this.nextPrevChannel = nextPrevChannel;
    this.number = number;
    this.openList = openList;
    this.root = root;
    this.title = title;
    this.togglePlay = togglePlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleRadioPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for LayoutParams only; attaching is done explicitly below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_radio_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with root already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleRadioPlaybackBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A failed lookup breaks out of this block with id set to the failing id. If both favorite and
    // togglePlay are missing, the message names favorite, because lookups follow field order.
    missingId: {
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.favorite;
      MaterialButton favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nextPrevChannel;
      MaterialButton nextPrevChannel = ViewBindings.findChildViewById(rootView, id);
      if (nextPrevChannel == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.openList;
      MaterialButton openList = ViewBindings.findChildViewById(rootView, id);
      if (openList == null) {
        break missingId;
      }

      // The cast sits between the openList and title lookups. A root of another type therefore
      // throws ClassCastException before title and togglePlay are checked, even if one of them is
      // missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.togglePlay;
      MaterialButton togglePlay = ViewBindings.findChildViewById(rootView, id);
      if (togglePlay == null) {
        break missingId;
      }

      // rootView is cast again here, so the rootView and root fields end up holding the same
      // object.
      return new FragmentSimpleRadioPlaybackBinding((ConstraintLayout) rootView, card, description,
          favorite, logo, nextPrevChannel, number, openList, root, title, togglePlay);
    }
    // Converts the failing id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
