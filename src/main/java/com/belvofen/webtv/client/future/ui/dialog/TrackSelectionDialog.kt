/*
 * Shows a right-edge panel for picking the player's audio or subtitle track, with two tabs to
 * switch between them. currentSelection is the shared state: it decides which list is shown (a
 * default entry plus the formats the player adapter reports), the title and tab highlights, and
 * which stored preference counts as selected. A click applies the choice to the player and also
 * saves it for the TV channel, movie or TV show, checked in that order for the first non-null id.
 * Subscriptions start in onStart and are cleared in onStop, and the lifecycle registry moves
 * between RESUMED and CREATED to match.
 */
package com.belvofen.webtv.client.future.ui.dialog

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
import com.belvofen.webtv.client.databinding.DialogFutureTrackSelectionBinding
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
 * The three ids are optional. With none set, choices still reach the player, nothing is saved, and
 * both languages read as DEFAULT.
 */
class TrackSelectionDialog(
        context: Context,
        playerAdapter: ExoPlayerAdapter,
        private val tvChannelId: String? = null,
        private val movieId: String? = null,
        private val tvShowId: String? = null
) : AppCompatDialog(context), LifecycleOwner {

    /**
     * Lets the presenters below use this dialog as their lifecycle owner; onStart and onStop move
     * its state.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = lifecycleRegistry


    /**
     * The two tabs; the dialog only ever shows one track type at a time.
     */
    enum class Selection {
        AUDIO,
        SUBTITLES
    }

    private val tvRepository = TvRepository.getInstance(context)
    private val moviesRepository = MoviesRepository.getInstance(context)
    private val tvShowsRepository = TvShowsRepository.getInstance(context)
    /**
     * A BehaviorSubject, so new subscribers get the current tab at once; it starts on AUDIO, so
     * the dialog opens on audio tracks.
     */
    private val currentSelection = BehaviorSubject.createDefault(Selection.AUDIO)
    private val disposableMap = HashMap<View, Disposable>()
    private val binding: DialogFutureTrackSelectionBinding
    private val items: Observable<List<Any>>
    private val disposables: CompositeDisposable
    private val currentAudioLanguage: Observable<String>
    private val currentSubtitlesLanguage: Observable<String>
    private val selectedLanguage: LiveData<String>
    private val defaultLanguagePresenter: ItemPresenter
    private val formatPresenter: ItemPresenter
    val adapter: RecyclerViewAdapter

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated against the decor view without attaching, so the layout params resolve;
        // setContentView attaches it further down.
        binding = DialogFutureTrackSelectionBinding.inflate(inflater, window?.decorView as? ViewGroup?, false)
        // The first item is the "default" entry, followed by the formats of the selected track type
        items = currentSelection
                .distinctUntilChanged()
                .switchMap { selection ->
                    when (selection) {
                        // switchMap drops the previous tab's format stream, so late updates from
                        // the other track type cannot overwrite the list. distinctUntilChanged
                        // keeps a repeat click on the active tab from subscribing again.
                        Selection.AUDIO -> playerAdapter.availableAudioFormats
                        Selection.SUBTITLES -> playerAdapter.availableSubtitlesFormats
                    }.map { formats -> listOf<Any>(DEFAULT) + formats }
                }

        disposables = CompositeDisposable()
        // The null check picks the repository in the order channel, movie, show. A stored null
        // preference maps to DEFAULT, which makes the default entry read as selected. For example,
        // movieId "m1" with a null value yields DEFAULT.
        currentAudioLanguage =
                if (tvChannelId != null) {
                    tvRepository
                            .getUserPreferredAudioLanguage(tvChannelId)
                            .map { it.value ?: DEFAULT }
                } else if (movieId != null) {
                    moviesRepository
                            .getUserPreferredAudioLanguage(movieId)
                            .map { it.value ?: DEFAULT }
                } else if (tvShowId != null) {
                    tvShowsRepository
                            .getUserPreferredAudioLanguage(tvShowId)
                            .map { it.value ?: DEFAULT }
                } else {
                    // With no id there is nothing to look up, so one DEFAULT value keeps
                    // combineLatest below able to emit.
                    Observable.just(DEFAULT)
                }

        // Resolved the same way as the audio language, from the subtitle preference instead.
        currentSubtitlesLanguage =
                if (tvChannelId != null) {
                    tvRepository
                            .getUserPreferredSubtitlesLanguage(tvChannelId)
                            .map { it.value ?: DEFAULT }
                } else if (movieId != null) {
                    moviesRepository
                            .getUserPreferredSubtitlesLanguage(movieId)
                            .map { it.value ?: DEFAULT }
                } else if (tvShowId != null) {
                    tvShowsRepository
                            .getUserPreferredSubtitlesLanguage(tvShowId)
                            .map { it.value ?: DEFAULT }
                } else {
                    Observable.just(DEFAULT)
                }

        // combineLatest emits nothing until both language streams have emitted once. After that it
        // re-emits on any tab or preference change. Example: with the SUBTITLES tab, audio "en"
        // and subtitles DEFAULT, the result is DEFAULT.
        selectedLanguage = Observables.combineLatest(currentSelection, currentAudioLanguage, currentSubtitlesLanguage) { selection, audioLanguage, subtitlesLanguage ->
            Triple(selection, audioLanguage, subtitlesLanguage)
        }.toLiveData()
                .map { (selection, audioLanguage, subtitlesLanguage) ->
                    when (selection) {
                        Selection.AUDIO -> audioLanguage
                        Selection.SUBTITLES -> subtitlesLanguage
                    }
                }

        // Handles the leading DEFAULT string item; both presenters get selectedLanguage so each
        // row can compare itself with the current choice.
        defaultLanguagePresenter = ItemPresenter.builder<String, DialogFutureTrackSelectionItemBinding>()
                .setLifecycleOwner(this)
                .putExtra(BR.selectedLanguage, selectedLanguage)
                .setOnItemClickListener { _, _, _ ->
                    when (currentSelection.value) {
                        // The empty list goes in as the first positional argument for audio and by
                        // name for subtitles, so each tab clears only its own preference.
                        Selection.AUDIO -> playerAdapter.setPreferredLanguages(emptyList())
                        Selection.SUBTITLES -> playerAdapter.setPreferredLanguages(subtitlesLanguages = emptyList())
                        else -> {}
                    }

                    // Saving null is read back as DEFAULT by the language streams above, so the
                    // stored choice and the highlighted row stay in step.
                    if (tvChannelId != null) {
                        when (currentSelection.value) {
                            Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, null)
                            Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, null)
                            else -> {}
                        }
                    } else if (movieId != null) {
                        when (currentSelection.value) {
                            Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, null)
                            Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, null)
                            else -> {}
                        }
                    } else if (tvShowId != null) {
                        when (currentSelection.value) {
                            Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, null)
                            Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, null)
                            else -> {}
                        }
                    }
                }
                .build()
        // Handles every Format row; the clicked format goes straight to the player for the active
        // tab.
        formatPresenter = ItemPresenter.builder<Format, DialogFutureTrackSelectionItemBinding>()
                .setLifecycleOwner(this)
                .putExtra(BR.selectedLanguage, selectedLanguage)
                .setItemVariableId(BR.format)
                .setItemInfoVariableId(BR.itemInfo)
                .setOnItemClickListener { _, format, _ ->
                    when (currentSelection.value) {
                        Selection.AUDIO -> playerAdapter.setAudioFormat(format)
                        Selection.SUBTITLES -> playerAdapter.setSubtitlesFormat(format)
                        else -> {}
                    }

                    // Saves the result of getLanguageOrId for the clicked format, not the format
                    // itself. The preference is therefore kept as a string that the language
                    // streams compare against.
                    if (tvChannelId != null) {
                        when (currentSelection.value) {
                            Selection.AUDIO -> tvRepository.setPreferredAudioLanguage(tvChannelId, format.getLanguageOrId())
                            Selection.SUBTITLES -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, format.getLanguageOrId())
                            else -> {}
                        }
                    } else if (movieId != null) {
                        when (currentSelection.value) {
                            Selection.AUDIO -> moviesRepository.setPreferredAudioLanguage(movieId, format.getLanguageOrId())
                            Selection.SUBTITLES -> moviesRepository.setPreferredSubtitlesLanguage(movieId, format.getLanguageOrId())
                            else -> {}
                        }
                    } else if (tvShowId != null) {
                        when (currentSelection.value) {
                            Selection.AUDIO -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, format.getLanguageOrId())
                            Selection.SUBTITLES -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, format.getLanguageOrId())
                            else -> {}
                        }
                    }
                }
                .build()
        // The default presenter comes first, matching the DEFAULT string placed at the head of
        // every list.
        adapter = RecyclerViewAdapter(context, defaultLanguagePresenter, formatPresenter)

        // No dimming and a transparent background, so only the inflated panel is visible over the
        // player.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature has to run before setContentView, or Android throws.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding.items.adapter = adapter
        binding.close.setOnClickListener {
            dismiss()
        }
        binding.audio.setOnClickListener {
            currentSelection.onNext(Selection.AUDIO)
        }
        binding.subtitles.setOnClickListener {
            currentSelection.onNext(Selection.SUBTITLES)
        }
        setContentView(binding.root)

        // The entry animation plays once when the dialog is built; dismiss below plays the
        // matching exit.
        binding.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_right))
    }

    /**
     * Dismissal waits for the slide-out animation; the dialog is only closed in onAnimationEnd.
     */
    override fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) { }

            override fun onAnimationRepeat(animation: Animation) { }

            override fun onAnimationEnd(animation: Animation) {
                dismissInternal()
            }
        })
        binding.root.startAnimation(animation)
    }

    /**
     * Goes straight to the superclass dismiss; calling the overridden dismiss from the listener
     * would start the animation again instead of closing.
     */
    private fun dismissInternal() = super.dismiss()

    override fun onStart() {
        super.onStart()
        // Jumping straight to RESUMED makes the presenters' LiveData observers active while the
        // dialog is on screen.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        // Full height, content width, anchored to the end edge, matching the slide-in from the
        // right.
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
        }

        // Clearing first keeps a repeated onStart from leaving duplicate subscriptions feeding the
        // adapter.
        disposables.clear()
        disposables += items.subscribe { adapter.submit(it) }
        // Keeps the tab highlights and title in step with every tab change, including the initial
        // AUDIO value.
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
        // CREATED takes the lifecycle out of the active states, so observers tied to this owner
        // stop getting updates until the next onStart.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        disposables.clear()
        disposableMap.values.forEach { it.dispose() }
        disposableMap.clear()
    }

    companion object {
        /**
         * Used both as the list's leading item and as the language value meaning no stored
         * preference, so the two compare equal when nothing is set.
         */
        private const val DEFAULT = "*default*"
    }
}
