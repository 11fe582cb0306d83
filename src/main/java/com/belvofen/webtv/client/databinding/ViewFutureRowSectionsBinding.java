/*
 * Abstract binding for the row-sections layout, holding its single HorizontalGridView as tabs.
 * Static factories either inflate R.layout.view_future_row_sections or bind an existing view of
 * it. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which do the actual inflate or bind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.belvofen.webtv.client.R;

public abstract class ViewFutureRowSectionsBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalGridView tabs;

  protected ViewFutureRowSectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabs = tabs;
  }

  @NonNull
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot keeps its LayoutInflater meaning: with a non-null root and true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewFutureRowSectionsBinding>inflateInternal(inflater, R.layout.view_future_row_sections, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewFutureRowSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ViewFutureRowSectionsBinding>inflateInternal(inflater, R.layout.view_future_row_sections, null, false, component);
  }

  public static ViewFutureRowSectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewFutureRowSectionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewFutureRowSectionsBinding)bind(component, view, R.layout.view_future_row_sections);
  }
}
