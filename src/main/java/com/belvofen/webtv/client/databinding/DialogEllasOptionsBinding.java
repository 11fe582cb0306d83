/*
 * Wraps a dialog layout made of a RelativeLayout root and one options RecyclerView. inflate
 * creates the tree and delegates to bind, which requires the RecyclerView and throws a
 * NullPointerException with its resource name if the RecyclerView is absent.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class DialogEllasOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView options;

  private DialogEllasOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView options) {
    this.rootView = rootView;
    this.options = options;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEllasOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEllasOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request, so a null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.dialog_ellas_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEllasOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child, so a failure always names the options id.
      id = R.id.options;
      RecyclerView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, and any other root type throws ClassCastException.
      return new DialogEllasOptionsBinding((RelativeLayout) rootView, options);
    }
    // Resolves the missing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
