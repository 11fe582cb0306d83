/*
 * Gives typed access to the views of the scheduled-item layout: a ConstraintLayout root holding a
 * barrier, a cancel button, three SubpixelTextView labels and a poster image. Both inflate
 * overloads build the view tree and hand its root to bind, which can also be called on a tree
 * inflated elsewhere. bind resolves the six children by id in a fixed order and throws on the
 * first one absent, so a removed or renamed id fails at binding time rather than when a field is
 * first used.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;

public final class ViewModernItemScheduledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button cancel;

  @NonNull
  public final SubpixelTextView channelName;

  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final SubpixelTextView title;

  private ViewModernItemScheduledBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull Button cancel, @NonNull SubpixelTextView channelName,
      @NonNull SubpixelTextView date, @NonNull AppCompatImageView poster,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancel = cancel;
    this.channelName = channelName;
    this.date = date;
    this.poster = poster;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewModernItemScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout_ attributes are not turned into
    // layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewModernItemScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent; parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_modern_item_scheduled, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true with a null parent throws NullPointerException
      // at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewModernItemScheduledBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failed lookup can report it by name.
    int id;
    // A null lookup breaks out of this labeled block with id still set to that view; the block is
    // otherwise left only through the return.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.channelName;
      SubpixelTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.date;
      SubpixelTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.poster;
      AppCompatImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewModernItemScheduledBinding((ConstraintLayout) rootView, barrier, cancel,
          channelName, date, poster, title);
    }
    // Reached only by a break: if, say, the cancel lookup fails, id is R.id.cancel and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
