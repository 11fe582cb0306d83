/*
 * Loads the city list when the view model is created and exposes it as LiveData filtered by the
 * current query, along with a loading flag and error events. Loaded results go into a subject that
 * is combined with the query subject, so a new query filters the last loaded list again without
 * reloading.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.modern.util.Event
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class CityPickerViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = AuthRepository.getInstance(app)

    private var disposable: Disposable? = null

    private val mCities: BehaviorSubject<List<City>> = BehaviorSubject.create()
    val query: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val isLoading = MutableLiveData(false)
    val onError = Event<Throwable>()

    /**
     * A blank query passes the whole list; otherwise only cities whose name contains the query,
     * ignoring case, are kept. For example "mos" keeps "Moscow", and cities with a null name are
     * dropped.
     */
    val cities = Observables.combineLatest(mCities, query) { cities, query ->
        if (query.isBlank()) cities
        else cities.filter { it.name?.contains(query, true) == true }
    }.subscribeOn(Schedulers.computation()).toLiveData()

    fun load() {
        isLoading.postValue(true)
        // Cancels any earlier request, so only the newest load can feed mCities.
        disposable?.dispose()
        disposable = repository.getCities().doFinally {
            isLoading.postValue(false)
        }.subscribeBy(
            onError = onError::postValue,
            onSuccess = mCities::onNext
        )
    }

    init {
        load()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
    }
}
