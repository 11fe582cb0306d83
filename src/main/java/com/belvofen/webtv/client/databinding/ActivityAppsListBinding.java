/*
 * Holds typed references to the views of the activity_apps_list layout: a grid of apps, a blur
 * overlay, date and time clocks, a download indicator with label and progress bar, and the
 * guidelines that position them. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that is already inflated. Both
 * routes return a concrete subclass that fills these final fields in its constructor. The
 * overloads without a component pass DataBindingUtil's default component, so callers normally
 * supply only a LayoutInflater or a root view.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.github.mmin18.widget.RealtimeBlurView;

public abstract class ActivityAppsListBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView apps;

  @NonNull
  public final RealtimeBlurView blur;

  @NonNull
  public final TextClock date;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final SubpixelTextView downloadingLabel;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideEndSmall;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideStartSmall;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final Guideline guideTopSmall;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextClock time;

  /**
   * Only subclasses call this, passing each view in the order declared here. Several arguments
   * share a type, such as the six Guidelines, so a swapped pair would still compile but bind the
   * wrong views.
   */
  protected ActivityAppsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView apps, RealtimeBlurView blur, TextClock date, LinearLayout download,
      SubpixelTextView downloadingLabel, Guideline guideEnd, Guideline guideEndSmall,
      Guideline guideStart, Guideline guideStartSmall, Guideline guideTop, Guideline guideTopSmall,
      ProgressBar progress, TextClock time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apps = apps;
    this.blur = blur;
    this.date = date;
    this.download = download;
    this.downloadingLabel = downloadingLabel;
    this.guideEnd = guideEnd;
    this.guideEndSmall = guideEndSmall;
    this.guideStart = guideStart;
    this.guideStartSmall = guideStartSmall;
    this.guideTop = guideTop;
    this.guideTopSmall = guideTopSmall;
    this.progress = progress;
    this.time = time;
  }

  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_apps_list and returns the binding for it; root supplies layout
    // parameters even when attachToRoot is false.
    return ViewDataBinding.<ActivityAppsListBinding>inflateInternal(inflater, R.layout.activity_apps_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must attach getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityAppsListBinding>inflateInternal(inflater, R.layout.activity_apps_list, null, false, component);
  }

  public static ActivityAppsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an activity_apps_list layout, because bind picks
    // the binding class by that layout id.
    return (ActivityAppsListBinding)bind(component, view, R.layout.activity_apps_list);
  }
}
