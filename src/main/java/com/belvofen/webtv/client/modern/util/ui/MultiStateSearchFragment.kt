/*
 * Gives a leanback search screen the same debounced content, error, empty and loading switching.
 * Here the MultiStateView is the fragment's root view and no state is set on it directly. The
 * first state applied is the subject's latest value once the 500 ms debounce passes. The error
 * delegate reaches the error view by casting the root view. On resume, focus is requested right
 * away and again after a delay.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.leanback.app.SearchSupportFragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

/**
 * Implements error states
 */
abstract class MultiStateSearchFragment : SearchSupportFragment() {

    /**
     * Defaults to LOADING, so LOADING is what the debounce first delivers unless a show* call came
     * earlier.
     */
    private val stateObservable: BehaviorSubject<MultiStateView.ViewState> =
        BehaviorSubject.createDefault(MultiStateView.ViewState.LOADING)
    private var onRetryListener: () -> Unit = {}

    /**
     * The cast depends on onCreateView returning the MultiStateView as root. Before the view
     * exists, the result is null and no rebind happens.
     */
    private var error: Throwable? by Delegates.observable(
        initialValue = null,
        onChange = { _, old, new ->
            if (old != new) {
                (view as MultiStateView?)
                    ?.getView(MultiStateView.ViewState.ERROR)
                    ?.let { onBindErrorView(it, new) }
            }
        }
    )

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        // The second request uses a delay equal to the 500 ms state debounce.
        view?.postDelayed(500L) { it.requestFocus() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.currentFocus?.clearFocus()
        val multiStateView = MultiStateView(inflater.context)
        // The parent's view becomes the CONTENT child. The !! throws if the parent returns null.
        super.onCreateView(inflater, multiStateView, savedInstanceState)!!.also { contentView ->
            multiStateView.setViewForState(
                contentView,
                MultiStateView.ViewState.CONTENT
            )
        }
        onCreateErrorView(inflater, multiStateView, savedInstanceState).also { errorView ->
            multiStateView.setViewForState(errorView, MultiStateView.ViewState.ERROR)
        }
        onCreateEmptyView(inflater, multiStateView, savedInstanceState).also { emptyView ->
            multiStateView.setViewForState(emptyView, MultiStateView.ViewState.EMPTY)
        }
        onCreateLoadingView(inflater, multiStateView, savedInstanceState).also { loadingView ->
            multiStateView.setViewForState(loadingView, MultiStateView.ViewState.LOADING)
        }
        multiStateView.setAnimateLayoutChanges(true)
        // No state is set before binding, so until the first debounced value arrives the view
        // shows whatever state MultiStateView holds by default.
        multiStateView.bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { state ->
            setViewState(state)
        }
        // The error delegate's cast relies on this being the root view.
        return multiStateView
    }

    open fun onCreateErrorView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bound with the current error, so a showError call made before the view existed still
        // shows its message.
        return inflater.inflate(R.layout.lb_error_fragment, container, false)
            .also {
                onBindErrorView(it, error)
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
     * The retry button reads onRetryListener when clicked, so replacing it needs no rebind.
     */
    open fun onBindErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(R.id.message)?.run {
            text = error?.let { it.findMessage(errorView.context) }
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button>(R.id.button)?.run {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener { onRetryListener() }
            requestFocus()
        }
    }

    fun showContent() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    fun showError(
        error: Throwable? = null,
        onRetry: () -> Unit = {}
    ) {
        // Set before onNext so the view is bound before the debounced ERROR state shows it.
        this.error = error
        onRetryListener = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    fun showEmpty() {
        // Clearing error lets a later showError with the same throwable rebind.
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }
}
