/*
 * Binds the fragmant_tv_channel_program layout, whose root is a MultiStateView holding channel
 * details, a program list, a clock, a navigation hint, spacing guides and an empty-state child.
 * inflate creates the root and passes it to bind, which looks up twelve children in a fixed order
 * and throws a NullPointerException naming the first missing id. The emptyView child is not stored
 * as a plain view; it is wrapped through ViewStateEpgEmptyBinding.bind, and the field holds that
 * nested binding. stateView is the root itself, so it is taken by cast rather than by lookup.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;
import com.kennyc.view.MultiStateView;

public final class FragmantTvChannelProgramBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final Space bottomGuide;

  @NonNull
  public final SubpixelTextView channelGenre;

  @NonNull
  public final ImageViewCompat channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  /**
   * Holds the nested binding built from the child with id emptyView, not the child view itself.
   */
  @NonNull
  public final ViewStateEpgEmptyBinding emptyView;

  @NonNull
  public final Space leftGuide;

  @NonNull
  public final CardView logoCard;

  @NonNull
  public final TextViewCompat navigationGuide;

  @NonNull
  public final RecyclerView programs;

  @NonNull
  public final Space rightGuide;

  /**
   * Same object as rootView; the layout root doubles as the state container.
   */
  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final TextClock time;

  @NonNull
  public final Space topGuide;

  private FragmantTvChannelProgramBinding(@NonNull MultiStateView rootView,
      @NonNull Space bottomGuide, @NonNull SubpixelTextView channelGenre,
      @NonNull ImageViewCompat channelLogo, @NonNull SubpixelTextView channelName,
      @NonNull ViewStateEpgEmptyBinding emptyView, @NonNull Space leftGuide,
      @NonNull CardView logoCard, @NonNull TextViewCompat navigationGuide,
      @NonNull RecyclerView programs, @NonNull Space rightGuide,
      @NonNull MultiStateView stateView, @NonNull TextClock time, @NonNull Space topGuide) {
    this.rootView = rootView;
    this.bottomGuide = bottomGuide;
    this.channelGenre = channelGenre;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.emptyView = emptyView;
    this.leftGuide = leftGuide;
    this.logoCard = logoCard;
    this.navigationGuide = navigationGuide;
    this.programs = programs;
    this.rightGuide = rightGuide;
    this.stateView = stateView;
    this.time = time;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmantTvChannelProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmantTvChannelProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the MultiStateView root rather than the parent.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragmant_tv_channel_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmantTvChannelProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves the failing id behind. For example, a layout
    // missing only navigationGuide passes the first seven lookups, and the message names the
    // navigationGuide resource.
    missingId: {
      id = R.id.bottomGuide;
      Space bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = R.id.channelGenre;
      SubpixelTextView channelGenre = ViewBindings.findChildViewById(rootView, id);
      if (channelGenre == null) {
        break missingId;
      }

      id = R.id.channelLogo;
      ImageViewCompat channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channelName;
      SubpixelTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs only after the child is found and before the remaining lookups, so
      // any failure it raises surfaces ahead of the checks from leftGuide onward.
      ViewStateEpgEmptyBinding binding_emptyView = ViewStateEpgEmptyBinding.bind(emptyView);

      id = R.id.leftGuide;
      Space leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.logoCard;
      CardView logoCard = ViewBindings.findChildViewById(rootView, id);
      if (logoCard == null) {
        break missingId;
      }

      id = R.id.navigationGuide;
      TextViewCompat navigationGuide = ViewBindings.findChildViewById(rootView, id);
      if (navigationGuide == null) {
        break missingId;
      }

      id = R.id.programs;
      RecyclerView programs = ViewBindings.findChildViewById(rootView, id);
      if (programs == null) {
        break missingId;
      }

      id = R.id.rightGuide;
      Space rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // Not a lookup, so id is left at R.id.rightGuide until the time lookup reassigns it. The
      // cast throws ClassCastException if the root is not a MultiStateView.
      MultiStateView stateView = (MultiStateView) rootView;

      id = R.id.time;
      TextClock time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Space topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is passed both as the private root and
      // as stateView.
      return new FragmantTvChannelProgramBinding((MultiStateView) rootView, bottomGuide,
          channelGenre, channelLogo, channelName, binding_emptyView, leftGuide, logoCard,
          navigationGuide, programs, rightGuide, stateView, time, topGuide);
    }
    // Runs only after a break, with id naming the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
