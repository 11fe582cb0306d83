/*
 * Gives typed access to the views of the fragment_pick_pg_level layout. Both inflate overloads
 * create the layout and pass its root to bind. bind looks up each required child by id and builds
 * the binding, and it can also be called on a view inflated elsewhere. All five children must be
 * found and the root must be a ConstraintLayout, or bind throws rather than returning a partial
 * binding.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class FragmentPickPgLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ages;

  @NonNull
  public final Button done;

  @NonNull
  public final SubpixelTextView subTitle;

  @NonNull
  public final SubpixelTextView subTitle2;

  @NonNull
  public final SubpixelTextView title;

  private FragmentPickPgLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ages, @NonNull Button done, @NonNull SubpixelTextView subTitle,
      @NonNull SubpixelTextView subTitle2, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.ages = ages;
    this.done = done;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickPgLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickPgLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout's own root rather than the
    // parent, which is what bind needs, while a given parent still supplies the root's layout
    // params. Because adding is done explicitly below, attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_pick_pg_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickPgLevelBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing child exits this block with break, which skips the return and reaches the throw
    // below. Lookups run in field order, so if both done and title are absent, done is the one
    // reported.
    missingId: {
      id = R.id.ages;
      RecyclerView ages = ViewBindings.findChildViewById(rootView, id);
      if (ages == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.subTitle;
      SubpixelTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.subTitle2;
      SubpixelTextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPickPgLevelBinding((ConstraintLayout) rootView, ages, done, subTitle,
          subTitle2, title);
    }
    // getResourceName gives the full package:type/entry name of the id last assigned, so the
    // message points at the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
