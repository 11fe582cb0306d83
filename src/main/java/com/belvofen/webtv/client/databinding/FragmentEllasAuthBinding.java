/*
 * Declares the abstract data-binding type for the fragment_ellas_auth layout: four final view
 * references and one bindable AuthFragment variable, with the setter left to a concrete subclass.
 * Every factory method delegates to ViewDataBinding, either inflating the layout with
 * inflateInternal or binding an existing view by layout ID. The non-deprecated overloads supply
 * DataBindingUtil's default component. getFragment returns mFragment, which stays null until it is
 * assigned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.auth.AuthFragment;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentEllasAuthBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final RecyclerView options;

  @NonNull
  public final MaterialButton switchMode;

  @NonNull
  public final SubpixelTextView title;

  @Bindable
  protected AuthFragment mFragment;

  protected FragmentEllasAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView logo, RecyclerView options, MaterialButton switchMode,
      SubpixelTextView title) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its tracking of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
    this.options = options;
    this.switchMode = switchMode;
    this.title = title;
  }

  public abstract void setFragment(@Nullable AuthFragment fragment);

  @Nullable
  public AuthFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type, so no cast is needed; root and
    // attachToRoot keep their LayoutInflater meaning.
    return ViewDataBinding.<FragmentEllasAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attach false, so the root's layout_* attributes are ignored.
    return ViewDataBinding.<FragmentEllasAuthBinding>inflateInternal(inflater, R.layout.fragment_ellas_auth, null, false, component);
  }

  @NonNull
  public static FragmentEllasAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast because ViewDataBinding's bind returns its base type.
    return (FragmentEllasAuthBinding)bind(component, view, R.layout.fragment_ellas_auth);
  }
}
