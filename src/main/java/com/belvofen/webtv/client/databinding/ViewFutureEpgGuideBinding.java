/*
 * Binds the EPG guide layout: it holds its root constraint layout and the OK label view. inflate
 * builds the layout and hands it to bind, which looks the label up by id and fails at once if it
 * is absent.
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
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewFutureEpgGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SubpixelTextView okLabel;

  private ViewFutureEpgGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull SubpixelTextView okLabel) {
    this.rootView = rootView;
    this.okLabel = okLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFutureEpgGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFutureEpgGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand when asked. Passing true for
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_future_epg_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFutureEpgGuideBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block means a required view was not found. The id stored just before
    // the lookup names that view in the exception message.
    missingId: {
      id = R.id.okLabel;
      SubpixelTextView okLabel = ViewBindings.findChildViewById(rootView, id);
      if (okLabel == null) {
        break missingId;
      }

      return new ViewFutureEpgGuideBinding((ConstraintLayout) rootView, okLabel);
    }
    // The resource name of the missing id goes into the message of the exception, so the failure
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
