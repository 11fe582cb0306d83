/*
 * Binds view_add_profile, a ConstraintLayout root, to its edit view, plus image, plusCircle view
 * and title text. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * each child by id in a fixed order and fails on the first one that is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewAddProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View edit;

  public final AppCompatImageView plus;

  public final View plusCircle;

  public final SubpixelTextView title;

  private ViewAddProfileBinding(ConstraintLayout rootView, View edit, AppCompatImageView plus,
      View plusCircle, SubpixelTextView title) {
    this.rootView = rootView;
    this.edit = edit;
    this.plus = plus;
    this.plusCircle = plusCircle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewAddProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAddProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // When parent is given, it only supplies layout parameters here. Attaching happens below, so
    // the binding's root stays the inflated view and not the parent.
    View root = inflater.inflate(R.layout.view_add_profile, parent, false);
    // A true flag with a null parent fails at addView. The one-argument overload always passes
    // null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAddProfileBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run edit, plus, plusCircle, then title. If both plusCircle and title are missing,
    // the message names only plusCircle, because the block is left before title is searched.
    missingId: {
      id = R.id.edit;
      View edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.plus;
      AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      id = R.id.plusCircle;
      View plusCircle = ViewBindings.findChildViewById(rootView, id);
      if (plusCircle == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four children were found; the root must also be a ConstraintLayout
      // for the cast to succeed.
      return new ViewAddProfileBinding((ConstraintLayout) rootView, edit, plus, plusCircle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
