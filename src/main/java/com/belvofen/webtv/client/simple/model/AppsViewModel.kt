/*
 * Keeps the list of apps shown on screen and a loading flag, each in a behavior subject so a new
 * subscriber gets the latest value at once. loadAll, loadFavorite and search each clear the
 * tracked subscriptions first, so only the newest request can write into the list. Each request
 * raises the loading flag, and its result replaces the list on the main thread and lowers the
 * flag.
 */
package com.belvofen.webtv.client.simple.model

import android.app.Application
import android.content.pm.ApplicationInfo

import androidx.lifecycle.AndroidViewModel

import com.belvofen.webtv.client.repository.DeviceRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

class AppsViewModel(app: Application) : AndroidViewModel(app) {

    private val appsSubject = BehaviorSubject.createDefault(listOf<ApplicationInfo>())
    private val repository = DeviceRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val pm = app.applicationContext.packageManager

    /**
     * Repeated emissions of an equal list are dropped, so observers redraw only when the list
     * changes.
     */
    val apps = appsSubject.distinctUntilChanged()

    private val isLoadingSubject = BehaviorSubject.createDefault(false)
    /**
     * The first item is the subject's value when the view model was built, sent without delay.
     * Later changes pass a 200 ms debounce, so a load that goes true and then false within 200 ms
     * shows only false.
     */
    val isLoading = Observable
            .concatArrayEager(
                    Observable.just(isLoadingSubject.value ?: false),
                    isLoadingSubject.distinctUntilChanged().debounce(200, TimeUnit.MILLISECONDS))
            .distinctUntilChanged()

    /**
     * Blocks the calling thread until the repository emits its first value.
     */
    fun isAppFavorite(packageName: String) = repository.isAppFavorite(packageName).blockingFirst()

    fun toggleAppFavorite(packageName: String) {
        // The toggle is not added to disposables, so a later load or search does not cancel it.
        repository.toggleAppFavorite(packageName).subscribe()
    }

    fun loadAll() {
        isLoadingSubject.onNext(true)
        disposables.clear()

        disposables += repository
                .getInstalledApps(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    appsSubject.onNext(it)
                    isLoadingSubject.onNext(false)
                }
    }

    fun loadFavorite() {
        isLoadingSubject.onNext(true)
        disposables.clear()

        disposables += repository
                .getFavoriteApps()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    appsSubject.onNext(it)
                    isLoadingSubject.onNext(false)
                }
    }

    fun search(query: String) {
        disposables.clear()

        // A blank query empties the list and stops loading without asking the repository.
        if (query.isBlank()) {
            appsSubject.onNext(listOf())
            isLoadingSubject.onNext(false)
        }
        else {
            isLoadingSubject.onNext(true)

            disposables += repository
                    .getInstalledApps(false)
                    .observeOn(Schedulers.computation())
                    .map { it.filter { it.loadLabel(pm).toString().lowercase().contains(query.lowercase()) } }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        appsSubject.onNext(it)
                        isLoadingSubject.onNext(false)
                    }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
