/*
 * A leanback video fragment base that wraps its playback UI in a MultiStateView, which switches
 * between content, error, empty and loading views. onCreateView builds the MultiStateView, asks
 * the overridable factory methods for each state's view, and binds the view to a BehaviorSubject.
 * The show methods push states into that subject, and each state is applied only after a 500 ms
 * debounce. The playback view comes from onCreatePlaybackView, which inflates an audio visualizer
 * layout and fills PlaybackSupportFragment's private fields through reflection delegates, so the
 * superclass logic runs against the replaced view.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.reflectionField
import com.belvofen.webtv.client.repository.util.findMessage
import com.kennyc.view.MultiStateView
import com.kennyc.view.MultiStateView.ViewState

import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

abstract class MultiStateAudioFragment(
    private val initialState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT,
) : VideoSupportFragment() {

    private var stateView: MultiStateView? = null
    /**
     * A BehaviorSubject replays its latest state to a new subscriber, so a state posted before the
     * view exists is still applied once onCreateView binds to it.
     */
    private val stateObservable = BehaviorSubject.createDefault(initialState)
    /**
     * Each showError call replaces this. The error button's click lambda reads the field when
     * clicked, so it always runs the most recent callback.
     */
    protected var onRetry: () -> Unit = {}

    // Private leanback fields, accessed through reflection so the playback view can be replaced
    private var mState: Int by reflectionField(VideoSupportFragment::class)
    private var mMediaPlaybackCallback: SurfaceHolder.Callback? by reflectionField(
        VideoSupportFragment::class
    )

    /**
     * Rebinds only when the throwable actually changes. While stateView is null nothing is bound,
     * and onCreateErrorView binds the current error once the view is created.
     */
    private var error: Throwable? by Delegates.observable<Throwable?>(null) { _, old, new ->
        if (old != new) {
            stateView?.getView(ViewState.ERROR)?.let { onBindErrorView(it, new) }
        }
    }

    private var mRootView: View? by reflectionField(PlaybackSupportFragment::class)
    private var mBackgroundView: View? by reflectionField(PlaybackSupportFragment::class)
    private var mRowsSupportFragment: RowsSupportFragment? by reflectionField(
        PlaybackSupportFragment::class
    )
    private var mAdapter: ObjectAdapter? by reflectionField(PlaybackSupportFragment::class)
    private val mOnItemViewSelectedListener: BaseOnItemViewSelectedListener<Any>? by reflectionField(
        PlaybackSupportFragment::class
    )
    private val mOnItemViewClickedListener: BaseOnItemViewClickedListener<Any>? by reflectionField(
        PlaybackSupportFragment::class
    )
    private var mBgAlpha: Int by reflectionField(PlaybackSupportFragment::class)
    private val mAdapterListener: ItemBridgeAdapter.AdapterListener? by reflectionField(
        PlaybackSupportFragment::class
    )

    /**
     * Yields null when the dock holds no RowsSupportFragment or when the lookup itself throws.
     */
    val rowsFragment: RowsSupportFragment? get() {
        return runCatching {
            childFragmentManager.findFragmentById(R.id.playback_controls_dock)
                    as? RowsSupportFragment
        }.getOrNull()
    }

    /**
     * Calls the superclass's private updateBackground. runCatching swallows any reflection
     * failure, which leaves the background untouched.
     */
    private fun updateBackground() {
        runCatching {
            PlaybackSupportFragment::class.java.getDeclaredMethod("updateBackground")
                .apply { if (!isAccessible) isAccessible = true }
                .invoke(this)
        }
    }

    /**
     * Uses the same reflective call pattern on RowsSupportFragment's private setter, and also
     * ignores failures silently.
     */
    private fun setExternalAdapterListener(
        rowsFragment: RowsSupportFragment,
        adapterListener: ItemBridgeAdapter.AdapterListener?,
    ) {
        runCatching {
            RowsSupportFragment::class.java.getDeclaredMethod(
                "setExternalAdapterListener",
                ItemBridgeAdapter.AdapterListener::class.java
            ).apply { if (!isAccessible) isAccessible = true }.invoke(rowsFragment, adapterListener)
        }
    }

    /**
     * Repeats the superclass setup against a custom layout, which must contain
     * playback_fragment_background and playback_controls_dock and whose root must be a ViewGroup,
     * because of the cast below. An existing rows fragment in the dock, for example after
     * recreation, is reused; otherwise a new one is committed.
     */
    protected open fun onCreatePlaybackView(inflater: LayoutInflater, container: ViewGroup?): View {
        mRootView = inflater.inflate(R.layout.view_audio_visualizer, container, false)
        mBackgroundView = mRootView?.findViewById<View>(R.id.playback_fragment_background)
        mRowsSupportFragment =
            childFragmentManager.findFragmentById(R.id.playback_controls_dock) as RowsSupportFragment?
        if (mRowsSupportFragment == null) {
            mRowsSupportFragment = RowsSupportFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.playback_controls_dock, mRowsSupportFragment!!)
                .commit()
        }
        // With no adapter yet, a new ArrayObjectAdapter with an empty ClassPresenterSelector goes
        // through setAdapter. Otherwise the existing adapter is handed to the rows fragment.
        if (mAdapter == null) {
            setAdapter(ArrayObjectAdapter(ClassPresenterSelector()))
        } else {
            mRowsSupportFragment?.setAdapter(mAdapter)
        }
        mRowsSupportFragment?.setOnItemViewSelectedListener(mOnItemViewSelectedListener)
        mRowsSupportFragment?.setOnItemViewClickedListener(mOnItemViewClickedListener)

        // Sets full opacity before updateBackground, so the background is recomputed with the new
        // alpha.
        mBgAlpha = 255
        updateBackground()
        mRowsSupportFragment?.let { setExternalAdapterListener(it, mAdapterListener) }
        progressBarManager?.setRootView(mRootView as ViewGroup)
        return mRootView!!
    }

    open fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = onCreatePlaybackView(inflater, container) as ViewGroup
        // Set after the playback view exists, so any background update it triggers has a view to
        // act on.
        backgroundType = BG_LIGHT
        return view
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        // Focus is requested twice. The second request runs after the 500 ms debounce window, by
        // which time a pending state switch may have swapped the visible child.
        view?.postDelayed(500L) { delayedView -> delayedView.requestFocus() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Drops focus from whatever the activity currently focuses before the new hierarchy is
        // built.
        activity?.currentFocus?.clearFocus()

        return MultiStateView(inflater.context).apply {
            stateView = this
            keepScreenOn = true
            setViewForState(
                onCreateContentView(inflater, this, savedInstanceState = savedInstanceState),
                ViewState.CONTENT,
            )
            setViewForState(
                onCreateErrorView(inflater, this, savedInstanceState),
                ViewState.ERROR,
            )
            setViewForState(
                onCreateEmptyView(inflater, this, savedInstanceState),
                ViewState.EMPTY,
            )
            setViewForState(
                onCreateLoadingView(inflater, this, savedInstanceState),
                ViewState.LOADING,
            )
            animateLayoutChanges = true
            // Only the last state in a 500 ms quiet window is applied. For example, showLoading
            // followed 100 ms later by showContent displays only content.
            bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { viewState = it!! }
            setBackgroundColor(Color.BLACK)
            // Applied directly so the view starts in the initial state without waiting for the
            // debounce.
            viewState = initialState
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the error observer from binding into a destroyed view.
        stateView = null
    }

    open fun onCreateErrorView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binds whatever error is already stored, covering a showError call made before the view
        // existed.
        return inflater.inflate(R.layout.lb_error_fragment, container, false)!!.apply {
            onBindErrorView(this, error)
        }
    }

    open fun onCreateEmptyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return View(inflater.context)
    }

    open fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    /**
     * Both widgets are optional; missing ids are skipped. The retry button takes focus so that
     * D-pad input lands on it.
     */
    open fun onBindErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(R.id.message)?.apply {
            text = error?.findMessage(errorView.context)
            isVisible = true
        }
        errorView.findViewById<Button>(R.id.button)?.apply {
            isVisible = true
            setText(R.string.retry)
            setOnClickListener { onRetry() }
            requestFocus()
        }
    }

    /**
     * Clearing error rebinds the error view with a null throwable before the state changes.
     */
    open fun showContent() {
        error = null
        stateObservable.onNext(ViewState.CONTENT)
    }

    open fun showLoading() {
        error = null
        stateObservable.onNext(ViewState.LOADING)
    }

    open fun showError(
        error: Throwable? = null,
        onRetry: () -> Unit = {},
    ) {
        // Assigning error triggers onBindErrorView at once, while the debounced ERROR state shows
        // up to 500 ms later.
        this.error = error
        this.onRetry = onRetry
        stateObservable.onNext(ViewState.ERROR)
    }

    open fun showEmpty() {
        error = null
        stateObservable.onNext(ViewState.EMPTY)
    }

    // Falls back to the leanback default when the field can't be read
    protected var mShowTimeMs: Int
        get() = try {
            // Reads the private superclass field on every access. If reflection fails, the
            // resource default show time is returned instead.
            PlaybackSupportFragment::class.java.getDeclaredField("mShowTimeMs")
                .apply { if (!isAccessible) isAccessible = true }
                .getInt(this)
        } catch (_: Throwable) {
            resources.getInteger(R.integer.lb_playback_controls_show_time_ms)
        }
        set(value) {
            // Failures are ignored, so after a failed write the getter still reports the field's
            // old value or the resource default.
            try {
                PlaybackSupportFragment::class.java.getDeclaredField("mShowTimeMs")
                    .apply { if (!isAccessible) isAccessible = true }
                    .set(this, value)
            } catch (_: Throwable) {
            }
        }
}
