/*
 * Declares the view handles and the fragment variable for the search layout, and gives static
 * factories that inflate or bind fragment_ellas_search. The subclass constructor fills the view
 * fields once. The fragment lives in mFragment and is changed only through the abstract
 * setFragment, which the implementation uses to schedule a rebind. Each factory without a
 * component forwards with DataBindingUtil's default component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.ellas.ui.fragment.SearchFragment;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public abstract class FragmentEllasSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText filter;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final VerticalGridView searchResults;

  @Bindable
  protected SearchFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers.
   */
  protected FragmentEllasSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText filter, ImageViewCompat logo, ProgressBar progress,
      VerticalGridView searchResults) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filter = filter;
    this.logo = logo;
    this.progress = progress;
    this.searchResults = searchResults;
  }

  /**
   * Implementations must store the value and request a rebind, or the views keep showing the old
   * fragment.
   */
  public abstract void setFragment(@Nullable SearchFragment fragment);

  @Nullable
  public SearchFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding; root and attachToRoot
    // follow LayoutInflater rules.
    return ViewDataBinding.<FragmentEllasSearchBinding>inflateInternal(inflater, R.layout.fragment_ellas_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the view is returned detached, and the caller adds it.
    return ViewDataBinding.<FragmentEllasSearchBinding>inflateInternal(inflater, R.layout.fragment_ellas_search, null, false, component);
  }

  @NonNull
  public static FragmentEllasSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding class for a view that is already
    // inflated.
    return (FragmentEllasSearchBinding)bind(component, view, R.layout.fragment_ellas_search);
  }
}
