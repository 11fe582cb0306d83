/*
 * Shows a panel that slides in from the right edge and lets the user pick the player's audio or
 * subtitle track, saving the choice as a preferred language for one channel, movie or show. A
 * BehaviorSubject holding the active tab drives both the list rows and the highlighted language,
 * which joins the tab with the stored preferences. A row click first changes the player, then
 * writes to the repository picked by the first non-null id. Subscriptions run only from onStart to
 * onStop, and a hand-driven lifecycle registry moves with them so row bindings observe only while
 * shown.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogEllasTrackSelectionBinding
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.getLanguageOrId
import com.belvofen.webtv.client.simple.util.toLiveData
import com.google.android.exoplayer2.Format
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

/**
 * The ids are checked in the order channel, movie, show, so only the first non-null one is used;
 * if all are null, nothing is saved and the highlighted language stays DEFAULT.
 */
class EllasTrackSelectionDialog(
    context: Context,
    playerAdapter: ExoPlayerAdapter,
    private val tvChannelId: String? = null,
    private val movieId: String? = null,
    private val tvShowId: String? = null
) : AppCompatDialog(context), LifecycleOwner {

    /**
     * The active tab decides which format list is shown and which stored preference is
     * highlighted.
     */
    enum class Selection {
        AUDIO, SUBTITLES
    }

    // The presenters' bindings observe while the dialog is started.
    private val lifecycleRegistry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.CREATED }

    /**
     * Starts at CREATED; onStart and onStop move it to STARTED and back.
     */
    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    private val tvRepository = TvRepository.getInstance(context)
    private val moviesRepository = MoviesRepository.getInstance(context)
    private val tvShowsRepository = TvShowsRepository.getInstance(context)
    /**
     * Created with a value, so the `value!!` reads in the click handlers always find one, and new
     * subscribers in onStart get the current tab at once.
     */
    private val currentSelection = BehaviorSubject.createDefault(Selection.SUBTITLES)
    private val disposableMap = HashMap<View, Disposable>()
    /**
     * Inflated with the decor view only for layout params and not attached; setContentView in init
     * attaches it.
     */
    private val binding: DialogEllasTrackSelectionBinding = DialogEllasTrackSelectionBinding.inflate(
        LayoutInflater.from(context), window?.decorView as? ViewGroup?, false)

    // The "default" entry comes first, followed by the player's formats for the current selection
    private val items: Observable<List<Any>> = currentSelection
        .distinctUntilChanged()
        .switchMap { selection ->
            when (selection) {
                // switchMap drops the old tab's format stream on a tab change, so late emissions
                // from it cannot replace the new list. distinctUntilChanged keeps a repeated click
                // on the same tab from resubscribing. For example, formats [en, de] become rows
                // [DEFAULT, en, de].
                Selection.AUDIO -> playerAdapter.availableAudioFormats
                Selection.SUBTITLES -> playerAdapter.availableSubtitlesFormats
            }.map { formats -> listOf<Any>(DEFAULT) + formats }
        }

    private val disposables = CompositeDisposable()
    /**
     * A stored null maps to DEFAULT so that the default row can match the highlighted language.
     */
    private val currentAudioLanguage = when {
        tvChannelId != null -> tvRepository.getUserPreferredAudioLanguage(tvChannelId).map { it.value ?: DEFAULT }
        movieId != null -> moviesRepository.getUserPreferredAudioLanguage(movieId).map { it.value ?: DEFAULT }
        tvShowId != null -> tvShowsRepository.getUserPreferredAudioLanguage(tvShowId).map { it.value ?: DEFAULT }
        else -> Observable.just(DEFAULT)
    }
    private val currentSubtitlesLanguage = when {
        tvChannelId != null -> tvRepository.getUserPreferredSubtitlesLanguage(tvChannelId).map { it.value ?: DEFAULT }
        movieId != null -> moviesRepository.getUserPreferredSubtitlesLanguage(movieId).map { it.value ?: DEFAULT }
        tvShowId != null -> tvShowsRepository.getUserPreferredSubtitlesLanguage(tvShowId).map { it.value ?: DEFAULT }
        else -> Observable.just(DEFAULT)
    }
    /**
     * combineLatest emits only after all three sources have emitted. It then picks the language
     * for the active tab. For example, with tab AUDIO, audio "de" and subtitles DEFAULT, the
     * result is "de".
     */
    private val selectedLanguage: LiveData<String> =
        Observables.combineLatest(
            currentSelection,
            currentAudioLanguage,
            currentSubtitlesLanguage
        ) { selection, audioLanguage, subtitlesLanguage ->
            Triple(selection, audioLanguage, subtitlesLanguage)
        }.toLiveData().map { (selection, audioLanguage, subtitlesLanguage) ->
            when (selection) {
                Selection.AUDIO -> audioLanguage
                Selection.SUBTITLES -> subtitlesLanguage
            }
        }

    /**
     * Handles the DEFAULT row. It clears the player's preferred languages only for the active
     * kind: AUDIO passes the empty list as the first argument, and SUBTITLES passes it as
     * subtitlesLanguages. It then stores null, which the preference streams turn back into
     * DEFAULT.
     */
    private val defaultLanguagePresenter = ItemPresenter.builder<String, DialogFutureTrackSelectionItemBinding>()
        .setLifecycleOwner(this)
        .putExtra(BR.selectedLanguage, selectedLanguage)
        .setOnItemClickListener { _, _, _ ->
            when (currentSelection.value!!) {
                Selection.AUDIO -> playerAdapter.setPreferredLanguages(emptyList())
                Selection.SUBTITLES -> playerAdapter.setPreferredLanguages(subtitlesLanguages = emptyList())
            }
            when {
                tvChannelId != null -> when (currentSelection.value!!) {
                    Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, null)
                    Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, null)
                }
                movieId != null -> when (currentSelection.value!!) {
                    Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, null)
                    Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, null)
                }
                tvShowId != null -> when (currentSelection.value!!) {
                    Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, null)
                    Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, null)
                }
            }
        }
        .build()
    /**
     * Handles a format row. It selects that exact format in the player and stores
     * item.getLanguageOrId(), so the highlight follows through selectedLanguage.
     */
    private val formatPresenter = ItemPresenter.builder<Format, DialogFutureTrackSelectionItemBinding>()
        .setLifecycleOwner(this)
        .putExtra(BR.selectedLanguage, selectedLanguage)
        .setItemVariableId(BR.format)
        .setItemInfoVariableId(BR.itemInfo)
        .setOnItemClickListener { _, item, _ ->
            when (currentSelection.value!!) {
                Selection.AUDIO -> playerAdapter.setAudioFormat(item)
                Selection.SUBTITLES -> playerAdapter.setSubtitlesFormat(item)
            }
            when {
                tvChannelId != null -> when (currentSelection.value!!) {
                    Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, item.getLanguageOrId())
                    Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, item.getLanguageOrId())
                }
                movieId != null -> when (currentSelection.value!!) {
                    Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, item.getLanguageOrId())
                    Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, item.getLanguageOrId())
                }
                tvShowId != null -> when (currentSelection.value!!) {
                    Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, item.getLanguageOrId())
                    Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, item.getLanguageOrId())
                }
            }
        }
        .build()
    /**
     * The String-typed presenter serves the DEFAULT row, and the Format-typed one serves the
     * player formats.
     */
    val adapter = RecyclerViewAdapter(context, defaultLanguagePresenter, formatPresenter)

    init {
        try {
            // requestFeature has to run before any content is set, so it comes before
            // setContentView below; the try keeps a failed request from stopping construction.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        } catch (t: Throwable) {
            // ignore
        }
        // No dimming and a transparent background, so only the inflated layout is drawn over the
        // player.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding.items.adapter = adapter
        binding.close.setOnClickListener { dismiss() }
        // The tab buttons only push into the subject; the list, title and highlight follow from
        // its subscribers.
        binding.audio.setOnClickListener { currentSelection.onNext(Selection.AUDIO) }
        binding.subtitles.setOnClickListener { currentSelection.onNext(Selection.SUBTITLES) }
        setContentView(binding.root)
        binding.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right))
    }

    /**
     * Plays the slide-out animation first, and the dialog goes away only when the animation ends.
     */
    override fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                dismissInternal()
            }

            override fun onAnimationStart(animation: Animation?) {}
        })
        binding.root.startAnimation(animation)
    }

    /**
     * Goes straight to AppCompatDialog's dismiss; calling dismiss() here would start another
     * animation instead.
     */
    private fun dismissInternal() {
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // Pins the window to the right edge at full height, with its width set by the content.
        with(window?.attributes) {
            this?.let {
                it.width = WindowManager.LayoutParams.WRAP_CONTENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
                it.gravity = Gravity.END
            }
            window?.attributes = this
        }
        // Clearing first keeps a repeated onStart from stacking duplicate subscriptions to the
        // list and tab streams.
        disposables.clear()
        disposables += items.subscribe { adapter.submit(it) }
        // Keeps the tab highlight and title in step with the subject, starting from its current
        // value.
        disposables += currentSelection.subscribe { selection ->
            binding.audio.isActivated = selection == Selection.AUDIO
            binding.subtitles.isActivated = selection == Selection.SUBTITLES
            binding.title.setText(when (selection) {
                Selection.AUDIO -> R.string.audio
                Selection.SUBTITLES -> R.string.subtitles
            })
        }
    }

    override fun onStop() {
        super.onStop()
        // Back to CREATED so the row bindings stop observing; clear() leaves the
        // CompositeDisposable usable for the next onStart.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        disposables.clear()
        disposableMap.values.forEach { it.dispose() }
        disposableMap.clear()
    }

    companion object {
        /**
         * A marker for "no specific track", placed first in every list and used when no preference
         * is stored.
         */
        private const val DEFAULT = "*default*"
    }
}
