/*
 * Binds the sign-in layout to typed fields under a MultiStateView top view. The inflate overloads
 * create the tree and pass it to bind. bind takes loadingView from the top view itself, then looks
 * up the methods list, two buttons and a title by id. It throws a NullPointerException naming the
 * first id that is missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  /**
   * The same object as rootView, so loadingView and getRoot() return one view.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final RecyclerView methodsList;

  @NonNull
  public final Button settings;

  @NonNull
  public final Button support;

  @NonNull
  public final SubpixelTextView title;

  private FragmentSignInBinding(@NonNull MultiStateView rootView,
      @NonNull MultiStateView loadingView, @NonNull RecyclerView methodsList,
      @NonNull Button settings, @NonNull Button support, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.methodsList = methodsList;
    this.settings = settings;
    this.support = support;
    this.title = title;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below. attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Taken from the top view with no lookup, so it can never be the missing view. A top view
      // that is not a MultiStateView throws ClassCastException here, before any id is checked.
      MultiStateView loadingView = (MultiStateView) rootView;

      // From here on, id is set before each lookup so that a break reports the right view. For
      // example, if support is missing, the message names R.id.support.
      id = R.id.methodsList;
      RecyclerView methodsList = ViewBindings.findChildViewById(rootView, id);
      if (methodsList == null) {
        break missingId;
      }

      id = R.id.settings;
      Button settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Passes the same top view twice: once as rootView and once as loadingView.
      return new FragmentSignInBinding((MultiStateView) rootView, loadingView, methodsList,
          settings, support, title);
    }
    // Turns the saved id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
