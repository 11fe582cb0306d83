/*
 * Gives typed access to view_modern_item_recording: a GlowLayout root holding a poster image, the
 * poster's CardView and a title text view. inflate builds the layout detached and adds it to
 * parent only when asked, then bind casts the root. bind also resolves the three children by id
 * and throws on the first one missing.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.modern.view.GlowLayout;

public final class ViewModernItemRecordingBinding implements ViewBinding {
  @NonNull
  private final GlowLayout rootView;

  /**
   * Refers to the same object as rootView, since bind casts the root for both fields.
   */
  @NonNull
  public final GlowLayout modernItemRecording;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final SubpixelTextView title;

  private ViewModernItemRecordingBinding(@NonNull GlowLayout rootView,
      @NonNull GlowLayout modernItemRecording, @NonNull AppCompatImageView poster,
      @NonNull CardView posterCard, @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.modernItemRecording = modernItemRecording;
    this.poster = poster;
    this.posterCard = posterCard;
    this.title = title;
  }

  @Override
  @NonNull
  public GlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernItemRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernItemRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives the view parent's layout params without attaching
    // it. addView below does the attaching and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_modern_item_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernItemRecordingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root itself is the GlowLayout, so it needs no id lookup. A root of another type makes
      // this cast throw ClassCastException before any child is checked.
      GlowLayout modernItemRecording = (GlowLayout) rootView;

      // The children are checked in the order poster, posterCard, title, and id records the
      // current one so the exception names the first miss. If posterCard and title are both
      // absent, the message names posterCard.
      id = R.id.poster;
      AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.posterCard;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewModernItemRecordingBinding((GlowLayout) rootView, modernItemRecording, poster,
          posterCard, title);
    }
    // Builds the message from the id of the missing child. getResourceName throws
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
