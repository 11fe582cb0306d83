/*
 * Backs an EPG dialog. setTvChannelId resolves a channel and a start date, which is the given
 * program's start or else now, and then setDate loads that day's programs for the channel. setDate
 * keeps only catch-up programs and posts them to program, along with a Loading, Empty, Content or
 * Error state. selectedProgramPosition is recomputed from program and selectedProgramId so the
 * list can scroll to the chosen program. setDate(date) relies on selectedChannel having been set
 * first.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.DatesDataSourceFactory

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

import java.util.Calendar
import java.util.Date

class EpgDialogViewModel(app: Application) : BaseViewModel(app) {
    val selectedChannel = MutableLiveData<TvChannel>()
    val selectedDate = MutableLiveData<Date>()
    val state = MutableLiveData<State>()
    private val selectedProgramId = MutableLiveData<String>()
    private val tvRepository: TvRepository = TvRepository.getInstance(app)
    /**
     * Dates are paged one per page, with the current moment passed to the factory as the upper
     * bound.
     */
    val datesList: LiveData<PagedList<Date>> = LivePagedListBuilder(
        DatesDataSourceFactory(maxDate = Date()),
        1
    ).build()
    val program = MutableLiveData<List<TvChannelProgram>>()

    // Position of the selected program; falls back to the live program, then to the last one
    val selectedProgramPosition: LiveData<Int> = program.switchMap { list ->
        val defaultScrollPosition = list.indexOfFirstOrDefault(list.size - 1) { it.isCurrent }
        // Re-evaluated whenever either the list or the id changes; e.g. with five programs, none
        // current and an id not in the list, the position is 4.
        selectedProgramId.map { id ->
            list.indexOfFirstOrDefault(defaultScrollPosition) { it.id == id }
        }
    }

    fun setDate(date: Date) {
        // Does nothing when no channel has been selected yet.
        setDate(date, selectedChannel.value?.id ?: return)
    }

    internal fun setDate(date: Date, channelId: String) {
        state.postValue(State.Loading())
        selectedDate.postValue(date)
        // Each call subscribes anew, and the Error state's retry repeats the call with the same
        // date and channel.
        tvRepository.getProgramsForChannel(channelId, date)
            .map { it.filter { it.isCatchupAvailable } }
            .subscribeBy(onError = {
                state.postValue(State.Error(it) { setDate(date, channelId) })
            }, onNext = {
                state.postValue(if (it.isEmpty()) State.Empty(R.string.program_is_unavailable) else State.Content)
                program.postValue(it)
            }).disposeWhenCleared("setDate")
    }

    fun setTvChannelId(id: String, programId: String?) {
        selectedProgramId.postValue(programId)
        state.postValue(State.Loading())
        // combineLatest calls setDate again whenever either source emits again, reloading the
        // programs for the channel id passed in rather than the fetched channel's id.
        Observables.combineLatest(tvRepository.getTvChannel(id), programId?.let {
            tvRepository.getTvProgram(programId).map { it.start }
        } ?: Observable.just(Calendar.getInstance().time)).subscribeBy(onError = {
            state.postValue(State.Error(it) { setTvChannelId(id, programId) })
        }, onNext = {
            setDate(it.second, id)
            selectedChannel.postValue(it.first)
        }).disposeWhenCleared(::setTvChannelId)
    }
}
