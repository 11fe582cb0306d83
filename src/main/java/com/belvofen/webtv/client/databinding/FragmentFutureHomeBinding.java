/*
 * Holds the views of the home layout and its HomeFragment variable, for a subclass to fill. The
 * views are a marquee text for the feed message and a vertical content grid. The static inflate
 * and bind methods build or attach a binding for R.layout.fragment_future_home. Overloads without
 * a component pass DataBindingUtil's default component to the deprecated forms that take one.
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

public abstract class FragmentFutureHomeBinding extends ViewDataBinding {
  @NonNull
  public final com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView feedMessage;

  @NonNull
  public final androidx.leanback.widget.VerticalGridView content;

  @Bindable
  protected com.belvofen.webtv.client.future.ui.fragment.HomeFragment mFragment;

  protected FragmentFutureHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView feedMessage,
      androidx.leanback.widget.VerticalGridView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedMessage = feedMessage;
    this.content = content;
  }

  /**
   * Each concrete binding decides how a new fragment reaches its views.
   */
  public abstract void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.HomeFragment fragment);

  @Nullable
  public com.belvofen.webtv.client.future.ui.fragment.HomeFragment getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentFutureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureHomeBinding>inflateInternal(inflater, R.layout.fragment_future_home, root, attachToRoot, component);
  }

  /**
   * Builds the views with no parent, as if root were null and attachToRoot false.
   */
  @NonNull
  public static FragmentFutureHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureHomeBinding>inflateInternal(inflater, R.layout.fragment_future_home, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_future_home layout.
   */
  @NonNull
  public static FragmentFutureHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up by layout id through ViewDataBinding and casts it to this type.
    return (FragmentFutureHomeBinding)bind(component, view, R.layout.fragment_future_home);
  }
}
