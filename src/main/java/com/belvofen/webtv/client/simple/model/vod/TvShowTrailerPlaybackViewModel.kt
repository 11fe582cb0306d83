/*
 * Loads and plays a TV show trailer. setTvShowId stores the show id and trailer number, then
 * combines the show, the trailer stream and the current profile into one triple, published on the
 * main thread; the loading flag is cleared on a result or an error. That triple also feeds a
 * second combination with the preferred aspect ratio, which yields the ratio given to the player.
 * A separate content-limit watcher follows the current id through switchMap, so it moves to each
 * new show. reload repeats the last setTvShowId call, and onCleared releases both kinds of
 * subscription.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvShowTrailerPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts at false, and isLoading skips repeated values, so observers only see real changes.
     */
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    val isLoading: Observable<Boolean> = isLoadingSubject
            .distinctUntilChanged()

    private var errorHandler: (Throwable) -> Unit = {}
    private val disposables = CompositeDisposable()

    /**
     * Held apart from disposables so the clear in setTvShowId never cancels this watcher; only a
     * new onContentRestricted call or onCleared disposes it.
     */
    private var contentStatusDisposable: Disposable? = null

    private val repository: TvShowsRepository = TvShowsRepository.getInstance(app)

    /**
     * A BehaviorSubject replays its latest triple, so the aspect-ratio combination built by a
     * reload gets a value at once.
     */
    private val sourceSubject = BehaviorSubject.create<Triple<TvShow, MediaStream, Profile?>>()

    private val preferences: PreferencesRepository = PreferencesRepository.getInstance(app)
    private val aspectRatioSubject = BehaviorSubject.create<Float>()
    val aspectRatio: Observable<Float> = aspectRatioSubject.distinctUntilChanged()

    private val currentTvShowIdSubject = BehaviorSubject.createDefault("")

    /**
     * Stays -1 until setTvShowId runs; reload reuses it.
     */
    private var trailerId = -1

    fun getTvShowId(): String? = currentTvShowIdSubject.value

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    private val infoRepository = InfoRepository.getInstance(app)
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        // A new registration replaces the previous watcher, so only one action is active.
        contentStatusDisposable?.dispose()

        contentStatusDisposable = currentTvShowIdSubject
                .switchMap {
                    // A blank id maps to a limit with total -1, which the filter below drops, so
                    // the action runs only for a real id.
                    if (it.isBlank()) {
                        Observable.just(ContentLimits(-1))
                    } else {
                        infoRepository.getContentStatus(ContentInfo(it, ContentInfo.Type.VOD))
                    }
                }
                .filter { it.total >= 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { action(it) }
    }

    private val mTvShow = BehaviorSubject.create<TvShow>()
    val tvShow: LiveData<TvShow> = mTvShow
            .distinctUntilChanged()
            .toLiveData()

    val stream: LiveData<Triple<TvShow, MediaStream, Profile?>> = sourceSubject.toLiveData()

    fun reload() {
        // Re-runs setTvShowId with the stored id and trailer, which rebuilds both subscriptions
        // and sets loading again.
        currentTvShowIdSubject.value?.let {
            setTvShowId(it, trailerId)
        }
    }

    private val customerRepository = CustomerRepository.getInstance(app)
    fun setTvShowId(id: String, trailerId: Int) {
        this.trailerId = trailerId

        currentTvShowIdSubject.onNext(id)

        // Disposes the previous show's subscriptions so late results for the old id cannot
        // overwrite the new one; clear leaves the container reusable.
        disposables.clear()

        // Turned back to false by the first result or by an error below.
        isLoadingSubject.onNext(true)

        // A fixed ratio from the preferences wins over the stream's own screen ratio
        disposables += Observable.combineLatest(
            preferences.aspectRatio,
            sourceSubject,
            BiFunction<AspectRatio, Triple<TvShow, MediaStream, Profile?>, Float> { ratio, source ->
                when (ratio) {
                    // With SIXTEEN_TO_NINE saved, the output is that enum's ratio whatever the
                    // stream reports; any other preference falls back to the stream's screenRatio.
                    AspectRatio.FOUR_TO_THREE,
                    AspectRatio.SIXTEEN_TO_NINE -> ratio.ratio

                    else -> source.second.screenRatio
                }
            }
        ).subscribe { aspectRatioSubject.onNext(it) }

        // Emits only once all three sources have a value, then again whenever any one changes; the
        // profile's value is unwrapped and may be null.
        disposables += Observables.combineLatest(
            repository.getTvShow(id),
            repository.getTvShowTrailerSource(id, trailerId),
            customerRepository.currentProfile
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            isLoadingSubject.onNext(false)
                            errorHandler(it)
                        },
                        onNext = {
                            isLoadingSubject.onNext(false)
                            sourceSubject.onNext(Triple(it.first, it.second, it.third.value))
                        })
    }

    /**
     * The content watcher is also disposed and nulled here, since clearing disposables does not
     * reach it.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()

        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
    }
}
