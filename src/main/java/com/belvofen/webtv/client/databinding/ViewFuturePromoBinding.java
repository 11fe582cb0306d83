/*
 * Binds the promo layout to a Promo. The static factories attach to an existing view or inflate
 * the layout through ViewDataBinding with the promo layout id. The constructor captures five views
 * from the layout: an action button, background and logo images, a description text and a plain
 * gradient view. Callers reach these views through the public fields and pass the promo through
 * setItem, which a concrete subclass implements.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.promo.Promo;
import com.google.android.material.button.MaterialButton;

public abstract class ViewFuturePromoBinding extends ViewDataBinding {

	@NonNull
	public static ViewFuturePromoBinding bind(@NonNull View root) {
		// Supplies DataBindingUtil's default component; the deprecated overloads accept an
		// explicit one.
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePromoBinding bind(@NonNull View root, @Nullable Object component) {
		return (ViewFuturePromoBinding) ViewDataBinding.bind(component, root, R.layout.view_future_promo);
	}

	@NonNull
	public static ViewFuturePromoBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
	                                             boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
	                                             boolean attachToRoot, @Nullable Object component) {
		// A parent provides layout params; attachToRoot controls whether the view is added to it
		// at once.
		return (ViewFuturePromoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_promo, root
				, attachToRoot, component);
	}

	@NonNull
	public static ViewFuturePromoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePromoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// Inflates without a parent, so the returned root is detached and the caller must add it.
		return (ViewFuturePromoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_future_promo, null,
				false, component);
	}

	/**
	 * Fixed references set once in the constructor; all five are annotated non-null.
	 */
	@NonNull
	public final MaterialButton action;
	@NonNull
	public final AppCompatImageView background;
	@NonNull
	public final SubpixelTextView description;
	/**
	 * Typed only as View, so this binding exposes no text or image API for it.
	 */
	@NonNull
	public final View gradient;
	@NonNull
	public final AppCompatImageView logo;
	/**
	 * Current promo, which may be null. Reading it through getItem never triggers a rebind.
	 */
	@Bindable
	protected Promo mItem;

	protected ViewFuturePromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                                 MaterialButton action, AppCompatImageView background,
	                                 SubpixelTextView description, View gradient, AppCompatImageView logo) {
		super(_bindingComponent, _root, _localFieldCount);
		this.action = action;
		this.background = background;
		this.description = description;
		this.gradient = gradient;
		this.logo = logo;
	}

	@Nullable
	public Promo getItem() {
		return mItem;
	}

	/**
	 * Implementations must store the promo and request a rebind so the views reflect it.
	 */
	public abstract void setItem(@Nullable Promo item);
}
