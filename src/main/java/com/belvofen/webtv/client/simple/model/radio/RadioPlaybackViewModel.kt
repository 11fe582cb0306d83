/*
 * Keeps the radio playback state for a screen. The chosen playlist fills a channel list, and the
 * current channel id drives stream loading, recent-history writes and content-limit checks.
 * setPlaylist subscribes to a repository stream picked by playlist type and pushes each result
 * into the channel list, which next/previous navigation reads. setTvChannel stores the id, then
 * either runs the switch action at once or posts it after the preferences timeout. That action
 * drops earlier stream work, marks the channel recent and joins source, channel and profile into
 * one callback. The callbacks do nothing until registered through the on methods, and onCleared
 * releases every subscription and any pending switch.
 */
package com.belvofen.webtv.client.simple.model.radio

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class RadioPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val disposables = CompositeDisposable()
    /**
     * Replaced on each onContentRestricted call after the old one is disposed, so only one
     * subscriber follows channel changes.
     */
    private var contentStatusDisposable: Disposable? = null
    private var playlistDisposable: Disposable? = null

    val playlistUrl: String?
        get() = mPlaylistUrl

    /**
     * The initial empty default and any blank id are reported as null.
     */
    val channelId: String?
        get() = currentChannelId.value?.let { if (it.isBlank()) null else it }
    private var mPlaylistUrl: String? = null

    private val customerRepository = CustomerRepository.getInstance(app)

    private val repository = RadioRepository.getInstance(app)

    private var errorHandler: (Throwable) -> Unit = {}

    private var mediaStreamHandler: (RadioChannel, MediaStream, Profile?) -> Unit = { _, _, _ -> }

    private val isLoadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val channels: BehaviorSubject<List<RadioChannel>> = BehaviorSubject.createDefault(listOf())

    /**
     * Starts as an empty string, so subscribers get a value before any channel is chosen.
     */
    private var currentChannelId: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    private var onChannelChangeListener: (String) -> Unit = {}

    /**
     * Only the latest pending switch is kept, so quick repeated switching loads just the last
     * channel.
     */
    private var switchAction: Runnable? = null

    private val handler = Handler(Looper.getMainLooper())

    private val preferencesRepository = PreferencesRepository.getInstance(app)

    private val infoRepository = InfoRepository.getInstance(app)

    val isLoading: Observable<Boolean> get() = isLoadingSubject

    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        contentStatusDisposable?.dispose()
        // switchMap drops the status request of the previous id as soon as a new id arrives.
        contentStatusDisposable = currentChannelId
            .switchMap {
                if (it.isBlank()) {
                    // The -1 total is removed by the filter below, so the action never runs for a
                    // blank id.
                    Observable.just(ContentLimits(-1))
                } else {
                    infoRepository.getContentStatus(ContentInfo(it, ContentInfo.Type.TV))
                }
            }
            .filter { it.total >= 0 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                action(it)
            }
    }

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    fun onChannelChange(onChannelChangeListener: (String) -> Unit) {
        this.onChannelChangeListener = onChannelChangeListener
    }

    fun onMediaStreamLoaded(action: (RadioChannel, MediaStream, Profile?) -> Unit) {
        this.mediaStreamHandler = action
    }

    fun switchToNextChannel() {
        // A missing or null id gives -1, so index 0 is picked. With [a, b, c] on c, index 2 leads
        // to getOrNull(3) == null, which wraps to a.
        val currentIndex = channels.value?.indexOfFirst { it.id == channelId } ?: -1
        val nextChannelId = channels.value?.getOrNull(currentIndex + 1)?.id
        if (nextChannelId != null) {
            setTvChannel(nextChannelId)
        } else {
            // The return leaves everything unchanged when the list is empty or not set.
            setTvChannel(channels.value?.firstOrNull()?.id ?: return)
        }
    }

    fun switchToPrevChannel() {
        val currentIndex = channels.value?.indexOfFirst { it.id == channelId } ?: -1
        // On the first channel, getOrNull(-1) is null, and for an id not in the list -2 is also
        // null, so both cases wrap to the last channel.
        val nextChannelId = channels.value?.getOrNull(currentIndex - 1)?.id
        if (nextChannelId != null) {
            setTvChannel(nextChannelId)
        } else {
            setTvChannel(channels.value?.lastOrNull()?.id ?: return)
        }
    }

    fun setPlaylist(playlist: Playlist) {
        playlistDisposable?.dispose()
        // Unmatched playlist types give null, so no subscription is made and the current list
        // stays. Load failures become an empty list instead of reaching errorHandler.
        playlistDisposable = when (playlist) {
            is AllPlaylist -> repository.radioChannels
            is RecentPlaylist -> repository.recentChannels
            is MostWatchedPlaylist -> repository.mostListenedChannels
            is FavoritePlaylist -> repository.favoriteChannels
            is SearchPlaylist -> {
                repository.findStations(playlist.query)
            }
            is CategoryPlaylist -> {
                repository.getRadioChannelsByCategory(playlist.category.id)
            }
            is LanguagePlaylist -> {
                repository.getRadioChannelsByLanguage(playlist.language.id)
            }
            is CountryPlayList -> {
                repository.getRadioChannelsByCountry(playlist.country.id)
            }
            else -> null
        }?.onErrorReturn{ listOf()}
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
            channels.onNext(it)
        }
    }

    fun reload() {
        // Uses the default arguments, so the reload waits for the switching timeout like a normal
        // switch.
        val channelId = currentChannelId.value ?: return
        setTvChannel(channelId)
    }

    fun setTvChannel(id: String, loadStream: Boolean = true, immediately: Boolean = false) {
        // The id is published before any loading, so channelId and content-limit checks update
        // even when loadStream is false.
        currentChannelId.onNext(id)
        switchAction?.let { handler.removeCallbacks(it) }
        switchAction = Runnable {
            isLoadingSubject.onNext(true)
            // Disposes the previous channel's stream, timer and recent writes, so a late emission
            // from the old channel cannot reach mediaStreamHandler.
            disposables.clear()
            // The channel is added to recent again after two minutes
            disposables += Completable
                .timer(2, TimeUnit.MINUTES)
                .andThen(repository.addToRecent(id))
                .subscribe()
            // Marks the channel recent right away. The timer above repeats this only if no later
            // switch has cleared it within two minutes.
            disposables += repository.addToRecent(id).subscribe()
            // Emits once all three sources have emitted, then again on any later change, such as a
            // profile switch. first is the source, second the channel and third the profile
            // holder, whose value may be null. mPlaylistUrl is set after the handler runs.
            disposables += Observables.combineLatest(
                repository.getRadioChannelSource(id),
                repository.getRadioChannel(id),
                customerRepository.currentProfile
            ).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onNext = {
                    isLoadingSubject.onNext(false)
                    mediaStreamHandler(it.second, it.first, it.third.value)
                    mPlaylistUrl = it.first.urls.firstOrNull()
                }
            )
        }
        // With loadStream false, the action is stored but never run, and a later setTvChannel
        // removes it.
        if (loadStream) {
            if (immediately) {
                switchAction?.run()
            } else {
                // postDelayed takes milliseconds and runs on the main looper.
                handler.postDelayed(switchAction!!, preferencesRepository.channelSwitchingTimeout)
            }
        }
        // Called at once, before any delayed load has started.
        onChannelChangeListener(id)
    }

    /**
     * Removing the pending runnable stops a posted switch from firing after the model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
        playlistDisposable?.dispose()
        playlistDisposable = null
        switchAction?.let { handler.removeCallbacks(it) }
        switchAction = null
    }
}
