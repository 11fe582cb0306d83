/*
 * Wraps a leanback details screen in a MultiStateView that switches between the fragment's content
 * and error, empty and loading views, all drawn over a background image and a dim overlay. The
 * show* methods store the error and retry action, then push a state onto a subject. The view
 * applies that state after a 500 ms debounce, so the error view is already rebound when it
 * appears. While resumed, a global focus listener pulls focus back to this fragment whenever it
 * drifts away. The background URL is stored so it can load into an image that is created later.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.leanback.app.DetailsSupportFragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

/**
 * Implements error states
 */
abstract class MultiStateDetailsFragment(
    private val viewState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT
) : DetailsSupportFragment() {

    /**
     * Kept so the image built in onCreateView can load a URL passed to loadBackground before the
     * view existed.
     */
    private var mBackground: String? = null
    private var mBackgroundImage: ImageView? = null

    /**
     * Starts at the constructor state. Every show* call goes through this subject, and onCreateView
     * debounces it by 500 ms, so rapid calls collapse into the last state. A late subscriber gets
     * the latest value replayed.
     */
    private val stateObservable: BehaviorSubject<MultiStateView.ViewState> =
        BehaviorSubject.createDefault(viewState)
    private var mMultiStateView: MultiStateView? = null
    private var onRetryListener: () -> Unit = {}

    /**
     * Runs on any focus move in the window. Because the root uses FOCUS_AFTER_DESCENDANTS,
     * requestFocus offers focus to its children before taking it itself.
     */
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        if (isVisible && view?.hasFocus() != true) {
            view?.requestFocus()
        }
    }

    /**
     * Rebinds the error view only when the value changes. Throwable compares by identity, so
     * calling showError twice with the same instance skips the rebind. Before onCreateView,
     * mMultiStateView is null and nothing is bound; onCreateErrorView binds the current value
     * later.
     */
    private var error: Throwable? by Delegates.observable(
        initialValue = null,
        onChange = { _, old, new ->
            if (old != new) {
                mMultiStateView
                    ?.getView(MultiStateView.ViewState.ERROR)
                    ?.let { onBinErrorView(it, new) }
            }
        }
    )

    /**
     * Also clears the stored URL, so a view created after this shows no image until loadBackground
     * is called again.
     */
    open override fun onDestroy() {
        super.onDestroy()
        mBackground = null
        mBackgroundImage = null
        mMultiStateView = null
    }

    /**
     * Before the view exists, the URL is only stored.
     */
    fun loadBackground(url: String?) {
        mBackground = url
        mBackgroundImage?.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        // Added here and removed in onPause, so focus is reclaimed only while the fragment is
        // resumed.
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun onPause() {
        super.onPause()
        view?.also { view ->
            view.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        activity?.currentFocus?.clearFocus()
        val multiStateView = MultiStateView(inflater.context)
        mMultiStateView = multiStateView
        // The parent's view is inflated with multiStateView as its container. The !! throws if the
        // parent returns null.
        super.onCreateView(inflater, multiStateView, savedInstanceState)!!.also { contentView ->
            multiStateView.setViewForState(
                contentView,
                MultiStateView.ViewState.CONTENT
            )
        }
        // Each subclass hook's result is registered for one state.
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
        // The constructor state shows at once. The subject's latest state is replayed on bind and
        // applied after 500 ms unless a newer show* call arrives.
        multiStateView.setViewState(viewState)
        multiStateView.bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { state ->
            setViewState(state)
        }
        // A new image is built each time the view is created, and it reloads the stored URL.
        mBackgroundImage = AppCompatImageView(inflater.context).apply { loadUrl(mBackground) }
        val overlay = View(inflater.context).apply {
            setBackgroundColor(ContextCompat.getColor(inflater.context, R.color.detailsOverlayDim))
        }
        val layout = FrameLayout(inflater.context).apply {
            // Children added later draw on top: image, then dim overlay, then
            // the state views.
            addView(mBackgroundImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(multiStateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The root must be focusable so the requestFocus calls in onResume and the focus
            // listener have a target.
            isFocusable = true
            isFocusableInTouchMode = true
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }
        return layout
    }

    open fun onCreateErrorView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated unattached and bound with the current error, so a showError call made before
        // the view existed still shows its message.
        return inflater.inflate(R.layout.lb_error_fragment, container, false)
            .also {
                onBinErrorView(it, error)
            }
    }

    open fun onCreateEmptyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // By default the empty state is a blank view.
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
     * A null error leaves the message empty but visible. The click handler reads onRetryListener
     * at click time, so a later showError changes the retry action even when no rebind happens.
     */
    open fun onBinErrorView(errorView: View, error: Throwable?) {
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

    /**
     * Clearing error first means a later showError with the same throwable counts as a change and
     * rebinds.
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
     * Error and retry action are set before onNext so the view is ready when the debounced state
     * lands. Example: showLoading then showError within 500 ms applies only ERROR.
     */
    fun showError(
        error: Throwable? = null,
        onRetry: () -> Unit = {}
    ) {
        this.error = error
        onRetryListener = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }
}
