/*
 * Feeds a recordings screen by splitting the repository's recorded programs into past recordings
 * and future scheduled ones, each wrapped as a titled Section. load publishes both sections and a
 * selected one, and items follows whichever section is selected. deleteRecording shows Loading
 * while the delete runs and restores the previous state afterwards. Its failures go through a
 * one-shot event rather than the state.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.npvr.Recording
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

class NpvrViewModel(app: Application) : AndroidViewModel(app) {

    data class ScheduledSection(override val items: List<TvChannelProgramRecording>) :
        Section<Recording<TvChannelProgram>> {
        override val titleResId = R.string.scheduled
    }

    data class RecordingsSection(override val items: List<TvChannelProgramRecording>) :
        Section<Recording<TvChannelProgram>> {
        override val titleResId = R.string.recordings
    }


    private val tvRepository = TvRepository.getInstance(app)

    private var disposable: Disposable? = null
    private var deleteRecordingDisposable: Disposable? = null

    val state = MutableLiveData<ViewState>()

    val selectedSection = MutableLiveData<Section<*>>()
    val sections = MutableLiveData<List<Section<*>>>(emptyList())
    /**
     * A null selection, as before the first load, yields an empty list rather than null.
     */
    val items: LiveData<List<Any?>> = selectedSection.map { it?.items ?: emptyList<Any?>() }

    val onDeleteRecordingError = LiveEvent<Throwable>()

    init {
        load()
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
        disposable = null
        deleteRecordingDisposable?.dispose()
        deleteRecordingDisposable = null
    }

    /**
     * Each emission rebuilds both sections. The selection stays on Scheduled if that was selected
     * before; otherwise it falls back to Recordings, including on the first emission.
     */
    fun load() {
        state.postValue(ViewState.Loading())

        disposable?.dispose()
        disposable = tvRepository
            .recordedTvPrograms
            .map {
                // Recordings whose program is missing, or is neither past nor future, land in
                // neither list. The pair is (past, future), which is destructured below as
                // recordings then scheduled.
                it.filter { recording -> recording.itemPopulated?.isPast == true } to
                        it.filter { recording -> recording.itemPopulated?.isFuture == true }
            }
            .subscribeBy(
                onNext = {
                    state.postValue(ViewState.Content)

                    val (recordings, scheduled) = it

                    val scheduledSection = ScheduledSection(scheduled)
                    val recordingsSection = RecordingsSection(recordings)

                    sections.postValue(listOf(recordingsSection, scheduledSection))
                    selectedSection.postValue(if (selectedSection.value is ScheduledSection) scheduledSection else recordingsSection)
                },
                onError = {
                    state.postValue(
                        ViewState.Error(getContext(), it, R.string.retry, ::load)
                    )
                }
            )
    }

    fun deleteRecording(id: String) {
        // The state is captured before Loading is posted so that doFinally can restore it whether
        // the delete completes, fails or is disposed; if there is no state yet, it restores
        // Content.
        val oldState = state.value ?: ViewState.Content

        deleteRecordingDisposable?.dispose()
        state.postValue(ViewState.Loading())
        // Errors go to onDeleteRecordingError rather than to state, so the screen keeps its
        // content and the failure arrives as a single event.
        deleteRecordingDisposable = tvRepository
            .deleteRecording(
                id
            )
            .doFinally { state.postValue(oldState) }
            .subscribeBy(onError = onDeleteRecordingError::postValue)
    }
}
