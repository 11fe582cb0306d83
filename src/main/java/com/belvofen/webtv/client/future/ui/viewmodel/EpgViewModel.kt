/*
 * Backs the program guide screen by loading every channel's programs for a chosen date and
 * exposing them, with a loading state, through LiveData. setDate drives this: each call cancels
 * the pending load runnable and the previous load subscription. It then either runs the load at
 * once or defers it three seconds on the main looper. The load combines the program and channel
 * streams into a channel-ordered map. Favorite and recording actions each keep their Rx
 * subscription in a field so that onCleared can dispose them.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.util.context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.RetryWithDelay
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class EpgViewModel(
    app: Application
) : AndroidViewModel(app) {

    private val tvRepository = TvRepository.getInstance(app)

    private val customerRepository = CustomerRepository.getInstance(app)

    var areRecordingsAvailable = false

    /**
     * areRecordingsAvailable keeps its false default until the customer stream emits, and each
     * later emission overwrites it.
     */
    private val customerDisposable = customerRepository.customer
        .retryWhen(RetryWithDelay(10, TimeUnit.SECONDS))
        .subscribe { customer ->
            areRecordingsAvailable = customer.npvrAvailable()
        }

    private var isFavoriteDisposable: Disposable? = null

    private var toggleFavoriteDisposable: Disposable? = null

    private var recordProgramDisposable: Disposable? = null

    private var loadProgramDisposable: Disposable? = null

    /**
     * Holds the current channel selection; the load fills it with the first channel only when
     * nothing has been selected yet.
     */
    val mSelectedChannelId: BehaviorSubject<String> = BehaviorSubject.create()

    val selectedProgram: MutableLiveData<ProgramGuideSchedule<TvChannelProgram>> = MutableLiveData()

    val selectedDate: MutableLiveData<Date> = MutableLiveData()

    val state: MutableLiveData<ProgramGuideFragment.State> = MutableLiveData(ProgramGuideFragment.State.Loading)

    val data: MutableLiveData<Map<TvChannel, List<TvChannelProgram>>> = MutableLiveData()

    val shouldDisplaySelectedDate: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Lookup errors map to false, so a failing query shows the program as not recorded.
     */
    fun isProgramRecorded(programId: String): LiveData<Boolean> {
        return tvRepository.isTvProgramRecorded(programId)
            .onErrorReturn { false }
            .toLiveData()
    }

    var isLoaded = false

    fun reload() {
        // Reloads the current date, or now when no date is set.
        val date = selectedDate.value ?: Date()
        selectedDate.postValue(null)
        setDate(date)
    }

    private val handler = Handler(Looper.getMainLooper())

    private var isDateSetting = false

    private var runnable: Runnable? = null

    init {
        // Construction loads today's guide: selectedDate is still null here, so the runnable runs
        // immediately and the 300 ms delay goes through the timer branch.
        setDate(Date(), 300)
    }

    fun isDateSetting() = isDateSetting

    fun setDate(date: Date, delay: Long = 0) {
        isLoaded = false
        isDateSetting = true
        shouldDisplaySelectedDate.postValue(true)
        // Read before this call's postValue, so it reflects whether an earlier date was already
        // shown.
        val isDateSelected = selectedDate.value != null
        selectedDate.postValue(date)
        // Disposing the previous load keeps a stale date's emissions from overwriting data after
        // the new date is chosen.
        loadProgramDisposable?.dispose()
        state.postValue(ProgramGuideFragment.State.Loading)
        // Removing the pending runnable means only the last of several quick calls loads; for
        // calls at 0 s and 1 s, only the second runs, at 4 s.
        runnable?.let { handler.removeCallbacks(it) }
        runnable = Runnable {
            isDateSetting = false
            shouldDisplaySelectedDate.postValue(false)
            val programs = tvRepository.getAllPrograms(date)
            val channels = tvRepository.tvChannels
            // combineLatest rebuilds the map whenever either the programs or the channels emit,
            // after both have emitted once.
            val observable = Observables.combineLatest(programs, channels) { pPrograms, pChannels ->
                if (!mSelectedChannelId.hasValue() && pChannels.isNotEmpty()) {
                    mSelectedChannelId.onNext(pChannels.first().id)
                }
                // LinkedHashMap keeps the channel stream's order, channels without programs get an
                // empty list, and programs whose channelId matches no channel are dropped.
                val map = LinkedHashMap<TvChannel, List<TvChannelProgram>>()
                pChannels.forEach { channel ->
                    map[channel] = pPrograms.filter { program ->
                        program.channelId == channel.id
                    }
                }
                map
            }
            // Only a positive delay, as in init, waits on the timer before switching to the
            // combined stream.
            val loader = if (delay > 0) {
                Observable.timer(delay, TimeUnit.MILLISECONDS)
                    .switchMap { observable }
            } else {
                observable
            }

            // An error still ends in the Content state, with an empty map, so the screen leaves
            // Loading.
            loadProgramDisposable = loader.subscribeBy(
                onError = {
                    data.postValue(emptyMap())
                    state.postValue(ProgramGuideFragment.State.Content)
                },
                onNext = { map ->
                    data.postValue(map)
                    state.postValue(ProgramGuideFragment.State.Content)
                }
            )
        }
        // When a date was already shown, loading is deferred so that quick date changes don't each start a load
        if (isDateSelected) {
            handler.postDelayed(runnable!!, 3000)
        } else {
            runnable?.run()
        }
    }

    fun toggleFavorite(channelId: String) {
        // Earlier toggles are not disposed and run independently; the field keeps only the latest
        // for onCleared.
        toggleFavoriteDisposable = tvRepository.toggleChannelFavorite(channelId)
            .subscribe()
    }

    fun isChannelFavorite(channelId: String, isFavorite: (Boolean) -> Unit) {
        isFavoriteDisposable?.dispose()
        // first(false) takes one value, or false if the stream completes empty; disposing the
        // previous lookup drops its pending callback.
        isFavoriteDisposable = tvRepository.isTvChannelFavorite(channelId)
            .first(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { favorite -> isFavorite(favorite) }
    }

    fun recordProgram(programId: String) {
        recordProgramDisposable?.dispose()
        // Both toasts are shown on the main thread through observeOn.
        recordProgramDisposable = tvRepository.recordTvProgram(programId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                  context.toast(it.findMessage(context))
                },
                onComplete = {
                    context.toast(R.string.program_recorded)
                }
            )
    }

    override fun onCleared() {
        super.onCleared()

        isFavoriteDisposable?.dispose()
        isFavoriteDisposable = null

        toggleFavoriteDisposable?.dispose()
        toggleFavoriteDisposable = null

        recordProgramDisposable?.dispose()
        recordProgramDisposable = null

        loadProgramDisposable?.dispose()
        loadProgramDisposable = null

        // Removing the pending runnable stops a deferred load from starting after the model is
        // cleared.
        runnable?.let { handler.removeCallbacks(it) }
        runnable = null

        customerDisposable.dispose()
    }
}
