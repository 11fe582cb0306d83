/*
 * Implements the episode card binding by turning each setter call into a dirty bit and making the
 * real view updates later, in executeBindings. mDirtyFlags is shared state: setters, invalidateAll
 * and the LiveData callback OR bits into it under the object's lock, and executeBindings snapshots
 * it and clears it before reading the inputs. Bits 0x1, 0x2, 0x4 and 0x8 mark watched progress,
 * the episode, the show-name flag and a full refresh. executeBindings tests masks built from these
 * bits, so only the card properties that depend on a changed input are rewritten.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode;

public class ItemEllasTvShowEpisodeBindingImpl extends ItemEllasTvShowEpisodeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x8
   * before any binding runs.
   */
  private long mDirtyFlags = -1L;
  public ItemEllasTvShowEpisodeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings collects the layout's bound views into an array of size 1, and its single entry
    // becomes cardView in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ItemEllasTvShowEpisodeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.belvofen.webtv.client.ellas.ui.view.GlowCardView) bindings[0]
        );
    this.cardView.setTag(null);
    setRootTag(root);
    // Forces a first full bind, so the card gets its text, progress and icon even if no setter is
    // ever called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is part of every mask tested in executeBindings (0x9, 0xa, 0xe), so it makes all three
      // card updates run.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including one set only by the LiveData callback.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each variable id routes to one setter, and an unknown id returns false so the caller knows
    // this binding does not take that variable; a null passed for id 5 fails when it is unboxed to
    // boolean.
    if (13 == variableId) {
      setItem((TvShowEpisode) variable);
    }
    else if (5 == variableId) {
      setDisplayTvShowName((boolean) variable);
    }
    else if (35 == variableId) {
      setWatchedProgress((LiveData<Integer>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable TvShowEpisode Item) {
    // The field is stored before the bit is set, so a rebind that sees 0x2 reads the new episode.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }
  @Override
  public void setDisplayTvShowName(boolean DisplayTvShowName) {
    this.mDisplayTvShowName = DisplayTvShowName;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setWatchedProgress(@Nullable LiveData<Integer> WatchedProgress) {
    // Registers an observer on the new LiveData as local field 0, replacing any earlier
    // registration, so later value changes reach onFieldChange without this setter being called
    // again.
    updateLiveDataRegistration(0, WatchedProgress);
    this.mWatchedProgress = WatchedProgress;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(
      int localFieldId,
      @Nullable Object object,
      int fieldId) {
    switch (localFieldId) {
      case 0:
        // Local field 0 is the watched-progress LiveData registered in setWatchedProgress, and it
        // is the only local field this binding has.
        return onChangeWatchedProgress((LiveData<Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWatchedProgress(LiveData<Integer> WatchedProgress, int fieldId) {
    switch (fieldId) {
      // Returning true marks the binding as needing a rebind; only field id 0 sets bit 0x1, and
      // any other id is ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized (this) {
          // The snapshot and clear happen together under the lock, so bits that setters add during
          // the view updates below stay in mDirtyFlags for the next pass.
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      TvShowEpisode item = mItem;
      boolean displayTvShowName = mDisplayTvShowName;
      LiveData<Integer> watchedProgress = mWatchedProgress;
      String androidStringTextCard = null;
      java.lang.String itemTitleMTvShowSeasonParentMParentMTitleStringFormatMTvShowSeasonParentMParentMTitleItemTitle = null;
      com.belvofen.webtv.client.api.entities.common.Picture itemPoster = null;
      java.lang.String itemPosterPath = null;
      int watchedProgressGetValue = 0;
      java.lang.String itemTitle = null;

      // Mask 0xa means the poster path depends only on the episode or a full refresh; a null
      // episode or a null poster leaves the path null.
      if ((dirtyFlags & 0xaL) != 0) {
          if (item != null) {
              itemPoster = item.getPoster();
          }
          if (itemPoster != null) {
              itemPosterPath = itemPoster.getPath();
          }
      }

      if ((dirtyFlags & 0x9L) != 0) {
          if (watchedProgress != null) {
              // safeUnbox turns a null LiveData value into 0, and a null LiveData also leaves
              // progress at 0.
              watchedProgressGetValue = ViewDataBinding.safeUnbox(watchedProgress.getValue());
          }
      }

      // Mask 0xe means the card text depends on the episode and the show-name flag. For example,
      // after only setDisplayTvShowName(true), the flags are 0x4, this block runs, 0x20 is added,
      // and the text is rebuilt from the episode's show and title.
      if ((dirtyFlags & 0xeL) != 0) {
          if ((dirtyFlags & 0xeL) != 0) {
              if (displayTvShowName) {
                  // Bits 0x20 and 0x10 live only in this local copy and pick which title branch
                  // below is computed.
                  dirtyFlags |= 0x20L;
              } else {
                  dirtyFlags |= 0x10L;
              }
          }
          if ((dirtyFlags & 0x30L) != 0) {
              if (item != null) {
                  itemTitle = item.getTitle();
              }
              if ((dirtyFlags & 0x20L) != 0) {
                  // The show name is reached by going from the episode to its season to the show;
                  // any null link leaves it null.
                  com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason itemParent = null;
                  com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow itemParentMParent = null;
                  if (item != null) {
                      itemParent = item.getParent();
                  }
                  if (itemParent != null) {
                      itemParentMParent = itemParent.getParent();
                  }
                  if (itemParentMParent != null) {
                      itemTitleMTvShowSeasonParentMParentMTitleStringFormatMTvShowSeasonParentMParentMTitleItemTitle = itemParentMParent.getTitle();
                  }
                  // Joins the show title and the episode title with " | "; a show "Alpha" and an
                  // episode "Pilot" give "Alpha | Pilot", and a null part is formatted as the word
                  // null.
                  itemTitleMTvShowSeasonParentMParentMTitleStringFormatMTvShowSeasonParentMParentMTitleItemTitle = java.lang.String.format("%s | %s", itemTitleMTvShowSeasonParentMParentMTitleStringFormatMTvShowSeasonParentMParentMTitleItemTitle, itemTitle);
              }
          }
          if ((dirtyFlags & 0xeL) != 0) {
              if (displayTvShowName) {
                  androidStringTextCard = itemTitleMTvShowSeasonParentMParentMTitleStringFormatMTvShowSeasonParentMParentMTitleItemTitle;
              } else {
                  // With the flag false, the combined string is never built and the card shows
                  // only the episode title.
                  androidStringTextCard = itemTitle;
              }
          }
      }
          if ((dirtyFlags & 0x9L) != 0) {
              // Each card update runs only when its mask matches, so setting just the episode
              // (0x2) rewrites the text and icon but leaves the progress as it was.
              this.cardView.setProgress(watchedProgressGetValue);
          }
          if ((dirtyFlags & 0xeL) != 0) {
              this.cardView.setText(androidStringTextCard);
          }
          if ((dirtyFlags & 0xaL) != 0) {
              // The series_placeholder_poster drawable is resolved on every icon update and passed
              // with the poster path to DataBindingAdapter.setIcon.
              com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.cardView, itemPosterPath, (android.graphics.drawable.Drawable)androidx.appcompat.content.res.AppCompatResources.getDrawable(this.cardView.getContext(), R.drawable.series_placeholder_poster));
          }
  }
  /* flag mapping
      flag 0 (0x1L): watchedProgress
      flag 1 (0x2L): item
      flag 2 (0x4L): displayTvShowName
      flag 3 (0x8L): null
      flag 4 (0x10L): displayTvShowName is false
      flag 5 (0x20L): displayTvShowName is true
    flag mapping end*/
}
