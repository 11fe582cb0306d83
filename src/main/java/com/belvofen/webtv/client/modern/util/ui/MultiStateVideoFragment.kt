/*
 * Wraps a leanback video fragment in a MultiStateView, so it can switch between content, error,
 * empty and loading screens. onCreateView builds one view for each state. The content view
 * rebuilds the leanback playback layout through reflected private fields, then inserts a
 * replaceable surface view beneath the controls. The show methods push a state into a
 * BehaviorSubject, which the state view follows after a 500 ms debounce. The error property
 * rebinds the error view whenever it changes, and aspectRatio resizes the surface against the
 * fragment's current size.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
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
import io.reactivex.subjects.BehaviorSubject
import kotlin.properties.Delegates
import java.util.concurrent.TimeUnit

/**
 * Subclasses may replace the surface, error, empty and loading views. initialState seeds the state
 * subject and is also the state shown as soon as the view is created.
 */
@Suppress("unused")
abstract class MultiStateVideoFragment(private val initialState: MultiStateView.ViewState = MultiStateView.ViewState.CONTENT) : VideoSupportFragment() {
    private var surfaceRoot: View? = null
    private var stateView: MultiStateView? = null
    /**
     * A BehaviorSubject keeps the latest state, so a show call made before onCreateView still
     * reaches the view once it binds.
     */
    private val stateObservable = BehaviorSubject.createDefault<MultiStateView.ViewState>(initialState)
    protected var onRetry: () -> Unit = {}

    /**
     * Defaults to 16/9. Only a real change triggers a resize, so assigning the current value again
     * does nothing.
     */
    var aspectRatio: Float? by Delegates.observable<Float?>(16f / 9f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateAspectRatio(newValue)
        }
    }

    /**
     * Ignores the reported video dimensions and reapplies the configured ratio, so the surface
     * follows aspectRatio rather than the stream's own size.
     */
    override fun onVideoSizeChanged(width: Int, height: Int) {
        updateAspectRatio(aspectRatio)
    }

    override fun getSurfaceView(): SurfaceView? {
        return this.surfaceRoot?.let { getSurfaceView(it) }
    }

    /**
     * For 16/9 in a view 1080 pixels tall, the height stays 1080 and the width becomes 1920. For
     * 0.5 in a view 720 pixels wide, the height becomes 1440. A ratio of exactly 1 matches no
     * branch and leaves the params unchanged. The method returns early if the fragment view or the
     * surface root is missing.
     */
    private fun updateAspectRatio(aspectRatio: Float?) {
        val view = view ?: return
        val width = view.width
        val height = view.height
        val layoutParams = this.surfaceRoot?.layoutParams ?: return
        when {
            aspectRatio == null || aspectRatio == 0f -> {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            aspectRatio > 1f -> {
                layoutParams.height = height
                layoutParams.width = (height * aspectRatio).toInt()
            }
            aspectRatio < 1f -> {
                layoutParams.width = width
                layoutParams.height = (width / aspectRatio).toInt()
            }
        }
        this.surfaceRoot?.layoutParams = layoutParams
    }

    /**
     * Yields null instead of throwing when the child fragment manager can't be used or the dock
     * holds a different fragment type.
     */
    val rowsFragment get() = runCatching { childFragmentManager.findFragmentById(R.id.playback_controls_dock) as? RowsSupportFragment }.getOrNull()

    /**
     * Calls the superclass's private updateBackground through reflection. Any failure is dropped
     * silently.
     */
    private fun updateBackground() {
        runCatching {
            PlaybackSupportFragment::class.java.getDeclaredMethod("updateBackground").also {
                if (!it.isAccessible) it.isAccessible = true
                it.invoke(this@MultiStateVideoFragment)
            }
        }
    }

    /**
     * Passes the adapter listener to the rows fragment's private setter. Reflection failures are
     * dropped, so the listener may simply not be attached.
     */
    private fun setExternalAdapterListener(rowsFragment: RowsSupportFragment, listener: ItemBridgeAdapter.AdapterListener?) {
        runCatching {
            RowsSupportFragment::class.java.getDeclaredMethod("setExternalAdapterListener", ItemBridgeAdapter.AdapterListener::class.java).also { method ->
                if (!method.isAccessible) method.isAccessible = true
                method.invoke(rowsFragment, listener)
            }
        }
    }

    // Builds the leanback playback layout by hand so the surface can be added to its root
    private fun onCreatePlaybackView(inflater: LayoutInflater, container: ViewGroup?): View {
        mRootView = inflater.inflate(R.layout.lb_playback_fragment, container, false)
        mBackgroundView = mRootView?.findViewById(R.id.playback_fragment_background)
        mRowsSupportFragment = childFragmentManager.findFragmentById(R.id.playback_controls_dock) as RowsSupportFragment?
        if (mRowsSupportFragment == null) {
            mRowsSupportFragment = RowsSupportFragment()
            childFragmentManager.beginTransaction()
                .replace(R.id.playback_controls_dock, mRowsSupportFragment!!).commit()
        }
        // Reuses an adapter assigned before the view existed. Otherwise it installs an empty
        // adapter through setAdapter.
        if (mAdapter == null) setAdapter(ArrayObjectAdapter(ClassPresenterSelector())) else mRowsSupportFragment?.setAdapter(mAdapter)
        mRowsSupportFragment?.setOnItemViewSelectedListener(mOnItemViewSelectedListener)
        mRowsSupportFragment?.setOnItemViewClickedListener(mOnItemViewClickedListener)
        // mBgAlpha is set before updateBackground runs so that the update sees this value.
        mBgAlpha = 255
        updateBackground()
        mRowsSupportFragment?.let { setExternalAdapterListener(it, mAdapterListener) }
        // Points the progress bar manager at the newly inflated root.
        progressBarManager?.setRootView(mRootView as ViewGroup)
        return mRootView!!
    }

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = onCreatePlaybackView(inflater, container)
        val frameRoot = view as ViewGroup
        // Index 0 puts the surface first among the root's children, so the background and controls
        // inflated earlier are drawn over it.
        surfaceRoot = onCreateSurfaceView(inflater, container, savedInstanceState)
        val surfaceView = getSurfaceView(surfaceRoot!!)
        frameRoot.addView(surfaceRoot, 0)
        // Forwards surface events to the callback stored by the superclass. It mirrors the
        // superclass state field with 1 on creation and 0 on destruction, because this surface is
        // not created by the superclass's own view code.
        val callback = object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                mMediaPlaybackCallback?.surfaceCreated(holder)
                mState = 1
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                mMediaPlaybackCallback?.surfaceChanged(holder, format, width, height)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                mMediaPlaybackCallback?.surfaceDestroyed(holder)
                mState = 0
            }
        }
        surfaceView.holder?.addCallback(callback)
        // Applies the light background type once the layout and surface are in place.
        setBackgroundType(PlaybackSupportFragment.BG_LIGHT)
        return frameRoot
    }

    protected open fun onCreateSurfaceView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LayoutInflater.from(context).inflate(R.layout.lb_video_surface, container, false)
    }

    protected open fun getSurfaceView(view: View): SurfaceView {
        return view as SurfaceView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Drops focus held by the previous screen before the new hierarchy is built.
        activity?.currentFocus?.clearFocus()
        val stateView = MultiStateView(inflater.context)
        this.stateView = stateView
        stateView.keepScreenOn = true
        // Content is built first, and the surface and playback layout are created inside it.
        stateView.setViewForState(onCreateContentView(inflater, stateView, savedInstanceState), MultiStateView.ViewState.CONTENT)
        stateView.setViewForState(onCreateErrorView(inflater, stateView, savedInstanceState), MultiStateView.ViewState.ERROR)
        stateView.setViewForState(onCreateEmptyView(inflater, stateView, savedInstanceState), MultiStateView.ViewState.EMPTY)
        stateView.setViewForState(onCreateLoadingView(inflater, stateView, savedInstanceState), MultiStateView.ViewState.LOADING)
        stateView.animateLayoutChanges = true
        // The debounce collapses rapid changes. For example, showLoading followed by showContent
        // within 200 ms shows only CONTENT, 500 ms after the last call.
        stateView.bind(stateObservable.debounce(500, TimeUnit.MILLISECONDS)) { state ->
            viewState = state
        }
        stateView.setBackgroundColor(Color.BLACK)
        // The initial state is applied directly, so the first frame does not wait for the
        // debounce.
        stateView.viewState = initialState
        return stateView
    }

    override fun onResume() {
        super.onResume()
        view?.requestFocus()
        // Repeats the focus request after 500 ms, about when a pending debounced state arrives.
        view?.postDelayed(500L) { it.requestFocus() }
    }

    /**
     * Clearing both references keeps the destroyed hierarchy from being retained. The error
     * delegate stops rebinding until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        surfaceRoot = null
        stateView = null
    }

    /**
     * Binds whatever error is already stored, so an error set before the view existed still
     * appears.
     */
    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.lb_error_fragment, container, false).also { view ->
            onBindErrorView(view, error)
        }
    }

    open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View(inflater.context)
    }

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_loading, container, false)
    }

    /**
     * Rebinds only when the value differs. The other show methods reset it to null, which rebinds
     * the error view with an empty message.
     */
    private var error: Throwable? by Delegates.observable<Throwable?>(null) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            stateView?.getView(MultiStateView.ViewState.ERROR)?.let { onBindErrorView(it, newValue) }
        }
    }

    /**
     * A null error leaves the message null but visible. The retry button calls whatever onRetry
     * holds at click time, so a later showError swaps the action without rebinding.
     */
    open fun onBindErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView?>(R.id.message)?.apply {
            text = error?.let { it.findMessage(errorView.context) }
            visibility = View.VISIBLE
        }
        errorView.findViewById<Button?>(R.id.button)?.apply {
            visibility = View.VISIBLE
            setText(R.string.retry)
            setOnClickListener { onRetry.invoke() }
            requestFocus()
        }
    }

    open fun showContent() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.CONTENT)
    }

    open fun showLoading() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.LOADING)
    }

    /**
     * The error is stored before ERROR is pushed, so the error view already holds the new message
     * when it becomes visible.
     */
    open fun showError(error: Throwable? = null, onRetry: () -> Unit = {}) {
        this.error = error
        this.onRetry = onRetry
        stateObservable.onNext(MultiStateView.ViewState.ERROR)
    }

    open fun showEmpty() {
        error = null
        stateObservable.onNext(MultiStateView.ViewState.EMPTY)
    }

    // Private leanback fields, accessed through reflection
    private var mState: Int by reflectionField(VideoSupportFragment::class)
    private var mMediaPlaybackCallback: SurfaceHolder.Callback? by reflectionField(VideoSupportFragment::class)

    // Falls back to the default leanback value when the field can't be read
    protected var mShowTimeMs: Int
        get() = try {
            PlaybackSupportFragment::class.java.getDeclaredField("mShowTimeMs").let {
                if (!it.isAccessible) it.isAccessible = true
                it.getInt(this)
            }
        } catch (e: Throwable) {
            resources.getInteger(R.integer.lb_playback_controls_show_time_ms)
        }
        set(value) {
            // Write failures are swallowed, so the assignment may have no effect.
            try {
                PlaybackSupportFragment::class.java.getDeclaredField("mShowTimeMs").let {
                    if (!it.isAccessible) it.isAccessible = true
                    it.set(this, value)
                }
            } catch (e: Throwable) {
            }
        }

    /**
     * These delegates target private fields of PlaybackSupportFragment on this instance. Those
     * declared as val are only read here.
     */
    private var mRootView: View? by reflectionField(PlaybackSupportFragment::class)
    private var mBackgroundView: View? by reflectionField(PlaybackSupportFragment::class)
    private var mRowsSupportFragment: RowsSupportFragment? by reflectionField(PlaybackSupportFragment::class)
    private var mAdapter: ObjectAdapter? by reflectionField(PlaybackSupportFragment::class)
    private val mOnItemViewSelectedListener: BaseOnItemViewSelectedListener<Any>? by reflectionField(PlaybackSupportFragment::class)
    private val mOnItemViewClickedListener: BaseOnItemViewClickedListener<Any>? by reflectionField(PlaybackSupportFragment::class)
    private var mBgAlpha: Int by reflectionField(PlaybackSupportFragment::class)
    private val mAdapterListener: ItemBridgeAdapter.AdapterListener? by reflectionField(PlaybackSupportFragment::class)
}
