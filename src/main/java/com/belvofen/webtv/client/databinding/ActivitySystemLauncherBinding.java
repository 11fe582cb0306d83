/*
 * Holds typed references to the views of the activity_system_launcher layout: app tiles, a promo
 * pager with indicators, clock parts, logos, a settings tile and a download indicator. It also
 * declares one bindable variable for the hosting SystemLauncherActivity. Instances come from the
 * static inflate or bind methods, which return a concrete subclass that fills these final fields
 * and implements setActivity. getActivity returns mActivity as stored, which is null while nothing
 * has assigned it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.veiw.IndicatorViewPager;
import com.belvofen.webtv.client.launcher.SystemLauncherActivity;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public abstract class ActivitySystemLauncherBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout apps;

  @NonNull
  public final TextClock date;

  @NonNull
  public final LinearLayout download;

  @NonNull
  public final SubpixelTextView downloadingLabel;

  @NonNull
  public final FrameLayout fifthApp;

  @NonNull
  public final FrameLayout firstApp;

  @NonNull
  public final FrameLayout fourthApp;

  @NonNull
  public final Guideline guideBottom;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final Guideline guideTop;

  @NonNull
  public final TextClock hours;

  @NonNull
  public final LinearLayout indicators;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final ImageViewCompat logo2;

  @NonNull
  public final ImageViewCompat mainApp;

  @NonNull
  public final TextClock minutes;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final IndicatorViewPager promos;

  @NonNull
  public final FrameLayout promosContainer;

  @NonNull
  public final FrameLayout secondApp;

  @NonNull
  public final FrameLayout settings;

  @NonNull
  public final FrameLayout thirdApp;

  @Bindable
  protected SystemLauncherActivity mActivity;

  /**
   * Subclasses must pass the views in exactly this order. Many arguments share a type, such as the
   * eight FrameLayouts and three TextClocks, so a swapped pair still compiles but binds the wrong
   * view, for example firstApp to secondApp.
   */
  protected ActivitySystemLauncherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout apps, TextClock date, LinearLayout download,
      SubpixelTextView downloadingLabel, FrameLayout fifthApp, FrameLayout firstApp,
      FrameLayout fourthApp, Guideline guideBottom, Guideline guideEnd, Guideline guideStart,
      Guideline guideTop, TextClock hours, LinearLayout indicators, AppCompatImageView logo,
      ImageViewCompat logo2, ImageViewCompat mainApp, TextClock minutes, ProgressBar progress,
      IndicatorViewPager promos, FrameLayout promosContainer, FrameLayout secondApp,
      FrameLayout settings, FrameLayout thirdApp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apps = apps;
    this.date = date;
    this.download = download;
    this.downloadingLabel = downloadingLabel;
    this.fifthApp = fifthApp;
    this.firstApp = firstApp;
    this.fourthApp = fourthApp;
    this.guideBottom = guideBottom;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.guideTop = guideTop;
    this.hours = hours;
    this.indicators = indicators;
    this.logo = logo;
    this.logo2 = logo2;
    this.mainApp = mainApp;
    this.minutes = minutes;
    this.progress = progress;
    this.promos = promos;
    this.promosContainer = promosContainer;
    this.secondApp = secondApp;
    this.settings = settings;
    this.thirdApp = thirdApp;
  }

  /**
   * Implemented by the concrete subclass; the annotation allows null, so a caller can clear the
   * activity reference.
   */
  public abstract void setActivity(@Nullable SystemLauncherActivity activity);

  @Nullable
  public SystemLauncherActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_system_launcher and returns its binding; root supplies layout
    // parameters even when not attached.
    return ViewDataBinding.<ActivitySystemLauncherBinding>inflateInternal(inflater, R.layout.activity_system_launcher, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must place getRoot() in a hierarchy
    // itself.
    return ViewDataBinding.<ActivitySystemLauncherBinding>inflateInternal(inflater, R.layout.activity_system_launcher, null, false, component);
  }

  public static ActivitySystemLauncherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemLauncherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_system_launcher layout, because
    // bind chooses the binding class by that layout id.
    return (ActivitySystemLauncherBinding)bind(component, view, R.layout.activity_system_launcher);
  }
}
