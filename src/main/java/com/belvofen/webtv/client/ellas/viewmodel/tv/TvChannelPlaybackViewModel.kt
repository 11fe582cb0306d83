/*
 * Drives live TV playback by keeping the chosen channel id in a subject that feeds the program,
 * favourite and channel lookups. The id reaches the player through playingChannelId, either at
 * once or after a switching timeout. Both setChannelId and zapping end in loadStream, which closes
 * tracking of the old channel, publishes the new id and runs or schedules a runnable that marks
 * the channel played, recent, tracked and last seen. Zapping combines the channel list chosen by
 * filterChannelsBy with a direction stream that repeats until cancelZap. Recording, favourites and
 * retry act on the current channel or program and do nothing when none is set.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.annotation.SuppressLint
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.system.TvChannelTracker
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Lets the bare subscribe() calls below, whose disposables are not kept, pass lint.
 */
@SuppressLint("CheckResult")
class TvChannelPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    val onError = LiveEvent<Throwable>()

    private val tvRepository = TvRepository.getInstance(app)
    private val preferences = PreferencesRepository.getInstance(app)
    /**
     * Shared by currentChannel and the ALL filter of the zap stream.
     */
    private val channels = tvRepository.tvChannels
        .retryWhen(RetryWithDelay(1, TimeUnit.SECONDS))
    /**
     * Changes as soon as a switch is asked for, before any delay; playingChannelId below changes
     * only when the scheduled runnable runs.
     */
    val currentChannelId = BehaviorSubject.create<String>()
    val playingChannelId = MutableLiveData<String>()
    private var loadChannelsDisposable: Disposable? = null
    /**
     * Kept so that a newer switch or onCleared can remove a runnable that has not run yet.
     */
    private var loadStreamRunnable: Runnable? = null
    private val zapEvent = BehaviorSubject.createDefault(ZapDirection.NONE)
    private val tracker = TvChannelTracker(app)
    private val handler = Handler(Looper.getMainLooper())
    private val channelsFilterType = BehaviorSubject.createDefault<ChannelsFilterType>(ChannelsFilterType.ALL)
    /**
     * The 100 ms debounce means fast zapping queries programs only for a channel that stays
     * selected that long, and switchMap drops the query for the previous id. Nullable carries the
     * no-current-program case through Rx, and the final map turns it into null.
     */
    val currentProgram = currentChannelId.debounce(100, TimeUnit.MILLISECONDS)
        .switchMap { tvRepository.getProgramsForChannel(it, Date()).onErrorReturn { emptyList() } }
        .map { Nullable(it.firstOrNull { it.isCurrent }) }
        .onErrorReturn { Nullable() }
        .toLiveData()
        .map { it.value }
    /**
     * The value is read once per program emission, so progress is not refreshed while the same
     * program keeps playing.
     */
    val currentProgramProgress: LiveData<Float?> = currentProgram.switchMap { program ->
        MutableLiveData(program?.currentPositionPercent)
    }
    /**
     * A missing customer or an error in the stream ends up as null, the same way as
     * currentProgram.
     */
    val customer = CustomerRepository.getInstance(app)
        .customer
        .map { Nullable(it) }
        .onErrorReturn { Nullable() }
        .toLiveData()
        .map { it.value }
    val isLoading = MutableLiveData(false)
    val onRecordError = LiveEvent<Throwable>()
    val onRecordSuccess = LiveEvent<Any?>()
    private var recordDisposable: Disposable? = null
    /**
     * switchMap drops the favourite stream of the old channel whenever the id changes.
     */
    val isCurrentChannelFavorite = currentChannelId.switchMap { tvRepository.isTvChannelFavorite(it) }.toLiveData()

    // Switches to the neighbouring channel of the filtered list at once, then again every zapping
    // timeout while the key is held (its release cancels)
    private val zapDisposable = Observables.combineLatest(
        channelsFilterType.switchMap {
            // Picks the list the zap stream walks through; switchMap drops the old list's
            // subscription on each filter change.
            when (it) {
                ChannelsFilterType.ALL -> channels
                ChannelsFilterType.FAVORITE -> tvRepository.favoriteChannels
                ChannelsFilterType.TOP -> tvRepository.mostWatchedChannels
                ChannelsFilterType.RECENT -> tvRepository.recentChannels
                is ChannelsFilterType.Category -> tvRepository.getTvChannelsByCategory(it.categoryId)
                is ChannelsFilterType.Language -> tvRepository.getTvChannelsByLanguage(it.languageId)
                is ChannelsFilterType.Genre -> tvRepository.getTvChannelsByGenre(it.genreId)
            }.retryWhen(RetryWithDelay(1, TimeUnit.SECONDS))
        },
        zapEvent.distinctUntilChanged().switchMap { direction ->
            if (direction == ZapDirection.NONE) Observable.just(direction)
            else Observable.interval(preferences.channelZappingTimeout, TimeUnit.MILLISECONDS).map { direction }.startWith(direction)
        }
    ) { list, zapDirection ->
        Nullable(when (zapDirection) {
            // currentChannelId.value is read at each emission, so every interval tick moves one
            // step further. combineLatest also emits when the list emits, so a list update while a
            // direction is held moves one more channel.
            ZapDirection.NEXT -> getNextChannelId(list, currentChannelId.value)
            ZapDirection.PREVIOUS -> getPrevChannelId(list, currentChannelId.value)
            else -> null
        })
    }.filter { it.value != null }
        .map { it.value!! }
        .subscribe { setChannelId(it, true) }

    /**
     * An id not in the list counts as index -1, so the first channel is returned. Past the end it
     * wraps to the first, e.g. index 2 of 3 gives first. An empty list gives null.
     */
    private fun getNextChannelId(list: List<TvChannel>, id: String?): String? {
        val index = list.indexOfFirst { it.id == id }
        return list.getOrNull(index + 1)?.id ?: list.firstOrNull()?.id
    }

    /**
     * An id not in the list counts as one past the last index, so the last channel is returned. At
     * index 0 it wraps to the last channel. An empty list gives null.
     */
    private fun getPrevChannelId(list: List<TvChannel>, id: String?): String? {
        val index = list.indexOfFirst { it.id == id }.let {
            if (it >= 0) it else list.size
        }
        return list.getOrNull(index - 1)?.id ?: list.lastOrNull()?.id
    }

    /**
     * Has no value until both the list and an id have emitted; an id absent from the full list
     * gives null.
     */
    val currentChannel = Observables.combineLatest(channels, currentChannelId) { channels, id ->
        channels.firstOrNull { it.id == id }.let { Nullable(it) }
    }.toLiveData().map { it.value }

    /**
     * Switches with no delay. A null id plays the first channel of the list.
     */
    fun setChannelId(channelId: String?) {
        setChannelId(channelId, false)
    }

    /**
     * delayedMediaSource is true only for zapping. Any pending first-channel lookup is disposed so
     * that its late result cannot override this choice.
     */
    private fun setChannelId(channelId: String?, delayedMediaSource: Boolean) {
        isLoading.postValue(true)
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        // For example, a zap waits channelSwitchingTimeout milliseconds, while a direct selection
        // uses 0 and starts the stream in the same call.
        val delay = if (delayedMediaSource) preferences.channelSwitchingTimeout else 0L
        if (channelId != null) {
            loadStream(channelId, delay)
        } else {
            // Takes one emission of the repository list, without the retry used by channels. An
            // empty list does nothing, and errors go to onError.
            loadChannelsDisposable = tvRepository.tvChannels
                .firstOrError()
                .subscribeBy(
                    onError = onError::postValue,
                    onSuccess = {
                        val channel = it.firstOrNull() ?: return@subscribeBy
                        loadStream(channel.id, delay)
                    }
                )
        }
    }

    fun channelWatchingStarted() {
        // Without a current id this returns without notifying the tracker.
        tracker.notifyChannelOpened(currentChannelId.value ?: return).subscribe()
    }

    fun channelWatchingFinished() {
        tracker.notifyChannelClosed(currentChannelId.value ?: return).subscribe()
    }

    /**
     * channelWatchingFinished must come before onNext because it reads currentChannelId.value to
     * close the old channel. Removing the previous runnable means that only the last of several
     * rapid zaps starts playing.
     */
    private fun loadStream(channelId: String, delay: Long) {
        channelWatchingFinished()
        currentChannelId.onNext(channelId)
        loadStreamRunnable?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            // postValue is used because the runnable may run on the caller's thread or, through
            // the lookup callback, on the repository's thread rather than the main looper.
            playingChannelId.postValue(channelId)
            tvRepository.addToRecent(channelId).subscribe()
            channelWatchingStarted()
            preferences.setLastSeenChannelId(channelId)
        }
        loadStreamRunnable = runnable
        // A delay of zero runs the runnable inline on the calling thread.
        if (delay > 0) handler.postDelayed(runnable, delay)
        else runnable.run()
    }

    /**
     * Replays the current id without delay, so loadStream closes and then reopens tracking for the
     * same channel.
     */
    fun retry() {
        val currentChannelId = currentChannelId.value ?: return
        setChannelId(currentChannelId, false)
    }

    /**
     * Because zapEvent passes through distinctUntilChanged, calling this again while NEXT is held
     * does not restart the interval.
     */
    fun zapNext() {
        zapEvent.onNext(ZapDirection.NEXT)
    }

    fun zapPrevious() {
        zapEvent.onNext(ZapDirection.PREVIOUS)
    }

    /**
     * NONE ends the repeating interval, and the combiner maps it to null, which the filter drops.
     */
    fun cancelZap() {
        zapEvent.onNext(ZapDirection.NONE)
    }

    /**
     * Removes the pending runnable first so that no stream starts after the disposables are
     * released, then closes tracking for the current channel.
     */
    override fun onCleared() {
        loadStreamRunnable?.let { handler.removeCallbacks(it) }
        loadChannelsDisposable?.dispose()
        loadChannelsDisposable = null
        zapDisposable.dispose()
        channelWatchingFinished()
    }

    /**
     * NONE is both the starting state of zapEvent and the released state.
     */
    private enum class ZapDirection {
        NEXT,
        PREVIOUS,
        NONE
    }

    /**
     * A held zap direction stays in combineLatest, so the new list is walked at once from the
     * current id.
     */
    fun filterChannelsBy(filter: ChannelsFilterType) {
        channelsFilterType.onNext(filter)
    }

    /**
     * Does nothing when no channel is selected.
     */
    fun toggleChannelFavorite() {
        tvRepository.toggleChannelFavorite(currentChannelId.value ?: return).subscribe()
    }

    /**
     * Disposing the previous request means only the latest one reports success or error. Nothing
     * happens while currentProgram has no value or is null.
     */
    fun recordCurrentProgram() {
        recordDisposable?.dispose()
        recordDisposable = tvRepository.recordTvProgram(currentProgram.value?.id ?: return)
            .subscribeBy(
                onError = onRecordError::postValue,
                onComplete = { onRecordSuccess.postValue(null) }
            )
    }

    /**
     * The singleton objects write a placeholder int and read it back to keep the parcel in step.
     * The data classes write their id string.
     */
    sealed class ChannelsFilterType: Parcelable {
        object ALL: ChannelsFilterType() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<ALL> {
                override fun createFromParcel(parcel: Parcel): ALL {
                    // The int is consumed only to match writeToParcel, and the single instance is
                    // returned.
                    parcel.readInt()
                    return ALL
                }

                override fun newArray(size: Int) = arrayOfNulls<ALL>(size)
            }
        }

        object FAVORITE: ChannelsFilterType() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<FAVORITE> {
                override fun createFromParcel(parcel: Parcel): FAVORITE {
                    parcel.readInt()
                    return FAVORITE
                }

                override fun newArray(size: Int) = arrayOfNulls<FAVORITE>(size)
            }
        }

        object TOP: ChannelsFilterType() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<TOP> {
                override fun createFromParcel(parcel: Parcel): TOP {
                    parcel.readInt()
                    return TOP
                }

                override fun newArray(size: Int) = arrayOfNulls<TOP>(size)
            }
        }

        object RECENT: ChannelsFilterType() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(1)
            }

            @JvmField
            val CREATOR = object : Parcelable.Creator<RECENT> {
                override fun createFromParcel(parcel: Parcel): RECENT {
                    parcel.readInt()
                    return RECENT
                }

                override fun newArray(size: Int) = arrayOfNulls<RECENT>(size)
            }
        }

        data class Category(val categoryId: String): ChannelsFilterType() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(categoryId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Category> {
                    // A null string read back throws here, so the id must always be written
                    // non-null.
                    override fun createFromParcel(parcel: Parcel) = Category(parcel.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<Category>(size)
                }
            }
        }

        data class Language(val languageId: String): ChannelsFilterType() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(languageId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Language> {
                    // Reads back the one string written by writeToParcel.
                    override fun createFromParcel(parcel: Parcel) = Language(parcel.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<Language>(size)
                }
            }
        }

        data class Genre(val genreId: String): ChannelsFilterType() {
            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(genreId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Genre> {
                    // Same round trip as Category and Language, keyed by genreId.
                    override fun createFromParcel(parcel: Parcel) = Genre(parcel.readString()!!)

                    override fun newArray(size: Int) = arrayOfNulls<Genre?>(size)
                }
            }
        }
    }
}
