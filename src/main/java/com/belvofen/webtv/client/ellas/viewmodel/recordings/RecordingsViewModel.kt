/*
 * Loads recorded TV programs and splits them into finished recordings and scheduled ones for a
 * two-tab screen. load runs at construction and posts Loading. It then maps the repository stream
 * into a pair of lists and posts each list before setting Content. A failure posts an Error whose
 * retry calls load again.
 */
package com.belvofen.webtv.client.ellas.viewmodel.recordings

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.repository.TvRepository
import io.reactivex.rxkotlin.subscribeBy

class RecordingsViewModel(app: Application) : BaseViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    val state = MutableLiveData<State>(State.Loading())
    val recordings = MutableLiveData<List<TvChannelProgramRecording>>()
    val scheduled = MutableLiveData<List<TvChannelProgramRecording>>()

    /**
     * Two fixed tabs with recordings first, so currentTab starts on recordings.
     */
    val tabs = listOf(Tab(app.getText(R.string.recordings)), Tab(app.getText(R.string.scheduled)))
    val currentTab = MutableLiveData(tabs.first())

    init {
        load()
    }

    fun load() {
        state.postValue(State.Loading())

        // For three programs where one isPast, recordings gets that one and scheduled gets the
        // other two; a program without itemPopulated counts as scheduled.
        tvRepository.recordedTvPrograms
            .map { list ->
                // Past programs are recordings, the rest are scheduled; either side may be missing
                list.groupBy { it.itemPopulated?.isPast ?: false }
                    .let { it[true] to it[false] }
            }
            .subscribeBy(
                onError = { state.postValue(State.Error(it, { load() })) },
                onNext = {
                    recordings.postValue(it.first)
                    scheduled.postValue(it.second)
                    state.postValue(State.Content)
                })
            .disposeWhenCleared(::load)
    }

    /**
     * A data class, so two tabs with equal titles compare equal.
     */
    data class Tab(val title: CharSequence)

}
