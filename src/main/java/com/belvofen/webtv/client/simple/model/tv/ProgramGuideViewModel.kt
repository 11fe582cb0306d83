/*
 * Backs a TV program guide by exposing Rx streams of channels, dates and programs for the UI, and
 * keeps the last loaded channels and programs for synchronous reads. User choices enter through
 * setTvChannelId and setDate into BehaviorSubjects. The combineLatest streams re-derive the
 * highlighted channel, the highlighted date and the program list whenever an input changes.
 * Customer data is watched for the whole view model lifetime and released in onCleared.
 */
package com.belvofen.webtv.client.simple.model.tv

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.hadilq.liveevent.LiveEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class ProgramGuideViewModel(app: Application) : AndroidViewModel(app) {
    private val customerRepository = CustomerRepository.getInstance(app)
    private val tvRepository = TvRepository.getInstance(app)

    val dates: BehaviorSubject<List<Date>> = BehaviorSubject.createDefault(listOf(Date()))
    val selectedDate: BehaviorSubject<Date> = BehaviorSubject.createDefault(Date())

    /**
     * An empty string means no channel is chosen; the program stream then falls back to the first
     * channel, and selectedChannelPosition emits nothing.
     */
    val selectedChannelId: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /**
     * Only set from the doOnNext in channels, so it updates only while something subscribes to
     * channels; an error state leaves it empty.
     */
    private var mChannels = emptyList<TvChannel>()

    /**
     * Replaced in full on each program emission; programs hands out copies of it.
     */
    internal val programsList = ArrayList<TvChannelProgram>()

    /**
     * Failures of the customer stream are retried through RetryWithDelay, so
     * areRecordingsAvailable keeps its default false until a customer arrives.
     */
    private val customerDisposable = customerRepository.customer
        .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
        .subscribe {
            areRecordingsAvailable = it.npvrAvailable()
        }

    val onRecordError = LiveEvent<Throwable>()

    interface StateValue<T> {
        val value: T
        // True only for the two loading classes, whatever their value holds.
        val isLoading get() = this is LoadingChannelsState || this is LoadingProgramsState
        val error: Throwable? get() = null
    }

    data class EmptyChannelsState(override val value: List<TvChannel> = emptyList()) : StateValue<List<TvChannel>>
    data class ContentChannelsState(override val value: List<TvChannel>) : StateValue<List<TvChannel>>
    data class LoadingChannelsState(override val value: List<TvChannel> = emptyList()) : StateValue<List<TvChannel>>
    data class ErrorChannelsState(override val error: Throwable, override val value: List<TvChannel> = emptyList()) :
        StateValue<List<TvChannel>>

    data class EmptyProgramsState(override val value: List<TvChannelProgram> = emptyList()) :
        StateValue<List<TvChannelProgram>>

    data class ContentProgramsState(override val value: List<TvChannelProgram>) : StateValue<List<TvChannelProgram>>
    data class LoadingProgramsState(override val value: List<TvChannelProgram> = emptyList()) :
        StateValue<List<TvChannelProgram>>

    data class ErrorProgramsState(override val error: Throwable, override val value: List<TvChannelProgram> = emptyList()) :
        StateValue<List<TvChannelProgram>>

    /**
     * The stream emits a loading state first, then one state per repository list; onErrorReturn
     * turns a failure into a final ErrorChannelsState.
     */
    val channels: Observable<StateValue<List<TvChannel>>> = Observable.concatArrayEager(
        Observable.just(LoadingChannelsState()),
        tvRepository.tvChannels
            .map { if (it.isEmpty()) EmptyChannelsState() else ContentChannelsState(it) }
            .onErrorReturn(::ErrorChannelsState)
            .doOnNext {
                mChannels = it.value
            }
    )

    /**
     * Pairs each channel with a selection flag; with a blank selected id, every flag is false.
     */
    val channelsList = Observable.combineLatest(channels, selectedChannelId) { chan, chid ->
        chan.value.map { it to (it.id == chid) }
    }

    /**
     * indexOfFirst gives -1 when no channel matches, for example while the selection is blank; the
     * filter drops it so observers only get real positions.
     */
    val selectedChannelPosition: Observable<Int> = Observable.combineLatest(channels, selectedChannelId) { chans, chid ->
        chans.value.indexOfFirst { it.id == chid }
    }.filter { it >= 0 }

    /**
     * Pairs each date with whether it falls on the same day as the selected one, using isSameDay.
     */
    val datesList = Observable.combineLatest(dates, selectedDate) { dates, date ->
        dates.map { it to isSameDay(it, date) }
    }

    /**
     * The channel id is chosen in order: the selected id if it is not blank, then the first
     * repository channel, then an empty string. switchMap drops the previous request, so only the
     * latest channel and date fill programsList.
     */
    private val mProgram: Observable<StateValue<List<TvChannelProgram>>> = Observable.concatArrayEager(
        Observable.just(LoadingProgramsState()),
        Observables.combineLatest(selectedChannelId, selectedDate, tvRepository.tvChannels)
            .switchMap {
                // Fall back to the first channel when no channel is selected
                tvRepository.getProgramsForChannel(
                    it.first.takeIf(String::isNotBlank) ?: it.third.firstOrNull()?.id ?: "",
                    it.second
                )
                    .doOnNext {
                        programsList.clear()
                        programsList.addAll(it)
                    }
            }
            .map { if (it.isEmpty()) EmptyProgramsState() else ContentProgramsState(it) }
            .onErrorReturn(::ErrorProgramsState)
    )

    // First state right away, then the full stream after a one second delay
    val program = Observable.concatArrayEager(
        mProgram.take(1),
        Observable.timer(1, TimeUnit.SECONDS).switchMap { mProgram }
    )

    /**
     * Compares whole days since the epoch counted in milliseconds; for example, 86_400_000 and
     * 172_799_999 both give day 1.
     */
    private fun isSameDay(thisDate: Date, date: Date) =
        TimeUnit.MILLISECONDS.toDays(thisDate.time) == TimeUnit.MILLISECONDS.toDays(date.time)

    val loadedChannels get() = mChannels
    fun getChannel(id: String) = mChannels.firstOrNull { it.id == id }
    /**
     * Returns a copy, so callers are not affected by a later clear and addAll.
     */
    val programs: List<TvChannelProgram> get() = ArrayList(programsList)

    /**
     * Errors are posted to onRecordError, and successes are ignored.
     */
    fun scheduleRecord(programId: String) {
        tvRepository.recordTvProgram(programId)
            .subscribeBy(onError = onRecordError::setValue)
    }

    var areRecordingsAvailable: Boolean = false

    override fun onCleared() {
        super.onCleared()
        customerDisposable.dispose()
    }

    fun setTvChannelId(id: String) {
        selectedChannelId.onNext(id)
    }

    fun setDate(date: Date) {
        selectedDate.onNext(date)
    }

    /**
     * Appends the day after the last date, so [Mon] becomes [Mon, Tue]; an empty list gets
     * tomorrow.
     */
    fun loadMoreDates() {
        val dates = dates.value?.toMutableList() ?: mutableListOf()
        val lastDate = dates.lastOrNull() ?: Date()
        val calendar = Calendar.getInstance().apply { timeInMillis = lastDate.time }
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        dates.add(Date(calendar.timeInMillis))

        this.dates.onNext(dates)
    }

    /**
     * Prepends the day before the first date, so [Mon] becomes [Sun, Mon].
     */
    fun loadLessDates() {
        val dates = dates.value?.toMutableList() ?: mutableListOf()
        val firstDate = dates.firstOrNull() ?: Date()
        val calendar = Calendar.getInstance().apply { timeInMillis = firstDate.time }
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        dates.add(0, Date(calendar.timeInMillis))

        this.dates.onNext(dates)
    }
}
