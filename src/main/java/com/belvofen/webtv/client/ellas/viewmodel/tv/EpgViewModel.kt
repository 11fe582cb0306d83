/*
 * Holds the state of a screen that lists TV channels and their programs for a chosen date. The
 * loadEpg overloads fill a missing channel or date from the current selection, then follow the
 * repository's channel stream and switch to one channel's programs for that date, posting
 * channels, programs and the selections into LiveData. A private state value is merged with both
 * lists, so loading is reported only while the matching list is still empty.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.ds.DatesDataSourceFactory
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Combines two sources into a pair, emitting only once both of them hold a value.
 */
private fun <A, B> LiveData<A>.mergePairWith(other: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    // Each callback pairs its new value with the other source's current value; the labeled return
    // leaves the callback early while the other side is null, so onSuccess never sets a
    // half-filled pair.
    result.addSource(this) { value ->
        runCatching { Pair(value, other.value ?: return@addSource) }.onSuccess { result.value = it }
    }
    result.addSource(other) { value ->
        runCatching { Pair(this.value ?: return@addSource, value) }.onSuccess { result.value = it }
    }
    return result
}

class EpgViewModel(app: Application) : BaseViewModel(app) {
    var npvrAvailable: Boolean = false
        private set

    val channels = MutableLiveData<List<TvChannel>>()
    val programs = MutableLiveData<List<TvChannelProgram>>()
    val selectedProgram = MutableLiveData<TvChannelProgram>()

    private val mState = MutableLiveData<State>()

    private val repository: TvRepository = TvRepository.getInstance(context)
    val datesList: LiveData<PagedList<Date>> =
        LivePagedListBuilder(DatesDataSourceFactory(), 1).build()
    val selectedChannel = MutableLiveData<TvChannel>()
    val selectedDate = MutableLiveData<Date>()
    private val mSelectedChannelId = MutableLiveData<String>()
    /**
     * Emits only after the state and both lists have been set. While loading, Content is reported
     * as soon as either list holds items, so a reload keeps showing old data: Loading with 5
     * channels and no programs maps to Content.
     */
    val state: LiveData<State> =
        mState.mergePairWith(channels).mergePairWith(programs).map {
            when {
                it.first.first is State.Loading -> when {
                    it.first.second.isNotEmpty() -> State.Content
                    it.second.isNotEmpty() -> State.Content
                    else -> it.first.first
                }
                else -> it.first.first
            }
        }
    /**
     * True only while loading with no channels yet; the same rule applies to programs below.
     */
    val areChannelsLoading = mState.mergePairWith(channels).map {
        it.first is State.Loading && it.second.isEmpty()
    }
    val areProgramsLoading = mState.mergePairWith(programs).map {
        it.first is State.Loading && it.second.isEmpty()
    }

    init {
        // After an error the customer stream is resubscribed with a 10 second delay, and
        // npvrAvailable follows every emitted customer.
        disposeWhenCleared(CustomerRepository.getInstance(app).customer.retryWhen(RetryWithDelay(10L, TimeUnit.SECONDS)).subscribe {
            npvrAvailable = it.npvrAvailable()
        })
    }

    fun loadEpg(channelId: String? = null) {
        // Does nothing until a date has been selected.
        val date = selectedDate.value ?: return
        loadEpg(channelId, date)
    }

    fun loadEpg(date: Date) {
        // Does nothing until a channel has been selected.
        val channelId = selectedChannel.value?.id ?: return
        loadEpg(channelId, date)
    }

    fun recordProgram(id: String) {
        // Results are observed on the main thread before the toasts are shown.
        disposeWhenCleared(repository.recordTvProgram(id).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            onError = { context.toast(it.findMessage(context)) },
            onComplete = { context.toast(R.string.program_recorded) }
        ), ::recordProgram)
    }

    fun loadEpg(channelId: String?, date: Date) {
        selectedDate.postValue(date)
        // Dropping the earlier subscription under the same tag keeps an older request from posting
        // its lists after a newer one.
        dispose(LOAD_EPG_TAG)
        mState.postValue(State.Loading())
        // switchMap drops the pending program request whenever the channel list emits again; an
        // empty channel list yields empty programs without a request.
        disposeWhenCleared(repository.tvChannels.switchMap { channels ->
            if (channels.isEmpty()) Observable.just(Pair(channels, emptyList<TvChannelProgram>()))
            else {
                // Without a channel id the first channel is used; the selection in onNext falls
                // back to the same channel.
                val chId: String = channelId ?: channels.first().id
                mSelectedChannelId.postValue(chId)
                repository.getProgramsForChannel(chId, date).map { Pair(channels, it) }
            }
        }.subscribeBy(
            onError = {
                mState.postValue(State.Error(it) { loadEpg(channelId, date) })
            },
            onNext = {
                mState.postValue(State.Content)
                val channel = it.first.firstOrNull { it.id == channelId } ?: it.first.firstOrNull()
                if (selectedChannel.value?.id != channel?.id) selectedChannel.postValue(channel)
                if (this@EpgViewModel.channels.value == null ||
                        this@EpgViewModel.channels.value?.size != it.first.size) {
                    // Replaced only when unset or when the count changes, so a refreshed list of
                    // equal size keeps the old objects and does not notify observers.
                    this@EpgViewModel.channels.postValue(it.first)
                }
                programs.postValue(it.second)
                selectedProgram.postValue(
                    it.second.firstOrNull { it.isCurrent } ?: it.second.firstOrNull()
                )
            }
        ), LOAD_EPG_TAG)
    }

    companion object {
        private const val LOAD_EPG_TAG = "loadEpg"
    }
}
