/*
 * Binds the TV channel catalog layout to a TvChannel. The static factories attach to an existing
 * view or inflate the layout through ViewDataBinding with this layout id. The constructor receives
 * the logo image and the number, tags and title texts from the layout and exposes them publicly.
 * The item field holds the channel that a concrete subclass renders, and callers set it through
 * setItem.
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
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;

public abstract class ViewFuturePlaybackCatalogTvChannelBinding extends ViewDataBinding {

	@NonNull
	public static ViewFuturePlaybackCatalogTvChannelBinding bind(@NonNull View root) {
		// Falls back to DataBindingUtil's default component; the deprecated overloads take an
		// explicit component.
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePlaybackCatalogTvChannelBinding bind(@NonNull View root, @Nullable Object component) {
		return (ViewFuturePlaybackCatalogTvChannelBinding) ViewDataBinding.bind(component, root,
				R.layout.view_future_playback_catalog_tv_channel);
	}

	@NonNull
	public static ViewFuturePlaybackCatalogTvChannelBinding inflate(@NonNull LayoutInflater inflater,
			@NonNull ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePlaybackCatalogTvChannelBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
		// attachToRoot true adds the inflated view to root immediately; false only borrows root's
		// layout params.
		return (ViewFuturePlaybackCatalogTvChannelBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.view_future_playback_catalog_tv_channel, root, attachToRoot, component);
	}

	@NonNull
	public static ViewFuturePlaybackCatalogTvChannelBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ViewFuturePlaybackCatalogTvChannelBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// No parent is given, so the caller must attach the returned root before it gets layout
		// params from a container.
		return (ViewFuturePlaybackCatalogTvChannelBinding) ViewDataBinding.inflateInternal(inflater,
				R.layout.view_future_playback_catalog_tv_channel, null, false, component);
	}

	/**
	 * View references assigned once in the constructor, which callers may adjust beyond what the
	 * binding writes.
	 */
	@NonNull
	public final AppCompatImageView logo;
	@NonNull
	public final SubpixelTextView number;
	@NonNull
	public final SubpixelTextView tags;
	@NonNull
	public final SubpixelTextView title;
	/**
	 * Current channel, nullable. A direct assignment here schedules no rebind, unlike setItem.
	 */
	@Bindable
	protected TvChannel mItem;

	protected ViewFuturePlaybackCatalogTvChannelBinding(Object _bindingComponent, View _root, int _localFieldCount,
	                                                    AppCompatImageView logo, SubpixelTextView number,
	                                                    SubpixelTextView tags, SubpixelTextView title) {
		super(_bindingComponent, _root, _localFieldCount);
		this.logo = logo;
		this.number = number;
		this.tags = tags;
		this.title = title;
	}

	@Nullable
	public TvChannel getItem() {
		return mItem;
	}

	/**
	 * Implementations must store the channel and request a rebind, or the views keep showing the
	 * old values.
	 */
	public abstract void setItem(@Nullable TvChannel item);
}
