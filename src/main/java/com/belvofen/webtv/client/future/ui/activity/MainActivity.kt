package com.belvofen.webtv.client.future.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.HideFragmentNavigator
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.rxkotlin.Observables
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * The future UI: the auth graph while logged out, MainFragment (future_nav_root) once logged in,
 * the profile screens (nav_profiles) before that while there is no profile.
 * Both are hosted in HideFragmentNavigator.HavHostFragment, and the graph follows the login state.
 * The graphs live in res/xml, because Debian's aapt1 has no res/navigation type.
 */
class MainActivity : AppCompatActivity() {

    private val keyEventDispatchers = LinkedHashSet<KeyEventDispatcher>()
    private var disposable: Disposable? = null
    private var pendingGraphId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_Future)
        super.onCreate(savedInstanceState)
        // Signed in without any profile yet, the profile screens come first, as in the other UIs.
        disposable = Observables.combineLatest(
            Account.isLoggedInObservable(this),
            CustomerRepository.getInstance(this).profiles.map { it.isNotEmpty() }
        ) { loggedIn, hasProfiles ->
            if (!loggedIn) R.navigation.future_nav_auth else if (hasProfiles) R.navigation.future_nav_root else R.navigation.nav_profiles
        }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::showGraph)
    }

    /**
     * The host is tagged with its graph id, so an unchanged login state keeps the current screens.
     */
    private fun showGraph(graphId: Int) {
        val tag = graphId.toString()
        pendingGraphId = if (supportFragmentManager.isStateSaved) graphId else 0
        if (supportFragmentManager.findFragmentByTag(tag) != null || supportFragmentManager.isStateSaved) return
        val host = HideFragmentNavigator.HavHostFragment().apply {
            arguments = NavHostFragment.create(graphId).arguments
        }
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, host, tag)
            .setPrimaryNavigationFragment(host)
            .commit()
    }

    override fun onPostResume() {
        super.onPostResume()
        if (pendingGraphId != 0) showGraph(pendingGraphId)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    /**
     * The fragment registered last (the innermost one) gets the key first. Keys nobody consumes
     * take the default path.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return keyEventDispatchers.reversed().any { it.dispatchKeyEvent(event) } || super.dispatchKeyEvent(event)
    }

    interface KeyEventDispatcher {
        /**
         * Actions other than down and up are never consumed.
         */
        fun dispatchKeyEvent(event: KeyEvent): Boolean {
            return when (event.action) {
                KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
                KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
                else -> false
            }
        }

        fun onKeyDown(keyCode: Int): Boolean = false
        fun onKeyUp(keyCode: Int): Boolean = false
    }

    companion object {
        fun <T> registerKeyEventDispatcher(fragment: T) where T : Fragment, T : KeyEventDispatcher {
            (fragment.activity as? MainActivity)?.keyEventDispatchers?.add(fragment)
        }

        fun <T> unregisterKeyEventDispatcher(fragment: T) where T : Fragment, T : KeyEventDispatcher {
            (fragment.activity as? MainActivity)?.keyEventDispatchers?.remove(fragment)
        }
    }
}
