/*
 * Builds the TV catalog screen by combining seven repository streams into a list of sections, and
 * publishes that list with a loading, content, empty or error state through LiveData. load runs
 * when the view model is created and can run again from the error state. Each run replaces the
 * previous subscription. Every emission rebuilds the whole list, and the first section becomes
 * current only while none is selected.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.repository.TvRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function7
import io.reactivex.rxkotlin.subscribeBy

class TvCatalogViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = TvRepository.getInstance(app)

    /**
     * Starts as Loading so observers see a loading state before the first combined emission
     * arrives.
     */
    val state = MutableLiveData<State>(State.Loading())
    /**
     * Stays null until the first emission that yields at least one section, or until
     * setCurrentSection is called.
     */
    val currentSection = MutableLiveData<Section<*>>()
    val sections = MutableLiveData<List<Section<*>>>()

    private var disposable: Disposable? = null

    init {
        load()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the combined subscription so nothing is posted to the LiveData fields after the
        // view model is cleared.
        disposable?.dispose()
        disposable = null
    }

    fun setCurrentSection(section: Section<*>?) {
        currentSection.postValue(section)
    }

    fun load() {
        state.postValue(State.Loading())

        // Disposing first means a retry from the error state never leaves two subscriptions
        // posting at once.
        disposable?.dispose()
        // combineLatest waits until all seven sources have emitted, then emits again with the
        // latest values whenever any one of them emits. An error moves to the error state and
        // passes load as its retry action.
        disposable = Observable.combineLatest(
            repository.getTvChannels(),
            repository.getPopularChannels(),
            repository.getRecentChannels(),
            repository.getFavoriteChannels(),
            repository.getCategories(),
            repository.getGenres(),
            repository.getLanguages(),
            Function7 { all, top, recent, myList, categories, genres, languages ->
                mutableListOf<Section<*>>().apply {
                    // Empty lists are skipped, so the result can hold zero to seven sections; if
                    // all are empty the state becomes Empty.
                    if (all.isNotEmpty()) add(AllSection(all))
                    if (top.isNotEmpty()) add(TopSection(top))
                    if (recent.isNotEmpty()) add(RecentSection(recent))
                    if (myList.isNotEmpty()) add(MyListSection(myList))
                    // Each row keeps the channels whose category ids contain this category's id.
                    // For category 3 and channels A [3,5] and B [5], the row holds only A. A
                    // channel can appear in several rows, and a row with no channels is still
                    // added.
                    if (categories.isNotEmpty()) add(CategoriesSection(categories.map { category ->
                        CategoryRow(category, all.filter { category.id in it.categories })
                    }))
                    if (genres.isNotEmpty()) add(GenresSection(genres.map { genre ->
                        GenreRow(genre, all.filter { genre.id in it.genres })
                    }))
                    if (languages.isNotEmpty()) add(LanguagesSection(languages.map { language ->
                        LanguageRow(language, all.filter { language.id in it.languages })
                    }))
                }
            }
        ).subscribeBy(
            onError = { state.postValue(State.Error(it, ::load)) },
            onNext = {
                if (currentSection.value == null) setCurrentSection(it.firstOrNull())

                sections.postValue(it)
                state.postValue(if (it.isEmpty()) State.Empty(R.string.no_channels_found_matching_your_filter) else State.Content)
            }
        )
    }

    /**
     * The first four section types hold flat channel lists, each titled by a string resource.
     */
    data class TopSection(override val items: List<TvChannel>) :
        Section<TvChannel> {
        override val titleResId: Int = R.string.top
    }

    data class RecentSection(override val items: List<TvChannel>) :
        Section<TvChannel> {
        override val titleResId: Int = R.string.recent
    }

    data class MyListSection(override val items: List<TvChannel>) :
        Section<TvChannel> {
        override val titleResId: Int = R.string.my_list
    }

    data class AllSection(override val items: List<TvChannel>) :
        Section<TvChannel> {
        override val titleResId: Int = R.string.all_channels_ellas
    }

    /**
     * Holds one row per category, each row listing its own channels.
     */
    data class CategoriesSection(override val items: List<CategoryRow>) :
        Section<CategoryRow> {
        override val titleResId: Int = R.string.categories
    }

    data class CategoryRow(
        val category: Category,
        override val items: List<TvChannel>
    ) : Row<TvChannel>() {
        /**
         * The title comes from the category itself rather than from a string resource.
         */
        override val title: CharSequence = category.title
    }

    data class GenresSection(override val items: List<GenreRow>) :
        Section<GenreRow> {
        override val titleResId: Int = R.string.genres
    }

    data class GenreRow(
        val genre: Genre,
        override val items: List<TvChannel>
    ) : Row<TvChannel>() {
        override val title: CharSequence = genre.title
    }

    data class LanguagesSection(override val items: List<LanguageRow>) :
        Section<LanguageRow> {
        override val titleResId: Int = R.string.languages
    }

    data class LanguageRow(
        val language: Language,
        override val items: List<TvChannel>
    ) : Row<TvChannel>() {
        /**
         * The row's title is the language's name.
         */
        override val title: CharSequence = language.name
    }
}
