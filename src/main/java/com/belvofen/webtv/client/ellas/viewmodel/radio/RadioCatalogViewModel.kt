/*
 * Builds the radio catalog screen's data. It combines a paged list of all radio stations with the
 * categories, genres and languages from the repository into one list of sections, and each section
 * carries a selection flag derived from selectedSection. searchRadio subscribes to these streams
 * and rebuilds every section on each emission, then posts the result to radioList and updates
 * state. setCurrentSection chooses the selected section. One disposable holds the subscription; it
 * is replaced on each search and released in onCleared.
 */
package com.belvofen.webtv.client.ellas.viewmodel.radio

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.ellas.model.Section
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.ds.radio.RadioDataSourceFactory
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class RadioCatalogViewModel(app: Application) : BaseViewModel(app) {
    companion object {
        /**
         * Placeholders are off, so each PagedList holds only the stations loaded so far, in pages
         * of 24. The rows built from filtering it see only those loaded stations.
         */
        private val pagedConfig =
                PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(24)
                        .build()
    }

    /**
     * Keeps the PagedList itself, so this section can page further, while the row sections hold
     * plain filtered lists.
     */
    data class RadioSection(
            override val items: PagedList<RadioChannel>,
            override val isSelected: LiveData<Boolean>,
    ) : Section<RadioChannel> {
        override val titleResId: Int = R.string.radio_stations
    }

    data class CategoryRow(
            val category: Category,
            override val items: List<RadioChannel>,
    ) : Row<RadioChannel>() {
        override val title: CharSequence = category.title
    }

    data class CategoriesSection(
            override val items: List<CategoryRow>,
            override val isSelected: LiveData<Boolean>,
    ) : Section<CategoryRow> {
        override val titleResId: Int = R.string.categories
    }

    data class GenreRow(val genre: Genre, override val items: List<RadioChannel>) : Row<RadioChannel>() {
        override val title: CharSequence = genre.title
    }

    data class GenresSection(
            override val items: List<GenreRow>,
            override val isSelected: LiveData<Boolean>,
    ) : Section<GenreRow> {
        override val titleResId: Int = R.string.genres
    }

    data class LanguageRow(val language: Language, override val items: List<RadioChannel>) :
            Row<RadioChannel>() {
        override val title: CharSequence = language.name
    }

    data class LanguagesSection(
            override val items: List<LanguageRow>,
            override val isSelected: LiveData<Boolean>,
    ) : Section<LanguageRow> {
        override val titleResId: Int = R.string.languages
    }

    private var disposable: Disposable? = null
    /**
     * Starts as Loading, so observers show progress before searchRadio first posts.
     */
    val state: MutableLiveData<State> = MutableLiveData(State.Loading())
    private val repository: RadioRepository
    private val radioDataSourceFactory: RadioDataSourceFactory

    private val allRadioStations: Observable<PagedList<RadioChannel>>

    /**
     * Stays null until the first combined emission picks a default, or until setCurrentSection is
     * called.
     */
    private val _selectedSection = MutableLiveData<Section<*>?>()
    val selectedSection: LiveData<Section<*>?> = _selectedSection

    private val _radioList = MutableLiveData<List<Section<*>>>()
    val radioList: LiveData<List<Section<*>>> = _radioList

    init {
        val context = app as Context
        repository = RadioRepository.getInstance(context)
        radioDataSourceFactory = RadioDataSourceFactory(context)
        // Emits a new PagedList each time the data source factory produces a fresh source.
        allRadioStations =
                RxPagedListBuilder(radioDataSourceFactory, pagedConfig).buildObservable()
    }

    fun searchRadio() {
        state.postValue(State.Loading())
        // Disposing the previous subscription first keeps a single active pipeline posting
        // sections and state.
        disposable?.dispose()
        // combineLatest waits until all four sources have emitted once, then reruns the combiner
        // on any later emission. The combiner does all the work as side effects, and the
        // subscription has no handlers of its own. Errors post State.Error with searchRadio as the
        // retry action, and retryWhen then resubscribes.
        disposable = Observables
                .combineLatest(
                        allRadioStations,
                        repository.getCategories(),
                        repository.getGenres(),
                        repository.getLanguages()
                ) { radioStations,
                    categories,
                    genres,
                    languages ->

                    val sections = mutableListOf<Section<*>>()
                    sections.add(RadioSection(
                                    radioStations,
                                    selectedSection.map { it is RadioSection }
                    ))

                    // An empty list leaves out its section entirely. RadioSection is always added
                    // first, so the list is never empty.
                    if (categories.isNotEmpty()) {
                        sections.add(CategoriesSection(
                                        categories.map {
                                                category ->
                                            val stations = radioStations.filter { it.categories.contains(category.id) }
                                            CategoryRow(category, stations)
                                        },
                                        selectedSection.map { it is CategoriesSection }
                                ))
                    }
                    if (genres.isNotEmpty()) {
                        sections.add(GenresSection(
                                        genres.map {
                                                genre ->
                                            val stations = radioStations.filter { it.genres.contains(genre.id) }
                                            GenreRow(genre, stations)
                                        },
                                        selectedSection.map { it is GenresSection }
                        ))
                    }
                    if (languages.isNotEmpty()) {
                        sections.add(LanguagesSection(
                                        languages.map {
                                                language ->
                                            val stations = radioStations.filter { it.languages.contains(language.id) }
                                            LanguageRow(language, stations)
                                        },
                                        selectedSection.map { it is LanguagesSection }
                                ))
                    }
                    // A default is chosen only when nothing is selected, so a user's choice
                    // survives later rebuilds. The value is read directly, and a value posted
                    // earlier may not have landed yet.
                    if (selectedSection.value == null) {
                        setCurrentSection(sections.firstOrNull())
                    }

                    _radioList.postValue(sections)
                    // Empty depends only on the station list; categories, genres and languages do
                    // not affect it.
                    if (radioStations.isEmpty()) {
                        state.postValue(State.Empty())
                    } else {
                        state.postValue(State.Content)
                    }
                }
                .doOnError { state.postValue(State.Error(it, ::searchRadio)) }
                .retryWhen(RetryWithDelay(5, TimeUnit.SECONDS))
                .subscribe()
    }

    /**
     * postValue lets this be called from the combiner's background thread; the change reaches
     * observers later on the main thread.
     */
    fun setCurrentSection(section: Section<*>?) {
        _selectedSection.postValue(section)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the subscription so no posts arrive after the ViewModel is cleared.
        disposable?.dispose()
        disposable = null
    }
}
