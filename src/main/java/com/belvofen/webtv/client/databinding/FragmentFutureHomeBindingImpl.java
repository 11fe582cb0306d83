/*
 * Keeps a text view in the home layout in step with a fragment's model. The fragment arrives
 * through setFragment or setVariable, and each rebind walks fragment, then model, then the feed
 * message LiveData. It registers that LiveData so later value changes mark the binding dirty, then
 * writes the text and its visibility. Three dirty bits share mDirtyFlags under the instance lock:
 * 0x1 for a LiveData change, 0x2 for a new fragment and 0x4 for a full invalidation. Writers set
 * bits and request a rebind, and executeBindings takes and clears them before touching views.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;

public class FragmentFutureHomeBindingImpl extends FragmentFutureHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the content view to slot 2. Slot 0 is the root, and slot 1 is the feed message
        // view, which is not in this id map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentFutureHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array, one slot per view: root, feed message and
        // content.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFutureHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, index 0, which holds the feed
        // message LiveData.
        super(bindingComponent, root, 1
            , (com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView) bindings[1]
            , (androidx.leanback.widget.VerticalGridView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that marked these views for binding, now that they are held in fields.
        this.feedMessage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills the views even if no fragment is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone is enough: executeBindings only tests
                // the 0x7 mask, so any other pending bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted. Any other id leaves the state untouched and returns false.
        if (9 == variableId) {
            setFragment((com.belvofen.webtv.client.future.ui.fragment.HomeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.HomeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // ORs rather than assigns, so a pending LiveData change (0x1) is not lost.
            mDirtyFlags |= 0x2L;
        }
        // Listeners of property 9 are told of the change before the rebind is queued.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentModelFeedMessage((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFragmentModelFeedMessage(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> FragmentModelFeedMessage, int fieldId) {
        // Only a whole-object change notice marks the feed message dirty. Any other fieldId is
        // ignored and reported as unhandled.
        if (fieldId == com.belvofen.webtv.client.BR._all) {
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
            // Snapshots and clears under the lock, so a change arriving mid-bind sets fresh bits
            // for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belvofen.webtv.client.future.ui.fragment.HomeFragment fragment = mFragment;
        com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel fragmentModel = null;
        androidx.lifecycle.MutableLiveData<java.lang.CharSequence> fragmentModelFeedMessage = null;
        java.lang.CharSequence fragmentModelFeedMessageGetValue = null;
        int textUtilsIsEmptyFragmentModelFeedMessageGetValueViewGONEViewVISIBLE = 0;

        // Any of the three bits forces the whole chain to be recomputed. For example, setFragment
        // alone gives 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null fragment or null model leaves everything below it null, so the text is
                // cleared and the view hidden.
                if (fragment != null) {
                    // read fragment.model
                    fragmentModel = fragment.getModel();
                }
                if (fragmentModel != null) {
                    // read fragment.model.feedMessage
                    fragmentModelFeedMessage = fragmentModel.getFeedMessage();
                }
                // Registers slot 0 even when the value is null, which drops the previous
                // LiveData's observer. Only the current model's feed message can then reach
                // onFieldChange case 0.
                updateLiveDataRegistration(0, fragmentModelFeedMessage);

                if (fragmentModelFeedMessage != null) {
                    // read fragment.model.feedMessage.getValue()
                    fragmentModelFeedMessageGetValue = fragmentModelFeedMessage.getValue();
                }
                // read TextUtils.isEmpty(fragment.model.feedMessage.getValue()) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyFragmentModelFeedMessageGetValueViewGONEViewVISIBLE = ((android.text.TextUtils.isEmpty(fragmentModelFeedMessageGetValue)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedMessage, fragmentModelFeedMessageGetValue);
            // Visibility follows TextUtils.isEmpty: a null or zero-length message gives GONE and
            // any other text gives VISIBLE, so an empty feed takes no space.
            this.feedMessage.setVisibility(textUtilsIsEmptyFragmentModelFeedMessageGetValueViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
