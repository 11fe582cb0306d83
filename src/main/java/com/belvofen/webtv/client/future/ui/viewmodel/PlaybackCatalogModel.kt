/*
 * Builds the stacked catalog pages shown beside TV playback: a top page of non-empty catalog
 * lists, then item pages such as languages or countries, then the channels under the chosen item.
 * Each entry point disposes the previous Rx subscription and combines repository streams with the
 * shared header stream. On every emission it builds a chain of Group objects whose parent links
 * point back up the stack. Results go into a BehaviorSubject exposed as LiveData in groups, and
 * currentPage is posted as the index of the deepest new page. Pages built by setSource are kept in
 * snapShot and appended after the pages built by later selections, while favorites and recording
 * go straight to the repository.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Identifiable
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * Extends AndroidViewModel so the Application is there for the repository lookup; the context used
 * to load string resources in every builder comes from the imported context helper.
 */
class PlaybackCatalogModel(app: Application) : AndroidViewModel(app) {
    /**
     * One page of the catalog stack: items is what the page lists, title is its heading, parent is
     * the page above it and defaultFocus is the index to select when it opens.
     */
    sealed class Group {
        class ListsGroup(context: Context,
                         override val items: List<CatalogCategory>,
                         override val defaultFocus: Int) : Group() {
            /**
             * Resolved once at construction, so the heading reflects the context's configuration
             * at that moment.
             */
            override val title: CharSequence = context.getText(R.string.all_lists)
            /**
             * The lists page is always the root of the parent chain.
             */
            override val parent: Group? = null
        }

        /**
         * A data class, so two ItemsGroup values with equal items, title, parent and focus compare
         * equal, while ListsGroup, a plain class, compares by identity; this decides what
         * distinctUntilChanged on groups treats as a repeat.
         */
        data class ItemsGroup(override val items: List<Identifiable<String>>,
                              override val title: CharSequence,
                              override val parent: Group?,
                              override val defaultFocus: Int) : Group()

        /**
         * Typed as List<Any> so both CatalogCategory lists and Identifiable lists fit; readers
         * must check the subtype before casting elements.
         */
        abstract val items: List<Any>
        abstract val title: CharSequence
        abstract val parent: Group?
        abstract val defaultFocus: Int
    }

    companion object {
        /**
         * Finds the position of the item whose id matches and passes 0 as the default, so focus
         * falls back to the first row. A null id matches only items whose own id is null.
         */
        private fun indexOfId(list: List<Identifiable<String>>, id: String?) =
                list.indexOfFirstOrDefault(0) { it.id == id }
    }

    /**
     * Single repository obtained from the Application; every stream and action below goes through
     * it.
     */
    private val repository = TvRepository.getInstance(app)

    /**
     * Holds the one active catalog subscription; every set method disposes it before replacing it,
     * so only the latest selection keeps building pages.
     */
    private var disposable: Disposable? = null

    /**
     * Receives errors from the catalog subscriptions; after an error that chain ends and no
     * further pages arrive until a set method is called again.
     */
    val onError = LiveEvent<Throwable>()

    /**
     * A BehaviorSubject keeps the last page list, so a new observer of groups gets the current
     * stack at once.
     */
    private val mGroups: BehaviorSubject<List<Group>> = BehaviorSubject.create()
    val groups = mGroups.distinctUntilChanged().toLiveData()

    /**
     * Index into the latest groups list of the page to show; builders set it to the deepest newly
     * built page and levelUp lowers it.
     */
    val currentPage = MutableLiveData<Int>()

    /**
     * Goes back to the group before the current one (the LevelUp entry).
     */
    fun levelUp() {
        // Nothing happens before any page has been posted.
        val page = currentPage.value ?: return
        // Stops at 0, the lists page. Builders use postValue, so a levelUp made on the main thread
        // while a post is still pending is overwritten once that post is applied.
        if (page > 0) currentPage.value = page - 1
    }

    /**
     * Pages from the latest setSource emission. For example, a Languages source gives three pages;
     * a later setCatalogCategory(GENRES) emits its two new pages plus those three, five in all,
     * with currentPage 1.
     */
    private var snapShot = emptyList<Group>()

    /**
     * Chooses add or remove by the flag and subscribes without keeping the Disposable, so
     * onCleared does not cancel it and its outcome is not reported.
     */
    fun setChannelFavorite(channelId: String, isFavorite: Boolean) {
        val completable =
                if (isFavorite) {
                    repository.addChannelToFavorite(channelId)
                } else {
                    repository.removeChannelFromFavorite(channelId)
                }

        completable.subscribe()
    }

    /**
     * Kept apart from disposable so catalog changes never cancel a recording request.
     */
    private var recordProgramDisposable: Disposable? = null

    val onRecordProgramSuccess = LiveEvent<Unit>()
    val onRecordProgramError = LiveEvent<Throwable>()

    fun recordProgram(tvChannelId: String) {
        // Disposes any earlier recording request first, so only the latest call can fire the
        // success or error event.
        recordProgramDisposable?.dispose()
        // postValue lets the repository finish on any thread; the success event carries null
        // because its type is Unit.
        recordProgramDisposable = repository.recordLiveProgram(tvChannelId)
                .subscribeBy(
                        onError = onRecordProgramError::postValue,
                        onComplete = { onRecordProgramSuccess.postValue(null) }
                )
    }

    // Catalog lists that currently have content to show
    private val headerCategories: Observable<List<CatalogCategory>> =
            Observables.combineLatest(
                    repository.countries,
                    repository.languages,
                    repository.tvChannels,
                    repository.genres,
                    repository.categories
            ) { countries, languages, tvChannels, genres, categories ->
                listOf(
                        CatalogCategory.COUNTRIES to countries.isNotEmpty(),
                        CatalogCategory.LANGUAGES to languages.isNotEmpty(),
                        CatalogCategory.ALL_CHANNELS to tvChannels.isNotEmpty(),
                        CatalogCategory.GENRES to genres.isNotEmpty(),
                        CatalogCategory.CATEGORIES to categories.isNotEmpty()
                )
            }.map { entries -> entries.filter { it.second }.map { it.first } }.cache()

    /**
     * Builds the starting stack from a playback source. Languages, Countries, Genres and
     * Categories give lists, item and channel pages; a null or other source gives lists and all
     * channels. The header stream emits only after all five repository streams have emitted. It
     * keeps the fixed order countries, languages, all channels, genres, categories, minus empty
     * ones. Through cache it shares one upstream subscription and replays its past lists to each
     * new subscriber.
     */
    fun setSource(
            source: TvPlaybackFragment.Source?,
            tvChannelId: String?,
    ) {
        // Disposes the previous catalog chain before starting this one, so two builders never post
        // competing stacks.
        disposable?.dispose()
        // The when is an expression, so the chosen branch's Disposable becomes the new catalog
        // subscription.
        disposable = when (source) {
            is TvPlaybackFragment.Source.Languages -> {
                // switchMap pairs each new items emission with the header stream and drops the
                // previous pairing. The lists page focuses the LANGUAGES index, coerced to 0 when
                // that list is hidden. For example, with no countries the headers are LANGUAGES,
                // ALL_CHANNELS, GENRES, CATEGORIES, so focus is 0. The language page focuses the
                // source language, the channel page focuses tvChannelId, and currentPage becomes
                // 2.
                Observables.combineLatest(repository.languages, repository.getTvChannelsByLanguage(source.language.id))
                        .switchMap { items ->
                            headerCategories.map { items to it }
                        }
                        .subscribeBy(
                                onError = onError::postValue,
                                onNext = {
                                    val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.LANGUAGES).coerceAtLeast(0))
                                    val listLanguages =
                                            Group.ItemsGroup(
                                                    it.first.first,
                                                    context.getText(R.string.languages),
                                                    listLists,
                                                    indexOfId(it.first.first, source.language.id),
                                            )
                                    val listChannels =
                                            Group.ItemsGroup(
                                                    it.first.second,
                                                    source.language.name,
                                                    listLanguages,
                                                    indexOfId(it.first.second, tvChannelId),
                                            )
                                    val groups = listOf(listLists, listLanguages, listChannels)
                                    currentPage.postValue(groups.size - 1)
                                    mGroups.onNext(groups)
                                    snapShot = groups
                                }
                        )
            }
            is TvPlaybackFragment.Source.Countries -> {
                // Same flow as the language branch for countries: COUNTRIES is focused in the
                // lists, the source country on the middle page and tvChannelId among that
                // country's channels.
                Observables.combineLatest(repository.countries, repository.getTvChannelsByCountry(source.country.id))
                        .switchMap { items ->
                            headerCategories.map { items to it }
                        }
                        .subscribeBy(
                                onError = onError::postValue,
                                onNext = {
                                    val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.COUNTRIES).coerceAtLeast(0))
                                    val listCountries =
                                            Group.ItemsGroup(
                                                    it.first.first,
                                                    context.getText(R.string.countries),
                                                    listLists,
                                                    indexOfId(it.first.first, source.country.id),
                                            )
                                    val listChannels =
                                            Group.ItemsGroup(
                                                    it.first.second,
                                                    source.country.name,
                                                    listCountries,
                                                    indexOfId(it.first.second, tvChannelId),
                                            )
                                    val groups = listOf(listLists, listCountries, listChannels)
                                    currentPage.postValue(groups.size - 1)
                                    mGroups.onNext(groups)
                                    snapShot = groups
                                }
                        )
            }
            is TvPlaybackFragment.Source.Genres -> {
                // The genre's title, not a name, heads the channel page; otherwise the three-page
                // flow is unchanged.
                Observables.combineLatest(repository.genres, repository.getTvChannelsByGenre(source.genre.id))
                        .switchMap { items ->
                            headerCategories.map { items to it }
                        }
                        .subscribeBy(
                                onError = onError::postValue,
                                onNext = {
                                    val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.GENRES).coerceAtLeast(0))
                                    val listGenres =
                                            Group.ItemsGroup(
                                                    it.first.first,
                                                    context.getText(R.string.genres),
                                                    listLists,
                                                    indexOfId(it.first.first, source.genre.id),
                                            )
                                    val listChannels =
                                            Group.ItemsGroup(
                                                    it.first.second,
                                                    source.genre.title,
                                                    listGenres,
                                                    indexOfId(it.first.second, tvChannelId),
                                            )
                                    val groups = listOf(listLists, listGenres, listChannels)
                                    currentPage.postValue(groups.size - 1)
                                    mGroups.onNext(groups)
                                    snapShot = groups
                                }
                        )
            }
            is TvPlaybackFragment.Source.Categories -> {
                // Mirrors the genre branch, with CATEGORIES focused on the lists page and the
                // source category's title on the channel page.
                Observables.combineLatest(repository.categories, repository.getTvChannelsByCategory(source.category.id))
                        .switchMap { items ->
                            headerCategories.map { items to it }
                        }
                        .subscribeBy(
                                onError = onError::postValue,
                                onNext = {
                                    val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.CATEGORIES).coerceAtLeast(0))
                                    val listCategories =
                                            Group.ItemsGroup(
                                                    it.first.first,
                                                    context.getText(R.string.categories),
                                                    listLists,
                                                    indexOfId(it.first.first, source.category.id),
                                            )
                                    val listChannels =
                                            Group.ItemsGroup(
                                                    it.first.second,
                                                    source.category.title,
                                                    listCategories,
                                                    indexOfId(it.first.second, tvChannelId),
                                            )
                                    val groups = listOf(listLists, listCategories, listChannels)
                                    currentPage.postValue(groups.size - 1)
                                    mGroups.onNext(groups)
                                    snapShot = groups
                                }
                        )
            }
            else -> {
                // A single stream feeds the channel list, so only two pages are built and
                // currentPage is 1; focus goes to tvChannelId among all channels.
                repository.tvChannels.switchMap { items ->
                    headerCategories.map { items to it }
                }.subscribeBy(
                        onError = onError::postValue,
                        onNext = {
                            val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.ALL_CHANNELS).coerceAtLeast(0))
                            val listChannels = Group.ItemsGroup(
                                    it.first,
                                    context.getText(R.string.all_channels),
                                    listLists,
                                    indexOfId(it.first, tvChannelId),
                            )
                            val groups = listOf(listLists, listChannels)
                            currentPage.postValue(groups.size - 1)
                            mGroups.onNext(groups)
                            snapShot = groups
                        }
                )
            }
        }
    }

    /**
     * Opens a list chosen on the lists page. The new pages come first and snapShot follows, so
     * currentPage 1 points at the new item page. The item page always starts at 0 with its heading
     * from titleRes. snapShot itself is left unchanged here.
     */
    fun setCatalogCategory(category: CatalogCategory) {
        disposable?.dispose()
        // The when has no else and still compiles as an expression, so it covers each enum
        // constant. Each stream's lists must hold Identifiable<String> items to fit ItemsGroup.
        disposable = when (category) {
            CatalogCategory.COUNTRIES -> repository.countries
            CatalogCategory.LANGUAGES -> repository.languages
            CatalogCategory.ALL_CHANNELS -> repository.tvChannels
            CatalogCategory.GENRES -> repository.genres
            CatalogCategory.CATEGORIES -> repository.categories
        }.switchMap { items ->
            headerCategories.map { items to it }
        }.subscribeBy(
                onError = onError::postValue,
                onNext = {
                    val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(category).coerceAtLeast(0))
                    val listChannels = Group.ItemsGroup(it.first, context.getText(category.titleRes), listLists, 0)
                    val groups = listOf(listLists, listChannels)
                    mGroups.onNext(groups + snapShot)
                    currentPage.postValue(groups.size - 1)
                }
        )
    }

    /**
     * Opens a category picked on the categories page. Three new pages go ahead of snapShot, the
     * middle page focuses the chosen category and the channel page starts at 0, with currentPage
     * 2.
     */
    fun setCategory(category: Category) {
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.categories, repository.getTvChannelsByCategory(category.id))
                .switchMap { items ->
                    headerCategories.map { items to it }
                }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = {
                            val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.CATEGORIES).coerceAtLeast(0))
                            val listCategories =
                                    Group.ItemsGroup(it.first.first, context.getText(R.string.categories), listLists, indexOfId(it.first.first, category.id))
                            val listChannels =
                                    Group.ItemsGroup(it.first.second, category.title, listCategories, 0)
                            val groups = listOf(listLists, listCategories, listChannels)
                            mGroups.onNext(groups + snapShot)
                            currentPage.postValue(groups.size - 1)
                        }
                )
    }

    /**
     * Passes straight through to the repository; no state here is read or changed.
     */
    fun isTvChannelFavorite(tvChannelId: String) = repository.isTvChannelFavorite(tvChannelId)

    /**
     * Same flow as setCategory for a language, with the channel page titled by the language name.
     */
    fun setLanguage(language: Language) {
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.languages, repository.getTvChannelsByLanguage(language.id))
                .switchMap { items ->
                    headerCategories.map { items to it }
                }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = {
                            val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.LANGUAGES).coerceAtLeast(0))
                            val listLanguages =
                                    Group.ItemsGroup(it.first.first, context.getText(R.string.languages), listLists, indexOfId(it.first.first, language.id))
                            val listChannels =
                                    Group.ItemsGroup(it.first.second, language.name, listLanguages, 0)
                            val groups = listOf(listLists, listLanguages, listChannels)
                            mGroups.onNext(groups + snapShot)
                            currentPage.postValue(groups.size - 1)
                        }
                )
    }

    /**
     * Country counterpart of setLanguage; the countries page keeps focus on the chosen country.
     */
    fun setCountry(country: Country) {
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.countries, repository.getTvChannelsByCountry(country.id))
                .switchMap { items ->
                    headerCategories.map { items to it }
                }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = {
                            val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.COUNTRIES).coerceAtLeast(0))
                            val listCountries =
                                    Group.ItemsGroup(it.first.first, context.getText(R.string.countries), listLists, indexOfId(it.first.first, country.id))
                            val listChannels =
                                    Group.ItemsGroup(it.first.second, country.name, listCountries, 0)
                            val groups = listOf(listLists, listCountries, listChannels)
                            mGroups.onNext(groups + snapShot)
                            currentPage.postValue(groups.size - 1)
                        }
                )
    }

    /**
     * Genre counterpart, with the channel page titled by the genre's title.
     */
    fun setGenre(genre: Genre) {
        disposable?.dispose()
        disposable = Observables.combineLatest(repository.genres, repository.getTvChannelsByGenre(genre.id))
                .switchMap { items ->
                    headerCategories.map { items to it }
                }
                .subscribeBy(
                        onError = onError::postValue,
                        onNext = {
                            val listLists = Group.ListsGroup(context, it.second, it.second.indexOf(CatalogCategory.GENRES).coerceAtLeast(0))
                            val listGenres =
                                    Group.ItemsGroup(it.first.first, context.getText(R.string.genres), listLists, indexOfId(it.first.first, genre.id))
                            val listChannels =
                                    Group.ItemsGroup(it.first.second, genre.title, listGenres, 0)
                            val groups = listOf(listLists, listGenres, listChannels)
                            mGroups.onNext(groups + snapShot)
                            currentPage.postValue(groups.size - 1)
                        }
                )
    }

    /**
     * Ends both tracked subscriptions; favorite changes started by setChannelFavorite are not
     * tracked here.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
        recordProgramDisposable?.dispose()
        recordProgramDisposable = null
    }
}
