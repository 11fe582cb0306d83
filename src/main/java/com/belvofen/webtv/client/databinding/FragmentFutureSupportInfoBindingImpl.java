/*
 * Fills a support-info card from one SupportDetailsItem. The constructor locates the card's 27
 * views, and each binding pass copies the item's twelve string values into their text views,
 * setting each matching label view to GONE when its value is blank. setItem and invalidateAll set
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings later takes
 * and clears those bits under the same lock, so a change made during a pass schedules another pass
 * instead of being lost. Nothing inside the item is observed, so edits to an item already set only
 * show after setItem or invalidateAll runs again.
 */
package com.belvofen.webtv.client.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel;

public class FragmentFutureSupportInfoBindingImpl extends FragmentFutureSupportInfoBinding {

    /**
     * No included layouts belong to this card, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression: title goes to slot 25 and subTitle to slot
     * 26, the last two of the 27 slots, so mapBindings can place them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title, 25);
        sViewsWithIds.put(R.id.subTitle, 26);
    }
    /**
     * Root card at slot 0 plus the twelve value text views. The number in each name is its binding
     * slot, and only executeBindings writes to these views.
     */
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;

    /**
     * Bit 0x1 means the item changed and 0x2 means redraw everything. Starting at -1 sets every
     * bit, so the binding already counts as pending before the constructor's invalidateAll narrows
     * the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns an array of 27 slots, indices 0 to 26, which the private
     * constructor unpacks into fields.
     */
    public FragmentFutureSupportInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentFutureSupportInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each label sits at an odd slot n and its value view at n+1. For example, deviceTypeLabel
        // is slot 1 with mboundView2, appVersionLabel is slot 17 with mboundView18, and emailLabel
        // is slot 23 with mboundView24. The 0 local fields means no observable is registered.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            );
        // mapBindings found these views through their tags. Clearing each tag once the view is
        // held in a field leaves the tag free for other use.
        this.appVersionLabel.setTag(null);
        this.deviceBrandLabel.setTag(null);
        this.deviceModelLabel.setTag(null);
        this.deviceSerialLabel.setTag(null);
        this.deviceTypeLabel.setTag(null);
        this.emailLabel.setTag(null);
        this.ethernetMacLabel.setTag(null);
        this.localIpLabel.setTag(null);
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nameLabel.setTag(null);
        this.publicIpLabel.setTag(null);
        this.udidLabel.setTag(null);
        this.wifiMacLabel.setTag(null);
        // Records this binding on root so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Sets the full-redraw bit so the first pass fills every view even if setItem is never
        // called. With no item, every label stays visible and every value gets null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, because 0x2 alone already forces every update:
            // executeBindings only tests the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is owed. executeBindings resets the field to 0, which keeps
            // this false until the next setItem or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13 is accepted, the same id that setItem reports through notifyPropertyChanged.
        // Any other id leaves the binding untouched and returns false, so the caller knows the
        // variable was not used.
        if (13 == variableId) {
            setItem((com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.SupportDetailsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel.SupportDetailsItem Item) {
        // The field is written before the lock is taken. The 0x1 bit is added with OR so that a
        // pending 0x2 from invalidateAll is kept.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Schedules the pass instead of running it. setItem calls made before the pass runs share
        // that one pass, which reads whichever item was set last.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change inside the item can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the bits in one locked step means a setItem arriving mid-pass sets
        // fresh bits and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mItem is read once, after the lock is released. A null item leaves every string null, so
        // every label stays visible and every value view gets null text.
        SupportViewModel.SupportDetailsItem item = mItem;
        java.lang.String itemDeviceModel = null;
        java.lang.String itemAppVersion = null;
        java.lang.String itemDeviceType = null;
        java.lang.String itemPublicIp = null;
        java.lang.String itemEmail = null;
        java.lang.String itemWifiMac = null;
        java.lang.String itemUdid = null;
        java.lang.String itemEthernetMac = null;
        java.lang.String itemLocalIp = null;
        java.lang.String itemDeviceBrand = null;
        java.lang.String itemSerialNumber = null;
        java.lang.String itemName = null;
        java.lang.String itemDeviceModelTrim = null;
        java.lang.String itemAppVersionTrim = null;
        java.lang.String itemDeviceTypeTrim = null;
        java.lang.String itemPublicIpTrim = null;
        java.lang.String itemEmailTrim = null;
        java.lang.String itemWifiMacTrim = null;
        java.lang.String itemUdidTrim = null;
        java.lang.String itemEthernetMacTrim = null;
        java.lang.String itemLocalIpTrim = null;
        java.lang.String itemDeviceBrandTrim = null;
        java.lang.String itemSerialNumberTrim = null;
        java.lang.String itemNameTrim = null;
        boolean itemDeviceModelTrimIsEmpty = false;
        boolean itemAppVersionTrimIsEmpty = false;
        boolean itemDeviceTypeTrimIsEmpty = false;
        boolean itemPublicIpTrimIsEmpty = false;
        boolean itemEmailTrimIsEmpty = false;
        boolean itemWifiMacTrimIsEmpty = false;
        boolean itemUdidTrimIsEmpty = false;
        boolean itemEthernetMacTrimIsEmpty = false;
        boolean itemLocalIpTrimIsEmpty = false;
        boolean itemDeviceBrandTrimIsEmpty = false;
        boolean itemSerialNumberTrimIsEmpty = false;
        boolean itemNameTrimIsEmpty = false;
        int deviceModelLabelVisibility = 0;
        int appVersionLabelVisibility = 0;
        int deviceTypeLabelVisibility = 0;
        int publicIpLabelVisibility = 0;
        int emailLabelVisibility = 0;
        int wifiMacLabelVisibility = 0;
        int udidLabelVisibility = 0;
        int ethernetMacLabelVisibility = 0;
        int localIpLabelVisibility = 0;
        int deviceBrandLabelVisibility = 0;
        int deviceSerialLabelVisibility = 0;
        int nameLabelVisibility = 0;

        // Either 0x1 or 0x2 triggers the same full recompute. The twelve values are not tracked
        // separately, so one change redraws all of them.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.deviceModel
                    itemDeviceModel = item.getDeviceModel();
                    // read item.appVersion
                    itemAppVersion = item.getAppVersion();
                    // read item.deviceType
                    itemDeviceType = item.getDeviceType();
                    // read item.publicIp
                    itemPublicIp = item.getPublicIp();
                    // read item.email
                    itemEmail = item.getEmail();
                    // read item.wifiMac
                    itemWifiMac = item.getWifiMac();
                    // read item.udid
                    itemUdid = item.getUdid();
                    // read item.ethernetMac
                    itemEthernetMac = item.getEthernetMac();
                    // read item.localIp
                    itemLocalIp = item.getLocalIp();
                    // read item.deviceBrand
                    itemDeviceBrand = item.getDeviceBrand();
                    // read item.serialNumber
                    itemSerialNumber = item.getSerialNumber();
                    // read item.name
                    itemName = item.getName();
                }

                // Values are trimmed only for the blank test. The value views below receive the
                // untrimmed string, so " 1.2 " is shown with its spaces.
                if (itemDeviceModel != null) {
                    // read item.deviceModel.trim()
                    itemDeviceModelTrim = itemDeviceModel.toString().trim();
                }
                if (itemAppVersion != null) {
                    // read item.appVersion.trim()
                    itemAppVersionTrim = itemAppVersion.toString().trim();
                }
                if (itemDeviceType != null) {
                    // read item.deviceType.trim()
                    itemDeviceTypeTrim = itemDeviceType.toString().trim();
                }
                if (itemPublicIp != null) {
                    // read item.publicIp.trim()
                    itemPublicIpTrim = itemPublicIp.toString().trim();
                }
                if (itemEmail != null) {
                    // read item.email.trim()
                    itemEmailTrim = itemEmail.toString().trim();
                }
                if (itemWifiMac != null) {
                    // read item.wifiMac.trim()
                    itemWifiMacTrim = itemWifiMac.toString().trim();
                }
                if (itemUdid != null) {
                    // read item.udid.trim()
                    itemUdidTrim = itemUdid.toString().trim();
                }
                if (itemEthernetMac != null) {
                    // read item.ethernetMac.trim()
                    itemEthernetMacTrim = itemEthernetMac.toString().trim();
                }
                if (itemLocalIp != null) {
                    // read item.localIp.trim()
                    itemLocalIpTrim = itemLocalIp.toString().trim();
                }
                if (itemDeviceBrand != null) {
                    // read item.deviceBrand.trim()
                    itemDeviceBrandTrim = itemDeviceBrand.toString().trim();
                }
                if (itemSerialNumber != null) {
                    // read item.serialNumber.trim()
                    itemSerialNumberTrim = itemSerialNumber.toString().trim();
                }
                if (itemName != null) {
                    // read item.name.trim()
                    itemNameTrim = itemName.toString().trim();
                }

                // A null trimmed value leaves IsEmpty at its default of false, so a null field
                // counts as not blank.
                if (itemDeviceModelTrim != null) {
                    // read item.deviceModel.trim().isEmpty()
                    itemDeviceModelTrimIsEmpty = itemDeviceModelTrim.isEmpty();
                }
            // Each field gets a pair of bits: the higher one for blank and the lower one for not
            // blank, here 0x20000 and 0x10000 for deviceModel. They go only into the local copy,
            // and the updates below test just the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDeviceModelTrimIsEmpty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                if (itemAppVersionTrim != null) {
                    // read item.appVersion.trim().isEmpty()
                    itemAppVersionTrimIsEmpty = itemAppVersionTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemAppVersionTrimIsEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                if (itemDeviceTypeTrim != null) {
                    // read item.deviceType.trim().isEmpty()
                    itemDeviceTypeTrimIsEmpty = itemDeviceTypeTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDeviceTypeTrimIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                if (itemPublicIpTrim != null) {
                    // read item.publicIp.trim().isEmpty()
                    itemPublicIpTrimIsEmpty = itemPublicIpTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemPublicIpTrimIsEmpty) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                if (itemEmailTrim != null) {
                    // read item.email.trim().isEmpty()
                    itemEmailTrimIsEmpty = itemEmailTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemEmailTrimIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                if (itemWifiMacTrim != null) {
                    // read item.wifiMac.trim().isEmpty()
                    itemWifiMacTrimIsEmpty = itemWifiMacTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemWifiMacTrimIsEmpty) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
                if (itemUdidTrim != null) {
                    // read item.udid.trim().isEmpty()
                    itemUdidTrimIsEmpty = itemUdidTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemUdidTrimIsEmpty) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                if (itemEthernetMacTrim != null) {
                    // read item.ethernetMac.trim().isEmpty()
                    itemEthernetMacTrimIsEmpty = itemEthernetMacTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemEthernetMacTrimIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                if (itemLocalIpTrim != null) {
                    // read item.localIp.trim().isEmpty()
                    itemLocalIpTrimIsEmpty = itemLocalIpTrim.isEmpty();
                }
            // localIp uses 0x8 for blank and 0x4 for not blank, the lowest pair above the two bits
            // in the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemLocalIpTrimIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                if (itemDeviceBrandTrim != null) {
                    // read item.deviceBrand.trim().isEmpty()
                    itemDeviceBrandTrimIsEmpty = itemDeviceBrandTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemDeviceBrandTrimIsEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                if (itemSerialNumberTrim != null) {
                    // read item.serialNumber.trim().isEmpty()
                    itemSerialNumberTrimIsEmpty = itemSerialNumberTrim.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemSerialNumberTrimIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                if (itemNameTrim != null) {
                    // read item.name.trim().isEmpty()
                    itemNameTrimIsEmpty = itemNameTrim.isEmpty();
                }
            // name uses 0x80000 for blank and 0x40000 for not blank. The twelve pairs together
            // span bits 0x4 up to 0x2000000 with no overlap.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemNameTrimIsEmpty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // a label is hidden only when its value is present but blank
                deviceModelLabelVisibility = itemDeviceModelTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                // Worked case for appVersion: "   " trims to "", so IsEmpty is true and the label
                // gets GONE. "2.0" stays "2.0", IsEmpty is false, and the label is VISIBLE. null
                // never reaches trim, so the label also stays VISIBLE.
                appVersionLabelVisibility = itemAppVersionTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                deviceTypeLabelVisibility = itemDeviceTypeTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                publicIpLabelVisibility = itemPublicIpTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                emailLabelVisibility = itemEmailTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                wifiMacLabelVisibility = itemWifiMacTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                udidLabelVisibility = itemUdidTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                ethernetMacLabelVisibility = itemEthernetMacTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                localIpLabelVisibility = itemLocalIpTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                deviceBrandLabelVisibility = itemDeviceBrandTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                deviceSerialLabelVisibility = itemSerialNumberTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
                nameLabelVisibility = itemNameTrimIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Labels receive only a visibility and value views receive only text. A GONE label takes
        // no space in the layout, while its value view still gets the raw string, whitespace
        // included.
        if ((dirtyFlags & 0x3L) != 0) {
            this.appVersionLabel.setVisibility(appVersionLabelVisibility);
            this.deviceBrandLabel.setVisibility(deviceBrandLabelVisibility);
            this.deviceModelLabel.setVisibility(deviceModelLabelVisibility);
            this.deviceSerialLabel.setVisibility(deviceSerialLabelVisibility);
            this.deviceTypeLabel.setVisibility(deviceTypeLabelVisibility);
            this.emailLabel.setVisibility(emailLabelVisibility);
            this.ethernetMacLabel.setVisibility(ethernetMacLabelVisibility);
            this.localIpLabel.setVisibility(localIpLabelVisibility);
            // TextViewBindingAdapter.setText skips the write when the view already shows the same
            // characters, so an unchanged value does not reset the view. mboundView10 is the value
            // for publicIpLabel at slot 9.
            TextViewBindingAdapter.setText(this.mboundView10, itemPublicIp);
            TextViewBindingAdapter.setText(this.mboundView12, itemLocalIp);
            TextViewBindingAdapter.setText(this.mboundView14, itemEthernetMac);
            TextViewBindingAdapter.setText(this.mboundView16, itemWifiMac);
            TextViewBindingAdapter.setText(this.mboundView18, itemAppVersion);
            TextViewBindingAdapter.setText(this.mboundView2, itemDeviceType);
            TextViewBindingAdapter.setText(this.mboundView20, itemSerialNumber);
            TextViewBindingAdapter.setText(this.mboundView22, itemName);
            TextViewBindingAdapter.setText(this.mboundView24, itemEmail);
            TextViewBindingAdapter.setText(this.mboundView4, itemDeviceBrand);
            TextViewBindingAdapter.setText(this.mboundView6, itemDeviceModel);
            TextViewBindingAdapter.setText(this.mboundView8, itemUdid);
            // nameLabel (slot 21), publicIpLabel (slot 9), udidLabel (slot 7) and wifiMacLabel
            // (slot 15) pair with mboundView22, mboundView10, mboundView8 and mboundView16 above.
            this.nameLabel.setVisibility(nameLabelVisibility);
            this.publicIpLabel.setVisibility(publicIpLabelVisibility);
            this.udidLabel.setVisibility(udidLabelVisibility);
            this.wifiMacLabel.setVisibility(wifiMacLabelVisibility);
        }
    }
}
