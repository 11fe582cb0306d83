/*
 * Holds the state of a movie or trailer playback screen. setMovieId publishes the id, drops the
 * previous title's subscriptions, and combines the movie, its stream source and the current
 * profile into stream. It also derives the aspect ratio from the per-movie setting, the global
 * preference and the stream's screen ratio. Recommendations and the restriction watch follow the
 * id subject, so they switch whenever a new id arrives. The canResume callback must be set before
 * setMovieId, because setMovieId captures it.
 */
package com.belvofen.webtv.client.simple.model.vod

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class MoviePlaybackViewModel(app: Application): AndroidViewModel(app) {
    /**
     * Starts as false, turns true in setMovieId, and turns false again on the first combined
     * result or on an error.
     */
    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    val isLoading = isLoadingSubject.distinctUntilChanged()

    private var errorHandler: (Throwable) -> Unit = {}

    private val disposables = CompositeDisposable()

    private val repository = MoviesRepository.getInstance(app)

    private val movieSourceSubject = BehaviorSubject.create<Triple<VideoTitle, MediaStream, Profile?>>()

    private val preferences = PreferencesRepository.getInstance(app)

    private val aspectRatioSubject = BehaviorSubject.create<Float>()

    /**
     * Starts blank, so recommendations and the restriction watch see "" before any title is set.
     */
    private val currentMovieIdSubject = BehaviorSubject.createDefault("")
    val movieId get() = currentMovieIdSubject.value
    /**
     * -1 selects the full movie. A non-negative value selects that trailer, which skips recents,
     * resume and position saving.
     */
    private var trailerId = -1
    private var isTrailer = false

    /**
     * Example: recommended [a, b, c, d, e] with current id b filters to [a, c, d, e], then caps to
     * [a, c, d]. Any error yields an empty list.
     */
    val recommendedMovies: LiveData<List<VideoTitle>> = Observables.combineLatest(
        currentMovieIdSubject,
        repository.getRecommendedMovies()
    ) { movieId, movies ->
        movies
            .filter { it.id != movieId }
            .let { if (it.size > 3) it.subList(0, 3) else it }
    }.onErrorReturn {
        emptyList()
    }.toLiveData()

    private val infoRepository = InfoRepository.getInstance(app)

    private var contentStatusDisposable: Disposable? = null
    private var onLastPositionReady: (Long) -> Unit = {}

    fun onError(handler: (Throwable) -> Unit) {
        errorHandler = handler
    }

    fun canResume(action: (Long) -> Unit) {
        onLastPositionReady = action
    }

    // A blank movie id maps to a negative limit, which the filter drops
    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        // Disposing first keeps one watch alive, so a second call replaces the earlier action.
        // switchMap drops the status stream of the previous id.
        contentStatusDisposable?.dispose()
        contentStatusDisposable = currentMovieIdSubject.switchMap { id ->
            if (id.isNotBlank()) {
                infoRepository.getContentStatus(ContentInfo(id, ContentInfo.Type.VOD))
            } else {
                Observable.just(ContentLimits(-1))
            }
        }.filter { it.total >= 0 }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { action(it) }
    }

    fun updateMoviePosition(time: Long, duration: Long) {
        // Trailer positions are not stored.
        if (isTrailer) return

        val movieId = currentMovieIdSubject.value ?: return
        // This runs fire-and-forget outside disposables, so setMovieId clearing does not cancel
        // it.
        repository.setMoviePlaybackPosition(movieId, time, duration).subscribe()
    }

    fun reload() {
        val movieId = currentMovieIdSubject.value ?: return
        // Reruns setMovieId with the same id and trailer, which restarts every per-title stream.
        setMovieId(movieId, trailerId)
    }

    private val mMovie = BehaviorSubject.create<VideoTitle>()
    val movie = mMovie.distinctUntilChanged().toLiveData()

    val stream = movieSourceSubject.toLiveData()
    val aspectRatio = aspectRatioSubject.distinctUntilChanged()

    var playlistUrl: String? = null
        private set

    private val customerRepository = CustomerRepository.getInstance(app)

    fun setMovieId(id: String, trailerId: Int) {
        isTrailer = trailerId >= 0
        this.trailerId = trailerId
        currentMovieIdSubject.onNext(id)
        // Clearing after publishing the id stops the old title's streams from pushing their
        // results into the new title's state.
        disposables.clear()

        isLoadingSubject.onNext(true)

        if (trailerId < 0) {
            disposables += repository.addMovieToRecent(id).subscribe()

            // Captured now, so a later canResume call does not change this pending lookup.
            // firstElement delivers only the first stored position.
            val lastPositionAction = onLastPositionReady
            disposables += repository.getMoviePlaybackPosition(id).firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { lastPositionAction(it) }
        }

        val movieAspectRatio = repository.getMovieAspectRatio(id)
        val aspectRatio = preferences.aspectRatio
        val aspectRatioOb = Observables.combineLatest(
            movieAspectRatio,
            aspectRatio,
            movieSourceSubject
        ) { movie, global, source ->
            when (movie) {
                // AUTO uses the stream's screen ratio. DEFAULT uses the global preference only
                // when it is a fixed ratio. Example: DEFAULT with global SIXTEEN_TO_NINE gives
                // global.ratio, and DEFAULT with any other global value gives the stream ratio.
                AspectRatio.ASPECT_RATIO_AUTO -> source.second.screenRatio
                AspectRatio.ASPECT_RATIO_DEFAULT -> {
                    when (global) {
                        AspectRatio.FOUR_TO_THREE,
                        AspectRatio.SIXTEEN_TO_NINE -> global.ratio
                        else -> source.second.screenRatio
                    }
                }
                AspectRatio.FOUR_TO_THREE,
                AspectRatio.SIXTEEN_TO_NINE -> {
                    movie.ratio
                }
            }
        }

        // Nothing is emitted until movieSourceSubject holds a source, because combineLatest waits
        // for all three inputs.
        disposables += aspectRatioOb.subscribe(aspectRatioSubject::onNext)

        // Emits only after the movie, the source and the profile have each emitted, and again on
        // any later change. The profile is unwrapped with .value, so the triple may carry a null
        // profile.
        disposables += Observables.combineLatest(
            repository.getMovie(id),
            if (trailerId < 0) repository.getMovieSource(id) else repository.getTrailerSource(id, trailerId),
            customerRepository.currentProfile
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                isLoadingSubject.onNext(false)
                errorHandler(it)
            }, onNext = {
                isLoadingSubject.onNext(false)
                movieSourceSubject.onNext(Triple(it.first, it.second, it.third.value))
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        // The restriction watch lives outside disposables, so it needs its own disposal here.
        contentStatusDisposable?.dispose()
        contentStatusDisposable = null
    }
}
