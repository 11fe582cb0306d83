/*
 * Drives TV channel playback. setPlaylist loads a channel list into a subject, and the switch
 * methods step through that list. setTvChannel records the new channel at once but defers stream
 * loading through a main-thread Handler. The deferred action marks the channel recent, schedules a
 * most-watched entry, and combines stream source, channel and current profile before calling the
 * registered handler. currentChannelId is shared state: onContentRestricted reacts to it, and
 * updateChannelTime pairs it with startTime to report watch durations.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.system.TvChannelTracker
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

class TvPlaybackViewModel(app: Application) : AndroidViewModel(app) {
  private val disposables = CompositeDisposable()

  private val repository = TvRepository.getInstance(app)
  private val customerRepository = CustomerRepository.getInstance(app)

  internal var errorHandler: (Throwable) -> Unit = { }
  internal var mediaStreamHandler: (TvChannel, MediaStream, Profile?) -> Unit = { _, _, _ -> }

  internal val isLoadingSubject = BehaviorSubject.createDefault<Boolean>(false)
  private val channels = BehaviorSubject.createDefault<List<TvChannel>>(emptyList())
  /**
   * A blank id means no channel; channelId turns it into null, and onContentRestricted maps it to
   * a sentinel that is filtered out.
   */
  private var currentChannelId = BehaviorSubject.createDefault<String>("")

  var playlistUrl: String? = null
    private set

  val channelId: String?
    get() = currentChannelId.value?.takeIf { it.isNotBlank() }

  private var onChannelChangeListener: (String) -> Unit = { }

  /**
   * Set when a stream is delivered. updateChannelTime reports the time elapsed since then and
   * clears it, so each start is reported at most once.
   */
  internal var startTime: Long? = null

  private var playlistDisposable: Disposable? = null
  private var contentStatusDisposable: Disposable? = null

  private val handler = Handler(Looper.getMainLooper())
  private var switchAction: Runnable? = null

  private val infoRepository = InfoRepository.getInstance(app)

  fun isLoading(): Observable<Boolean> = isLoadingSubject

  fun onContentRestricted(action: (ContentLimits) -> Unit) {
    // Only one restriction subscription is kept, so calling this again replaces the earlier
    // action.
    contentStatusDisposable?.dispose()
    contentStatusDisposable = currentChannelId
      .switchMap {
        if (it.isBlank()) {
          Observable.just(ContentLimits(-1))
        } else {
          infoRepository.getContentStatus(ContentInfo(it, ContentInfo.Type.TV))
        }
      }
      .filter { it.total >= 0 }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { action(it) }
  }

  fun onError(errorHandler: (Throwable) -> Unit) {
    this.errorHandler = errorHandler
  }

  fun onChannelChange(onChannelChangeListener: (String) -> Unit) {
    this.onChannelChangeListener = onChannelChangeListener
  }

  fun onMediaStreamLoaded(action: (TvChannel, MediaStream, Profile?) -> Unit) {
    this.mediaStreamHandler = action
  }

  private val preferencesRepository = PreferencesRepository.getInstance(app)

  private val tvChannelTracker = TvChannelTracker(app)

  fun switchToNextChannel() {
    // If the current channel is not in the list, indexOfFirst gives -1 and the next index is 0. At
    // the last of three channels, getOrNull(3) is null, so it wraps to the first.
    val currentChannelIndex = channels.value?.indexOfFirst { it.id == channelId } ?: -1
    channels.value?.getOrNull(currentChannelIndex + 1)?.let {
      setTvChannel(it.id)
      Unit
    } ?: run {
      channels.value?.firstOrNull()?.let {
        setTvChannel(it.id)
      }
    }
  }

  fun switchToPrevChannel() {
    // From index 0, or when the channel is missing (index -2), getOrNull returns null and it wraps
    // to the last channel.
    val currentChannelIndex = channels.value?.indexOfFirst { it.id == channelId } ?: -1
    channels.value?.getOrNull(currentChannelIndex - 1)?.let {
      setTvChannel(it.id)
      Unit
    } ?: run {
      channels.value?.lastOrNull()?.let {
        setTvChannel(it.id)
      }
    }
  }

  fun setPlaylist(playlist: Playlist) {
    playlistDisposable?.dispose()
    // Playlist types not listed give null, so the old subscription is disposed but channels keeps
    // its previous list.
    playlistDisposable = when (playlist) {
      is AllPlaylist -> repository.tvChannels
      is RecentPlaylist -> repository.recentChannels
      is MostWatchedPlaylist -> repository.mostWatchedChannels
      is FavoritePlaylist -> repository.favoriteChannels
      is SearchPlaylist -> repository.findChannels(playlist.query)
      is CategoryPlaylist -> repository.getChannelsByCategory(playlist.category.id)
      is LanguagePlaylist -> repository.getChannelsByLanguage(playlist.language.id)
      is CountryPlayList -> repository.getChannelsByCountry(playlist.country.id)
      else -> null
    }?.onErrorReturn { emptyList() }
      ?.observeOn(AndroidSchedulers.mainThread())
      ?.subscribe {
        channels.onNext(it)
      }
  }

  fun reload() {
    // Re-runs the full switch for the same id, including the closed/opened notifications and the
    // delayed stream load.
    setTvChannel(currentChannelId.value ?: return)
  }

  fun setTvChannel(id: String, loadStream: Boolean = true, immediately: Boolean = false) {
    currentChannelId.value?.let { channelId ->
      tvChannelTracker.notifyChannelClosed(channelId).subscribe()
    }
    // This must run before the id changes, because it reads channelId; the elapsed time is then
    // credited to the outgoing channel.
    updateChannelTime()
    currentChannelId.onNext(id)
    tvChannelTracker.notifyChannelOpened(id).subscribe()

    // Cancels a pending switch, so rapid presses only load the last channel chosen.
    switchAction?.let { handler.removeCallbacks(it) }
    switchAction = Runnable {
      isLoadingSubject.onNext(true)

      // Drops the previous channel's timer and stream subscription, so no stale most-watched entry
      // or stream arrives for it.
      disposables.clear()
      // After the channel stays loaded for MOST_WATCHED_MIN_TIME minutes, it is added to most
      // watched; the elapsed time is then flushed and the clock restarted.
      disposables += Completable.timer(MOST_WATCHED_MIN_TIME, TimeUnit.MINUTES)
        .andThen(repository.addToMostWatched(id))
        .subscribe {
          updateChannelTime()
          startTime = System.currentTimeMillis()
        }
      disposables += repository.addToRecent(id).subscribe()
      // combineLatest emits again whenever any source emits, so a profile change calls the media
      // stream handler again.
      disposables += Observables.combineLatest(
        repository.getTvChannelSource(id),
        repository.getTvChannel(id),
        customerRepository.currentProfile
      ).observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onError = {
          isLoadingSubject.onNext(false)
          errorHandler(it)
        }) {
          isLoadingSubject.onNext(false)
          mediaStreamHandler(it.second, it.first, it.third.value)
          startTime = System.currentTimeMillis()
          playlistUrl = it.first.urls.firstOrNull()
        }
    }.also {
      // With loadStream false, the id changes and the listeners hear of it, but the stored action
      // is neither run nor posted.
      if (loadStream) {
        if (immediately) {
          it.run()
        } else {
          // postDelayed treats the preference value as milliseconds.
          handler.postDelayed(it, preferencesRepository.channelSwitchingTimeout)
        }
      }
    }

    // Called synchronously on every switch, even before the stream loads.
    onChannelChangeListener(id)
  }

  override fun onCleared() {
    super.onCleared()
    // Teardown mirrors a switch: it closes the current channel and flushes its watch time.
    disposables.clear()
    contentStatusDisposable?.dispose()
    contentStatusDisposable = null
    playlistDisposable?.dispose()
    playlistDisposable = null
    switchAction?.let { handler.removeCallbacks(it) }
    switchAction = null
    currentChannelId.value?.let { channelId ->
      tvChannelTracker.notifyChannelClosed(channelId).subscribe()
    }
    updateChannelTime()
  }

  private fun updateChannelTime() {
    // Both a non-blank channel and a start time are needed; otherwise nothing is recorded.
    val channelId = this.channelId ?: return
    this.startTime?.let {
      repository.setChannelWatchedTime(channelId, System.currentTimeMillis() - it).subscribe()
      startTime = null
    }
  }

  companion object {
    private const val MOST_WATCHED_MIN_TIME = 2L
  }
}
