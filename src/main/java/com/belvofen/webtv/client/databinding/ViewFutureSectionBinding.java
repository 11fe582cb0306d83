/*
 * Base binding for a section title layout with two bindable inputs: the section shown and a
 * LiveData holding the currently selected section. Their setters are abstract, so a subclass
 * decides how changes are redrawn. The static inflate and bind methods resolve
 * R.layout.view_future_section; the overloads without a component use DataBindingUtil's default
 * component.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.Section;

public abstract class ViewFutureSectionBinding extends ViewDataBinding {
  @Bindable
  protected LiveData<Section<Object>> mSelectedSection;

  /**
   * Declared with the raw Section type, while mSelectedSection holds Section<Object>.
   */
  @Bindable
  protected Section mItem;

  protected ViewFutureSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSelectedSection(LiveData<Section<Object>> selectedSection);

  public LiveData<Section<Object>> getSelectedSection() {
    return mSelectedSection;
  }

  public abstract void setItem(Section item);

  public Section getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
   */
  public static ViewFutureSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureSectionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewFutureSectionBinding>inflateInternal(inflater, R.layout.view_future_section, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no parent-derived layout
   * params.
   */
  public static ViewFutureSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureSectionBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ViewFutureSectionBinding>inflateInternal(inflater, R.layout.view_future_section, null, false, component);
  }

  public static ViewFutureSectionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureSectionBinding bind(View view, Object component) {
    return (ViewFutureSectionBinding)bind(component, view, R.layout.view_future_section);
  }
}
