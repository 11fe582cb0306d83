/*
 * Holds direct references to the views of the title search layout: a root LinearLayout with a
 * message text view, a progress bar, a retry button and a search field. inflate builds the layout
 * and passes it to bind, which looks up each child by id and throws if any is absent. Because of
 * that check, every public field is non-null once a binding exists.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class LayoutTitleSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubpixelTextView message;

  @NonNull
  public final ContentLoadingProgressBar progress;

  @NonNull
  public final AppCompatButton retry;

  @NonNull
  public final EditText searchBar;

  private LayoutTitleSearchBinding(@NonNull LinearLayout rootView,
      @NonNull SubpixelTextView message, @NonNull ContentLoadingProgressBar progress,
      @NonNull AppCompatButton retry, @NonNull EditText searchBar) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.retry = retry;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root rather than the parent; attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_title_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.message;
      SubpixelTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ContentLoadingProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.retry;
      AppCompatButton retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.searchBar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutTitleSearchBinding((LinearLayout) rootView, message, progress, retry,
          searchBar);
    }
    // Turns the id into its resource name so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
