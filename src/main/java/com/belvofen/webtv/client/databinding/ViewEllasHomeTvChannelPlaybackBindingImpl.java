/*
 * Drives the channel playback row: it watches three LiveData sources on the bound row and pushes
 * channel and program data into the views and the player. setItem, the LiveData callbacks and
 * invalidateAll each set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings then takes those bits and refreshes only the matching groups of views. Those
 * groups are channel views (0x19), program views (0x1a), progress (0x1c) and launcher visibility
 * (0x10). Each LiveData is registered in a fixed slot (0 channel, 1 program, 2 progress), and
 * onFieldChange maps that slot back to its dirty bit.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel;
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram;
import com.belvofen.webtv.client.ellas.ui.view.KeyInterceptFrameLayout;
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.repository.DeviceRepository;

public class ViewEllasHomeTvChannelPlaybackBindingImpl extends ViewEllasHomeTvChannelPlaybackBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 9 to 12 hold views that have ids but no bound expressions; slots 0 to 8 are the bound
    // views that mapBindings finds by their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerContainer, 9);
    sViewsWithIds.put(R.id.card, 10);
    sViewsWithIds.put(R.id.nowPlaying, 11);
    sViewsWithIds.put(R.id.barrier, 12);
  }
  // views
  @NonNull
  private final KeyInterceptFrameLayout mboundView0;
  @NonNull
  private final SubpixelTextView mboundView2;

  public ViewEllasHomeTvChannelPlaybackBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the size of the bindings array, matching the highest slot index 12 plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ViewEllasHomeTvChannelPlaybackBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 3 local fields, one for each observed LiveData: current channel, current program and program
    // progress.
    super(bindingComponent, root, 3
      , (androidx.constraintlayout.widget.Barrier) bindings[12]
      , (com.google.android.material.card.MaterialCardView) bindings[10]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
      , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
      , (com.belvofen.webtv.client.SubpixelTextView) bindings[4]
      , (com.belvofen.webtv.client.SubpixelTextView) bindings[11]
      , (com.belvofen.webtv.client.PlayerView) bindings[1]
      , (com.belvofen.webtv.client.ellas.ui.view.GlowLayout) bindings[9]
      , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
      , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
      , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[7]
      );
    // Clearing the tags that mapBindings used to find the bound views leaves them free for other
    // uses.
    this.channelLogo.setTag(null);
    this.channelName.setTag(null);
    this.channelTags.setTag(null);
    this.mboundView0 = (com.belvofen.webtv.client.ellas.ui.view.KeyInterceptFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (com.belvofen.webtv.client.SubpixelTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.player.setTag(null);
    this.programDescription.setTag(null);
    this.programName.setTag(null);
    this.programProgress.setTag(null);
    setRootTag(root);
    // Schedules the first full binding, so the views are filled even if setItem is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only flag 0x10 is set, yet it lies inside every mask that executeBindings tests (0x19,
        // 0x1a, 0x1c and 0x10), so every group is rebound.
        mDirtyFlags = 0x10L;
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
      setItem((com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel.ChannelPlaybackRow) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable HomeViewModel.ChannelPlaybackRow Item) {
    this.mItem = Item;
    synchronized(this) {
      // 0x8 lies in the 0x19, 0x1a and 0x1c masks, so a new row re-reads and re-registers all
      // three LiveData sources. It is not in 0x10, so launcher visibility is not recomputed.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateLiveDataRegistration; a true return tells
    // ViewDataBinding to request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeItemCurrentChannel((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel>) object, fieldId);
      case 1 :
        return onChangeItemCurrentProgram((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram>) object, fieldId);
      case 2 :
        return onChangeItemCurrentProgramProgress((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemCurrentChannel(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel> ItemCurrentChannel, int fieldId) {
    // fieldId 0 means the LiveData emitted a new value; anything else is ignored and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemCurrentProgram(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram> ItemCurrentProgram, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemCurrentProgramProgress(androidx.lifecycle.LiveData<java.lang.Integer> ItemCurrentProgramProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives while the views
    // are being bound sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeViewModel.ChannelPlaybackRow item = mItem;
    LiveData<TvChannel> itemCurrentChannel = null;
    TvChannel itemCurrentChannelValue = null;
    Picture itemCurrentChannelLogo = null;
    String itemCurrentChannelId = null;
    String itemCurrentChannelTitle = null;
    String itemCurrentChannelTags = null;
    String itemCurrentChannelLogoPath = null;
    LiveData<TvChannelProgram> itemCurrentProgram = null;
    TvChannelProgram itemCurrentProgramValue = null;
    boolean itemCurrentProgramGetNull = false;
    String itemCurrentProgramTitle = null;
    String itemCurrentProgramDescription = null;
    int currentProgramprogressVISIBLEGONE = 0;
    LiveData<Integer> itemCurrentProgramProgress = null;
    int itemCurrentProgramProgressValue = 0;
    boolean launcher = false;
    int launcherVISIBLEGONE = 0;

    // 0x1f covers flags 0 to 4, the only bits that lead to data reads.
    if ((dirtyFlags & 0x1fL) != 0) {
          // 0x19 is currentChannel (0x1), item (0x8) or full invalidation (0x10). For example, a
          // setItem alone gives 0x8 & 0x19 = 0x8, which is non-zero.
          if ((dirtyFlags & 0x19L) != 0) {
                if(item != null){
                    // read item.currentChannel
                    itemCurrentChannel = item.getCurrentChannel();
                }
            // This runs even when item is null, so slot 0 then observes nothing and the old
            // channel LiveData is no longer watched.
            updateLiveDataRegistration(0, itemCurrentChannel);

                // read item.currentChannel.getValue()
                itemCurrentChannelValue = itemCurrentChannel != null ? itemCurrentChannel.getValue() : null;
                if(itemCurrentChannelValue != null){
                    // read item.currentChannel.getValue().title
                    itemCurrentChannelTitle = itemCurrentChannelValue.getTitle();
                    // read item.currentChannel.getValue().id
                    itemCurrentChannelId = itemCurrentChannelValue.getId();
                    // read item.currentChannel.getValue().logo
                    itemCurrentChannelLogo = itemCurrentChannelValue.getLogo();
                    // read item.currentChannel.getValue().tags()
                    itemCurrentChannelTags = itemCurrentChannelValue.tags();
                }
                // When the channel has no logo the path stays null, and setIcon gets null along
                // with the tv placeholder drawable.
                if(itemCurrentChannelLogo != null){
                    // read item.currentChannel.getValue().logo.path
                    itemCurrentChannelLogoPath = itemCurrentChannelLogo.getPath();
                }
            }
          if ((dirtyFlags & 0x1aL) != 0) {
                if(item != null){
                    // read item.currentProgram
                    itemCurrentProgram = item.getCurrentProgram();
                }
            updateLiveDataRegistration(1, itemCurrentProgram);

                // read item.currentProgram.getValue()
                itemCurrentProgramValue = itemCurrentProgram != null ? itemCurrentProgram.getValue() : null;
                // A missing program drives both the empty texts and the hidden program views
                // below.
                itemCurrentProgramGetNull = itemCurrentProgramValue == null;
                if(itemCurrentProgramValue != null){
                    // read item.currentProgram.getValue().title
                    itemCurrentProgramTitle = itemCurrentProgramValue.getTitle();
                    // read item.currentProgram.getValue().description
                    itemCurrentProgramDescription = itemCurrentProgramValue.getDescription();
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if(itemCurrentProgramGetNull){
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            // read item.currentProgram.getValue() == null ? View.GONE : View.VISIBLE
            currentProgramprogressVISIBLEGONE = ((itemCurrentProgramGetNull) ? (View.GONE) : (View.VISIBLE));
        }
          // 0x1c is currentProgramProgress (0x4), item (0x8) or full invalidation (0x10).
          if ((dirtyFlags & 0x1cL) != 0) {
                if(item != null){
                    // read item.currentProgramProgress
                    itemCurrentProgramProgress = item.getCurrentProgramProgress();
                }
            updateLiveDataRegistration(2, itemCurrentProgramProgress);

                // read item.currentProgramProgress.getValue()
                itemCurrentProgramProgressValue = ViewDataBinding.safeUnbox(itemCurrentProgramProgress != null ? itemCurrentProgramProgress.getValue() : null);
            }
        }
        // The launcher check runs only on full invalidation, since nothing observed depends on it;
        // a change in DeviceRepository.isLauncher() shows only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

                // read DeviceRepository.isLauncher()
                launcher = DeviceRepository.isLauncher();
            if((dirtyFlags & 0x10L) != 0) {
                if(launcher) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // read DeviceRepository.isLauncher() ? View.VISIBLE : View.GONE
                launcherVISIBLEGONE = ((launcher) ? (View.VISIBLE) : (View.GONE));
        }
    if ((dirtyFlags & 0x19L) != 0) {
        // Logo, title, tags and player channel are refreshed together whenever channel data or the
        // row changes.
        DataBindingAdapter.setIcon(this.channelLogo, itemCurrentChannelLogoPath, AppCompatResources.getDrawable(channelLogo.getContext(), R.drawable.tv_placeholder_card));
        TextViewBindingAdapter.setText(this.channelName, itemCurrentChannelTitle);
        TextViewBindingAdapter.setText(this.channelTags, itemCurrentChannelTags);
        // The player gets a null id when there is no row or no channel value.
        this.player.setChannelId(itemCurrentChannelId);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        this.mboundView2.setVisibility(launcherVISIBLEGONE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        TextViewBindingAdapter.setText(this.programDescription, itemCurrentProgramDescription);
        // Text is set before visibility, so hidden views also hold the cleared null text.
        this.programDescription.setVisibility(currentProgramprogressVISIBLEGONE);
        TextViewBindingAdapter.setText(this.programName, itemCurrentProgramTitle);
        this.programName.setVisibility(currentProgramprogressVISIBLEGONE);
        this.programProgress.setVisibility(currentProgramprogressVISIBLEGONE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        // With the progress LiveData missing or empty, the bar is set to 0.
        this.programProgress.setProgress(itemCurrentProgramProgressValue);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item.currentChannel
      flag 1 (0x2L): item.currentProgram
      flag 2 (0x4L): item.currentProgramProgress
      flag 3 (0x8L): item
      flag 4 (0x10L): null
      flag 5 (0x20L): DeviceRepository.isLauncher() ? View.VISIBLE : View.GONE
      flag 6 (0x40L): DeviceRepository.isLauncher() ? View.VISIBLE : View.GONE
      flag 7 (0x80L): item.currentProgram.getValue() == null ? View.GONE : View.VISIBLE
      flag 8 (0x100L): item.currentProgram.getValue() == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
