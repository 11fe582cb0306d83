/*
 * Concrete header binding that pushes two variables into the views: the profiles-enabled flag sets
 * the visibility of avatar, name and switchProfile, and the current Profile value supplies the
 * avatar icon URL and the name text. Bits in mDirtyFlags record what changed: 0x1 the profile (a
 * new LiveData or a new value), 0x2 the flag and 0x4 everything. Setters and the LiveData observer
 * only set bits and request a rebind. executeBindings later takes and clears the bits under the
 * object lock and updates only the views whose inputs are dirty.
 */
package com.belvofen.webtv.client.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.future.util.DataBindingAdapter;
import com.belvofen.webtv.client.repository.database.entity.Profile;

public class FragmentFutureMainHeaderBindingImpl extends FragmentFutureMainHeaderBinding {

  /**
   * The layout has no included layouts to map.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // accountDetails is located by its id into index 4 of the five-slot array that mapBindings
    // fills; the root and the three bound views use indexes 0 to 3.
    sViewsWithIds.put(R.id.accountDetails, 4);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set; the constructor then replaces this with 0x4 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentFutureMainHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentFutureMainHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field is tracked: the profile LiveData, registered as field 0 in setProfile.
    super(bindingComponent, root, 1,
        (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[4],
        (de.hdodenhof.circleimageview.CircleImageView) bindings[1],
        (com.belvofen.webtv.client.SubpixelTextView) bindings[2],
        (com.belvofen.webtv.client.future.ui.veiw.ExtendedFocusedButton) bindings[3]);
    // Clears the tags on the views that mapBindings read, then tags the root so the binding can be
    // found again from it.
    this.avatar.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.name.setTag(null);
    this.switchProfile.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass sets all bound values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 matches both masks tested in executeBindings (0x6 and 0x5), so one bit forces both the
      // visibility and the profile updates.
      mDirtyFlags = 0x4L;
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
    // These ids are the ones sent by notifyPropertyChanged in the setters; any other id returns
    // false so the caller knows the variable does not belong to this layout.
    if (20 == variableId) {
      setProfilesEnabled((boolean) variable);
    }
    else if (19 == variableId) {
      setProfile((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile>) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfilesEnabled(boolean ProfilesEnabled) {
    // Only bit 0x2 is set, so the next pass refreshes visibility and leaves the icon and name
    // alone.
    this.mProfilesEnabled = ProfilesEnabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setProfile(@Nullable LiveData<Profile> Profile) {
    // Moves observation from any previous LiveData to this one as local field 0, so its value
    // changes reach onFieldChange.
    updateLiveDataRegistration(0, (LiveData<Profile>) Profile);
    this.mProfile = Profile;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the only registered field; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeProfile((androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeProfile(LiveData<Profile> Profile, int fieldId) {
    // Field id 0 covers a change of the whole LiveData value; returning true makes the base class
    // schedule a rebind.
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
    synchronized(this) {
      // Copying and clearing under the lock means a setter that runs during this pass sets bits
      // for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String profileIconUrl = null;
    int profilesEnabledViewVISIBLEViewGONE = 0;
    java.lang.String profileName = null;
    boolean profilesEnabled = mProfilesEnabled;
    androidx.lifecycle.LiveData<com.belvofen.webtv.client.repository.database.entity.Profile> profile = mProfile;
    com.belvofen.webtv.client.repository.database.entity.Profile profileGetValue = null;

    // Example: after only setProfilesEnabled, the bits are 0x2; 0x2 & 0x6 is nonzero, so
    // visibility is computed, while 0x2 & 0x5 is zero, so the profile block is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
      if ((dirtyFlags & 0x6L) != 0) {
        if (profilesEnabled) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }

      // GONE removes the views from the layout, not just from sight.
      profilesEnabledViewVISIBLEViewGONE = (profilesEnabled) ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // If the LiveData or its value is null, the icon URL and the name stay null and are still
      // passed to the views below.
      if (profile != null) {
        // read profile.getValue()
        profileGetValue = profile.getValue();
      }
      if (profileGetValue != null) {
        // read profile.getValue().getIconUrl()
        profileIconUrl = profileGetValue.getIconUrl();
        // read profile.getValue().getName()
        profileName = profileGetValue.getName();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // accountDetails is not touched, so its visibility does not follow the flag.
      this.avatar.setVisibility(profilesEnabledViewVISIBLEViewGONE);
      this.name.setVisibility(profilesEnabledViewVISIBLEViewGONE);
      this.switchProfile.setVisibility(profilesEnabledViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      DataBindingAdapter.setIcon(this.avatar, profileIconUrl, null);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, profileName);
    }
  }
}
