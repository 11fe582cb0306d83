/*
 * Keeps the system launcher screen's views in step with a SystemLauncherActivity and the
 * LauncherViewModel it returns from getModel(). setActivity and each observed LiveData only set
 * bits in the shared mDirtyFlags mask and ask for a rebind. executeBindings later takes and clears
 * that mask, re-reads just the dirty parts of the model, re-registers the LiveData it read, and
 * pushes icons and visibilities to five app tiles and the promo area. Clicks and long presses on
 * the tiles, the apps button and settings all go through _internalCallbackOnClick, which picks the
 * action by source id and reads mActivity at click time.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

/**
 * Implements OnClickListener.Listener so each per-view callback object can hand its click back to
 * this binding together with the numeric source id it was built with. The named views used below
 * (apps, mainApp, firstApp to fifthApp, settings) are fields of ActivitySystemLauncherBinding,
 * filled by the superclass constructor call.
 */
public class ActivitySystemLauncherBindingImpl extends ActivitySystemLauncherBinding implements com.belvofen.webtv.client.generated.callback.OnClickListener.Listener {

    /**
     * This layout includes no other layouts, so this value stays null and is passed as is to
     * mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 26 to 40 of the bindings array, for views that carry an id but have
     * no bound expression; slots 0 to 25 hold views that take part in bindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each pair fixes one view at one array slot. For example, the view with id logo lands in
        // bindings[30], which the constructor casts to AppCompatImageView and passes to the
        // superclass, so a number changed here must also change in the matching cast.
        sViewsWithIds.put(R.id.guideStart, 26);
        sViewsWithIds.put(R.id.guideEnd, 27);
        sViewsWithIds.put(R.id.guideTop, 28);
        sViewsWithIds.put(R.id.guideBottom, 29);
        sViewsWithIds.put(R.id.logo, 30);
        sViewsWithIds.put(R.id.indicators, 31);
        sViewsWithIds.put(R.id.hours, 32);
        sViewsWithIds.put(R.id.minutes, 33);
        sViewsWithIds.put(R.id.date, 34);
        sViewsWithIds.put(R.id.promosContainer, 35);
        sViewsWithIds.put(R.id.promos, 36);
        sViewsWithIds.put(R.id.logo2, 37);
        sViewsWithIds.put(R.id.download, 38);
        sViewsWithIds.put(R.id.downloadingLabel, 39);
        // Slot 40 is the highest in use, which is why the public constructor asks mapBindings for
        // 41 entries.
        sViewsWithIds.put(R.id.progress, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The bound views come in threes per app tile: an icon, a view hidden once the app is
     * installed, and a progress bar. Views 3, 4 and 5 serve model index 0, views 7, 8 and 9 index
     * 1, views 11, 12 and 13 index 2, views 15, 16 and 17 index 3, and views 19, 20 and 21 index
     * 4.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView11;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView12;
    /**
     * Progress bar for model index 2; it is visible while areAppsLoading is true or while that
     * app's own isLoading value is true, and gone otherwise.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView13;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView15;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView16;
    @NonNull
    private final android.widget.ProgressBar mboundView17;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView19;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final android.widget.ProgressBar mboundView21;
    /**
     * Promo label; it is visible only when the promo list is non-null and empty, and stays hidden
     * while no list has arrived yet.
     */
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView24;
    /**
     * Promo progress bar; it is visible only while arePromosLoading holds true, so a null LiveData
     * or a null value hides it.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView25;
    /**
     * Icon for model index 0, filled through DataBindingAdapter.setIcon with the App value
     * currently held by getApp(0), which may be null.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView3;
    /**
     * Shown for model index 0 unless isInstalled reports true; a null App, a null isInstalled
     * LiveData or a null value all unbox to false and leave it visible.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;
    @NonNull
    private final android.widget.ProgressBar mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Listener objects, each tied to this binding and a source id. The id is the name's number
     * minus three, so mCallback16 carries 13, and so on. They are built once in the constructor
     * and attached only when executeBindings sees the full-rebind bit.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Mask of pending work. Bits 0 to 17 match the localFieldId values handled in onFieldChange,
     * bit 18 (0x40000) marks a new activity, and bit 19 (0x80000) marks a full rebind. Apart from
     * this initializer, every read and write happens under synchronized(this). The starting value
     * of all ones is replaced by invalidateAll at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the view tree once and fills a 41-slot array: slots 0 to 25 with the views
     * that take part in bindings, and slots 26 to 40 from sViewsWithIds. The private constructor
     * then unpacks that array.
     */
    public ActivitySystemLauncherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array must come from mapBindings with the same 41-slot layout; every cast below
     * assumes the view type found at its slot.
     */
    private ActivitySystemLauncherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 tells the base class how many local observable fields it tracks, matching ids 0 to 17
        // in onFieldChange and updateLiveDataRegistration. The cast arguments hand the named views
        // to the superclass in its parameter order, so each index must stay aligned with the slot
        // the view was mapped to.
        super(bindingComponent, root, 18
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextClock) bindings[34]
            , (android.widget.LinearLayout) bindings[38]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[39]
            , (android.widget.FrameLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (android.widget.TextClock) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat) bindings[37]
            , (com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat) bindings[1]
            , (android.widget.TextClock) bindings[33]
            , (android.widget.ProgressBar) bindings[40]
            , (com.belvofen.webtv.client.future.ui.veiw.IndicatorViewPager) bindings[36]
            , (android.widget.FrameLayout) bindings[35]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.FrameLayout) bindings[10]
            );
        // mapBindings found these views through tags set in the layout; clearing each tag once the
        // view is captured leaves View.getTag free for other code. Views taken from sViewsWithIds
        // by id are not touched.
        this.apps.setTag(null);
        this.fifthApp.setTag(null);
        this.firstApp.setTag(null);
        this.fourthApp.setTag(null);
        this.mainApp.setTag(null);
        // Slot 0 is the layout's root ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (androidx.appcompat.widget.AppCompatImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ProgressBar) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (androidx.appcompat.widget.AppCompatImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.ProgressBar) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView24 = (com.belvofen.webtv.client.SubpixelTextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.ProgressBar) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ProgressBar) bindings[9];
        this.mboundView9.setTag(null);
        this.secondApp.setTag(null);
        this.settings.setTag(null);
        this.thirdApp.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 12);
        // The second constructor argument is the source id that _internalCallbackOnClick switches
        // on. This listener carries 13 and goes on the apps view; the one just above carries 12
        // and is the long-press handler of fifthApp.
        mCallback16 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 13);
        mCallback9 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 6);
        mCallback13 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 10);
        mCallback8 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 5);
        mCallback14 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 11);
        mCallback7 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 4);
        mCallback11 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 9);
        mCallback5 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
        mCallback17 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 14);
        // Id 1 goes on mainApp as its click listener and leads to activity.startMain().
        mCallback4 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
        mCallback10 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 7);
        // Called last, after every view and listener field is set, so that the first
        // executeBindings pass finds all of them ready when it attaches listeners and fills the
        // views.
        invalidateAll();
    }

    /**
     * Overwrites the mask with bit 19 alone instead of OR-ing it in. Every test on bits 0 to 19 in
     * executeBindings includes 0x80000 (all of those masks have c, d or e in that hex digit, as in
     * 0xc0108), so this one bit causes every model read, every view write and the one-time
     * listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // changes before the next pass are applied together.
        requestRebind();
    }

    /**
     * Reports true while any bit is set, that is, between a change and the executeBindings pass
     * that clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is recognized, and it must hold a SystemLauncherActivity or null, since
     * the cast throws for any other type. Any other id returns false, which tells the caller that
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.belvofen.webtv.client.launcher.SystemLauncherActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The activity is stored before bit 18 is set, so a rebind that runs right after sees the new
     * value; notifyPropertyChanged uses the same id 1 as setVariable. Bit 18 is in every field
     * mask, so a new activity re-reads the whole model. Listeners are not attached again, but they
     * read mActivity when clicked and so act on the new activity anyway.
     */
    @Override
    public void setActivity(@Nullable com.belvofen.webtv.client.launcher.SystemLauncherActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Called by the base class when a LiveData registered under localFieldId changes. Each case
     * casts to the type registered under that id in executeBindings and hands it to the matching
     * handler; returning true is what leads the base class to schedule a rebind. An id without a
     * case returns false and changes nothing. For example, id 8 is the isInstalled LiveData of
     * model index 1, and its handler sets 0x100, which is 1 << 8.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivityModelGetAppInt2IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeActivityModelAreAppsLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeActivityModelGetAppInt4IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeActivityModelGetAppInt1((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 4 :
                return onChangeActivityModelGetAppInt0IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeActivityModelArePromosLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeActivityModelGetAppInt3IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeActivityModelGetAppInt3((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 8 :
                return onChangeActivityModelGetAppInt1IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeActivityModelGetAppInt4IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeActivityModelGetAppInt2IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeActivityModelGetAppInt3IsInstalled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeActivityModelGetAppInt2((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 13 :
                return onChangeActivityModelGetAppInt1IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeActivityModelGetAppInt4((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 15 :
                return onChangeActivityModelGetAppInt0((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App>) object, fieldId);
            case 16 :
                return onChangeActivityModelGetAppInt0IsLoadingContext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 17 :
                return onChangeActivityModelPromos((androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.promo.Promo>>) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below sets exactly the bit 1 << localFieldId, here bit 0 for the isLoading
     * LiveData of model index 2. Only fieldId 0, the whole-value change, counts; any other fieldId
     * returns false and leaves the mask alone.
     */
    private boolean onChangeActivityModelGetAppInt2IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt2IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) sits in the mask of all five app progress bars, so a change to areAppsLoading
     * rewrites every one of them in the next pass.
     */
    private boolean onChangeActivityModelAreAppsLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityModelAreAppsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt4IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt4IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt1(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt0IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt0IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 (0x20) appears only in the promo-loading mask 0xc0020, so this change rewrites nothing
     * but the promo progress bar.
     */
    private boolean onChangeActivityModelArePromosLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ActivityModelArePromosLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt3IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt3IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 (0x80) covers the App LiveData of model index 3. It is part of that tile's icon,
     * installed and loading masks, so a new App value refreshes all three of that tile's views.
     */
    private boolean onChangeActivityModelGetAppInt3(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt3, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt1IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt1IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt4IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt4IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt2IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt2IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt3IsInstalled(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt3IsInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt2(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt1IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt1IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt4(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt4, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 (0x8000) covers the App LiveData of model index 0 and, like the other app bits, feeds
     * that tile's icon, installed and loading masks.
     */
    private boolean onChangeActivityModelGetAppInt0(androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> ActivityModelGetAppInt0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityModelGetAppInt0IsLoadingContext(androidx.lifecycle.LiveData<java.lang.Boolean> ActivityModelGetAppInt0IsLoadingContext, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 (0x20000) appears only in 0xe0000, so a new promo list only re-evaluates the
     * empty-list label.
     */
    private boolean onChangeActivityModelPromos(androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.promo.Promo>> ActivityModelPromos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works on a local copy of the mask. The pass reads only the model parts whose bits are dirty,
     * registers each LiveData it reads under its field id, and writes each view only when that
     * view's mask matches. While it runs, the local copy gains bits above 19 that record which
     * side of a condition was taken, which lets later steps skip reads whose result cannot change
     * the outcome.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change that arrives during this
        // pass sets fresh bits in mDirtyFlags and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mActivity is read once, so every step of this pass works on the same activity even if
        // setActivity runs in the meantime.
        com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
        com.belvofen.webtv.client.launcher.LauncherViewModel activityGetModel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading = false;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt0 = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt1 = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt2 = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt3 = null;
        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetAppInt4 = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt0Value = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt1Value = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt2Value = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt3Value = null;
        com.belvofen.webtv.client.repository.DeviceRepository.App activityModelGetAppInt4Value = null;
        // Visibility locals start at 0, which is View.VISIBLE. Each one is written to its view
        // only under the same mask that computes it, so this default never reaches a view.
        int activityModelGetAppInt0IsInstalledVisibility = 0;
        int activityModelGetAppInt1IsInstalledVisibility = 0;
        int activityModelGetAppInt2IsInstalledVisibility = 0;
        int activityModelGetAppInt3IsInstalledVisibility = 0;
        int activityModelGetAppInt4IsInstalledVisibility = 0;
        int activityModelArePromosLoadingVisibility = 0;
        int activityModelPromosIsEmptyVisibility = 0;

        // Only bits 0 to 19 are ever set from outside this method. If none of them is dirty,
        // nothing is read, no bit above 19 gets set, and every later test fails as well.
        if ((dirtyFlags & 0xfffffL) != 0) {

            // read activity.model
            activityGetModel = (activity != null) ? activity.getModel() : null;

            // 0xdf0cf gathers every input of the five progress bars: areAppsLoading (bit 1), each
            // app's LiveData, each app's isLoading LiveData (bits 0, 2, 6, 13 and 16), plus bits
            // 18 and 19.
            if ((dirtyFlags & 0xdf0cfL) != 0) {

                // read activity.model.areAppsLoading
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityModelAreAppsLoading = (activityGetModel != null) ? activityGetModel.getAreAppsLoading() : null;
                // Registering under id 1 keeps a single observer for this field: a different
                // LiveData than last time moves the observer, and null drops it. As a rule of the
                // library, LiveData changes reach onFieldChange only while the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(1, activityModelAreAppsLoading);

                // read activity.model.areAppsLoading.getValue()
                androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading = androidx.databinding.ViewDataBinding.safeUnbox((activityModelAreAppsLoading != null) ? activityModelAreAppsLoading.getValue() : null);
                // Each of the five tests below uses the same mask as one app's progress bar
                // further down, here 0xc200a for model index 1. When all apps are loading, the
                // higher bit (0x200000) is set; otherwise the lower one (0x100000) is set, and
                // only the lower one leads to reading the app's own isLoading. For example,
                // areAppsLoading false with bit 13 dirty sets 0x100000.
                if((dirtyFlags & 0xc200aL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // 0xd8002 is the set for model index 0 (areAppsLoading, app 0, its isLoading); its
                // not-loading bit is 0x10000000000.
                if((dirtyFlags & 0xd8002L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000L;
                    }
                }
                // 0xc4006 is the set for model index 4; its not-loading bit is 0x400000000000.
                if((dirtyFlags & 0xc4006L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                }
                // 0xc00c2 is the set for model index 3; its not-loading bit is 0x1000000000000.
                if((dirtyFlags & 0xc00c2L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                            dirtyFlags |= 0x2000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000L;
                    }
                }
                // 0xc1003 is the set for model index 2; its not-loading bit is 0x10000000000000.
                if((dirtyFlags & 0xc1003L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                            dirtyFlags |= 0x20000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000000000L;
                    }
                }
            }

            // Runs when the App LiveData of model index 1 (bit 3) or its isInstalled LiveData (bit
            // 8) changes. Both are registered again because a new App value can return a different
            // isInstalled source. Example: isInstalled alone firing sets 0x100, which passes here
            // but not the icon test 0xc0008, so only that tile's installed view is rewritten.
            if ((dirtyFlags & 0xc0108L) != 0) {

                // read activity.model.getApp(1)
                activityModelGetAppInt1 = (activityGetModel != null) ? activityGetModel.getApp(1) : null;
                // Id 3 must match case 3 of onFieldChange, which casts it back to LiveData of App.
                updateLiveDataRegistration(3, activityModelGetAppInt1);

                // read activity.model.getApp(1).getValue()
                activityModelGetAppInt1Value = (activityModelGetAppInt1 != null) ? activityModelGetAppInt1.getValue() : null;

                // read activity.model.getApp(1).getValue().isInstalled()
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt1IsInstalled = (activityModelGetAppInt1Value != null) ? activityModelGetAppInt1Value.isInstalled() : null;
                // Id 8 pairs with case 8 of onFieldChange; passing null here when the App value is
                // null drops the previous isInstalled observer.
                updateLiveDataRegistration(8, activityModelGetAppInt1IsInstalled);

                // read activity.model.getApp(1).getValue().isInstalled().getValue()
                boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt1IsInstalled = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt1IsInstalled != null) ? activityModelGetAppInt1IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc0108L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt1IsInstalled) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }

                // read activity.model.getApp(1).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                activityModelGetAppInt1IsInstalledVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt1IsInstalled ? View.GONE : View.VISIBLE;
            }

            // Read when bit 5, bit 18 or bit 19 is dirty. A missing LiveData or value unboxes to
            // false, and the inverted test then yields GONE.
            if ((dirtyFlags & 0xc0020L) != 0) {

                // read activity.model.arePromosLoading
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> activityModelArePromosLoading = (activityGetModel != null) ? activityGetModel.getArePromosLoading() : null;
                updateLiveDataRegistration(5, activityModelArePromosLoading);

                // read activity.model.arePromosLoading.getValue()
                boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelArePromosLoading = androidx.databinding.ViewDataBinding.safeUnbox((activityModelArePromosLoading != null) ? activityModelArePromosLoading.getValue() : null);
                if((dirtyFlags & 0xc0020L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelArePromosLoading) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }

                // read !activity.model.arePromosLoading.getValue() ? View.GONE : View.VISIBLE
                activityModelArePromosLoadingVisibility = !androidxDatabindingViewDataBindingSafeUnboxActivityModelArePromosLoading ? View.GONE : View.VISIBLE;
            }

            // Same chain for model index 3, registered under ids 7 (App) and 11 (isInstalled); the
            // result goes to the view with index 16.
            if ((dirtyFlags & 0xc0880L) != 0) {

                // read activity.model.getApp(3)
                activityModelGetAppInt3 = (activityGetModel != null) ? activityGetModel.getApp(3) : null;
                updateLiveDataRegistration(7, activityModelGetAppInt3);

                // read activity.model.getApp(3).getValue()
                activityModelGetAppInt3Value = (activityModelGetAppInt3 != null) ? activityModelGetAppInt3.getValue() : null;

                // read activity.model.getApp(3).getValue().isInstalled()
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt3IsInstalled = (activityModelGetAppInt3Value != null) ? activityModelGetAppInt3Value.isInstalled() : null;
                updateLiveDataRegistration(11, activityModelGetAppInt3IsInstalled);

                // read activity.model.getApp(3).getValue().isInstalled().getValue()
                boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt3IsInstalled = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt3IsInstalled != null) ? activityModelGetAppInt3IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc0880L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt3IsInstalled) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }

                // read activity.model.getApp(3).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                activityModelGetAppInt3IsInstalledVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt3IsInstalled ? View.GONE : View.VISIBLE;
            }

            // Same chain for model index 2, registered under ids 12 (App) and 10 (isInstalled);
            // the result goes to the view with index 12.
            if ((dirtyFlags & 0xc1400L) != 0) {

                // read activity.model.getApp(2)
                activityModelGetAppInt2 = (activityGetModel != null) ? activityGetModel.getApp(2) : null;
                updateLiveDataRegistration(12, activityModelGetAppInt2);

                // read activity.model.getApp(2).getValue()
                activityModelGetAppInt2Value = (activityModelGetAppInt2 != null) ? activityModelGetAppInt2.getValue() : null;

                // read activity.model.getApp(2).getValue().isInstalled()
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt2IsInstalled = (activityModelGetAppInt2Value != null) ? activityModelGetAppInt2Value.isInstalled() : null;
                updateLiveDataRegistration(10, activityModelGetAppInt2IsInstalled);

                // read activity.model.getApp(2).getValue().isInstalled().getValue()
                boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt2IsInstalled = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt2IsInstalled != null) ? activityModelGetAppInt2IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc1400L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt2IsInstalled) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }

                // read activity.model.getApp(2).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                activityModelGetAppInt2IsInstalledVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt2IsInstalled ? View.GONE : View.VISIBLE;
            }

            // Same chain for model index 4, registered under ids 14 (App) and 9 (isInstalled); the
            // result goes to the view with index 20.
            if ((dirtyFlags & 0xc4200L) != 0) {

                // read activity.model.getApp(4)
                activityModelGetAppInt4 = (activityGetModel != null) ? activityGetModel.getApp(4) : null;
                updateLiveDataRegistration(14, activityModelGetAppInt4);

                // read activity.model.getApp(4).getValue()
                activityModelGetAppInt4Value = (activityModelGetAppInt4 != null) ? activityModelGetAppInt4.getValue() : null;

                // read activity.model.getApp(4).getValue().isInstalled()
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt4IsInstalled = (activityModelGetAppInt4Value != null) ? activityModelGetAppInt4Value.isInstalled() : null;
                updateLiveDataRegistration(9, activityModelGetAppInt4IsInstalled);

                // read activity.model.getApp(4).getValue().isInstalled().getValue()
                boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt4IsInstalled = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt4IsInstalled != null) ? activityModelGetAppInt4IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc4200L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt4IsInstalled) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }

                // read activity.model.getApp(4).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                activityModelGetAppInt4IsInstalledVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt4IsInstalled ? View.GONE : View.VISIBLE;
            }

            // Same chain for model index 0, registered under ids 15 (App) and 4 (isInstalled); the
            // result goes to the view with index 4.
            if ((dirtyFlags & 0xc8010L) != 0) {

                // read activity.model.getApp(0)
                activityModelGetAppInt0 = (activityGetModel != null) ? activityGetModel.getApp(0) : null;
                updateLiveDataRegistration(15, activityModelGetAppInt0);

                // read activity.model.getApp(0).getValue()
                activityModelGetAppInt0Value = (activityModelGetAppInt0 != null) ? activityModelGetAppInt0.getValue() : null;

                // read activity.model.getApp(0).getValue().isInstalled()
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt0IsInstalled = (activityModelGetAppInt0Value != null) ? activityModelGetAppInt0Value.isInstalled() : null;
                updateLiveDataRegistration(4, activityModelGetAppInt0IsInstalled);

                // read activity.model.getApp(0).getValue().isInstalled().getValue()
                boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt0IsInstalled = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt0IsInstalled != null) ? activityModelGetAppInt0IsInstalled.getValue() : null);
                if((dirtyFlags & 0xc8010L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt0IsInstalled) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }

                // read activity.model.getApp(0).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                activityModelGetAppInt0IsInstalledVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt0IsInstalled ? View.GONE : View.VISIBLE;
            }

            // A null list counts as not empty, so the label stays hidden until a list arrives.
            // Example: a value of [] gives isEmpty true and VISIBLE, while a null value gives
            // false and GONE.
            if ((dirtyFlags & 0xe0000L) != 0) {

                // read activity.model.promos
                androidx.lifecycle.LiveData<java.util.List<com.belvofen.webtv.client.api.entities.promo.Promo>> activityModelPromos = (activityGetModel != null) ? activityGetModel.getPromos() : null;
                // Id 17 pairs with case 17 of onFieldChange.
                updateLiveDataRegistration(17, activityModelPromos);

                // read activity.model.promos.getValue()
                java.util.List<com.belvofen.webtv.client.api.entities.promo.Promo> activityModelPromosValue = (activityModelPromos != null) ? activityModelPromos.getValue() : null;

                // read activity.model.promos.getValue().isEmpty()
                boolean activityModelPromosIsEmpty = activityModelPromosValue != null ? activityModelPromosValue.isEmpty() : false;
                if((dirtyFlags & 0xe0000L) != 0) {
                    if(activityModelPromosIsEmpty) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }

                // read activity.model.promos.getValue().isEmpty() ? View.VISIBLE : View.GONE
                activityModelPromosIsEmptyVisibility = activityModelPromosIsEmpty ? View.VISIBLE : View.GONE;
            }
        }

        // The false default stands when the block below is skipped, which happens when all apps
        // are loading; the OR with areAppsLoading further down then forces true anyway.
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt1IsLoadingContext = false;
        // Runs only when the not-loading bit for model index 1 was set above. The App LiveData and
        // its value are read again because the earlier block may have been skipped for this
        // change. isLoading is given the root view's context, and its LiveData is registered under
        // id 13.
        if ((dirtyFlags & 0x100000L) != 0) {

                // read activity.model.getApp(1)
                if (activityGetModel != null) {
                    activityModelGetAppInt1 = activityGetModel.getApp(1);
                }
            // Registering under id 3 again leaves just one observer on this field, even when the
            // earlier block already registered the same LiveData.
            updateLiveDataRegistration(3, activityModelGetAppInt1);

                // read activity.model.getApp(1).getValue()
                if (activityModelGetAppInt1 != null) {
                    activityModelGetAppInt1Value = activityModelGetAppInt1.getValue();
                }

                // read activity.model.getApp(1).getValue().isLoading(context)
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt1IsLoadingContext = (activityModelGetAppInt1Value != null) ? activityModelGetAppInt1Value.isLoading(getRoot().getContext()) : null;
            updateLiveDataRegistration(13, activityModelGetAppInt1IsLoadingContext);

                // read activity.model.getApp(1).getValue().isLoading(context).getValue()
                androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt1IsLoadingContext = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt1IsLoadingContext != null) ? activityModelGetAppInt1IsLoadingContext.getValue() : null);
        }
        // Same step for model index 3, entered on its not-loading bit 0x1000000000000; its
        // isLoading LiveData is registered under id 6.
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt3IsLoadingContext = false;
        if ((dirtyFlags & 0x1000000000000L) != 0) {

                // read activity.model.getApp(3)
                if (activityGetModel != null) {
                    activityModelGetAppInt3 = activityGetModel.getApp(3);
                }
            updateLiveDataRegistration(7, activityModelGetAppInt3);

                // read activity.model.getApp(3).getValue()
                if (activityModelGetAppInt3 != null) {
                    activityModelGetAppInt3Value = activityModelGetAppInt3.getValue();
                }

                // read activity.model.getApp(3).getValue().isLoading(context)
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt3IsLoadingContext = (activityModelGetAppInt3Value != null) ? activityModelGetAppInt3Value.isLoading(getRoot().getContext()) : null;
            updateLiveDataRegistration(6, activityModelGetAppInt3IsLoadingContext);

                // read activity.model.getApp(3).getValue().isLoading(context).getValue()
                androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt3IsLoadingContext = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt3IsLoadingContext != null) ? activityModelGetAppInt3IsLoadingContext.getValue() : null);
        }
        // Same step for model index 2, entered on bit 0x10000000000000; its isLoading LiveData is
        // registered under id 0.
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt2IsLoadingContext = false;
        if ((dirtyFlags & 0x10000000000000L) != 0) {

                // read activity.model.getApp(2)
                if (activityGetModel != null) {
                    activityModelGetAppInt2 = activityGetModel.getApp(2);
                }
            updateLiveDataRegistration(12, activityModelGetAppInt2);

                // read activity.model.getApp(2).getValue()
                if (activityModelGetAppInt2 != null) {
                    activityModelGetAppInt2Value = activityModelGetAppInt2.getValue();
                }

                // read activity.model.getApp(2).getValue().isLoading(context)
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt2IsLoadingContext = (activityModelGetAppInt2Value != null) ? activityModelGetAppInt2Value.isLoading(getRoot().getContext()) : null;
            updateLiveDataRegistration(0, activityModelGetAppInt2IsLoadingContext);

                // read activity.model.getApp(2).getValue().isLoading(context).getValue()
                androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt2IsLoadingContext = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt2IsLoadingContext != null) ? activityModelGetAppInt2IsLoadingContext.getValue() : null);
        }
        // Same step for model index 4, entered on bit 0x400000000000; its isLoading LiveData is
        // registered under id 2.
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt4IsLoadingContext = false;
        if ((dirtyFlags & 0x400000000000L) != 0) {

                // read activity.model.getApp(4)
                if (activityGetModel != null) {
                    activityModelGetAppInt4 = activityGetModel.getApp(4);
                }
            updateLiveDataRegistration(14, activityModelGetAppInt4);

                // read activity.model.getApp(4).getValue()
                if (activityModelGetAppInt4 != null) {
                    activityModelGetAppInt4Value = activityModelGetAppInt4.getValue();
                }

                // read activity.model.getApp(4).getValue().isLoading(context)
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt4IsLoadingContext = (activityModelGetAppInt4Value != null) ? activityModelGetAppInt4Value.isLoading(getRoot().getContext()) : null;
            updateLiveDataRegistration(2, activityModelGetAppInt4IsLoadingContext);

                // read activity.model.getApp(4).getValue().isLoading(context).getValue()
                androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt4IsLoadingContext = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt4IsLoadingContext != null) ? activityModelGetAppInt4IsLoadingContext.getValue() : null);
        }
        // Same step for model index 0, entered on bit 0x10000000000; its isLoading LiveData is
        // registered under id 16.
        boolean androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt0IsLoadingContext = false;
        if ((dirtyFlags & 0x10000000000L) != 0) {

                // read activity.model.getApp(0)
                if (activityGetModel != null) {
                    activityModelGetAppInt0 = activityGetModel.getApp(0);
                }
            updateLiveDataRegistration(15, activityModelGetAppInt0);

                // read activity.model.getApp(0).getValue()
                if (activityModelGetAppInt0 != null) {
                    activityModelGetAppInt0Value = activityModelGetAppInt0.getValue();
                }

                // read activity.model.getApp(0).getValue().isLoading(context)
                androidx.lifecycle.LiveData<java.lang.Boolean> activityModelGetAppInt0IsLoadingContext = (activityModelGetAppInt0Value != null) ? activityModelGetAppInt0Value.isLoading(getRoot().getContext()) : null;
            updateLiveDataRegistration(16, activityModelGetAppInt0IsLoadingContext);

                // read activity.model.getApp(0).getValue().isLoading(context).getValue()
                androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt0IsLoadingContext = androidx.databinding.ViewDataBinding.safeUnbox((activityModelGetAppInt0IsLoadingContext != null) ? activityModelGetAppInt0IsLoadingContext.getValue() : null);
        }

        // a progress bar is shown while all apps load or while its own app loads
        int activityModelGetAppInt1LoadingVisibility = 0;
        // Example for model index 1: if areAppsLoading is true, the flag is forced true and the
        // bar is VISIBLE without reading the app's own isLoading. If areAppsLoading is false and
        // isLoading is null, safeUnbox gives false and the bar is GONE.
        if((dirtyFlags & 0xc200aL) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                    androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt1IsLoadingContext = true;
            }
            if((dirtyFlags & 0xc200aL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt1IsLoadingContext) {
                        dirtyFlags |= 0x8000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000L;
                }
            }
            activityModelGetAppInt1LoadingVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt1IsLoadingContext ? View.VISIBLE : View.GONE;
        }
        int activityModelGetAppInt0LoadingVisibility = 0;
        // Model index 0 uses 0xd8002, the same mask that guards the write to its progress bar, the
        // view with index 5.
        if((dirtyFlags & 0xd8002L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                    androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt0IsLoadingContext = true;
            }
            if((dirtyFlags & 0xd8002L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt0IsLoadingContext) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            activityModelGetAppInt0LoadingVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt0IsLoadingContext ? View.VISIBLE : View.GONE;
        }
        int activityModelGetAppInt4LoadingVisibility = 0;
        // Model index 4 uses 0xc4006, matching the write to the view with index 21.
        if((dirtyFlags & 0xc4006L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                    androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt4IsLoadingContext = true;
            }
            if((dirtyFlags & 0xc4006L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt4IsLoadingContext) {
                        dirtyFlags |= 0x200000000000L;
                }
                else {
                        dirtyFlags |= 0x100000000000L;
                }
            }
            activityModelGetAppInt4LoadingVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt4IsLoadingContext ? View.VISIBLE : View.GONE;
        }
        int activityModelGetAppInt3LoadingVisibility = 0;
        // Model index 3 uses 0xc00c2, matching the write to the view with index 17.
        if((dirtyFlags & 0xc00c2L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                    androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt3IsLoadingContext = true;
            }
            if((dirtyFlags & 0xc00c2L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt3IsLoadingContext) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            activityModelGetAppInt3LoadingVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt3IsLoadingContext ? View.VISIBLE : View.GONE;
        }
        int activityModelGetAppInt2LoadingVisibility = 0;
        // Model index 2 uses 0xc1003, matching the write to the view with index 13.
        if((dirtyFlags & 0xc1003L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxActivityModelAreAppsLoading) {
                    androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt2IsLoadingContext = true;
            }
            if((dirtyFlags & 0xc1003L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt2IsLoadingContext) {
                        dirtyFlags |= 0x8000000000000L;
                }
                else {
                        dirtyFlags |= 0x4000000000000L;
                }
            }
            activityModelGetAppInt2LoadingVisibility = androidxDatabindingViewDataBindingSafeUnboxActivityModelGetAppInt2IsLoadingContext ? View.VISIBLE : View.GONE;
        }
        // batch finished

        if ((dirtyFlags & 0x80000L) != 0) {

                    // Listener setup runs only on a full rebind, that is after construction or
                    // invalidateAll; setActivity alone does not redo it. Every button gets a click
                    // listener and a focus listener from ScaleViewListener.create, and the six
                    // tiles also get a long-press handler, but apps and settings do not.
                    this.apps.setOnClickListener(mCallback16);
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.apps, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.apps));
                    // fifthApp: a click (id 11) starts model index 4, and a long press (id 12)
                    // opens options for that app.
                    this.fifthApp.setOnClickListener(mCallback14);
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.fifthApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.fifthApp));
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.fifthApp, mCallback15);
                    // firstApp: a click (id 3) starts model index 0, and a long press (id 4) opens
                    // options for it. firstApp to fifthApp map in order to model indices 0 to 4.
                    this.firstApp.setOnClickListener(mCallback6);
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.firstApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.firstApp));
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.firstApp, mCallback7);
                    // fourthApp: a click (id 9) starts model index 3, and a long press (id 10)
                    // opens options for it.
                    this.fourthApp.setOnClickListener(mCallback12);
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.fourthApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.fourthApp));
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.fourthApp, mCallback13);
                    // mainApp: a click (id 1) calls startMain, and a long press (id 2) calls the
                    // options method that takes no argument.
                    this.mainApp.setOnClickListener(mCallback4);
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.mainApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.mainApp));
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.mainApp, mCallback5);
                    // secondApp: a click (id 5) starts model index 1, and a long press (id 6)
                    // opens options for it.
                    this.secondApp.setOnClickListener(mCallback8);
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.secondApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.secondApp));
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.secondApp, mCallback9);
                    // settings: a click (id 14) calls openSettings.
                    this.settings.setOnClickListener(mCallback17);
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.settings, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.settings));
                    // thirdApp: a click (id 7) starts model index 2, and a long press (id 8) opens
                    // options for it.
                    this.thirdApp.setOnClickListener(mCallback10);
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onFocusChanged(this.thirdApp, com.belvofen.webtv.client.launcher.util.ScaleViewListener.create(this.thirdApp));
                    com.belvofen.webtv.client.future.util.DataBindingAdapter.onLongClick(this.thirdApp, mCallback11);
        }
        // The icon for model index 2 is reset only when its App LiveData, the activity or a full
        // rebind is dirty, so a change to just isInstalled or isLoading leaves the icon alone. The
        // third setIcon argument is passed as null.
        if ((dirtyFlags & 0xc1000L) != 0) {

                // read activity.model.getApp(2).getValue()
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView11, activityModelGetAppInt2Value, null);
        }
        // 0xc1400 adds the isInstalled bit 10 to the App bit 12, so either change reapplies this
        // visibility.
        if ((dirtyFlags & 0xc1400L) != 0) {

                // read activity.model.getApp(2).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                this.mboundView12.setVisibility(activityModelGetAppInt2IsInstalledVisibility);
        }
        // Written whenever areAppsLoading, the App or its isLoading changed, using the OR computed
        // above.
        if ((dirtyFlags & 0xc1003L) != 0) {

                this.mboundView13.setVisibility(activityModelGetAppInt2LoadingVisibility);
        }
        // Icon for model index 3, refreshed only when bit 7, bit 18 or bit 19 is set.
        if ((dirtyFlags & 0xc0080L) != 0) {

                // read activity.model.getApp(3).getValue()
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView15, activityModelGetAppInt3Value, null);
        }
        if ((dirtyFlags & 0xc0880L) != 0) {

                // read activity.model.getApp(3).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                this.mboundView16.setVisibility(activityModelGetAppInt3IsInstalledVisibility);
        }
        if ((dirtyFlags & 0xc00c2L) != 0) {

                this.mboundView17.setVisibility(activityModelGetAppInt3LoadingVisibility);
        }
        // Icon for model index 4, refreshed only when bit 14, bit 18 or bit 19 is set.
        if ((dirtyFlags & 0xc4000L) != 0) {

                // read activity.model.getApp(4).getValue()
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView19, activityModelGetAppInt4Value, null);
        }
        if ((dirtyFlags & 0xc4200L) != 0) {

                // read activity.model.getApp(4).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                this.mboundView20.setVisibility(activityModelGetAppInt4IsInstalledVisibility);
        }
        if ((dirtyFlags & 0xc4006L) != 0) {

                this.mboundView21.setVisibility(activityModelGetAppInt4LoadingVisibility);
        }
        // Uses the same mask 0xe0000 under which the promo list was read, so the value written is
        // never the unread default.
        if ((dirtyFlags & 0xe0000L) != 0) {

                // read activity.model.promos.getValue().isEmpty() ? View.VISIBLE : View.GONE
                this.mboundView24.setVisibility(activityModelPromosIsEmptyVisibility);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {

                // read !activity.model.arePromosLoading.getValue() ? View.GONE : View.VISIBLE
                this.mboundView25.setVisibility(activityModelArePromosLoadingVisibility);
        }
        // Icon for model index 0, refreshed only when bit 15, bit 18 or bit 19 is set.
        if ((dirtyFlags & 0xc8000L) != 0) {

                // read activity.model.getApp(0).getValue()
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView3, activityModelGetAppInt0Value, null);
        }
        if ((dirtyFlags & 0xc8010L) != 0) {

                // read activity.model.getApp(0).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                this.mboundView4.setVisibility(activityModelGetAppInt0IsInstalledVisibility);
        }
        if ((dirtyFlags & 0xd8002L) != 0) {

                this.mboundView5.setVisibility(activityModelGetAppInt0LoadingVisibility);
        }
        // Icon for model index 1, refreshed only when bit 3, bit 18 or bit 19 is set.
        if ((dirtyFlags & 0xc0008L) != 0) {

                // read activity.model.getApp(1).getValue()
                com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView7, activityModelGetAppInt1Value, null);
        }
        if ((dirtyFlags & 0xc0108L) != 0) {

                // read activity.model.getApp(1).getValue().isInstalled().getValue() ? View.GONE : View.VISIBLE
                this.mboundView8.setVisibility(activityModelGetAppInt1IsInstalledVisibility);
        }
        if ((dirtyFlags & 0xc200aL) != 0) {

                this.mboundView9.setVisibility(activityModelGetAppInt1LoadingVisibility);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each OnClickListener calls back here with the source id it was built with. mActivity is
        // read at click time, so a click that comes while the activity or its model is null does
        // nothing, and an id without a case is ignored. The View argument is not used.
        switch(sourceId) {
            // Id 1, a click on mainApp, hands straight to the activity without touching the model.
            case 1: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    activity.startMain();
                }
                break;
            }
            // Id 12, a long press on fifthApp, passes the current value of getApp(4); that value
            // is null when the LiveData holds none, and it goes to options as is.
            case 12: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(4)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetApp4 = activityModel.getApp(4);
                        if (activityModelGetApp4 != null) {
                            activity.options(activityModelGetApp4.getValue());
                        }
                    }
                }
                break;
            }
            // Id 6, a long press on secondApp, passes the current App of model index 1 to options.
            case 6: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(1)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetApp1 = activityModel.getApp(1);
                        if (activityModelGetApp1 != null) {
                            activity.options(activityModelGetApp1.getValue());
                        }
                    }
                }
                break;
            }
            // Id 10, a long press on fourthApp, passes the current App of model index 3 to
            // options.
            case 10: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(3)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetApp3 = activityModel.getApp(3);
                        if (activityModelGetApp3 != null) {
                            activity.options(activityModelGetApp3.getValue());
                        }
                    }
                }
                break;
            }
            // Id 5, a click on secondApp, asks the model to start index 1; no App value is read
            // here.
            case 5: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        activityModel.startApp(1);
                    }
                }
                break;
            }
            // Id 11, a click on fifthApp, asks the model to start index 4.
            case 11: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        activityModel.startApp(4);
                    }
                }
                break;
            }
            // Id 4, a long press on firstApp, passes the current App of model index 0 to options.
            case 4: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(0)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetApp0 = activityModel.getApp(0);
                        if (activityModelGetApp0 != null) {
                            activity.options(activityModelGetApp0.getValue());
                        }
                    }
                }
                break;
            }
            // Id 8, a long press on thirdApp, passes the current App of model index 2 to options.
            case 8: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        // read activity.model.getApp(2)
                        androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.DeviceRepository.App> activityModelGetApp2 = activityModel.getApp(2);
                        if (activityModelGetApp2 != null) {
                            activity.options(activityModelGetApp2.getValue());
                        }
                    }
                }
                break;
            }
            // Id 9, a click on fourthApp, asks the model to start index 3.
            case 9: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        activityModel.startApp(3);
                    }
                }
                break;
            }
            // Id 14, a click on settings, needs only the activity.
            case 14: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    activity.openSettings();
                }
                break;
            }
            // Id 3, a click on firstApp, asks the model to start index 0.
            case 3: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        activityModel.startApp(0);
                    }
                }
                break;
            }
            // Id 13, a click on apps, calls appsList on the activity.
            case 13: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    activity.appsList();
                }
                break;
            }
            // Id 2, a long press on mainApp, calls options with no App, unlike the tile long
            // presses.
            case 2: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    activity.options();
                }
                break;
            }
            // Id 7, a click on thirdApp, asks the model to start index 2.
            case 7: {
                // localize variables for thread safety
                com.belvofen.webtv.client.launcher.SystemLauncherActivity activity = mActivity;
                if (activity != null) {
                    // read activity.model
                    com.belvofen.webtv.client.launcher.LauncherViewModel activityModel = activity.getModel();
                    if (activityModel != null) {
                        activityModel.startApp(2);
                    }
                }
                break;
            }
        }
    }
}
