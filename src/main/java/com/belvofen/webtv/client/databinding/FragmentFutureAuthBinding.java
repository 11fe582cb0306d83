/*
 * Connects the fragment_future_auth layout to nine public view fields: a barrier, logo, title,
 * settings and support buttons, and a title plus RecyclerView for each of sign-in and sign-up
 * methods. The one bindable variable is an AuthFragment. The inflate and bind overloads without a
 * component fetch DataBindingUtil's default and forward, ending in inflateInternal or the base
 * bind with this layout id. The subclass implements setFragment and reacts to the fragment's model
 * data when it rebinds.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.auth.AuthFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final MaterialButton settings;

  @NonNull
  public final SubpixelTextView signInMethodTitle;

  @NonNull
  public final RecyclerView signInMethods;

  @NonNull
  public final SubpixelTextView signUpMethodTitle;

  @NonNull
  public final RecyclerView signUpMethods;

  @NonNull
  public final MaterialButton support;

  @NonNull
  public final SubpixelTextView title;

  /**
   * The subclass reads this fragment's model during rebinding and calls its methods on clicks.
   * getFragment returns whatever was last set, which may be null.
   */
  @Bindable
  protected AuthFragment mFragment;

  /**
   * Receives the views already cast by the subclass, in this parameter order. Swapping two
   * arguments of the same type, such as the two RecyclerViews or the three text views, would still
   * compile but would wire the wrong views.
   */
  protected FragmentFutureAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, AppCompatImageView logo, MaterialButton settings,
      SubpixelTextView signInMethodTitle, RecyclerView signInMethods, SubpixelTextView signUpMethodTitle,
      RecyclerView signUpMethods, MaterialButton support, SubpixelTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.logo = logo;
    this.settings = settings;
    this.signInMethodTitle = signInMethodTitle;
    this.signInMethods = signInMethods;
    this.signUpMethodTitle = signUpMethodTitle;
    this.signUpMethods = signUpMethods;
    this.support = support;
    this.title = title;
  }

  /**
   * Implementations store the fragment and schedule a rebind, so list visibility and click routing
   * follow the new fragment.
   */
  public abstract void setFragment(@Nullable AuthFragment fragment);

  @Nullable
  public AuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the result matches the four-argument overload called
    // with DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFutureAuthBinding>inflateInternal(inflater, R.layout.fragment_future_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFutureAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the layout is inflated detached, so no container layout params are
    // applied to its root.
    return ViewDataBinding.<FragmentFutureAuthBinding>inflateInternal(inflater, R.layout.fragment_future_auth, null, false, component);
  }

  public static FragmentFutureAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFutureAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view being the root of fragment_future_auth, because the base bind
    // looks the binding up by that layout id.
    return (FragmentFutureAuthBinding)bind(component, view, R.layout.fragment_future_auth);
  }
}
