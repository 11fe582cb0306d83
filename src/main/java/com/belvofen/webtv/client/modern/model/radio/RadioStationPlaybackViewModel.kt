/*
 * Holds the playback state for one radio station. A committed id (stationId) drives the screen
 * state and the content-restriction checks. A displayed id (currentStationId) drives the station
 * details and runs ahead during a zap. Next and previous zaps are throttled by sampling and step a
 * circular cursor over currentList. Each zap updates the displayed id at once and posts a Runnable
 * on the main looper that commits the id after the switching timeout. confirmZap commits the
 * pending switch immediately, cancelZap drops it, and onCleared disposes the model's own
 * subscriptions and reports the committed station as closed.
 */
package com.belvofen.webtv.client.modern.model.radio

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.ContentLimits
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.ui.model.CurrentStation
import com.belvofen.webtv.client.modern.ui.model.LoadingState
import com.belvofen.webtv.client.modern.util.Circular
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.InfoRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.RadioRepository
import com.belvofen.webtv.client.repository.system.RadioStationTracker
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates

class RadioStationPlaybackViewModel(app: Application) : StateViewModel(app) {
	private val radioRepository = RadioRepository.getInstance(app)
	private val preferencesRepository = PreferencesRepository.getInstance(app)
	private val infoRepository = InfoRepository.getInstance(app)
	private val customerRepository = CustomerRepository.getInstance(context)

	/**
	 * The committed station id, where blank means no station. Only the pending-switch Runnable and
	 * resetState write it, and onCreateState and onContentRestricted react to it.
	 */
	private val stationId = BehaviorSubject.createDefault("")
	/**
	 * The station the UI shows. During a delayed switch it already holds the target while
	 * stationId still holds the old id, which is what isZapping detects.
	 */
	internal val currentStationId = BehaviorSubject.createDefault("")
	private val currentChannelIds = BehaviorSubject.createDefault(listOf<String>())
	/**
	 * Each reassignment rebuilds the circular cursor at the index of the displayed station, or at
	 * -1 when that station is not in the list. Set currentStationId first, or the cursor starts
	 * from a stale position.
	 */
	internal var currentList: List<RadioChannel> by Delegates.observable(listOf()) { _, _, value ->
		circular = Circular.create(value, value.indexOfFirst { it.id == currentStationId.value })
	}
	private val mProgram = BehaviorSubject.createDefault(listOf<RadioChannelProgram>())
	private var contentStatusDisposable: Disposable? = null
	/**
	 * Re-emits the program list every minute so that isCurrent is checked again as time passes. An
	 * empty list, or a list with no current program, gives a failed Result because first throws.
	 */
	val currentProgram: Observable<Result<RadioChannelProgram>> = mProgram.switchMap { list ->
		if (list.isEmpty()) {
			Observable.just(list)
		} else {
			Observable.interval(0, 1, TimeUnit.MINUTES)
				.map { list }
		}
	}.map { list ->
		runCatching { list.first { it.isCurrent } }
	}
	private val disposables = CompositeDisposable()
	private val radioStationTracker = RadioStationTracker(app)

	private val zapNextSubject = PublishSubject.create<Unit>()
	private val zapPreviousSubject = PublishSubject.create<Unit>()
	private var loadProgramDisposable: Disposable? = null
	private val handler = Handler(Looper.getMainLooper())
	private var action: Runnable? = null
	private val zapNextDisposable: Disposable
	private val zapPrevDisposable: Disposable
	val playPauseAction = PlaybackActionType.ActionPlayPause()

	val isZapping: Boolean get() = currentStationId.value != stationId.value

	private var mStation: RadioChannel? = null // current station

	val currentStation get() = mStation

	internal var circular: Circular<RadioChannel>? = null

	internal var mPlaylistUrl: String? = null
	val playlistUrl get() = mPlaylistUrl

	/**
	 * Replaces any earlier subscription. A blank id emits ContentLimits(-1) instead of querying. A
	 * failed lookup yields nothing, so the subscription survives it. Only restricted limits reach
	 * action, on the main thread.
	 */
	fun onContentRestricted(action: (ContentLimits) -> Unit) {
		contentStatusDisposable?.dispose()
		contentStatusDisposable = stationId.switchMap { channelId ->
			if (channelId.isBlank()) {
				Observable.just(ContentLimits(-1))
			} else {
				infoRepository.getContentStatus(ContentInfo(channelId, ContentInfo.Type.RADIO))
					.onErrorResumeNext { _: Throwable -> Observable.empty<ContentLimits>() }
			}
		}.filter { limits -> limits.isRestricted }.observeOn(AndroidSchedulers.mainThread()).subscribe {
			action(it)
		}
	}

	fun addChannelToFavorite() {
		// mStation is filled by the state and current-station streams, so this does nothing until
		// one of them has resolved the station.
		val station = mStation ?: return
		radioRepository.addChannelToFavorite(station.id).subscribe()
	}

	fun removeChannelFromFavorite() {
		val station = mStation ?: return
		radioRepository.removeChannelFromFavorite(station.id).subscribe()
	}

	fun record() {
		// Requires a program marked current in the latest loaded list; otherwise nothing happens
		// and no toast is shown.
		val id = mProgram.value?.find(RadioChannelProgram::isCurrent)?.id

		if (id == null) {
			return
		} else {
			context.toast(R.string.loading, Toast.LENGTH_SHORT)
		}

		// Held in disposables so that onCleared cancels a pending request. Both outcomes are
		// toasted on the main thread.
		disposables += radioRepository.recordRadioProgram(id)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onError = { context.toast(it.findMessage(context)) },
				onComplete = { context.toast(R.string.program_recorded) }
			)
	}

	private data class ItemData(
		val categories: List<Category>,
		val genres: List<Genre>,
		val countries: List<Country>,
		val languages: List<Language>
	)

	/**
	 * Also sets mStation as a side effect. Groups, genres, countries and languages are those of this
	 * station. An error ends the stream quietly.
	 */
	val currentChannelObservable: Observable<CurrentStation> = currentStationId.distinctUntilChanged().switchMap { channelId ->
		Observables.combineLatest(
			radioRepository.radioChannels,
			Observables.combineLatest(
				radioRepository.categories,
				radioRepository.genres,
				radioRepository.countries,
				radioRepository.languages
			) { categories, genres, countries, languages ->
				ItemData(categories, genres, countries, languages)
			}
		) { channels, itemData ->
			mStation = channels.find { it.id == channelId }
			// An id not found in the channel list yields an empty RadioChannel and empty filtered
			// lists. Favorite and adult flags are always false in this stream.
			CurrentStation(
				station = mStation ?: RadioChannel(),
				isFavorite = false,
				groups = itemData.categories.asSequence()
					.filter { it.id in mStation?.categories.orEmpty() }
					.toList(),
				genres = itemData.genres.asSequence()
					.filter { it.id in mStation?.genres.orEmpty() }
					.toList(),
				countries = itemData.countries.asSequence()
					.filter { it.id in mStation?.countries.orEmpty() }
					.toList(),
				languages = itemData.languages.asSequence()
					.filter { it.id in mStation?.languages.orEmpty() }
					.toList(),
				forAdults = false,
				error = null
			)
		}
	}.onErrorResumeNext { _: Throwable ->
		Observable.empty<CurrentStation>()
	}.distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

	init {
		// sample passes at most the latest zap per timeout window, so rapid presses collapse into
		// one step. With fewer than two stations there is nowhere to move, so the zap is ignored.
		// Each step goes through the delayed switch.
		zapNextDisposable = zapNextSubject
			.sample(preferencesRepository.channelZappingTimeout, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				if (currentList.size < 2) return@subscribe
				val next = circular?.next()?.id ?: return@subscribe
				setChannelIdInternal(next)
			}
		zapPrevDisposable = zapPreviousSubject
			.sample(preferencesRepository.channelZappingTimeout, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe {
				if (currentList.size < 2) return@subscribe
				val previous = circular?.previous()?.id ?: return@subscribe
				setChannelIdInternal(previous)
			}
	}

	/**
	 * LoadingState is emitted first. concatArrayEager subscribes to the combined sources at once
	 * but emits their states only after it. A blank id stays in loading. Any error becomes a state
	 * through ErrorStateMapper, and distinctUntilChanged drops repeated states.
	 */
	override fun onCreateState(): Observable<State> = stationId.distinctUntilChanged().switchMap { channelId ->
		if (channelId.isBlank()) {
			Observable.just<State>(LoadingState())
		} else {
			Observable.concatArrayEager<State>(
				Observable.just(LoadingState()),
				Observable.combineLatest(
					radioRepository.config,
					radioRepository.radioChannels.doOnNext { channels -> mStation = channels.find { it.id == channelId } },
					radioRepository.isRadioChannelFavorite(channelId),
					// A failed source lookup still gives content, with the error in place of the
					// stream.
					radioRepository.getRadioChannelSource(channelId).map<Any> { it }.onErrorReturn { it },
					preferencesRepository.displayRecommendedChannels.switchMap { displayRecommended ->
						if (!displayRecommended) Observable.just(listOf<RadioChannel>()) else radioRepository.recommendedChannels
					},
					preferencesRepository.displayRecentChannels.switchMap {
						if (!it) Observable.just(listOf<RadioChannel>()) else radioRepository.recentChannels
					},
					preferencesRepository.displayFavoriteChannels.switchMap {
						if (!it) Observable.just(listOf<RadioChannel>()) else radioRepository.favoriteChannels
					},
					preferencesRepository.displayCurrentChannelGroup.switchMap { currentGroup ->
						if (!currentGroup) Observable.just(listOf<String>()) else currentChannelIds
					},
					customerRepository.currentProfile,
					ContentStateCombiner<Any, Any, Any, Any, Any, Any, Any, Any, Any, State>(this, channelId)
				)
			)
		}
	}.onErrorReturn(ErrorStateMapper).distinctUntilChanged().observeOn(AndroidSchedulers.mainThread())

	override fun resetState() {
		// Both ids and the channel group are cleared before the base reset, so the state stream
		// falls back to loading.
		stationId.onNext("")
		currentStationId.onNext("")
		currentChannelIds.onNext(listOf())
		super.resetState()
	}

	override fun onCleared() {
		super.onCleared()
		// A switch still pending must not fire after the model is cleared.
		action?.let(handler::removeCallbacks)
		action = null
		currentList = listOf()
		currentChannelIds.onNext(listOf())

		// Only a committed, non-blank station is reported as closed; a pending target was never
		// opened.
		stationId.value?.takeIf { it.isNotBlank() }?.let(radioStationTracker::notifyChannelClosed)
		disposables.clear()
		contentStatusDisposable?.dispose()
		contentStatusDisposable = null
		zapNextDisposable.dispose()
		zapPrevDisposable.dispose()

		loadProgramDisposable?.dispose()
		loadProgramDisposable = null
	}

	fun setCurrentChannels(ids: List<String>) {
		currentChannelIds.onNext(ids)
	}

	fun setChannelId(id: String) =
		setChannelIdInternal(id, false)

	// Switching is applied after the configured delay unless useDelay is false
	private fun setChannelIdInternal(channelId: String, useDelay: Boolean = true) {
		// A repeated id is ignored, including one that is only pending, so a new timer is never
		// posted for the same target.
		if (currentStationId.value == channelId) return
		// The displayed id moves immediately so the UI shows the target during the delay.
		currentStationId.onNext(channelId)
		action?.let(handler::removeCallbacks)
		// The commit closes the previously committed station, opens the new one, publishes both
		// ids and adds the channel to recents. It then clears action to mark that no switch is
		// pending.
		action = Runnable {
			val previousStationId = stationId.value
			if (previousStationId != null && previousStationId.isNotBlank()) {
				radioStationTracker.notifyChannelClosed(previousStationId)
			}
			radioStationTracker.notifyChannelOpened(channelId)
			currentStationId.onNext(channelId)
			stationId.onNext(channelId)
			radioRepository.addToRecent(channelId).subscribe()
			action = null
		}
		if (useDelay) {
			handler.postDelayed(action!!, preferencesRepository.channelSwitchingTimeout)
		} else {
			// setChannelId takes this path, so a direct selection commits synchronously.
			action!!.run()
		}
	}

	fun zapNext() {
		zapNextSubject.onNext(Unit)
	}

	fun zapPrevious() {
		zapPreviousSubject.onNext(Unit)
	}

	fun cancelZap() {
		action?.let(handler::removeCallbacks)
		action = null
		// Restores the displayed id to the committed one. An empty string is used if none was ever
		// set.
		currentStationId.onNext(stationId.value ?: "")
	}

	fun confirmZap() {
		// The pending commit runs now instead of after the timeout. The trailing cancelZap only
		// realigns the displayed id with the id just committed. When no switch is pending, only
		// that realignment happens.
		action?.let(handler::removeCallbacks)
		action?.run()
		action = null
		cancelZap()
	}
}
