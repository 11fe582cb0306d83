/*
 * Declares the data-binding class for view_ellas_action, which holds one bindable State.Action
 * item. Every static inflate and bind overload funnels into ViewDataBinding and casts the result
 * back to this type. The default component from DataBindingUtil is used unless a component is
 * passed to the deprecated forms. A concrete subclass supplies setItem.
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
import com.belvofen.webtv.client.ellas.ui.fragment.State;

public abstract class ViewEllasActionBinding extends ViewDataBinding {
  /**
   * Left for the subclass's setItem to store; getItem returns it as held, so it is null until
   * assigned.
   */
  @Bindable
  protected State.Action mItem;

  protected ViewEllasActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable State.Action item);

  @Nullable
  public State.Action getItem() {
    return mItem;
  }

  @NonNull
  public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; a null root with attachToRoot false gives a detached
    // tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEllasActionBinding>inflateInternal(inflater, R.layout.view_ellas_action, root, attachToRoot, component);
  }

  @NonNull
  public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewEllasActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form, with no parent and no attaching.
    return ViewDataBinding.<ViewEllasActionBinding>inflateInternal(inflater, R.layout.view_ellas_action, null, false, component);
  }

  @NonNull
  public static ViewEllasActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEllasActionBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can build this layout's binding from an existing view;
    // the cast needs that view to come from view_ellas_action.
    return (ViewEllasActionBinding)bind(component, view, R.layout.view_ellas_action);
  }
}
