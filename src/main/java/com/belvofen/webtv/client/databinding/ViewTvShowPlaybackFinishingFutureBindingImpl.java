/*
 * Binds the TV-show end-of-playback screen to two inputs, a LiveData<Boolean> collapse flag and
 * the next TvShowEpisode. Each setter stores its input, sets a dirty bit (0x1 for the collapse
 * flag, 0x2 for the episode, 0x4 for everything) and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views tied to the bits it
 * finds. The collapse flag drives focusability of the back and play buttons and the surface
 * background and expansion; the episode drives the texts, the poster icon and whether the
 * next-episode views or the recommended list are shown. LiveData value changes reach the same path
 * through onFieldChange, which sets bit 0x1.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class ViewTvShowPlaybackFinishingFutureBindingImpl extends ViewTvShowPlaybackFinishingFutureBinding  {

    /**
     * No included layouts, so mapBindings resolves only views inside this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression are found by id and put at slots 10 to 12 of the
        // bindings array, while slots 0 to 9 hold the views the constructor binds expressions to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poster, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.barrier2, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView8;

    public ViewTvShowPlaybackFinishingFutureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot for each view index 0 through 12 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewTvShowPlaybackFinishingFutureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which setIsCollapsed registers its LiveData
        // into and onFieldChange checks for.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (android.view.SurfaceView) bindings[9]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        // Tags are cleared once the views are captured, and setRootTag then ties the root view
        // back to this binding.
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nextEpisode.setTag(null);
        this.playNextEpisode.setTag(null);
        this.recommended.setTag(null);
        this.relatedTitle.setTag(null);
        this.season.setTag(null);
        this.surface.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is covered by both the 0x5 and 0x6 masks in executeBindings, so both groups
                // of views are rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on variable ids 10 and 17; any other id returns false so the caller knows
        // this binding does not hold it, and a value of the wrong type fails with
        // ClassCastException.
        boolean variableSet = true;
        // 10: isCollapsed
        if (10 == variableId) {
            setIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) variable);
        }
        // 17: nextEpisode
        else if (17 == variableId) {
            setNextEpisode((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsCollapsed(@Nullable androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed) {
        // Registers the LiveData in observable slot 0, so later value changes arrive through
        // onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, IsCollapsed);
        this.mIsCollapsed = IsCollapsed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setNextEpisode(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode NextEpisode) {
        // The episode is a plain object with no observer, so changes inside it show only after
        // setNextEpisode is called again.
        this.mNextEpisode = NextEpisode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIsCollapsed((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsCollapsed(androidx.lifecycle.LiveData<java.lang.Boolean> IsCollapsed, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and reset in one locked step, so a setter running during the rebind
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> isCollapsed = mIsCollapsed;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode nextEpisode = mNextEpisode;
        int nextEpisodeVisibility = 0;
        java.lang.String nextEpisodePlot = null;
        java.lang.String nextEpisodeDescription = null;
        com.belvofen.webtv.client.api.entities.common.Picture nextEpisodePoster = null;
        java.lang.String seasonFutureGetRootResources3 = null;
        java.lang.String relatedFutureGetResourcesRelatedTitl = null;
        java.lang.String nextEpisodeTitle = null;
        java.lang.String nextEpisodePosterPath = null;
        java.lang.String nextEpisodePlotSimple = null;
        java.lang.Boolean isCollapsedValue = null;
        boolean isCollapsedNull = false;
        boolean isCollapsedSafe = false;
        android.graphics.drawable.Drawable isCollapsedAppCompatResourcesGetDrawableSurfaceGetC9 = null;
        int recommendedVisibility = 0;
        boolean nextEpisodeNotNull = false;
        int nextEpisodeSeason = 0;
        boolean nextEpisodePlotSimpleIsNull = false;

        // 0x5 matches a collapse-flag change (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            if(isCollapsed != null) {
                // read isCollapsed.getValue()
                isCollapsedValue = isCollapsed.getValue();
            }

            isCollapsedNull = (isCollapsedValue) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(isCollapsedNull) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // 0x6 matches an episode change (0x2) or a full refresh (0x4); with a null episode every
        // field keeps its default, so the season text is formatted with 0 and the title is null.
        if ((dirtyFlags & 0x6L) != 0) {

            if(nextEpisode != null) {
                // read nextEpisode.getPoster()
                nextEpisodePoster = nextEpisode.getPoster();
                // read nextEpisode.getPlotSimple()
                nextEpisodePlotSimple = nextEpisode.getPlotSimple();
                // read nextEpisode.getSeason()
                nextEpisodeSeason = nextEpisode.getSeason();
                // read nextEpisode.getTitle()
                nextEpisodeTitle = nextEpisode.getTitle();
            }

            nextEpisodeNotNull = (nextEpisode) != (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(nextEpisodeNotNull) {
                        dirtyFlags |= 0x1500L;
                }
                else {
                        dirtyFlags |= 0xa80L;
                }
            }

            // Exactly one side is shown: a non-null episode gives recommended INVISIBLE and the
            // next-episode views VISIBLE, a null one the reverse. INVISIBLE rather than GONE keeps
            // the hidden views' space in the layout.
            recommendedVisibility = ((nextEpisodeNotNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            nextEpisodeVisibility = ((nextEpisodeNotNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));

            if(nextEpisodePoster != null) {
                // read nextEpisode.getPoster().getPath()
                nextEpisodePosterPath = nextEpisodePoster.getPath();
            }
            nextEpisodePlotSimpleIsNull = (nextEpisodePlotSimple) == (null);
            // read @string/season_x
            seasonFutureGetRootResources3 = this.season.getResources().getString(R.string.season_x, nextEpisodeSeason);

            // The heading follows the same choice: watch_the_next_episode when an episode exists,
            // related_tv_shows otherwise.
            relatedFutureGetResourcesRelatedTitl = nextEpisodeNotNull ? relatedTitle.getResources().getString(R.string.watch_the_next_episode) : relatedTitle.getResources().getString(R.string.related_tv_shows);

            if((dirtyFlags & 0x6L) != 0) {
                // Bit 0x40 records that the short plot is missing, the only case in which the full
                // plot is fetched below.
                if(nextEpisodePlotSimpleIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

                // a missing value counts as not collapsed
                isCollapsedSafe = isCollapsedNull ? false : isCollapsedValue;

            if((dirtyFlags & 0x5L) != 0) {
                if(isCollapsedSafe) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // read (isCollapsed) ? (@drawable/bg_item_border) : (null)
            isCollapsedAppCompatResourcesGetDrawableSurfaceGetC9 = ((isCollapsedSafe) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(surface.getContext(), R.drawable.bg_item_border)) : (null));

        }
        // Example: an episode whose getPlotSimple() is null sets 0x40, so getPlot() is read and
        // becomes the description; when a short plot exists, getPlot() is never called.
        if ((dirtyFlags & 0x40L) != 0) {
                if (nextEpisode != null) {
                    // read nextEpisode.getPlot()
                    nextEpisodePlot = nextEpisode.getPlot();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // fall back to the full plot when there is no short one
                nextEpisodeDescription = nextEpisodePlotSimpleIsNull ? nextEpisodePlot : nextEpisodePlotSimple;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Collapsed makes the back and play buttons focusable and expanded makes them
            // unfocusable, while setExpanded receives the inverse of the collapsed flag.
            this.back.setFocusable(isCollapsedSafe);
            this.playNextEpisode.setFocusable(isCollapsedSafe);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.surface, isCollapsedAppCompatResourcesGetDrawableSurfaceGetC9);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setExpanded(this.surface, !isCollapsedSafe, 43.0F, 54.0F, 0.0F, 0.0F);
        }
        // Each group of views is written only when its input is dirty, so toggling the collapse
        // flag leaves the episode texts untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, nextEpisodeDescription);
            this.nextEpisode.setVisibility(nextEpisodeVisibility);
            // A missing poster or path reaches setIcon as a null path, always with a null
            // drawable.
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.nextEpisode, nextEpisodePosterPath, (android.graphics.drawable.Drawable) null);
            this.playNextEpisode.setVisibility(nextEpisodeVisibility);
            this.recommended.setVisibility(recommendedVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relatedTitle, relatedFutureGetResourcesRelatedTitl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.season, seasonFutureGetRootResources3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, nextEpisodeTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
