/*
 * Builds the TV catalog screen's data by combining eight repository streams (all, popular, recent
 * and favorite channels, categories, genres, languages and promos) into a list of sections plus a
 * promo list, exposed as LiveData. load() sets the Loading state, drops any earlier subscription
 * and subscribes to the combined stream. Each emission rebuilds every section, reselects the
 * current section, then publishes sections, promos and either a Content or an Empty state. A
 * stream error becomes an Error state whose retry action calls load() again. Sections and the
 * selection live in BehaviorSubjects so their latest values can be read synchronously.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.PromosRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class TvCatalogViewModel(app: Application) : AndroidViewModel(app) {

    // Data
    private val mSections = BehaviorSubject.create<List<Section<*>>>()
    /**
     * Starts as an empty Nullable because a BehaviorSubject cannot hold null, so "no selection" is
     * wrapped instead.
     */
    private val mCurrentSection = BehaviorSubject.createDefault(Nullable<Section<*>>(null))

    /**
     * Sections shown in the catalog, rebuilt whenever the loaded data changes.
     */
    val sections: LiveData<List<Section<*>>> = mSections.distinctUntilChanged().toLiveData()
    /**
     * Position of a selected section in [mSections].
     */
    val selectedSectionPosition: Int
        get() = mSections.value?.indexOf(currentSection.value?.first) ?: -1

    /**
     * Each selection is paired with a fixed second value of 0, and a null selection passes through
     * as a null first element.
     */
    val currentSection: LiveData<Pair<Section<*>?, Int>> =
        mCurrentSection.toLiveData().map { Pair(it.value, 0) }

    /**
     * Also called from inside the combine function in load(), so every data emission replaces the
     * selection.
     */
    fun setCurrentSection(section: Section<*>?) {
        mCurrentSection.onNext(Nullable(section))
    }

    val promos = MutableLiveData<List<Promo>>()

    private val mState = BehaviorSubject.create<ViewState>()
    val state: LiveData<ViewState> = mState.distinctUntilChanged().toLiveData()

    /**
     * Both repositories come from getInstance, so these streams are obtained from the repository
     * classes rather than built by this view model.
     */
    private val repository = TvRepository.getInstance(app)
    private val promosRepository = PromosRepository.getInstance(app)

    private var disposable: Disposable? = null

    init {
        load()
    }

    fun load() {
        // Set up view state to loading and initiate loading
        mState.onNext(ViewState.Loading())
        // Disposing first keeps an older combined stream, for example one left over before a
        // retry, from pushing sections alongside the new one.
        disposable?.dispose()

        // Let's get data all the channels streams
        val tvChannelsObservable = repository.tvChannels
        val popularChannelsObservable = repository.popularChannels
        val recentChannelsObservable = repository.recentChannels
        val favoriteChannelsObservable = repository.favoriteChannels
        val categoriesObservable = repository.categories
        val genresObservable = repository.genres
        val languagesObservable = repository.languages
        val promosObservable = promosRepository.tvCatalogPromos

        // combineLatest emits only after all eight sources have emitted at least once, then again
        // whenever any one emits, so each emission recomputes everything from the latest values.
        val combined = Observables.combineLatest(
            tvChannelsObservable,
            popularChannelsObservable,
            recentChannelsObservable,
            favoriteChannelsObservable,
            categoriesObservable,
            genresObservable,
            languagesObservable,
            promosObservable
        ) { allChannels, popularChannels, recentChannels, favoriteChannels, categoryList, genreList, languageList, promoList ->
            // Calculate rows for categories, genres, languages
            val categories = ArrayList<CategoryRow>()
            // A channel joins every category whose id is in its categories list, and categories
            // with no channels are dropped. For example, with channels A{1,2} and B{2} and
            // categories 1, 2 and 3, the rows are 1:[A] and 2:[A,B], and category 3 is omitted.
            categoryList.forEach { category ->
                val catItems = allChannels.filter { item ->
                    item.categories.contains(category.id)
                }
                if (catItems.isNotEmpty()) {
                    categories.add(CategoryRow(category, catItems))
                }
            }
            val genres = ArrayList<GenreRow>()
            // Genres are grouped the same way as categories, matching on each channel's genre ids.
            genreList.forEach { genre ->
                val genreItems = allChannels.filter { item ->
                    item.genres.contains(genre.id)
                }
                if (genreItems.isNotEmpty()) {
                    genres.add(GenreRow(genre, genreItems))
                }
            }
            val languages = ArrayList<LanguageRow>()
            // Languages are grouped the same way, matching on each channel's language ids.
            languageList.forEach { language ->
                val languageItems = allChannels.filter { item ->
                    item.languages.contains(language.id)
                }
                if (languageItems.isNotEmpty()) {
                    languages.add(LanguageRow(language, languageItems))
                }
            }

            // Calculate sections
            val mutableSections = ArrayList<Section<*>>()
            // Sections keep a fixed order: All, Top, Recent, My list, Categories, Genres,
            // Languages. Any empty section is skipped.
            if (allChannels.isNotEmpty()) {
                mutableSections.add(AllSection(allChannels))
            }
            if (popularChannels.isNotEmpty()) {
                mutableSections.add(TopSection(popularChannels))
            }
            if (recentChannels.isNotEmpty()) {
                mutableSections.add(RecentSection(recentChannels))
            }
            if (favoriteChannels.isNotEmpty()) {
                mutableSections.add(MyListSection(favoriteChannels))
            }
            if (categories.isNotEmpty()) {
                mutableSections.add(CategoriesSection(categories))
            }
            if (genres.isNotEmpty()) {
                mutableSections.add(GenresSection(genres))
            }
            if (languages.isNotEmpty()) {
                mutableSections.add(LanguagesSection(languages))
            }
            // Keep the selected kind of section if it is still present, else select the first one
            val current = mCurrentSection.value?.value
            // The match is by class rather than equality, because a rebuilt data class holding new
            // items would not equal the old one. If Recent was selected and the recent list
            // becomes empty, the first section is chosen instead. With no sections at all the
            // selection becomes null, and with no earlier selection the first section is picked.
            setCurrentSection(mutableSections.firstOrNull { it.javaClass == current?.javaClass } ?: mutableSections.firstOrNull())
            // Pair the sections with the promos
            return@combineLatest mutableSections to promoList
        }

        // Sections are published before promos and before the state, so Content or Empty follows
        // the section list it describes. An empty section list yields the Empty state with the
        // no-channels message.
        disposable = combined.subscribeBy(
            onNext = { pair ->
                mSections.onNext(pair.first)
                promos.postValue(pair.second)
                mState.onNext(if (pair.first.isEmpty()) ViewState.Empty(null, R.string.no_channels_found_matching_your_filter) else ViewState.Content)
            },
            onError = {
                mState.onNext(ViewState.Error(context, it, R.string.retry, { load() }))
            }
        )
    }

    /**
     * Releases the repository subscription when the view model is destroyed. Setting the field to
     * null leaves a later dispose call in load() with nothing to do.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    // Sections
    data class AllSection(
        override val items: List<TvChannel>
    ) : Section<TvChannel> {
        /**
         * A string resource id, not text, is used as each section's heading.
         */
        override val titleResId = R.string.all_channels
    }
    data class TopSection(
        override val items: List<TvChannel>
    ) : Section<TvChannel> {
        override val titleResId = R.string.top
    }
    data class RecentSection(
        override val items: List<TvChannel>
    ) : Section<TvChannel> {
        override val titleResId = R.string.recent
    }
    data class MyListSection(
        override val items: List<TvChannel>
    ) : Section<TvChannel> {
        override val titleResId = R.string.my_list
    }

    // Categories, genres
    data class CategoriesSection(
        override val items: List<CategoryRow>
    ) : Section<CategoryRow> {
        override val titleResId = R.string.categories
    }
    data class GenresSection(
        override val items: List<GenreRow>
    ) : Section<GenreRow> {
        override val titleResId = R.string.genres
    }
    data class LanguagesSection(
        override val items: List<LanguageRow>
    ) : Section<LanguageRow> {
        override val titleResId = R.string.languages
    }
    data class CategoryRow(
        val category: Category,
        override val items: List<TvChannel>
    ) : Row<TvChannel>() {
        /**
         * The row heading comes from the category's title, and the row's items are the channels
         * that load() matched to that category.
         */
        override val title = category.title
    }
    data class GenreRow(
        val genre: Genre,
        override val items: List<TvChannel>
    ) : Row<TvChannel>() {
        override val title = genre.title
    }
    data class LanguageRow(
        val language: Language,
        override val items: List<TvChannel>
    ) : Row<TvChannel>() {
        /**
         * Language rows take their heading from the language's name rather than a title.
         */
        override val title = language.name
    }
}
