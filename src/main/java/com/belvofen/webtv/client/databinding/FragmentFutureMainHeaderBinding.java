/*
 * Abstract binding for the fragment_future_main_header layout: it holds four view references that
 * a subclass constructor supplies, plus two bindable variables, a LiveData of Profile and a
 * profiles-enabled flag, whose setters the subclass implements. Callers get an instance from the
 * static inflate overloads, which inflate that layout through ViewDataBinding.inflateInternal, or
 * from the bind overloads, which wrap an already inflated view. Overloads without a component
 * argument pass DataBindingUtil's default component to the matching overload that takes one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton;
import com.belvofen.webtv.client.repository.database.entity.Profile;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentFutureMainHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ExtendedFocusedButton accountDetails;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final SubpixelTextView name;

  @NonNull
  public final ExtendedFocusedButton switchProfile;

  /**
   * Kept as LiveData rather than a plain Profile so that the concrete binding can observe it and
   * refresh the header when the value changes, not only when a new LiveData is set.
   */
  @Bindable
  protected LiveData<Profile> mProfile;

  /**
   * Defaults to false until setProfilesEnabled is called.
   */
  @Bindable
  protected boolean mProfilesEnabled;

  /**
   * The subclass passes how many observable fields it tracks; the view arguments are stored as
   * given and are not checked for null here.
   */
  protected FragmentFutureMainHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ExtendedFocusedButton accountDetails, CircleImageView avatar,
      SubpixelTextView name, ExtendedFocusedButton switchProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDetails = accountDetails;
    this.avatar = avatar;
    this.name = name;
    this.switchProfile = switchProfile;
  }

  /**
   * The implementation records the change and schedules a rebind; the views are updated later, not
   * inside the call.
   */
  public abstract void setProfile(@Nullable LiveData<Profile> profile);

  public abstract void setProfilesEnabled(boolean profilesEnabled);

  public boolean getProfilesEnabled() {
    return mProfilesEnabled;
  }

  /**
   * Returns null until setProfile has been called.
   */
  @Nullable
  public LiveData<Profile> getProfile() {
    return mProfile;
  }

  @NonNull
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root supplies layout parameters for the inflated view; it is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentFutureMainHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_main_header, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFutureMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<FragmentFutureMainHeaderBinding>inflateInternal(inflater, R.layout.fragment_future_main_header, null, false, component);
  }

  public static FragmentFutureMainHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureMainHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of fragment_future_main_header.
    return (FragmentFutureMainHeaderBinding)bind(component, view, R.layout.fragment_future_main_header);
  }
}
