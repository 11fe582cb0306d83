/*
 * Binds a tutorials screen layout to a TutorialsFragment by pushing the selected Tutorial's
 * background path, description and title into an image view and two text views. setFragment,
 * LiveData change callbacks and invalidateAll each set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings later takes and clears those bits, re-reads the fragment →
 * model → selectedTutorial → value chain with a null check at each link, and applies the results.
 * The included clock layout has its own binding, which is invalidated, given the lifecycle owner
 * and executed together with this one.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentEllasTutorialsBindingImpl extends FragmentEllasTutorialsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots for views found in the layout tree; the include at slot 1 (the
        // ConstraintLayout) holds the clock layout, whose binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"view_ellas_clock"},
            new int[] {5},
            new int[] {R.layout.view_ellas_clock});
        // Views found by id: languages goes to slot 6 and tutorials to slot 7, matching the casts
        // in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.languages, 6);
        sViewsWithIds.put(R.id.tutorials, 7);
    }
    // views
    @NonNull
    private final com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.databinding.ViewEllasClockBinding mboundView10;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView4;

    public FragmentEllasTutorialsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an 8-element array laid out as in the static block; the
        // private constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentEllasTutorialsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only field 0, the selected-tutorial
        // LiveData, is watched, and onFieldChange handles just that id.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            , (androidx.leanback.widget.HorizontalGridView) bindings[6]
            , (androidx.leanback.widget.VerticalGridView) bindings[7]
            );
        // Tags on the bound views are cleared once they have been located.
        this.background.setTag(null);
        this.description.setTag(null);
        this.mboundView0 = (com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.belvofen.webtv.client.databinding.ViewEllasClockBinding) bindings[5];
        // Registering the clock binding as contained ties its rebinding to this binding.
        setContainedBinding(this.mboundView10);
        this.mboundView4 = (com.belvofen.webtv.client.SubpixelTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to apply every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone means invalidate all, and since
                // executeBindings tests mask 0x7 the whole chain is re-read either way.
                mDirtyFlags = 0x4L;
        }
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any of this binding's bits are set or the clock binding still has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id for fragment; any other id leaves state untouched and returns
        // false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.ellas.ui.fragment.TutorialsFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.belvofen.webtv.client.ellas.ui.fragment.TutorialsFragment Fragment) {
        // Sets bit 0x2, notifies listeners of property 9, then schedules a rebind; a null fragment
        // makes executeBindings pass null to all three adapters.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelSelectedTutorial((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentModelSelectedTutorial(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial> FragmentModelSelectedTutorial, int fieldId) {
        // fieldId 0 is the change a LiveData reports when its value is set; it marks bit 0x1 and
        // returns true so a rebind follows.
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
        // Snapshotting and zeroing the flags together means changes arriving during the rest of
        // this method set fresh bits and cause another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial fragmentModelSelectedTutorialGetValue = null;
        java.lang.String fragmentModelSelectedTutorialGetValueDescription = null;
        com.belvofen.webtv.client.api.entities.common.Picture fragmentModelSelectedTutorialGetValueBackground = null;
        java.lang.String fragmentModelSelectedTutorialGetValueTitle = null;
        com.belvofen.webtv.client.ellas.viewmodel.TutorialsViewModel fragmentModel = null;
        java.lang.String fragmentModelSelectedTutorialGetValueBackgroundPath = null;
        com.belvofen.webtv.client.ellas.ui.fragment.TutorialsFragment fragment = mFragment;
        androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial> fragmentModelSelectedTutorial = null;

        // Mask 0x7 covers all three flags, so any change re-reads the whole chain; each null link
        // leaves every later value null.
        if ((dirtyFlags & 0x7L) != 0) {



                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }


                if (fragmentModel != null) {
                    // read fragment.model.selectedTutorial
                    fragmentModelSelectedTutorial = fragmentModel.getSelectedTutorial();
                }
            // Runs on every pass: if the model returns a different LiveData, observation moves to
            // the new one as local field 0, and null stops observation.
            updateLiveDataRegistration(0, fragmentModelSelectedTutorial);


                if (fragmentModelSelectedTutorial != null) {
                    // read fragment.model.selectedTutorial.getValue()
                    fragmentModelSelectedTutorialGetValue = fragmentModelSelectedTutorial.getValue();
                }


                // Example: a Tutorial with a null background still yields its description and
                // title, while the path stays null and setIcon receives null.
                if (fragmentModelSelectedTutorialGetValue != null) {
                    // read fragment.model.selectedTutorial.getValue().background
                    fragmentModelSelectedTutorialGetValueBackground = fragmentModelSelectedTutorialGetValue.getBackground();
                    // read fragment.model.selectedTutorial.getValue().description
                    fragmentModelSelectedTutorialGetValueDescription = fragmentModelSelectedTutorialGetValue.getDescription();
                    // read fragment.model.selectedTutorial.getValue().title
                    fragmentModelSelectedTutorialGetValueTitle = fragmentModelSelectedTutorialGetValue.getTitle();
                }


                if (fragmentModelSelectedTutorialGetValueBackground != null) {
                    // read fragment.model.selectedTutorial.getValue().background.path
                    fragmentModelSelectedTutorialGetValueBackgroundPath = fragmentModelSelectedTutorialGetValueBackground.getPath();
                }
        }
        // Same 0x7 mask, so all three views are written on every pass.
        if ((dirtyFlags & 0x7L) != 0) {

            com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.background, fragmentModelSelectedTutorialGetValueBackgroundPath, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, fragmentModelSelectedTutorialGetValueDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, fragmentModelSelectedTutorialGetValueTitle);
        }
        // Runs the clock's pending bindings after this layout's own, whatever flags were set.
        executeBindingsOn(mboundView10);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment.model.selectedTutorial
        flag 1 (0x2L): fragment
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
