/*
 * Plays back a recorded TV program as a leanback video fragment. The view model loads the channel
 * and program named in the arguments and emits states; onCreateView observes them to fill the
 * header, error panel and control rows and to pass the media stream to the ExoPlayerAdapter.
 * Clicks on the action and channel rows, remote keys and program guide callbacks are routed back
 * into the model or replace this fragment. The player is created lazily in onCreate, paused and
 * resumed with the fragment, and released only in onDestroy, so it outlives view recreation.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.viewModels
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentTvProgramPlaybackHeaderBinding
import com.belvofen.webtv.client.databinding.FragmentTvProgramPlaybackStateBinding
import com.belvofen.webtv.client.modern.model.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.presenter.PlaybackActionPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvProgramPlaybackRowPresenter
import com.belvofen.webtv.client.modern.presenter.selector.TvProgramPlaybackPresenterSelector
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.MultiStateVideoFragment
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.ui.ObservableAwareLifecycleOwner
import com.belvofen.webtv.client.simple.util.unixTime
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.SubtitleView
import com.mux.stats.sdk.core.model.CustomerVideoData

/**
 * UI for replay playback
 */
class TvProgramPlaybackFragment : MultiStateVideoFragment(), ObservableAwareLifecycleOwner,
    AdViewProvider, BaseOnItemViewClickedListener<Any>, DispatchKeyEventDelegate,
    BaseOnItemViewSelectedListener<Any>, ProgramGuideDialogFragment.OnProgramClickListener {
    companion object {
        /**
         * Keys that dispatchKeyEvent passes on unhandled; BACK is among them so the default back
         * navigation still runs.
         */
        private val IGNORED_KEYS = intArrayOf(KeyEvent.KEYCODE_VOLUME_MUTE, KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_BACK)

        /**
         * Row keys in the SparseArrayObjectAdapter, which orders rows by key, so the rows show as
         * playback, actions, then recommended.
         */
        private const val PLAYBACK_ROW_ID = 0
        private const val ACTIONS_ROW_ID = 1
        private const val RECOMMENDED_ROW_ID = 3

        /**
         * The aspect-ratio listener compares against these with exact float equality, so
         * aspectRatio must hold exactly one of them for the cycle to advance.
         */
        private const val ASPECT_RATIO_16_9 = 16f / 9f
        private const val ASPECT_RATIO_4_3 = 4f / 3f

        /**
         * The arguments set here are read back by the channelId and programId getters.
         */
        fun create(channelId: String, programId: String) = TvProgramPlaybackFragment().apply {
            arguments = bundleOf(
                "channelId" to channelId,
                "programId" to programId
            )
        }
    }

    /**
     * Bindings are created in onCreateView and are null before it, so every access uses safe
     * calls.
     */
    private var headerView: FragmentTvProgramPlaybackHeaderBinding? = null
    private var errorView: FragmentTvProgramPlaybackStateBinding? = null
    private var subtitleView: SubtitleView? = null

    /**
     * Falls back to an empty string when the arguments or the key are missing.
     */
    private val channelId: String
        get() = arguments?.getString("channelId") ?: ""
    private val programId: String
        get() = arguments?.getString("programId") ?: ""

    /**
     * Written in onPause and restored in onResume, so playback continues from the same point after
     * the fragment is paused.
     */
    private var seekPosition: Long = 0
    private var wasPlaying = false

    private val adapter = SparseArrayObjectAdapter(TvProgramPlaybackPresenterSelector())
    private val model: TvProgramPlaybackViewModel by viewModels()
    /**
     * Lazy, so the player is first built while onCreate constructs playbackRow; onViewCreated sets
     * the display again once the surface exists.
     */
    private val playerAdapter: ExoPlayerAdapter by lazy {
        ExoPlayerAdapter(requireContext()).apply {
            setCallback(playerAdapterCallback)
            setDisplay(surfaceView)
            setAdUIViewGroupProvider(this@TvProgramPlaybackFragment)
        }
    }

    /**
     * Assigned in onCreate and used by the state observer and onResume, which both run after
     * onCreate.
     */
    private lateinit var playbackRow: TvProgramPlaybackRowPresenter.PlaybackRow

    private val actionsAdapter = ArrayObjectAdapter(PlaybackActionPresenter(this))
    private val recommendedChannelsAdapter = ArrayObjectAdapter(TvChannelPresenter())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (resources.getBoolean(R.bool.buffering_indicator_enabled)) {
            progressBarManager.enableProgressBar()
        } else {
            progressBarManager.disableProgressBar()
        }

        // When the model reports a device limit, a dialog shows the count (it.total also picks the
        // plural form) and this fragment is popped at once. The dialog is built on the context, so
        // it outlives the fragment.
        model.onContentRestricted {
            val fm = parentFragmentManager
            context?.let { context ->
                AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.limits_exceeded))
                    .setMessage(context.getString(R.string.limits_exceeded_message, context.resources.getQuantityString(R.plurals.devices, it.total, it.total)))
                    .setPositiveButton(R.string.retry) { _, _ ->
                        val channelId = model.getChannelId()
                        // Read when retry is clicked, so the retry opens whatever program the
                        // model holds by then; if either id is null, nothing is re-added.
                        val programId = model.programId

                        if (channelId != null && programId != null) {
                            fm.add(create(channelId, programId))
                        }
                    }
                    .setNegativeButton(R.string.ok, null)
                    .show()
                // fm was captured before the dialog, so the retry handler can still add a fragment
                // after this one is gone.
                fm.popBackStack()
            }
        }
        // Starts loading from the arguments; the result arrives through model.state, which
        // onCreateView observes.
        model.setTvChannelAndProgram(channelId, programId)

        playbackRow = TvProgramPlaybackRowPresenter.PlaybackRow(playerAdapter).apply {
            setOnChangeAspectRatioListener {
                // Cycles 16:9 → 4:3 → null → 16:9. Any other value, for example 2.35 taken from
                // the stream, jumps to 16:9.
                this@TvProgramPlaybackFragment.aspectRatio = when (this@TvProgramPlaybackFragment.aspectRatio) {
                    ASPECT_RATIO_16_9 -> ASPECT_RATIO_4_3
                    ASPECT_RATIO_4_3 -> null
                    else -> ASPECT_RATIO_16_9
                }
                // null means no forced ratio and is passed to the row as 0f.
                playbackRow.setAspectRatio(this@TvProgramPlaybackFragment.aspectRatio ?: 0f)
                // Rebinds only the playback row so its presenter picks up the new ratio.
                this@TvProgramPlaybackFragment.adapter.notifyItemRangeChanged(this@TvProgramPlaybackFragment.adapter.indexOf(PLAYBACK_ROW_ID), 1)
            }
            setOnNextListener { model.next() }
            setOnPreviousListener { model.previous() }
            // Going live leaves replay by popping this fragment and closing the program guide.
            setOnGoTOLiveListener {
                parentFragmentManager.popBackStack()
                ProgramGuideDialogFragment.close(requireContext())
            }
        }
        playerAdapter.setAdUIViewGroupProvider(this@TvProgramPlaybackFragment)
        // Subtitle cues go to the overlay view; once onDestroyView clears it, cues are dropped.
        playerAdapter.addTextOutput { subtitleView?.setCues(it.cues) }

        adapter.set(PLAYBACK_ROW_ID, playbackRow)
        adapter.set(ACTIONS_ROW_ID, ListRow(actionsAdapter))
        adapter.set(RECOMMENDED_ROW_ID, ListRow(HeaderItem(getString(R.string.recommended_tv_channels)), recommendedChannelsAdapter))
        setAdapter(adapter)
        setOnItemViewClickedListener(this)
        setOnItemViewSelectedListener(this)

        playerAdapter.setCallback(playerAdapterCallback)
    }

    private val playerAdapterCallback = object : PlayerAdapter.Callback() {
        // Never reset, so only the first prepared notification seeks to 0. Later prepares, such as
        // a retry after an error, keep their position.
        private var seekProcessed = false
        override fun onPreparedStateChanged(adapter: PlayerAdapter?) {
            if (seekProcessed) return

            if (adapter?.isPrepared == true) {
                adapter.seekTo(0)
                seekProcessed = true
            }
        }

        // Shows the error panel with the player's message and moves focus to retry, while the
        // spinner stays hidden. Retry clears the data source and asks the model to reload. The
        // state observer also assigns this button's listener, so whichever ran last decides what
        // retry does.
        override fun onError(adapter: PlayerAdapter?, errorCode: Int, errorMessage: String?) {
            errorView?.root?.visibility = View.VISIBLE

            errorView?.retryButton?.run {
                setOnClickListener {
                    progressBarManager.show()
                    playerAdapter.resetDataSource()
                    errorView?.root?.visibility = View.GONE
                    model.reload()
                }
                postRequestFocus()
            }
            errorView?.errorMessage?.text = errorMessage
            progressBarManager.hide()
        }

        override fun onBufferingStateChanged(adapter: PlayerAdapter?, start: Boolean) {
            if (start) {
                progressBarManager.show()
            } else {
                progressBarManager.hide()
            }
        }
    }

    /**
     * Replaces this fragment with live playback of the chosen channel and returns false.
     */
    override fun onChannelClick(tvChannelId: String) = false.also {
        replace(TvChannelPlaybackFragment.create(tvChannelId), true)
    }

    /**
     * Reloads this same fragment with the chosen program and returns true.
     */
    override fun onProgramClick(tvChannelId: String, tvProgramId: String) = true.also {
        model.setTvChannelAndProgram(tvChannelId, tvProgramId)
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Singleton actions are matched by equality. Favorites and channels are matched by type
        // because they carry data: favorites uses isFavorite to pick add or remove.
        when {
            item == PlaybackActionType.ActionProgramGuide -> {
                hideControlsOverlay(true)
                // If the model has no channel id yet, this returns early, after the overlay has
                // already been hidden.
                ProgramGuideDialogFragment.show(
                    childFragmentManager, model.getChannelId() ?: return
                )
            }
            item is PlaybackActionType.ActionFavorites -> {
                if (item.isFavorite) {
                    model.removeFromFavorites()
                } else {
                    model.addToFavorites()
                }
            }
            item is TvChannel -> {
                replace(TvChannelPlaybackFragment.create(item.id), true)
            }
            item == PlaybackActionType.ActionSwitchSubtitlesAndAudio -> {
                // Uses the channel id from the arguments when the model has none.
                TrackSelectionDialogFragment.show(childFragmentManager, playerAdapter, model.getChannelId() ?: channelId)
            }
        }
    }

    override fun showControlsOverlay(runAnimation: Boolean) {
        super.showControlsOverlay(runAnimation)
        showHeader(runAnimation)
    }

    private fun showHeader(runAnimation: Boolean) {
        val root = headerView?.root
        // Skips work only when the header is fully shown; mid-animation alpha values restart the
        // animation.
        if (root?.alpha == 1f) return

        if (runAnimation) {
            headerView?.root?.run {
                animate()?.translationY(0f)?.alpha(1f)?.start()
            }
        } else {
            headerView?.root?.run {
                translationY = 0f
                alpha = 1f
            }
        }
    }

    /**
     * Checks run in order. Volume keys, a focused retry button, key-up events and ignored keys are
     * passed on. Media keys are handled. With the overlay visible, leanback gets the key.
     * Otherwise the key press only shows the overlay and is consumed, so for example D-pad center
     * while hidden triggers no action.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode in intArrayOf(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_VOLUME_MUTE)) {
            return false
        }

        if (errorView?.retryButton?.isFocused == true) return false
        if (event.action == KeyEvent.ACTION_UP || event.keyCode in IGNORED_KEYS) return false

        if (processKeyEvent(event.keyCode)) return true

        if (isControlsOverlayVisible) return false

        showControlsOverlay(true)

        return true
    }

    /**
     * Returns true only for the three media keys it handles, so dispatchKeyEvent stops there.
     */
    private fun processKeyEvent(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (playerAdapter.isPlaying) {
                    playerAdapter.pause()
                } else {
                    playerAdapter.play()
                }
                true
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                playerAdapter.play()
                true
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                playerAdapter.pause()
                true
            }
            else -> false
        }
    }

    override fun hideControlsOverlay(runAnimation: Boolean) {
        super.hideControlsOverlay(runAnimation)
        hideHeader(runAnimation)
    }

    private fun hideHeader(runAnimation: Boolean) {
        if (headerView?.root?.alpha == 0f) return

        headerView?.root?.run {
            if (runAnimation) {
                // Slides the header up by its own height while fading it out, which mirrors
                // showHeader.
                animate()?.translationY(-height.toFloat())?.alpha(0f)?.start()
            } else {
                translationY = -height.toFloat()
                alpha = 0f
            }
        }
    }

    /**
     * Only valid after onCreateView, when view is the FrameLayout root built there.
     */
    override fun getAdViewGroup() = view as ViewGroup

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Wraps the super class's video view in a FrameLayout so the overlays can be stacked above
        // it.
        return FrameLayout(inflater.context).also { root ->
            val videoView = super.onCreateView(inflater, root, savedInstanceState)

            errorView = FragmentTvProgramPlaybackStateBinding.inflate(inflater, root, false)
            headerView = FragmentTvProgramPlaybackHeaderBinding.inflate(inflater, root, false)

            val subtitles = SubtitleView(inflater.context)

            // The order of addView sets the z-order: video, then error, then header, then
            // subtitles on top.
            root.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            root.addView(errorView?.root)
            root.addView(headerView?.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            root.addView(subtitles, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            subtitleView = subtitles

            // Each state emission rebuilds every overlay from scratch: error panel only in
            // ErrorState, header only in ContentState, spinner only in LoadingState.
            model.state.observe {
                errorView?.retryButton?.setOnClickListener { model.reload() }

                errorView?.root?.visibility = if (it is TvProgramPlaybackViewModel.ErrorState) View.VISIBLE else View.GONE
                errorView?.errorMessage?.text = (it as? TvProgramPlaybackViewModel.ErrorState)?.error?.findMessage(context)
                errorView?.retryButton?.setOnClickListener { model.reload() }
                headerView?.root?.visibility = if (it is TvProgramPlaybackViewModel.ContentState) View.VISIBLE else View.GONE

                if (it is TvProgramPlaybackViewModel.LoadingState) {
                    progressBarManager?.show()
                } else {
                    progressBarManager?.hide()
                }

                // Next and previous are enabled only for content whose program has a neighbour in
                // that direction.
                playbackRow.setCanSkipNext(it is TvProgramPlaybackViewModel.ContentState && it.tvChannelProgram.next != null)
                playbackRow.setCanSkipPrevious(it is TvProgramPlaybackViewModel.ContentState && it.tvChannelProgram.previous != null)

                if (it is TvProgramPlaybackViewModel.ContentState) {
                    // Default and auto use the stream's screenRatio when it is positive, otherwise
                    // null. Any other setting uses its own fixed ratio. For example, screenRatio 0
                    // with AUTO gives null, so the row receives 0f.
                    aspectRatio = when (it.ratio) {
                        AspectRatio.ASPECT_RATIO_DEFAULT, AspectRatio.ASPECT_RATIO_AUTO -> if (it.mediaStream.screenRatio > 0) {
                            it.mediaStream.screenRatio
                        } else {
                            null
                        }
                        else -> it.ratio.ratio
                    }
                    playbackRow.setProgram(it.tvChannelProgram)
                    playbackRow.setAspectRatio(aspectRatio ?: 0f)

                    // Metadata sent along with the stream. The title joins the channel id and
                    // title with the program's start and stop as unix times, giving
                    // "CATCHUP:<id>:<title>-<start>-<stop>".
                    val data = CustomerVideoData().apply {
                        videoContentType = "clip"
                        videoId = "CATCHUP:" + it.tvChannel.id
                        videoTitle = "CATCHUP:" + it.tvChannel.id + ":" + it.tvChannel.title + "-" + it.tvChannelProgram.start.unixTime + "-" + it.tvChannelProgram.stop.unixTime
                        videoStreamType = "on-demand"
                        videoIsLive = false
                    }
                    // Called on every ContentState emission, including ones that change only
                    // favorites.
                    playerAdapter.setMediaStream(it.mediaStream, data)

                    // The diff callback lets the favorites action be rebound with its new flag
                    // without rebuilding the whole row.
                    actionsAdapter.setItems(
                        listOf(
                            PlaybackActionType.ActionProgramGuide,
                            PlaybackActionType.ActionFavorites(it.isFavorite),
                            PlaybackActionType.ActionSwitchSubtitlesAndAudio
                        ),
                        SimpleDiffCallback
                    )

                    recommendedChannelsAdapter.setItems(it.recommendedChannels, SimpleDiffCallback)

                    headerView?.channelLogo?.loadUrl(it.tvChannel.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
                    headerView?.programName?.text = it.tvChannelProgram.title
                    headerView?.channelName?.text = it.tvChannel.title
                    headerView?.programDate?.text = context?.getString(R.string.aired_placeholder, it.tvChannelProgram.getTimeLabel(inflater.context))
                    headerView?.programDescription?.text = it.tvChannelProgram.description
                }

                // Runs for every state so the playback row reflects the skip flags and ratio set
                // above.
                adapter.notifyItemRangeChanged(adapter.indexOf(PLAYBACK_ROW_ID), 1)
            }

            // The spinner is attached to the root, so it draws above the overlays.
            progressBarManager.setRootView(root)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The surface exists now, so the lazily built player is bound to it here.
        playerAdapter.setDisplay(surfaceView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subtitleView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released here rather than in onDestroyView, so the player survives view recreation but
        // not the fragment.
        playerAdapter.release()
    }

    override fun onPause() {
        super.onPause()
        // Captures position and play state before pausing so onResume can restore them.
        seekPosition = playerAdapter.currentPosition
        wasPlaying = playerAdapter.isPlaying
        playerAdapter.pause()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this seeks to 0 and pauses, because wasPlaying starts false.
        playerAdapter.seekTo(seekPosition)
        if (wasPlaying) {
            playerAdapter.play()
        } else {
            playerAdapter.pause()
        }
        // Reattaches the player to the playback row each time the fragment resumes.
        playbackRow.setAdapter(playerAdapter)
    }


    /**
     * Required by the selected-listener interface; selection changes need no handling.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
    }
}
