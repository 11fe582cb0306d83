/*
 * Binds the fragment_pick_avatar layout, a ConstraintLayout root, to a VerticalGridView of packs
 * and two SubpixelTextViews for the title and subtitle. inflate creates the tree and passes it to
 * bind. bind looks up packs, subTitle and title in that order and either returns a filled instance
 * or throws on the first missing view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentPickAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerticalGridView packs;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView title;

  private FragmentPickAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull VerticalGridView packs, @NonNull SubpixelTextView subTitle,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.packs = packs;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is separate and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickAvatarBinding bind(@NonNull View rootView) {
    // id keeps the last id tried. If subTitle and title are both absent, the break occurs at
    // subTitle, and only subTitle is reported.
    int id;
    missingId: {
      id = R.id.packs;
      VerticalGridView packs = ViewBindings.findChildViewById(rootView, id);
      if (packs == null) {
        break missingId;
      }

      id = R.id.subTitle;
      SubpixelTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentPickAvatarBinding((ConstraintLayout) rootView, packs, subTitle, title);
    }
    // getResourceName gives the full name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
