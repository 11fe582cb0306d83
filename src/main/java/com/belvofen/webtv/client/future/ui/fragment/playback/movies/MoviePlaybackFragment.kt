/*
 * Plays one movie in the shared playback screen and switches between an expanded state (full
 * picture, details hidden, controls allowed) and a collapsed state (title details shown and focus
 * on a row of recommended movies). The view model loads the stream and the recommendations for a
 * movie id. onCreate feeds its stream, loading state and errors into the base playback class, and
 * picking a recommended card sets a new id. Position and duration from the base class become time
 * texts and the isExpanded flag, which drives the layout and canShowControls. The footer seek bar
 * and the public rev, ff, subtitles and settings members act on the same player.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMoviePlaybackFooterBinding
import com.belvofen.webtv.client.databinding.ViewPlaybackFinishingFutureBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.MoviePlaybackViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackSettingsDialogFragment
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MoviePlaybackFragment : PlaybackFragment() {

    private val args by navArgs<MoviePlaybackFragmentArgs>()
    /**
     * Formats a millisecond count as elapsed time: with the zone at GMT, 5,400,000 ms formats as
     * 01:30:00, and HH wraps after 24 hours.
     */
    internal val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    internal val timeFormatNoHours = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    val model by viewModels<MoviePlaybackViewModel>()
    val durationText by lazy {
        duration.map {
            timeFormat.format(it)
        }.toLiveData()
    }
    val positionText by lazy {
        position.map {
            // Until durationText has a value the count is 0 and the mm:ss form is used; a duration
            // such as 01:30:00 has two colons and selects HH:mm:ss.
            if (durationText.value?.count { c -> c == ':' } ?: 0 > 1) {
                timeFormat.format(it)
            } else {
                timeFormatNoHours.format(it)
            }
        }.toLiveData()
    }
    val durationLiveData = duration.toLiveData()
    val positionLiveData = position.toLiveData()
    val bufferedPositionLiveData = bufferedPosition.toLiveData()
    internal val selectedMovie = MutableLiveData<VideoTitle?>()
    private val forceExpanded = MutableLiveData(false)

    // Expanded while the movie is still playing or the user asked for the full view
    private val isExpanded by lazy {
        // Compared in whole seconds: a position of 5,399,700 ms against 5,400,000 ms gives 5399 <
        // 5400, still playing, while 5,400,000 ms gives 5400 on both sides and playing ends.
        val durationSeconds = durationLiveData.map { TimeUnit.MILLISECONDS.toSeconds(it) }
        val positionSeconds = positionLiveData.map { TimeUnit.MILLISECONDS.toSeconds(it) }
        // Each source pairs its new value with the other's latest value, which is null until that
        // source has emitted.
        val progress = MediatorLiveData<Pair<Long?, Long?>>()
        progress.addSource(durationSeconds) { progress.value = it to positionSeconds.value }
        progress.addSource(positionSeconds) { progress.value = durationSeconds.value to it }
        // An unknown or non-positive duration counts as still playing, so only a known duration
        // that the position has reached ends it.
        val isPlayingThrough = progress.map { (duration, position) ->
            duration == null || position == null || duration <= 0 || position < duration
        }
        val state = MediatorLiveData<Pair<Boolean?, Boolean?>>()
        state.addSource(isPlayingThrough) { state.value = it to forceExpanded.value }
        state.addSource(forceExpanded) { state.value = isPlayingThrough.value to it }
        FutureUtils.distinctUntilChanged(state.map { (playing, forced) ->
            playing == true || forced == true
        })
    }
    /**
     * Rebuilds on each movie change and each durationText change; a null title is dropped, giving
     * "Title - 01:30:00" or just "01:30:00".
     */
    val info by lazy {
        model.movie.switchMap { movie ->
            durationText.map { movie to it }
        }.map { (movie, duration) ->
            listOfNotNull(movie?.title, duration).joinToString(" - ")
        }
    }
    private val moviePresenter by viewLifecycleLazy {
        ItemPresenter.builder<VideoTitle, ViewFutureMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ ->
                if (item.id != model.movie.value?.id) {
                    model.setMovieId(item.id)
                }
            }
            .onBindingBound { binding, item, _ ->
                binding.root.setOnFocusChangeListener { _, hasFocus ->
                    // This listener replaces the card's own, so it frames the focused card too.
                    binding.background.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                    if (hasFocus) {
                        // Only gaining focus updates selectedMovie, so the details keep the last
                        // focused card after focus leaves the row.
                        selectedMovie.value = item
                    }
                }
            }
            .build()
    }
    private val isPlayingLiveData = isPlaying.toLiveData()

    override fun onStop() {
        super.onStop()
        // Stores the base class's position and duration each time the fragment stops.
        model.setMovieWatched(playbackPosition, playbackDuration)
    }

    override fun onStart() {
        super.onStart()
        // Registered on each start; when the view model calls back, the saved position is shown as
        // HH:mm:ss and Yes seeks to it.
        model.getMovieLastPosition { position ->
            val positionText = timeFormat.format(position)
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.resume_playback)
                .setMessage(getString(R.string.resume_movie, positionText))
                .setPositiveButton(R.string.yes) { _, _ ->
                    seekTo(position)
                }
                .setNegativeButton(R.string.no, null)
                .create()
                .apply {
                    setOnShowListener {
                        getButton(AlertDialog.BUTTON_POSITIVE).apply {
                            isFocusable = true
                            // A view that is not focusable in touch mode cannot take focus while
                            // the device is in touch mode, so both flags are set before
                            // requestFocus.
                            isFocusableInTouchMode = true
                            requestFocus()
                        }
                    }
                }
                .show()
        }
    }

    override fun reload() {
        model.reload()
    }

    override fun onPlaybackStarted() {
        // Clears the click override, so after a new playback starts the state follows progress
        // alone; postValue applies it on the main thread later.
        forceExpanded.postValue(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment's lifecycle, not the view's, so these keep running between
        // view recreations; a null stream fails the !! assertion.
        model.stream.observe(this) {
            setMediaStream(it!!)
        }
        model.isLoading.observe(this, isLoading::setValue)
        model.onError.observe(this) {
            val context = context ?: return@observe
            AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ ->
                    model.setMovieId(args.movieId)
                }
                .setNegativeButton(R.string.close, null)
                .show()
        }
        model.setMovieId(args.movieId)
    }

    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Pair<View, SurfaceView> {
        // Returns the root plus the surface that the base class plays into.
        val binding = ViewPlaybackFinishingFutureBinding.inflate(inflater, container, false)
        model.movie.observe(viewLifecycleOwner) {
            // This observer and the selectedMovie observer both write binding.title, so whichever
            // fires last decides the title shown.
            binding.title.text = it?.title
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.isCollapsed = isExpanded.map { !it }
        val adapter = RecyclerViewAdapter(requireContext(), moviePresenter)
        model.recommendedMovies.observe(viewLifecycleOwner) { adapter.submit(it) }
        binding.surface.setOnClickListener {
            // A click on the picture keeps the view expanded until onPlaybackStarted clears the
            // override.
            forceExpanded.postValue(true)
        }
        binding.recommendedMovies.adapter = adapter
        binding.back.setOnClickListener {
            findNavController().navigateUp()
        }
        selectedMovie.observe(viewLifecycleOwner) { title ->
            val duration = title?.durationHours?.takeIf {
                it > 0
            }?.let {
                "${it}${getString(R.string.h)} ${title.durationMinutes}${getString(R.string.m)}"
            } ?: "${title?.durationMinutes}${getString(R.string.m)}"
            binding.title.text = title?.title
            binding.yearDuration.text = title?.let { "${it.year} - $duration" }
            // The simple plot is preferred; the full plot is used only when it is null.
            binding.plot.text = title?.plotSimple ?: title?.plot
        }
        isExpanded.observe(viewLifecycleOwner) {
            // The texts show with the overlay, not over the playing picture.
            listOf(binding.title, binding.yearDuration, binding.plot).forEach { text -> text.isInvisible = it }
            if (!it) {
                // When collapsed, focus moves to the recommendations so the remote can pick the
                // next movie, once the binding's next pass has shown them.
                binding.root.post {
                    // Pending bindings are applied first so the collapsed layout is in place
                    // before the row is asked for focus.
                    binding.executePendingBindings()
                    binding.recommendedMovies.requestFocus()
                }
            }
        }
        return binding.root to binding.surface
    }

    /**
     * Controls are allowed only while expanded; a state not yet computed counts as collapsed.
     */
    override val canShowControls: Boolean
        get() = isExpanded.value == true

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewFutureMoviePlaybackFooterBinding.inflate(inflater, root, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the footer layout access to this fragment's public members, such as rev, ff,
        // subtitles, settings and isPlayingLiveData.
        binding.fragment = this
        // One shared Runnable, so removeCallbacks can cancel the play scheduled by an earlier
        // progress change.
        val playRunnable = Runnable { play() }
        binding.playbackProgress.setOnClickListener {
            playRunnable.run()
        }
        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            // Ending a drag plays at once, even though a delayed play from onProgressChanged may
            // still be pending.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (!fromUser) {
                    return
                }
                pause()
                // Progress is passed to seekTo as milliseconds. Each user change pauses and
                // restarts a 2,000 ms timer, so repeated key presses keep the player paused and
                // play resumes 2 s after the last change.
                seekTo(progress.toLong())
                with(binding.playbackProgress) {
                    removeCallbacks(playRunnable)
                    postDelayed(
                        playRunnable,
                        2000
                    )
                }
            }
        })
        return binding.root
    }

    fun rev() {
        pause()
        // Steps back 10,000 ms and leaves the player paused; ff steps forward the same amount.
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    fun ff() {
        pause()
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }


    /**
     * Returns the single LiveData created when the fragment is constructed, not a new one per
     * call.
     */
    fun isPlayingLiveData(): LiveData<Boolean> = isPlayingLiveData

    fun subtitles() {
        // Uses the navigation argument id, not a recommended movie picked later.
        subtitleSettings(movieId = args.movieId)
    }

    fun settings() {
        // Shown in the child fragment manager for the movie id from the navigation arguments.
        MoviePlaybackSettingsDialogFragment
            .create(args.movieId)
            .show(childFragmentManager)
    }
}
