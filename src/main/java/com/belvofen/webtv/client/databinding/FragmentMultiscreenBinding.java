/*
 * Binds the fragment_multiscreen layout, a ConstraintLayout that holds four screen views, each
 * exposed only through its own ViewMultiscreenScreenBinding. bind walks screen1 to screen4 in
 * order. For each one it finds the child view by id and stops with a NullPointerException if it is
 * absent. Otherwise it wraps the view with ViewMultiscreenScreenBinding.bind before moving on. All
 * four nested bindings belong to the tree that getRoot() returns.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentMultiscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Raw screen views are not kept. Callers reach their contents through these nested bindings.
   */
  @NonNull
  public final ViewMultiscreenScreenBinding screen1;

  @NonNull
  public final ViewMultiscreenScreenBinding screen2;

  @NonNull
  public final ViewMultiscreenScreenBinding screen3;

  @NonNull
  public final ViewMultiscreenScreenBinding screen4;

  private FragmentMultiscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMultiscreenScreenBinding screen1, @NonNull ViewMultiscreenScreenBinding screen2,
      @NonNull ViewMultiscreenScreenBinding screen3, @NonNull ViewMultiscreenScreenBinding screen4) {
    this.rootView = rootView;
    this.screen1 = screen1;
    this.screen2 = screen2;
    this.screen3 = screen3;
    this.screen4 = screen4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultiscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultiscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_multiscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultiscreenBinding bind(@NonNull View rootView) {
    // id keeps the last id tried. If screen3 is missing, screens 1 and 2 are already wrapped when
    // the break happens, those bindings are dropped, and the exception names screen3.
    int id;
    missingId: {
      id = R.id.screen1;
      View screen1 = ViewBindings.findChildViewById(rootView, id);
      if (screen1 == null) {
        break missingId;
      }
      // Wrapping happens before screen2 is looked up, so anything thrown by the nested bind
      // surfaces ahead of the later id checks.
      ViewMultiscreenScreenBinding binding_screen1 = ViewMultiscreenScreenBinding.bind(screen1);

      id = R.id.screen2;
      View screen2 = ViewBindings.findChildViewById(rootView, id);
      if (screen2 == null) {
        break missingId;
      }
      ViewMultiscreenScreenBinding binding_screen2 = ViewMultiscreenScreenBinding.bind(screen2);

      id = R.id.screen3;
      View screen3 = ViewBindings.findChildViewById(rootView, id);
      if (screen3 == null) {
        break missingId;
      }
      ViewMultiscreenScreenBinding binding_screen3 = ViewMultiscreenScreenBinding.bind(screen3);

      id = R.id.screen4;
      View screen4 = ViewBindings.findChildViewById(rootView, id);
      if (screen4 == null) {
        break missingId;
      }
      ViewMultiscreenScreenBinding binding_screen4 = ViewMultiscreenScreenBinding.bind(screen4);

      return new FragmentMultiscreenBinding((ConstraintLayout) rootView, binding_screen1,
          binding_screen2, binding_screen3, binding_screen4);
    }
    // The resource name of the missing screen id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
