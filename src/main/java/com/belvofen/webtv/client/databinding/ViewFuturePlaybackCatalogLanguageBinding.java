/*
 * Ties the language catalog layout to a Language item. The static factories either bind a view
 * that is already inflated or inflate the layout, and every path reaches ViewDataBinding with this
 * layout id. The instance keeps the current item so a concrete subclass can push it into views.
 * Callers get a binding from bind or inflate and then call setItem; getItem only reads the stored
 * field back.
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

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.dictionary.language.Language;

public abstract class ViewFuturePlaybackCatalogLanguageBinding extends ViewDataBinding {

	@NonNull
	public static ViewFuturePlaybackCatalogLanguageBinding bind(@NonNull View root) {
		// Delegates to the two-argument form with DataBindingUtil's default component, so callers
		// without a custom component need not pass one.
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePlaybackCatalogLanguageBinding bind(@NonNull View root, @Nullable Object component) {
		return (ViewFuturePlaybackCatalogLanguageBinding) ViewDataBinding.bind(component, root,
				R.layout.view_future_playback_catalog_language);
	}

	@NonNull
	public static ViewFuturePlaybackCatalogLanguageBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePlaybackCatalogLanguageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// A parent lets the inflater apply its layout params; with attachToRoot false, the view is
		// returned detached and the caller adds it.
		return (ViewFuturePlaybackCatalogLanguageBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.view_future_playback_catalog_language, root, attachToRoot, component);
	}

	@NonNull
	public static ViewFuturePlaybackCatalogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePlaybackCatalogLanguageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		return (ViewFuturePlaybackCatalogLanguageBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.view_future_playback_catalog_language, null, false, component);
	}

	/**
	 * Holds the last item set and may be null. Writing it directly skips the rebind that setItem
	 * schedules.
	 */
	@Bindable
	protected Language mItem;

	protected ViewFuturePlaybackCatalogLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	@Nullable
	public Language getItem() {
		return mItem;
	}

	/**
	 * Implementations must store the item and request a rebind, because the field alone does not
	 * update any view.
	 */
	public abstract void setItem(@Nullable Language item);
}
