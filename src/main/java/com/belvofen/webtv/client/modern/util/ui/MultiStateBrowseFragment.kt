/*
 * Wraps a leanback browse screen in a MultiStateView that switches between content, loading, empty
 * and error screens. The showContent, showLoading, showError and showEmpty methods push a state
 * into a BehaviorSubject. onCreateView observes its LiveData for the view's lifecycle, swaps the
 * visible screen and requests focus. The content screen places a background ImageView under the
 * browse layout, and loadBackground waits to load its image until the lifecycle is resumed.
 * ListRow entries are hosted by BaseRowsSupportFragment, which re-posts a failed transition start
 * to the main looper.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ListRow
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.kennyc.view.MultiStateView

import io.reactivex.subjects.BehaviorSubject
import io.sentry.android.core.SentryLogcatAdapter

import kotlin.properties.Delegates

abstract class MultiStateBrowseFragment @JvmOverloads constructor(
    private val initialState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT
) : androidx.leanback.app.BrowseSupportFragment(), BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * The subject starts with initialState and keeps the latest state, so a later subscriber gets
     * the current value first.
     */
    private val stateObservable = BehaviorSubject.createDefault(initialState)
    private val state = stateObservable.toLiveData()

    /**
     * Starts as a no-op. showError replaces it, and the error view's button invokes it.
     */
    private var onRetryListener: () -> Unit = {}

    var mBackgroundImage: ImageView? = null

    /**
     * Each assignment is passed to mBackgroundImage while that view exists. Without the view, the
     * value is only stored.
     */
    private var mBackground: Drawable? by Delegates.observable(null) { _, _, v ->
        mBackgroundImage?.setImageDrawable(v)
    }

    /**
     * The error view is rebound only when the new throwable differs from the old one by equals.
     * view is the MultiStateView returned by onCreateView. Before that view exists, nothing is
     * rebound here, and onCreateErrorView binds the current error instead.
     */
    private var error: Throwable? by Delegates.observable(null) { _, old: Throwable?, new ->
        if (old != new) {
            (view as MultiStateView?)
                ?.getView(MultiStateView.ViewState.ERROR)
                ?.let { onBinErrorView(it, new) }
        }
    }

    /**
     * Backs the default isPageRow, and nothing shown here changes it. Subclasses change the
     * behaviour by overriding isPageRow.
     */
    private var pageRow = false

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private var fragmentAdapter: MainFragmentAdapter? = null

    /**
     * Creates the adapter on the first call and returns the same instance afterwards.
     */
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> =
        fragmentAdapter ?: MainFragmentAdapter(this).also { fragmentAdapter = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isHeadersTransitionOnBackEnabled = false
        // Each ListRow that the browse adapter shows as a main fragment is hosted by a new
        // BaseRowsSupportFragment.
        mainFragmentRegistry.registerFragment(
            ListRow::class.java,
            object : BrowseSupportFragment.FragmentFactory<BaseRowsSupportFragment>() {
                override fun createFragment(row: Any?): BaseRowsSupportFragment = BaseRowsSupportFragment()
            })
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        // Focus is requested again 500 ms later, in case the first request made during resume did
        // not stick.
        view?.postDelayed(500L) { it.requestFocus() }
    }

    private var loadImageLifecycleObserver: LifecycleObserver? = null

    /**
     * Each call removes any pending observer, so only the latest URL is loaded. addObserver brings
     * a new observer up to the current state, so an already resumed fragment loads at once.
     * Otherwise the load waits for the next resume. The observer removes itself, so it runs only
     * once.
     */
    fun loadBackground(url: String?) {
        loadImageLifecycleObserver?.let(lifecycle::removeObserver)
        val observer = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                lifecycle.removeObserver(this)
                loadImageLifecycleObserver = null
                mBackgroundImage?.loadUrl(url)
            }
        }
        loadImageLifecycleObserver = observer
        lifecycle.addObserver(observer)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    open val isPageRow: Boolean
        get() = pageRow

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        activity?.currentFocus?.clearFocus()
        // This container is the fragment's root view, which is why the error delegate casts view
        // to MultiStateView.
        val container = MultiStateView(inflater.context)
        container.isFocusable = true
        container.isFocusableInTouchMode = true
        container.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        val bcontainer = FrameLayout(inflater.context)
        bcontainer.isFocusable = true
        bcontainer.isFocusableInTouchMode = true
        bcontainer.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // The browse layout is built with the MultiStateView as the parent argument, but it is
        // attached to bcontainer below.
        val root = super.onCreateView(inflater, container, savedInstanceState)

        root?.let {
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            if (it is ViewGroup) {
                it.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
        }

        // The image is added before the browse root, so it draws underneath it.
        mBackgroundImage = AppCompatImageView(inflater.context)

        bcontainer.addView(mBackgroundImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        bcontainer.addView(root)

        container.setViewForState(bcontainer, MultiStateView.ViewState.CONTENT)

        // Every state view gets the same focus settings as the content, so focus can move into
        // whichever screen is showing.
        onCreateErrorView(inflater, container, savedInstanceState).also { errorView ->
            errorView.isFocusable = true
            errorView.isFocusableInTouchMode = true
            if (errorView is ViewGroup) {
                errorView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            container.setViewForState(errorView, MultiStateView.ViewState.ERROR)
        }

        onCreateEmptyView(inflater, container, savedInstanceState).also { emptyView ->
            emptyView.isFocusable = true
            emptyView.isFocusableInTouchMode = true
            if (emptyView is ViewGroup) {
                emptyView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            container.setViewForState(emptyView, MultiStateView.ViewState.EMPTY)
        }

        onCreateLoadingView(inflater, container, savedInstanceState).also { loadingView ->
            loadingView.isFocusable = true
            loadingView.isFocusableInTouchMode = true
            if (loadingView is ViewGroup) {
                loadingView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            container.setViewForState(loadingView, MultiStateView.ViewState.LOADING)
        }

        container.animateLayoutChanges = true
        container.viewState = initialState
        container.isFocusable = true
        container.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        // The observer is tied to viewLifecycleOwner, so it stops at onDestroyView and each new
        // view adds its own. The state is set only when it changes, but focus is requested on
        // every emission.
        state.observe(viewLifecycleOwner) {
            if (it != container.viewState) container.viewState = it
            container.postRequestFocus()
        }
        onMultiStateViewCreated(container)

        // For page rows, clicking a header selects that position with smooth scrolling. Clearing
        // the selection listener means that moving across headers no longer switches rows by
        // itself.
        if (isPageRow) {
            headersSupportFragment?.setOnHeaderClickedListener { _, _ ->
                setSelectedPosition(headersSupportFragment.selectedPosition, true)
            }
            headersSupportFragment?.setOnHeaderViewSelectedListener(null)
        }

        // Exceptions thrown by the original focus search listener are swallowed
        val browseFrame = root?.findViewById<BrowseFrameLayout>(R.id.browse_frame)
        val oldListener = browseFrame?.onFocusSearchListener
        // A null result, including one from a swallowed exception, makes BrowseFrameLayout fall
        // back to its normal focus search.
        browseFrame?.setOnFocusSearchListener { focused, direction -> runCatching { oldListener?.onFocusSearch(focused, direction) }.getOrNull() }

        return container
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the references to views from the destroyed view tree. The image is cleared first,
        // so setting mBackground to null no longer touches a view.
        mBackgroundImage = null
        mBackground = null
    }

    /**
     * Binds the current error as soon as the view is inflated, so a showError made before the view
     * existed still shows its message.
     */
    open fun onCreateErrorView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.lb_error_fragment, container, false).also { onBinErrorView(it, error) }

    /**
     * The empty state is a blank focusable view unless a subclass overrides this.
     */
    open fun onCreateEmptyView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = View(inflater.context).apply { isFocusable = true }

    open fun onCreateLoadingView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        inflater.inflate(R.layout.view_loading, container, false)

    /**
     * A null error leaves the message text null. The button is always shown with the retry label
     * and takes focus.
     */
    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView?>(R.id.message)?.apply {
            text = error?.let { it.findMessage(errorView.context) }
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button?>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            // The lambda reads onRetryListener at click time, so the callback from the latest
            // showError is the one that runs.
            setOnClickListener { onRetryListener() }
            requestFocus()
        }
    }

    /**
     * Except for showError, each state method clears the error before emitting. The error field is
     * set before the emission, so the error view is bound before it becomes visible.
     */
    fun showContent() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    /**
     * With the defaults, the error screen shows no message, and retry does nothing.
     */
    fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        this.error = error
        onRetryListener = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }

    /**
     * Called after every state view is registered and the state observer is attached, just before
     * onCreateView returns.
     */
    protected open fun onMultiStateViewCreated(multiStateView: MultiStateView) {
    }

    /**
     * Passes each call to rowsSupportFragment and does nothing while it is null.
     */
    private class MainFragmentAdapter(
        val fragment: MultiStateBrowseFragment
    ) : BrowseSupportFragment.MainFragmentAdapter<MultiStateBrowseFragment>(fragment) {
        override fun setExpand(expand: Boolean) {
            fragment.rowsSupportFragment?.setExpand(expand)
        }

        /**
         * Reports not scrolling when there is no rows fragment.
         */
        override fun isScrolling(): Boolean = fragment.rowsSupportFragment?.isScrolling ?: false

        override fun setEntranceTransitionState(state: Boolean) {
            fragment.rowsSupportFragment?.setEntranceTransitionState(state)
        }

        /**
         * Returning false means no transition is prepared for this fragment.
         */
        override fun onTransitionPrepare(): Boolean = false

        override fun setAlignment(windowAlignOffsetFromTop: Int) {
            fragment.rowsSupportFragment?.setAlignment(windowAlignOffsetFromTop)
        }
    }

    class BaseRowsSupportFragment : RowsSupportFragment() {

        private val handler = Handler(Looper.getMainLooper())

        override fun onTransitionStart() {
            try {
                super.onTransitionStart()
            } catch (t: Throwable) {
                // Logs the failure, then posts another attempt to the main looper. Each further
                // failure posts another attempt.
                SentryLogcatAdapter.w("BrowseFragment", "$t")
                handler.post {
                    onTransitionStart()
                }
            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Removes pending retries so that none run against a destroyed view.
            handler.removeCallbacksAndMessages(null)
        }

    }

}
