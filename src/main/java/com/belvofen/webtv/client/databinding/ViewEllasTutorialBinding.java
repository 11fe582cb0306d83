/*
 * Declares the typed binding for the view_ellas_tutorial layout. It holds the bound Tutorial in
 * mItem and leaves setItem to a subclass. Its static inflate and bind overloads without a
 * component pass DataBindingUtil's default component on to the deprecated overloads that name the
 * layout and do the work.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial;

public abstract class ViewEllasTutorialBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable slots the subclass will register.
   */
  protected ViewEllasTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected Tutorial mItem;

  public abstract void setItem(@Nullable Tutorial item);

  public Tutorial getItem() {
    return mItem;
  }

  public static ViewEllasTutorialBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTutorialBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated view to root; the one-argument inflate passes a null
    // root and false.
    return ViewDataBinding.<ViewEllasTutorialBinding>inflateInternal(inflater, R.layout.view_ellas_tutorial, root, attachToRoot, component);
  }

  public static ViewEllasTutorialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTutorialBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ViewEllasTutorialBinding>inflateInternal(inflater, R.layout.view_ellas_tutorial, null, false, component);
  }

  public static ViewEllasTutorialBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTutorialBinding bind(View view, Object component) {
    // The layout id is passed with the view so that bind returns this layout's binding, which is
    // then cast.
    return (ViewEllasTutorialBinding)bind(component, view, R.layout.view_ellas_tutorial);
  }
}
