/*
 * Binds the TV show details layout to a TvShowDetailsFragment by reading the fragment's view model
 * and three of its LiveData values: isFavorite, tvShow and sortedByRecent. Each LiveData has its
 * own observable slot and dirty bit. The fragment variable and invalidateAll have bits of their
 * own, and both fall inside every group mask, so either one refreshes everything. executeBindings
 * checks three masks so that a change to one LiveData reads again and writes only the views that
 * depend on it. The bits above 0x10 are set only in the local copy of the flags, to record which
 * branch of a conditional applies. Only 0x400 is then tested, to read getPlot when plotSimple is
 * null.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

/**
 * The superclass view fields are bound from binding slots, except the root, which is
 * contentContainer, and the untagged image in slot 1.
 */
public class FragmentEllasTvShowDetailsBindingImpl extends FragmentEllasTvShowDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The details layout has no included layouts. tabs, content and episodeGenre are found by
        // id in slots 6, 7 and 8.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.episodeGenre, 8);
    }
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;

    public FragmentEllasTvShowDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTvShowDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for isFavorite, 1 for tvShow and 2 for sortedByRecent, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView) bindings[7]
            , (com.belvofen.webtv.client.future.ui.veiw.FocusKeeper) bindings[0]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView) bindings[6]
            );
        this.addToMyList.setTag(null);
        this.contentContainer.setTag(null);
        this.description.setTag(null);
        this.episodeTitle.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.sortByRecent.setTag(null);
        setRootTag(root);
        // Sets the invalidateAll bit so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // variable id of fragment
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentViewModelIsFavorite((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeFragmentViewModelTvShow((androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow>) object, fieldId);
            case 2 :
                return onChangeFragmentViewModelSortedByRecent((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentViewModelIsFavorite(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentViewModelIsFavorite, int fieldId) {
        // Only fieldId 0 counts as a change; each handler sets its slot's bit, 0x1, 0x2 or 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelTvShow(androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow> FragmentViewModelTvShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFragmentViewModelSortedByRecent(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentViewModelSortedByRecent, int fieldId) {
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
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so changes made during this pass start
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentViewModelTvShowBackgroundPicturePath = null;
        java.lang.String fragmentViewModelIsFavoriteGetBooleanValueAddToMyListRemoveFromMyListFragmentViewModelIsFavoriteGetResourcesGetStringR_string_remove_from_my_listFragmentViewModelIsFavoriteGetResourcesGetStringR_string_add_to_my_list = null;
        java.lang.Boolean fragmentViewModelIsFavoriteGetValue = null;
        boolean fragmentViewModelIsFavoriteGetBooleanValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentViewModelIsFavorite = null;
        java.lang.String fragmentViewModelSortedByRecentGetBooleanValueSortByOldestSortByRecentFragmentViewModelSortedByRecentGetResourcesGetStringR_string_sort_by_oldestFragmentViewModelSortedByRecentGetResourcesGetStringR_string_sort_by_recent = null;
        boolean fragmentViewModelTvShowPlotSimpleIsNull = false;
        java.lang.String fragmentViewModelTvShowTitle = null;
        com.belvofen.webtv.client.api.entities.common.Picture fragmentViewModelTvShowBackgroundPicture = null;
        java.lang.String fragmentViewModelTvShowPlot = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow> fragmentViewModelTvShow = null;
        java.lang.String fragmentViewModelTvShowDescription = null;
        com.belvofen.webtv.client.ellas.viewmodel.show.TvShowDetailsViewModel fragmentViewModel = null;
        java.lang.String fragmentViewModelTvShowPlotSimple = null;
        com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment fragment = mFragment;
        androidx.lifecycle.LiveData<java.lang.Boolean> fragmentViewModelSortedByRecent = null;
        java.lang.Boolean fragmentViewModelSortedByRecentGetValue = null;
        boolean fragmentViewModelSortedByRecentGetBooleanValue = false;
        com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow fragmentViewModelTvShowValue = null;

        // 0x1f covers all five input bits. The view model is read once and shared by the three
        // groups below. If fragment is null, every LiveData stays null and every text falls back
        // to null or its false branch.
        if ((dirtyFlags & 0x1fL) != 0) {



                if (fragment != null) {
                    // read fragment.viewModel
                    fragmentViewModel = fragment.getViewModel();
                }
                // 0x19 is isFavorite (0x1), fragment (0x8) and invalidateAll (0x10). For example,
                // when only isFavorite changes, dirtyFlags is 0x1: this group runs and the tvShow
                // and sort groups (0x1a, 0x1c) are skipped.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (fragmentViewModel != null) {
                            // read fragment.viewModel.isFavorite
                            fragmentViewModelIsFavorite = fragmentViewModel.isFavorite();
                        }
                        // Registers slot 0 again on every pass, so a swapped view model's LiveData
                        // replaces the one observed before.
                        updateLiveDataRegistration(0, fragmentViewModelIsFavorite);


                        if (fragmentViewModelIsFavorite != null) {
                            // read fragment.viewModel.isFavorite.getValue()
                            fragmentViewModelIsFavoriteGetValue = fragmentViewModelIsFavorite.getValue();
                        }

                    // read safeUnbox(fragment.viewModel.isFavorite.getValue())
                    fragmentViewModelIsFavoriteGetBooleanValue = ViewDataBinding.safeUnbox(fragmentViewModelIsFavoriteGetValue);
                    // safeUnbox turns a null Boolean into false, so a missing value shows the
                    // add_to_my_list text. 0x100 or 0x80 record the branch in the local flags
                    // only.
                    if((dirtyFlags & 0x19L) != 0) {
                        if(fragmentViewModelIsFavoriteGetBooleanValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                    // read fragmentViewModelIsFavoriteGetBooleanValue ? @string/remove_from_my_list : @string/add_to_my_list
                    fragmentViewModelIsFavoriteGetBooleanValueAddToMyListRemoveFromMyListFragmentViewModelIsFavoriteGetResourcesGetStringR_string_remove_from_my_listFragmentViewModelIsFavoriteGetResourcesGetStringR_string_add_to_my_list = ((fragmentViewModelIsFavoriteGetBooleanValue) ? this.addToMyList.getResources().getString(R.string.remove_from_my_list) : this.addToMyList.getResources().getString(R.string.add_to_my_list));
                }
                // 0x1a is tvShow (0x2), fragment and invalidateAll. Title, plotSimple and the
                // background path come from the show value, each staying null when a link in the
                // chain is null.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (fragmentViewModel != null) {
                            // read fragment.viewModel.tvShow
                            fragmentViewModelTvShow = fragmentViewModel.getTvShow();
                        }
                        updateLiveDataRegistration(1, fragmentViewModelTvShow);


                        if (fragmentViewModelTvShow != null) {
                            // read fragment.viewModel.tvShow.getValue()
                            fragmentViewModelTvShowValue = fragmentViewModelTvShow.getValue();
                        }


                        if (fragmentViewModelTvShowValue != null) {
                            // read fragment.viewModel.tvShow.getValue().getBackground()
                            fragmentViewModelTvShowBackgroundPicture = fragmentViewModelTvShowValue.getBackground();
                            // read fragment.viewModel.tvShow.getValue().getPlotSimple()
                            fragmentViewModelTvShowPlotSimple = fragmentViewModelTvShowValue.getPlotSimple();
                            // read fragment.viewModel.tvShow.getValue().getTitle()
                            fragmentViewModelTvShowTitle = fragmentViewModelTvShowValue.getTitle();
                        }


                        if (fragmentViewModelTvShowBackgroundPicture != null) {
                            // read fragment.viewModel.tvShow.getValue().getBackground().getPath()
                            fragmentViewModelTvShowBackgroundPicturePath = fragmentViewModelTvShowBackgroundPicture.getPath();
                        }

                    // read fragment.viewModel.tvShow.getValue().getPlotSimple() == null
                    fragmentViewModelTvShowPlotSimpleIsNull = fragmentViewModelTvShowPlotSimple == null;
                    // Sets 0x400 when plotSimple is null, which is also the case when the show
                    // value itself is null, and 0x200 otherwise.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(fragmentViewModelTvShowPlotSimpleIsNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                // 0x1c is sortedByRecent (0x4), fragment and invalidateAll. A null value unboxes
                // to false and picks the sort_by_recent text; true picks sort_by_oldest.
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (fragmentViewModel != null) {
                            // read fragment.viewModel.sortedByRecent
                            fragmentViewModelSortedByRecent = fragmentViewModel.getSortedByRecent();
                        }
                        updateLiveDataRegistration(2, fragmentViewModelSortedByRecent);


                        if (fragmentViewModelSortedByRecent != null) {
                            // read fragment.viewModel.sortedByRecent.getValue()
                            fragmentViewModelSortedByRecentGetValue = fragmentViewModelSortedByRecent.getValue();
                        }

                    // read safeUnbox(fragment.viewModel.sortedByRecent.getValue())
                    fragmentViewModelSortedByRecentGetBooleanValue = ViewDataBinding.safeUnbox(fragmentViewModelSortedByRecentGetValue);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(fragmentViewModelSortedByRecentGetBooleanValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                    // read fragmentViewModelSortedByRecentGetBooleanValue ? @string/sort_by_oldest : @string/sort_by_recent
                    fragmentViewModelSortedByRecentGetBooleanValueSortByOldestSortByRecentFragmentViewModelSortedByRecentGetResourcesGetStringR_string_sort_by_oldestFragmentViewModelSortedByRecentGetResourcesGetStringR_string_sort_by_recent = ((fragmentViewModelSortedByRecentGetBooleanValue) ? this.sortByRecent.getResources().getString(R.string.sort_by_oldest) : this.sortByRecent.getResources().getString(R.string.sort_by_recent));
                }
        }

        // getPlot is read only when plotSimple was null. For example, plotSimple null and plot "X"
        // gives 0x400, plot "X" and description "X". A null show value leaves plot null, so the
        // description is null.
        if ((dirtyFlags & 0x400L) != 0) {

                if (fragmentViewModelTvShowValue != null) {
                    // read fragment.viewModel.tvShow.getValue().getPlot()
                    fragmentViewModelTvShowPlot = fragmentViewModelTvShowValue.getPlot();
                }
        }

        // Prefers plotSimple and uses plot only when plotSimple is null.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read fragment.viewModel.tvShow.getValue().getPlotSimple() == null ? fragment.viewModel.tvShow.getValue().getPlot() : fragment.viewModel.tvShow.getValue().getPlotSimple()
                fragmentViewModelTvShowDescription = ((fragmentViewModelTvShowPlotSimpleIsNull) ? fragmentViewModelTvShowPlot : fragmentViewModelTvShowPlotSimple);
        }
        // Each write block uses the same mask as its read block, so a view is set only on a pass
        // in which its value was computed.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentViewModelTvShowDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, fragmentViewModelTvShowTitle);
            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView1, fragmentViewModelTvShowBackgroundPicturePath, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addToMyList, fragmentViewModelIsFavoriteGetBooleanValueAddToMyListRemoveFromMyListFragmentViewModelIsFavoriteGetResourcesGetStringR_string_remove_from_my_listFragmentViewModelIsFavoriteGetResourcesGetStringR_string_add_to_my_list);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sortByRecent, fragmentViewModelSortedByRecentGetBooleanValueSortByOldestSortByRecentFragmentViewModelSortedByRecentGetResourcesGetStringR_string_sort_by_oldestFragmentViewModelSortedByRecentGetResourcesGetStringR_string_sort_by_recent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.viewModel.isFavorite
        flag 1 (0x2L): fragment.viewModel.tvShow
        flag 2 (0x4L): fragment.viewModel.sortedByRecent
        flag 3 (0x8L): fragment
        flag 4 (0x10L): null
        flag 5 (0x20L): fragment.viewModel.sortedByRecent.getValue() is false
        flag 6 (0x40L): fragment.viewModel.sortedByRecent.getValue() is true
        flag 7 (0x80L): fragment.viewModel.isFavorite.getValue() is false
        flag 8 (0x100L): fragment.viewModel.isFavorite.getValue() is true
        flag 9 (0x200L): fragment.viewModel.tvShow.getValue().getPlotSimple() != null
        flag 10 (0x400L): fragment.viewModel.tvShow.getValue().getPlotSimple() == null
    flag mapping end*/
}
