/*
 * Shows one RadioChannel in a single GlowCardView root by giving it the channel title and an icon
 * built from the logo path, with a radio placeholder drawable passed alongside. Nothing is
 * observed, so only setItem and invalidateAll mark the binding dirty. Both set a bit in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings then takes the bits
 * and rewrites title and icon.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel;

public class ViewEllasItemRadioChannelBindingImpl extends ViewEllasItemRadioChannelBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No views without bound expressions need slots, so no id map is built.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final com.belvofen.webtv.client.ellas.ui.view.GlowCardView mboundView0;

  public ViewEllasItemRadioChannelBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // One slot: the root card at index 0 is the only bound view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ViewEllasItemRadioChannelBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 0 local fields, because nothing is observed and onFieldChange never has a slot to handle.
    super(bindingComponent, root, 0
      );
    this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls inside the 0x3 mask in executeBindings, so the first pass fills the card.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 13 is the id of the "item" variable
    if (13 == variableId) {
      setItem((com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable RadioChannel Item) {
    this.mItem = Item;
    synchronized(this) {
      // 0x1 also matches the 0x3 mask, so each setItem call rewrites title and icon, even if the
      // same channel is passed again.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The switch is empty because no LiveData or observable is registered, so every call returns
    // false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    com.belvofen.webtv.client.api.entities.common.Picture itemLogo = null;
    com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel item = mItem;
    java.lang.String itemLogoPath = null;

    // 0x3 is item (0x1) or full invalidation (0x2); for example, after setItem the flags are 0x1,
    // and 0x1 & 0x3 is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {
        if(item != null){
            // read item.title
            itemTitle = item.getTitle();
            // read item.logo
            itemLogo = item.getLogo();
        }


        // A channel without a logo leaves the path null, and setIcon gets null plus the radio
        // placeholder drawable.
        if(itemLogo != null){
            // read item.logo.path
            itemLogoPath = itemLogo.getPath();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null item both the title and the logo path are null here.
        this.mboundView0.setText(itemTitle);
        com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView0, itemLogoPath, androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.radio_placeholder_card));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
