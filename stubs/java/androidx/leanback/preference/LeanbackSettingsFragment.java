// Stand-in for androidx.leanback.preference.LeanbackSettingsFragment (leanback-preference, not
// served here): a container that shows preference fragments one at a time, each new one on the
// back stack, and goes back through them with the Back key.
package androidx.leanback.preference;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.preference.PreferenceFragment;

import com.belvofen.webtv.client.R;

public abstract class LeanbackSettingsFragment extends Fragment
        implements PreferenceFragment.OnPreferenceStartFragmentCallback,
        PreferenceFragment.OnPreferenceStartScreenCallback {

    private static final String PREFERENCE_FRAGMENT_TAG = "androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new RootView(inflater.getContext());
        root.setId(R.id.settings_preference_fragment_container);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) onPreferenceStartInitialScreen();
    }

    /** Called on a fresh start: show the first screen with startPreferenceFragment. */
    public abstract void onPreferenceStartInitialScreen();

    /**
     * Commits with no enter or exit transitions set on the transaction, so screens switch with no
     * animation; the library's LeanbackSettingsFragment slides preference fragments in and out.
     */
    public void startPreferenceFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (manager.findFragmentByTag(PREFERENCE_FRAGMENT_TAG) != null) {
            transaction.addToBackStack(null).replace(R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.add(R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG);
        }
        transaction.commit();
    }

    private class RootView extends FrameLayout {
        RootView(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isAdded()
                    && getChildFragmentManager().getBackStackEntryCount() > 0) {
                if (event.getAction() == KeyEvent.ACTION_UP) getChildFragmentManager().popBackStack();
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
