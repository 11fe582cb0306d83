/*
 * Builds the TV-show catalog screen's data: a list of sections, the selected section, promos and a
 * loading, error or content state. load() joins eight Rx sources (two paged lists, recent and
 * favorite shows, categories, genres, languages and promos) with combineLatest and rebuilds the
 * whole section list each time any of them emits. Results go into BehaviorSubjects, which
 * toLiveData exposes to the UI. Across rebuilds the selection is kept by matching the section's
 * class. Category, genre and language rows each own a paged LiveData list for their group, and
 * onCleared disposes the single subscription.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByCategoryDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByGenreDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsByLanguageDataSourceFactory
import com.belvofen.webtv.client.repository.ds.tvshows.TvShowsDataSourceFactory
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class TvShowsCatalogViewModel(app: Application) : AndroidViewModel(app) {
    companion object {
        /**
         * Shared by every paged list here: pages of 30 items, with no placeholders, so a list
         * holds only the items already loaded.
         */
        private val pagedConfig = PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(30)
                .build()
    }

    private val repository = TvShowsRepository.getInstance(app)

    private val allTvShowsDataSourceFactory = TvShowsDataSourceFactory(app)
    private val topTvShowsDataSourceFactory = TvShowsDataSourceFactory(app, "-rating")
    private val promosRepository = PromosRepository.getInstance(app)
    /**
     * buildObservable emits a new PagedList whenever its data source is invalidated, and each such
     * emission reruns the combiner in load().
     */
    private val allTvSHows = RxPagedListBuilder(allTvShowsDataSourceFactory, pagedConfig).buildObservable()
    private val topTvShows = RxPagedListBuilder(topTvShowsDataSourceFactory, pagedConfig).buildObservable()
    private val recentTvShows = repository.recentTvShows
    private val favoriteTvShows = repository.favoriteTvShows

    /**
     * BehaviorSubjects keep their latest value, so load() can read mSelectedSection.value, and
     * late LiveData observers get the current value.
     */
    private val mState = BehaviorSubject.create<ViewState>()
    private val mSections = BehaviorSubject.create<List<Section<*>>>()
    private val mSelectedSection = BehaviorSubject.create<Section<*>>()

    val promos = MutableLiveData<List<Promo>>()

    /**
     * Section classes are data classes, so a rebuilt list equal to the previous one is dropped
     * here instead of reaching observers again.
     */
    val sections = mSections.distinctUntilChanged().toLiveData()
    /**
     * Pairs the section with 1 for the three row-based sections and 6 for the TV-show sections;
     * for example, selecting TopSection emits (TopSection, 6).
     */
    val selectedSection =
            mSelectedSection.map { it to if (it is CategoriesSection || it is LanguagesSection || it is GenresSection) 1 else 6 }.toLiveData()
    val state = mState.distinctUntilChanged().toLiveData()

    /**
     * Holds the only active combined subscription; load() replaces it and onCleared releases it.
     */
    private var disposable: Disposable? = null

    init {
        load()
    }

    /**
     * Disposing first means a retry from the error state's callback never leaves two subscriptions
     * writing into the same subjects.
     */
    fun load() {
        mState.onNext(ViewState.Loading())

        disposable?.dispose()
        // combineLatest emits only after all eight sources have emitted at least once, so the
        // state stays Loading until then.
        disposable = Observables.combineLatest(
                allTvSHows,
                topTvShows,
                recentTvShows,
                favoriteTvShows,
                repository.categories,
                repository.genres,
                repository.languages,
                promosRepository.tvShowsCatalogPromos)
        { allTvShows, topTvShows, recentTvShows, favoriteTvShows,
          categories, genres, languages, promos ->
            val sections = arrayListOf<Section<*>>().apply {
                add(AllSection(allTvShows))
                add(TopSection(topTvShows))
                // All and Top are added even when empty; the other sections appear only when they
                // have items.
                if (recentTvShows.isNotEmpty()) {
                    add(RecentSection(recentTvShows))
                }
                if (favoriteTvShows.isNotEmpty()) {
                    add(FavoriteSection(favoriteTvShows))
                }
                if (categories.isNotEmpty()) {
                    add(CategoriesSection(categories.map {
                        // Each emission creates new rows, and each new row builds its own data
                        // source factory and paged list.
                        CategoryRow(FutureUtils.getContext(this@TvShowsCatalogViewModel), it)
                    }))
                }
                if (genres.isNotEmpty()) {
                    add(GenresSection(genres.map {
                        GenreRow(FutureUtils.getContext(this@TvShowsCatalogViewModel), it)
                    }))
                }
                if (languages.isNotEmpty()) {
                    add(LanguagesSection(languages.map {
                        LanguageRow(FutureUtils.getContext(this@TvShowsCatalogViewModel), it)
                    }))
                }

                // This runs on every combined emission, so the selection moves to the new section
                // of the same kind, or to the All section when that kind is gone. first() cannot
                // fail because AllSection is always added.
                setCurrentSection(mSelectedSection.value?.let { current ->
                    firstOrNull { it.javaClass == current.javaClass }
                } ?: first())
            }

            // The pair carries both results past doOnError and retryWhen to the subscriber, which
            // destructures it.
            sections to promos
        }
                .doOnError { mState.onNext(ViewState.Error(FutureUtils.getContext(this), it, R.string.retry, ::load)) }
                .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
                .subscribe { (sections, promos) ->
                    mSections.onNext(sections)
                    // postValue is used because it may be called from a thread other than the main
                    // one.
                    this.promos.postValue(promos)

                    // Content is a single value, so distinctUntilChanged on mState forwards it
                    // only when the state was Loading or Error before.
                    mState.onNext(when {
                        sections.isEmpty() -> ViewState.Empty(null, R.string.empty_tv_shows_playlist)
                        else -> ViewState.Content
                    })
                }
    }

    /**
     * No distinct filter sits on mSelectedSection, so every call, including the re-selection made
     * during each rebuild, reaches selectedSection observers.
     */
    fun setCurrentSection(section: Section<*>) {
        mSelectedSection.onNext(section)
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
    }

    /**
     * Only items is a constructor property, so two sections are equal when they have the same
     * class and equal items.
     */
    data class AllSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.all_tv_shows
    }

    data class TopSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.top
    }

    data class RecentSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.recent
    }

    data class FavoriteSection(override val items: List<TvShow>) : Section<TvShow> {
        override val titleResId = R.string.favorite
    }

    data class CategoriesSection(override val items: List<CategoryRow>) : Section<CategoryRow> {
        override val titleResId = R.string.categories
    }

    data class GenresSection(override val items: List<GenreRow>) : Section<GenreRow> {
        override val titleResId = R.string.genres
    }

    data class LanguagesSection(override val items: List<LanguageRow>) : Section<LanguageRow> {
        override val titleResId = R.string.languages
    }

    /**
     * Equality uses only context and category, so rows for the same category compare equal even
     * though each holds its own paged list.
     */
    data class CategoryRow(private val context: Context, val category: Category) : LiveRow<TvShow>() {
        private val dataSource = TvShowsByCategoryDataSourceFactory(context, category.id)

        override val title = category.title
        override val items = LivePagedListBuilder(dataSource, pagedConfig).build()
    }

    /**
     * Built the same way as CategoryRow, but filtered by genre id and titled with the genre's
     * title.
     */
    data class GenreRow(private val context: Context, val genre: Genre) : LiveRow<TvShow>() {
        private val dataSource = TvShowsByGenreDataSourceFactory(context, genre.id)

        override val title = genre.title
        override val items = LivePagedListBuilder(dataSource, pagedConfig).build()
    }

    /**
     * Built the same way as CategoryRow, but filtered by language id and titled with the
     * language's name instead of a title.
     */
    data class LanguageRow(private val context: Context, val language: Language) : LiveRow<TvShow>() {
        private val dataSource = TvShowsByLanguageDataSourceFactory(context, language.id)

        override val title = language.name
        override val items = LivePagedListBuilder(dataSource, pagedConfig).build()
    }
}
