/*
 * Holds typed references to the updater screen's views, whose root is a MultiStateView. inflate
 * builds the view tree and hands it to bind. bind looks up each required child by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

public final class ActivityUpdaterBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final SubpixelTextView changeLog;

  @NonNull
  public final AppCompatImageView circle;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final Button remindLater;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView title;

  @NonNull
  public final Button updateNow;

  private ActivityUpdaterBinding(@NonNull MultiStateView rootView,
      @NonNull SubpixelTextView changeLog, @NonNull AppCompatImageView circle,
      @NonNull SubpixelTextView description, @NonNull Button remindLater,
      @NonNull MultiStateView stateView, @NonNull SubpixelTextView title,
      @NonNull Button updateNow) {
    this.rootView = rootView;
    this.changeLog = changeLog;
    this.circle = circle;
    this.description = description;
    this.remindLater = remindLater;
    this.stateView = stateView;
    this.title = title;
    this.updateNow = updateNow;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view manually afterwards.
    // attachToParent true therefore needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_updater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdaterBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id,
    // and the code after the block reports it. When several views are missing, the lookup order
    // decides which one is named.
    missingId: {
      id = R.id.changeLog;
      SubpixelTextView changeLog = ViewBindings.findChildViewById(rootView, id);
      if (changeLog == null) {
        break missingId;
      }

      id = R.id.circle;
      AppCompatImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.description;
      SubpixelTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.remindLater;
      Button remindLater = ViewBindings.findChildViewById(rootView, id);
      if (remindLater == null) {
        break missingId;
      }

      // stateView is the root itself rather than a child lookup, so it cannot be missing. A root
      // of another type throws ClassCastException here.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateNow;
      Button updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      // rootView and stateView end up referencing the same object.
      return new ActivityUpdaterBinding((MultiStateView) rootView, changeLog, circle, description,
          remindLater, stateView, title, updateNow);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
