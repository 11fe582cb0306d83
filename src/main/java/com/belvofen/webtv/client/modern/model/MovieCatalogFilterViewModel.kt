/*
 * Turns a chosen grouping type into a stream of screen states for a movie catalogue grouped by
 * category, genre, country or language. A caller pushes a KClass through setFilterBy, and
 * onCreateState maps each one to a loading state followed by grouped content or an error. The
 * content pairs each group from MoviesRepository with its movies. The State classes define value
 * equality so that identical consecutive states can be dropped.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.repository.MoviesRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KClass

class MovieCatalogFilterViewModel(app: Application) : StateViewModel(app) {

    class LoadingState : State {
        /**
         * All loading instances compare equal, so distinctUntilChanged passes at most one in a
         * row.
         */
        override fun equals(other: Any?) = other is LoadingState
        override fun hashCode(): Int = javaClass.name.hashCode()
    }

    class ErrorState(val error: Throwable) : State {
        /**
         * Two error states are equal only when their Throwable objects are equal by Throwable's
         * own equals.
         */
        override fun equals(other: Any?) = other is ErrorState && other.error == error
        override fun hashCode(): Int = error.hashCode()
    }

    /**
     * Pair order comes from flatMap, which forwards each group as its request emits, so it can
     * differ from the order in which the repository listed the groups.
     */
    class ContentState(val content : List<Pair<Identifiable<String>, List<VideoTitle>>>) : State {
        override fun equals(other: Any?) = other is ContentState && other.content == content
        override fun hashCode(): Int = content.hashCode()
    }

    private val moviesRepository = MoviesRepository.getInstance(app)

    /**
     * Holds only the latest class and replays it to a new subscriber, so nothing is emitted until
     * setFilterBy is first called.
     */
    private val filterSubject = BehaviorSubject.create<KClass<*>>()

    fun setFilterBy(kClass: KClass<*>) = filterSubject.onNext(kClass)

    /**
     * switchMap drops the previous filter's pipeline when a new class arrives, so an older
     * filter's results never follow a newer one.
     */
    override fun onCreateState(): Observable<State> = filterSubject.switchMap {
        val versionFilterObservable = Observable.just<State>(LoadingState())
        // Each group is paired with the first emission of its movie list
        val catalogObservable :Observable<State> = when (it) {
            // toList waits for every group's take(1) to finish, and an empty group list gives a
            // ContentState with an empty list. A re-emitted group list makes switchMapSingle
            // discard an unfinished one.
            Category::class -> moviesRepository.getCategories()
                .switchMapSingle { categories ->
                    Observable.fromIterable(categories)
                        .flatMap { category ->
                            moviesRepository.getMoviesByCategory(category.id).take(1)
                                .map { movies -> category to movies }
                        }
                        .toList()
                }
                .map<State> { ContentState(it) }
            Genre::class -> moviesRepository.getGenres()
                .switchMapSingle { genres ->
                    Observable.fromIterable(genres)
                        .flatMap { genre ->
                            moviesRepository.getMoviesByGenre(genre.id).take(1)
                                .map { movies -> genre to movies }
                        }
                        .toList()
                }
                .map<State> { ContentState(it) }
            Country::class -> moviesRepository.getCountries()
                .switchMapSingle { countries ->
                    Observable.fromIterable(countries)
                        .flatMap { country ->
                            moviesRepository.getMoviesByCountry(country.id).take(1)
                                .map { movies -> country to movies }
                        }
                        .toList()
                }
                .map<State> { ContentState(it) }
            Language::class -> moviesRepository.getLanguages()
                .switchMapSingle { languages ->
                    Observable.fromIterable(languages)
                        .flatMap { language ->
                            moviesRepository.getMoviesByLanguage(language.id).take(1)
                                .map { movies -> language to movies }
                        }
                        .toList()
                }
                .map<State> { ContentState(it) }
            else -> Observable.just<State>(ErrorState(IllegalArgumentException(it.toString())))
        }
        // LoadingState is emitted first on subscribe. onErrorReturn ends this filter's stream with
        // an ErrorState, and states reach observers on the main thread.
        Observable.merge(versionFilterObservable, catalogObservable)
            .onErrorReturn { ErrorState(it) }
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }
}
