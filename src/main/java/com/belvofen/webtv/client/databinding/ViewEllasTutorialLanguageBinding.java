/*
 * Declares the typed binding for the view_ellas_tutorial_language layout. It has two bindable
 * inputs: the TutorialLanguage in mItem and a LiveData holding the selected language in
 * mSelectedItem. The abstract setters are left to the subclass, and the getters return the stored
 * fields. Static inflate and bind methods fill in DataBindingUtil's default component and delegate
 * to the deprecated overloads that name the layout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage;

public abstract class ViewEllasTutorialLanguageBinding extends ViewDataBinding {
  protected ViewEllasTutorialLanguageBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected TutorialLanguage mItem;

  /**
   * Stored as LiveData rather than a value, so the selection can change after setSelectedItem
   * without the setter being called again.
   */
  @Bindable
  protected LiveData<TutorialLanguage> mSelectedItem;

  public abstract void setItem(@Nullable TutorialLanguage item);

  public TutorialLanguage getItem() {
    return mItem;
  }

  public abstract void setSelectedItem(@Nullable LiveData<TutorialLanguage> selectedItem);

  public LiveData<TutorialLanguage> getSelectedItem() {
    return mSelectedItem;
  }

  public static ViewEllasTutorialLanguageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTutorialLanguageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the view
    // itself.
    return ViewDataBinding.<ViewEllasTutorialLanguageBinding>inflateInternal(inflater, R.layout.view_ellas_tutorial_language, root, attachToRoot, component);
  }

  public static ViewEllasTutorialLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTutorialLanguageBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ViewEllasTutorialLanguageBinding>inflateInternal(inflater, R.layout.view_ellas_tutorial_language, null, false, component);
  }

  public static ViewEllasTutorialLanguageBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEllasTutorialLanguageBinding bind(View view, Object component) {
    // Passing the layout id lets bind return this layout's binding before the cast.
    return (ViewEllasTutorialLanguageBinding)bind(component, view, R.layout.view_ellas_tutorial_language);
  }
}
