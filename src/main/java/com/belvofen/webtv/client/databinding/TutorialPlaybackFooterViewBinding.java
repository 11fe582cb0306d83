/*
 * Declares the data-binding holder for tutorial_playback_footer_view: eleven view fields plus a
 * bindable fragment variable. The static inflate and bind methods delegate to ViewDataBinding with
 * a binding component, which is DataBindingUtil's default unless the caller passes one. Any
 * instance they return is a concrete subclass, since this class is abstract and setFragment has no
 * body here. Each two-argument or shorter overload forwards to the matching overload that takes a
 * component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.TutorialPlaybackFragment;
import com.belvofen.webtv.client.simple.util.ui.view.VideoSeekBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class TutorialPlaybackFooterViewBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton cc;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView duration;

  @NonNull
  public final FloatingActionButton ff;

  @NonNull
  public final FloatingActionButton next;

  @NonNull
  public final FloatingActionButton playPause;

  @NonNull
  public final SubpixelTextView position;

  @NonNull
  public final FloatingActionButton prev;

  @NonNull
  public final VideoSeekBar progress;

  @NonNull
  public final FloatingActionButton rev;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected TutorialPlaybackFragment mFragment;

  protected TutorialPlaybackFooterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton cc, SubpixelTextView description,
      SubpixelTextView duration, FloatingActionButton ff, FloatingActionButton next,
      FloatingActionButton playPause, SubpixelTextView position, FloatingActionButton prev,
      VideoSeekBar progress, FloatingActionButton rev, SubpixelTextView title) {
    // ViewDataBinding keeps the component, the root view and the local field count, which it uses
    // for its own bookkeeping. The eleven views are then stored, and none of them is reassigned
    // later.
    super(_bindingComponent, _root, _localFieldCount);
    this.cc = cc;
    this.description = description;
    this.duration = duration;
    this.ff = ff;
    this.next = next;
    this.playPause = playPause;
    this.position = position;
    this.prev = prev;
    this.progress = progress;
    this.rev = rev;
    this.title = title;
  }

  /**
   * Abstract, so each concrete binding decides how the fragment is stored and how the layout's
   * bindings react to it; null is allowed.
   */
  public abstract void setFragment(@Nullable TutorialPlaybackFragment fragment);

  @Nullable
  public TutorialPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static TutorialPlaybackFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers without a custom component can avoid the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tutorial_playback_footer_view, root, attachToRoot, component)
   *   or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static TutorialPlaybackFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id and returns the binding cast to this type.
    // attachToRoot behaves as it does for LayoutInflater, so root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<TutorialPlaybackFooterViewBinding>inflateInternal(inflater, R.layout.tutorial_playback_footer_view, root, attachToRoot, component);
  }

  @NonNull
  public static TutorialPlaybackFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the footer comes back detached, ready to be added to a
    // container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.tutorial_playback_footer_view, null, false, component)
   *   or {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static TutorialPlaybackFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument overload with a null root and no attach, so the root
    // gets no layout params from a container.
    return ViewDataBinding.<TutorialPlaybackFooterViewBinding>inflateInternal(inflater, R.layout.tutorial_playback_footer_view, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static TutorialPlaybackFooterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   *   or {@link #bind(View)}
   */
  @Deprecated
  public static TutorialPlaybackFooterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view. The result is cast to
    // this type, so the view must come from tutorial_playback_footer_view.
    return (TutorialPlaybackFooterViewBinding)bind(component, view, R.layout.tutorial_playback_footer_view);
  }
}
