/*
 * Builds the stack of pages for a radio catalog browser and publishes it to the UI. Each entry
 * point subscribes to repository streams, pairs them with the cached list of non-empty catalog
 * categories, and assembles Group objects whose parent links run from the top list of catalogs
 * down to a list of channels. The list goes through mGroups to the groups LiveData, while
 * currentPage gets the index of the page to show and onError gets any stream failure. setSource
 * records its stack in snapShot, and the later setters emit their new groups followed by that
 * snapshot. Only one catalog subscription is held at a time, in disposable, and each setter
 * replaces it.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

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
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory.ALL_CHANNELS
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory.CATEGORIES
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory.COUNTRIES
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory.GENRES
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory.LANGUAGES
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import com.hadilq.liveevent.LiveEvent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * Repository streams are read here and reshaped into pages; the view model owns the subscriptions
 * and releases them in onCleared.
 */
class RadioPlaybackCatalogViewModel(app: Application) : AndroidViewModel(app) {
  private val repository = RadioRepository.getInstance(app)

  /**
   * One page of the catalog: the entries to show, a heading, the page it was opened from, and the
   * index to focus first.
   */
  sealed class Group {
    abstract val items: List<Any>
    abstract val title: CharSequence
    abstract val parent: Group?
    abstract val defaultFocus: Int

    // Root page listing the catalog categories; its heading comes from a string resource, so a
    // Context is needed at construction.
    class ListsGroup(
        context: Context,
        override val items: List<RadioCatalogCategory>,
        override val defaultFocus: Int
    ) : Group() {
      override val title: CharSequence = context.getText(R.string.all_lists)
      /**
       * A null parent marks this as the top of the chain.
       */
      override val parent: Group? = null
    }

    // A page of repository entries. As a data class it compares by value, unlike ListsGroup, which
    // compares by identity.
    data class ItemsGroup(
        override val items: List<Identifiable<String>>,
        override val title: CharSequence,
        override val parent: Group?,
        override val defaultFocus: Int
    ) : Group()
  }

  /**
   * Holds the latest page list and hands it to each new subscriber; all setters push into it.
   */
  private val mGroups: BehaviorSubject<List<Group>> = BehaviorSubject.create()

  /**
   * Single-delivery event carrying any error from the catalog subscriptions, posted through
   * postValue.
   */
  val onError: LiveEvent<Throwable>

  /**
   * Every emission built here holds a fresh ListsGroup, which has identity equality, so
   * consecutive lists from these setters never compare equal and all of them pass
   * distinctUntilChanged.
   */
  val groups: LiveData<List<Group>> = mGroups.distinctUntilChanged().toLiveData()

  /**
   * Index into the emitted page list of the page that should be shown.
   */
  val currentPage = MutableLiveData<Int>()

  init {
    onError = LiveEvent()
  }

  /**
   * Page list built by the last setSource call; setLanguage, setCountry, setGenre, setCategory and
   * setCatalogCategory append it after their own pages.
   */
  private var snapShot: List<Group> = emptyList()

  /**
   * The single live catalog subscription; every setter disposes it before replacing it.
   */
  private var disposable: Disposable? = null
  private var recordProgramDisposable: Disposable? = null

  companion object {
    /**
     * Looks up the position of the entry with the given id, passing 0 as the default to
     * indexOfFirstOrDefault.
     */
    private fun List<Identifiable<String>>.indexOfId(id: String?) = indexOfFirstOrDefault(0) { it.id == id }
  }

  /**
   * Picks add or remove by the flag and starts it at once; the returned disposable is not kept, so
   * onCleared does not stop it.
   */
  fun setChannelFavorite(channelId: String, isFavorite: Boolean) {
    (if (isFavorite) repository.addChannelToFavorite(channelId) else repository.removeChannelFromFavorite(channelId))
        .subscribe()
  }

  /**
   * Builds the initial page stack for where playback came from and focuses the given channel in
   * its list.
   */
  fun setSource(source: RadioPlaybackFragment.Source?, tvChannelId: String?) {
    disposable?.dispose()

    // A Categories source yields [catalogs, all categories, channels of that category]: the
    // catalogs page focuses CATEGORIES, the categories page focuses the source category, and the
    // channels page focuses tvChannelId. A null source matches no is-check and falls to the else
    // branch, which yields only [catalogs, all channels].
    disposable = when (source) {
      is RadioPlaybackFragment.Source.Categories -> Observables
          .combineLatest(repository.categories, repository.getRadioChannelsByCategory(source.category.id))
          .switchMap { items -> headerCategories.map { items to it } }
          .subscribeBy(onError = onError::postValue, onNext = {
            Group.ListsGroup(context, it.second, it.second.indexOf(CATEGORIES).coerceAtLeast(0)).let { listsGroup ->
              Group.ItemsGroup(it.first.first, context.getText(R.string.categories), listsGroup,
                  it.first.first.indexOfId(source.category.id)
              ).let { categoriesGroup ->
                Group.ItemsGroup(it.first.second, source.category.title, categoriesGroup,
                    it.first.second.indexOfId(tvChannelId)
                ).let { parentGroup ->
                  listOf(listsGroup, categoriesGroup, parentGroup).apply {
                    // lastIndex is 2 for the three-page stack, so the channel list is shown first.
                    currentPage.postValue(lastIndex)
                    mGroups.onNext(this)
                    // Saved so that later setters can place these pages after their own.
                    snapShot = this
                  }
                }
              }
            }
          })
      is RadioPlaybackFragment.Source.Languages -> Observables
          .combineLatest(repository.languages, repository.getRadioChannelsByLanguage(source.language.id))
          .switchMap { items -> headerCategories.map { items to it } }
          .subscribeBy(onError = onError::postValue, onNext = {
            Group.ListsGroup(context, it.second, it.second.indexOf(LANGUAGES).coerceAtLeast(0)).let { listsGroup ->
              Group.ItemsGroup(it.first.first, context.getText(R.string.languages), listsGroup,
                  it.first.first.indexOfId(source.language.id)
              ).let { languagesGroup ->
                Group.ItemsGroup(it.first.second, source.language.name, languagesGroup,
                    it.first.second.indexOfId(tvChannelId)
                ).let { parentGroup ->
                  listOf(listsGroup, languagesGroup, parentGroup).apply {
                    currentPage.postValue(lastIndex)
                    mGroups.onNext(this)
                    snapShot = this
                  }
                }
              }
            }
          })
      is RadioPlaybackFragment.Source.Countries -> Observables
          .combineLatest(repository.countries, repository.getRadioChannelsByCountry(source.country.id))
          .switchMap { items -> headerCategories.map { items to it } }
          .subscribeBy(onError = onError::postValue, onNext = {
            Group.ListsGroup(context, it.second, it.second.indexOf(COUNTRIES).coerceAtLeast(0)).let { listsGroup ->
              Group.ItemsGroup(it.first.first, context.getText(R.string.countries), listsGroup,
                  it.first.first.indexOfId(source.country.id)
              ).let { countriesGroup ->
                Group.ItemsGroup(it.first.second, source.country.name, countriesGroup,
                    it.first.second.indexOfId(tvChannelId)
                ).let { parentGroup ->
                  listOf(listsGroup, countriesGroup, parentGroup).apply {
                    currentPage.postValue(lastIndex)
                    mGroups.onNext(this)
                    snapShot = this
                  }
                }
              }
            }
          })
      is RadioPlaybackFragment.Source.Genres -> Observables
          .combineLatest(repository.genres, repository.getRadioChannelsByGenre(source.genre.id))
          .switchMap { items -> headerCategories.map { items to it } }
          .subscribeBy(onError = onError::postValue, onNext = {
            Group.ListsGroup(context, it.second, it.second.indexOf(GENRES).coerceAtLeast(0)).let { listsGroup ->
              Group.ItemsGroup(it.first.first, context.getText(R.string.genres), listsGroup,
                  it.first.first.indexOfId(source.genre.id)
              ).let { genresGroup ->
                Group.ItemsGroup(it.first.second, source.genre.title, genresGroup,
                    it.first.second.indexOfId(tvChannelId)
                ).let { parentGroup ->
                  listOf(listsGroup, genresGroup, parentGroup).apply {
                    currentPage.postValue(lastIndex)
                    mGroups.onNext(this)
                    snapShot = this
                  }
                }
              }
            }
          })
      else -> repository.radioChannels
          .switchMap { items -> headerCategories.map { items to it } }
          .subscribeBy(onError = onError::postValue, onNext = {
            Group.ListsGroup(context, it.second, it.second.indexOf(ALL_CHANNELS).coerceAtLeast(0)).let { listsGroup ->
              Group.ItemsGroup(it.first, context.getText(R.string.all_channels), listsGroup,
                  it.first.indexOfId(tvChannelId)
              ).let { channelsGroup ->
                listOf(listsGroup, channelsGroup).apply {
                  // Here the stack has two pages, so the page index is 1.
                  currentPage.postValue(lastIndex)
                  mGroups.onNext(this)
                  snapShot = this
                }
              }
            }
          })
    }
  }

  // Catalog categories whose lists are not empty
  private val headerCategories: Observable<List<RadioCatalogCategory>> = Observables
      .combineLatest(
          repository.countries, repository.languages, repository.radioChannels, repository.genres,
          repository.categories
      ) { countries, languages, channels, genres, categories ->
        mapOf(
            COUNTRIES to countries,
            LANGUAGES to languages,
            ALL_CHANNELS to channels,
            GENRES to genres,
            CATEGORIES to categories
        )
      }
      .map { lists -> lists.filterValues { it.isNotEmpty() }.keys.toList() }
      .cache()

  /**
   * Delegates straight to the repository's radio-channel favourite stream.
   */
  fun isTvChannelFavorite(tvChannelId: String): Observable<Boolean> = repository.isRadioChannelFavorite(tvChannelId)

  /**
   * Opens a language: catalogs, all languages with this one focused, then its channels with focus
   * on the first entry.
   */
  fun setLanguage(language: Language) {
    disposable?.dispose()

    disposable = Observables
        .combineLatest(repository.languages, repository.getRadioChannelsByLanguage(language.id))
        .switchMap { items -> headerCategories.map { items to it } }
        .subscribeBy(onError = onError::postValue, onNext = {
          Group.ListsGroup(context, it.second, it.second.indexOf(LANGUAGES).coerceAtLeast(0)).let { listsGroup ->
            Group.ItemsGroup(it.first.first, context.getText(R.string.languages), listsGroup,
                it.first.first.indexOfId(language.id)
            ).let { languagesGroup ->
              listOf(listsGroup, languagesGroup, Group.ItemsGroup(it.first.second, language.name, languagesGroup, 0)).apply {
                // The new three pages come first, then the snapshot; with a three-page snapshot
                // the emitted list has six entries.
                mGroups.onNext(this + snapShot)
                // size is that of the new pages only, so the index is 2, the channel page of this
                // language, whatever the snapshot holds.
                currentPage.postValue(size - 1)
              }
            }
          }
        })
  }

  /**
   * Same three-page build as setLanguage, using the country's id and name.
   */
  fun setCountry(country: Country) {
    disposable?.dispose()

    disposable = Observables
        .combineLatest(repository.countries, repository.getRadioChannelsByCountry(country.id))
        .switchMap { items -> headerCategories.map { items to it } }
        .subscribeBy(onError = onError::postValue, onNext = {
          Group.ListsGroup(context, it.second, it.second.indexOf(COUNTRIES).coerceAtLeast(0)).let { listsGroup ->
            Group.ItemsGroup(it.first.first, context.getText(R.string.countries), listsGroup,
                it.first.first.indexOfId(country.id)
            ).let { countriesGroup ->
              listOf(listsGroup, countriesGroup, Group.ItemsGroup(it.first.second, country.name, countriesGroup, 0)).apply {
                // New pages first, snapshot after; the page index below counts only the new pages.
                mGroups.onNext(this + snapShot)
                currentPage.postValue(size - 1)
              }
            }
          }
        })
  }

  /**
   * Same three-page build as setLanguage, using the genre's id and title.
   */
  fun setGenre(genre: Genre) {
    disposable?.dispose()

    disposable = Observables
        .combineLatest(repository.genres, repository.getRadioChannelsByGenre(genre.id))
        .switchMap { items -> headerCategories.map { items to it } }
        .subscribeBy(onError = onError::postValue, onNext = {
          Group.ListsGroup(context, it.second, it.second.indexOf(GENRES).coerceAtLeast(0)).let { listsGroup ->
            Group.ItemsGroup(it.first.first, context.getText(R.string.genres), listsGroup,
                it.first.first.indexOfId(genre.id)
            ).let { genresGroup ->
              listOf(listsGroup, genresGroup, Group.ItemsGroup(it.first.second, genre.title, genresGroup, 0)).apply {
                mGroups.onNext(this + snapShot)
                currentPage.postValue(size - 1)
              }
            }
          }
        })
  }

  /**
   * Same three-page build as setLanguage, using the category's id and title.
   */
  fun setCategory(category: Category) {
    disposable?.dispose()

    disposable = Observables
        .combineLatest(repository.categories, repository.getRadioChannelsByCategory(category.id))
        .switchMap { items -> headerCategories.map { items to it } }
        .subscribeBy(onError = onError::postValue, onNext = {
          Group.ListsGroup(context, it.second, it.second.indexOf(CATEGORIES).coerceAtLeast(0)).let { listsGroup ->
            Group.ItemsGroup(it.first.first, context.getText(R.string.categories), listsGroup,
                it.first.first.indexOfId(category.id)
            ).let { categoriesGroup ->
              listOf(listsGroup, categoriesGroup, Group.ItemsGroup(it.first.second, category.title, categoriesGroup, 0)).apply {
                mGroups.onNext(this + snapShot)
                currentPage.postValue(size - 1)
              }
            }
          }
        })
  }

  /**
   * Opens one catalog as a two-page stack: catalogs with this one focused, then all its entries
   * with focus on the first.
   */
  fun setCatalogCategory(category: RadioCatalogCategory) {
    disposable?.dispose()

    // A when expression over the enum with no else branch must cover every constant, so a new
    // RadioCatalogCategory value will not compile until a stream is chosen here.
    disposable = when (category) {
      COUNTRIES -> repository.countries
      GENRES -> repository.genres
      CATEGORIES -> repository.categories
      LANGUAGES -> repository.languages
      ALL_CHANNELS -> repository.radioChannels
    }
        .switchMap { items -> headerCategories.map { items to it } }
        .subscribeBy(onError = onError::postValue, onNext = {
          Group.ListsGroup(context, it.second, it.second.indexOf(category).coerceAtLeast(0)).let { listsGroup ->
            listOf(listsGroup, Group.ItemsGroup(it.first, context.getText(category.titleRes), listsGroup, 0))
                .also { groups ->
                  mGroups.onNext(groups + snapShot)
                  // The two new pages give index 1, the entry list, placed before the appended
                  // snapshot.
                  currentPage.postValue(groups.size - 1)
                }
          }
        })
  }

  val onRecordProgramSuccess = LiveEvent<Unit>()
  val onRecordProgramError = LiveEvent<Throwable>()

  /**
   * Stops both subscriptions and drops the references so nothing keeps emitting into this view
   * model after it is cleared.
   */
  override fun onCleared() {
    super.onCleared()
    disposable?.dispose()
    disposable = null
    recordProgramDisposable?.dispose()
    recordProgramDisposable = null
  }
}
