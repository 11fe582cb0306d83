/*
 * Holds the state of a TV show details screen: it loads a show, picks and loads a season, exposes
 * that season's episodes in either order, and reports favorite status and per-episode playback
 * progress. searchTvShow starts the chain. The show stream feeds onNextShow, which publishes the
 * show and its seasons and selects the first season. setSelectedSeason then calls searchSeason,
 * whose result moves viewState to Content. Repository streams run on the io scheduler and deliver
 * on the main thread, so viewState is set directly there. Each new show or season request disposes
 * the previous one, and onCleared disposes all three handles.
 */
package com.belvofen.webtv.client.ellas.viewmodel.show

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class TvShowDetailsViewModel(app: Application) : AndroidViewModel(app) {

    private val mRepository = TvShowsRepository.getInstance(app)

    /**
     * Moves from Loading to Content, Empty or Error, and an Error carries a lambda that retries
     * searchTvShow.
     */
    private val _viewState = MutableLiveData<State>()
    val viewState: LiveData<State> = _viewState

    private val _seasonList = MutableLiveData<List<TvShowSeason>>()
    val seasonList: LiveData<List<TvShowSeason>> = _seasonList

    private val _selectedSeason = MutableLiveData<TvShowSeason>()
    val selectedSeason: LiveData<TvShowSeason> = _selectedSeason

    /**
     * Starts as false, so episodes can emit as soon as the first season arrives.
     */
    private val _sortedByRecent = MutableLiveData(false)
    val sortedByRecent: LiveData<Boolean> = _sortedByRecent

    // Combines the selected season and the sort order; emits only once both are known
    val episodes: LiveData<List<TvShowEpisode>> = MediatorLiveData<Pair<TvShowSeason, Boolean>>().run {
        addSource(selectedSeason) {
            val sortedByRecent = sortedByRecent.value ?: return@addSource
            value = Pair(it, sortedByRecent)
        }
        addSource(sortedByRecent) {
            val selectedSeason = selectedSeason.value ?: return@addSource
            value = Pair(selectedSeason, it)
        }
        // Reversal only flips the order the season delivers; for example [e1, e2, e3] becomes [e3,
        // e2, e1] when the flag is true.
        map {
            if (it.second) it.first.episodes.reversed() else it.first.episodes
        }
    }

    private val _tvShow = MutableLiveData<TvShow>()
    val tvShow: LiveData<TvShow> = _tvShow

    /**
     * switchMap drops the previous show's favorite source whenever a new show is posted.
     */
    val isFavorite: LiveData<Boolean> = FutureUtils.distinctUntilChanged(_tvShow.switchMap {
        mRepository.isTvShowFavorite(it.id).toLiveData()
    })

    private var disposable: Disposable? = null
    fun searchTvShow(showId: String) {
        // Setting Loading first lets setSelectedSeason's guard pass even if the same season id was
        // already selected.
        _viewState.value = State.Loading()
        disposable?.dispose()
        disposable = mRepository.getTvShow(showId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            _viewState.value = State.Error(it) { searchTvShow(showId) }
                        },
                        onNext = {
                            onNextShow(it)
                        }
                )
    }

    /**
     * A null or blank id returns a fixed 0 without touching the repository; otherwise a progress
     * of 0.375 becomes 37, because toInt truncates.
     */
    fun getEpisodeProgress(id: String?): LiveData<Int> {
        id ?: return MutableLiveData(0)
        if (id.isBlank()) return MutableLiveData(0)
        return mRepository.getEpisodePlaybackProgress(id)
                .toLiveData()
                .map { (it * 100).toInt() }
    }

    /**
     * tvShow and seasonList are posted asynchronously, while viewState is set at once to Empty
     * when the show has no seasons.
     */
    private fun onNextShow(show: TvShow) {
        _tvShow.postValue(show)
        if (show.seasons.isNotEmpty()) {
            setSelectedSeason(show.id, show.seasons.first())
        } else {
            _viewState.value = State.Empty()
        }
        _seasonList.postValue(show.seasons)
    }

    private var seasonDisposable: Disposable? = null
    private fun searchSeason(showId: String, seasonId: String) {
        seasonDisposable?.dispose()
        seasonDisposable = mRepository.getSeason(showId, seasonId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            _viewState.value = State.Error(it) { searchTvShow(showId) }
                        },
                        onNext = {
                            _selectedSeason.postValue(it)
                            _viewState.value = State.Content
                        }
                )
    }

    /**
     * Gives the same result as getEpisodeProgress, but scales on the stream before the LiveData
     * conversion.
     */
    fun findPlaybackProgress(episodeId: String?): LiveData<Int> {
        episodeId ?: return MutableLiveData(0)
        if (episodeId.isBlank()) return MutableLiveData(0)
        return mRepository.getEpisodePlaybackProgress(episodeId)
                .map { (it * 100).toInt() }
                .toLiveData()
    }

    /**
     * Returns a new LiveData on each call, and a null selection yields false.
     */
    fun isSeasonSelected(id: String): LiveData<Boolean> = _selectedSeason.map {
        it?.id == id
    }

    fun setSelectedSeason(showId: String, season: TvShowSeason) {
        // Skips when this season id is already selected and loaded, so re-selecting it does not
        // start another season request.
        if (_selectedSeason.value?.id == season.id && _viewState.value !is State.Loading) return
        // Posted before the request, so the chosen season shows as selected while it loads.
        _selectedSeason.postValue(season)
        searchSeason(showId, season.id)
    }

    fun sortByRecent() {
        // Reads the current flag, treating an unset value as false, and posts its inverse.
        _sortedByRecent.postValue(!(sortedByRecent.value ?: false))
    }

    private var addShowDisposable: Disposable? = null
    fun toggleTvShowFavorite(showId: String) {
        // Each call replaces the stored handle without disposing the earlier one, so onCleared
        // disposes only the latest.
        addShowDisposable = mRepository.toggleTvShowFavorite(showId)
                .subscribe()
    }

    override fun onCleared() {
        disposable?.dispose()
        disposable = null
        seasonDisposable?.dispose()
        seasonDisposable = null
        addShowDisposable?.dispose()
        addShowDisposable = null
    }

}
