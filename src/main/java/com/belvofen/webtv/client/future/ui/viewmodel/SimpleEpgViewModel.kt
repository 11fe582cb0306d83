/*
 * Holds the state of an EPG screen: the channel list, the programs of one channel on one date, the
 * selected channel, date and program, and a loading, content or error state. Every select and load
 * call ends in loadEpg(channelId, date). That method cancels the previous load, posts Loading,
 * then chains the repository's channel stream into a program request for the chosen channel. It
 * posts each result into the LiveData fields, preferring the current program as the selected one.
 * The derived state and the loading flags join mState with the lists, so a reload over data that
 * is already shown does not count as loading. onCleared disposes the customer, EPG and recording
 * subscriptions.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.getContext
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.DatesDataSourceFactory
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.plus
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import java.util.concurrent.TimeUnit

class SimpleEpgViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Kept so each new loadEpg call can cancel the request before it, and stale programs never
     * overwrite newer ones.
     */
    private var loadEpgDisposable: Disposable? = null

    /**
     * Stays false until the customer stream first emits.
     */
    var npvrAvailable: Boolean = false
        private set

    private var recordProgramDisposable: Disposable? = null

    val channels = MutableLiveData<List<TvChannel>>()
    val programs = MutableLiveData<List<TvChannelProgram>>()

    val selectedProgram = MutableLiveData<TvChannelProgram>()

    private val mState = MutableLiveData<ViewState>()

    private val repository = TvRepository.getInstance(getContext())

    /**
     * Dates are paged one item per page.
     */
    val datesList: LiveData<PagedList<Date>> = LivePagedListBuilder(DatesDataSourceFactory(), 1).build()

    val selectedChannel = MutableLiveData<TvChannel>()

    val selectedDate = MutableLiveData<Date>()

    private val mSelectedChannelId = MutableLiveData<String>()

    // Loading is only reported while there are neither channels nor programs to show
    val state: LiveData<ViewState> = (mState + channels + programs)
        .map {
            if (it.first.first is ViewState.Loading) {
                if (it.first.second.isEmpty()) {
                    if (it.second.isEmpty()) it.first.first else ViewState.Content
                } else {
                    ViewState.Content
                }
            } else {
                // Content and Error states pass through unchanged.
                it.first.first
            }
        }

    /**
     * Subscribed as soon as the view model is built, with retries driven by RetryWithDelay;
     * disposed in onCleared.
     */
    private val customerDisposable = CustomerRepository.getInstance(app)
        .customer
        .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
        .subscribe {
            npvrAvailable = it.npvrAvailable()
        }

    /**
     * True only while a load is running and no channels have arrived yet; areProgramsLoading below
     * does the same for programs.
     */
    val areChannelsLoading: LiveData<Boolean> = (mState + channels)
        .map { it.first is ViewState.Loading && it.second.isEmpty() }

    val areProgramsLoading: LiveData<Boolean> = (mState + programs)
        .map { it.first is ViewState.Loading && it.second.isEmpty() }

    fun loadEpg(channelId: String?) {
        // Nothing loads until a date has been selected.
        val date = selectedDate.value ?: return
        loadEpg(channelId, date)
    }

    fun loadEpg(date: Date) {
        // Does nothing until a channel has been selected.
        selectedChannel.value?.id?.let { channelId -> loadEpg(channelId, date) }
    }

    fun selectChannel(channel: TvChannel) = loadEpg(channel.id)

    fun selectDate(date: Date) = loadEpg(date)

    fun selectProgram(program: TvChannelProgram) {
        selectedProgram.value = program
    }

    fun loadEpg(channelId: String?, date: Date) {
        // postValue lets this be called from any thread; the date is recorded before the load
        // succeeds or fails.
        selectedDate.postValue(date)

        loadEpgDisposable?.dispose()
        mState.postValue(ViewState.Loading())
        // switchMap drops an in-flight program request whenever the channel list emits again. On
        // error, the retry callback repeats the load with the same arguments.
        loadEpgDisposable = repository.tvChannels
            .switchMap {
                // An empty channel list emits empty programs, so no program request is made
                // without a channel id.
                if (it.isEmpty()) {
                    Observable.just(Pair(it, emptyList<TvChannelProgram>()))
                } else {
                    // A null channelId falls back to the first channel, e.g. channels [a, b] with
                    // null loads programs for a.
                    val selectedId = channelId ?: it.first().id
                    mSelectedChannelId.postValue(selectedId)
                    repository.getProgramsForChannel(selectedId, date)
                        .map { channelPrograms -> Pair(it, channelPrograms) }
                }
            }
            .subscribeBy(
                onNext = {
                    mState.postValue(ViewState.Content)

                    val channel = it.first.firstOrNull { it.id == channelId } ?: it.first.firstOrNull()
                    if (selectedChannel.value?.id != channel?.id) {
                        // The channel matching channelId is chosen, else the first one, so an
                        // unknown id behaves like null. It is reposted only when its id changes.
                        selectedChannel.postValue(channel)
                    }
                    if (channels.value != it.first) {
                        // Reposted only when the list changes, so channels observers don't fire
                        // again for an identical list.
                        channels.postValue(it.first)
                    }
                    programs.postValue(it.second)
                    selectedProgram.postValue(it.second.firstOrNull { it.isCurrent } ?: it.second.firstOrNull())
                },
                onError = {
                    mState.postValue(ViewState.Error(getContext(), it, onRetry = { loadEpg(channelId, date) }))
                }
            )
    }

    /**
     * Disposing first keeps only the latest recording request alive; results are observed on the
     * main thread because they are shown as toasts.
     */
    fun recordProgram(id: String) {
        recordProgramDisposable?.dispose()
        recordProgramDisposable = repository.recordTvProgram(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { getContext().toast(it.findMessage(getContext())) },
                onComplete = { getContext().toast(R.string.program_recorded) }
            )
    }

    override fun onCleared() {
        customerDisposable.dispose()
        loadEpgDisposable?.dispose()
        recordProgramDisposable?.dispose()
    }
}
