/*
 * Binds the voucher authorization layout, whose root is a MultiStateView, to typed fields for its
 * three buttons, the voucher input and that root. Both inflate variants feed bind, which looks up
 * the children in order and throws, naming the first id it cannot find.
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

public final class FragmentVoucherAuthorizationBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final Button next;

  @NonNull
  public final Button support;

  @NonNull
  public final EditTextCompat voucher;

  /**
   * Private so that instances only come from bind, where every looked-up view has been checked for
   * null.
   */
  private FragmentVoucherAuthorizationBinding(@NonNull MultiStateView rootView, @NonNull Button back,
      @NonNull MultiStateView loadingView, @NonNull Button next, @NonNull Button support,
      @NonNull EditTextCompat voucher) {
    this.rootView = rootView;
    this.back = back;
    this.loadingView = loadingView;
    this.next = next;
    this.support = support;
    this.voucher = voucher;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. When attachToParent is true it must
    // be non-null, because the root is added to it directly; the returned binding still points at
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_voucher_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherAuthorizationBinding bind(@NonNull View rootView) {
    // On the first missing view, falls through to report its resource name.
    int id;
    // Lookups run back, next, support, voucher. With back present but next absent, id holds
    // R.id.next at the break and that name is reported.
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // loadingView is the root itself, not a looked-up child, so loadingView and getRoot() return
      // the same MultiStateView and no missing-id check applies to it. The cast throws
      // ClassCastException if the root is another view type.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.voucher;
      EditTextCompat voucher = ViewBindings.findChildViewById(rootView, id);
      if (voucher == null) {
        break missingId;
      }

      return new FragmentVoucherAuthorizationBinding((MultiStateView) rootView, back, loadingView,
          next, support, voucher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
