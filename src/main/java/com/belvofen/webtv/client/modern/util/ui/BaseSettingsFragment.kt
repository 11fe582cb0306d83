/*
 * Wraps the Leanback settings screen in a MultiStateView holding the settings content plus error,
 * empty and loading views. showContent, showLoading, showError and showEmpty push a state into
 * stateObservable, and the view subscribes to it for as long as it exists. The fragment owns its
 * own ViewModelStore, which outlives the view and is cleared in onDestroy. Each preference screen
 * is a PrefFragment built from preferenceResourceId and an optional root key, and subclasses fill
 * it in through onBindPreferences.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.leanback.preference.LeanbackSettingsFragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.preference.Preference
import androidx.preference.PreferenceFragment
import androidx.preference.PreferenceScreen
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import com.kennyc.view.MultiStateView.ViewState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates

abstract class BaseSettingsFragment : LeanbackSettingsFragment(), ViewModelStoreOwner {

    private val store = ViewModelStore()
    /**
     * Starts as CONTENT; as a BehaviorSubject it hands the current state to the subscription made
     * in each onCreateView.
     */
    private val stateObservable: BehaviorSubject<ViewState> =
        BehaviorSubject.createDefault(ViewState.CONTENT)
    /**
     * Cleared in onDestroyView, ending the old view's state subscription.
     */
    private val disposables = CompositeDisposable()
    /**
     * Only a real change rebinds the error view. Before the view exists the lookup yields null,
     * and the error is bound when onCreateErrorView runs.
     */
    private var error by Delegates.observable<Throwable?>(null) { _, old, new ->
        if (old != new) {
            // getView() returns the content view, so the root state view comes from the base implementation
            (super.getView() as? MultiStateView)?.getView(ViewState.ERROR)?.let { newView ->
                onBinErrorView(newView, new)
            }
        }
    }
    /**
     * Replaced by every showError call; by default a retry click does nothing.
     */
    private var onRetryListener: () -> Unit = {}

    override fun getViewModelStore(): ViewModelStore = store

    abstract val preferenceResourceId: Int

    abstract fun onBindPreferences(target: LeanbackPreferenceFragment)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // activity!! throws when detached, and the settings view from super must be non-null to
        // become the CONTENT state.
        return MultiStateView(activity!!).also { root ->
            root.setViewForState(super.onCreateView(inflater, root, savedInstanceState)!!, ViewState.CONTENT)
            root.setViewForState(onCreateErrorView(inflater, root, savedInstanceState), ViewState.ERROR)
            root.setViewForState(onCreateEmptyView(inflater, root, savedInstanceState), ViewState.EMPTY)
            root.setViewForState(onCreateLoadingView(inflater, root, savedInstanceState), ViewState.LOADING)

            // State switches then animate through the framework's default layout transition.
            root.setAnimateLayoutChanges(true)

            // The subscription receives the current state at once, and distinctUntilChanged skips
            // repeats of the same state.
            disposables += stateObservable.distinctUntilChanged().subscribe {
                root.viewState = it
            }
        }
    }

    /**
     * Callers get the settings content, not the state wrapper; the result is null before the view
     * exists.
     */
    override fun getView(): View? {
        return super.getView().let { view ->
            if(view is MultiStateView) {
                view.getView(ViewState.CONTENT)
            } else {
                null
            }
        }
    }

    override fun onDestroyView() {
        disposables.clear()

        super.onDestroyView()
    }

    open fun onCreateErrorView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds whatever error is current when the view is created.
        return inflater.inflate(R.layout.lb_error_fragment, container, false).also {
            onBinErrorView(it, error)
        }
    }

    open fun onCreateEmptyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View(inflater.context)
    }

    open fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    /**
     * Both child views are optional and skipped if absent. The message is null when there is no
     * error, and the button calls whichever onRetryListener is current at click time.
     */
    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(R.id.message)?.let {
            it.text = error?.findMessage(errorView.context)
            it.visibility = View.VISIBLE
        }
        errorView.findViewById<Button>(R.id.button)?.let {
            it.visibility = View.VISIBLE
            it.setText(R.string.retry)

            it.setOnClickListener {
                onRetryListener()
            }
        }
    }

    /**
     * Clearing the error first keeps no stale message in the error view; showLoading and showEmpty
     * do the same.
     */
    fun showContent() {
        error = null

        stateObservable.onNext(ViewState.CONTENT)
    }

    fun showLoading() {
        error = null

        stateObservable.onNext(ViewState.LOADING)
    }

    /**
     * The error and the retry callback are stored before the state changes, so the error view is
     * already bound when it appears.
     */
    fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        this.error = error
        this.onRetryListener = onRetry

        stateObservable.onNext(ViewState.ERROR)
    }

    fun showEmpty() {
        error = null

        stateObservable.onNext(ViewState.EMPTY)
    }

    override fun onPreferenceStartInitialScreen() {
        // A null root key loads the whole preference resource.
        startPreferenceFragment(createFragment(null))
    }

    override fun onPreferenceStartFragment(caller: PreferenceFragment, pref: Preference): Boolean {
        // Fragment-type preferences are not handled here.
        return false
    }

    override fun onPreferenceStartScreen(caller: PreferenceFragment, pref: PreferenceScreen): Boolean {
        // A nested screen opens as a new PrefFragment rooted at that screen's key.
        startPreferenceFragment(createFragment(pref.key))

        return true
    }

    private fun createFragment(root: String?): LeanbackPreferenceFragment {
        return PrefFragment().apply {
            // Kept only in memory, not in arguments. A PrefFragment restored from saved state
            // therefore uses the default, which binds through its parent fragment.
            onBindCallback = {
                this@BaseSettingsFragment.onBindPreferences(it)
            }

            // The resource id and root key travel in arguments, so they survive recreation, unlike
            // the callback.
            arguments = bundleOf(
                "prefResId" to preferenceResourceId,
                "root" to root
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy, clearing the view models only when the fragment itself ends.
        store.clear()
    }

    /**
     * One preference screen, whose preferences are bound through onBindCallback.
     */
    class PrefFragment : LeanbackPreferenceFragment() {

        internal var onBindCallback: (PrefFragment) -> Unit = {
            (it.parentFragment as? BaseSettingsFragment)?.onBindPreferences(it)
        }

        override fun onBindPreferences() {
            onBindCallback(this)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Ignores the rootKey parameter and reads the root from arguments. With no root it
            // adds the whole resource; with a root it shows only that subscreen.
            val rootKey = arguments.getString("root", null)
            val resId = arguments.getInt("prefResId")
            if (rootKey == null) {
                addPreferencesFromResource(resId)
            } else {
                setPreferencesFromResource(resId, rootKey)
            }
        }
    }
}
