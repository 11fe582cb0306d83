/*
 * Builds the stack of pages shown by the radio catalog dialog and publishes it to the UI. Each
 * setter cancels the previous repository subscription and raises isLoading. On every emission it
 * then rebuilds a chain of groups: a header listing all catalog categories, the entries of one
 * category and, for a chosen category, language, country or genre, that entry's channels. Each
 * ItemsGroup points at the page before it through parent, so the chain can be walked back toward
 * the header. The chain goes into mGroups with snapShot appended, and currentPage gets the index
 * of the deepest non-empty page.
 */
package com.belvofen.webtv.client.ellas.viewmodel.radio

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
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RadioCatalogDialogViewModel(app: Application) :
    AndroidViewModel(app) {

    private val repository = RadioRepository.getInstance(app)
    /**
     * Keeps the latest group list; as a BehaviorSubject it hands that list at once to any later
     * subscriber.
     */
    private val mGroups = BehaviorSubject.create<List<Group>>()

    /**
     * Subscription of the most recent setter call; every setter disposes it before replacing it,
     * so an earlier selection stops posting groups once a newer one starts, and onCleared disposes
     * the last one.
     */
    private var disposable: Disposable? = null
    /**
     * Repository errors are posted here; LiveEvent delivers each one as a single event rather than
     * as retained state.
     */
    val onError = LiveEvent<Throwable>()
    /**
     * Set true when a setter starts and false by doOnEach on every next, error or completion
     * notification; postValue lets the stream callbacks update it from any thread.
     */
    val isLoading = MutableLiveData(false)
    /**
     * Groups with no items are dropped after distinctUntilChanged. currentPage counts positions in
     * the list after this filter.
     */
    val groups: LiveData<List<Group>> = mGroups
        .distinctUntilChanged()
        .map { array -> array.filter { it.items.isNotEmpty() } }
        .toLiveData()
    /**
     * Index of the page to show. For a three-page chain with list, middle page and channels all
     * non-empty, 3 minus 1 gives 2, the channel page; with empty channels it gives 1.
     */
    val currentPage = MutableLiveData<Int>()

    /**
     * Appended after the freshly built groups on every emission, so those groups keep the leading
     * indices that currentPage relies on.
     */
    private var snapShot: List<Group> = emptyList()

    /**
     * Holds every RadioCatalogCategory in declaration order, so a category's ordinal is also its
     * index here; that is why ordinal serves as the header's defaultFocus.
     */
    private var headerCategories: List<RadioCatalogCategory> = RadioCatalogCategory.values().toList()

    /**
     * Shows the header plus the full list for one catalog category, focused on the entry whose id
     * equals id. The when picks the matching stream, e.g. GENRES reads repository.genres, and the
     * page title comes from category.titleRes. With a non-empty result currentPage becomes 1,
     * otherwise 0.
     */
    fun setCatalogCategory(category: RadioCatalogCategory, id: String? = null) {
        isLoading.postValue(true)
        // Disposing first stops the old stream before the new one can post groups.
        disposable?.dispose()

        disposable = when (category) {
            RadioCatalogCategory.COUNTRIES -> repository.countries
            RadioCatalogCategory.LANGUAGES -> repository.languages
            RadioCatalogCategory.ALL_CHANNELS -> repository.radioChannels
            RadioCatalogCategory.GENRES -> repository.genres
            RadioCatalogCategory.CATEGORIES -> repository.categories
        }
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val list = Group.ListsGroup(
                        headerCategories,
                        context,
                        category.ordinal
                    )
                    val item = Group.ItemsGroup(
                        it,
                        context.getText(category.titleRes),
                        list,
                        it.indexOfItem(id)
                    )
                    val array = listOf(list, item)
                    mGroups.onNext(array + snapShot)
                    currentPage.postValue(array.count { g -> g.items.isNotEmpty() } - 1)
                }
            )
    }

    /**
     * Finds the position of the item whose id equals id, passing 0 as the fallback index to
     * indexOfFirstOrDefault.
     */
    private fun List<Identifiable<String>>.indexOfItem(id: String?) =
        indexOfFirstOrDefault(0) { item -> item.id == id }

    /**
     * Builds three pages: the header focused on CATEGORIES, all categories focused on this
     * category, and this category's channels focused on channelId. combineLatest waits until both
     * lists have emitted, then rebuilds on every later emission of either, delivering them as a
     * Pair read through first and second.
     */
    fun setCategory(category: Category, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.categories, repository.getRadioChannelsByCategory(category.id))
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val list = Group.ListsGroup(
                        headerCategories,
                        context,
                        RadioCatalogCategory.CATEGORIES.ordinal
                    )
                    val categories = Group.ItemsGroup(
                        it.first,
                        context.getText(R.string.categories),
                        list,
                        it.first.indexOfId(category.id)
                    )
                    val categoryChannels = Group.ItemsGroup(
                        it.second,
                        category.title,
                        categories,
                        it.second.indexOfItem(channelId)
                    )
                    val array = listOf(list, categories, categoryChannels)
                    mGroups.onNext(array + snapShot)
                    currentPage.postValue(array.count { g -> g.items.isNotEmpty() } - 1)
                }
            )
    }

    /**
     * Same three-page chain as setCategory, for languages: the header is focused on LANGUAGES, the
     * language list on this language, and the channel page is titled with language.name.
     */
    fun setLanguage(language: Language, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.languages, repository.getRadioChannelsByLanguage(language.id))
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val list = Group.ListsGroup(
                        headerCategories,
                        context,
                        RadioCatalogCategory.LANGUAGES.ordinal
                    )
                    val categories = Group.ItemsGroup(
                        it.first,
                        context.getText(R.string.languages),
                        list,
                        it.first.indexOfId(language.id)
                    )
                    val languageChannels = Group.ItemsGroup(
                        it.second,
                        language.name,
                        categories,
                        it.second.indexOfItem(channelId)
                    )
                    val array = listOf(list, categories, languageChannels)
                    mGroups.onNext(array + snapShot)
                    currentPage.postValue(array.count { g -> g.items.isNotEmpty() } - 1)
                }
            )
    }

    /**
     * Same three-page chain as setCategory, for countries: the header is focused on COUNTRIES, the
     * country list on this country, and the channel page is titled with country.name.
     */
    fun setCountry(country: Country, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.countries, repository.getRadioChannelsByCountry(country.id))
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val list = Group.ListsGroup(
                        headerCategories,
                        context,
                        RadioCatalogCategory.COUNTRIES.ordinal
                    )
                    val categories = Group.ItemsGroup(
                        it.first,
                        context.getText(R.string.countries),
                        list,
                        it.first.indexOfId(country.id)
                    )
                    val countryChannels = Group.ItemsGroup(
                        it.second,
                        country.name,
                        categories,
                        it.second.indexOfItem(channelId)
                    )
                    val array = listOf(list, categories, countryChannels)
                    mGroups.onNext(array + snapShot)
                    currentPage.postValue(array.count { g -> g.items.isNotEmpty() } - 1)
                }
            )
    }

    /**
     * Same three-page chain as setCategory, for genres: the header is focused on GENRES, the genre
     * list on this genre, and the channel page is titled with genre.title.
     */
    fun setGenre(genre: Genre, channelId: String? = null) {
        isLoading.postValue(true)
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.genres, repository.getRadioChannelsByGenre(genre.id))
            .doOnEach { isLoading.postValue(false) }
            .subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val list = Group.ListsGroup(
                        headerCategories,
                        context,
                        RadioCatalogCategory.GENRES.ordinal
                    )
                    val categories = Group.ItemsGroup(
                        it.first,
                        context.getText(R.string.genres),
                        list,
                        it.first.indexOfId(genre.id)
                    )
                    val genreChannels = Group.ItemsGroup(
                        it.second,
                        genre.title,
                        categories,
                        it.second.indexOfItem(channelId)
                    )
                    val array = listOf(list, categories, genreChannels)
                    mGroups.onNext(array + snapShot)
                    currentPage.postValue(array.count { g -> g.items.isNotEmpty() } - 1)
                }
            )
    }

    /**
     * Disposes the last subscription so that no repository stream keeps posting into this
     * ViewModel after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }

    companion object {
        /**
         * Same lookup as indexOfItem, used to focus the middle page of the three-page chains.
         */
        private fun List<Identifiable<String>>.indexOfId(id: String?) =
            indexOfFirstOrDefault(0) { item -> item.id == id }
    }

    /**
     * One page of the catalog dialog: its entries, the page it was reached from, a title and the
     * position focused when it opens.
     */
    sealed class Group {
        abstract val items: List<Any>
        /**
         * The previous page in the chain; in the groups built here only the header page has null.
         */
        abstract val parent: Group?
        abstract val title: CharSequence
        /**
         * Index into items: the category ordinal for ListsGroup, and the position found by
         * indexOfItem or indexOfId for ItemsGroup.
         */
        abstract val defaultFocus: Int

        /**
         * Header page listing the catalog categories, titled with R.string.all_lists.
         */
        class ListsGroup(
            override val items: List<RadioCatalogCategory>,
            context: Context,
            override val defaultFocus: Int
        ) : Group() {
            /**
             * Starts null and has a private setter, so code outside this class cannot give the
             * header a parent.
             */
            override var parent: Group? = null
                private set
            override val title: CharSequence = context.getText(R.string.all_lists)
        }

        /**
         * A page of identifiable entries. As a data class it compares by its four values, which
         * distinctUntilChanged in groups uses when it compares lists.
         */
        data class ItemsGroup(
            override val items: List<Identifiable<String>>,
            override val title: CharSequence,
            override val parent: Group?,
            override val defaultFocus: Int
        ) : Group()
    }
}
