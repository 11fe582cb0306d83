/*
 * Loads TV show categories and genres together and turns them into selectable catalog sections.
 * searchCatalogs combines both repository streams on an IO thread and handles results on the main
 * thread. There onNextCatalog builds the sections, selects the first and sets Content, or goes to
 * setErrorState when both lists are empty. Each section's isSelected flag is mapped from
 * selectedSection, so setCurrentSection alone changes which section reports true. currentItem
 * holds the item setCurrentItem last posted.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.ellas.mapper.CategoryToSelectedItemMapper
import com.belvofen.webtv.client.ellas.mapper.GenreToSelectedItemMapper
import com.belvofen.webtv.client.ellas.model.Section
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.TvShowsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TvShowCatalogViewModel(app: Application) : AndroidViewModel(app) {

    private val TAG = "SeriesCatalogViewModel"

    private val repository = TvShowsRepository.getInstance(app)
    private var disposable: Disposable? = null

    private val _viewState = MutableLiveData<State>()
    val viewState: LiveData<State> = _viewState

    private val _sectionList = MutableLiveData<List<Section<*>>>()
    val sectionList: LiveData<List<Section<*>>> = _sectionList

    private val _selectedSection = MutableLiveData<Section<*>>()
    val selectedSection: LiveData<Section<*>> = _selectedSection

    private val _currentItem = MediatorLiveData<TvShowItemInfo>()
    val currentItem: LiveData<TvShowItemInfo> = _currentItem

    fun searchCatalogs() {
        // Sets value rather than posting it, so this must be called on the main thread.
        _viewState.value = State.Loading()

        disposable?.dispose()

        // combineLatest emits only after both repositories have produced a list, then again
        // whenever either emits, rebuilding all sections each time.
        disposable = Observables.combineLatest(repository.getCategories(), repository.getGenres())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = ::setErrorState, onNext = { (categories, genres) ->
                onNextCatalog(categories, genres)
            })
    }

    /**
     * Sections keep a fixed order, categories before genres, and an empty list is skipped; for
     * example, no categories and five genres give a single genres section, which becomes selected.
     */
    private fun onNextCatalog(categories: List<Category>, genres: List<Genre>) {
        val sectionList = mutableListOf<Section<*>>()

        if (categories.isNotEmpty()) sectionList.add(getCategorySection(categories))
        if (genres.isNotEmpty()) sectionList.add(getGenresSection(genres))

        if (sectionList.isNotEmpty()) {
            _sectionList.postValue(sectionList)
            _selectedSection.postValue(sectionList.first())
            // The section list and selection are posted, while this state is set at once, so
            // observers see Content before the posted values arrive.
            _viewState.value = State.Content
        } else {
            setErrorState(Exception("Empty list exception"))
        }
    }

    private fun setErrorState(throwable: Throwable) {
        throwable.printStackTrace()
        // The retry reference restarts the whole combined load, not just the part that failed.
        _viewState.value = State.Error(throwable, ::searchCatalogs)
    }

    fun setCurrentSection(section: Section<*>) {
        _selectedSection.postValue(section)
    }

    fun setCurrentItem(item: TvShowItemInfo) {
        _currentItem.postValue(item)
    }

    private fun getCategorySection(categories: List<Category>): CategoriesSection {
        return CategoriesSection(
            items = CategoryToSelectedItemMapper.mapList(categories),
            isSelected = selectedSection.map { it is CategoriesSection }
        )
    }

    private fun getGenresSection(genres: List<Genre>): GenresSection {
        return GenresSection(
            items = GenreToSelectedItemMapper.mapList(genres),
            isSelected = selectedSection.map { it is GenresSection }
        )
    }

    override fun onCleared() {
        // Stops the running catalog load so its results no longer reach the LiveData fields.
        disposable?.dispose()
        disposable = null
    }

    data class CategoriesSection(
        override val items: List<TvShowItemInfo>,
        override val isSelected: LiveData<Boolean>
    ) : Section<TvShowItemInfo> {
        /**
         * Declared in the body, so it is left out of the data class's equals and copy.
         */
        override val titleResId: Int = R.string.by_category
    }

    data class GenresSection(
        override val items: List<TvShowItemInfo>,
        override val isSelected: LiveData<Boolean>
    ) : Section<TvShowItemInfo> {
        override val titleResId: Int = R.string.by_the_genre
    }
}
