/*
 * Builds the state of a movies catalog screen by combining seven streams (paged all and top
 * titles, recent titles, categories, genres, languages and promos) into an ordered list of
 * sections. Each combined emission rebuilds every section, republishes the promos, moves the view
 * state to content, and keeps or resets the selected section. The column count follows the
 * selected section. One subscription is live at a time: load() replaces it, errors surface with a
 * retry action before resubscribing, and onCleared() ends it.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.ds.movies.MoviesByCategoryDataSourceFactory
import com.belvofen.webtv.client.repository.ds.movies.MoviesByGenreDataSourceFactory
import com.belvofen.webtv.client.repository.ds.movies.MoviesByLanguageDataSourceFactory
import com.belvofen.webtv.client.repository.ds.movies.MoviesDataSourceFactory
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class MoviesCatalogViewModel(app: Application) : AndroidViewModel(app) {

    data class TopSection(override val items: PagedList<VideoTitle>) : Section<VideoTitle> {

        override val titleResId: Int
            get() = R.string.top
    }

    data class RecentSection(override val items: List<VideoTitle>) : Section<VideoTitle> {

        override val titleResId: Int
            get() = R.string.recent
    }

    data class AllSection(override val items: PagedList<VideoTitle>) : Section<VideoTitle> {

        override val titleResId: Int
            get() = R.string.all_movies
    }

    /**
     * Each row starts its own paged load of the titles in one category when it is constructed.
     * Data class equality compares only category and context, never the items LiveData, so two
     * rows for the same category compare equal.
     */
    data class CategoryRow(val category: Category, private val context: Context) : LiveRow<VideoTitle>() {
        private val dataSourceFactory = MoviesByCategoryDataSourceFactory(context, category.id)

        override val title: CharSequence = category.title
        /**
         * Built in the initializer, so every new row instance creates a separate paged LiveData
         * and starts loading again.
         */
        override val items: LiveData<out List<VideoTitle>> = LivePagedListBuilder(dataSourceFactory, pagedConfig)
                .build()
    }

    data class CategoriesSection(override val items: List<LiveRow<VideoTitle>>) : Section<LiveRow<VideoTitle>> {

        override val titleResId: Int
            get() = R.string.categories
    }

    data class GenreRow(val genre: Genre, private val context: Context) : LiveRow<VideoTitle>() {
        private val dataSourceFactory = MoviesByGenreDataSourceFactory(context, genre.id)

        override val title: CharSequence = genre.title
        override val items: LiveData<out List<VideoTitle>> = LivePagedListBuilder(dataSourceFactory, pagedConfig)
                .build()
    }

    data class GenresSection(override val items: List<LiveRow<VideoTitle>>) : Section<LiveRow<VideoTitle>> {

        override val titleResId: Int
            get() = R.string.genres
    }

    data class LanguageRow(val language: Language, private val context: Context) : LiveRow<VideoTitle>() {
        private val dataSourceFactory = MoviesByLanguageDataSourceFactory(context, language.id)

        override val title: CharSequence = language.name
        override val items: LiveData<out List<VideoTitle>> = LivePagedListBuilder(dataSourceFactory, pagedConfig)
                .build()
    }

    data class LanguagesSection(override val items: List<LiveRow<VideoTitle>>) : Section<LiveRow<VideoTitle>> {

        override val titleResId: Int
            get() = R.string.languages
    }

    companion object {
        /**
         * Shared by every row and by both Rx lists: no placeholders for unloaded items, and pages
         * of 30 items.
         */
        private val pagedConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .build()
    }

    /**
     * Holds the current combined subscription; load() disposes and replaces it, and onCleared()
     * disposes it.
     */
    private var disposable: Disposable? = null
    private val promosRepository = PromosRepository.getInstance(app)

    /**
     * BehaviorSubjects replay their latest value to each new subscriber; they are exposed only
     * through the LiveData values below.
     */
    private val mState = BehaviorSubject.create<ViewState>()
    private val mSelectedSection = MutableLiveData<Section<*>>()
    private val mSections = BehaviorSubject.create<List<Section<*>>>()

    private val repository = MoviesRepository.getInstance(app)
    private val allMoviesDataSourceFactory = MoviesDataSourceFactory(app)
    /**
     * Same factory type as the all-movies list, but given the "-rating" argument; the top section
     * is built from it.
     */
    private val topMoviesDataSourceFactory = MoviesDataSourceFactory(app, "-rating")
    /**
     * buildObservable emits a new PagedList each time its data source is invalidated, and each
     * emission triggers a full rebuild in load().
     */
    private val allMoviesList = RxPagedListBuilder(allMoviesDataSourceFactory, pagedConfig).buildObservable()
    private val topMoviesList = RxPagedListBuilder(topMoviesDataSourceFactory, pagedConfig).buildObservable()
    private val recentMoviesList = repository.recentMovies
    val promos = MutableLiveData<List<Promo>>()

    /**
     * Repeated equal values are dropped before they reach observers.
     */
    val state: LiveData<ViewState> = mState.distinctUntilChanged().toLiveData()
    val sections: LiveData<List<Section<*>>> = mSections.distinctUntilChanged().toLiveData()

    val currentSection: LiveData<Section<*>> = mSelectedSection
    // Row-based sections are shown in one column, plain title grids in six
    val columnCount: LiveData<Int> = Transformations.map(mSelectedSection) {
        // Going from AllSection to TopSection maps 6 to 6, and the trailing distinctUntilChanged
        // suppresses that repeat.
        when (it) {
            is CategoriesSection,
            is GenresSection,
            is LanguagesSection -> 1
            else -> 6
        }
    }.distinctUntilChanged()

    init {
        // Starts the subscription when the view model is created; later calls come from the error
        // retry action.
        load()
    }

    /**
     * postValue can be called from any thread, but the new value is applied later on the main
     * thread.
     */
    fun setCurrentSection(section: Section<*>) {
        mSelectedSection.postValue(section)
    }

    fun load() {
        // Loading is emitted before the old subscription is disposed, so observers see loading
        // during the switch.
        mState.onNext(ViewState.Loading())
        disposable?.dispose()
        // combineLatest emits nothing until every source has emitted at least once. After that, an
        // emission from any source rebuilds every section.
        disposable = Observables.combineLatest(
                allMoviesList,
                topMoviesList,
                recentMoviesList,
                repository.categories,
                repository.genres,
                repository.languages,
                promosRepository.moviesCatalogPromos
        ) { all, top, recent, categories, genres, languages, promos ->
            val sections = mutableListOf<Section<*>>()
            // All and Top are always added. Each remaining section is added only when its list is
            // non-empty. With empty recent titles and languages, the order is All, Top,
            // Categories, Genres.
            sections.add(AllSection(all))
            sections.add(TopSection(top))
            if (recent.isNotEmpty()) sections.add(RecentSection(recent))
            // New rows are created on every rebuild, so each category, genre and language row
            // restarts its paged load.
            if (categories.isNotEmpty()) sections.add(CategoriesSection(categories.map { CategoryRow(it, context) }))
            if (genres.isNotEmpty()) sections.add(GenresSection(genres.map { GenreRow(it, context) }))
            if (languages.isNotEmpty()) sections.add(LanguagesSection(languages.map { LanguageRow(it, context) }))
            // Each rebuild keeps the selected kind of section if it is still present, else selects the first one.
            val current = mSelectedSection.value
            // Matching is by class, so a selected GenresSection is replaced by the new
            // GenresSection instance. If genres are now empty, the selection falls back to
            // AllSection. The value read just above can lag behind a post that has not yet been
            // applied.
            mSelectedSection.postValue(sections.firstOrNull { it.javaClass == current?.javaClass } ?: sections.firstOrNull())
            mSections.onNext(sections)
            this.promos.postValue(promos)
            mState.onNext(
                    if (sections.isEmpty()) ViewState.Empty()
                    else ViewState.Content
            )
        }.doOnError { mState.onNext(ViewState.Error(context, it, R.string.retry, ::load)) }
                .retryWhen(RetryWithDelay(5, TimeUnit.SECONDS))
                .subscribe()
    }

    override fun onCleared() {
        // Stops every combined source once the view model is destroyed, so no more values are
        // posted.
        disposable?.dispose()
        disposable = null
    }
}
