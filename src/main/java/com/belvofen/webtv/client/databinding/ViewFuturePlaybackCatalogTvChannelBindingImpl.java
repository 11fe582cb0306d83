/*
 * Renders a TvChannel into a logo image and three text views for number, tags and title. setItem
 * records the channel, sets bit 0x1 and requests a rebind. executeBindings clears the bits under
 * the lock, reads title, number, logo and tags in one pass, and writes all four views. The logo
 * receives a placeholder drawable as well as its path. The constructor's invalidateAll sets bit
 * 0x2, so the first pass runs even with no item.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;

public class ViewFuturePlaybackCatalogTvChannelBindingImpl extends ViewFuturePlaybackCatalogTvChannelBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final ConstraintLayout itemView;
	private long mDirtyFlags = -1L;

	public ViewFuturePlaybackCatalogTvChannelBindingImpl(@NonNull DataBindingComponent bindingComponent,
	                                                     @NonNull View root) {
		// Five views are collected: index 0 is the root layout, then 1 logo, 2 title, 3 tags and 4
		// number, as the casts below expect.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ViewFuturePlaybackCatalogTvChannelBindingImpl(DataBindingComponent bindingComponent, View root,
	                                                      Object[] bindings) {
		super(bindingComponent, root, 0,
				(AppCompatImageView) bindings[1],
				(SubpixelTextView) bindings[4],
				(SubpixelTextView) bindings[3],
				(SubpixelTextView) bindings[2]);
		// Clears the tags that mapBindings relied on to locate each view.
		this.logo.setTag(null);
		this.itemView = (ConstraintLayout) bindings[0];
		this.itemView.setTag(null);
		this.number.setTag(null);
		this.tags.setTag(null);
		this.title.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Overwrites any pending bits with 0x2. That value alone still passes the 0x3 test in
			// executeBindings, so every view is rewritten.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// 13 is the id of the "item" variable
		if (13 == variableId) {
			setItem((TvChannel) variable);
		} else variableSet = false;
		return variableSet;
	}

	@Override
	public void setItem(@Nullable TvChannel Item) {
		this.mItem = Item;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing inside TvChannel is observed. A changed title on the same object needs setItem
		// or invalidateAll to reach the screen.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Reading and zeroing the flags in one synchronized step keeps a concurrent setItem
			// from being lost; it schedules its own pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		TvChannel item = mItem;

		java.lang.String numberJavaLangStringNumber = null;
		Picture itemLogo = null;
		java.lang.String itemLogoPath = null;
		java.lang.String titleJavaLangStringTitle = null;
		int itemNumber = 0;
		java.lang.String itemTags = null;

		if ((dirtyFlags & 0x3L) != 0) {

			if (item != null) {
				// read item.title
				titleJavaLangStringTitle = item.getTitle();
				// read item.number
				itemNumber = item.getNumber();
				// read item.logo
				itemLogo = item.getLogo();
				// read item.tags
				itemTags = item.tags();
			}
			// This runs for a null item too. itemNumber then stays 0, so the number view shows "0"
			// instead of being emptied.
			numberJavaLangStringNumber = String.valueOf(itemNumber);
			// The path is null whenever the item or its logo is null. That null goes to setIcon
			// along with the placeholder.
			if (itemLogo != null) {
				// read item.logo.path
				itemLogoPath = itemLogo.getPath();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// The placeholder drawable is resolved from the logo view's context on each writing
			// pass.
			DataBindingAdapter.setIcon(this.logo, itemLogoPath,
					AppCompatResources.getDrawable(this.logo.getContext(), R.drawable.ic_tv_channel_placeholder));
			TextViewBindingAdapter.setText(this.number,
					numberJavaLangStringNumber);
			// A null tags() result or a null item clears the tags text.
			TextViewBindingAdapter.setText(this.tags, itemTags);
			TextViewBindingAdapter.setText(this.title,
					titleJavaLangStringTitle);
		}
	}
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
