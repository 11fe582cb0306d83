/*
 * Holds the playback-info state for one TV channel and exposes it as Rx streams plus one LiveData.
 * setTvChannelId is the entry point: it publishes the id, marks loading, clears the shared
 * disposables and combines channel, config and genre. When the config enables the guide, it then
 * loads the channel's programs into programList. The current program is derived from that list by
 * a one-second ticker, and the favorite state follows the id through switchMap. getLiveProgram and
 * record keep their own disposables, so a new channel load does not cancel them, and onCleared
 * releases all three.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.Result

class TvPlaybackInfoViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private var liveProgramDisposable: Disposable? = null
    private var recordDisposable: Disposable? = null
    /**
     * Starts as a no-op; onError replaces it, and only the most recently set handler receives
     * errors.
     */
    private var errorHandler: ((Throwable) -> Unit) = { }

    val channel = BehaviorSubject.create<TvChannel>()
    private val programList = BehaviorSubject.create<List<TvChannelProgram>>()
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    private val channelIdSubject = BehaviorSubject.create<String>()

    val isGuideAvailable = BehaviorSubject.createDefault(false)
    val channelGenre = BehaviorSubject.create<String>()

    /**
     * A value is emitted only after it has held for 200 ms, so a true followed by false within
     * that window emits only false.
     */
    val isLoading: Observable<Boolean> = isLoadingSubject.debounce(200L, TimeUnit.MILLISECONDS)
    /**
     * The ticker fires at once and then every second, re-running isCurrent on the latest list even
     * when no new data arrives. Nothing is emitted until programList has a value, and
     * Nullable(null) is emitted when no program matches.
     */
    val program: Observable<Nullable<TvChannelProgram>> = Observable.combineLatest(
        Observable.interval(0, 1, TimeUnit.SECONDS),
        programList,
        BiFunction<Long, List<TvChannelProgram>, Nullable<TvChannelProgram>> { _, programs ->
            Nullable(programs.firstOrNull { it.isCurrent })
        }
    )
    /**
     * switchMap drops the previous channel's favorite stream whenever a new id arrives.
     */
    val isFavorite: Observable<Boolean> =
        channelIdSubject.switchMap { repository.isTvChannelFavorite(it) }

    val isEpgAvailable = MutableLiveData(false)

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    /**
     * Synchronous snapshot that is null before any list is loaded or when no program is current.
     */
    fun getCurrentProgram(): TvChannelProgram? =
        programList.value?.firstOrNull { it.isCurrent }

    fun toggleFavorite() {
        // Returns without doing anything if no id has been set yet. Because the subscription sits
        // in disposables, a later setTvChannelId clears it.
        disposables += repository.toggleChannelFavorite(channelIdSubject.value ?: return)
            .subscribe()
    }

    fun getLiveProgram(onResult: (Result<TvChannelProgram?>) -> Unit): Disposable {
        val channelId = channelIdSubject.value
        // A null or blank id reports success(null) immediately and hands back an already-disposed
        // handle.
        return if (channelId.isNullOrBlank()) {
            onResult.invoke(Result.success(null))
            Disposables.disposed()
        } else {
            // Only one live request is kept; starting a new one cancels the previous one.
            liveProgramDisposable?.dispose()
            liveProgramDisposable = repository.getProgramsForChannel(channelId, Date())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { onResult.invoke(Result.failure(it)) },
                    onNext = { programs -> onResult.invoke(Result.success(programs.find { it.isCurrent })) }
                )
            // The handle acts on whatever request the field holds when it is used, which may be
            // one started by a later call.
            object : Disposable {
                override fun isDisposed(): Boolean = liveProgramDisposable?.isDisposed ?: false

                override fun dispose() {
                    liveProgramDisposable?.dispose()
                    liveProgramDisposable = null
                }
            }
        }
    }

    fun record() {
        // A repeated call cancels the previous recording request before checking for a current
        // program.
        recordDisposable?.dispose()
        val program = getCurrentProgram() ?: return
        FutureUtils.getContext(this).toast(R.string.loading, 0)
        recordDisposable = repository.recordTvProgram(program.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    FutureUtils.getContext(this).toast(it.findMessage(FutureUtils.getContext(this)))
                },
                onComplete = {
                    FutureUtils.getContext(this).toast(R.string.program_recorded)
                }
            )
    }

    fun setTvChannelId(id: String) {
        channelIdSubject.onNext(id)
        isLoadingSubject.onNext(true)
        // Clearing before subscribing stops results for an earlier channel from overwriting the
        // new one.
        disposables.clear()
        disposables += Observables.combineLatest(
            repository.getTvChannel(id),
            repository.getConfig(),
            repository.getTvChannelGenre(id, ", ")
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    isLoadingSubject.onNext(false)
                    errorHandler(it)
                },
                onNext = { (channel, config, genre) ->

                    // Set epg availability
                    isEpgAvailable.postValue(config.epg.isEnabled)

                    // Channel
                    this.channel.onNext(channel)

                    // Set guide availability
                    isGuideAvailable.onNext(config.epg.isEnabled)

                    // Set channel genre
                    channelGenre.onNext(genre)

                    // Program guide
                    if (config.epg.isEnabled) {
                        // doFinally resets loading on completion, error or disposal. This stream
                        // has no observeOn, so programList emits on the repository's scheduler.
                        disposables += repository.getProgramsForChannel(id, Date())
                            .doFinally { isLoadingSubject.onNext(false) }
                            .subscribeBy(
                                onError = errorHandler,
                                onNext = { programList.onNext(it) }
                            )
                    } else {
                        // Without a guide, loading ends right after the first combined result.
                        isLoadingSubject.onNext(false)
                    }
                }
            )
    }

    override fun onCleared() {
        super.onCleared()
        // The two standalone requests are not in the composite, so each is disposed separately.
        disposables.clear()
        liveProgramDisposable?.dispose()
        liveProgramDisposable = null
        recordDisposable?.dispose()
        recordDisposable = null
    }
}
