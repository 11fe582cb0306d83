/*
 * A leanback vertical grid fragment that wraps its grid in a MultiStateView so the screen can
 * switch between content, loading, error and empty views. The four show methods push a state into
 * a BehaviorSubject. onCreateView passes a 500 ms debounced copy of that subject to bind, with a
 * callback that sets the MultiStateView's viewState, so only the last state in a burst takes
 * effect. The error property rebinds the existing error view whenever it changes. The content view
 * layers the background image from loadBackground under the grid. MainFragmentAdapter lets a
 * BrowseSupportFragment host the fragment and forwards entrance transitions to it.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.VerticalGridPresenter
import androidx.leanback.widget.VerticalGridView

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import com.kennyc.view.MultiStateView.ViewState

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

/**
 * Subclasses supply the error, empty and loading views and retry behaviour by overriding the open
 * hooks; columnCount sets the grid width in onCreate.
 */
abstract class MultiStateVerticalGridFragment(
    protected val columnCount: Int = 5
) : VerticalGridSupportFragment(), BrowseSupportFragment.MainFragmentAdapterProvider {

    /**
     * Set while the content view exists and cleared in onDestroyView, so loadBackground never
     * writes to a destroyed view.
     */
    private var mBackgroundImage: ImageView? = null
    /**
     * Last URL given to loadBackground, kept so a view created later still loads it.
     */
    private var mBackground: String? = null

    /**
     * Starts as CONTENT so the grid shows before any show call; being a BehaviorSubject, it hands
     * the latest state to a view bound after a recreate.
     */
    private val stateObservable: BehaviorSubject<ViewState> = BehaviorSubject.createDefault(ViewState.CONTENT)

    // Rebinds the error view whenever the error changes
    private var error: Throwable? by Delegates.observable<Throwable?>(null) { _, old, new ->
        if (old != new) {
            // The view is null before onCreateView and after onDestroyView; then only the field
            // changes, and onCreateErrorView binds it when the view is next built.
            val stateView = view as MultiStateView?
            stateView?.getView(ViewState.ERROR)?.let { onBinErrorView(it, new) }
        }
    }

    /**
     * Created once per fragment, so every call returns the same adapter.
     */
    private val fragmentAdapter by lazy { MainFragmentAdapter(this) }
    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
        return fragmentAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, before onCreateView runs.
        gridPresenter = VerticalGridPresenter()
        gridPresenter.setNumberOfColumns(columnCount)
    }

    fun getVerticalGridView(): VerticalGridView? {
        // Returns null when there is no view or no view with that id.
        return view?.findViewById(R.id.browse_grid)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBackgroundImage = null
    }

    fun loadBackground(url: String?) {
        mBackground = url
        mBackgroundImage?.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()

        // Requests focus now and once more 500 ms later.
        view?.requestFocus()
        view?.postDelayed(500L) { requestFocus() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears focus from the activity's current view so the new hierarchy can take it.
        activity?.currentFocus?.clearFocus()

        // FOCUS_AFTER_DESCENDANTS on the root and each state view lets children take focus first
        // and the container only when none does.
        return MultiStateView(inflater.context)
            .apply {
                isFocusable = true
                isFocusableInTouchMode = true
                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            }
            .apply stateView@{
                // CONTENT state is a FrameLayout with the background image added first, so it sits
                // behind the grid built by the base class.
                setViewForState(
                    FrameLayout(inflater.context)
                        .apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                        }
                        .apply {
                            addView(AppCompatImageView(inflater.context)
                                .apply { mBackgroundImage = this }
                                .apply { loadUrl(mBackground) },
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                            addView(
                                super.onCreateView(inflater, this@stateView, savedInstanceState)
                                    ?.apply {
                                        isFocusable = true
                                        isFocusableInTouchMode = true
                                        if (this is ViewGroup) {
                                            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                                        }
                                    }
                            )
                        },
                    ViewState.CONTENT
                )
                // Each state view gets the same focus flags as the content view.
                setViewForState(
                    onCreateErrorView(inflater, this@stateView, savedInstanceState)
                        .apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            if (this is ViewGroup) {
                                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            }
                        },
                    ViewState.ERROR
                )
                setViewForState(
                    onCreateEmptyView(inflater, this@stateView, savedInstanceState)
                        .apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            if (this is ViewGroup) {
                                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            }
                        },
                    ViewState.EMPTY
                )
                setViewForState(
                    onCreateLoadingView(inflater, this@stateView, savedInstanceState)
                        .apply {
                            isFocusable = true
                            isFocusableInTouchMode = true
                            if (this is ViewGroup) {
                                descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                            }
                        },
                    ViewState.LOADING
                )
                // Animates the swap between state views.
                animateLayoutChanges = true
            }
            .apply {
                // Debounce example: showLoading followed by showContent 200 ms later shows only
                // CONTENT, 500 ms after the last call.
                bind(
                    stateObservable
                        .debounce(500, TimeUnit.MILLISECONDS)
                ) { viewState = it }
            }
    }

    open fun onCreateErrorView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the current error at once, because the observable delegate only rebinds on later
        // changes.
        return inflater.inflate(R.layout.lb_error_fragment, container, false)
            .apply { onBinErrorView(this, error) }
    }

    open fun onCreateEmptyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The default empty state is a blank view.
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
     * Shows the error's message, or null text when error is null, and a focused retry button that
     * calls onRetry; either view is skipped if its id is absent.
     */
    open fun onBinErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView?>(R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            visibility = View.VISIBLE
        }

        errorView.findViewById<Button?>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener { onRetry() }
            requestFocus()
        }
    }

    /**
     * Clears the error first so the error view is reset before the debounced state switch.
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
     * The qualified this is needed because the parameter shadows the error property.
     */
    fun showError(error: Throwable? = null) {
        this@MultiStateVerticalGridFragment.error = error
        stateObservable.onNext(ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(ViewState.EMPTY)
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    open fun onRetry() = Unit

    class MainFragmentAdapter(
        fragment: MultiStateVerticalGridFragment
    ) : BrowseSupportFragment.MainFragmentAdapter<MultiStateVerticalGridFragment>(fragment) {
        /**
         * Entrance transition callbacks from the host browse fragment go straight to the fragment;
         * onTransitionPrepare always returns true after preparing.
         */
        override fun onTransitionEnd() = fragment.onEntranceTransitionEnd()
        override fun onTransitionStart() = fragment.onEntranceTransitionStart()
        override fun onTransitionPrepare(): Boolean {
            fragment.onEntranceTransitionPrepare()
            return true
        }
    }
}
