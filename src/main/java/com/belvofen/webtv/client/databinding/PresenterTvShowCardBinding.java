/*
 * View binding for a TV show card whose root is a GlowLayout. bind looks up nine child views by id
 * and builds the binding only when all are present: poster, lock, progress, info, title, year,
 * rating star, rating and seasons count. inflate always creates the tree detached, adds it to the
 * parent itself when asked, then goes through bind, so both paths share the same checks. The first
 * absent view stops the lookups and is named in the exception.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.GlowLayout;

public final class PresenterTvShowCardBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields are views found beneath it in bind.
   */
  @NonNull
  private final GlowLayout rootView;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final AppCompatImageView lock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView year;

  @NonNull
  public final AppCompatImageView ratingStar;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView seasonsCount;

  private PresenterTvShowCardBinding(@NonNull GlowLayout rootView,
      @NonNull AppCompatImageView poster,
      @NonNull AppCompatImageView lock,
      @NonNull ProgressBar progress,
      @NonNull LinearLayout info,
      @NonNull TextView title,
      @NonNull TextView year,
      @NonNull AppCompatImageView ratingStar,
      @NonNull TextView rating,
      @NonNull TextView seasonsCount) {
    this.rootView = rootView;
    this.poster = poster;
    this.lock = lock;
    this.progress = progress;
    this.info = info;
    this.title = title;
    this.year = year;
    this.ratingStar = ratingStar;
    this.rating = rating;
    this.seasonsCount = seasonsCount;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresenterTvShowCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the card is built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresenterTvShowCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater never adds the view itself. With attachToParent true, a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.presenter_tv_show_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresenterTvShowCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break id names the missing view. For example, a
    // card with a poster but no lock reports lock.
    missingId: {
      id = R.id.poster;
      AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.lock;
      AppCompatImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = ViewBindings.findChildViewById(rootView, id);
      if (year == null) {
        break missingId;
      }

      id = R.id.ratingStar;
      AppCompatImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // seasonsCount is checked last, so it is reported only when the eight earlier views all
      // exist.
      id = R.id.seasonsCount;
      TextView seasonsCount = ViewBindings.findChildViewById(rootView, id);
      if (seasonsCount == null) {
        break missingId;
      }

      // The cast needs the root view to be a GlowLayout, or it throws ClassCastException.
      return new PresenterTvShowCardBinding((GlowLayout) rootView, poster, lock, progress, info, title, year, ratingStar, rating, seasonsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup ends as a NullPointerException carrying the resource name, never as a null
    // field in a built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
