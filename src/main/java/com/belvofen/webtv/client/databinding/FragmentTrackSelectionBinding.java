/*
 * Gives typed access to the views of the track selection layout: two TextViewCompat views, a plain
 * divider View, a LinearLayout, a TextView and a RecyclerView. The inflate methods create the tree
 * from R.layout.fragment_track_selection and pass it to bind. bind looks up all six views below
 * the root and only then builds the instance, so each field is non-null once an instance exists.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class FragmentTrackSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCompat audioLanguage;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout renderers;

  @NonNull
  public final TextViewCompat subtitlesLanguage;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView trackGroups;

  private FragmentTrackSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCompat audioLanguage, @NonNull View divider,
      @NonNull LinearLayout renderers, @NonNull TextViewCompat subtitlesLanguage,
      @NonNull TextView title, @NonNull RecyclerView trackGroups) {
    this.rootView = rootView;
    this.audioLanguage = audioLanguage;
    this.divider = divider;
    this.renderers = renderers;
    this.subtitlesLanguage = subtitlesLanguage;
    this.title = title;
    this.trackGroups = trackGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind always receives the layout's own
    // root. A null parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.fragment_track_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several views are missing. With both
   * divider and title absent, the break happens at divider, and title is never looked up.
   */
  @NonNull
  public static FragmentTrackSelectionBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.audioLanguage;
      // The typed local forces a cast of the found view, so a view with this id but another class
      // throws ClassCastException instead of breaking out.
      TextViewCompat audioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (audioLanguage == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider is kept as a plain View, so a view of any type with this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.renderers;
      LinearLayout renderers = ViewBindings.findChildViewById(rootView, id);
      if (renderers == null) {
        break missingId;
      }

      id = R.id.subtitlesLanguage;
      TextViewCompat subtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (subtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackGroups;
      RecyclerView trackGroups = ViewBindings.findChildViewById(rootView, id);
      if (trackGroups == null) {
        break missingId;
      }

      return new FragmentTrackSelectionBinding((ConstraintLayout) rootView, audioLanguage, divider,
          renderers, subtitlesLanguage, title, trackGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
