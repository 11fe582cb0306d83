/*
 * Drives the TV channel playback screen. It keeps a committed channel id for the playing channel
 * and a displayed id for the channel shown while zapping, and it rebuilds the screen state from
 * repository streams whenever the committed id changes. setChannelId loads the program guide and
 * switches at once. zapNext and zapPrevious are thinned by the zapping timeout, step through
 * circular, and schedule the switch on the main handler after the switching timeout. While
 * building a ContentState, onCreateState stores the channel, the playlist url and the channel
 * group, which the favorite, zapping and playlist members then read. The channel group comes from
 * setCurrentChannels or updateCurrentChannelsWithPlaylist, and onCleared drops pending work and
 * subscriptions.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.ui.activity.TvChannelPreferencesActivity
import com.belvofen.webtv.client.modern.util.Circular
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.system.TvChannelTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.PopularPlaylist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlin.properties.Delegates
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The two ids differ while a zap waits. currentChannelId moves at once and channelId follows when
 * the scheduled Runnable runs. cancelZap or resetState can also bring them back together.
 */
class TvChannelPlaybackViewModel(
    app: Application
) : StateViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    private var contentStatusDisposable: Disposable? = null

    /**
     * Committed id of the playing channel. An empty string means no channel, and onCreateState
     * then emits a LoadingState.
     */
    private val channelId: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Displayed id, set at once by setChannelIdInternal so the UI can show where a pending switch
     * will land.
     */
    private val currentChannelId: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    /**
     * Ids of the channel group behind the current row, and through currentList behind zapping.
     */
    private val currentChannelIds: BehaviorSubject<List<String>> = BehaviorSubject.createDefault(emptyList())
    private val preferencesRepository = PreferencesRepository.getInstance(app)
    /**
     * Main-looper handler that runs the delayed switch Runnable held in action.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the record and playlist subscriptions. It is cleared in onCleared.
     */
    private val disposables = CompositeDisposable()
    private val infoRepository = InfoRepository.getInstance(app)
    /**
     * Guide of the channel last passed to loadEpg. A load error sets an empty list, which makes
     * the guide action disappear in onCreateState.
     */
    private val mProgram: BehaviorSubject<List<TvChannelProgram>> =
        BehaviorSubject.createDefault(emptyList())
    /**
     * Pushed each time a ContentState is built, true when the guide list is not empty.
     */
    private val mIsEpgEnabled = BehaviorSubject.createDefault(false)
    private val tvChannelTracker = TvChannelTracker(app)

    private val zapNextSubject = PublishSubject.create<Unit>()
    private val zapPreviousSubject = PublishSubject.create<Unit>()
    private val customerRepository = CustomerRepository.getInstance(context)
    /**
     * Channel of the last ContentState. The favorite methods read it through currentChannel, so
     * they do nothing before the first ContentState.
     */
    private var mChannel: TvChannel? = null
    /**
     * First url of the channel source. It is null when the source failed or lists no url.
     */
    private var mPlaylistUrl: String? = null
    /**
     * Pending switch. It is set from scheduling until it runs, is cancelled or is confirmed.
     */
    private var action: Runnable? = null
    val playPauseAction = PlaybackActionType.ActionPlayPause()
    /**
     * Rebuilt by the currentList delegate on every assignment.
     */
    private var circular: Circular<TvChannel>? = null
    private var liveProgramDisposable: Disposable? = null
    private var playlistDisposable: Disposable? = null

    val playlistUrl: String?
        get() = mPlaylistUrl

    /**
     * sample reduces each zapping-timeout window to its latest request and emits it at the
     * window's end. The timeout is read once, when the view model is created. A group of fewer
     * than two channels has nothing to zap to. Each step moves the displayed id and reloads the
     * guide, while the real switch waits for the switching timeout in setChannelIdInternal.
     */
    private val zapNextDisposable = zapNextSubject
        .sample(
            preferencesRepository.getChannelZappingTimeout(),
            TimeUnit.MILLISECONDS
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            if (currentList.size < 2) {
                return@subscribe
            }
            val channel = circular?.next()
            if (channel != null) {
                channel.getId()?.let { id ->
                    setChannelIdInternal(id)
                    loadEpg(id)
                }
            }
        }

    /**
     * Same as zapNextDisposable, but it steps with circular.previous().
     */
    private val zapPrevDisposable = zapPreviousSubject
        .sample(
            preferencesRepository.getChannelZappingTimeout(),
            TimeUnit.MILLISECONDS
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            if (currentList.size < 2) {
                return@subscribe
            }
            val channel = circular?.previous()
            if (channel != null) {
                channel.getId()?.let { id ->
                    setChannelIdInternal(id)
                    loadEpg(id)
                }
            }
        }
    private var loadProgramDisposable: Disposable? = null

    /**
     * Current program of the loaded guide, or null when no entry is marked current.
     */
    fun findCurrentProgram() = mProgram.value?.find { it.isCurrent }

    // Re-evaluates the current program periodically, since it changes as time passes
    val currentProgram: Observable<Result<TvChannelProgram>> = mProgram
        .switchMap { programs ->
            Observable.interval(0, 1, TimeUnit.MINUTES).map { programs }
        }
        .map { programs -> runCatching { programs.first { it.isCurrent } } }

    /**
     * Emits the displayed channel with the category, genre, country and language entries whose ids
     * it lists. If the id is not in the channel list, first throws and the inner stream ends
     * empty. Nothing is then emitted for that id, but the outer stream lives on, for example after
     * resetState sets an empty id. switchMap drops the lookup for the previous id.
     */
    val currentChannelObservable: Observable<CurrentChannel> = currentChannelId
        .distinctUntilChanged()
        .switchMap { id ->
            val channels  = tvRepository.tvChannels
            val categories = tvRepository.categories
            val genres = tvRepository.genres
            val countries = tvRepository.countries
            val languages = tvRepository.languages
            // The four lookup lists are joined into one holder, so the next combineLatest has only
            // two sources.
            val itemData = Observables.combineLatest(categories, genres, countries, languages) { categories, genres, countries, languages ->
                ItemData(categories, genres, countries, languages)
            }
            Observables.combineLatest(channels, itemData) { channels, itemData ->
                val channel = channels.first { it.id == id }
                CurrentChannel(
                    channel,
                    itemData.categories.filter { channel.categories.contains(it.id) },
                    itemData.genres.filter { channel.genres.contains(it.id) },
                    itemData.countries.filter { channel.countries.contains(it.id) },
                    itemData.languages.filter { channel.languages.contains(it.id) },
                )
            }
                .onErrorResumeNext(io.reactivex.functions.Function<Throwable, ObservableSource<CurrentChannel>> {
                    Observable.empty()
                })
        }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * True while a zap is pending, because the displayed id then differs from the committed one.
     */
    fun isZapping(): Boolean = currentChannelId.value != channelId.value

    fun addChannelToFavorite() {
        val channel = currentChannel ?: return
        tvRepository.addChannelToFavorite(channel.id)
            .subscribe()
    }

    fun removeChannelFromFavorite() {
        val channel = currentChannel ?: return
        tvRepository.removeChannelFromFavorite(channel.id)
            .subscribe()
    }

    val currentChannel: TvChannel?
        get() = mChannel

    /**
     * Records the current program of the loaded guide. It returns quietly when no program is
     * current or the program has no id. A loading toast shows first, then a success or error toast
     * on the main thread.
     */
    fun record() {
        val program = mProgram.value?.firstOrNull { it.isCurrent } ?: return
        val id = program.id ?: return
        context.toast(R.string.loading, Toast.LENGTH_SHORT)
        disposables += tvRepository.recordTvProgram(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> context.toast(error.findMessage(context)) },
                onComplete = { context.toast(R.string.program_recorded) }
            )
    }

    /**
     * Uses the displayed id, which during a zap is the pending channel rather than the playing
     * one. A blank id opens nothing.
     */
    fun openSettings() {
        val id = currentChannelId.value ?: ""
        if (id.isBlank()) {
            return
        }
        TvChannelPreferencesActivity.start(context, id)
    }

    /**
     * switchMap drops the previous id's streams on each new committed id. A blank id yields a
     * single LoadingState. Otherwise LoadingState comes first, then a ContentState each time any
     * source emits, once all of them have emitted at least once. Any error becomes one ErrorState
     * and the stream then completes. For example, an id missing from the channel list makes first
     * throw.
     */
    override fun onCreateState(): Observable<State> = channelId
        .distinctUntilChanged()
        .switchMap { id ->
            if (id.isBlank()) Observable.just<State>(LoadingState())
            else {
                val config = tvRepository.getConfig()
                val channels = tvRepository.tvChannels
                val isFavorite = tvRepository.isTvChannelFavorite(id)
                // Wrapped in a Result so that a failing source ends up in ContentState.sourceError
                // instead of turning into an ErrorState.
                val source = tvRepository.getTvChannelSource(id)
                    .map<Result<MediaStream>> { stream -> Result.success(stream) }
                    .onErrorReturn { error -> Result.failure(error) }
                // Each optional row follows its preference and switches between the repository
                // list and an empty list whenever the preference changes.
                val recentVisible = preferencesRepository
                    .displayRecentChannels
                    .switchMap { isVisible ->
                        if (isVisible) tvRepository.recentChannels
                        else Observable.just(emptyList<TvChannel>())
                    }
                val favoriteVisible = preferencesRepository
                    .displayFavoriteChannels
                    .switchMap { isVisible ->
                        if (isVisible) tvRepository.favoriteChannels
                        else Observable.just(emptyList<TvChannel>())
                    }
                // Related channels share at least one category with the current channel and
                // exclude it. If the current channel is not in the list, the row is empty.
                val relatedVisible = preferencesRepository
                    .displayRelatedChannels
                    .switchMap { isVisible ->
                        if (isVisible) {
                            tvRepository.tvChannels.map { channelList ->
                                val current = channelList.find { it.id == id }
                                channelList.filter { channel ->
                                    current != null && channel.id != id &&
                                            channel.categories.any { it in current.categories }
                                }
                            }
                        } else Observable.just(emptyList<TvChannel>())
                    }
                // Resolves the group ids against the channel list in order and drops unknown ids.
                // For example, ids [a, x, b] with x unknown give [a, b].
                val currentGroupVisible = preferencesRepository
                    .displayCurrentChannelGroup
                    .switchMap { isVisible ->
                        if (isVisible) {
                            Observables.combineLatest(currentChannelIds, tvRepository.tvChannels) { ids, channelList ->
                                ids.mapNotNull { channelId -> channelList.find { it.id == channelId } }
                            }
                        } else Observable.just(emptyList<TvChannel>())
                    }
                // Guide, profile and customer are grouped into one Triple source. Each of the
                // three must emit before the first ContentState can appear.
                val profile = Observables.combineLatest(
                    mProgram,
                    customerRepository.currentProfile,
                    customerRepository.customer
                )
                // The eager concat subscribes to the combined sources at once, while still
                // emitting LoadingState first and their states after it.
                Observable.concatArrayEager<State>(
                    Observable.just(LoadingState()),
                    Observables.combineLatest(
                        config,
                        channels,
                        isFavorite,
                        source,
                        recentVisible,
                        favoriteVisible,
                        relatedVisible,
                        currentGroupVisible,
                        profile
                    ) { currentConfig, channelList, favorite, channelSource, recentChannels, favoriteChannels,
                        relatedChannels, currentChannels, (programs, currentProfile, _) ->
                        val channel = channelList.first { it.id == id }
                        // A non-empty guide enables the guide action. A current program enables
                        // Info and, together with catchup and npvr, Record.
                        val isEpgEnabled = programs.isNotEmpty()
                        // These writes feed currentChannel, playlistUrl and zapping for the other
                        // methods.
                        mChannel = channel
                        mPlaylistUrl = channelSource.getOrNull()?.urls?.firstOrNull()
                        mIsEpgEnabled.onNext(isEpgEnabled)
                        // Assigning currentList fires the observable delegate, which rebuilds
                        // circular around the displayed id.
                        currentList = currentChannels
                        ContentState(
                            channel,
                            channelSource.exceptionOrNull(),
                            channelSource.getOrNull(),
                            CurrentRow(currentChannels),
                            ActionsRow(
                                context,
                                playPauseAction,
                                favorite,
                                isEpgEnabled,
                                programs.any { it.isCurrent },
                                channel.isCatchupAvailable,
                                currentConfig.isNpvrEnabled
                            ),
                            FavoritesRow(favoriteChannels),
                            RecentsRow(recentChannels),
                            RelatedRow(relatedChannels),
                            currentProfile.value
                        )
                    }
                )
            }
        }
        .onErrorReturn { error -> ErrorState(error) }
        .distinctUntilChanged()
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Direct selection: loads the guide, then switches without the switching delay. If the id is
     * already displayed, the guide still reloads but setChannelIdInternal returns early.
     */
    fun setChannelId(id: String) {
        loadEpg(id)
        setChannelIdInternal(id, false)
    }

    /**
     * Disposes any earlier guide request, so a late answer for an old channel no longer reaches
     * mProgram. There is no observeOn here, so mProgram emits on whatever thread the repository
     * uses.
     */
    private fun loadEpg(channelId: String) {
        loadProgramDisposable?.dispose()
        loadProgramDisposable = tvRepository.getProgramsForChannel(
            channelId, Date()
        )
            .subscribeBy(
                onError = { mProgram.onNext(emptyList()) },
                onNext = { programs -> mProgram.onNext(programs) }
            )
    }

    // Shows the new channel id at once; the actual switch happens now or after the switching timeout
    private fun setChannelIdInternal(id: String, useDelay: Boolean = true) {
        // A repeated request for the displayed id is ignored, so a pending switch to it keeps its
        // original timer.
        if (currentChannelId.value == id) {
            return
        }
        currentChannelId.onNext(id)
        // Only one switch may be pending. A new one replaces the old, so fast zapping ends on the
        // last channel only.
        action?.let {
            handler.removeCallbacks(it)
        }
        // Runs on the main thread. It reports the old channel closed and the new one opened,
        // commits the id, which restarts onCreateState, and adds the channel to the recents.
        action = Runnable {
            val oldId = channelId.value
            oldId?.let { tvChannelTracker.notifyChannelClosed(it) }
            tvChannelTracker.notifyChannelOpened(id)
            // Set again because confirmZap calls cancelZap first, and that puts the displayed id
            // back before this Runnable runs.
            currentChannelId.onNext(id)
            channelId.onNext(id)
            tvRepository.addToRecent(id).subscribe()
            action = null
        }
        // With a switching timeout of 1500 ms, two zaps 500 ms apart run only the second Runnable,
        // 1500 ms after the second zap.
        if (useDelay) {
            handler.postDelayed(action!!, preferencesRepository.getChannelSwitchingTimeout())
        } else {
            action!!.run()
        }
    }

    fun zapNext() {
        zapNextSubject.onNext(Unit)
    }

    fun zapPrevious() {
        zapPreviousSubject.onNext(Unit)
    }

    /**
     * Drops the pending switch and puts the displayed id back to the playing channel.
     */
    fun cancelZap() {
        action?.let {
            handler.removeCallbacks(it)
        }
        action = null
        currentChannelId.onNext(channelId.value ?: "")
    }

    /**
     * Runs the pending switch at once. cancelZap unschedules it and restores the display, then the
     * saved Runnable runs directly. With nothing pending, only the cancel remains.
     */
    fun confirmZap() {
        val pendingAction = action
        cancelZap()
        action = pendingAction
        action?.let { handler.removeCallbacks(it) }
        action?.run()
        action = null
    }

    /**
     * Feeds the current row and, through onCreateState and currentList, the zapping order.
     */
    fun setCurrentChannels(ids: List<String>) {
        currentChannelIds.onNext(ids)
    }

    /**
     * Each assignment rebuilds circular at the displayed channel's index. indexOfFirst gives -1
     * when that channel is not in the list.
     */
    private var currentList: List<TvChannel> by Delegates.observable(emptyList()) { _, _, list ->
        circular = Circular.create(list, list.indexOfFirst { it.id == currentChannelId.value })
    }

    /**
     * The pending switch goes first, so it cannot fire after clearing. Then the open channel is
     * reported closed and each subscription held here is disposed.
     */
    override fun onCleared() {
        super.onCleared()
        action?.let { handler.removeCallbacks(it) }
        action = null
        currentList = emptyList()
        currentChannelIds.onNext(emptyList())
        channelId.value?.let { tvChannelTracker.notifyChannelClosed(it) }
        disposables.clear()
        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
        zapNextDisposable.dispose()
        zapPrevDisposable.dispose()
        loadProgramDisposable?.dispose()
        loadProgramDisposable = null
        liveProgramDisposable?.dispose()
        liveProgramDisposable = null
    }

    /**
     * Empties both ids, so onCreateState falls back to LoadingState, and empties the group before
     * the base reset.
     */
    override fun resetState() {
        channelId.onNext("")
        currentChannelId.onNext("")
        currentChannelIds.onNext(emptyList())
        super.resetState()
    }

    /**
     * Looks up the current program for the committed channel on its own request, apart from
     * mProgram. A blank id reports success(null) at once. Each call disposes the previous request,
     * and the returned Disposable acts on whatever request liveProgramDisposable holds at that
     * moment, which may come from a later call.
     */
    fun getLiveProgram(onResult: (Result<TvChannelProgram?>) -> Unit): Disposable {
        val id = channelId.value
        if (id.isNullOrBlank()) {
            onResult(Result.success(null))
            return Disposables.disposed()
        }
        liveProgramDisposable?.dispose()
        liveProgramDisposable = tvRepository.getProgramsForChannel(id, Date())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error -> onResult(Result.failure(error)) },
                onNext = { programs -> onResult(Result.success(programs.find { it.isCurrent })) }
            )

        return object : Disposable {
            override fun isDisposed(): Boolean = liveProgramDisposable?.isDisposed == true

            override fun dispose() {
                liveProgramDisposable?.dispose()
                liveProgramDisposable = null
            }
        }
    }

    /**
     * Keeps one callback: a second call replaces the first subscription. The callback fires for
     * each restricted status of the committed channel. A blank id maps to a fixed ContentLimits
     * value that goes through the same isRestricted filter. An error ends only that id's query,
     * and the next id starts a fresh one.
     */
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentStatusDisposable?.dispose()
        contentStatusDisposable = channelId
            .switchMap { id ->
                if (id.isBlank()) {
                    Observable.just(ContentLimits(-1))
                } else {
                    infoRepository.getContentStatus(
                        ContentInfo(
                            id,
                            ContentInfo.Type.TV
                        )
                    )
                        .onErrorResumeNext(Observable.empty<ContentLimits>())
                }
            }
            .filter { limits -> limits.isRestricted }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { limits -> action(limits) }
    }

    /**
     * Holder for the four lookup lists joined in currentChannelObservable.
     */
    private data class ItemData(
        val categories: List<Category>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val languages: List<Language>
    )

    /**
     * Displayed channel plus only those lookup entries whose ids the channel lists.
     */
    data class CurrentChannel(
        val channel: TvChannel,
        val categories: List<Category>,
        val genres: List<Genre>,
        val countries: List<Country>,
        val languages: List<Language>
    )

    /**
     * Built on each emission in onCreateState. source and sourceError come from one Result, so
     * exactly one of them is non-null.
     */
    class ContentState(
        val channel: TvChannel,
        val sourceError: Throwable?,
        val source: MediaStream?,
        val currentRow: CurrentRow,
        val actionsRow: ActionsRow,
        val favoritesRow: FavoritesRow,
        val recentsRow: RecentsRow,
        val relatedRow: RelatedRow,
        val profile: Profile?,
    ) : State

    class ErrorState(
        val error: Throwable
    ) : State

    class LoadingState : State

    /**
     * The action list is fixed at construction from flags taken in onCreateState. A change in any
     * flag therefore needs a new ActionsRow.
     */
    class ActionsRow(
        context: Context,
        playPauseAction: PlaybackActionType.ActionPlayPause,
        isFavorite: Boolean,
        isEpgEnabled: Boolean,
        haveProgram: Boolean,
        haveCatchup: Boolean,
        haveNpvr: Boolean
    ) : Row<PlaybackActionType>(ArrayList<PlaybackActionType>().apply {
        /**
         * Actions are added in display order. Restart needs catchup, Info needs a current program,
         * and Record needs npvr, catchup and a current program together. Search and the channel's
         * own settings come last.
         */
        if (isEpgEnabled) {
            add(PlaybackActionType.ActionProgramGuide)
        }
        /**
         * The favorite action appears only when the favorites menu item is available for this
         * context.
         */
        if (MenuItemType.FAVORITES.isAvailable(context)) {
            add(PlaybackActionType.ActionFavorites(isFavorite))
        }
        add(playPauseAction)
        add(PlaybackActionType.ActionSwitchSubtitlesAndAudio)
        if ((haveCatchup)) {
            add(PlaybackActionType.Restart)
        }
        if ((haveProgram)) {
            add(PlaybackActionType.ActionInfo)
        }
        if (haveNpvr && haveCatchup && haveProgram) {
            add(PlaybackActionType.ActionRecord)
        }
        /**
         * Multiscreen depends on a boolean resource, so it can differ between resource
         * configurations.
         */
        if (context.resources.getBoolean(R.bool.is_multiscreen_available)) {
            add(PlaybackActionType.ActionMultiscreen)
        }
        add(PlaybackActionType.ActionSearch)
        add(PlaybackActionType.ActionChannelSettings)
    })
    class ProgramRow(program: List<TvChannelProgram>) : Row<TvChannelProgram>(program)
    class RelatedRow(channels: List<TvChannel>) : Row<TvChannel>(channels)
    class CurrentRow(channels: List<TvChannel>) : Row<TvChannel>(channels)
    class RecentsRow(channels: List<TvChannel>) : Row<TvChannel>(channels)
    class FavoritesRow(channels: List<TvChannel>) : Row<TvChannel>(channels)

    /**
     * Playlist types not listed leave the current channels unchanged. A load error sets an empty
     * list. The subscription keeps updating the ids until the source ends or another playlist is set.
     */
    fun updateCurrentChannelsWithPlaylist(playlist: Playlist) {
        // Each listed playlist type maps to a repository stream of channels, and the ids of every
        // emitted list become the current channels.
        val source = when (playlist) {
            is AllPlaylist -> {
                tvRepository.tvChannels
            }

            is SearchPlaylist -> {
                tvRepository.findChannels(playlist.query)
            }

            is PopularPlaylist -> {
                tvRepository.popularChannels
            }

            is LatestAddtionsPlaylist -> {
                tvRepository.latestChannels
            }

            is FavoritePlaylist -> {
                tvRepository.favoriteChannels
            }

            is CategoryPlaylist -> {
                tvRepository.getChannelsByCategory(playlist.category.id)
            }

            is LanguagePlaylist -> {
                tvRepository.getChannelsByLanguage(playlist.language.id)
            }

            is GenrePlaylist -> {
                tvRepository.getChannelsByGenre(playlist.genre.id)
            }

            is CountryPlayList -> {
                tvRepository.getChannelsByCountry(playlist.country.id)
            }

            is RecentPlaylist -> {
                tvRepository.recentChannels
            }

            is MostWatchedPlaylist -> {
                tvRepository.mostWatchedChannels
            }

            else -> return
        }
        // CompositeDisposable.remove also disposes the previous subscription, so the old playlist
        // stops updating the ids before the new one is subscribed.
        playlistDisposable?.let { disposables.remove(it) }
        playlistDisposable = source
            .onErrorReturn { emptyList() }
            .subscribe { channels -> setCurrentChannels(channels.map { it.id }) }
            .also { disposables += it }
    }
}
