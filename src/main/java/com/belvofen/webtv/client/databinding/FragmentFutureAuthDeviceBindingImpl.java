/*
 * Keeps the device-authorization screen in step with the fragment's view model: it shows the user
 * code, the authorization URL, the seconds left and a QR bitmap, and sends back-button clicks to
 * the activity's back handling. Four LiveData sources are observed under local field ids 0 to 3. A
 * change to any of them, or a new fragment, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock, re-reads only the sources whose
 * bits are set, and pushes their values into the views.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.belvofen.webtv.client.BR;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentFutureAuthDeviceBindingImpl extends FragmentFutureAuthDeviceBinding implements OnClickListener.Listener {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views with no binding expression are found by resource id into slots 6 to 12 of the binding
	 * array; slots 0 to 5 hold the views that the expressions below update.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.logo, 6);
		sViewsWithIds.put(R.id.title, 7);
		sViewsWithIds.put(R.id.label1, 8);
		sViewsWithIds.put(R.id.label2, 9);
		sViewsWithIds.put(R.id.timer, 10);
		sViewsWithIds.put(R.id.qrCode, 11);
		sViewsWithIds.put(R.id.support, 12);
	}

	/**
	 * Bit layout: 0x1 code, 0x2 secondsLeft, 0x4 qrCode, 0x8 authorizationUrl, 0x10 fragment, 0x20
	 * full refresh. The starting -1 marks everything dirty until the constructor's invalidateAll
	 * narrows it to 0x20.
	 */
	private long mDirtyFlags = -1L;

	private final LinearLayout mboundView0;
	private final SubpixelTextView mboundView3;
	private final AppCompatImageView mboundView4;
	private final View.OnClickListener mCallback145;

	public FragmentFutureAuthDeviceBindingImpl(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		// 13 is the size of the binding array, one slot for each index from 0 to 12.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13,
				sIncludes, sViewsWithIds));
	}

	private FragmentFutureAuthDeviceBindingImpl(DataBindingComponent bindingComponent,
			View root, Object[] bindings) {
		// 4 is the number of observed LiveData fields, matching cases 0 to 3 in onFieldChange.
		super(bindingComponent, root, 4
				, (com.google.android.material.button.MaterialButton) bindings[5]
				, (com.belvofen.webtv.client.SubpixelTextView) bindings[2]
				, (com.belvofen.webtv.client.SubpixelTextView) bindings[8]
				, (com.belvofen.webtv.client.SubpixelTextView) bindings[9]
				, (com.belvofen.webtv.client.SubpixelTextView) bindings[1]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[6]
				, (com.google.android.material.card.MaterialCardView) bindings[11]
				, (com.google.android.material.button.MaterialButton) bindings[12]
				, (android.widget.LinearLayout) bindings[10]
				, (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
				);
		// The tags were only needed to find these views in the binding array, so they are cleared
		// once the views are captured.
		this.back.setTag(null);
		this.code.setTag(null);
		this.link.setTag(null);
		this.mboundView0 = (android.widget.LinearLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView3 = (com.belvofen.webtv.client.SubpixelTextView) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
		this.mboundView4.setTag(null);
		setRootTag(root);
		// listeners
		mCallback145 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
		// Forces a first full bind, so the click listener and all bound values are set on the
		// first executeBindings pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs. 0x20 alone is enough because every mask tested in
			// executeBindings includes 0x20, so each group is re-read.
			mDirtyFlags = 0x20L;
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
		// 9 is the same property id that setFragment announces through notifyPropertyChanged; any
		// other id is reported as not handled.
		if (9 == variableId) {
			setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment Fragment) {
		this.mFragment = Fragment;
		synchronized(this) {
			// Bit 0x10 is in every per-source mask, so a new fragment re-reads all four LiveData
			// sources and re-registers observers on them.
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot passed to updateLiveDataRegistration in executeBindings;
		// unknown slots report no change.
		switch (localFieldId) {
			case 0 :
				return onChangeFragmentModelCode((androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode>) object, fieldId);
			case 1 :
				return onChangeFragmentModelSecondsLeft((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
			case 2 :
				return onChangeFragmentModelQrCode((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
			case 3 :
				return onChangeFragmentModelAuthorizationUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeFragmentModelCode(androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode> FragmentModelCode, int fieldId) {
		// Only whole-value notifications mark a bit; any other field id is ignored and triggers no
		// rebind.
		if (fieldId != BR._all) {
			return false;
		}
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		return true;
	}
	private boolean onChangeFragmentModelSecondsLeft(androidx.lifecycle.LiveData<java.lang.Long> FragmentModelSecondsLeft, int fieldId) {
		if (fieldId != BR._all) {
			return false;
		}
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		return true;
	}
	private boolean onChangeFragmentModelQrCode(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> FragmentModelQrCode, int fieldId) {
		if (fieldId != BR._all) {
			return false;
		}
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		return true;
	}
	private boolean onChangeFragmentModelAuthorizationUrl(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelAuthorizationUrl, int fieldId) {
		if (fieldId != BR._all) {
			return false;
		}
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared in one locked step, so a change that arrives
			// mid-bind sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.Long fragmentModelSecondsLeftGet = null;
		java.lang.String fragmentModelAuthorizationUrlGet = null;
		com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment fragment = mFragment;
		com.belvofen.webtv.client.future.ui.viewmodel.DeviceAuthViewModel fragmentModel = null;
		androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> fragmentModelQrCode = null;
		java.lang.String fragmentModelCodeGetUserCode = null;
		androidx.lifecycle.MutableLiveData<com.belvofen.webtv.client.api.entities.auth.AuthorizationCode> fragmentModelCode = null;
		com.belvofen.webtv.client.api.entities.auth.AuthorizationCode fragmentModelCodeGet = null;
		androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelAuthorizationUrl = null;
		android.graphics.Bitmap fragmentModelQrCodeGet = null;
		androidx.lifecycle.LiveData<java.lang.Long> fragmentModelSecondsLeft = null;

		// 0x3f covers all six bits. The fragment's model is read once and shared by the four
		// groups below; a null fragment or null model leaves every value null.
		if ((dirtyFlags & 0x3fL) != 0) {



				if (fragment != null) {
					// read fragment.model
					fragmentModel = fragment.getModel();
				}


				// Example: a new user code sets 0x1, so 0x31 matches here and at the matching
				// setText below, while the other three groups are skipped.
				if ((dirtyFlags & 0x31L) != 0) {

						if (fragmentModel != null) {
							// read fragment.model.code
							fragmentModelCode = fragmentModel.getCode();
						}
						// Registering null in slot 0 drops the observer on any earlier LiveData,
						// so a replaced model stops feeding this view.
						updateLiveDataRegistration(0, fragmentModelCode);


						if (fragmentModelCode != null) {
							// read fragment.model.code.get()
							fragmentModelCodeGet = fragmentModelCode.getValue();
						}


						// A missing LiveData, value or code object leaves the text null, and null
						// is what gets passed to the code view.
						if (fragmentModelCodeGet != null) {
							// read fragment.model.code.get().UserCode
							fragmentModelCodeGetUserCode = fragmentModelCodeGet.getUserCode();
						}
				}
				if ((dirtyFlags & 0x32L) != 0) {

						if (fragmentModel != null) {
							// read fragment.model.secondsLeft
							fragmentModelSecondsLeft = fragmentModel.getSecondsLeft();
						}
						updateLiveDataRegistration(1, fragmentModelSecondsLeft);


						if (fragmentModelSecondsLeft != null) {
							// read fragment.model.secondsLeft.get()
							fragmentModelSecondsLeftGet = fragmentModelSecondsLeft.getValue();
						}
				}
				if ((dirtyFlags & 0x34L) != 0) {

						if (fragmentModel != null) {
							// read fragment.model.qrCode
							fragmentModelQrCode = fragmentModel.getQrCode();
						}
						updateLiveDataRegistration(2, fragmentModelQrCode);


						if (fragmentModelQrCode != null) {
							// read fragment.model.qrCode.get()
							fragmentModelQrCodeGet = fragmentModelQrCode.getValue();
						}
				}
				if ((dirtyFlags & 0x38L) != 0) {

						if (fragmentModel != null) {
							// read fragment.model.authorizationUrl
							fragmentModelAuthorizationUrl = fragmentModel.getAuthorizationUrl();
						}
						updateLiveDataRegistration(3, fragmentModelAuthorizationUrl);


						if (fragmentModelAuthorizationUrl != null) {
							// read fragment.model.authorizationUrl.get()
							fragmentModelAuthorizationUrlGet = fragmentModelAuthorizationUrl.getValue();
						}
				}
		}
		// The click listener is attached only on a full refresh, because it never changes.
		if ((dirtyFlags & 0x20L) != 0) {

			this.back.setOnClickListener(mCallback145);
		}
		if ((dirtyFlags & 0x31L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.code, fragmentModelCodeGetUserCode);
		}
		if ((dirtyFlags & 0x38L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.link, fragmentModelAuthorizationUrlGet);
		}
		if ((dirtyFlags & 0x32L) != 0) {

			// safeUnbox turns a null Long into 0, so with no countdown value the view shows "0"; a
			// value of 42 shows "42".
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelSecondsLeftGet)));
		}
		if ((dirtyFlags & 0x34L) != 0) {

			// Hands the QR bitmap, or null when none is loaded, to the app's setIcon adapter with
			// null as the third argument.
			com.belvofen.webtv.client.future.util.DataBindingAdapter.setIcon(this.mboundView4, fragmentModelQrCodeGet, null);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// localize variables for thread safety
		// fragment
		com.belvofen.webtv.client.future.ui.fragment.auth.DeviceAuthFragment fragment = mFragment;
		// fragment != null
		boolean fragmentJavaLangObjectNull = false;



		// sourceId goes unchecked because this binding creates a single listener. A null fragment,
		// or a fragment whose activity is null, makes the click do nothing.
		fragmentJavaLangObjectNull = (fragment) != (null);
		if (fragmentJavaLangObjectNull) {


			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				activity.onBackPressed();
			}
		}
	}
}
