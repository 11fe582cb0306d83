package com.belvofen.webtv.client.simple.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

/**
 * What the catalogs' playlist column shares: the playlists that source gives, the one shown now
 * (All at first) marked selected, and an error handler that a retry answers.
 */
abstract class CatalogViewModel(
    app: Application,
    private val source: (Application) -> Observable<List<Playlist>>
) : AndroidViewModel(app) {

    protected val disposables = CompositeDisposable()
    private val playlistsSubject = BehaviorSubject.create<List<Playlist>>()
    protected var errorHandler: (Throwable) -> Unit = {}
        private set

    val currentPlaylist: BehaviorSubject<Playlist> = BehaviorSubject.createDefault(AllPlaylist())

    val playlists: Observable<List<Playlist>> =
        Observables.combineLatest(playlistsSubject, currentPlaylist) { playlists, current ->
            playlists.map { it.clone(it == current) }
        }

    fun setPlaylist(playlist: Playlist) = currentPlaylist.onNext(playlist)

    fun onError(errorHandler: (Throwable) -> Unit) {
        this.errorHandler = errorHandler
    }

    private var playlistsDisposable: Disposable? = null

    /**
     * Emits on every refresh, so what a subclass loads can be loaded again.
     */
    protected val refreshes: BehaviorSubject<Unit> = BehaviorSubject.create()

    init {
        onRefresh()
    }

    fun onRefresh() {
        refreshes.onNext(Unit)
        playlistsDisposable?.dispose()
        playlistsDisposable = source(getApplication())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { errorHandler(it) }, onNext = { playlistsSubject.onNext(it) })
    }

    fun retry() = onRefresh()

    /**
     * The items of the current playlist, loaded again on each pick and refresh; loading is true
     * while they load. A failed load goes to the error handler and ends only that load.
     */
    protected fun <T> itemsOfPlaylist(
        loading: BehaviorSubject<Boolean>,
        load: (Playlist) -> Observable<List<T>>
    ): BehaviorSubject<List<T>> {
        val items = BehaviorSubject.create<List<T>>()
        disposables += Observables.combineLatest(currentPlaylist.distinctUntilChanged(), refreshes) { playlist, _ -> playlist }
            .doOnNext { loading.onNext(true) }
            .switchMap { playlist ->
                load(playlist)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        loading.onNext(false)
                        errorHandler(it)
                    }
                    .onErrorResumeNext(Observable.empty())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loading.onNext(false)
                items.onNext(it)
            }
        return items
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        playlistsDisposable?.dispose()
    }
}
