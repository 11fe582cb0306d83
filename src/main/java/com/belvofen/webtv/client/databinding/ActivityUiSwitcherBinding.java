/*
 * Holds typed references to the views of the activity_ui_switcher layout: title and subtitle
 * texts, a RecyclerView of options, text and image switchers for the chosen UI, back and next
 * buttons, and a barrier and guideline for layout. It also declares a bindable UISelectorActivity
 * variable. Instances come from the static inflate and bind methods, which return a concrete
 * subclass that sets these final fields and implements setActivity. getActivity returns mActivity
 * as stored, so it is null until something assigns it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.UISelectorActivity;

public abstract class ActivityUiSwitcherBinding extends ViewDataBinding {
  @NonNull
  public final Button back;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final Button next;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final AppCompatTextView subTitle;

  @NonNull
  public final AppCompatTextView subTitle2;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView title2;

  @NonNull
  public final TextSwitcher uiDescription;

  @NonNull
  public final ImageSwitcher uiLogo;

  @NonNull
  public final TextSwitcher uiTitle;

  @Bindable
  protected UISelectorActivity mActivity;

  /**
   * The argument order must match the fields exactly. Four AppCompatTextViews, two Buttons and two
   * TextSwitchers share types, so a swapped pair such as uiTitle and uiDescription would compile
   * but bind the wrong views.
   */
  protected ActivityUiSwitcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button back, Barrier barrier, Guideline guideLine, AppCompatImageView logo, Button next,
      RecyclerView options, AppCompatTextView subTitle, AppCompatTextView subTitle2,
      AppCompatTextView title, AppCompatTextView title2, TextSwitcher uiDescription,
      ImageSwitcher uiLogo, TextSwitcher uiTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.barrier = barrier;
    this.guideLine = guideLine;
    this.logo = logo;
    this.next = next;
    this.options = options;
    this.subTitle = subTitle;
    this.subTitle2 = subTitle2;
    this.title = title;
    this.title2 = title2;
    this.uiDescription = uiDescription;
    this.uiLogo = uiLogo;
    this.uiTitle = uiTitle;
  }

  /**
   * Implemented by the concrete subclass; the annotation allows null to clear the reference.
   */
  public abstract void setActivity(@Nullable UISelectorActivity activity);

  @Nullable
  public UISelectorActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_ui_switcher and returns its binding; when attachToRoot is true,
    // the view is added to root.
    return ViewDataBinding.<ActivityUiSwitcherBinding>inflateInternal(inflater, R.layout.activity_ui_switcher, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUiSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityUiSwitcherBinding>inflateInternal(inflater, R.layout.activity_ui_switcher, null, false, component);
  }

  public static ActivityUiSwitcherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUiSwitcherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_ui_switcher layout, because bind
    // picks the binding class by that layout id.
    return (ActivityUiSwitcherBinding)bind(component, view, R.layout.activity_ui_switcher);
  }
}
