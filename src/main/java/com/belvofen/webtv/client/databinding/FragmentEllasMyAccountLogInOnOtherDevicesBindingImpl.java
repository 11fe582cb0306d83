/*
 * Shows a LogInOnOtherDevices screen as a countdown caption and a QR code. setScreen stores the
 * value and sets bit 0x1; executeBindings then formats the screen's ttl as a plural "seconds"
 * string for view 1 and passes the url to the QRCodeView at view 2. It observes no fields, so only
 * setScreen and invalidateAll lead to a rebind.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvofen.webtv.client.R;

public class FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl extends FragmentEllasMyAccountLogInOnOtherDevicesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Title and qrCode are found by id and placed in slots 3 and 4. They are distinct from the
        // bound text in slot 1 and the QR view in slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.title, 3);
        sViewsWithIds.put(com.belvofen.webtv.client.R.id.qrCode, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.belvofen.webtv.client.SubpixelTextView mboundView1;
    @NonNull
    private final com.belvofen.webtv.client.ellas.ui.view.QRCodeView mboundView2;

    public FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 covers the bound views in slots 0 to 2 and the id-found views in
        // slots 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentEllasMyAccountLogInOnOtherDevicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, which is why onFieldChange below has no cases.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (com.belvofen.webtv.client.SubpixelTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.belvofen.webtv.client.SubpixelTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.belvofen.webtv.client.ellas.ui.view.QRCodeView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-binding bit. Together with 0x1 it forms the 0x3 mask tested in
                // executeBindings.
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
        // Only variable id 23 is accepted; other ids return false.
        if (23 == variableId) {
            setScreen((com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScreen(@Nullable com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices Screen) {
        this.mScreen = Screen;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask, so the next pass reformats the caption and resets
            // the QR code.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because nothing is observed, so every field change is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The dirty bits are read and cleared under the lock, so a setScreen arriving during
            // the pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String screenUrl = null;
        int screenTtl = 0;
        java.lang.String mboundView1AndroidStringSecondsTtlInt = null;
        com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.Screen.LogInOnOtherDevices screen = mScreen;



        if ((dirtyFlags & 0x3L) != 0) {



                // A null screen leaves ttl at 0 and url at null.
                if (screen != null) {
                    // read screen.ttl
                    screenTtl = screen.getTtl();
                    // read screen.url
                    screenUrl = screen.getUrl();
                }


                // read @plurals/seconds
                mboundView1AndroidStringSecondsTtlInt = mboundView1.getResources().getQuantityString(R.plurals.seconds, screenTtl, screenTtl);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Sets the caption through the standard TextView binding adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidStringSecondsTtlInt);
            this.mboundView2.setQrCode(screenUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): screen
        flag 1 (0x2L): null
    flag mapping end*/
}
