/*
 * Binds the simple security layout to typed fields: two LinearLayout rows and one TextView summary
 * under a PersistentFocusWrapper top view. The inflate overloads build the tree and pass it to
 * bind, which finds the three children by id in order. bind builds the binding only if all three
 * are present, and otherwise throws a NullPointerException naming the first missing id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentSecuritySimpleBinding implements ViewBinding {
  @NonNull
  private final PersistentFocusWrapper rootView;

  @NonNull
  public final LinearLayout changePin;

  @NonNull
  public final LinearLayout pgLevel;

  @NonNull
  public final TextView pgLevelSummary;

  private FragmentSecuritySimpleBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull LinearLayout changePin, @NonNull LinearLayout pgLevel,
      @NonNull TextView pgLevelSummary) {
    this.rootView = rootView;
    this.changePin = changePin;
    this.pgLevel = pgLevel;
    this.pgLevelSummary = pgLevelSummary;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSecuritySimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecuritySimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the view to parent only when asked. attachToParent of true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_security_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSecuritySimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so if pgLevel is missing, the error names R.id.pgLevel
    // even though changePin was found.
    missingId: {
      id = R.id.changePin;
      LinearLayout changePin = ViewBindings.findChildViewById(rootView, id);
      if (changePin == null) {
        break missingId;
      }

      id = R.id.pgLevel;
      LinearLayout pgLevel = ViewBindings.findChildViewById(rootView, id);
      if (pgLevel == null) {
        break missingId;
      }

      id = R.id.pgLevelSummary;
      TextView pgLevelSummary = ViewBindings.findChildViewById(rootView, id);
      if (pgLevelSummary == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a PersistentFocusWrapper, or it throws
      // ClassCastException.
      return new FragmentSecuritySimpleBinding((PersistentFocusWrapper) rootView, changePin, pgLevel,
          pgLevelSummary);
    }
    // Turns the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
