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
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.recordings.ScheduledRecordingsDialogFragment;

/**
 * Binding class for the scheduled recordings dialog layout, bound to a {@link ScheduledRecordingsDialogFragment}.
 */
public abstract class FragmentEllasScheduledRecordingsDialogBinding extends ViewDataBinding {
  // variables
  /**
   * The <code>fragment</code> variable used with the Data Binding library.
   */
  @Bindable @Nullable protected ScheduledRecordingsDialogFragment mFragment;
  // views
  @NonNull public final SubpixelTextView date;
  @NonNull public final SubpixelTextView dialogTitle;
  @NonNull public final SubpixelTextView expires;
  @NonNull public final SubpixelTextView parentTitle;
  @NonNull public final SubpixelTextView title;

  /**
   * _localFieldCount is the number of observable slots the concrete binding registers. It is
   * passed to ViewDataBinding unchanged.
   */
  protected FragmentEllasScheduledRecordingsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      SubpixelTextView date,
      SubpixelTextView dialogTitle,
      SubpixelTextView expires,
      SubpixelTextView parentTitle,
      SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.dialogTitle = dialogTitle;
    this.expires = expires;
    this.parentTitle = parentTitle;
    this.title = title;
  }

  /**
   * Get the <code>fragment</code> variable used with the Data Binding library.
   */
  @Nullable
  public ScheduledRecordingsDialogFragment getFragment() {
    // Null until a fragment is set.
    return mFragment;
  }

  /**
   * Set the <code>fragment</code> variable used with the Data Binding library.
   */
  public abstract void setFragment(@Nullable ScheduledRecordingsDialogFragment fragment);

  /**
   * Inflates the layout with the default binding component.
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @param root ViewGroup to inflate within. Null is allowed.
   * @param attachToRoot Whether the inflated hierarchy should be attached to <var>root</var>.
   * @return An instance of {@link FragmentEllasScheduledRecordingsDialogBinding}, which holds references to bound views.
   */
  @NonNull
  public static FragmentEllasScheduledRecordingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so every inflate path ends in inflateInternal with
    // this one layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component.
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @param root ViewGroup to inflate within. Null is allowed.
   * @param attachToRoot Whether the inflated hierarchy should be attached to <var>root</var>.
   * @param component The binding component to use.
   * @return An instance of {@link FragmentEllasScheduledRecordingsDialogBinding}, which holds references to bound views.
   */
  @NonNull
  @Deprecated
  public static FragmentEllasScheduledRecordingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only because inflateInternal builds the binding that belongs to this layout
    // resource.
    return (FragmentEllasScheduledRecordingsDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ellas_scheduled_recordings_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates the layout without a parent, with the default binding component.
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @return An instance of {@link FragmentEllasScheduledRecordingsDialogBinding}, which holds references to bound views.
   */
  @NonNull
  public static FragmentEllasScheduledRecordingsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same delegation as above, for inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, with the given binding component.
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @param component The binding component to use.
   * @return An instance of {@link FragmentEllasScheduledRecordingsDialogBinding}, which holds references to bound views.
   */
  @NonNull
  @Deprecated
  public static FragmentEllasScheduledRecordingsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, layout params that depend on a parent are not applied
    // to the root view.
    return (FragmentEllasScheduledRecordingsDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ellas_scheduled_recordings_dialog, null, false, component);
  }

  /**
   * Binds to an already inflated view with the default binding component.
   * @param view The hierarchy to bind to.
   * @return An instance of {@link FragmentEllasScheduledRecordingsDialogBinding}, which holds references to bound views.
   */
  @NonNull
  public static FragmentEllasScheduledRecordingsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an already inflated view with the given binding component.
   * @param view The hierarchy to bind to.
   * @param component The binding component to use.
   * @return An instance of {@link FragmentEllasScheduledRecordingsDialogBinding}, which holds references to bound views.
   */
  @NonNull
  @Deprecated
  public static FragmentEllasScheduledRecordingsDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is expected to be the root of this layout, because the binding is looked up by that
    // layout id before the cast.
    return (FragmentEllasScheduledRecordingsDialogBinding)bind(component, view, R.layout.fragment_ellas_scheduled_recordings_dialog);
  }
}
