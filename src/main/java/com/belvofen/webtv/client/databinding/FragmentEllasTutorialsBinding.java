/*
 * Declares the binding type for the fragment_ellas_tutorials layout. It exposes the background
 * image, the description text and the horizontal languages and vertical tutorials grids as final
 * fields, plus a bindable TutorialsFragment variable whose setter a concrete subclass supplies.
 * Every inflate and bind overload ends in the data binding library's inflateInternal or bind with
 * this layout id; the shorter forms pass DataBindingUtil.getDefaultComponent() as the component.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.TutorialsFragment;

public abstract class FragmentEllasTutorialsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final HorizontalGridView languages;

  @NonNull
  public final VerticalGridView tutorials;

  /**
   * Held here for getFragment; the abstract setFragment is where a subclass stores it.
   */
  @Bindable
  protected TutorialsFragment mFragment;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected FragmentEllasTutorialsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView background, SubpixelTextView description, HorizontalGridView languages,
      VerticalGridView tutorials) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.description = description;
    this.languages = languages;
    this.tutorials = tutorials;
  }

  public abstract void setFragment(@Nullable TutorialsFragment Fragment);

  @Nullable
  public TutorialsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentEllasTutorialsBinding>inflateInternal(inflater, R.layout.fragment_ellas_tutorials, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasTutorialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTutorialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root receives no layout parameters from a container.
    return ViewDataBinding.<FragmentEllasTutorialsBinding>inflateInternal(inflater, R.layout.fragment_ellas_tutorials, null, false, component);
  }

  @NonNull
  public static FragmentEllasTutorialsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentEllasTutorialsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that the library finds or creates for this layout id on view.
    return (FragmentEllasTutorialsBinding)bind(component, view, R.layout.fragment_ellas_tutorials);
  }
}
