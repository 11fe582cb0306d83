/*
 * Gives typed access to the fragment_prduct_activation layout, whose root is a MultiStateView
 * holding two buttons and a code input. inflate creates the layout and delegates to bind, which
 * looks up the three children by id and throws naming the first one missing. The root fills both
 * rootView and loadingView, so getRoot and loadingView return the same object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.EditTextCompat;
import com.kennyc.view.MultiStateView;

public final class FragmentPrductActivationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button activate;

  @NonNull
  public final Button back;

  @NonNull
  public final EditTextCompat code;

  @NonNull
  public final MultiStateView loadingView;

  private FragmentPrductActivationBinding(@NonNull MultiStateView rootView,
      @NonNull Button activate, @NonNull Button back, @NonNull EditTextCompat code,
      @NonNull MultiStateView loadingView) {
    this.rootView = rootView;
    this.activate = activate;
    this.back = back;
    this.code = code;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrductActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrductActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and the inflater returns the layout's own root.
    // Attaching is done below when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_prduct_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrductActivationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run activate, back, code; the first one that is null breaks here with id naming it.
    missingId: {
      id = R.id.activate;
      Button activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.code;
      EditTextCompat code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      // loadingView has no lookup because it is the root itself, so this step cannot fail. A root
      // of another type throws ClassCastException here.
      MultiStateView loadingView = (MultiStateView) rootView;

      return new FragmentPrductActivationBinding((MultiStateView) rootView, activate, back, code,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
