/*
 * Binds the fragment_password_authorization layout, rooted at a MultiStateView, to user-name and
 * password TextInputEditText fields and to back, next and support buttons. Both inflate overloads
 * end in bind, which checks each required child in order and throws on the first one missing. The
 * loadingView field is the root itself, so loadingView and getRoot() are the same object.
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
import com.google.android.material.textfield.TextInputEditText;
import com.kennyc.view.MultiStateView;

public final class FragmentPasswordAuthorizationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final Button next;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final Button support;

  @NonNull
  public final TextInputEditText userName;

  private FragmentPasswordAuthorizationBinding(@NonNull MultiStateView rootView,
      @NonNull Button back, @NonNull MultiStateView loadingView, @NonNull Button next,
      @NonNull TextInputEditText password, @NonNull Button support,
      @NonNull TextInputEditText userName) {
    this.rootView = rootView;
    this.back = back;
    this.loadingView = loadingView;
    this.next = next;
    this.password = password;
    this.support = support;
    this.userName = userName;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_password_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordAuthorizationBinding bind(@NonNull View rootView) {
    // The lookup order is back, next, password, support, userName. The first absent id in that
    // order is the one left in id and reported.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so there is no id to report. The cast runs
      // between the back and next checks and throws ClassCastException if the root is another
      // type.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.userName;
      TextInputEditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new FragmentPasswordAuthorizationBinding((MultiStateView) rootView, back, loadingView,
          next, password, support, userName);
    }
    // The full resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
