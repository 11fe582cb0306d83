/*
 * Declares the typed data-binding class for the promos row layout, exposing its indicator
 * container, pager and page indicator as final fields. These fields are set from views located
 * during binding. It declares no variables, so callers only read the views. All inflate and bind
 * overloads route through ViewDataBinding with the promos layout, using the default component
 * unless one is supplied.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.veiw.PagerView;
import com.rd.PageIndicatorView;

public abstract class FutureRowPromosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final PagerView promos;

  @NonNull
  public final PageIndicatorView promosIndicator;

  /**
   * The subclass passes in views it has already located; _localFieldCount tells the base class how
   * many observable fields it tracks.
   */
  protected FutureRowPromosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout indicatorContainer, PagerView promos, PageIndicatorView promosIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicatorContainer = indicatorContainer;
    this.promos = promos;
    this.promosIndicator = promosIndicator;
  }

  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component; the others delegate here with
    // DataBindingUtil's default component.
    return ViewDataBinding.<FutureRowPromosBinding>inflateInternal(inflater, R.layout.future_row_promos, root, attachToRoot, component);
  }

  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPromosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FutureRowPromosBinding>inflateInternal(inflater, R.layout.future_row_promos, null, false, component);
  }

  @NonNull
  public static FutureRowPromosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FutureRowPromosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from future_row_promos, since the base bind picks the binding
    // class by that layout id.
    return (FutureRowPromosBinding)bind(component, view, R.layout.future_row_promos);
  }
}
