/*
 * Loads the user's recordings from TvRepository, splits them into past items (recordings) and
 * current or future items (scheduled), and reports which of the two lists have entries as a State
 * for the screen. load() subscribes to the repository stream, and each emitted list goes into one
 * BehaviorSubject that both filtered LiveData read from. The state is derived from that same list.
 * removeRecording() shows Loading while a delete runs and puts the earlier state back when the
 * delete ends. Both subscriptions are disposed in onCleared.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.plusAssign
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class RecordingsCatalogViewModel(app: Application) : AndroidViewModel(app) {

    sealed class State {
        /**
         * Content covers the three states in which at least one filtered list has items, while
         * Empty means neither filter matched anything.
         */
        abstract class Content : State()
        object RecordingsOnly : Content()
        object ScheduledOnly : Content()
        object RecordingsAndScheduled : Content()
        object Empty : State()
        object Loading : State()
        data class Error(val error: Throwable) : State()
    }

    private val tvRepository = TvRepository.getInstance(app)
    private var disposable: Disposable? = null
    private var deleteDisposable: Disposable? = null
    /**
     * Holds the state saved by the latest removeRecording call, so an overlapping delete can
     * restore the state from before the first one instead of Loading.
     */
    private var stateBeforeDelete: State? = null
    private val mNpvrList = BehaviorSubject.create<List<TvChannelProgramRecording>>()
    /**
     * An item with a null itemPopulated matches neither filter, so it shows in no list and doesn't
     * count toward the state.
     */
    private val recordingsFilter: (TvChannelProgramRecording) -> Boolean = {
        it.itemPopulated?.isPast == true
    }
    private val scheduledFilter: (TvChannelProgramRecording) -> Boolean = {
        it.itemPopulated?.run { isFuture || isCurrent } == true
    }
    /**
     * Both lists are mapped from the same subject, so every emitted list updates recordings and
     * scheduled together.
     */
    val recordings = mNpvrList.map { it.filter(recordingsFilter) }.toLiveData()
    val scheduled = mNpvrList.map { it.filter(scheduledFilter) }.toLiveData()
    val state = MutableLiveData<State>()

    init {
        // Loading starts as soon as the model is created, so observers first see Loading.
        load()
    }

    fun removeRecording(id: String) {
        // The state from before the delete is restored when the delete finishes, whether it
        // succeeds or fails. If another delete is still running, the state from before that one
        // is kept. If no state has been set yet, RecordingsAndScheduled is restored instead.
        val prevState = (if (deleteDisposable?.isDisposed == false) stateBeforeDelete else null)
            ?: state.value ?: State.RecordingsAndScheduled
        stateBeforeDelete = prevState
        state.postValue(State.Loading)
        deleteDisposable?.dispose()
        // doFinally comes before observeOn, so the state is posted from whichever thread ends the
        // delete, which postValue allows. Only the error toast is moved to the main thread. For
        // example, if the state is RecordingsOnly, it goes to Loading and then back to
        // RecordingsOnly.
        deleteDisposable = tvRepository.deleteRecording(id)
            .doFinally { state.postValue(prevState) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                context.toast(it.findMessage(context))
            })
    }

    /**
     * Posts Loading and drops any earlier subscription, so calling this again restarts the stream
     * rather than adding a second one.
     */
    fun load() {
        state.postValue(State.Loading)
        disposable?.dispose()
        disposable = tvRepository.recordedTvPrograms
                .subscribeBy(
                        onError = {
                            state.postValue(State.Error(it))
                        },
                        onNext = { list ->
                            mNpvrList.onNext(list)
                            val hasRecording = list.any(recordingsFilter)
                            if (hasRecording && list.any(scheduledFilter)) {
                                // Example: one past and one future item give
                                // RecordingsAndScheduled, only future items give ScheduledOnly,
                                // and items that match neither filter give Empty.
                                state += State.RecordingsAndScheduled
                            } else {
                                state += when {
                                    hasRecording -> State.RecordingsOnly
                                    list.any(scheduledFilter) -> State.ScheduledOnly
                                    else -> State.Empty
                                }
                            }
                        }
                )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing both subscriptions stops further state posts once the model is gone.
        disposable?.dispose()
        disposable = null
        deleteDisposable?.dispose()
        deleteDisposable = null
    }

}
