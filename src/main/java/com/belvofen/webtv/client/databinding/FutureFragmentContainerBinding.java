/*
 * View binding for the fragment container layout: inflate creates the view tree and bind walks it,
 * finding the promos include and the content grid by id. The promos child is bound with
 * FutureRowPromosBinding.bind before content is looked up. The first id that cannot be found
 * aborts with an exception naming it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FutureFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FutureRowPromosBinding promosLayout;

  @NonNull
  public final VerticalGridView content;

  private FutureFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FutureRowPromosBinding promosLayout,
      @NonNull VerticalGridView content) {
    this.rootView = rootView;
    this.promosLayout = promosLayout;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the root by hand when asked. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.future_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureFragmentContainerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error, with id still holding
    // the id that was missing.
    missingId: {
      id = R.id.promosLayout;
      View promosLayout = ViewBindings.findChildViewById(rootView, id);
      if (promosLayout == null) {
        break missingId;
      }
      // A failure inside this nested bind surfaces here, before content is checked.
      FutureRowPromosBinding binding_promosLayout = FutureRowPromosBinding.bind(promosLayout);

      id = R.id.content;
      VerticalGridView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FutureFragmentContainerBinding((LinearLayout) rootView, binding_promosLayout, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing content view reports the resource name of R.id.content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
