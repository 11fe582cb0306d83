/*
 * Declares the views of the EPG list layout that callers reach by field, plus the fragment
 * variable the layout reads from. Every view field is final and is filled once by the constructor
 * from the concrete subclass, so the references stay fixed for the life of the binding. The static
 * inflate and bind methods all route through ViewDataBinding to R.layout.fragment_future_epg_list.
 * They differ only in whether a parent, an attach flag or a component is supplied, and the short
 * overloads use DataBindingUtil's default component. setFragment is abstract so the subclass can
 * mark its own dirty flag and schedule a rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.PlayerView;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.SimpleEpgFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentFutureEpgListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView arrowDownChannels;

  @NonNull
  public final AppCompatImageView arrowDownPrograms;

  @NonNull
  public final AppCompatImageView arrowUpChannels;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView channelLogo;

  @NonNull
  public final SubpixelTextView channelName;

  @NonNull
  public final SubpixelTextView channelNumber;

  @NonNull
  public final VerticalGridView channels;

  /**
   * This holds a nested binding for an included layout rather than a view, so its views and
   * rebinding are reached through it.
   */
  @NonNull
  public final ViewEllasClockBinding clock;

  @NonNull
  public final SubpixelTextView currentProgramDescription;

  @NonNull
  public final SubpixelTextView currentProgramTime;

  @NonNull
  public final SubpixelTextView currentProgramTitle;

  @NonNull
  public final SubpixelTextView currentlyPlaying;

  @NonNull
  public final MaterialCardView dates;

  @NonNull
  public final HorizontalGridView datesList;

  @NonNull
  public final SubpixelTextView emptyView;

  /**
   * Like clock, this is the binding of an included layout, not a plain view.
   */
  @NonNull
  public final ViewEllasTvGuideFooterBinding footer;

  @NonNull
  public final MaterialButton goToChannels;

  @NonNull
  public final ConstraintLayout info;

  @NonNull
  public final PlayerView player;

  @NonNull
  public final VerticalGridView programs;

  @NonNull
  public final SubpixelTextView tags;

  @Bindable
  protected SimpleEpgFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observed values the subclass tracks. The view
   * arguments come in the same alphabetical order as the fields, so a subclass must pass each slot
   * in exactly this position.
   */
  protected FragmentFutureEpgListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView arrowDownChannels, AppCompatImageView arrowDownPrograms,
      AppCompatImageView arrowUpChannels, Barrier barrier, AppCompatImageView channelLogo,
      SubpixelTextView channelName, SubpixelTextView channelNumber, VerticalGridView channels,
      ViewEllasClockBinding clock, SubpixelTextView currentProgramDescription,
      SubpixelTextView currentProgramTime, SubpixelTextView currentProgramTitle,
      SubpixelTextView currentlyPlaying, MaterialCardView dates, HorizontalGridView datesList,
      SubpixelTextView emptyView, ViewEllasTvGuideFooterBinding footer,
      MaterialButton goToChannels, ConstraintLayout info, PlayerView player,
      VerticalGridView programs, SubpixelTextView tags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowDownChannels = arrowDownChannels;
    this.arrowDownPrograms = arrowDownPrograms;
    this.arrowUpChannels = arrowUpChannels;
    this.barrier = barrier;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.channelNumber = channelNumber;
    this.channels = channels;
    this.clock = clock;
    this.currentProgramDescription = currentProgramDescription;
    this.currentProgramTime = currentProgramTime;
    this.currentProgramTitle = currentProgramTitle;
    this.currentlyPlaying = currentlyPlaying;
    this.dates = dates;
    this.datesList = datesList;
    this.emptyView = emptyView;
    this.footer = footer;
    this.goToChannels = goToChannels;
    this.info = info;
    this.player = player;
    this.programs = programs;
    this.tags = tags;
  }

  /**
   * The implementation stores the fragment, marks it dirty and requests a rebind. A null fragment
   * makes every bound value fall back to null, 0 or false.
   */
  public abstract void setFragment(@Nullable SimpleEpgFragment fragment);

  @Nullable
  public SimpleEpgFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default component. With attachToRoot false, the inflated view is sized for root but
   * not added to it.
   */
  @NonNull
  public static FragmentFutureEpgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the overload every parent-taking inflate ends in, with an explicit component.
   */
  @Deprecated
  @NonNull
  public static FragmentFutureEpgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureEpgListBinding>inflateInternal(inflater, R.layout.fragment_future_epg_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static FragmentFutureEpgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureEpgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, layout parameters from a container are not applied to the inflated root.
    return ViewDataBinding.<FragmentFutureEpgListBinding>inflateInternal(inflater, R.layout.fragment_future_epg_list, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentFutureEpgListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.fragment_future_epg_list so the base class can pick the matching binding
   * class, and casts the result to this type.
   */
  @Deprecated
  public static FragmentFutureEpgListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFutureEpgListBinding)bind(component, view, R.layout.fragment_future_epg_list);
  }
}
