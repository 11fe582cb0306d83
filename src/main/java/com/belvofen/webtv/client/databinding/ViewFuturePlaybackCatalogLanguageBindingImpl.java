/*
 * Pushes a Language item's name into the single button that forms the layout's root. setItem
 * stores the item, sets a dirty bit and asks for a rebind; later, executeBindings drains the bits
 * under the lock and writes the name as the button text. invalidateAll forces the same path
 * without an item change. The constructor calls it so the first pass always runs.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.api.entities.dictionary.language.Language;
import com.google.android.material.button.MaterialButton;

public class ViewFuturePlaybackCatalogLanguageBindingImpl extends ViewFuturePlaybackCatalogLanguageBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

	@NonNull
	private final MaterialButton itemView;
	/**
	 * Bit set of pending changes, guarded by this object's lock. It starts as all ones, and the
	 * constructor's invalidateAll then narrows it to 0x2.
	 */
	private long mDirtyFlags = -1L;

	public ViewFuturePlaybackCatalogLanguageBindingImpl(@NonNull DataBindingComponent bindingComponent,
	                                                    @NonNull View root) {
		// mapBindings collects one view, the root button, into an array of size one.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private ViewFuturePlaybackCatalogLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
	                                                     Object[] bindings) {
		super(bindingComponent, root, 0);
		this.itemView = (MaterialButton) bindings[0];
		// Clears the tag that mapBindings used to locate the view.
		this.itemView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This overwrites rather than ORs, so a pending item bit is dropped. Even so, 0x2
			// alone passes the 0x3 mask in executeBindings, so the name is still re-read.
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
			setItem((Language) variable);
		} else variableSet = false;
		return variableSet;
	}

	@Override
	public void setItem(@Nullable Language Item) {
		this.mItem = Item;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, since the local field count is 0. A changed name
		// inside the same Language object only shows after another setItem or invalidateAll.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Snapshot and clear under the lock, so a setItem that races with this pass re-marks
			// the flags and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		Language item = mItem;

		java.lang.String itemNameItem = null;
		// After construction the flags are 0x2, and after setItem they are 0x3. In both cases the
		// AND with 0x3 is nonzero, so the text is written.
		if ((dirtyFlags & 0x3L) != 0) {

			if (item != null) {
				// read item.name
				itemNameItem = item.getName();
			}
		}
		if ((dirtyFlags & 0x3L) != 0) {
			// A null item leaves the name null, so the button text is cleared rather than kept.
			TextViewBindingAdapter.setText(this.itemView, itemNameItem);
		}
	}
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
