/*
 * Plays a radio station full screen, with a leanback row overlay and a program header, and lets
 * the remote switch stations. Arguments from create feed the view model in onCreate. The model's
 * state stream, subscribed in onViewCreated, fills five keyed rows in a sparse adapter, starts the
 * stream on the player adapter (after a PIN prompt for restricted ratings) and switches between
 * loading, error and content views. Key presses go through dispatchKeyEvent, which zaps stations
 * while the overlay is hidden and leaves navigation to the rows while it is shown. Header
 * visibility is tracked through the header's translationY, and a main-thread handler hides the
 * overlay some time after playback becomes ready.
 */
package com.belvofen.webtv.client.modern.ui.fragment.radio

import android.app.AlertDialog
import android.content.Context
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
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.TvChannelPlaybackHeaderBinding
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.modern.presenter.PlaybackActionPresenter
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.ui.fragment.MultiStateAudioFragment
import com.belvofen.webtv.client.modern.ui.fragment.SearchFragment
import com.belvofen.webtv.client.modern.ui.model.ContentState
import com.belvofen.webtv.client.modern.ui.model.ErrorState
import com.belvofen.webtv.client.modern.ui.model.LoadingState
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.FFTAudioProcessor
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.modern.util.indexOf
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.resetableLazy
import com.belvofen.webtv.client.modern.util.ui.DispatchKeyEventDelegate
import com.belvofen.webtv.client.modern.util.ui.OnBackPressedDelegate
import com.belvofen.webtv.client.modern.view.ExoVisualizer
import com.belvofen.webtv.client.modern.view.ForegroundSurfaceView
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.analytics.AnalyticsTracker
import com.belvofen.webtv.client.repository.database.entity.isLevelRestricted
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.repository.util.isRecoverable
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.InactivityTracker
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.ui.AdViewProvider
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Acts as its own click, selection, key, back, ad-view-provider and player-listener delegate, so
 * all of these callbacks reach the same view model and player adapter.
 */
class RadioStationPlaybackFragment : MultiStateAudioFragment(), BaseOnItemViewClickedListener<Any>, DispatchKeyEventDelegate, OnBackPressedDelegate, BaseOnItemViewSelectedListener<Any>, AdViewProvider, Player.Listener {
    companion object {
        /**
         * Argument keys shared by create and the getters below; the list ids are stored as a
         * String array.
         */
        const val EXTRA_CHANNEL_ID = "channel_id"
        const val EXTRA_CURRENT_LIST_TITLE = "current_list_title"
        const val EXTRA_CURRENT_LIST_IDS = "current_list_ids"
        const val EXTRA_PLAYLIST = "playlist"

        /**
         * Down-type keys zap to the previous station and up-type keys to the next, so D-pad down
         * means previous and D-pad up means next.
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
        /**
         * Confirm keys either accept a pending zap or open the overlay, depending on
         * model.isZapping.
         */
        private val CONFIRM_KEYS = intArrayOf(
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER
        )

        /**
         * Keys in the sparse row adapter, which lists rows in key order: actions first, recents
         * last. A key that has been cleared simply has no row.
         */
        private const val ACTIONS_ROW_INDEX = 0
        private const val CURRENT_ROW_INDEX = 1
        private const val FAVORITES_ROW_INDEX = 2
        private const val RECOMMENDED_ROW_INDEX = 3
        private const val RECENTS_ROW_INDEX = 4

        /**
         * Keeps all state in the arguments bundle; the retry path in controlContentState calls
         * this again with the current values to build a replacement fragment.
         */
        fun create(
            id: String,
            playlist: Playlist? = null,
            currentListTitle: String? = null,
            currentListIds: List<String> = listOf()
        ): RadioStationPlaybackFragment {
            return RadioStationPlaybackFragment().apply {
                arguments = bundleOf(
                    EXTRA_CHANNEL_ID to id,
                    EXTRA_CURRENT_LIST_TITLE to currentListTitle,
                    EXTRA_CURRENT_LIST_IDS to currentListIds.toTypedArray(),
                    EXTRA_PLAYLIST to playlist
                )
            }
        }
    }
    /**
     * Built on first use, which happens in onCreate through setChannelId.
     */
    private val model by lazy { ViewModelProviders.of(this).get(RadioStationPlaybackViewModel::class.java) }

    /**
     * Lives for the whole fragment and is cleared in onDestroy; it holds the hide-timeout
     * preference subscription.
     */
    private val disposables = CompositeDisposable()

    /**
     * Holds the view-bound subscriptions (program header and state) and is cleared in
     * onDestroyView. Clear rather than dispose keeps it usable when the view is created again.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * Uses the typed getSerializable overload on API 33 and later and a safe cast before that.
     * Null when there are no arguments or the stored value is not a Playlist.
     */
    private val playlist: Playlist?
        get() {
            val arguments = arguments ?: return null
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arguments.getSerializable(EXTRA_PLAYLIST, Playlist::class.java)
            else
                arguments.getSerializable(EXTRA_PLAYLIST) as? Playlist
        }

    /**
     * Empty string when the argument is missing; that value still goes to the model as is.
     */
    private val channelId: String
        get() = arguments?.getString(EXTRA_CHANNEL_ID) ?: ""

    /**
     * Falls back to the all-channels string, then to empty when detached. The setter writes back
     * into the arguments bundle and does nothing without one.
     */
    private var currentListTitle: String
        get() = arguments?.getString(EXTRA_CURRENT_LIST_TITLE) ?: context?.getString(R.string.all_channels) ?: ""
        set(value) {
            arguments?.putString(EXTRA_CURRENT_LIST_TITLE, value)
        }

    private val currentList: List<String>
        get() = arguments?.getStringArray(EXTRA_CURRENT_LIST_IDS)?.toList() ?: emptyList()

    /**
     * Read once, blocking on the first preference value. It is 0 without a context, in which case
     * the hide action is posted with no delay.
     */
    private val hideUiActionTimeout by lazy {
        context?.let { PreferencesRepository.getInstance(it).hideUiTimeout.blockingFirst() } ?: 0L
    }

    /**
     * Row presenter with no zoom, shadow, rounded corners or select dimming; setItemsAlignment
     * adds an alignment facet to it.
     */
    private val presenter: ListRowPresenter by lazy {
        ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE).apply {
            shadowEnabled = false
            enableChildRoundedCorners(false)
            selectEffectEnabled = false
        }
    }

    /**
     * Copied from the arguments in onCreate and passed again when the restriction dialog's retry
     * builds a new fragment.
     */
    private var lastSelectedPlaylist: Playlist? = null

    /**
     * Referencing presenter here forces the lazy presenter to be built during construction.
     */
    private val adapter = SparseArrayObjectAdapter(presenter)

    /**
     * Pops this fragment off the back stack after inactivity; dispatchKeyEvent reports every key
     * to it.
     */
    private val inactivityTracker: InactivityTracker = InactivityTracker(this) { parentFragmentManager.popBackStack() }

    /**
     * Given to the player adapter at construction and to the visualizer in onCreateView, so both
     * use the same instance.
     */
    private val fftAudioProcessor = FFTAudioProcessor()

    /**
     * Resettable so onDestroy can release the adapter and drop it; a later access to playerAdapter
     * would build a fresh one with requireContext.
     */
    private val playerDelegate = resetableLazy { ExoPlayerAdapter(requireContext(), fftAudioProcessor) }
    internal val playerAdapter: ExoPlayerAdapter by playerDelegate

    /**
     * Main-thread handler for the auto-hide action and the delayed selection update.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var headerView: TvChannelPlaybackHeaderBinding? = null
    private var errorView: View? = null

    /**
     * Used for initial focus only. The first ContentState posts a FocusRunnable on it and sets it
     * to null, after which neither that path nor showControlsOverlay posts focus tasks.
     */
    private var focusHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Posted when playback becomes ready and removed on every key press, so the overlay hides only
     * after a period with no keys.
     */
    private val hideUIAction = Runnable { hideControlsOverlay() }

    private val actionsAdapter = ArrayObjectAdapter(PlaybackActionPresenter(this))

    private val currentListAdapter = ArrayObjectAdapter(RadioStationPresenter())

    private val recommendedAdapter = ArrayObjectAdapter(RadioStationPresenter())
    private val favoritesAdapter = ArrayObjectAdapter(RadioStationPresenter())
    private val recentsAdapter = ArrayObjectAdapter(RadioStationPresenter())

    private val actionsRow = ListRow(actionsAdapter)
    /**
     * Lazy so the header title is read from currentListTitle, with a context available, on first
     * use in onViewCreated rather than at construction.
     */
    private val currentListRow by lazy { ListRow(HeaderItem(currentListTitle), currentListAdapter) }
    private val recommendedRow by lazy {
        val headerItem = HeaderItem(context?.getString(R.string.recommended)?:"")
        ListRow(headerItem, recommendedAdapter)
    }
    private val favoritesRow by lazy {
        val headerItem = HeaderItem(context?.getString(R.string.favorite)?:"")
        ListRow(headerItem, favoritesAdapter)
    }

    private val recentsRow by lazy {
        val headerItem = HeaderItem(context?.getString(R.string.recent)?:"")
        ListRow(headerItem, recentsAdapter)
    }

    private var preferences : PreferencesRepository? = null

    /**
     * Position of the last selected item within its row, written after a delay by onItemSelected.
     */
    private var selectedItem = 0

    /**
     * The alignment facet is set on the presenter before the adapter is attached, the restriction
     * callback is registered before the model receives the channel id, and the player adapter is
     * set up last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lastSelectedPlaylist = playlist

        setItemsAlignment()

        showLoading()

        preferences = PreferencesRepository.getInstance(requireContext())

        controlContentState()

        // The channel id and list ids drive the model's state stream that onViewCreated subscribes
        // to.
        model.setChannelId(channelId)
        model.setCurrentChannels(currentList)

        showLoading()

        setOnItemViewClickedListener(this)
        setOnItemViewSelectedListener(this)

        setAdapter(adapter)

        // Keeps mShowTimeMs in step with every emitted value, whereas hideUiActionTimeout reads
        // only the first.
        disposables += PreferencesRepository.getInstance(requireContext()).hideUiTimeout.subscribe { timeout ->
            mShowTimeMs = timeout.toInt()
        }

        initPlayerAdapter()
    }

    /**
     * Wraps the base content in a FrameLayout. From bottom to top it holds the base content (with
     * the error view inserted into its background), then the program header, then the side panel
     * layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FrameLayout(inflater.context)

        val fragmentContent = super.onCreateView(inflater, container, savedInstanceState)

        val headerViewBinding = TvChannelPlaybackHeaderBinding.inflate(inflater, view, false)

        val backgroundView = fragmentContent?.findViewById<ViewGroup>(R.id.playback_fragment_background)

        headerView = headerViewBinding
        errorView = inflater.inflate(R.layout.view_error_message, view, false)

        // Turned off so the header can still draw while hideHeader translates it above the frame.
        view.clipChildren = false
        view.clipToPadding = false

        val visualizer = fragmentContent?.findViewById<ExoVisualizer>(R.id.visualizer)
        // Connects the visualizer to the FFT processor that the player adapter was built with.
        visualizer?.setProcessor(fftAudioProcessor)

        val surfaceView = surfaceView
        surfaceView?.setBackgroundResource(R.drawable.bg_radio)

        errorView?.visibility = View.INVISIBLE
        // Index 0 puts the error view beneath any other children of the background group.
        backgroundView?.addView(errorView, 0)

        view.addView(fragmentContent)
        view.addView(headerViewBinding.root)

        inflater.inflate(R.layout.view_panel, view, true)

        // The header subscriptions are added to viewDisposables here, before onViewCreated runs.
        controlHeaderView(headerViewBinding)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each emission either shows loading, shows an error, or refills the rows and starts or
        // resets playback.
        viewDisposables += model.state.subscribe {state ->
            when (state) {
                is LoadingState -> {
                    showLoading()
                }
                is ErrorState -> {
                    // The error view becomes focusable and requests focus so the D-pad has a
                    // target while the error shows.
                    errorView?.isFocusable = true
                    errorView?.postRequestFocus()

                    showError(state.error)
                }
                is ContentState -> {
                    val ctx = context ?: return@subscribe
                    // A content state with no source but a source error still shows the error
                    // view, while the rows below are filled as usual.
                    if (state.source == null && state.sourceError != null){
                        showError(state.sourceError)
                    }
                    else
                        showContent()

                    errorView?.isFocusable = false
                    errorView?.clearFocus()

                    // Items are diffed with DefaultDiffCallback, so the adapters receive change
                    // notifications rather than a full replacement.
                    recommendedAdapter.setItems(state.recommendedRow, DefaultDiffCallback)
                    currentListAdapter.setItems(state.currentRow, DefaultDiffCallback)
                    favoritesAdapter.setItems(state.favoritesRow, DefaultDiffCallback)
                    recentsAdapter.setItems(state.recentsRow, DefaultDiffCallback)
                    actionsAdapter.setItems(state.actionsRow, DefaultDiffCallback)

                    // Recommended, favorites and recents rows appear only when non-empty and when
                    // the current list title differs from that row's own title string. For
                    // example, with the title set to the favorite string, the separate favorites
                    // row is cleared.
                    if (state.recommendedRow.isNotEmpty() && currentListTitle != ctx.getString(R.string.recommended_radio_stations))
                        adapter[RECOMMENDED_ROW_INDEX] = recommendedRow
                    else
                        adapter.clear(RECOMMENDED_ROW_INDEX)

                    // Actions and current-list rows depend only on being non-empty.
                    if (state.actionsRow.isEmpty())
                        adapter.clear(ACTIONS_ROW_INDEX)
                    else
                        adapter[ACTIONS_ROW_INDEX] = actionsRow

                    if (state.currentRow.isEmpty())
                        adapter.clear(CURRENT_ROW_INDEX)
                    else
                        adapter[CURRENT_ROW_INDEX] = currentListRow

                    if (state.favoritesRow.isNotEmpty() && currentListTitle != ctx.getString(R.string.favorite))
                        adapter[FAVORITES_ROW_INDEX] = favoritesRow
                    else
                        adapter.clear(FAVORITES_ROW_INDEX)

                    if (state.recentsRow.isNotEmpty() && currentListTitle != ctx.getString(R.string.recent))
                        adapter[RECENTS_ROW_INDEX] = recentsRow
                    else
                        adapter.clear(RECENTS_ROW_INDEX)

                    // Posts the initial focus task once; later emissions find focusHandler null
                    // and skip it.
                    val handler = focusHandler
                    handler?.post(FocusRunnable(handler))

                    focusHandler = null

                    // With a source, the header is shown and the stream is set; without one, the
                    // player is reset.
                    state.source?.let {
                        showHeader()

                        // Filled by the apply/let below and captured by the PIN callback.
                        lateinit var videoData: CustomerVideoData

                        CustomerVideoData().apply {
                            videoContentType = "event"

                            // Example: a station with id 42 and title Jazz, without time shift,
                            // gives videoId RADIO:42 and videoTitle RADIO:42:Jazz.
                            val prefix = if (state.station.hasTimeShift()) "TIMESHIFT" else "RADIO"

                            videoId = "${prefix}:${state.station.id}"
                            videoTitle = "${prefix}:${state.station.id}:${state.station.title}"
                            videoIsLive = true
                            videoStreamType = "live"
                        }.let {
                            videoData = it
                        }

                        // When the profile's level restricts the station's rating, the stream is
                        // set only from the PIN activity's callback, whose argument is ignored
                        // here.
                        if (state.profile.isLevelRestricted(state.station.getPGRating())) {
                            PinCodeInputActivity.show(ctx) { _ ->
                                playerAdapter.setMediaStream(state.source, videoData)
                            }
                        }
                        else{
                            playerAdapter.setMediaStream(state.source, videoData)
                        }
                    } ?: kotlin.run {
                        playerAdapter.reset()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        viewDisposables.clear()

        super.onDestroyView()
    }

    /**
     * Detaches the display and pauses the player; onResume calls play again.
     */
    override fun onPause() {
        super.onPause()

        playerAdapter.setDisplay(null)
        playerAdapter.pause()
    }

    override fun onResume() {
        super.onResume()

        playerAdapter.play()
    }

    /**
     * Keeps the base fragment in its content state, shows the progress bar on top and hides the
     * error view.
     */
    override fun showLoading() {
        super.showContent()

        progressBarManager.enableProgressBar()
        progressBarManager.show()

        errorView?.visibility = View.INVISIBLE
    }

    override fun showContent() {
        super.showContent()

        errorView?.visibility = View.INVISIBLE

        progressBarManager?.enableProgressBar()
        progressBarManager?.hide()
    }

    override fun showEmpty() {
        super.showEmpty()

        errorView?.visibility = View.INVISIBLE

        progressBarManager?.enableProgressBar()
        progressBarManager?.hide()
    }

    /**
     * Places each row's items at tv_playback_space pixels from the point at 100 percent of the
     * item, through a facet on the shared row presenter.
     */
    private fun setItemsAlignment() {
        val mAlignmentFacet = ItemAlignmentFacet()
        val alignmentDef = ItemAlignmentFacet.ItemAlignmentDef()

        val itemAlignmentOffset = resources.getDimensionPixelSize(R.dimen.tv_playback_space)

        alignmentDef.itemAlignmentOffset = itemAlignmentOffset
        alignmentDef.itemAlignmentOffsetPercent = 100f

        mAlignmentFacet.alignmentDefs = arrayOf(alignmentDef)
        presenter.setFacet(
            ItemAlignmentFacet::class.java, mAlignmentFacet
        )
    }

    /**
     * Uses the root view as the ad UI container; initPlayerAdapter hands this provider to the
     * player adapter.
     */
    override fun getAdViewGroup(): ViewGroup? {
        return view as? ViewGroup
    }

    /**
     * Switches the station from outside; the state stream then replaces the stream and the rows.
     */
    fun setChannelId(id: String) {
        model.setChannelId(id)
    }

    /**
     * Overlays the error view on the content state, hides and disables the progress bar and binds
     * the message. A recoverable ExoPlaybackException also resets the player's data source.
     * Analytics is logged only when the current station has an id, a playlist URL is known and the
     * error is non-null.
     */
    override fun showError(error: Throwable?, onRetry: () -> Unit) {
        super.showContent()

        errorView?.visibility = View.VISIBLE

        progressBarManager?.hide()
        progressBarManager?.disableProgressBar()

        // Returns here when there is no error view, so neither the data source reset nor analytics
        // happen.
        onBindErrorView(errorView ?: return, error)

        when (error) {
            is ExoPlaybackException -> {
                if(error.isRecoverable())
                    playerAdapter.resetDataSource()
            }
            else -> {

            }
        }

        val station = model.currentStation

        if (station != null && station.id != null){
            val playlistUrl = model.playlistUrl ?: return

            AnalyticsTracker.logRadioChannelPlaybackError(
                station.id!!, playlistUrl, error ?: return)
        }
    }

    /**
     * Shows the error's message in the message view, or clears the text for a null error.
     */
    override fun onBindErrorView(errorView: View, error: Throwable?) {
        val messageTextView = errorView.findViewById<TextView>(R.id.message)

        messageTextView?.text = error?.let { it.findMessage(errorView.context) }
    }

    /**
     * Errors caused by falling behind the live window are ignored; all others go to showError.
     */
    override fun onPlayerError(error: PlaybackException) {
        if (error.find(BehindLiveWindowException::class.java) != null)
            return

        showError(error, model::resetState)
    }

    /**
     * Writes selectedItem after the zapping timeout plus 100 ms, which is 500 ms with the 400 ms
     * default. While the overlay shows, the header is shown for the row at ACTIONS_ROW_INDEX and
     * hidden otherwise.
     */
    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        handler.postDelayed({
            selectedItem = (row as ListRow).adapter.indexOf(item)
        }, (preferences?.channelZappingTimeout ?: 400L) + 100L)
        val index = adapter.indexOf(row)

        if (isControlsOverlayVisible())
            if (index == ACTIONS_ROW_INDEX)
                showHeader()
            else
                hideHeader()
    }

    /**
     * translationY 0 means the header is in its shown position. The guard avoids restarting the
     * animation, but the dim is applied either way.
     */
    private fun showHeader(withDim: Boolean = false) {
        dimForeground(withDim)

        if (headerView?.root?.translationY == 0f)
            return

        headerView?.root?.animate()
            ?.translationY(0f)
            ?.start()
    }

    /**
     * Slides the header up by its own height; when it is already away from 0, only the dim is
     * cleared.
     */
    private fun hideHeader() {
        dimForeground(false)

        if (headerView?.root?.translationY != 0f)
            return

        headerView?.root?.let {
            it.animate()
                .translationY(-it.height.toFloat())
                .start()
        }
    }

    /**
     * Has effect only when the surface view is a ForegroundSurfaceView.
     */
    private fun dimForeground(dim: Boolean) {
        val color = if (dim) Color.parseColor("#80000000") else Color.TRANSPARENT

        (surfaceView as? ForegroundSurfaceView)?.setForegroundColor(color, true)
    }

    /**
     * On READY, clears any zapping dim, restarts the auto-hide countdown and shows content, which
     * hides the progress bar.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == Player.STATE_READY) {
            dimForeground(false)

            handler.removeCallbacks(hideUIAction)
            handler.postDelayed(hideUIAction, hideUiActionTimeout)

            showContent()
        }
    }

    /**
     * Registers this fragment as player listener and ad view provider, and copies the adapter's
     * playing flag into the model's play/pause action.
     */
    private fun initPlayerAdapter() {
        playerAdapter.addListener(this)
        playerAdapter.setAdUIViewGroupProvider(this)

        playerAdapter.isPlayingObservable.toLiveData().observe(this) {isPlaying ->
            model.playPauseAction.isPlaying.postValue(isPlaying)
        }
    }

    /**
     * Program updates are applied on the main thread, and only while the overlay or the header is
     * visible. Times use HH:mm or h:mm a per the device setting, and a missing start or stop shows
     * 00:00, so a program from 14:00 to 15:30 reads 14:00 - 15:30 in 24-hour mode. A failed result
     * hides time, progress and description but still sets the no-program title.
     */
    private fun controlHeaderView(headerView: TvChannelPlaybackHeaderBinding) {
        viewDisposables += model.currentProgram
            .filter { isControlsOverlayVisible() || headerView.root.translationY == 0f }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {result ->
                val timeFormat = SimpleDateFormat(
                    if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a",
                    Locale.getDefault())

                val current = result.getOrNull()
                val from = current?.start?.let(timeFormat::format) ?: "00:00"
                val to = current?.stop?.let(timeFormat::format) ?: "00:00"

                headerView.currentProgramTime.text = listOf(from, to).joinToString(" - ")
                headerView.currentProgramTime.visibility =
                    if (result.isFailure)
                        View.GONE
                    else
                        View.VISIBLE

                // Max is the program duration and progress its current position, both truncated to
                // Int; both are 0 when there is no program.
                headerView.currentProgramProgress.max = current?.duration?.toInt() ?: 0
                headerView.currentProgramProgress.visibility =
                    if (result.isFailure)
                        View.GONE
                    else
                        View.VISIBLE

                headerView.currentProgramProgress.progress = current?.currentPosition?.toInt() ?: 0

                headerView.currentProgramName.text =
                    current?.title
                        ?: getText(R.string.no_program_available)
                headerView.currentProgramDescription.text = current?.description
                headerView.currentProgramDescription.visibility =
                    if (result.isFailure)
                        View.GONE
                    else
                        View.VISIBLE
            }

        // Follows the current channel: logo from the first logo path (or a placeholder), number,
        // title, and tags joined with commas from categories, genres, languages and countries in
        // that order. For example, category Pop plus language English gives Pop, English.
        headerView.root.bind(model.currentChannelObservable) { item ->
            headerView.tvChannelPoster.loadUrl(item.station.logos.firstOrNull()?.path, R.drawable.ic_radio_placeholder)
            headerView.tvChannelNumber.text = item.station.number.toString()
            headerView.tvChannelName.text = item.station.title

            headerView.tvChannelTags.text = listOf(
                item.categories.map { g -> g.title },
                item.genres.map { g -> g.title },
                item.languages.map { l -> l.name },
                item.countries.map { c -> c.name }
            ).flatten().joinToString()
        }
    }

    /**
     * On a device-limit restriction, shows a dialog with the plural device count and pops this
     * fragment at once. Retry adds a new fragment built from the same channel, playlist, title and
     * list, using the manager captured before the pop.
     */
    private fun controlContentState() {
        model.onContentRestricted {
            val manager = fragmentManager

            val ctx = context ?: return@onContentRestricted

            val message =
                ctx.getString(
                    R.string.limits_exceeded_message,
                    ctx.resources.getQuantityString(R.plurals.devices, it.total, it.total)
                )

            AlertDialog.Builder(ctx)
                .setTitle(ctx.getString(R.string.limits_exceeded))
                .setMessage(message)
                .setPositiveButton(R.string.retry) { _, _ ->
                    add(
                        manager ?: return@setPositiveButton,
                        create(channelId, lastSelectedPlaylist,
                            currentListTitle, currentList))
                }
                .setNegativeButton(R.string.ok, null)
                .show()

            // Runs right after show(), so retry depends on the manager captured above rather than
            // on this fragment.
            manager?.popBackStack()
        }
    }

    /**
     * Consumes only the key-down events it acts on; volume keys always pass through, key-up
     * included. Any exception makes it return false, so the key goes on to default handling.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return try {
            // Every key, volume and key-up included, resets the inactivity timer and cancels the
            // pending auto-hide.
            inactivityTracker.notifyKeyPressed()

            handler.removeCallbacks(hideUIAction)

            when(event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_DOWN -> return false
                KeyEvent.KEYCODE_VOLUME_UP -> return false
                KeyEvent.KEYCODE_VOLUME_MUTE -> return false
            }

            if (event.action == KeyEvent.ACTION_UP)
                return false

            // With the overlay visible, only Back is consumed (to hide it) and other keys go to
            // the rows. With the overlay hidden, Back and confirm first settle a pending zap
            // before confirm opens the overlay.
            when {
                isControlsOverlayVisible() && event.keyCode == KeyEvent.KEYCODE_BACK -> {
                    hideControlsOverlay()
                }
                isControlsOverlayVisible() -> return false

                event.keyCode == KeyEvent.KEYCODE_BACK && model.isZapping -> {
                    model.cancelZap()
                }

                CONFIRM_KEYS.contains(event.keyCode) && model.isZapping -> {
                    model.confirmZap()
                }

                CONFIRM_KEYS.contains(event.keyCode) -> {
                    showControlsOverlay()
                }

                // Zapping shows the header dimmed; the dim clears when the player reaches READY or
                // the header is hidden.
                NEXT_KEYS.contains(event.keyCode) -> {
                    model.zapNext()
                    showHeader(true)
                }
                PREVIOUS_KEYS.contains(event.keyCode) -> {
                    model.zapPrevious()
                    showHeader(true)
                }
                event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY -> {
                    playerAdapter.play()
                }
                event.keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                    playerAdapter.pause()
                }
                event.keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    if (playerAdapter.isPlaying)
                        playerAdapter.pause()
                    else
                        playerAdapter.play()
                }
                else -> return false
            }

            true
        } catch (e: Throwable){
            false
        }
    }

    /**
     * Cancels a pending zap and consumes the press; otherwise returns false so default back
     * handling runs.
     */
    override fun onBackPressed(): Boolean {
        return when {
            model.isZapping -> {
                model.cancelZap()
                true
            }

            else -> false
        }
    }

    /**
     * A station switches the channel, and favorites toggles on the action's current flag.
     * Play/pause toggles on its isPlaying value, where null counts as not playing.
     */
    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Any?) {
        when {
            item is RadioChannel -> {
                model.setChannelId(item.id)
            }

            item is PlaybackActionType.ActionFavorites -> {
                when {
                    item.isFavorite -> {
                        model.removeChannelFromFavorite()
                    }

                    else -> {
                        model.addChannelToFavorite()
                    }
                }
            }

            item == PlaybackActionType.ActionRecord -> {
                model.record()
            }

            item == PlaybackActionType.ActionSearch -> {
                replace(SearchFragment.create(SearchFragment.FIND_CHANNELS), true)
            }

            item is PlaybackActionType.ActionPlayPause -> {
                when {
                    item.isPlaying.value == true -> playerAdapter.pause()
                    else -> playerAdapter.play()
                }
            }
        }
    }

    /**
     * Hides the header and calls the base overlay hide directly. It then slides the panel left by
     * the browse dock width while fading it out over the fade-in duration.
     */
    private fun hideControlsOverlay() {
        hideHeader()
        super.hideControlsOverlay(true)

        val ctx = context ?: return

        val interpolator: Int = ctx.resources.getInteger(R.integer.lb_playback_controls_fade_in_ms)
        val translationX: Int = ctx.resources.getDimensionPixelSize(R.dimen.lb_browse_dock)

        view?.findViewById<View>(R.id.panel)?.animate()?.translationX(-translationX.toFloat())
            ?.alpha(0.0f)
            ?.setDuration(interpolator.toLong())
            ?.start()
    }

    /**
     * Shows the header and the base overlay and posts a focus task while focusHandler is still
     * set. It then slides the panel back and fades it to 0.8 alpha.
     */
    private fun showControlsOverlay() {
        showHeader()
        super.showControlsOverlay(true)
        // When focusHandler is null, the argument is never evaluated, so the method continues
        // instead of returning.
        focusHandler?.post(FocusRunnable(focusHandler?: return))

        val ctx = context ?: return

        val interpolator: Int = ctx.resources.getInteger(R.integer.lb_playback_controls_fade_in_ms)

        view?.findViewById<View>(R.id.panel)?.animate()?.translationX(0.0f)?.alpha(0.8f)
            ?.setDuration(interpolator.toLong())
            ?.start()
    }

    /**
     * Moves focus to the first item of the first row. It retries every 100 ms on the given handler
     * until the rows fragment, its grid, the row holder, the inner horizontal grid and the item
     * view all exist, and stops once the fragment is destroyed.
     */
    private inner class FocusRunnable(private val handler: Handler) : Runnable {

        override fun run() {
            if (lifecycle.currentState == Lifecycle.State.DESTROYED)
                return

            // Get the RowsFragment
            val fragment = rowsFragment

            if (fragment == null) {
                handler.postDelayed(this, 100)
                return
            }

            // Select the first row
            fragment.setSelectedPosition(0, false, ListRowPresenter.SelectItemViewHolderTask(0))

            // Get the VerticalGridView
            val verticalGridView = fragment.verticalGridView

            if (verticalGridView == null) {
                handler.postDelayed(this, 100)
                return
            }

            // Find the first row's ViewHolder
            val rowViewHolder = verticalGridView
                .findViewHolderForAdapterPosition(0) as? ItemBridgeAdapter.ViewHolder

            if (rowViewHolder == null) {
                handler.postDelayed(this, 100)
                return
            }

            // Now, find the HorizontalGridView inside the first row
            val rowView = rowViewHolder.itemView
            val horizontalGridView = findHorizontalGrid(rowView)

            if (horizontalGridView == null) {
                handler.postDelayed(this, 100)
                return
            }

            // Finally, get the first child view and request focus
            val itemViewHolder = horizontalGridView.findViewHolderForAdapterPosition(0)
            val itemView = itemViewHolder?.itemView

            if (itemView == null) {
                handler.postDelayed(this, 100)
                return
            }

            // Requests focus on the first focusable view inside the item; nothing happens if there
            // is none.
            val focusableView = findFocusableView(itemView)
            focusableView?.postRequestFocus()
        }

        /**
         * Depth-first search: returns root if it is focusable, otherwise the first match found in
         * child order, skipping children without one.
         */
        private fun findFocusableView(root: View): View? {
            if (root.isFocusable) {
                return root
            }

            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    return root.getChildAt(i)?.let { findFocusableView(it) }?: continue
                }
            }

            return null
        }

        /**
         * Same depth-first search as findFocusableView, matching the first HorizontalGridView
         * instead.
         */
        private fun findHorizontalGrid(root: View): HorizontalGridView? {
            if (root is HorizontalGridView) {
                return root
            }

            if (root is ViewGroup) {
                for (i in 0 until root.childCount) {
                    return root.getChildAt(i)?.let { findHorizontalGrid(it) }?: continue
                }
            }

            return null
        }
    }

    /**
     * These empty overrides turn overlay show and hide calls made through them into no-ops. This
     * fragment's private methods reach the super versions directly.
     */
    override fun hideControlsOverlay(runAnimation: Boolean) { }
    override fun showControlsOverlay(runAnimation: Boolean) { }

    /**
     * Releases the player and resets its lazy holder, clears the fragment-lifetime subscriptions,
     * and removes the pending hide action before the base teardown.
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
}
