/*
 * Fills in the playback-finishing binding. The constructor maps the layout's views into 15 slots,
 * assigns them to fields, clears their lookup tags and invalidates everything to schedule the
 * first pass. The two setters store a value, set a dirty bit (0x1 for the expanded flag, 0x2 for
 * the episode), notify listeners and request a rebind. executeBindings takes and clears the dirty
 * bits under a lock and derives texts, visibilities and focus from both variables. It then writes
 * only the view groups whose inputs changed.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class ViewTvShowPlaybackFinishingEllasBindingImpl extends ViewTvShowPlaybackFinishingEllasBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.poster, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.barrier2, 12);
        sViewsWithIds.put(R.id.guideTop, 13);
        sViewsWithIds.put(R.id.guideStart, 14);
    }
    /**
     * Layout root in slot 0, typed as FocusKeeper; the cast fails if the root is any other type.
     */
    @NonNull
    private final com.belvofen.webtv.client.future.ui.veiw.FocusKeeper boundView0;
    /**
     * Untitled text view in slot 8 that shows the episode's plot during each pass.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView boundView8;

    public ViewTvShowPlaybackFinishingEllasBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills an array of 15 slots, enough for the highest
        // index, 14, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewTvShowPlaybackFinishingEllasBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange never has anything to handle. The slot
        // order does not follow the parameter order; for example, guideStart comes from slot 14
        // and guideTop from slot 13.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.belvofen.webtv.client.PlayerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate each bound view; the views in slots 10
        // to 14, found by id, are left alone.
        this.back.setTag(null);
        this.boundView0 = (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0];
        this.boundView0.setTag(null);
        this.boundView8 = (com.belvofen.webtv.client.SubpixelTextView) bindings[8];
        this.boundView8.setTag(null);
        this.nextEpisode.setTag(null);
        this.playNextEpisode.setTag(null);
        this.player.setTag(null);
        this.recommended.setTag(null);
        this.relatedTitle.setTag(null);
        this.season.setTag(null);
        this.title.setTag(null);
        // Links the root to this binding so a later lookup on the same root finds it.
        setRootTag(root);
        // Schedules the first full pass; without it, views keep their layout defaults until a
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone selects every group, because the masks 0x5, 0x6 and 0x7 all contain
            // it. Replacing the flags therefore loses nothing.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by a setter or by invalidateAll has not yet been consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11 and 17 are the ones the two setters also pass to notifyPropertyChanged. Any other
        // id returns false, so a caller learns this layout lacks that variable. For id 11 the
        // value must be a non-null Boolean to unbox.
        if (11 == variableId) {
            setIsExpanded((boolean) variable);
        }
        else if (17 == variableId) {
            setNextEpisode((com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsExpanded(boolean IsExpanded) {
        // Bit 0x1 dirties the back button and player focus (mask 0x5) and the play-button and
        // recommendations visibility (mask 0x7).
        this.mIsExpanded = IsExpanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setNextEpisode(@Nullable com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode NextEpisode) {
        // Bit 0x2 dirties the texts, thumbnail and heading (mask 0x6) and the visibility group
        // shared with isExpanded (mask 0x7).
        this.mNextEpisode = NextEpisode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever consumed here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them under the lock. A setter that runs during the pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once, so the whole pass works from one consistent snapshot.
        boolean isExpanded = mIsExpanded;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode nextEpisode = mNextEpisode;
        java.lang.String nextEpisodeParentTitle = null;
        int isExpandedNotNextEpisodePlayNextEpisodeViewVISIBLEViewINVISIBLE = 0;
        int isExpandedBackViewINVISIBLEViewVISIBLE = 0;
        java.lang.String relatedTitleAndroidStringWatchTheNextEpisodeRelatedTitleAndroidStringRelatedTvShows = null;
        java.lang.String nextEpisodeTitle = null;
        boolean isExpandedNot = false;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason nextEpisodeParent = null;
        java.lang.String nextEpisodePosterPath = null;
        boolean nextEpisodeJavaLangObjectNull = false;
        boolean nextEpisodePlotSimpleJavaLangObjectNull = false;
        java.lang.String nextEpisodePlotSimple = null;
        java.lang.String nextEpisodePlot = null;
        java.lang.String nextEpisodePlotJavaLangObjectNullNextEpisodePlotSimpleNextEpisodePlot = null;
        int nextEpisodeNextEpisodeVISIBLEViewINVISIBLE = 0;
        boolean isExpandedNotNextEpisodeJavaLangObjectNull = false;
        boolean isExpandedNextEpisodeJavaLangObjectNull = false;
        int isExpandedRecommendedViewINVISIBLEViewVISIBLE = 0;
        com.belvofen.webtv.client.api.entities.common.Picture nextEpisodePoster = null;


        // Bits from 0x8 upward only record which branch a condition took, for use later in this
        // same pass. For example, not being expanded sets 0x20000, which later forces a fresh
        // check of whether nextEpisode is null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (((dirtyFlags & 0x5L) != 0)) {
                    if (isExpanded) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if (((dirtyFlags & 0x7L) != 0)) {
                    if (isExpanded) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // The back button is hidden but keeps its space while expanded.
                if ((dirtyFlags & 0x5L) != 0) {
                    // read isExpanded ? View.INVISIBLE : View.VISIBLE
                    isExpandedBackViewINVISIBLEViewVISIBLE = ((isExpanded) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                }

                // The negated flag also drives player focus. Not expanded sets 0x100 and expanded
                // sets 0x80; 0x100 likewise forces the later null check.
                if ((dirtyFlags & 0x7L) != 0) {
                    // read !(isExpanded)
                    isExpandedNot = !(isExpanded);
                    if((dirtyFlags & 0x7L) != 0) {
                        if(isExpandedNot) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
        }
        // Every getter is skipped when nextEpisode is null, which leaves title, season, plot and
        // poster path null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (nextEpisode != null) {
                    // read nextEpisode.poster
                    nextEpisodePoster = nextEpisode.getPoster();
                    // read nextEpisode.plotSimple
                    nextEpisodePlotSimple = nextEpisode.getPlotSimple();
                    // read nextEpisode.parent
                    nextEpisodeParent = nextEpisode.getParent();
                    // read nextEpisode.title
                    nextEpisodeTitle = nextEpisode.getTitle();
                }


                // read (nextEpisode) != (null)
                nextEpisodeJavaLangObjectNull = (nextEpisode) != (null);
                // Records the null check: a present episode sets 0x4400, and a null one sets
                // 0x2200.
                if((dirtyFlags & 0x6L) != 0) {
                    if(nextEpisodeJavaLangObjectNull) {
                            dirtyFlags |= 0x4400L;
                    }
                    else {
                            dirtyFlags |= 0x2200L;
                    }
                }



                // The poster path stays null when the episode or its poster is missing. After
                // this, the heading reads watch_the_next_episode when an episode exists and
                // related_tv_shows otherwise. The thumbnail is VISIBLE only with an episode;
                // INVISIBLE keeps its space.
                if (nextEpisodePoster != null) {
                    // read nextEpisode.poster.path
                    nextEpisodePosterPath = nextEpisodePoster.getPath();
                }

                // read (nextEpisode.plotSimple) == (null)
                nextEpisodePlotSimpleJavaLangObjectNull = (nextEpisodePlotSimple) == (null);
                // read (nextEpisode) != (null) ? @string/watch_the_next_episode : @string/related_tv_shows
                relatedTitleAndroidStringWatchTheNextEpisodeRelatedTitleAndroidStringRelatedTvShows = ((nextEpisodeJavaLangObjectNull) ? (relatedTitle.getResources().getString(R.string.watch_the_next_episode)) : (relatedTitle.getResources().getString(R.string.related_tv_shows)));
                // read (nextEpisode) != (null) ? View.VISIBLE : View.INVISIBLE
                nextEpisodeNextEpisodeVISIBLEViewINVISIBLE = ((nextEpisodeJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // 0x10 means plotSimple is null, so the later block fetches the full plot. 0x8
                // means plotSimple exists, and getPlot is never called.
                if((dirtyFlags & 0x6L) != 0) {
                    if(nextEpisodePlotSimpleJavaLangObjectNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                if ((dirtyFlags & 0x6L) != 0) {

                    // The season text is the parent's title, or null when the episode has no
                    // parent.
                    if (nextEpisodeParent != null) {
                        // read nextEpisode.parent.title
                        nextEpisodeParentTitle = nextEpisodeParent.getTitle();
                    }
                }
        }
        // Re-runs the null check when only isExpanded changed and the episode block above was
        // skipped, because the check would otherwise keep its default of false. For example,
        // setIsExpanded(false) alone sets 0x20000 and 0x100, and this block restores the correct
        // value so the play button shows.
        if ((dirtyFlags & 0x20110L) != 0) {

                    if ((dirtyFlags & 0x20100L) != 0) {
                        // read (nextEpisode) != (null)
                        nextEpisodeJavaLangObjectNull = (nextEpisode) != (null);
                        if((dirtyFlags & 0x6L) != 0) {
                            if(nextEpisodeJavaLangObjectNull) {
                                    dirtyFlags |= 0x4400L;
                            }
                            else {
                                    dirtyFlags |= 0x2200L;
                            }
                        }
                    }

                    // The full plot is fetched only when plotSimple was null.
                    if ((dirtyFlags & 0x10L) != 0) {

                            if (nextEpisode != null) {
                                // read nextEpisode.plot
                                nextEpisodePlot = nextEpisode.getPlot();
                            }
                    }
        }
        // The plot text prefers plotSimple and falls back to plot when plotSimple is null. For
        // example, a null plotSimple with plot "A" shows "A".
        if ((dirtyFlags & 0x6L) != 0) {
                    // read (nextEpisode.plotSimple) == (null) ? (nextEpisode.plot) : (nextEpisode.plotSimple)
                    nextEpisodePlotJavaLangObjectNullNextEpisodePlotSimpleNextEpisodePlot = ((nextEpisodePlotSimpleJavaLangObjectNull) ? (nextEpisodePlot) : (nextEpisodePlotSimple));
        }
        // The play button is VISIBLE only when not expanded and an episode exists. Recommendations
        // are VISIBLE only when not expanded and there is no episode. For example, not expanded
        // with a null episode gives an INVISIBLE play button and a VISIBLE list.
        if ((dirtyFlags & 0x7L) != 0) {

                // read !(isExpanded) ? (nextEpisode) != (null) : false
                isExpandedNotNextEpisodeJavaLangObjectNull = ((isExpandedNot) ? (nextEpisodeJavaLangObjectNull) : (false));
                // read isExpanded ? true : (nextEpisode) != (null)
                isExpandedNextEpisodeJavaLangObjectNull = ((isExpanded) ? (true) : (nextEpisodeJavaLangObjectNull));
                if (((dirtyFlags & 0x7L) != 0)) {
                    if (isExpandedNotNextEpisodeJavaLangObjectNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if (((dirtyFlags & 0x7L) != 0)) {
                    if (isExpandedNextEpisodeJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read (!(isExpanded) && nextEpisode != null) ? View.VISIBLE : View.INVISIBLE
                    isExpandedNotNextEpisodePlayNextEpisodeViewVISIBLEViewINVISIBLE = ((isExpandedNotNextEpisodeJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read (isExpanded || nextEpisode != null) ? View.INVISIBLE : View.VISIBLE
                    isExpandedRecommendedViewINVISIBLEViewVISIBLE = ((isExpandedNextEpisodeJavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Runs only when isExpanded or everything is dirty. The player can take focus, in both
        // touch and non-touch modes, only while not expanded.
        if ((dirtyFlags & 0x5L) != 0) {

            this.back.setVisibility(isExpandedBackViewINVISIBLEViewVISIBLE);
            this.player.setFocusable(isExpandedNot);
            this.player.setFocusableInTouchMode(isExpandedNot);
        }
        // Runs when the episode changed. setIcon receives the poster path, which is null when
        // there is no poster.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView8, nextEpisodePlotJavaLangObjectNullNextEpisodePlotSimpleNextEpisodePlot);
            this.nextEpisode.setVisibility(nextEpisodeNextEpisodeVISIBLEViewINVISIBLE);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.nextEpisode, nextEpisodePosterPath, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relatedTitle, relatedTitleAndroidStringWatchTheNextEpisodeRelatedTitleAndroidStringRelatedTvShows);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.season, nextEpisodeParentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, nextEpisodeTitle);
        }
        // Depends on both variables, so it runs when either one changes.
        if ((dirtyFlags & 0x7L) != 0) {

            this.playNextEpisode.setVisibility(isExpandedNotNextEpisodePlayNextEpisodeViewVISIBLEViewINVISIBLE);
            this.recommended.setVisibility(isExpandedRecommendedViewINVISIBLEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
