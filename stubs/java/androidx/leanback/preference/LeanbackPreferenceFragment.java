// Stand-in for androidx.leanback.preference.LeanbackPreferenceFragment (leanback-preference,
// not served here): a plain androidx.preference.PreferenceFragment whose screen and fragment
// navigation goes to the LeanbackSettingsFragment that holds it.
package androidx.leanback.preference;

import android.app.Fragment;

import androidx.preference.PreferenceFragment;

public abstract class LeanbackPreferenceFragment extends PreferenceFragment {

    @Override
    public Fragment getCallbackFragment() {
        return getParentFragment();
    }
}
