/*
 * Keeps the email sign-in screen and its view model in step in both directions: the model's email
 * LiveData fills the text input, and each edit to the input is written back into that LiveData. A
 * canGoNext LiveData shows or hides the next button. Three click listeners route back, support and
 * next presses to the activity, the fragment and the model's logIn. Changes to either observed
 * source or to the fragment set bits in mDirtyFlags under the lock, and executeBindings consumes
 * those bits to refresh only the affected views.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.belvofen.webtv.client.BR;
import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.generated.callback.OnClickListener;

public class FragmentFutureAuthEmailBindingImpl extends FragmentFutureAuthEmailBinding implements OnClickListener.Listener {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Views with no expression are found by id into slots 5 to 7 of the binding array.
	 */
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.logo, 5);
		sViewsWithIds.put(R.id.title, 6);
		sViewsWithIds.put(R.id.credentials, 7);
	}

	/**
	 * Bits: 0x1 email, 0x2 canGoNext, 0x4 fragment, 0x8 full refresh. The starting -1 keeps all
	 * bits set until the constructor's invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	private final FrameLayout mboundView0;
	private final android.view.View.OnClickListener mCallback188;
	private final android.view.View.OnClickListener mCallback189;
	private final android.view.View.OnClickListener mCallback190;

	/**
	 * Runs on each text change once executeBindings has installed the watcher. It walks fragment,
	 * model and email LiveData and stops at the first null, so edits made before a fragment is set
	 * are not stored.
	 */
	private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of fragment.model.email.get()
			java.lang.String emailandroidTextGetFragmentModelEmailGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
			// fragment
			com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment fragment = mFragment;
			// fragment.model.email
			androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelEmail = null;
			// fragment.model
			com.belvofen.webtv.client.future.ui.viewmodel.EmailAuthViewModel fragmentModel = null;
			// fragment != null
			boolean fragmentJavaLangObjectNull = false;
			// fragment.model != null
			boolean fragmentModelJavaLangObjectNull = false;



			fragmentJavaLangObjectNull = (fragment) != (null);
			if (fragmentJavaLangObjectNull) {


				fragmentModel = fragment.getModel();

				fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
				if (fragmentModelJavaLangObjectNull) {




					fragmentModelEmail = fragmentModel.getEmail();

					// Setting the value notifies the observer in slot 0, which marks 0x1, so the
					// next bind writes the same text back into the input.
					if (fragmentModelEmail != null) {
						// read fragment.model.email.set(fragment.model.email.get())
						fragmentModelEmail.setValue(((java.lang.String) (emailandroidTextGetFragmentModelEmailGet)));
					}
				}
			}
		}
	};

	public FragmentFutureAuthEmailBindingImpl(@NonNull DataBindingComponent bindingComponent,
			@NonNull View root) {
		// 8 slots, indices 0 to 7, cover every view this binding touches.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
				sIncludes, sViewsWithIds));
	}

	private FragmentFutureAuthEmailBindingImpl(DataBindingComponent bindingComponent, View root,
			Object[] bindings) {
		// 2 observed LiveData fields, matching slots 0 and 1 in onFieldChange.
		super(bindingComponent, root, 2
				, (com.google.android.material.button.MaterialButton) bindings[2]
				, (com.belvofen.webtv.client.SubpixelTextView) bindings[7]
				, (com.belvofen.webtv.client.future.ui.veiw.TextInput) bindings[1]
				, (androidx.appcompat.widget.AppCompatImageView) bindings[5]
				, (com.google.android.material.button.MaterialButton) bindings[4]
				, (com.google.android.material.button.MaterialButton) bindings[3]
				, (com.belvofen.webtv.client.SubpixelTextView) bindings[6]
				);
		this.back.setTag(null);
		this.email.setTag(null);
		this.mboundView0 = (android.widget.FrameLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.next.setTag(null);
		this.support.setTag(null);
		setRootTag(root);
		// listeners
		mCallback188 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 1);
		mCallback189 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 2);
		mCallback190 = new com.belvofen.webtv.client.generated.callback.OnClickListener(this, 3);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// 0x8 is part of both masks, 0xd and 0xe, so a full refresh re-reads both sources.
			mDirtyFlags = 0x8L;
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
		// Id 9 is the one announced in setFragment; other ids return false.
		if (9 == variableId) {
			setFragment((com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setFragment(@Nullable com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment Fragment) {
		this.mFragment = Fragment;
		synchronized(this) {
			// 0x4 lies in both 0xd and 0xe, so swapping the fragment re-reads email and canGoNext
			// and re-registers their observers.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeFragmentModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
			case 1 :
				return onChangeFragmentModelCanGoNext((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeFragmentModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> FragmentModelEmail, int fieldId) {
		// Only whole-value changes mark bit 0x1; any other field id is ignored.
		if (fieldId != BR._all) {
			return false;
		}
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		return true;
	}
	private boolean onChangeFragmentModelCanGoNext(androidx.lifecycle.LiveData<java.lang.Boolean> FragmentModelCanGoNext, int fieldId) {
		if (fieldId != BR._all) {
			return false;
		}
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		return true;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// The flags are taken and reset atomically, so changes that arrive during the bind
			// schedule another pass.
			mDirtyFlags = 0;
		}
		java.lang.Boolean fragmentModelCanGoNextGet = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> fragmentModelCanGoNext = null;
		androidx.lifecycle.MutableLiveData<java.lang.String> fragmentModelEmail = null;
		java.lang.String fragmentModelEmailGet = null;
		com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment fragment = mFragment;
		int fragmentModelCanGoNextViewVISIBLEViewGONE = 0;
		com.belvofen.webtv.client.future.ui.viewmodel.EmailAuthViewModel fragmentModel = null;

		// 0xf spans every bit used here; the model is fetched once and shared by both groups.
		if ((dirtyFlags & 0xfL) != 0) {



				if (fragment != null) {
					// read fragment.model
					fragmentModel = fragment.getModel();
				}


				if ((dirtyFlags & 0xdL) != 0) {

						if (fragmentModel != null) {
							// read fragment.model.email
							fragmentModelEmail = fragmentModel.getEmail();
						}
						updateLiveDataRegistration(0, fragmentModelEmail);


						if (fragmentModelEmail != null) {
							// read fragment.model.email.get()
							fragmentModelEmailGet = fragmentModelEmail.getValue();
						}
				}
				if ((dirtyFlags & 0xeL) != 0) {

						if (fragmentModel != null) {
							// read fragment.model.canGoNext
							fragmentModelCanGoNext = fragmentModel.getCanGoNext();
						}
						updateLiveDataRegistration(1, fragmentModelCanGoNext);


						if (fragmentModelCanGoNext != null) {
							// read fragment.model.canGoNext.get()
							fragmentModelCanGoNextGet = fragmentModelCanGoNext.getValue();
						}


						// read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.get())
						fragmentModelCanGoNextGet = androidx.databinding.ViewDataBinding.safeUnbox(fragmentModelCanGoNextGet);
					if((dirtyFlags & 0xeL) != 0) {
						if(fragmentModelCanGoNextGet) {
							dirtyFlags |= 0x20L;
						}
						else {
							dirtyFlags |= 0x10L;
						}
					}


						// read androidx.databinding.ViewDataBinding.safeUnbox(fragment.model.canGoNext.get()) ? View.VISIBLE : View.GONE
						fragmentModelCanGoNextViewVISIBLEViewGONE = ((fragmentModelCanGoNextGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
				}
		}
		if ((dirtyFlags & 0x8L) != 0) {

			this.back.setOnClickListener(mCallback188);
			// The inverse text watcher is installed only on a full refresh, so later text updates
			// keep the same watcher.
			androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
			this.next.setOnClickListener(mCallback190);
			this.support.setOnClickListener(mCallback189);
		}
		if ((dirtyFlags & 0xdL) != 0) {

			// Example: the model email changes, bit 0x1 is set, 0xd matches, and the new text is
			// pushed into the input.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, fragmentModelEmailGet);
		}
		if ((dirtyFlags & 0xeL) != 0) {

			// safeUnbox maps a null Boolean to false, so the next button stays GONE until
			// canGoNext holds true, which gives VISIBLE.
			this.next.setVisibility(fragmentModelCanGoNextViewVISIBLEViewGONE);
		}
	}
	// callback impls
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// Each case reads mFragment afresh and does nothing when it is null.
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// fragment
				com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment fragment = mFragment;
				// fragment != null
				boolean fragmentJavaLangObjectNull = false;



				fragmentJavaLangObjectNull = (fragment) != (null);
				if (fragmentJavaLangObjectNull) {


					// A fragment that is not attached returns no activity, and then the back press
					// is ignored.
					FragmentActivity activity = fragment.getActivity();
					if (activity != null) {
						activity.onBackPressed();
					}
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// fragment
				com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment fragment = mFragment;
				// fragment != null
				boolean fragmentJavaLangObjectNull = false;



				fragmentJavaLangObjectNull = (fragment) != (null);
				if (fragmentJavaLangObjectNull) {


					// Support needs only the fragment, not its model.
					fragment.support();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// fragment
				com.belvofen.webtv.client.future.ui.fragment.auth.EmailAuthFragment fragment = mFragment;
				// fragment != null
				boolean fragmentJavaLangObjectNull = false;
				// fragment.model != null
				boolean fragmentModelJavaLangObjectNull = false;
				// fragment.model
				com.belvofen.webtv.client.future.ui.viewmodel.EmailAuthViewModel fragmentModel = null;



				fragmentJavaLangObjectNull = (fragment) != (null);
				if (fragmentJavaLangObjectNull) {


					// logIn runs only when both fragment and model exist. This handler does not
					// check canGoNext itself; only the button's visibility reflects it.
					fragmentModel = fragment.getModel();

					fragmentModelJavaLangObjectNull = (fragmentModel) != (null);
					if (fragmentModelJavaLangObjectNull) {


						fragmentModel.logIn();
					}
				}
				break;
			}
		}
	}
}
