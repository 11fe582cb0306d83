/*
 * Builds the radio catalog screen's sections by combining seven repository streams into one
 * ordered list. Some sections hold channels directly; others hold rows that group channels by
 * category, genre or language, and any section or row that would be empty is dropped. Three
 * BehaviorSubjects hold the shared state: the section list, the current section and the view
 * state, and the UI observes them as LiveData. load() disposes any earlier subscription before
 * making a new one, so only one combination is live at a time, and onCleared disposes it at the
 * end.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.Nullable
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RadioCatalogViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Each section is a data class whose equality comes from its items only, since titleResId is
     * declared in the body; distinctUntilChanged on sections and indexOf in
     * selectedSectionPosition depend on this.
     */
    data class AllSection(override val items: List<RadioChannel>) : Section<RadioChannel> {
        override val titleResId = R.string.all_channels
    }

    data class TopSection(override val items: List<RadioChannel>) : Section<RadioChannel> {
        override val titleResId = R.string.top
    }

    data class RecentSection(override val items: List<RadioChannel>) : Section<RadioChannel> {
        override val titleResId = R.string.recent
    }

    data class MyListSection(override val items: List<RadioChannel>) : Section<RadioChannel> {
        override val titleResId = R.string.my_list
    }

    data class CategoriesSection(override val items: List<CategoryRow>) :
        Section<CategoryRow> {
        override val titleResId = R.string.categories
    }

    /**
     * Equality compares both the category and its channels, and the title is read from
     * category.title once, when the row is built.
     */
    data class CategoryRow(val category: Category, override val items: List<RadioChannel>) :
        Row<RadioChannel>() {
        override val title: CharSequence = category.title
    }

    data class LanguagesSection(override val items: List<LanguageRow>) :
        Section<LanguageRow> {
        override val titleResId = R.string.languages
    }

    data class LanguageRow(val language: Language, override val items: List<RadioChannel>) :
        Row<RadioChannel>() {
        override val title: CharSequence = language.name
    }

    data class GenresSection(override val items: List<GenreRow>) : Section<GenreRow> {
        override val titleResId = R.string.genres
    }

    data class GenreRow(val genre: Genre, override val items: List<RadioChannel>) :
        Row<RadioChannel>() {
        override val title: CharSequence = genre.title
    }

    private val repository = RadioRepository.getInstance(app)

    /**
     * This subject has no initial value, so sections emits nothing until the first combination
     * succeeds, and selectedSectionPosition sees null until then.
     */
    private val mSections = BehaviorSubject.create<List<Section<*>>>()
    /**
     * The current section is wrapped in Nullable because an RxJava 2 subject cannot emit null.
     */
    private val mCurrentSection = BehaviorSubject.createDefault(Nullable<Section<*>>())
    private val mState = BehaviorSubject.create<ViewState>()

    /**
     * Equal consecutive states are dropped here, so the UI is not notified twice in a row for the
     * same state.
     */
    val state = mState.distinctUntilChanged().toLiveData()

    val sections = mSections.distinctUntilChanged().toLiveData()

    // Row-based sections are shown in a single column, channel sections in six
    val currentSection = mCurrentSection.toLiveData()
        .map { it.value to if (it.value is CategoriesSection || it.value is LanguagesSection || it.value is GenresSection) 1 else 6 }

    /**
     * Finds the current section in the latest list by equality, and returns -1 when there is no
     * list yet or no equal section in it. For example, with the list [All, Top, Categories] and
     * Top as the current section, the result is 1.
     */
    val selectedSectionPosition: Int
        get() = mSections.value?.indexOf(currentSection.value?.first) ?: -1

    private var disposable: Disposable? = null

    // Loading starts with the view model, as in the other catalogs; nothing else starts it.
    init {
        load()
    }

    fun setCurrentSection(section: Section<*>?) {
        mCurrentSection.onNext(Nullable(section))
    }

    /**
     * Loading is emitted first. combineLatest emits nothing until all seven sources have emitted
     * at least once, and after that it rebuilds every section whenever any one source emits.
     */
    fun load() {
        mState.onNext(ViewState.Loading())

        disposable?.dispose()

        disposable = Observables
            .combineLatest(
                repository.radioChannels,
                repository.popularChannels,
                repository.recentChannels,
                repository.favoriteChannels,
                repository.categories,
                repository.genres,
                repository.languages
            ) { channels, popular, recent, favorite, categories, genres, languages ->

                val rows = mutableListOf<Section<*>>()

                // A category row holds the channels whose categories contain the category's id.
                // For example, category 5 with channels tagged [5, 7] and [2] gets a row holding
                // only the first channel, and a category that matches no channel gets no row.
                val categoryRows = categories.mapNotNull { category ->
                    val categoryChannels = channels.filter { category.id in it.categories }
                    return@mapNotNull if (categoryChannels.isEmpty()) null else CategoryRow(
                        category, categoryChannels
                    )
                }

                // Genre rows match on genre ids in the same way, and language rows below match on
                // language ids.
                val genreRows = genres.mapNotNull { genre ->
                    val genreChannels = channels.filter { genre.id in it.genres }
                    return@mapNotNull if (genreChannels.isEmpty()) null else GenreRow(
                        genre, genreChannels
                    )
                }

                val languageRows = languages.mapNotNull { language ->
                    val languageChannels = channels.filter { language.id in it.languages }
                    return@mapNotNull if (languageChannels.isEmpty()) null else {
                        LanguageRow(language, languageChannels)
                    }
                }

                if (channels.isNotEmpty()) {
                    rows += AllSection(channels)
                }

                if (popular.isNotEmpty()) {
                    rows += TopSection(popular)
                }

                if (recent.isNotEmpty()) {
                    rows += RecentSection(recent)
                }

                if (favorite.isNotEmpty()) {
                    rows += MyListSection(favorite)
                }

                if (categoryRows.isNotEmpty()) {
                    rows += CategoriesSection(categoryRows)
                }

                if (genreRows.isNotEmpty()) {
                    rows += GenresSection(genreRows)
                }

                if (languageRows.isNotEmpty()) {
                    rows += LanguagesSection(languageRows)
                }

                // This runs on every emission of any source, so each repository update keeps the
                // selected kind of section if it is still present, else selects the first one. That
                // is the first non-empty one in the order All, Top, Recent, My list, Categories,
                // Genres, Languages. It runs before mSections gets the new list, so
                // selectedSectionPosition can briefly return -1.
                val current = mCurrentSection.value?.value
                setCurrentSection(rows.firstOrNull { it.javaClass == current?.javaClass } ?: rows.firstOrNull())

                return@combineLatest rows
            }
            .subscribeBy(onError = {
                mState.onNext(
                    ViewState.Error(
                        context, it, R.string.retry, {
                            // Retrying calls load again, which disposes the failed subscription
                            // and starts over from Loading.
                            load()
                        }
                    )
                )
            }) {
                // The sections are published before the state, so the list is already in place
                // when Content arrives.
                mSections.onNext(it)

                // An empty list here means that every source gave nothing to show, because each
                // section is added only when it is non-empty.
                mState.onNext(
                    if (it.isEmpty()) ViewState.Empty(
                        messageResId = R.string.no_channels_found_matching_your_filter
                    ) else ViewState.Content
                )
            }
    }

    /**
     * Disposing stops the repository streams after the view model is gone, and clearing the field
     * means a later dispose call has nothing left to act on.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
