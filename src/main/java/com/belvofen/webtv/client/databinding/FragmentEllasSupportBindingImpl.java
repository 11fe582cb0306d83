/*
 * Binds the support screen layout to a SupportFragment and its SupportViewModel. The fragment's
 * model supplies three MutableLiveData values (customer, service provider, device info); their
 * fields fill text views, and whether each field is non-null decides if its views are shown or
 * GONE. Changes reach the views only through bits in mDirtyFlags: setFragment, invalidateAll and
 * the LiveData observers (via onFieldChange) set bits and request a rebind. executeBindings later
 * takes and clears those bits and refreshes just the view groups they cover, registering the
 * observers again in each pass that reads a group. The back button click goes through a generated
 * OnClickListener to _internalCallbackOnClick, which asks the fragment's activity to handle back.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.api.entities.customer.Customer;
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType;
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider;
import com.belvofen.webtv.client.ellas.ui.fragment.SupportFragment;
import com.belvofen.webtv.client.ellas.viewmodel.SupportViewModel;
import com.belvofen.webtv.client.generated.callback.OnClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class FragmentEllasSupportBindingImpl extends FragmentEllasSupportBinding implements OnClickListener.Listener {

	/**
	 * Passed to mapBindings as null, so no included layouts are mapped.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views that get no values in executeBindings, placed after the bound ones: logo in slot 29
	 * and serviceProviderInfo in slot 30, matching the casts in the private constructor.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.logo, 29);
		sViewsWithIds.put(R.id.serviceProviderInfo, 30);
	}

	/**
	 * Pending-change bits: 0x1 customer, 0x2 service provider, 0x4 device info LiveData, 0x8 the
	 * fragment variable, 0x10 a full invalidation. It starts with all bits set, but the
	 * constructor's invalidateAll replaces that with 0x10 before any pass. Every read and write
	 * happens under synchronized(this).
	 */
	private long mDirtyFlags = -1L;
	@NonNull
	private final ConstraintLayout mboundView0;
	/**
	 * Slots 1 to 27 are text views: executeBindings sets text on 1-5 from the service provider, on
	 * 17-25 from device info and on 26-27 from the customer, and only toggles visibility on 6-16.
	 */
	@NonNull
	private final SubpixelTextView mboundView1;
	@NonNull
	private final SubpixelTextView mboundView10;
	@NonNull
	private final SubpixelTextView mboundView11;
	@NonNull
	private final SubpixelTextView mboundView12;
	@NonNull
	private final SubpixelTextView mboundView13;
	@NonNull
	private final SubpixelTextView mboundView14;
	@NonNull
	private final SubpixelTextView mboundView15;
	@NonNull
	private final SubpixelTextView mboundView16;
	@NonNull
	private final SubpixelTextView mboundView17;
	@NonNull
	private final SubpixelTextView mboundView18;
	@NonNull
	private final SubpixelTextView mboundView19;
	@NonNull
	private final SubpixelTextView mboundView2;
	@NonNull
	private final SubpixelTextView mboundView20;
	@NonNull
	private final SubpixelTextView mboundView21;
	@NonNull
	private final SubpixelTextView mboundView22;
	@NonNull
	private final SubpixelTextView mboundView23;
	@NonNull
	private final SubpixelTextView mboundView24;
	@NonNull
	private final SubpixelTextView mboundView25;
	@NonNull
	private final SubpixelTextView mboundView26;
	@NonNull
	private final SubpixelTextView mboundView27;
	@NonNull
	private final SubpixelTextView mboundView3;
	@NonNull
	private final SubpixelTextView mboundView4;
	@NonNull
	private final SubpixelTextView mboundView5;
	@NonNull
	private final SubpixelTextView mboundView6;
	@NonNull
	private final SubpixelTextView mboundView7;
	@NonNull
	private final SubpixelTextView mboundView8;
	@NonNull
	private final SubpixelTextView mboundView9;
	/**
	 * Listener for the back button, created once with callback id 1 and attached in
	 * executeBindings on a pass that carries bit 0x10.
	 */
	@Nullable
	private final View.OnClickListener mCallback119;

	/**
	 * mapBindings walks root and collects 31 views into an array indexed by slot (0-27 bound
	 * views, 28 back, 29 logo, 30 card), which the private constructor then unpacks.
	 */
	public FragmentEllasSupportBindingImpl(@Nullable DataBindingComponent bindingComponent,
			@NonNull View root) {
		this(bindingComponent, root,
				mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
	}

	private FragmentEllasSupportBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings
	) {
		// 3 is the number of local observable slots, matching the registration slots 0, 1 and 2
		// used by updateLiveDataRegistration and onFieldChange.
		super(bindingComponent, root, 3
				, (MaterialButton) bindings[28]
				, (AppCompatImageView) bindings[29]
				, (MaterialCardView) bindings[30]);
		this.back.setTag(null);
		this.mboundView0 = (ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (SubpixelTextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView10 = (SubpixelTextView) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView11 = (SubpixelTextView) bindings[11];
		this.mboundView11.setTag(null);
		this.mboundView12 = (SubpixelTextView) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView13 = (SubpixelTextView) bindings[13];
		this.mboundView13.setTag(null);
		this.mboundView14 = (SubpixelTextView) bindings[14];
		this.mboundView14.setTag(null);
		this.mboundView15 = (SubpixelTextView) bindings[15];
		this.mboundView15.setTag(null);
		this.mboundView16 = (SubpixelTextView) bindings[16];
		this.mboundView16.setTag(null);
		this.mboundView17 = (SubpixelTextView) bindings[17];
		this.mboundView17.setTag(null);
		this.mboundView18 = (SubpixelTextView) bindings[18];
		this.mboundView18.setTag(null);
		this.mboundView19 = (SubpixelTextView) bindings[19];
		this.mboundView19.setTag(null);
		this.mboundView2 = (SubpixelTextView) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView20 = (SubpixelTextView) bindings[20];
		this.mboundView20.setTag(null);
		this.mboundView21 = (SubpixelTextView) bindings[21];
		this.mboundView21.setTag(null);
		this.mboundView22 = (SubpixelTextView) bindings[22];
		this.mboundView22.setTag(null);
		this.mboundView23 = (SubpixelTextView) bindings[23];
		this.mboundView23.setTag(null);
		this.mboundView24 = (SubpixelTextView) bindings[24];
		this.mboundView24.setTag(null);
		this.mboundView25 = (SubpixelTextView) bindings[25];
		this.mboundView25.setTag(null);
		this.mboundView26 = (SubpixelTextView) bindings[26];
		this.mboundView26.setTag(null);
		this.mboundView27 = (SubpixelTextView) bindings[27];
		this.mboundView27.setTag(null);
		this.mboundView3 = (SubpixelTextView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (SubpixelTextView) bindings[4];
		this.mboundView4.setTag(null);
		this.mboundView5 = (SubpixelTextView) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView6 = (SubpixelTextView) bindings[6];
		this.mboundView6.setTag(null);
		this.mboundView7 = (SubpixelTextView) bindings[7];
		this.mboundView7.setTag(null);
		this.mboundView8 = (SubpixelTextView) bindings[8];
		this.mboundView8.setTag(null);
		this.mboundView9 = (SubpixelTextView) bindings[9];
		this.mboundView9.setTag(null);
		// setRootTag links root to this binding. The listener and invalidateAll that follow come
		// after every view field is assigned, because the scheduled first pass touches all of
		// them.
		setRootTag(root);
		// listeners
		mCallback119 = new OnClickListener(this, 1);
		// Leaves only bit 0x10 set, which the first executeBindings expands to every group because
		// each group mask includes 0x10.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The bits are replaced rather than ORed: 0x10 alone already selects every group and the
		// back listener, so other pending bits would add nothing.
		synchronized (this) {
			mDirtyFlags = 16L;
		}
		// requestRebind schedules executeBindings instead of running it here, so several
		// invalidations before the next pass collapse into one.
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any set bit, including one left by a change that arrived after the last pass, means
			// the views are stale.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Only variable id 9, the same id setFragment reports through notifyPropertyChanged, is
		// accepted; any other id returns false to tell the caller this layout lacks that variable.
		// A value for id 9 that is not a SupportFragment fails the cast with ClassCastException.
		boolean variableSet = true;
		if (9 == variableId) {
			setFragment((SupportFragment) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable SupportFragment Fragment) {
		// The field is written outside the lock; executeBindings and the click callback each read
		// it once into a local.
		this.mFragment = Fragment;
		synchronized (this) {
			// Bit 0x8 is in all three group masks (0x19, 0x1a, 0x1c) but is not 0x10, so a new
			// fragment re-reads customer, provider and device info yet does not attach the back
			// listener again.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot given to updateLiveDataRegistration: 0 customer, 1 service
		// provider, 2 device info. Any other slot reports no change.
		switch (localFieldId) {
		case 0:
			return onChangeFragmentModelCustomer((MutableLiveData<Customer>) object, fieldId);
		case 1:
			return onChangeFragmentModelServiceProvider(
					(MutableLiveData<ServiceProvider>) object, fieldId);
		case 2:
			return onChangeFragmentModelDeviceInfo(
					(MutableLiveData<SupportViewModel.DeviceInfo>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeFragmentModelCustomer(MutableLiveData<Customer> FragmentModelCustomer,
			int fieldId) {
		// fieldId 0 means the LiveData value itself changed; bit 0x1 makes the next pass refresh
		// only the customer views. Returning true tells the base class a rebind is needed.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFragmentModelServiceProvider(
			MutableLiveData<ServiceProvider> FragmentModelServiceProvider, int fieldId) {
		// Same as the customer case, with bit 0x2, which among the group masks only 0x1a contains.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeFragmentModelDeviceInfo(
			MutableLiveData<SupportViewModel.DeviceInfo> FragmentModelDeviceInfo, int fieldId) {
		// Same pattern with bit 0x4, which among the group masks only the device info mask 0x1c
		// contains.
		if (fieldId == 0) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Taking and clearing the bits in one locked step means a change that lands during this
		// pass sets fresh bits in mDirtyFlags and is handled by a later pass instead of being
		// wiped out.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The fragment is read once, so the whole pass uses one value even if setFragment runs
		// meanwhile.
		SupportFragment fragment = mFragment;
		// Each value below is computed and applied under the same group mask, so these null and 0
		// defaults never reach a view.
		SupportViewModel fragmentModel = null;
		MutableLiveData<Customer> fragmentModelCustomerLiveData = null;
		Customer fragmentModelCustomerValue = null;
		java.lang.String fragmentModelCustomerEmail = null;
		java.lang.String fragmentModelCustomerFullName = null;
		int fragmentModelCustomerEmailVisibility = 0;
		int fragmentModelCustomerFullNameVisibility = 0;
		MutableLiveData<ServiceProvider> fragmentModelServiceProviderLiveData = null;
		ServiceProvider fragmentModelServiceProviderValue = null;
		java.lang.String fragmentModelServiceProviderEmail = null;
		java.lang.String fragmentModelServiceProviderTitle = null;
		java.lang.String fragmentModelServiceProviderDescription = null;
		java.lang.String fragmentModelServiceProviderWww = null;
		java.lang.String fragmentModelServiceProviderSupportEmail = null;
		java.lang.String mboundView3PlaceholderCompanyInfo = null;
		MutableLiveData<SupportViewModel.DeviceInfo> fragmentModelDeviceInfoLiveData = null;
		SupportViewModel.DeviceInfo fragmentModelDeviceInfoValue = null;
		DeviceType fragmentModelDeviceInfoDeviceType = null;
		java.lang.String fragmentModelDeviceInfoDeviceTypeName = null;
		java.lang.String fragmentModelDeviceInfoDeviceBrand = null;
		java.lang.String fragmentModelDeviceInfoDeviceModel = null;
		java.lang.String fragmentModelDeviceInfoUDID = null;
		java.lang.String fragmentModelDeviceInfoPublicIP = null;
		java.lang.String fragmentModelDeviceInfoEthernetMAC = null;
		java.lang.String fragmentModelDeviceInfoWiFiMAC = null;
		java.lang.String fragmentModelDeviceInfoAppVersion = null;
		java.lang.String fragmentModelDeviceInfoDeviceSerial = null;
		int fragmentModelDeviceInfoDeviceTypeVisibility = 0;
		int fragmentModelDeviceInfoDeviceBrandVisibility = 0;
		int fragmentModelDeviceInfoDeviceModelVisibility = 0;
		int fragmentModelDeviceInfoUDIDVisibility = 0;
		int fragmentModelDeviceInfoPublicIpVisibility = 0;
		int fragmentModelDeviceInfoEthernetMACVisibility = 0;
		int fragmentModelDeviceInfoWiFiMACVisibility = 0;
		int fragmentModelDeviceInfoAppVersionVisibility = 0;
		int fragmentModelDeviceInfoDeviceSerialVisibility = 0;

		// 0x1f covers all five request bits. A null fragment or model leaves every later read
		// null: bound text becomes null (apart from mboundView3, which still gets the formatted
		// string) and every view with a visibility binding goes GONE.
		if ((dirtyFlags & 0x1fL) != 0) {
			// read fragment.model
			fragmentModel = (fragment != null) ? fragment.getModel() : null;

			// Example: a customer LiveData change sets 0x1, and 0x1 & 0x19 = 0x1, so this group
			// runs. A provider change (0x2) gives 0x2 & 0x19 = 0 and skips it.
			if ((dirtyFlags & 0x19L) != 0) {
				// read fragment.model.customer
				fragmentModelCustomerLiveData = (fragmentModel != null)
						? fragmentModel.getCustomer()
						: null;
				// Registers the observer under slot 0 each time the group is read, so if the model
				// now returns a different LiveData or null, the observation follows it.
				updateLiveDataRegistration(0, fragmentModelCustomerLiveData);

				// read fragment.model.customer.getValue()
				fragmentModelCustomerValue =
						(fragmentModelCustomerLiveData != null)
							? fragmentModelCustomerLiveData.getValue()
							: null;

				// With no customer, both email and full name stay null, which hides their views
				// below.
				if (fragmentModelCustomerValue != null) {
					// read fragment.model.customer.getValue().getEmail()
					fragmentModelCustomerEmail
							= (fragmentModelCustomerValue).getEmail();
					// read fragment.model.customer.getValue().getFullName()
					fragmentModelCustomerFullName
							= (fragmentModelCustomerValue).getFullName();
				}

				boolean fragmentModelCustomerEmailNotNull = (fragmentModelCustomerEmail) != null;
				boolean fragmentModelCustomerFullNameNotNull = (fragmentModelCustomerFullName) != null;

				// Each presence check sets one of a pair of bits in the local dirtyFlags copy
				// only; mDirtyFlags is not touched.
				if((dirtyFlags & 0x19L) != 0) {
					if(fragmentModelCustomerEmailNotNull) {
							dirtyFlags |= 0x100L;
					}
					else {
							dirtyFlags |= 0x80L;
					}
				}
				if((dirtyFlags & 0x19L) != 0) {
					if(fragmentModelCustomerFullNameNotNull) {
							dirtyFlags |= 0x400000L;
					}
					else {
							dirtyFlags |= 0x200000L;
					}
				}
				// read fragment.model.customer.getValue().getEmail() != null ? View.VISIBLE : View.GONE
				fragmentModelCustomerEmailVisibility = (fragmentModelCustomerEmailNotNull)
						? View.VISIBLE
						: View.GONE;
				// read fragment.model.customer.getValue().getFullName() != null ? View.VISIBLE : View.GONE
				fragmentModelCustomerFullNameVisibility = (fragmentModelCustomerFullNameNotNull)
						? View.VISIBLE
						: View.GONE;
			}

			// Mask 0x1a: the provider LiveData, the fragment, or a full invalidation.
			if ((dirtyFlags & 0x1aL) != 0) {
				// read fragment.model.serviceProvider
				fragmentModelServiceProviderLiveData = (fragmentModel != null)
						? fragmentModel.getServiceProvider()
						: null;
				// Observer registration for slot 1, following whatever LiveData the current model
				// returns.
				updateLiveDataRegistration(1, fragmentModelServiceProviderLiveData);

				// read fragment.model.serviceProvider.getValue()
				fragmentModelServiceProviderValue =
						(fragmentModelServiceProviderLiveData != null)
							? fragmentModelServiceProviderLiveData.getValue()
							: null;

				// Without a provider, all five strings stay null. The title is still passed to
				// placeholder_company_info below, so mboundView3 always receives the formatted
				// resource string, even with a null title.
				if (fragmentModelServiceProviderValue != null) {
					// read fragment.model.serviceProvider.getValue().getEmail()
					fragmentModelServiceProviderEmail
							= (fragmentModelServiceProviderValue).getEmail();
					// read fragment.model.serviceProvider.getValue().getTitle()
					fragmentModelServiceProviderTitle
							= (fragmentModelServiceProviderValue).getTitle();
					// read fragment.model.serviceProvider.getValue().getDescription()
					fragmentModelServiceProviderDescription
							= (fragmentModelServiceProviderValue).getDescription();
					// read fragment.model.serviceProvider.getValue().getWww()
					fragmentModelServiceProviderWww
							= (fragmentModelServiceProviderValue).getWww();
					// read fragment.model.serviceProvider.getValue().getSupportEmail()
					fragmentModelServiceProviderSupportEmail
							= (fragmentModelServiceProviderValue).getSupportEmail();
				}

				// read @string/placeholder_company_info
				mboundView3PlaceholderCompanyInfo = mboundView3.getResources().getString(R.string.placeholder_company_info, fragmentModelServiceProviderTitle);
			}

			// Mask 0x1c: the device info LiveData, the fragment, or a full invalidation.
			if ((dirtyFlags & 0x1cL) != 0) {
				// read fragment.model.deviceInfo
				fragmentModelDeviceInfoLiveData = (fragmentModel != null)
						? fragmentModel.getDeviceInfo()
						: null;
				// Observer registration for slot 2, following whatever LiveData the current model
				// returns.
				updateLiveDataRegistration(2, fragmentModelDeviceInfoLiveData);

				// read fragment.model.deviceInfo.getValue()
				fragmentModelDeviceInfoValue =
						(fragmentModelDeviceInfoLiveData != null)
							? fragmentModelDeviceInfoLiveData.getValue()
							: null;

				// With no DeviceInfo, every field stays null and all device rows are hidden.
				if (fragmentModelDeviceInfoValue != null) {
					// read fragment.model.deviceInfo.getValue().getWiFiMAC()
					fragmentModelDeviceInfoWiFiMAC
							= (fragmentModelDeviceInfoValue).getWiFiMAC();
					// read fragment.model.deviceInfo.getValue().getDeviceType()
					fragmentModelDeviceInfoDeviceType
							= (fragmentModelDeviceInfoValue).getDeviceType();
					// read fragment.model.deviceInfo.getValue().getDeviceModel()
					fragmentModelDeviceInfoDeviceModel
							= (fragmentModelDeviceInfoValue).getDeviceModel();
					// read fragment.model.deviceInfo.getValue().getEthernetMAC()
					fragmentModelDeviceInfoEthernetMAC
							= (fragmentModelDeviceInfoValue).getEthernetMAC();
					// read fragment.model.deviceInfo.getValue().getUDID()
					fragmentModelDeviceInfoUDID
							= (fragmentModelDeviceInfoValue).getUDID();
					// read fragment.model.deviceInfo.getValue().getDeviceBrand()
					fragmentModelDeviceInfoDeviceBrand
							= (fragmentModelDeviceInfoValue).getDeviceBrand();
					// read fragment.model.deviceInfo.getValue().getDeviceSerial()
					fragmentModelDeviceInfoDeviceSerial
							= (fragmentModelDeviceInfoValue).getDeviceSerial();
					// read fragment.model.deviceInfo.getValue().getPublicIP()
					fragmentModelDeviceInfoPublicIP
							= (fragmentModelDeviceInfoValue).getPublicIP();
					// read fragment.model.deviceInfo.getValue().getAppVersion()
					fragmentModelDeviceInfoAppVersion
							= (fragmentModelDeviceInfoValue).getAppVersion();
				}

				// Only non-null versus null decides visibility, not the content: an empty string
				// still counts as present and its view is shown.
				boolean fragmentModelDeviceInfoWiFiMACNotNull = (fragmentModelDeviceInfoWiFiMAC) != null;
				boolean fragmentModelDeviceInfoDeviceTypeNotNull = (fragmentModelDeviceInfoDeviceType) != null;
				boolean fragmentModelDeviceInfoDeviceModelNotNull = (fragmentModelDeviceInfoDeviceModel) != null;
				boolean fragmentModelDeviceInfoEthernetMACNotNull = (fragmentModelDeviceInfoEthernetMAC) != null;
				boolean fragmentModelDeviceInfoUDIDNotNull = (fragmentModelDeviceInfoUDID) != null;
				boolean fragmentModelDeviceInfoDeviceBrandNotNull = (fragmentModelDeviceInfoDeviceBrand) != null;
				boolean fragmentModelDeviceInfoDeviceSerialNotNull = (fragmentModelDeviceInfoDeviceSerial) != null;
				boolean fragmentModelDeviceInfoPublicIPNotNull = (fragmentModelDeviceInfoPublicIP) != null;
				boolean fragmentModelDeviceInfoAppVersionNotNull = (fragmentModelDeviceInfoAppVersion) != null;

				// As with the customer fields, these pairs of bits are set only in the local copy.
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoWiFiMACNotNull) {
							dirtyFlags |= 0x100000L;
					}
					else {
							dirtyFlags |= 0x80000L;
					}
				}
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoDeviceTypeNotNull) {
							dirtyFlags |= 0x400L;
					}
					else {
							dirtyFlags |= 0x200L;
					}
				}
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoDeviceModelNotNull) {
							dirtyFlags |= 0x40000L;
					}
					else {
							dirtyFlags |= 0x20000L;
					}
				}
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoEthernetMACNotNull) {
							dirtyFlags |= 0x1000000L;
					}
					else {
							dirtyFlags |= 0x800000L;
					}
				}
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoUDIDNotNull) {
							dirtyFlags |= 0x4000000L;
					}
					else {
							dirtyFlags |= 0x2000000L;
					}
				}
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoDeviceBrandNotNull) {
							dirtyFlags |= 0x1000L;
					}
					else {
							dirtyFlags |= 0x800L;
					}
				}
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoDeviceSerialNotNull) {
							dirtyFlags |= 0x4000L;
					}
					else {
							dirtyFlags |= 0x2000L;
					}
				}
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoPublicIPNotNull) {
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x20L;
					}
				}
				if((dirtyFlags & 0x1cL) != 0) {
					if(fragmentModelDeviceInfoAppVersionNotNull) {
							dirtyFlags |= 0x10000L;
					}
					else {
							dirtyFlags |= 0x8000L;
					}
				}
				// read fragment.model.deviceInfo.getValue().getDeviceType() != null ? fragment.model.deviceInfo.getValue().getDeviceType().name() : null
				fragmentModelDeviceInfoDeviceTypeName = ((fragmentModelDeviceInfoDeviceType) != null)
														? (fragmentModelDeviceInfoDeviceType).name()
														: null;

				// The type text is the enum constant's name(), and like the other device fields
				// its row is VISIBLE only when the value is non-null.
				fragmentModelDeviceInfoDeviceTypeVisibility = (fragmentModelDeviceInfoDeviceTypeNotNull)
						? View.VISIBLE
						: View.GONE;
				fragmentModelDeviceInfoDeviceModelVisibility = (fragmentModelDeviceInfoDeviceModelNotNull)
						? View.VISIBLE
						: View.GONE;
				fragmentModelDeviceInfoEthernetMACVisibility = (fragmentModelDeviceInfoEthernetMACNotNull)
						? View.VISIBLE
						: View.GONE;
				fragmentModelDeviceInfoUDIDVisibility = (fragmentModelDeviceInfoUDIDNotNull)
						? View.VISIBLE
						: View.GONE;
				fragmentModelDeviceInfoDeviceBrandVisibility = (fragmentModelDeviceInfoDeviceBrandNotNull)
						? View.VISIBLE
						: View.GONE;
				fragmentModelDeviceInfoDeviceSerialVisibility = (fragmentModelDeviceInfoDeviceSerialNotNull)
						? View.VISIBLE
						: View.GONE;
				fragmentModelDeviceInfoPublicIpVisibility = (fragmentModelDeviceInfoPublicIPNotNull)
						? View.VISIBLE
						: View.GONE;
				fragmentModelDeviceInfoWiFiMACVisibility = (fragmentModelDeviceInfoWiFiMACNotNull)
						? View.VISIBLE
						: View.GONE;
				fragmentModelDeviceInfoAppVersionVisibility = (fragmentModelDeviceInfoAppVersionNotNull)
						? View.VISIBLE
						: View.GONE;
			}
		}
		// Only a full invalidation (0x10) attaches the listener. It stays attached through later
		// passes caused by data or fragment changes, because the callback reads the fragment at
		// click time.
		if ((dirtyFlags & 0x10L) != 0) {
			this.back.setOnClickListener(mCallback119);
		}
		// Provider texts. mboundView1 through 5 have no visibility binding here, so without a
		// provider they simply get null text (3 gets the formatted string).
		if ((dirtyFlags & 0x1aL) != 0) {
			TextViewBindingAdapter
					.setText(this.mboundView1, fragmentModelServiceProviderSupportEmail);
			TextViewBindingAdapter
					.setText(this.mboundView2, fragmentModelServiceProviderEmail);
			TextViewBindingAdapter
					.setText(this.mboundView3, mboundView3PlaceholderCompanyInfo);
			TextViewBindingAdapter
					.setText(this.mboundView4, fragmentModelServiceProviderWww);
			TextViewBindingAdapter
					.setText(this.mboundView5, fragmentModelServiceProviderDescription);
		}
		// Views 6 to 14 each share a visibility value with a text view (6-17 type, 7-18 brand,
		// 8-19 model, 9-20 UDID, 10-21 public IP, 11-22 Ethernet MAC, 12-23 WiFi MAC, 13-24 app
		// version, 14-25 serial), so each pair hides and shows together.
		if ((dirtyFlags & 0x1cL) != 0) {
			this.mboundView10.setVisibility(fragmentModelDeviceInfoPublicIpVisibility);
			this.mboundView11.setVisibility(fragmentModelDeviceInfoEthernetMACVisibility);
			this.mboundView12.setVisibility(fragmentModelDeviceInfoWiFiMACVisibility);
			this.mboundView13.setVisibility(fragmentModelDeviceInfoAppVersionVisibility);
			this.mboundView14.setVisibility(fragmentModelDeviceInfoDeviceSerialVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView17, fragmentModelDeviceInfoDeviceTypeName);
			this.mboundView17.setVisibility(fragmentModelDeviceInfoDeviceTypeVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView18, fragmentModelDeviceInfoDeviceBrand);
			this.mboundView18.setVisibility(fragmentModelDeviceInfoDeviceBrandVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView19, fragmentModelDeviceInfoDeviceModel);
			this.mboundView19.setVisibility(fragmentModelDeviceInfoDeviceModelVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView20, fragmentModelDeviceInfoUDID);
			this.mboundView20.setVisibility(fragmentModelDeviceInfoUDIDVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView21, fragmentModelDeviceInfoPublicIP);
			this.mboundView21.setVisibility(fragmentModelDeviceInfoPublicIpVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView22, fragmentModelDeviceInfoEthernetMAC);
			this.mboundView22.setVisibility(fragmentModelDeviceInfoEthernetMACVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView23, fragmentModelDeviceInfoWiFiMAC);
			this.mboundView23.setVisibility(fragmentModelDeviceInfoWiFiMACVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView24, fragmentModelDeviceInfoAppVersion);
			this.mboundView24.setVisibility(fragmentModelDeviceInfoAppVersionVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView25, fragmentModelDeviceInfoDeviceSerial);
			this.mboundView25.setVisibility(fragmentModelDeviceInfoDeviceSerialVisibility);
			this.mboundView6.setVisibility(fragmentModelDeviceInfoDeviceTypeVisibility);
			this.mboundView7.setVisibility(fragmentModelDeviceInfoDeviceBrandVisibility);
			this.mboundView8.setVisibility(fragmentModelDeviceInfoDeviceModelVisibility);
			this.mboundView9.setVisibility(fragmentModelDeviceInfoUDIDVisibility);
		}
		// Customer rows: mboundView15 shares visibility with 26 (full name) and 16 with 27
		// (email).
		if ((dirtyFlags & 0x19L) != 0) {
			this.mboundView15.setVisibility(fragmentModelCustomerFullNameVisibility);
			this.mboundView16.setVisibility(fragmentModelCustomerEmailVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView26, fragmentModelCustomerFullName);
			this.mboundView26.setVisibility(fragmentModelCustomerFullNameVisibility);
			TextViewBindingAdapter
					.setText(this.mboundView27, fragmentModelCustomerEmail);
			this.mboundView27.setVisibility(fragmentModelCustomerEmailVisibility);
		}
	}

	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		SupportFragment fragment = mFragment;
		// fragment != null
		boolean fragmentJavaLangObjectNull = false;

		// sourceId is not checked because 1 is the only callback id created. With no fragment set,
		// the click does nothing.
		fragmentJavaLangObjectNull = (fragment) != (null);
		if (fragmentJavaLangObjectNull) {
			FragmentActivity fragmentActivity = fragment.getActivity();
			// getActivity() returns null while the fragment is not attached to an activity, and
			// then the click is ignored.
			if (fragmentActivity != null) {
				fragmentActivity.onBackPressed();
			}
		}
	}
}
