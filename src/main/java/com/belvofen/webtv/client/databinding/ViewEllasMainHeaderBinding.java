/*
 * Gives typed access to the main header's views: a ConstraintLayout root holding a logo image, a
 * MarqueeTextView ticker and an included clock layout. The clock is exposed through its own
 * ViewEllasClockBinding. inflate builds view_ellas_main_header and delegates to bind. bind finds
 * each child by id in a fixed order and throws on the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView;

public final class ViewEllasMainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MarqueeTextView ticker;

  private ViewEllasMainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewEllasClockBinding clock, @NonNull AppCompatImageView logo,
      @NonNull MarqueeTextView ticker) {
    this.rootView = rootView;
    this.clock = clock;
    this.logo = logo;
    this.ticker = ticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEllasMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEllasMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here. If attachToParent is true with a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_ellas_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEllasMainHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clock;
      // The clock is taken as a plain View because it is wrapped by ViewEllasClockBinding below.
      // That nested bind runs before the logo and ticker are checked.
      View clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }
      ViewEllasClockBinding binding_clock = ViewEllasClockBinding.bind(clock);

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.ticker;
      MarqueeTextView ticker = ViewBindings.findChildViewById(rootView, id);
      if (ticker == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new ViewEllasMainHeaderBinding((ConstraintLayout) rootView, binding_clock, logo,
          ticker);
    }
    // id still holds the last id tried, so the message names the first view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
