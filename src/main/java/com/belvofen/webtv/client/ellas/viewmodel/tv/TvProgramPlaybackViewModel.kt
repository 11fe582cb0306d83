/*
 * Loads everything needed to play one TV program: the channel, the program and the stream source
 * are fetched together and posted only once all three have arrived. The last ids are kept so
 * reload can repeat the request, and nextTvProgram moves on to the following program. isLoading is
 * set around each request, and failures go to the one-shot onError event.
 */
package com.belvofen.webtv.client.ellas.viewmodel.tv

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.TvRepository
import com.hadilq.liveevent.LiveEvent

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy

class TvProgramPlaybackViewModel(app: Application) : AndroidViewModel(app) {
    private val tvRepository = TvRepository.getInstance(app)
    /**
     * Both ids stay null until the first setTvProgram call, so reload does nothing until then.
     */
    private var tvProgramId: String? = null
    private var tvChannelId: String? = null
    private var disposable: Disposable? = null
    val tvChannel = MutableLiveData<TvChannel>()
    val tvProgram = MutableLiveData<TvChannelProgram>()
    val stream = MutableLiveData<MediaStream>()
    val isLoading = MutableLiveData(false)
    val onError = LiveEvent<Throwable>()

    fun reload() {
        val tvChannelId = this.tvChannelId ?: return
        val tvProgramId = this.tvProgramId ?: return
        setTvProgram(tvChannelId, tvProgramId)
    }

    fun setTvProgram(tvChannelId: String, tvProgramId: String) {
        this.tvChannelId = tvChannelId
        this.tvProgramId = tvProgramId
        // Drops the earlier request so a late result for a previous program cannot overwrite the
        // new one. Its doFinally posts false, so true is posted after it.
        disposable?.dispose()
        isLoading.postValue(true)
        // zip combines one emission from each source, so a failure in any source ends the whole
        // request through onError.
        disposable = Observables.zip(
            tvRepository.getTvChannel(tvChannelId),
            tvRepository.getTvProgram(tvProgramId),
            tvRepository.getTvProgramSource(
                tvChannelId,
                tvProgramId
            )
        ).doFinally {
            isLoading.postValue(false)
        }.subscribeBy(
            onError = onError::postValue,
            onNext = {
                tvChannel.postValue(it.first)
                tvProgram.postValue(it.second)
                stream.postValue(it.third)
            }
        )
    }

    fun nextTvProgram(): Boolean {
        // Returns false without loading when no program is loaded, the program has no next one, or
        // the next one has not aired yet.
        val nextTvProgram = tvProgram.value?.next ?: return false
        if (nextTvProgram.isFuture) {
            return false
        }
        setTvProgram(nextTvProgram.channelId, nextTvProgram.id)
        return true
    }

    override fun onCleared() {
        super.onCleared()
        // Stops any request still running so nothing is posted after the model is cleared.
        disposable?.dispose()
        disposable = null
    }
}
