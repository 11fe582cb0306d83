/*
 * Gives typed access to the views of the view_future_tv_playback_actions_guide_footer layout, and
 * holds a TvPlaybackFragment variable, through androidx data binding. Every static inflate and
 * bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id. The overloads without a component first fetch DataBindingUtil.getDefaultComponent(). Callers
 * keep the returned binding, reach the footer container and its five hint text views as public
 * final fields, and pass the fragment through setFragment, whose storage a concrete subclass
 * supplies.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment;

public abstract class ViewFutureTvPlaybackActionsGuideFooterBinding extends ViewDataBinding {
  @NonNull
  public final SubpixelTextView closeHint;

  @NonNull
  public final ConstraintLayout guideFooter;

  @NonNull
  public final SubpixelTextView listHint;

  @NonNull
  public final SubpixelTextView optionsHint;

  @NonNull
  public final SubpixelTextView playHint;

  @NonNull
  public final SubpixelTextView switchHint;

  @Bindable
  protected TvPlaybackFragment mFragment;

  protected ViewFutureTvPlaybackActionsGuideFooterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubpixelTextView closeHint, ConstraintLayout guideFooter,
      SubpixelTextView listHint, SubpixelTextView optionsHint, SubpixelTextView playHint,
      SubpixelTextView switchHint) {
    // A local field count of zero from the subclass means no observable objects are tracked; the
    // views are stored exactly as passed.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeHint = closeHint;
    this.guideFooter = guideFooter;
    this.listHint = listHint;
    this.optionsHint = optionsHint;
    this.playHint = playHint;
    this.switchHint = switchHint;
  }

  public abstract void setFragment(@Nullable TvPlaybackFragment Fragment);

  @Nullable
  public TvPlaybackFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static ViewFutureTvPlaybackActionsGuideFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackActionsGuideFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a container itself.
    return ViewDataBinding.<ViewFutureTvPlaybackActionsGuideFooterBinding>inflateInternal(inflater, R.layout.view_future_tv_playback_actions_guide_footer, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureTvPlaybackActionsGuideFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackActionsGuideFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the new root gets no layout parameters
    // from a container.
    return ViewDataBinding.<ViewFutureTvPlaybackActionsGuideFooterBinding>inflateInternal(inflater, R.layout.view_future_tv_playback_actions_guide_footer, null, false, component);
  }

  @NonNull
  public static ViewFutureTvPlaybackActionsGuideFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureTvPlaybackActionsGuideFooterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, which assumes the view was inflated from this guide footer
    // layout.
    return (ViewFutureTvPlaybackActionsGuideFooterBinding)bind(component, view, R.layout.view_future_tv_playback_actions_guide_footer);
  }
}
