/*
 * Binds the recording details layout: the layout's typed views are final fields, and the bound
 * fragment is a bindable property. Static methods either inflate the layout or attach to views
 * already inflated from it. The overloads without a component fetch the default binding component
 * and pass it to the deprecated overloads, which do the work. A concrete subclass implements
 * setFragment.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment;

public abstract class FragmentFutureRecordingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView date;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView expires;

  @NonNull
  public final SubpixelTextView parentTitle;

  @NonNull
  public final AppCompatImageView poster;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Only the subclass writes this, through setFragment. getFragment returns it unchanged, so it
   * stays null until a fragment is set.
   */
  @Bindable
  protected RecordingDetailsFragment mFragment;

  /**
   * The caller passes views it has already looked up. _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected FragmentFutureRecordingDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView date, SubpixelTextView description,
      SubpixelTextView expires, SubpixelTextView parentTitle, AppCompatImageView poster,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.description = description;
    this.expires = expires;
    this.parentTitle = parentTitle;
    this.poster = poster;
    this.title = title;
  }

  /**
   * The subclass stores the fragment in mFragment, marks it dirty and requests a rebind.
   */
  public abstract void setFragment(@Nullable RecordingDetailsFragment fragment);

  @Nullable
  public RecordingDetailsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentFutureRecordingDetailsBinding>inflateInternal(inflater, R.layout.fragment_future_recording_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureRecordingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureRecordingDetailsBinding>inflateInternal(inflater, R.layout.fragment_future_recording_details, null, false, component);
  }

  public static FragmentFutureRecordingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureRecordingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from the details layout.
    return (FragmentFutureRecordingDetailsBinding)bind(component, view, R.layout.fragment_future_recording_details);
  }
}
