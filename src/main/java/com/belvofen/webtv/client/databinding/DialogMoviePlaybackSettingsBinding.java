/*
 * Binds the dialog_movie_playback_settings layout to typed fields, so callers reach its
 * aspect-ratio choices, video-quality label and view flipper without repeated id lookups. Callers
 * either inflate, which builds the LinearLayout root and passes it to bind, or call bind on a view
 * they already hold. bind looks up each child by id in a fixed order and fails fast with a
 * NullPointerException naming the first id it cannot find, so a built binding has every field set.
 * The fields are final and are filled once in the private constructor, which only bind calls.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.CheckedTextViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class DialogMoviePlaybackSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCompat aspectRatio;

  @NonNull
  public final CheckedTextViewCompat aspectRatio169;

  @NonNull
  public final CheckedTextViewCompat aspectRatio43;

  @NonNull
  public final CheckedTextViewCompat aspectRatioAuto;

  @NonNull
  public final CheckedTextViewCompat aspectRatioDefault;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextViewCompat videoQuality;

  private DialogMoviePlaybackSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCompat aspectRatio, @NonNull CheckedTextViewCompat aspectRatio169,
      @NonNull CheckedTextViewCompat aspectRatio43, @NonNull CheckedTextViewCompat aspectRatioAuto,
      @NonNull CheckedTextViewCompat aspectRatioDefault, @NonNull ViewFlipper flipper,
      @NonNull TextViewCompat videoQuality) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.aspectRatio169 = aspectRatio169;
    this.aspectRatio43 = aspectRatio43;
    this.aspectRatioAuto = aspectRatioAuto;
    this.aspectRatioDefault = aspectRatioDefault;
    this.flipper = flipper;
    this.videoQuality = videoQuality;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the layout's own root. Inflating with attach true would return the parent
    // instead, and bind would then cast the wrong view. The parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_movie_playback_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoviePlaybackSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored in id before its lookup, so on a break the value left in id is the one
    // that failed. For example, if aspect_ratio_4_3 is absent, the first two lookups pass, id
    // holds R.id.aspect_ratio_4_3, and the message names that resource.
    missingId: {
      id = R.id.aspect_ratio;
      TextViewCompat aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_16_9;
      CheckedTextViewCompat aspectRatio169 = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio169 == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_4_3;
      CheckedTextViewCompat aspectRatio43 = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio43 == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_auto;
      CheckedTextViewCompat aspectRatioAuto = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioAuto == null) {
        break missingId;
      }

      id = R.id.aspect_ratio_default;
      CheckedTextViewCompat aspectRatioDefault = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioDefault == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.video_quality;
      TextViewCompat videoQuality = ViewBindings.findChildViewById(rootView, id);
      if (videoQuality == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogMoviePlaybackSettingsBinding((LinearLayout) rootView, aspectRatio,
          aspectRatio169, aspectRatio43, aspectRatioAuto, aspectRatioDefault, flipper,
          videoQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
