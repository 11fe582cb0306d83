/*
 * Wraps an ExoPlayer instance as a Leanback PlayerAdapter and also offers Rx streams of playback
 * state, position, duration and available audio and subtitle formats. setMediaStream stores the
 * stream's distinct URLs, its DRM manager, its ad tag and its languages, then
 * prepareMediaForPlaying loads the URL at currentSourceIndex; when a playback error occurs,
 * onPlayerError moves on to the next URL and reports the error only after the last URL fails.
 * Player callbacks are passed on to the registered listeners and turned into Leanback callback
 * calls, and each READY state recomputes track overrides from the stream and preference languages.
 * The host surface decides isPrepared, and release must be called to free the player, the ads
 * loader, the media session, analytics and the posted callbacks.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.leanback.media.PlaybackGlueHost
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.media.SurfaceHolderGlueHost
import com.belvofen.webtv.client.api.entities.contentitem.DrmSession
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.ConfigRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.ui.AdViewProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize
import com.mux.stats.sdk.core.CustomOptions
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.muxstats.MuxStatsExoPlayer
import com.mux.stats.sdk.muxstats.monitorWithMuxData
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.sentry.Sentry
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.properties.Delegates

/**
 * The adapter is its own Player.Listener and also IMA ads-loaded and ad-event listener; the vararg
 * processors are only used by the audio sink that renderersFactory builds.
 */
class ExoPlayerAdapter(val context: Context, vararg processors: AudioProcessor) : PlayerAdapter(), Player.Listener, AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {
    /**
     * Gives IMA the given root view as the container for ad UI; an instance can be handed to
     * setAdUIViewGroupProvider.
     */
    class ViewGroupAdViewProvider(private val root: ViewGroup) : AdViewProvider {
        override fun getAdViewGroup(): ViewGroup {
            return root
        }
    }

    companion object {
        @JvmStatic
        fun format(format: Format?): String? {
            if (format == null) return null

            val formatLanguage = Locale.getAvailableLocales().firstOrNull { it.language == format.language }?.displayLanguage ?: format.language
            return when {
                format.label != null && formatLanguage != null -> "${format.label} ($formatLanguage)"
                format.label != null -> format.label
                else -> formatLanguage
            }
        }
    }

    /**
     * Subscription that waits for config and customer before starting analytics; each log() call
     * disposes the previous one, and release clears it.
     */
    @Volatile
    private var muxDisposable: Disposable? = null
    /**
     * Analytics monitor made by the first log() call with analytics enabled; later calls only
     * switch its video data through videoChange.
     */
    @Volatile
    private var muxPlayer: MuxStatsExoPlayer? = null
    /**
     * Shared by the player and by the DRM license data sources through setTransferListener, and
     * reset when the network type changes.
     */
    private val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
        .setResetOnNetworkTypeChange(true)
        .build()
    /**
     * External listeners that receive the forwarded player callbacks; being a hash set, adding the
     * same listener twice has no effect and the call order is not fixed.
     */
    private val listeners = hashSetOf<Player.Listener>()
    private val debouncer = Debouncer()
    /**
     * Exposed track selector whose parameters are rewritten by updateAudioAndSubtitleLanguage on
     * every READY state.
     */
    val trackSelector = DefaultTrackSelector(context, AdaptiveTrackSelection.Factory())
    /**
     * Languages from the stream or from setAudioFormat; updateAudioAndSubtitleLanguage puts them
     * ahead of the preference languages in the candidate list.
     */
    private var audioLanguages = emptyList<String>()
    private var subtitlesLanguages = emptyList<String>()
    /**
     * Runs the repeating language refresh; release removes all of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Receive only the CueGroup callback, before the listeners get it.
     */
    private val textOutputs = hashSetOf<TextOutput>()
    /**
     * Renderers factory that replaces the audio sink so that the constructor's audio processors
     * run in the audio chain; offload, when asked for, requires gapless support.
     */
    private val renderersFactory = object : DefaultRenderersFactory(context) {
        override fun buildAudioSink(
            context: Context,
            enableFloatOutput: Boolean,
            enableAudioTrackPlaybackParams: Boolean,
            enableOffload: Boolean
        ): AudioSink {
            return DefaultAudioSink.Builder()
                .setAudioCapabilities(AudioCapabilities.getCapabilities(context))
                .setEnableFloatOutput(enableFloatOutput)
                .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
                .setAudioProcessors(processors)
                .setOffloadMode(if (enableOffload) DefaultAudioSink.OFFLOAD_MODE_ENABLED_GAPLESS_REQUIRED else DefaultAudioSink.OFFLOAD_MODE_DISABLED)
                .build()
        }
    }.apply {
        // Extension decoders, where present, are chosen before the platform decoders.
        setMediaCodecSelector(MediaCodecSelector.DEFAULT)
        setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
    }
    /**
     * Buffering is driven by time alone, since no byte target is set: at least 30 s and at most 60
     * min are buffered, and playback starts, or resumes after a rebuffer, once 5 s are buffered.
     */
    internal val player = ExoPlayer.Builder(context, renderersFactory)
        .setBandwidthMeter(bandwidthMeter)
        .setTrackSelector(trackSelector)
        .setLoadControl(
            DefaultLoadControl.Builder()
                .setPrioritizeTimeOverSizeThresholds(true)
                .setTargetBufferBytes(C.LENGTH_UNSET)
                .setBufferDurationsMs(30 * 1000, 60 * 60 * 1000, 5000, 5000)
                .build()
        )
        .build()
        .apply { addListener(this@ExoPlayerAdapter) }
    /**
     * Stays at -1 until setMediaStream copies the stream's screenRatio.
     */
    var currentMediaStreamAspectRatio: Float = -1f
        private set
    /**
     * Takes the first config and customer pair, turns an error into an empty result so that log()
     * does nothing, and caches the result so the repositories are read once and later log() calls
     * replay the same pair on the main thread.
     */
    private val customerDataMaybe = Observables.combineLatest(
        ConfigRepository.getInstance(context).getConfig(),
        CustomerRepository.getInstance(context).customer
    )
        .firstElement()
        .onErrorResumeNext { _: Throwable -> Maybe.empty() }
        .observeOn(AndroidSchedulers.mainThread())
        .cache()
    /**
     * Seeded with the player state at construction and pushed from onPlayerStateChanged.
     */
    private val mStateSubject = BehaviorSubject.createDefault(player.playbackState)
    /**
     * Starts false, because isPlaying needs mInitialized, which is set only at the first READY
     * state.
     */
    private val isPlayingSubject = BehaviorSubject.createDefault(isPlaying)
    /**
     * While progress updates are on, this runs every updatePeriod ms: it stores the position for
     * resetDataSource, notifies the callback and posts itself again.
     */
    private val mRunnable = object : Runnable {
        override fun run() {
            lastKnownPosition = currentPosition
            callback?.onCurrentPositionChanged(this@ExoPlayerAdapter)
            callback?.onBufferedPositionChanged(this@ExoPlayerAdapter)
            mHandler.postDelayed(this, updatePeriod.toLong())
        }
    }
    /**
     * Polls once a second on the main thread, collects every format of every audio renderer from
     * the mapped track info and drops formats with neither language nor id, since setAudioFormat
     * cannot select those. It emits only when the list changes and is empty before tracks are
     * mapped.
     */
    val availableAudioFormats = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            (0 until player.rendererCount)
                .filter { renderer -> player.getRendererType(renderer) == C.TRACK_TYPE_AUDIO }
                .map(::getFormats)
                .flatten()
                .filter { it.language != null || it.id != null }
        }
        .distinctUntilChanged()
    /**
     * Same polling as availableAudioFormats, for text renderers.
     */
    val availableSubtitlesFormats = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map {
            (0 until player.rendererCount)
                .filter { renderer -> player.getRendererType(renderer) == C.TRACK_TYPE_TEXT }
                .map(::getFormats)
                .flatten()
                .filter { it.language != null || it.id != null }
        }
        .distinctUntilChanged()
    /**
     * Emits each state change once, even if onPlayerStateChanged pushes the same state again.
     */
    val playbackStateObservable = mStateSubject.distinctUntilChanged()
    val isPlayingObservable = isPlayingSubject
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())
    /**
     * One-second polling, unlike the 16 ms Leanback loop in mRunnable; the value is clamped at
     * zero by getCurrentPosition.
     */
    val currentPositionObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { currentPosition }
        .distinctUntilChanged()
    val bufferingPositionObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { bufferedPosition }
        .distinctUntilChanged()
    val totalDurationObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .map { duration }
        .distinctUntilChanged()
    val videoFormat: Format? get() = player.videoFormat
    /**
     * Null when the index is negative or past the timeline's window count, for example with an
     * empty timeline; otherwise a new Window filled from the current timeline.
     */
    val currentWindow: Timeline.Window?
        get() {
            val windowIndex = player.currentMediaItemIndex
            if (windowIndex < 0 || windowIndex >= player.currentTimeline.windowCount) return null

            return Timeline.Window().also { player.currentTimeline.getWindow(windowIndex, it) }
        }
    val videoSize get() = player.videoSize
    /**
     * True from the first READY state after a prepare until changeToUninitialized runs; it gates
     * play, isPlaying and isPrepared.
     */
    private var mInitialized = false
    /**
     * Whether a surface holder is set; when a SurfaceHolderGlueHost is attached, isPrepared needs
     * it.
     */
    private var mHasDisplay = false
    /**
     * True only while the last reported state was BUFFERING.
     */
    private var mBufferingStart = false
    /**
     * Passes video size changes to the Leanback callback; prepareMediaForPlaying attaches it.
     */
    private val mVideoListener = object : Player.Listener {
        override fun onVideoSizeChanged(videoSize: VideoSize) {
            callback?.onVideoSizeChanged(this@ExoPlayerAdapter, videoSize.width, videoSize.height)
        }

        override fun onRenderedFirstFrame() {
        }
    }
    /**
     * A separate handler for the progress loop, so that removing mRunnable leaves the language
     * refresh on handler untouched.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val updatePeriod = 16

    init {
        player.addListener(this)
    }

    private var mSurfaceHolderGlueHost: SurfaceHolderGlueHost? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    /**
     * Last position seen by the progress loop; setMediaStream sets it to 0, and resetDataSource
     * restarts from it.
     */
    private var lastKnownPosition = 0L
    var volume: Float
        get() = player.volume
        set(value) {
            player.volume = value
        }

    /**
     * Does nothing when config has analytics disabled or when config or customer fail. The first
     * time, it creates a monitor bound to the surfaceView and screen size current at that moment,
     * with viewer id "serviceProvider:id", for example "sp:42"; later calls reuse it. Disposing
     * the previous subscription first means only the latest stream's data is applied.
     */
    fun log(data: CustomerVideoData) {
        muxDisposable?.dispose()
        muxDisposable = customerDataMaybe
            .subscribe { (config, customer) ->
                if (!config.analytics.video.muxData.isEnabled) return@subscribe

                val playerData = CustomerPlayerData().apply {
                    environmentKey = config.analytics.video.muxData.config.envKey
                    viewerUserId = "${customer.serviceProvider}:${customer.id}"
                }
                muxPlayer?.videoChange(data) ?: player.monitorWithMuxData(
                    context,
                    config.analytics.video.muxData.config.envKey ?: "",
                    surfaceView,
                    CustomerData(
                        playerData,
                        data,
                        CustomerViewData()
                    ),
                    CustomOptions()
                ).apply {
                    setPlayerSize(DeviceRepository.screenWidth, DeviceRepository.screenHeight)
                    setPlayerView(surfaceView)
                }.also { muxPlayer = it }
            }
    }

    /**
     * Uses the language, or the id when there is none, which is the same key selectTracks matches
     * on; returns false and changes nothing when both are null. The audio list becomes that single
     * entry, and the subtitle list keeps its current value.
     */
    fun setAudioFormat(format: Format): Boolean {
        val language = format.language ?: format.id ?: return false
        setPreferredLanguages(audioLanguages = listOf(language))
        return true
    }

    /**
     * Same as setAudioFormat, for the subtitle list.
     */
    fun setSubtitlesFormat(format: Format): Boolean {
        val language = format.language ?: format.id ?: return false
        setPreferredLanguages(subtitlesLanguages = listOf(language))
        return true
    }

    override fun onCues(cueGroup: CueGroup) {
        textOutputs.forEach { it.onCues(cueGroup) }
        listeners.forEach { it.onCues(cueGroup) }
    }

    /**
     * The default arguments copy the current lists, so passing only one list leaves the other as
     * it was; the track overrides are recomputed at once.
     */
    fun setPreferredLanguages(
        audioLanguages: List<String> = ArrayList(this.audioLanguages),
        subtitlesLanguages: List<String> = ArrayList(this.subtitlesLanguages),
    ) {
        this.audioLanguages = audioLanguages
        this.subtitlesLanguages = subtitlesLanguages
        updateAudioAndSubtitleLanguage()
    }

    /**
     * Index into mediaSources of the URL being played; onPlayerError moves it forward and
     * setMediaStream sets it back to 0.
     */
    private var currentSourceIndex = 0

    /**
     * Example of the check: current ["b","a"] and stream URLs ["a","b","a"] both sort to
     * ["a","b"], so the call returns false, and any new DRM, ads or languages of that stream are
     * not applied. drm and adsUri must be set before prepareMediaForPlaying, because
     * createMediaSource reads them for every URL, fallbacks included.
     */
    fun setMediaStream(stream: MediaStream, analytics: CustomerVideoData): Boolean {
        // Returns false and reloads nothing when the current list and the stream's distinct URLs
        // are equal after sorting both.
        if (mediaSources.toTypedArray().sortedArray().contentDeepEquals(stream.urls.distinct().toTypedArray().sortedArray())) return false

        mediaSources = stream.urls.distinct()
        currentSourceIndex = 0
        currentMediaStreamAspectRatio = stream.screenRatio
        drm = createDrmSessionManager(stream)
        adsUri = stream.ads?.vastUrl
        // Sorting changes the list order only; selectTracks tests list membership and picks the
        // first matching track in track order, so order gives no priority.
        setPreferredLanguages(
            audioLanguages = stream.audioLanguages.distinct().sorted(),
            subtitlesLanguages = stream.subtitlesLanguages.distinct().sorted(),
        )
        // A new stream always starts from the beginning, and resetDataSource then also restarts at
        // 0 until the progress loop records a position.
        lastKnownPosition = 0
        prepareMediaForPlaying(lastKnownPosition)
        // The first distinct URL, which playback starts with, is logged as videoSourceUrl. Every
        // log() call disposes the subscription made by the previous one.
        stream.urls.distinct().firstOrNull()?.let { analytics.videoSourceUrl = it; log(analytics) }
        return true
    }

    /**
     * Needs a "customdata" license header, sent as the PRCustomData key request parameter; the
     * other headers are not sent. Returns null when that header or the license URI is missing, or
     * when creating the framework DRM throws, for example on a device without PlayReady, in which
     * case a warning is logged.
     */
    private fun createPlayreadyDrmSessionManager(drmSession: DrmSession): DrmSessionManager? {
        val customData = drmSession.licenseHeaders["customdata"] ?: return null
        try {
            val licenseUri = drmSession.licenseUri ?: return null
            val httpDataSourceFactory = DefaultDataSource.Factory(context)
                .apply { setTransferListener(bandwidthMeter) }
            val drmCallback = HttpMediaDrmCallback(licenseUri, httpDataSourceFactory)
            return DefaultDrmSessionManager.Builder()
                .setKeyRequestParameters(mapOf("PRCustomData" to customData))
                .setUuidAndExoMediaDrmProvider(
                    C.PLAYREADY_UUID,
                    ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(C.PLAYREADY_UUID))
                )
                .build(drmCallback)
        } catch (throwable: Throwable) {
            SentryLogcatAdapter.w("ExoPlayer", "Playready is not supported", throwable)
        }
        return null
    }

    /**
     * Every license header is sent as a key request property. Returns null when there is no
     * license URI or when the framework DRM cannot be created; that failure is logged as a
     * warning.
     */
    private fun createWidevineDrmSessionManager(drmSession: DrmSession): DrmSessionManager? {
        try {
            val licenseUri = drmSession.licenseUri ?: return null
            val httpDataSourceFactory = DefaultDataSource.Factory(context)
                .apply { setTransferListener(bandwidthMeter) }
            val drmCallback = HttpMediaDrmCallback(licenseUri, httpDataSourceFactory)
            drmSession.licenseHeaders.forEach {
                drmCallback.setKeyRequestProperty(it.key, it.value)
            }
            return DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(
                    C.WIDEVINE_UUID,
                    ExoMediaDrm.AppManagedProvider(FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID))
                )
                .build(drmCallback)
        } catch (throwable: Throwable) {
            SentryLogcatAdapter.w("ExoPlayer", "Widevine is not supported", throwable)
        }
        return null
    }

    /**
     * Starts with the player's value at construction and pushes every assignment to the player;
     * reads return the last value assigned here.
     */
    var playbackParameters: PlaybackParameters by Delegates.observable(player.playbackParameters) { _, _, newValue -> player.playbackParameters = newValue }

    fun addTextOutput(textOutput: TextOutput) {
        textOutputs += textOutput
    }

    fun removeTextOutput(textOutput: TextOutput) {
        textOutputs -= textOutput
    }

    val isShowingAd get() = player.isPlayingAd
    /**
     * Time of the last ad LOADED event; skipAd measures from it.
     */
    private var adStartTime = 0L

    /**
     * Refuses unless the current ad is skippable and more than its skip offset has passed since
     * LOADED. The offset is cut to whole seconds: 5.7 becomes 5 s, that is 5000 ms, so the call
     * fails at exactly 5000 ms and works at 5001 ms. A missing offset counts as zero.
     */
    fun skipAd(): Boolean {
        if (adsManager?.currentAd?.isSkippable != true || System.currentTimeMillis() - adStartTime <= TimeUnit.SECONDS.toMillis(adsManager?.currentAd?.skipTimeOffset?.toLong() ?: 0)) return false
        adsManager?.skip()
        return adsManager != null
    }

    fun addListener(listener: Player.Listener) {
        listeners += listener
    }

    fun removeListener(listener: Player.Listener) {
        listeners -= listener
    }

    /**
     * Only a SurfaceHolderGlueHost gets the surface callback; with any other host
     * mSurfaceHolderGlueHost stays null and isPrepared ignores the display.
     */
    override fun onAttachedToHost(host: PlaybackGlueHost) {
        if (host is SurfaceHolderGlueHost) {
            this.mSurfaceHolderGlueHost = host
            host.setSurfaceHolderCallback(VideoPlayerSurfaceHolderCallback())
        }
    }

    /**
     * Marks the adapter uninitialized before stopping, so the callback hears of buffering and of
     * the prepared change; prepareMediaForPlaying calls this first.
     */
    fun reset() {
        changeToUninitialized()
        player.stop()
    }

    /**
     * Without a provider, onCreateMediaSource plays the content without ads even when the stream
     * has a VAST URL.
     */
    private var adViewProvider: AdViewProvider? = null
    fun setAdUIViewGroupProvider(adUiViewGroupProvider: AdViewProvider?) {
        adViewProvider = adUiViewGroupProvider
    }

    /**
     * One loader for each built media source; the next onCreateMediaSource and release both
     * release it.
     */
    private var adsLoader: ImaAdsLoader? = null
    /**
     * Acts only on the change from initialized: buffering is reported as true, because
     * mInitialized is now false, and the prepared change is reported only while a display is set.
     */
    private fun changeToUninitialized() {
        if (mInitialized) {
            mInitialized = false
            notifyBufferingStartEnd()
            if (mHasDisplay) callback?.onPreparedStateChanged(this)
        }
    }

    /**
     * Reports buffering while in BUFFERING or before the first READY. For example, right after a
     * prepare it reports true; at READY mBufferingStart is false and mInitialized true, so it
     * reports false.
     */
    private fun notifyBufferingStartEnd() {
        callback?.onBufferingStateChanged(this, mBufferingStart || !mInitialized)
    }

    /**
     * Frees the media session before stopping the player, then the player, the ads loader, the
     * debouncer, all language-refresh callbacks and analytics; the adapter cannot play afterwards.
     */
    fun release() {
        releaseMediaSession()
        changeToUninitialized()
        mHasDisplay = false
        player.stop()
        player.release()
        adsLoader?.release()
        debouncer.close()
        handler.removeCallbacksAndMessages(null)
        muxPlayer?.release()
        muxDisposable?.dispose()
        muxDisposable = null
        muxPlayer = null
    }

    /**
     * Removes the surface callback and then calls release, so a detached adapter cannot be
     * attached again and reused.
     */
    override fun onDetachedFromHost() {
        mSurfaceHolderGlueHost?.let { host ->
            host.setSurfaceHolderCallback(null)
            mSurfaceHolderGlueHost = null
        }
        reset()
        release()
    }

    /**
     * surfaceChanged is left empty, since only the creation and destruction of the surface change
     * what the player draws on.
     */
    inner class VideoPlayerSurfaceHolderCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
            setDisplay(surfaceHolder)
        }

        override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        }

        override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
            setDisplay(null as SurfaceHolder?)
        }
    }

    private var surfaceHolder: SurfaceHolder? = null
    /**
     * Returns early when having a display has not changed, so replacing one non-null holder with
     * another only updates the stored field. Otherwise the player gets the holder, and when
     * already initialized the callback is told, because isPrepared depends on mHasDisplay.
     */
    private fun setDisplay(surfaceHolder: SurfaceHolder?) {
        val hadDisplay: Boolean = mHasDisplay
        this.surfaceHolder = surfaceHolder
        mHasDisplay = surfaceHolder != null
        if (hadDisplay == mHasDisplay) return

        player.setVideoSurfaceHolder(surfaceHolder)
        if (mHasDisplay) {
            if (mInitialized) callback?.onPreparedStateChanged(this)
        } else {
            if (mInitialized) callback?.onPreparedStateChanged(this)
        }
    }

    private var surfaceView: SurfaceView? = null
    /**
     * The view is kept for the analytics monitor that log() creates.
     */
    fun setDisplay(surfaceView: SurfaceView?) {
        this.surfaceView = surfaceView
        setDisplay(surfaceView?.holder)
    }

    /**
     * Removing the runnable first keeps repeated enabling from starting a second loop.
     */
    override fun setProgressUpdatingEnabled(enabled: Boolean) {
        mHandler.removeCallbacks(mRunnable)
        if (!enabled) return
        mHandler.postDelayed(mRunnable, updatePeriod.toLong())
    }

    /**
     * False while buffering even with playWhenReady set, and false before the first READY.
     */
    override fun isPlaying(): Boolean {
        return mInitialized && player.playbackState == Player.STATE_READY && player.playWhenReady
    }

    /**
     * The player returns a negative unset value while the duration is unknown; that value is
     * reported as 0.
     */
    override fun getDuration(): Long {
        return max(player.duration, 0L)
    }

    override fun getCurrentPosition(): Long {
        return max(player.currentPosition, 0L)
    }

    val currentWindowIndex: Int get() = player.currentMediaItemIndex
    /**
     * Ignored before the first READY; prepareMediaForPlaying already sets playWhenReady, so
     * playback starts without this call.
     */
    override fun play() {
        if (!mInitialized || isPlaying) return
        player.playWhenReady = true
        isPlayingSubject.onNext(true)
        callback?.onPlayStateChanged(this)
        callback?.onCurrentPositionChanged(this)
    }

    /**
     * Ignored unless isPlaying, so during buffering or before READY playWhenReady stays as it was.
     */
    override fun pause() {
        if (!isPlaying) {
            return
        }
        player.playWhenReady = false
        isPlayingSubject.onNext(false)
        callback?.onPlayStateChanged(this)
    }

    override fun seekTo(newPosition: Long) {
        player.seekTo(newPosition)
    }

    /**
     * 0 until prepared, which also needs a display when a SurfaceHolderGlueHost is attached.
     */
    override fun getBufferedPosition(): Long {
        return if (isPrepared) player.bufferedPosition else 0
    }

    /**
     * Reloads the URL at currentSourceIndex, which may be a fallback, from the last recorded
     * position.
     */
    fun resetDataSource() {
        prepareMediaForPlaying(if (lastKnownPosition <= 0) 0L else lastKnownPosition)
    }

    /**
     * Read at each prepare to derive the audio attributes, so a change takes effect with the next
     * load.
     */
    private var mAudioStreamType = AudioManager.STREAM_MUSIC
    fun setAudioStreamType(audioStreamType: Int) {
        mAudioStreamType = audioStreamType
    }

    /**
     * Releases the previous ads loader and unhooks it first. Ads are inserted only when both an ad
     * URI and a view provider exist; the new IMA loader is bound to the player, this adapter hears
     * when its AdsManager loads, and the ad URI's hash serves as the ads id.
     */
    fun onCreateMediaSource(uri: Uri, adsUri: Uri?, drmSessionManager: DrmSessionManager?): MediaSource {
        adsLoader?.release()
        adsLoader?.adsLoader?.removeAdsLoadedListener(this)
        adsLoader = null
        val mediaSourceUtil = MediaSourceUtil(context)
        val mediaSource = mediaSourceUtil.buildMediaSource(uri, bandwidthMeter, drmSessionManager)
        return if (adsUri != null && adViewProvider != null) {
            adsLoader = ImaAdsLoader.Builder(context)
                .setAdEventListener(this)
                .setDebugModeEnabled(false)
                .setFocusSkipButtonWhenAvailable(true)
                .build()
            adsLoader?.setPlayer(player)
            adsLoader?.adsLoader?.addAdsLoadedListener(this)

            AdsMediaSource(
                mediaSource,
                DataSpec(adsUri),
                adsUri.hashCode(),
                DefaultMediaSourceFactory(mediaSourceUtil.dataSourceFactory),
                adsLoader!!,
                adViewProvider!!,
            )
        } else mediaSource
    }

    private var adsManager: AdsManager? = null
    /**
     * Moves the ad event listener from the previous manager to the new one, so events from only
     * one manager arrive.
     */
    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        adsManager?.removeAdEventListener(this)
        adsManager = event.adsManager
        event.adsManager?.addAdEventListener(this)
    }

    override fun onAdEvent(event: AdEvent) {
        if (event.type == AdEvent.AdEventType.LOADED) adStartTime = System.currentTimeMillis()
    }

    private var drm: DrmSessionManager? = null
    private var adsUri: String? = null
    /**
     * Widevine comes first; PlayReady is tried only when the stream has no Widevine entry or its
     * manager could not be built. With neither, the content is played without DRM.
     */
    private fun createDrmSessionManager(mediaStream: MediaStream): DrmSessionManager? {
        mediaStream.drm?.widevine?.let { createWidevineDrmSessionManager(it) }?.let { return it }
        mediaStream.drm?.playready?.let { return createPlayreadyDrmSessionManager(it) }
        return null
    }

    /**
     * Distinct stream URLs in order; the first is the main one and the rest are fallbacks.
     */
    private var mediaSources: List<String> = emptyList()

    private fun createMediaSource(url: String): MediaSource {
        return onCreateMediaSource(Uri.parse(url), adsUri?.let(Uri::parse), drm)
    }

    /**
     * Resets first; with no URL at the index, for example an empty list, it returns with the
     * player stopped and sends no callbacks. The position is reset by setMediaSource, then a seek
     * is made to startPosition or 0. Audio focus is not handled, and the video listener is removed
     * before it is added so it is registered only once.
     */
    private fun prepareMediaForPlaying(startPosition: Long) {
        reset()
        val source = mediaSources.getOrNull(currentSourceIndex)?.let(::createMediaSource) ?: return
        player.apply {
            setMediaSource(source, true)
            if (startPosition > 0) seekTo(startPosition)
            else seekTo(0L)
            prepare()
            playWhenReady = true
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(Util.getAudioUsageForStreamType(mAudioStreamType))
                    .setContentType(Util.getAudioContentTypeForStreamType(mAudioStreamType))
                    .build(),
                false
            )
            removeListener(mVideoListener)
            addListener(mVideoListener)
        }
        // Reports buffering as true, since mInitialized is false until READY.
        notifyBufferingStartEnd()
        callback?.onPlayStateChanged(this)
        isPlayingSubject.onNext(isPlaying)
    }

    /**
     * Initialized, and, when a surface host is attached, having a display.
     */
    override fun isPrepared(): Boolean {
        return mInitialized && (mSurfaceHolderGlueHost == null || mHasDisplay)
    }

    /**
     * Every format of every track group for the renderer, flattened; empty when no tracks are
     * mapped yet.
     */
    private fun getFormats(rendererIndex: Int): List<Format> {
        return trackSelector.currentMappedTrackInfo
            ?.getTrackGroups(rendererIndex)
            ?.let { trackGroups ->
                (0 until trackGroups.length)
                    .map { trackGroups[it] }
                    .map { trackGroup ->
                        (0 until trackGroup.length).map { trackIndex ->
                            trackGroup.getFormat(trackIndex)
                        }
                    }
                    .flatten()
            }
            .orEmpty()
    }

    /**
     * Sets an override for the first track, in group and track order, whose language or id is in
     * the list. For example, with languages ["de","en"] and tracks [en, de], the en track is
     * chosen. Returns false when none matches, which includes the case where no tracks are mapped
     * yet.
     */
    private fun selectTracks(
        rendererIndex: Int,
        languages: List<String>,
        builder: DefaultTrackSelector.Parameters.Builder,
    ): Boolean {
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        val groups = mappedTrackInfo?.getTrackGroups(rendererIndex) ?: TrackGroupArray.EMPTY
        for (groupIndex in 0 until groups.length) {
            val group = groups[groupIndex]
            for (trackIndex in 0 until group.length) {
                val format = group.getFormat(trackIndex)
                if (languages.firstOrNull { it == (format.language ?: format.id) } != null) {
                    builder.setSelectionOverride(
                        rendererIndex,
                        groups,
                        DefaultTrackSelector.SelectionOverride(
                            groupIndex,
                            trackIndex
                        )
                    )
                    return true
                }
            }
        }
        return false
    }

    /**
     * Builds candidate lists: the stream or chosen languages, then the primary and secondary
     * preference languages, with blanks dropped and duplicates removed. For example ["en"] with
     * primary "de" and a blank secondary gives ["en","de"]. Preferences are read with
     * blockingFirst, which blocks the calling thread until each one emits.
     */
    private fun updateAudioAndSubtitleLanguage() {
        var failed = false

        val preferencesRepository = PreferencesRepository.getInstance(context)
        val defaultLanguages = listOf(Locale.getDefault().language)
        val parametersBuilder = trackSelector.parameters.buildUpon()

        val audioLanguage = audioLanguages.toMutableList<String?>().apply {
            add(
                preferencesRepository.primaryAudioLanguage
                    .blockingFirst()
                    .ifBlank { null }
            )
            add(
                preferencesRepository.secondaryAudioLanguage
                    .blockingFirst()
                    .ifBlank { null }
            )
        }
            .filterNotNull()
            .distinct()
        val subtitlesLanguage = subtitlesLanguages.toMutableList<String?>().apply {
            add(
                preferencesRepository.primarySubtitlesLanguage
                    .blockingFirst()
                    .ifBlank { null }
            )
            add(
                preferencesRepository.secondarySubtitlesLanguage
                    .blockingFirst()
                    .ifBlank { null }
            )
        }
            .filterNotNull()
            .distinct()

        // Old overrides are cleared so that a renderer with no match falls back to the selector's
        // own choice.
        parametersBuilder.clearOverrides()

        for (i in 0 until player.rendererCount) {
            when (player.getRendererType(i)) {
                C.TRACK_TYPE_AUDIO -> {
                    // Audio falls back to the device language when no candidate matches; subtitles
                    // have no such fallback.
                    if (!selectTracks(i, audioLanguage, parametersBuilder) &&
                        !selectTracks(i, defaultLanguages, parametersBuilder)
                    ) {
                        failed = true
                    }
                }

                C.TRACK_TYPE_TEXT -> {
                    if (!selectTracks(i, subtitlesLanguage, parametersBuilder)) {
                        failed = true
                    }
                }
            }
        }

        // With no subtitle candidates, the text renderer is turned off instead of showing default
        // subtitles.
        val isSubtitlesEmpty = subtitlesLanguage.isEmpty()

        // Only the first text renderer is toggled
        (0 until player.rendererCount)
            .firstOrNull { player.getRendererType(it) == C.TRACK_TYPE_TEXT }
            ?.let { parametersBuilder.setRendererDisabled(it, isSubtitlesEmpty).build() }

        trackSelector.setParameters(parametersBuilder.build())

        // The refresh repeats every 1000 ms only while every audio and text renderer found a
        // match; one miss stops it until the next READY or language change.
        if (!failed) handler.postDelayed(::updateAudioAndSubtitleLanguage, 1000)
    }

    /**
     * Unhooks the connector from the player before the session is released.
     */
    private fun releaseMediaSession() {
        mediaSessionConnector?.setPlayer(null)
        mediaSessionConnector = null
        mediaSession?.isActive = false
        mediaSession?.release()
        mediaSession = null
    }

    /**
     * Runs on every READY, so each READY replaces the session with a new active one.
     */
    private fun prepareMediaSession() {
        releaseMediaSession()
        mediaSession = MediaSessionCompat(context, "${context.packageName}:MEDIA_SESSION")
        mediaSessionConnector = MediaSessionConnector(mediaSession!!)
            .apply { setPlayer(player) }
        mediaSession?.isActive = true
    }

    /**
     * Listeners hear of the change first. mBufferingStart is cleared before the when block so that
     * only BUFFERING sets it. The first READY marks the adapter initialized and reports prepared
     * only if the display condition of isPrepared holds; each READY refreshes the languages; ENDED
     * reports the play state and completion.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        listeners.forEach { it.onPlayerStateChanged(playWhenReady, playbackState) }
        if (playbackState == Player.STATE_READY) prepareMediaSession()

        mStateSubject.onNext(playbackState)

        mBufferingStart = false
        when (playbackState) {
            Player.STATE_IDLE -> {}
            Player.STATE_BUFFERING -> mBufferingStart = true
            Player.STATE_READY -> {
                if (!mInitialized) {
                    mInitialized = true
                    if (mSurfaceHolderGlueHost == null || mHasDisplay) {
                        callback?.onPreparedStateChanged(this)
                    }
                }
                updateAudioAndSubtitleLanguage()
            }
            Player.STATE_ENDED -> {
                callback?.onPlayStateChanged(this)
                callback?.onPlayCompleted(this)
            }
        }
        notifyBufferingStartEnd()
        isPlayingSubject.onNext(isPlaying)
    }

    /**
     * Returns to the live default position of the same source and prepares again.
     */
    fun resetLivePlayback() {
        player.seekToDefaultPosition()
        player.prepare()
    }

    /**
     * Falling behind the live window rejoins live playback without changing the source. Otherwise
     * the next URL is loaded from its start: with [a,b] and index 0, an error moves to b; a second
     * error finds 1 < 1 false and reports. Listeners get onPlayerError only when no URL is left.
     */
    override fun onPlayerError(error: PlaybackException) {
        SentryLogcatAdapter.w("ExoPlayer", "Url: ${mediaSources.getOrNull(currentSourceIndex)}", error)
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            resetLivePlayback()
            return
        }
        val source = if (currentSourceIndex < mediaSources.size - 1) mediaSources.getOrNull(++currentSourceIndex)?.let(::createMediaSource) else null
        if (source == null) {
            callback?.onError(this, error.errorCode, error.findMessage(context))
            listeners.forEach { it.onPlayerError(error) }
            logErrorToSentry(error)
            return
        }
        player.setMediaSource(source, true)
        player.prepare()
        player.playWhenReady = true
    }

    /**
     * This and the overrides below pass each player callback unchanged to every registered
     * listener.
     */
    override fun onEvents(player: Player, events: Player.Events) {
        listeners.forEach { it.onEvents(player, events) }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        listeners.forEach { it.onTimelineChanged(timeline, reason) }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        listeners.forEach { it.onMediaItemTransition(mediaItem, reason) }
    }

    override fun onTracksChanged(tracks: Tracks) {
        listeners.forEach { it.onTracksChanged(tracks) }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        listeners.forEach { it.onMediaMetadataChanged(mediaMetadata) }
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        listeners.forEach { it.onPlaylistMetadataChanged(mediaMetadata) }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        listeners.forEach { it.onIsLoadingChanged(isLoading) }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onLoadingChanged(isLoading: Boolean) {
        listeners.forEach { it.onLoadingChanged(isLoading) }
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        listeners.forEach { it.onAvailableCommandsChanged(availableCommands) }
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        listeners.forEach { it.onTrackSelectionParametersChanged(parameters) }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        listeners.forEach { it.onPlaybackStateChanged(playbackState) }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        listeners.forEach { it.onPlayWhenReadyChanged(playWhenReady, reason) }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        listeners.forEach { it.onPlaybackSuppressionReasonChanged(playbackSuppressionReason) }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        listeners.forEach { it.onIsPlayingChanged(isPlaying) }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        listeners.forEach { it.onRepeatModeChanged(repeatMode) }
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        listeners.forEach { it.onShuffleModeEnabledChanged(shuffleModeEnabled) }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        listeners.forEach { it.onPlayerErrorChanged(error) }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onPositionDiscontinuity(reason: Int) {
        listeners.forEach { it.onPositionDiscontinuity(reason) }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        listeners.forEach { it.onPositionDiscontinuity(oldPosition, newPosition, reason) }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        listeners.forEach { it.onPlaybackParametersChanged(playbackParameters) }
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        listeners.forEach { it.onSeekBackIncrementChanged(seekBackIncrementMs) }
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        listeners.forEach { it.onSeekForwardIncrementChanged(seekForwardIncrementMs) }
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        listeners.forEach { it.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs) }
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        listeners.forEach { it.onAudioSessionIdChanged(audioSessionId) }
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        listeners.forEach { it.onAudioAttributesChanged(audioAttributes) }
    }

    override fun onVolumeChanged(volume: Float) {
        listeners.forEach { it.onVolumeChanged(volume) }
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        listeners.forEach { it.onSkipSilenceEnabledChanged(skipSilenceEnabled) }
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        listeners.forEach { it.onDeviceInfoChanged(deviceInfo) }
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        listeners.forEach { it.onDeviceVolumeChanged(volume, muted) }
    }

    /**
     * Only listeners get this; the Leanback callback receives the size through mVideoListener.
     */
    override fun onVideoSizeChanged(videoSize: VideoSize) {
        listeners.forEach { it.onVideoSizeChanged(videoSize) }
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        listeners.forEach { it.onSurfaceSizeChanged(width, height) }
    }

    override fun onRenderedFirstFrame() {
        listeners.forEach { it.onRenderedFirstFrame() }
    }

    /**
     * Listeners only; textOutputs receive the CueGroup variant.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCues(cues: MutableList<Cue>) {
        listeners.forEach { it.onCues(cues) }
    }

    override fun onMetadata(metadata: Metadata) {
        listeners.forEach { it.onMetadata(metadata) }
    }

    /**
     * A source error with HTTP status 403 is not sent; every other error is captured.
     */
    private fun logErrorToSentry(error: PlaybackException) {
        if (error is ExoPlaybackException &&
            error.type == ExoPlaybackException.TYPE_SOURCE &&
            error.sourceException is HttpDataSource.InvalidResponseCodeException &&
            (error.sourceException as HttpDataSource.InvalidResponseCodeException).responseCode == 403
        ) return

        Sentry.captureException(error)
    }
}
