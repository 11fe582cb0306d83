/*
 * Turns repository streams into a chain of Group columns for browsing the TV catalog. Each set
 * method disposes the previous load subscription and loads the chosen list. For a concrete
 * category, language, country or genre, it also loads the channels filtered by that id. The result
 * is paired with the shared headerCategories stream, and the built groups are published to
 * mGroups, which the groups LiveData exposes. The first group in each chain lists the catalog
 * kinds that currently have content, and every later group points back to the one before it
 * through parent. currentPage receives the index of the last built group, while isLoading and
 * onError report progress and failures.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class CatalogFragmentViewModel(
    app: Application,
) : AndroidViewModel(app) {
    /**
     * Both the per-selection loads and the shared header stream draw from this instance, so it
     * must be initialised above headerCategories, which reads it during construction.
     */
    private val repository = TvRepository.getInstance(app)

    /**
     * One column of the catalog. parent links a column to the one it was opened from, so the
     * columns form a chain rooted at a ListsGroup. defaultFocus holds the index of the selected
     * entry. It is -1 in a ListsGroup whose category is absent from the header kinds. In an
     * ItemsGroup it falls back to the 0 passed to indexOfFirstOrDefault when no id matches.
     */
    sealed class Group {
        abstract val parent: Group?
        abstract val title: CharSequence
        abstract val items: List<Any>
        abstract val defaultFocus: Int

        // A data class, so two ItemsGroups with equal items, title, parent and defaultFocus
        // compare equal.
        data class ItemsGroup(
            override val items: List<Identifiable<String>>,
            override val title: CharSequence,
            override val parent: Group?,
            override val defaultFocus: Int
        ) : Group()

        // Not a data class, so equality is by reference. Its title is read from resources once,
        // through the context passed in.
        class ListsGroup(
            override val items: List<CatalogCategory>,
            context: Context,
            override val defaultFocus: Int
        ) : Group() {
            override val parent: Group? = null
            override val title: CharSequence = context.getText(R.string.all_lists)
        }
    }

    /**
     * Holds the latest group chain. As a BehaviorSubject it hands the last emitted list to each
     * new subscriber.
     */
    private val mGroups = BehaviorSubject.create<List<Group>>()

    /**
     * Receives any error from the active load subscription.
     */
    val onError = LiveEvent<Throwable>()
    /**
     * Set true at the start of each set call and back to false by doOnEach on every notification
     * of that stream, whether next, error or complete.
     */
    val isLoading = MutableLiveData(false)

    /**
     * toList copies each emitted list before distinctUntilChanged compares it with the previous
     * one, so an equal chain emitted twice reaches observers once.
     */
    val groups: LiveData<List<Group>> =
        mGroups
            .map { it.toList() }
            .distinctUntilChanged()
            .toLiveData()

    /**
     * Index of the deepest built group, ignoring snapShot. It is 1 after setCatalogCategory, which
     * builds two groups, and 2 after the other setters, which build three.
     */
    val currentPage = MutableLiveData<Int>()

    /**
     * Shows one catalog kind as the header column plus a column with every item of that kind, with
     * id choosing the focused item. switchMap re-pairs the latest item list with the latest header
     * kinds, so a change in either one rebuilds the groups.
     */
    fun setCatalogCategory(
        category: CatalogCategory,
        id: String? = null
    ) {
        isLoading.postValue(true)

        // Disposing the previous subscription first stops an earlier, slower load from overwriting
        // the groups of this newer selection; every setter does the same.
        disposable?.dispose()
        disposable = when(category) {
            CatalogCategory.COUNTRIES -> repository.getCountries()
            CatalogCategory.LANGUAGES -> repository.getLanguages()
            CatalogCategory.ALL_CHANNELS -> repository.getTvChannels()
            CatalogCategory.GENRES -> repository.getGenres()
            CatalogCategory.CATEGORIES -> repository.getCategories()
        }
            .switchMap { items ->
                headerCategories
                    .map { items to it }
            }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    Group.ListsGroup(it.second, getContext(), it.second.indexOf(category))
                        .let { listsGroup ->
                            it.first
                                .run {
                                    // The header column built above focuses the position of
                                    // category among the kinds that have content. For example,
                                    // headers [COUNTRIES, ALL_CHANNELS, GENRES] with category
                                    // GENRES give defaultFocus 2, and a kind whose list is empty
                                    // is filtered out and gives -1.
                                    listOf(
                                        listsGroup,
                                        Group.ItemsGroup(
                                            items = this,
                                            title = getContext().getText(category.titleRes),
                                            parent = listsGroup,
                                            defaultFocus = indexOfItem(id)
                                        )
                                    )
                                }
                                .let { newGroups ->
                                    mGroups.onNext(newGroups + snapShot)
                                    // This size, minus one below, becomes the page index: two
                                    // groups give page 1. snapShot is appended only to what
                                    // mGroups receives and is not counted.
                                    newGroups.size
                                }
                                .minus(1)
                        }
                        .let { newPage ->
                            if (currentPage.value != newPage) {
                                // Posted only when it differs from the current value; the other
                                // setters post on every emission.
                                currentPage.postValue(newPage)
                            }
                        }
                }
            )
    }

    /**
     * Shows one category's channels in three columns. The first is the header column focused on
     * CATEGORIES. The second is the full category list focused on this category's id. The third
     * holds the channels of category.id, focused on channelId.
     */
    fun setCategory(
        category: Category,
        channelId: String? = null
    ) {
        isLoading.postValue(true)

        disposable?.dispose()
        // combineLatest waits until both lists have arrived and re-emits when either changes, so
        // the pair holds the latest categories and channels.
        disposable = Observables.combineLatest(
            repository.getCategories(),
            repository.getTvChannelsByCategory(category.id)
        )
            .switchMap { items ->
                headerCategories
                    .map { items to it }
            }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    Group.ListsGroup(it.second, getContext(), it.second.indexOf(CatalogCategory.CATEGORIES))
                        .let { listsGroup ->
                            it.first
                                .run {
                                    // Inside run, first is the full category list and second the
                                    // channel list from the combined pair.
                                    val categoriesGroup = Group.ItemsGroup(
                                        items = first,
                                        title = getContext().getText(R.string.categories),
                                        parent = listsGroup,
                                        defaultFocus = first.indexOfId(category.id)
                                    )
                                    // Each column's parent is the one before it, giving the chain
                                    // header, categories, channels; three groups make page 2.
                                    listOf(
                                        listsGroup,
                                        categoriesGroup,
                                        Group.ItemsGroup(
                                            items = second,
                                            title = category.title,
                                            parent = categoriesGroup,
                                            defaultFocus = second.indexOfItem(channelId)
                                        )
                                    )
                                }
                                .let { newGroups ->
                                    mGroups.onNext(newGroups + snapShot)
                                    newGroups.size
                                }
                                .minus(1)
                        }
                        .let { newPage -> currentPage.postValue(newPage) }
                }
            )
    }

    /**
     * Same flow as setCategory, with all languages as the middle column and the channels of
     * language.id as the last. The header focus is the position of LANGUAGES.
     */
    fun setLanguage(
        language: Language,
        channelId: String? = null
    ) {
        isLoading.postValue(true)

        disposable?.dispose()
        disposable = Observables.combineLatest(
            repository.getLanguages(),
            repository.getTvChannelsByLanguage(language.id)
        )
            .switchMap { items ->
                headerCategories
                    .map { items to it }
            }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    Group.ListsGroup(it.second, getContext(), it.second.indexOf(CatalogCategory.LANGUAGES))
                        .let { listsGroup ->
                            it.first
                                .run {
                                    val languagesGroup = Group.ItemsGroup(
                                        items = first,
                                        title = getContext().getText(R.string.languages),
                                        parent = listsGroup,
                                        defaultFocus = first.indexOfId(language.id)
                                    )
                                    listOf(
                                        listsGroup,
                                        languagesGroup,
                                        Group.ItemsGroup(
                                            items = second,
                                            title = language.name,
                                            parent = languagesGroup,
                                            defaultFocus = second.indexOfItem(channelId)
                                        )
                                    )
                                }
                                .let { newGroups ->
                                    mGroups.onNext(newGroups + snapShot)
                                    newGroups.size
                                }
                                .minus(1)
                        }
                        .let { newPage -> currentPage.postValue(newPage) }
                }
            )
    }

    /**
     * Same flow as setCategory, with all countries as the middle column and the channels of
     * country.id as the last. The header focus is the position of COUNTRIES.
     */
    fun setCountry(
        country: Country,
        channelId: String? = null
    ) {
        isLoading.postValue(true)

        disposable?.dispose()
        disposable = Observables.combineLatest(
            repository.getCountries(),
            repository.getTvChannelsByCountry(country.id)
        )
            .switchMap { items ->
                headerCategories
                    .map { items to it }
            }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    Group.ListsGroup(it.second, getContext(), it.second.indexOf(CatalogCategory.COUNTRIES))
                        .let { listsGroup ->
                            it.first
                                .run {
                                    val countriesGroup = Group.ItemsGroup(
                                        items = first,
                                        title = getContext().getText(R.string.countries),
                                        parent = listsGroup,
                                        defaultFocus = first.indexOfId(country.id)
                                    )
                                    listOf(
                                        listsGroup,
                                        countriesGroup,
                                        Group.ItemsGroup(
                                            items = second,
                                            title = country.name,
                                            parent = countriesGroup,
                                            defaultFocus = second.indexOfItem(channelId)
                                        )
                                    )
                                }
                                .let { newGroups ->
                                    mGroups.onNext(newGroups + snapShot)
                                    newGroups.size
                                }
                                .minus(1)
                        }
                        .let { newPage -> currentPage.postValue(newPage) }
                }
            )
    }

    /**
     * Same flow as setCategory, with all genres as the middle column and the channels of genre.id
     * as the last. The header focus is the position of GENRES.
     */
    fun setGenre(
        genre: Genre,
        channelId: String? = null
    ) {
        isLoading.postValue(true)

        disposable?.dispose()
        disposable = Observables.combineLatest(
            repository.getGenres(),
            repository.getTvChannelsByGenre(genre.id)
        )
            .switchMap { items ->
                headerCategories
                    .map { items to it }
            }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    Group.ListsGroup(it.second, getContext(), it.second.indexOf(CatalogCategory.GENRES))
                        .let { listsGroup ->
                            it.first
                                .run {
                                    val genresGroup = Group.ItemsGroup(
                                        items = first,
                                        title = getContext().getText(R.string.genres),
                                        parent = listsGroup,
                                        defaultFocus = first.indexOfId(genre.id)
                                    )
                                    listOf(
                                        listsGroup,
                                        genresGroup,
                                        Group.ItemsGroup(
                                            items = second,
                                            title = genre.title,
                                            parent = genresGroup,
                                            defaultFocus = second.indexOfItem(channelId)
                                        )
                                    )
                                }
                                .let { newGroups ->
                                    mGroups.onNext(newGroups + snapShot)
                                    newGroups.size
                                }
                                .minus(1)
                        }
                        .let { newPage -> currentPage.postValue(newPage) }
                }
            )
    }

    /**
     * The single live load subscription: each set call disposes it before replacing it, and
     * onCleared disposes it last.
     */
    private var disposable: Disposable? = null
    /**
     * Groups appended after each newly built chain before it goes to mGroups; they do not count
     * toward currentPage.
     */
    private var snapShot: List<Group> = listOf()

    /**
     * Connection of headerCategories below. replay(1).autoConnect(1) subscribes to the five
     * repository streams once, when the first load subscribes, and shares that connection with
     * every later load. Each new subscriber receives the last header list. Disposing a load does
     * not disconnect it, so switching selection keeps the same connection; only onCleared ends it
     * through this field.
     */
    private var headerDisposable: Disposable? = null

    // Header lists: only the catalog categories that currently have content
    private val headerCategories: Observable<List<CatalogCategory>> = Observables.combineLatest(
        repository.getCountries(),
        repository.getLanguages(),
        repository.getTvChannels(),
        repository.getGenres(),
        repository.getCategories()
    ) { countries, languages, channels, genres, categories ->
        listOf(
            CatalogCategory.COUNTRIES to countries,
            CatalogCategory.LANGUAGES to languages,
            CatalogCategory.ALL_CHANNELS to channels,
            CatalogCategory.GENRES to genres,
            CatalogCategory.CATEGORIES to categories
        )
    }.map { lists ->
        lists.filter { it.second.isNotEmpty() }.map { it.first }
    }.replay(1).autoConnect(1) { headerDisposable = it }

    /**
     * Focus index for the last column: the position of the first item whose id equals id, with 0
     * passed as the default when none matches.
     */
    private fun List<Identifiable<String>>.indexOfItem(
        id: String?
    ) = indexOfFirstOrDefault(0) { it.id == id }

    /**
     * Disposes both subscriptions. The header connection has to be disposed here, because
     * autoConnect keeps the repository streams subscribed even after every load has been disposed.
     */
    override fun onCleared() {
        super.onCleared()

        disposable?.dispose()
        disposable = null
        headerDisposable?.dispose()
        headerDisposable = null
    }

    companion object {
        /**
         * Same lookup as indexOfItem, used to focus the selected category, language, country or
         * genre in the middle column.
         */
        private fun List<Identifiable<String>>.indexOfId(
            id: String?
        ) = indexOfFirstOrDefault(0) { it.id == id }
    }
}
