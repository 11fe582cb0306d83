/*
 * Typed access to the fragment_ellas_list layout, which exposes one VerticalGridView named grid
 * and declares no variables. The static factories inflate the layout or bind an existing view of
 * it. The forms without a component forward to the deprecated forms with
 * DataBindingUtil.getDefaultComponent().
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;

public abstract class FragmentEllasListBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView grid;

  protected FragmentEllasListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView grid) {
    // The grid is assigned once at construction and never changes for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.grid = grid;
  }

  @NonNull
  public static FragmentEllasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the view is left
    // detached.
    return ViewDataBinding.<FragmentEllasListBinding>inflateInternal(inflater, R.layout.fragment_ellas_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasListBinding>inflateInternal(inflater, R.layout.fragment_ellas_list, null, false, component);
  }

  @NonNull
  public static FragmentEllasListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasListBinding bind(@NonNull View view, @Nullable Object component) {
    // Bind only a view inflated from fragment_ellas_list; any other layout fails the cast.
    return (FragmentEllasListBinding)bind(component, view, R.layout.fragment_ellas_list);
  }
}
