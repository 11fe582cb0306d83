/*
 * Drives playback of one catch-up TV program. setTvChannelAndProgram merges six repository streams
 * into a single ContentState on `state`. It emits LoadingState first and ErrorState if any source
 * fails. The program id is also pushed into programIdSubject, which the content-restriction stream
 * watches, so each switch through next, previous or reload also re-checks restrictions. Favourite
 * changes share the same disposable container, so a new selection cancels any still pending.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

class TvProgramPlaybackViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = TvRepository.getInstance(app)
    private val infoRepository = InfoRepository.getInstance(app)
    private val disposables = CompositeDisposable()
    private val preferencesRepository = PreferencesRepository.getInstance(app)
    private var onContentRestrictedDisposable: Disposable? = null
    /**
     * The empty default means no program is selected yet; programId turns a blank value into null.
     */
    private val programIdSubject = BehaviorSubject.createDefault("")
    val programId get() = programIdSubject.value?.takeIf { it.isNotBlank() }
    val state = BehaviorSubject.createDefault<State>(LoadingState)
    private var channelId: String? = null

    fun getChannelId() = channelId

    fun onContentRestricted(action: (ContentLimits) -> Unit) {
        onContentRestrictedDisposable?.dispose()
        // switchMap drops the status request for the previous program when the id changes, and
        // errors are replaced by an empty stream so the restriction stream itself never
        // terminates.
        onContentRestrictedDisposable = programIdSubject.switchMap {
            infoRepository.getContentStatus(ContentInfo(it, ContentInfo.Type.CATCHUP))
                .onErrorResumeNext(Observable.empty())
        }.filter {
            // Statuses with a negative total are filtered out and never reach the action.
            it.total >= 0
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            action(it)
        }
    }

    fun setTvChannelAndProgram(channelId: String, programId: String) {
        this.channelId = channelId
        // Pushed before the clear so the restriction check for the new program starts regardless
        // of what happens to the content streams.
        programIdSubject.onNext(programId)

        // Disposes the previous program's combination so its late emissions cannot overwrite the
        // new state.
        disposables.clear()

        state.onNext(LoadingState)
        // combineLatest emits only once all six sources have produced a value, and again whenever
        // any of them changes, so toggling a favourite republishes a fresh ContentState.
        disposables += Observables.combineLatest(
            repository.getTvProgramSource(channelId, programId),
            repository.getTvChannel(channelId),
            repository.getTvProgram(programId).switchMap { program ->
                repository.getProgramsForChannel(channelId, program.start).map { program to it }
            },
            repository.isTvChannelFavorite(channelId),
            repository.recommendedChannels,
            preferencesRepository.aspectRatio
        ) { mediaStream, tvChannel, tvProgramList, isFavorite, recommendedChannels, aspectRatio ->
            val (tvProgram, programsList) = tvProgramList
            // Neighbouring programs are only offered when catch-up is available for them
            val currentProgramIndex =  programsList.indexOfFirst { it.id == programId }
            // For a list [A, B, C] with current B at index 1, next is C and previous is A, each
            // only if catch-up is available; if the current id is absent (index -1), both stay
            // null, and at either end getOrNull yields null.
            tvProgram.next = if (currentProgramIndex >= 0) {
                programsList.getOrNull(currentProgramIndex + 1)?.takeIf {
                    it.isCatchupAvailable
                }
            } else null
            tvProgram.previous = if (currentProgramIndex >= 0) {
                programsList.getOrNull(currentProgramIndex - 1)?.takeIf {
                    it.isCatchupAvailable
                }
            } else null

            ContentState(
                mediaStream,
                aspectRatio,
                tvChannel,
                TvChannelProgram(tvProgram),
                isFavorite,
                recommendedChannels
            ) as State
        }.onErrorReturn {
            // An error from any source ends the combined stream with ErrorState, and nothing
            // retries until reload or a new selection.
            ErrorState(it)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            state.onNext(it)
        }
    }

    fun reload() {
        val id = channelId ?: return
        val progId = programIdSubject.value ?: return
        setTvChannelAndProgram(id, progId)
    }

    fun addToFavorites() {
        disposables += repository.addChannelToFavorite(channelId ?: return).subscribe()
    }

    fun removeFromFavorites() {
        disposables += repository.removeChannelFromFavorite(channelId ?: return).subscribe()
    }

    fun next() {
        (state.value as? ContentState)?.apply {
            // The return inside apply leaves next() without changing anything when there is no
            // playable neighbour.
            setTvChannelAndProgram(tvChannel.id, tvChannelProgram.next?.id ?: return)
        }
    }

    fun previous() {
        (state.value as? ContentState)?.apply {
            setTvChannelAndProgram(tvChannel.id, tvChannelProgram.previous?.id ?: return)
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
        // Disposed separately because this subscription lives outside the composite container and
        // is not cleared on each new selection.
        onContentRestrictedDisposable?.dispose()
    }

    interface State
    object LoadingState : State
    data class ErrorState(val error: Throwable) : State
    data class ContentState(
        val mediaStream: MediaStream,
        val ratio: AspectRatio,
        val tvChannel: TvChannel,
        val tvChannelProgram: TvChannelProgram,
        val isFavorite: Boolean,
        val recommendedChannels: List<TvChannel>
    ) : State
}
