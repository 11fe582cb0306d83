/*
 * Plays a live TV channel full screen and lays a leanback overlay over it: rows of actions and
 * channel lists, a header with the current channel and programme, a side panel, an error view and
 * subtitles. The view model's state stream drives the screen. Each ContentState refills five row
 * adapters, puts their rows into or takes them out of fixed slots of a sparse adapter, and hands
 * the stream source to the ExoPlayer adapter, after a PIN prompt when the profile's level
 * restricts the channel's rating. Remote keys go through dispatchKeyEvent, which zaps, confirms or
 * cancels a zap, opens the catalog or controls, and plays or pauses. Player callbacks feed back
 * into the screen: errors show the error view and schedule a state reset, and readiness schedules
 * the overlay to hide.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseOnItemViewClickedListener
import androidx.leanback.widget.BaseOnItemViewSelectedListener
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import coil.decode.SvgDecoder
import coil.load
import coil.transform.RoundedCornersTransformation
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.TvChannelPlaybackHeaderBinding
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel.ContentState
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel.ErrorState
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel.LoadingState
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.presenter.PlaybackActionPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.ResetableDelegate
import com.belvofen.webtv.client.modern.util.add
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.getDefaultPlaybackRetryTimeout
import com.belvofen.webtv.client.modern.util.indexOf
import com.belvofen.webtv.client.modern.util.resetableLazy
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.MultiStateVideoFragment
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.modern.view.ForegroundSurfaceView
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.isRecoverable
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.ProgressDialog
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.ui.SubtitleView
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat
import java.util.Locale

/*
 * This class connects ui and tv channel playback model holding some ui/playback logic
 * such as showing overlay fragment with current program, channels list, epg, switching tracks etc.
 */
class TvChannelPlaybackFragment : MultiStateVideoFragment(),
    ProgramGuideDialogFragment.OnProgramClickListener,
    BaseOnItemViewClickedListener<Any>,
    DispatchKeyEventDelegate,
    OnBackPressedDelegate,
    BaseOnItemViewSelectedListener<Any>,
    AdViewProvider,
    Player.Listener {

    /**
     * Inflated in onCreateView and placed behind the playback views; the show* methods toggle it
     * against the surface, and onDestroy drops it.
     */
    private var errorView: View? = null

    /**
     * Scoped to this fragment; lazy, so it is first created when onCreate touches it.
     */
    private val model: TvChannelPlaybackViewModel by lazy {
        ViewModelProviders.of(this).get(TvChannelPlaybackViewModel::class.java)
    }

    /**
     * Set in onCreate; onItemSelected reads the zapping timeout from it, falling back to 500 ms
     * while it is null.
     */
    private var preferences: PreferencesRepository? = null

    /**
     * Subscriptions that live as long as the fragment, cleared in onDestroy; they include the
     * Restart request and the action that closes its progress dialog.
     */
    private val disposables = CompositeDisposable()

    /**
     * Subscriptions tied to the view (model state, current programme), cleared in onDestroyView so
     * a recreated view subscribes again without doubling.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Receives cues from the text output registered in onCreateView; nulled in onDestroyView, so
     * cues that arrive while there is no view go nowhere.
     */
    private var subtitleView: SubtitleView? = null

    /**
     * Keeps the text output to one registration, because the player adapter lives until onDestroy
     * while the view can be created more than once.
     */
    private var textOutputAdded = false
    /**
     * Read once, blocking until the preference's first value arrives; without a context it is 0,
     * so onPlayerStateChanged would post the hide action with no delay.
     */
    private val hideUiActionTimeout by lazy {
        context?.let {
            PreferencesRepository.getInstance(it).hideUiTimeout.blockingFirst()
        } ?: 0L
    }

    /**
     * Starts as the playlist argument and follows picks made in the catalog; it is passed back to
     * the catalog and to the fragment that the limits dialog recreates.
     */
    private var lastSelectedPlaylist: Playlist? = null

    /**
     * Index of the selected item within its row, written after the zapping delay; dispatchKeyEvent
     * opens the catalog on DPAD_LEFT only while it equals ACTIONS_ROW_INDEX, that is 0.
     */
    private var selectedItem: Int = 0

    /**
     * Items don't zoom, cast shadows, round their corners or dim on selection; onCreate also
     * attaches an alignment facet to this presenter.
     */
    private val presenter: ListRowPresenter = ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
        shadowEnabled = false
        enableChildRoundedCorners(false)
        selectEffectEnabled = false
    }
    /**
     * Rows sit under the fixed *_ROW_INDEX keys, so clearing one key hides that row and leaves the
     * other rows under their own keys.
     */
    private val adapter = SparseArrayObjectAdapter(presenter)

    /**
     * Goes through the base showContent so the playback views stay up, then swaps the surface for
     * this fragment's own error view and hides the progress bar.
     */
    override fun showError(error: Throwable?, onRetry: () -> Unit) {
        super.showContent()
        surfaceView?.visibility = View.INVISIBLE
        errorView?.visibility = View.VISIBLE

        progressBarManager.hide()
        // Without an error view the method stops here: no data source reset and no analytics
        // event.
        onBindErrorView(errorView ?: return, error)

        // Only an ExoPlaybackException that reports itself recoverable takes this path; any other
        // error leaves the data source as it is.
        if (error is ExoPlaybackException && error.isRecoverable()) {
            playerAdapter.resetDataSource() //we need to reset if recoverable
        }
        // The error is logged only when the channel id, the playlist URL and the error are all
        // non-null.
        model.currentChannel?.id?.let { id ->
            model.playlistUrl?.let { url ->
                error?.let { err -> AnalyticsTracker.logTvChannelPlaybackError(id, url, err) }
            }
        }
    }

    /**
     * Shows the message that findMessage derives for the error; a null error sets the text to
     * null.
     */
    override fun onBindErrorView(errorView: View, error: Throwable?) {
        errorView.findViewById<TextView>(R.id.message)?.text =
            error?.findMessage(errorView.context)
    }

    /**
     * The surface stays visible under the progress bar, and any error view is hidden.
     */
    override fun showLoading() {
        super.showContent()
        progressBarManager.show()

        errorView?.visibility = View.INVISIBLE
        surfaceView?.visibility = View.VISIBLE
    }

    /**
     * onPlayerStateChanged passes false because it sets the progress bar itself right after this
     * call, from the buffering state.
     */
    private fun showContent(hideProgressBar: Boolean) {
        super.showContent()
        errorView?.visibility = View.INVISIBLE
        surfaceView?.visibility = View.VISIBLE

        if (hideProgressBar)
            progressBarManager.hide()
    }

    override fun showContent() {
        showContent(true)
    }

    /**
     * Hides both the surface and the error view on top of the base empty state.
     */
    override fun showEmpty() {
        super.showEmpty()
        errorView?.visibility = View.INVISIBLE
        surfaceView?.visibility = View.INVISIBLE
        progressBarManager.hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the argument asks for it, the catalog opens half a second after creation, posted on
        // the main-looper handler.
        if (showCatalogFlag)
            handler.postDelayed(::showCatalog, 500)

        lastSelectedPlaylist = playlist

        // A boolean resource decides whether buffering may show the progress bar at all.
        if (resources.getBoolean(R.bool.buffering_indicator_enabled)) {
            progressBarManager.enableProgressBar()
        } else {
            progressBarManager.disableProgressBar()
        }

        // The alignment facet is set on the shared row presenter, so every row uses it.
        val facet = ItemAlignmentFacet()
        val def: ItemAlignmentFacet.ItemAlignmentDef = ItemAlignmentFacet.ItemAlignmentDef()
        def.itemAlignmentOffset = resources.getDimensionPixelSize(R.dimen.tv_playback_space)
        // The selected row's bottom, plus that space, aligns with the controls' baseline.
        def.itemAlignmentOffsetPercent = 100f
        facet.setAlignmentDefs(arrayOf(def))

        presenter.setFacet(ItemAlignmentFacet::class.java, facet)

        showLoading()

        preferences = PreferencesRepository.getInstance(requireContext())

        // When the limit is exceeded, builds a message from the plural of the total, e.g. a total
        // of 3 picks the form for 3 and inserts it into limits_exceeded_message, shows it, and
        // closes this screen.
        model.onContentRestricted {
            // Captured before popBackStack, so the retry button still has a manager after this
            // fragment has left it; retry pushes a fresh fragment for the same channel, list and
            // playlist with the catalog and EPG flags off.
            val fragmentManager = fragmentManager
            val context = context ?: return@onContentRestricted

            val message = context.resources.getQuantityString(
                R.plurals.devices, it.total, it.total
            ).let { devices ->
                context.getString(R.string.limits_exceeded_message, devices)
            }

            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.limits_exceeded))
                .setMessage(message)
                .setPositiveButton(R.string.retry) { _, _ ->
                    if (fragmentManager != null) {
                        fragmentManager.add(
                            create(
                                id = channelId,
                                playlist = lastSelectedPlaylist,
                                currentListTitle = currentListTitle,
                                currentListIds = currentList,
                                showCatalog = false,
                                showEpg = false
                            )
                        )
                    }
                }
                .setNegativeButton(R.string.ok, null)
                .show()

            // The player is closed; the dialog offers to reopen it
            fragmentManager?.popBackStack()
        }
        // The channel goes first, then the ids of the current list as read from the arguments.
        model.setChannelId(channelId)
        model.setCurrentChannels(currentList)

        showLoading()
        // Registers this fragment as row click and selection listener, installs the sparse row
        // adapter, listens to the player and provides the ad view group.
        setOnItemViewClickedListener(this)
        setOnItemViewSelectedListener(this)
        setAdapter(adapter)
        playerAdapter.addListener(this)
        playerAdapter.setAdUIViewGroupProvider(this)
        // mShowTimeMs follows the hide UI timeout preference on every emission, converted to Int.
        disposables += PreferencesRepository.getInstance(requireContext())
            .hideUiTimeout
            .subscribe {
                mShowTimeMs = it.toInt()
            }

        // Mirror the player state into the play/pause action
        playerAdapter.isPlayingObservable
            .toLiveData()
            .observe(this) {
                model.playPauseAction.isPlaying.postValue(it)
            }
    }

    /**
     * Ads draw into the root view; null before the view exists or when it isn't a ViewGroup.
     */
    override fun getAdViewGroup(): ViewGroup? = view as? ViewGroup

    /**
     * Lets a host switch channel; the result arrives through the model's state stream like any
     * other change.
     */
    fun setChannelId(id: String) {
        model.setChannelId(id)
    }

    /**
     * Detaches the surface and pauses; onResume reattaches it and plays, so video runs only while
     * the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()

        playerAdapter.setDisplay(null)
        playerAdapter.pause()
    }

    override fun onResume() {
        super.onResume()
        playerAdapter.setDisplay(surfaceView)
        playerAdapter.play()
    }

    /**
     * Closes the overlay and opens the catalog on the remembered playlist with the current channel
     * marked. A pick switches the channel, remembers the playlist, stores its title in the
     * arguments, points the model at its channels and renames the current-list row.
     */
    private fun showCatalog() {
        hideControlsOverlay()

        TvPlaybackCatalogFragment.show(
            childFragmentManager,
            lastSelectedPlaylist,
            model.currentChannel?.id
        ) { channel, playlist ->

            model.setChannelId(channel.id)
            lastSelectedPlaylist = playlist
            // Without a context the callback stops here, after the channel and playlist have
            // changed but before the channel list and the row header are updated.
            currentListTitle = when (playlist) {
                is AllPlaylist -> getString(R.string.all_channels)

                else -> playlist.getTitle(context ?: return@show)
            }
            model.updateCurrentChannelsWithPlaylist(playlist)

            // The same row object is reused, so its header is replaced and its slot is redrawn
            // only if the row is currently in the adapter.
            currentListRow.headerItem = HeaderItem(currentListTitle)
            val indexOfCurrentList = adapter.indexOf(currentListRow)
            if (indexOfCurrentList >= 0) {
                adapter.notifyArrayItemRangeChanged(indexOfCurrentList, 1)
            }
        }
    }

    /**
     * Falling behind the live window is ignored. Any other error shows the error view and resets
     * the model state after the default retry timeout, or at once when that timeout is not
     * positive; the delayed reset is posted on the view, so nothing is scheduled when there is
     * none.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (error.find(BehindLiveWindowException::class.java) != null) return

        context?.let { context ->
            val timeout: Long = context.getDefaultPlaybackRetryTimeout()
            showError(error) { model.resetState() }
            if (timeout > 0) {
                getView()?.postDelayed({
                    model.resetState()
                }, timeout)
            } else {
                model.resetState()
            }
        }
    }

    /**
     * Records the item's index after the zapping timeout plus 100 ms, e.g. a 400 ms timeout gives
     * a 500 ms delay, or after 500 ms without preferences. While the overlay is up, the header
     * shows only when the selected row is at position 0 among the rows present.
     */
    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?, item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?, row: Any?
    ) {

        handler.postDelayed(
            {
                selectedItem = (row as ListRow).adapter.indexOf(item)
            },
            preferences?.channelZappingTimeout?.plus(100) ?: 500
        )

        val index = adapter.indexOf(row)
        if (isControlsOverlayVisible) {
            if (index == 0) {
                showHeader()
            } else {
                hideHeader()
            }
        }
    }

    /**
     * Back is consumed only to cancel a pending zap; otherwise false leaves it to the host.
     */
    override fun onBackPressed(): Boolean {
        var result = false
        if (model.isZapping()) {
            model.cancelZap()
            result = true
        }

        return result
    }

    /**
     * Slides the header to rest and, with withDim, dims the video as zapping does; the dim setting
     * applies even when the header is already shown.
     */
    private fun showHeader(withDim: Boolean = false) {
        // the header is not shown while a dialog is open
        if (childFragmentManager.fragments.filterIsInstance<DialogFragment>().isNotEmpty()) return

        dimForeground(withDim)

        val header = view?.findViewById<View>(R.id.headerView)

        // A header already at rest is not animated again; a missing header fails this check, and
        // the null-safe animate call then does nothing.
        if (header?.translationY == 0f) return

        header?.animate()?.translationY(0f)?.start()
    }

    /**
     * Clears the dim and moves the header up by its own height, e.g. a 120 px header ends at a
     * translation of -120.
     */
    private fun hideHeader() {
        dimForeground(false)

        val header = view?.findViewById<View>(R.id.headerView)

        // Only a header at rest moves; an already offset or missing header returns here, and the
        // check lets the compiler treat header as non-null below.
        if (header?.translationY != 0f) return

        header.animate().translationY(-header.height.toFloat()).start()
    }

    /**
     * Sets the dim color or transparent as the surface foreground; only a ForegroundSurfaceView
     * takes it, and other surfaces are left alone.
     */
    private fun dimForeground(dim: Boolean) {
        val dimAlpha = if (dim) Color.parseColor("#80000000") else Color.TRANSPARENT
        (surfaceView as? ForegroundSurfaceView)?.setForegroundColor(dimAlpha, true)
    }

    /**
     * On READY the dim clears, the hide-overlay timer restarts from hideUiActionTimeout and
     * content shows without hiding the progress bar. The bar then shows only while the player is
     * buffering and not playing, and hides in every other state.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            dimForeground(false)
            handler.removeCallbacks(hideUIAction)
            handler.postDelayed(hideUIAction, hideUiActionTimeout)
            showContent(false)
        }
        if (playbackState == Player.STATE_BUFFERING && !playerAdapter.isPlaying()) {
            progressBarManager.show()
        } else {
            progressBarManager.hide()
        }
    }

    /**
     * Wraps the base playback view in a FrameLayout, stacked bottom to top: the playback view with
     * the error view inside its background, the header, the panel layout and a full-size subtitle
     * view. Clipping is off on the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = FrameLayout(inflater.context)

        val playbackView = super.onCreateView(inflater, container, savedInstanceState)
        root.clipChildren = false
        root.clipToPadding = false

        val previewView = SubtitleView(inflater.context)
        val binding = TvChannelPlaybackHeaderBinding.inflate(inflater, root, false)
        errorView = inflater.inflate(R.layout.view_error_message, root, false)
            .apply { visibility = View.INVISIBLE }

        val playbackViewRoot =
            playbackView?.findViewById<ViewGroup>(R.id.playback_fragment_background)
        // Index 0 places the error view beneath the other children of the playback background.
        playbackViewRoot?.addView(errorView, 0)

        root.addView(playbackView)
        root.addView(binding.root)

        inflater.inflate(R.layout.view_panel, root, true)
        root.addView(previewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        subtitleView = previewView
        if (!textOutputAdded) {
            textOutputAdded = true
            playerAdapter.addTextOutput {
                subtitleView?.setCues(it.cues)
            }
        }

        // Each emission builds the time format from the system 12/24-hour setting. A failed Result
        // hides the time, progress and description and shows no_program_available as the name.
        viewDisposables += model.currentProgram
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val timeFormat = SimpleDateFormat(
                    if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a",
                    Locale.getDefault()
                )

                // E.g. with the 24-hour setting, "18:00 - 19:30", otherwise "6:00 PM - 7:30 PM"; a
                // missing start or stop shows as 00:00.
                val time = "${it.getOrNull()?.start?.let(timeFormat::format) ?: "00:00"} - ${
                    it.getOrNull()?.stop?.let(timeFormat::format) ?: "00:00"
                }"
                binding.currentProgramTime.text = time
                binding.currentProgramTime.isVisible = it.isSuccess
                // The bar's max is the programme duration and its progress the current position,
                // both cut to Int and 0 when there is no programme.
                binding.currentProgramProgress.max = it.getOrNull()?.duration?.toInt() ?: 0
                binding.currentProgramProgress.isVisible = it.isSuccess
                binding.currentProgramProgress.progress = it.getOrNull()?.currentPosition?.toInt() ?: 0
                binding.currentProgramName.text =
                    it.getOrNull()?.title ?: getText(R.string.no_program_available)
                binding.currentProgramDescription.text =
                    it.getOrNull()?.description
                binding.currentProgramDescription.isVisible = it.isSuccess
            }
        // The header's channel views follow the model's current channel through
        // CurrentChannelHeaderBinder.
        binding.headerView.bind(model.currentChannelObservable, CurrentChannelHeaderBinder(binding))
        return root
    }

    /**
     * When the argument asks for it, the EPG opens one second after the view exists; then every
     * model state is mapped onto the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (showEpgFlag) view.postDelayed(::showEpg, 1000)

        viewDisposables += model.state
            .subscribe { state ->
                when (state) {
                    is LoadingState -> {
                        showLoading()
                    }
                    is ErrorState -> {
                        // The error view becomes focusable so the remote can land on it; a
                        // ContentState takes that back.
                        errorView?.isFocusable = true
                        errorView?.postRequestFocus()
                        showError(state.error)
                    }
                    is ContentState -> {
                        // Without a context the content state is dropped entirely.
                        val context = this.context ?: return@subscribe
                        // A state with no source but a source error shows that error; the rows are
                        // still filled below.
                        if (state.source == null && state.sourceError != null) {
                            showError(state.sourceError)
                        } else {
                            showContent()
                        }

                        errorView?.isFocusable = false
                        errorView?.clearFocus()

                        // Uses the source's screenRatio, e.g. 1.78 as is, while a ratio of -1, a
                        // missing ratio or a missing source all give null.
                        aspectRatio = (
                            if (
                                state.source?.screenRatio != -1f &&
                                state.source?.let { state.source?.screenRatio } != null
                            ) {
                                state.source?.screenRatio
                            } else {
                                null
                            }
                        )
                        // Each row adapter diffs its old items against the new list with
                        // DefaultDiffCallback.
                        currentListAdapter.setItems(
                            state.currentRow,
                            DefaultDiffCallback
                        )
                        favoritesAdapter.setItems(
                            state.favoritesRow,
                            DefaultDiffCallback
                        )
                        recentsAdapter.setItems(
                            state.recentsRow,
                            DefaultDiffCallback
                        )
                        relatedAdapter.setItems(
                            state.relatedRow,
                            DefaultDiffCallback
                        )
                        actionsAdapter.setItems(
                            state.actionsRow,
                            DefaultDiffCallback
                        )

                        // An empty list clears its key so the row disappears; a non-empty one puts
                        // the same row object back under it.
                        if (state.actionsRow.isEmpty()) {
                            adapter.clear(ACTIONS_ROW_INDEX)
                        } else {
                            adapter.set(ACTIONS_ROW_INDEX, actionsRow)
                        }

                        if (state.currentRow.isEmpty()) {
                            adapter.clear(CURRENT_ROW_INDEX)
                        } else {
                            adapter.set(CURRENT_ROW_INDEX, currentListRow)
                        }

                        // Favorites, recents and related also stay hidden when the current list
                        // carries that row's title, e.g. a current list titled with
                        // R.string.favorite hides the separate favorites row.
                        if (state.favoritesRow.isEmpty() ||
                            currentListTitle == context.getString(R.string.favorite)
                        ) {
                            adapter.clear(FAVORITES_ROW_INDEX)
                        } else {
                            adapter.set(FAVORITES_ROW_INDEX, favoritesRow)
                        }

                        if (state.recentsRow.isEmpty() ||
                            currentListTitle == context.getString(R.string.recent)
                        ) {
                            adapter.clear(RECENTS_ROW_INDEX)
                        } else {
                            adapter.set(RECENTS_ROW_INDEX, recentsRow)
                        }

                        if (state.relatedRow.isEmpty() ||
                            currentListTitle == context.getString(R.string.related)
                        ) {
                            adapter.clear(RELATED_ROW_INDEX)
                        } else {
                            adapter.set(RELATED_ROW_INDEX, relatedRow)
                        }

                        // The first content state moves focus to the first item; nulling the
                        // handler makes this a one-time step, and showControlsOverlay skips its
                        // focus step from then on.
                        focusHandler?.let { it.post(FocusRunnable(it)) }

                        focusHandler = null

                        // With a source the header shows and video metadata is built for a live
                        // event, typed by time shift support, e.g. channel 42 titled News gives id
                        // "TV:42" and title "TV:42:News", or "TIMESHIFT:42" with time shift.
                        if (state.source != null) {
                            showHeader()

                            val data = CustomerVideoData()
                            data.videoContentType = "event"

                            val type =
                                if (state.channel.hasTimeShift()) "TIMESHIFT" else "TV"
                            data.videoId = "$type:${state.channel.id}"
                            data.videoTitle = "$type:${state.channel.id}:${state.channel.title}"
                            data.videoIsLive = true
                            data.videoStreamType = "live"

                            // When the profile's level restricts the channel's rating, the stream
                            // is set only in the PIN activity's callback.
                            if (state.profile.isLevelRestricted(state.channel.getPGRating())) {
                                PinCodeInputActivity.show(context) {
                                    playerAdapter.setMediaStream(
                                        state.source,
                                        data
                                    )
                                }
                            } else {
                                playerAdapter.setMediaStream(state.source, data)
                            }
                        } else {
                            // A state without a source resets the player.
                            playerAdapter.reset()
                        }
                    }
                }
            }
    }

    // Moves focus to the first item of the first row, retrying until the rows are laid out
    private inner class FocusRunnable(private val handler: Handler) : Runnable {

        /**
         * Nothing runs once the fragment is destroyed. A missing rows fragment, vertical grid,
         * first row holder, horizontal grid or first item each reposts this runnable after 100 ms,
         * so it ends only when every piece exists or the fragment is destroyed.
         */
        override fun run() {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
            val fragment = rowsFragment
            if (fragment == null) {
                handler.postDelayed(this, 100)
            } else {
                // Selects row 0, item 0 without smooth scrolling before the views are looked up.
                fragment.setSelectedPosition(0, false, ListRowPresenter.SelectItemViewHolderTask(0))
                val grid = fragment.verticalGridView
                if (grid == null) {
                    handler.postDelayed(this, 100)
                } else {
                    val viewHolder =
                        (grid.findViewHolderForAdapterPosition(0) as? ItemBridgeAdapter.ViewHolder)
                    if (viewHolder == null) {
                        handler.postDelayed(this, 100)
                    } else {
                        val grid2 =
                            findHorizontalGrid(viewHolder.itemView)
                        if (grid2 == null) {
                            handler.postDelayed(this, 100)
                        } else {
                            val viewHolder2 = grid2.findViewHolderForAdapterPosition(0)
                            if (viewHolder2 == null) {
                                handler.postDelayed(this, 100)
                            } else {
                                // Focus goes to the first focusable view inside the item; if none
                                // is focusable nothing happens and nothing is retried.
                                viewHolder2.itemView.let {
                                    findFocusableView(it)
                                }?.postRequestFocus()
                            }
                        }
                    }
                }
            }
        }

        /**
         * Depth first, in child order: the view itself is checked before its children, and the
         * first focusable view found is returned.
         */
        private fun findFocusableView(view: View): View? {
            if (view.isFocusable) {
                return view
            } else if (view is ViewGroup) {
                for (index in 0 until view.childCount) {
                    val child = view.getChildAt(index)
                    child?.let {
                        findFocusableView(it)?.let { focusable -> return focusable }
                    }
                }
            }

            return null
        }

        /**
         * The same depth-first walk, returning the first HorizontalGridView found, the grid that
         * holds a ListRow's items.
         */
        private fun findHorizontalGrid(view: View): HorizontalGridView? {
            if (view is HorizontalGridView) {
                return view
            } else if (view is ViewGroup) {
                for (index in 0 until view.childCount) {
                    val child = view.getChildAt(index)
                    child?.let {
                        findHorizontalGrid(it)?.let { focusable -> return focusable }
                    }
                }
            }

            return null
        }
    }

    /**
     * Non-null until the first ContentState posts focus with it.
     */
    private var focusHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * These empty overrides turn the base hooks into no-ops for any caller; the private show and
     * hide methods below reach the base through super.
     */
    override fun setPlaybackRow(row: Row?) {}
    override fun showControlsOverlay(runAnimation: Boolean) {}
    override fun hideControlsOverlay(runAnimation: Boolean) {}

    /**
     * Every key restarts the inactivity tracking and cancels the pending hide. Volume keys and
     * key-up events are not handled. With the overlay up, only BACK, which hides it, and DPAD_LEFT
     * while selectedItem is 0, which opens the catalog, are handled; other keys go to the overlay.
     * Any exception returns false.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return runCatching {
            inactivityTracker.notifyKeyPressed()
            handler.removeCallbacks(hideUIAction)
            if (event.keyCode in intArrayOf(
                    KeyEvent.KEYCODE_VOLUME_DOWN,
                    KeyEvent.KEYCODE_VOLUME_UP,
                    KeyEvent.KEYCODE_VOLUME_MUTE
                )
            ) {
                return@runCatching false
            }
            if (event.action == KeyEvent.ACTION_UP) return@runCatching false
            when {
                isControlsOverlayVisible && event.keyCode == KeyEvent.KEYCODE_BACK -> {
                    hideControlsOverlay()
                }
                isControlsOverlayVisible && selectedItem == ACTIONS_ROW_INDEX && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                    showCatalog()
                }
                isControlsOverlayVisible -> {
                    return@runCatching false
                }

                // BACK without a pending zap falls through to else and is not handled.
                event.keyCode == KeyEvent.KEYCODE_BACK && model.isZapping() -> {
                    model.cancelZap()
                }
                // Confirm keys commit a pending zap before they would open the controls.
                event.keyCode in CONFIRM_KEYS && model.isZapping() -> {
                    model.confirmZap()
                }
                event.keyCode in CONFIRM_KEYS -> {
                    showControlsOverlay()
                }
                event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    showCatalog()
                }
                event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                    showCatalog()
                }
                // Zapping also dims the video and shows the header; e.g. DPAD_UP moves to the next
                // channel and DPAD_DOWN to the previous one.
                event.keyCode in NEXT_KEYS -> {
                    model.zapNext()
                    showHeader(true)
                }

                event.keyCode in PREVIOUS_KEYS -> {
                    model.zapPrevious()
                    showHeader(true)
                }

                event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    playerAdapter.play()
                    return@runCatching true
                }

                event.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    playerAdapter.pause()
                    return@runCatching true
                }

                event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    if (playerAdapter.isPlaying()) {
                        playerAdapter.pause()
                    } else {
                        playerAdapter.play()
                    }
                    return@runCatching true
                }

                else -> {
                    return@runCatching false
                }
            }
            // Reached by the branches that don't return, meaning the key was handled.
            true
        }.getOrDefault(false)
    }

    /**
     * Hides the header and the base overlay, then slides the side panel left by the browse dock
     * width while fading it out over the leanback fade duration; without a context the panel is
     * not moved.
     */
    private fun hideControlsOverlay() {
        hideHeader()

        super.hideControlsOverlay(true)

        val duration = context?.resources?.getInteger(
            R.integer.lb_playback_controls_fade_in_ms
        ) ?: return
        val panelWidth = context?.resources?.getDimensionPixelSize(
            R.dimen.lb_browse_dock
        ) ?: return

        view?.findViewById<View>(R.id.panel)?.animate()
            ?.translationX(-panelWidth.toFloat())
            ?.alpha(0f)
            ?.setDuration((duration).toLong())
            ?.start()
    }

    /**
     * Shows the header and the base overlay, moves focus to the first item while focusHandler
     * remains, and slides the panel back to 0 at alpha 0.8.
     */
    private fun showControlsOverlay() {
        // the controls are not shown while a dialog is open
        if (childFragmentManager.fragments.filterIsInstance<DialogFragment>().isNotEmpty()) return

        showHeader()

        super.showControlsOverlay(true)

        focusHandler?.let { it.post(FocusRunnable(it)) }

        val duration = context?.resources?.getInteger(
            R.integer.lb_playback_controls_fade_in_ms
        ) ?: return

        view?.findViewById<View>(R.id.panel)?.animate()
            ?.translationX(0f)
            ?.alpha(0.8f)
            ?.setDuration((duration).toLong())
            ?.start()
    }

    // --- BaseOnItemViewClickedListener ---

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Any?
    ) {
        // Dispatches on the clicked item: channels switch channel, actions map to model calls,
        // player control, dialogs or navigation, and any other item does nothing.
        when {
            // After switching, the selection jumps to row 0, item 0 with smooth scrolling.
            item is TvChannel -> {
                model.setChannelId(item.id)
                rowsFragment?.setSelectedPosition(
                    0, true, ListRowPresenter.SelectItemViewHolderTask(0)
                )
            }
            // Toggles by the flag the action carries.
            item is PlaybackActionType.ActionFavorites -> {
                if (item.isFavorite)
                    model.removeChannelFromFavorite()
                else
                    model.addChannelToFavorite()
            }
            item == PlaybackActionType.ActionChannelSettings -> model.openSettings()
            item == PlaybackActionType.ActionRecord -> model.record()
            item == PlaybackActionType.ActionSearch -> replace(
                SearchFragment.create(SearchFragment.FIND_CHANNELS), true
            )
            // Reads the isPlaying value mirrored from the player in onCreate; null counts as not
            // playing.
            item is PlaybackActionType.ActionPlayPause -> {
                if (item.isPlaying.value == true) playerAdapter.pause()
                else playerAdapter.play()
            }
            item == PlaybackActionType.ActionSwitchSubtitlesAndAudio -> {
                TrackSelectionDialogFragment.show(
                    childFragmentManager, playerAdapter, model.currentChannel?.id
                )
            }
            item == PlaybackActionType.Restart -> {
                val progressDialog = ProgressDialog(requireContext())
                progressDialog.show()
                // Dismissing the dialog cancels the request, and disposing the fragment's
                // disposables dismisses the dialog.
                // The live programme plays from its start, or a toast tells why not.
                val onLiveProgram = TvChannelPlaybackFragmentOnItemClickedLambda(progressDialog, this)
                // The result is cast to Result<TvChannelProgram> before it reaches the handler.
                val disposable = model.getLiveProgram {
                    @Suppress("UNCHECKED_CAST")
                    onLiveProgram(it as Result<TvChannelProgram>)
                }
                progressDialog.setOnDismissListener {
                    disposable.dispose()
                }

                disposables += disposable
                disposables += Disposables.fromAction {
                    progressDialog.dismiss()
                }
            }
            item == PlaybackActionType.ActionInfo -> {
                // Nothing is shown when no current programme is found.
                val currentProgram = model.findCurrentProgram() ?: return
                AlertDialog.Builder(context)
                    .setTitle(currentProgram.title)
                    .setMessage(currentProgram.description)
                    .setPositiveButton(R.string.ok, null)
                    .show()
            }
            item == PlaybackActionType.ActionProgramGuide -> showEpg()
            // The multiscreen screen gets the current channel id as its argument, which may be
            // null.
            item == PlaybackActionType.ActionMultiscreen -> replace(MultiScreenFragment().apply {
                arguments =
                    MultiScreenFragmentArgs(model.currentChannel?.id).toBundle()
            })
        }
    }

    /**
     * Closes the overlay and opens the guide for the current channel; without a channel only the
     * overlay closes.
     */
    private fun showEpg() {
        hideControlsOverlay()

        model.currentChannel?.id?.let { id ->
            ProgramGuideDialogFragment.show(childFragmentManager, id)
        }
    }

    override fun onChannelClick(tvChannelId: String): Boolean {
        model.setChannelId(tvChannelId)
        return true
    }

    /**
     * Opens playback of the chosen programme through replace and returns false.
     */
    override fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean {
        replace(TvProgramPlaybackFragment.create(tvChannelId, tvProgramId), true)
        return false
    }

    /**
     * View subscriptions and the subtitle sink go with the view; the player and fragment
     * subscriptions stay until onDestroy.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        subtitleView = null
        super.onDestroyView()
    }

    /**
     * Releases the player and resets its delegate so a later access would build a new adapter,
     * then clears fragment subscriptions and the pending hide.
     */
    override fun onDestroy() {
        playerAdapter.release()
        playerDelegate.reset()
        disposables.clear()
        errorView = null
        handler.removeCallbacks(hideUIAction)
        super.onDestroy()
        System.gc()
    }

    /**
     * Built on first access with requireContext, so it can't be touched before the fragment is
     * attached.
     */
    private val playerDelegate: ResetableDelegate<ExoPlayerAdapter> = resetableLazy {
        ExoPlayerAdapter(requireContext())
    }
    internal val playerAdapter: ExoPlayerAdapter by playerDelegate

    /**
     * On inactivity, pops the parent manager's back stack; any exception from the pop is
     * swallowed.
     */
    private var inactivityTracker: InactivityTracker = InactivityTracker(this) {
        try {
            parentFragmentManager.popBackStack()
        } catch (error: Throwable) {
        }
    }

    /**
     * Main-looper handler for the catalog delay, overlay hiding and selection tracking; onDestroy
     * removes only hideUIAction from it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideUIAction = Runnable {
        hideControlsOverlay()
    }

    /**
     * Action row; its presenter gets this fragment.
     */
    private val actionsAdapter = ArrayObjectAdapter(PlaybackActionPresenter(this))
    private val actionsRow = ListRow(actionsAdapter)
    private val currentListAdapter = ArrayObjectAdapter(TvChannelPresenter())
    /**
     * Lazy because the title comes from arguments and context; showCatalog replaces the header for
     * later titles.
     */
    private val currentListRow by lazy {
        ListRow(HeaderItem(currentListTitle), currentListAdapter)
    }

    private val relatedAdapter = ArrayObjectAdapter(TvChannelPresenter())
    /**
     * Lazy so the string is read once a context exists; without one the header is empty.
     */
    private val relatedRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.related) ?: ""), relatedAdapter)
    }

    private val favoritesAdapter = ArrayObjectAdapter(TvChannelPresenter())
    private val favoritesRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.favorite) ?: ""), favoritesAdapter)
    }

    private val recentsAdapter = ArrayObjectAdapter(TvChannelPresenter())
    private val recentsRow by lazy {
        ListRow(HeaderItem(context?.getString(R.string.recent) ?: ""), recentsAdapter)
    }

    companion object {
        const val EXTRA_CURRENT_LIST_TITLE = "current_list_title"
        const val EXTRA_CURRENT_LIST_IDS = "current_list_ids"
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_PLAYLIST = "playlist"
        const val EXTRA_SHOW_CATALOG = "show_catalog"
        const val EXTRA_SHOW_EPG = "show_epg"

        /**
         * DPAD_DOWN and PAGE_DOWN go to the previous channel, DPAD_UP and PAGE_UP to the next.
         */
        private val PREVIOUS_KEYS = intArrayOf(
            KeyEvent.KEYCODE_PAGE_DOWN,
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_NAVIGATE_PREVIOUS,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS
        )

        private val NEXT_KEYS = intArrayOf(
            KeyEvent.KEYCODE_PAGE_UP,
            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_NAVIGATE_NEXT,
            KeyEvent.KEYCODE_MEDIA_NEXT
        )

        private val CONFIRM_KEYS = intArrayOf(
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER
        )

        /**
         * Keys of the sparse adapter, which lists rows in key order: actions, current list,
         * favorites, recents, related.
         */
        private const val ACTIONS_ROW_INDEX = 0
        private const val CURRENT_ROW_INDEX = 1
        private const val FAVORITES_ROW_INDEX = 2
        private const val RECENTS_ROW_INDEX = 3
        private const val RELATED_ROW_INDEX = 4

        /**
         * Packs every input into the arguments, which the getters below read back; the list ids
         * travel as a String array.
         */
        fun create(
            id: String,
            playlist: Playlist? = null,
            currentListTitle: String? = null,
            currentListIds: List<String> = emptyList(),
            showCatalog: Boolean = false,
            showEpg: Boolean = false
        ): TvChannelPlaybackFragment = TvChannelPlaybackFragment().apply {
            arguments = bundleOf(
                EXTRA_CHANNEL_ID to id,
                EXTRA_CURRENT_LIST_TITLE to currentListTitle,
                EXTRA_CURRENT_LIST_IDS to currentListIds.toTypedArray(),
                EXTRA_PLAYLIST to playlist,
                EXTRA_SHOW_CATALOG to showCatalog,
                EXTRA_SHOW_EPG to showEpg
            )
        }
    }

    private val showCatalogFlag: Boolean
        get() = arguments?.getBoolean(EXTRA_SHOW_CATALOG, false) ?: false

    private val showEpgFlag: Boolean
        get() = arguments?.getBoolean(EXTRA_SHOW_EPG, false) ?: false

    /**
     * Falls back to the all-channels string, or empty without a context; the setter writes into
     * the arguments and does nothing when there are none.
     */
    private var currentListTitle: String
        get() = arguments?.getString(EXTRA_CURRENT_LIST_TITLE)
            ?: context?.getString(R.string.all_channels).orEmpty()
        set(value) {
            arguments?.putString(EXTRA_CURRENT_LIST_TITLE, value)
        }

    /**
     * Uses the typed getSerializable from API 33 on and a cast before it, where a non-Playlist
     * value gives null.
     */
    private val playlist: Playlist?
        get() = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(EXTRA_PLAYLIST, Playlist::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(EXTRA_PLAYLIST) as? Playlist
            }
        }

    private val channelId: String
        get() = arguments?.getString(EXTRA_CHANNEL_ID).orEmpty()

    /**
     * Empty when the argument is missing.
     */
    private val currentList: List<String>
        get() = arguments?.getStringArray(EXTRA_CURRENT_LIST_IDS)?.toList().orEmpty()
}
