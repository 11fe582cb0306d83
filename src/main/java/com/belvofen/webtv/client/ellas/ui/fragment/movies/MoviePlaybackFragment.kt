/*
 * Plays one movie inside the BasePlaybackFragment frame, supplying the player view, a footer with
 * a seek bar and time labels, and a finishing view that offers related movies. The movie and
 * trailer ids from the navigation args go both to the view model in onCreate and to the PlayerView
 * in onCreatePlaybackView. Footer labels are LiveData derived from the player view's live data and
 * are rebuilt for each view by createLabels. When the fragment stops, the current position and
 * duration go to the view model so progress can be stored.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewEllasMovieBinding
import com.belvofen.webtv.client.databinding.ViewEllasMovieFinishingBinding
import com.belvofen.webtv.client.databinding.ViewEllasMoviePlaybackFooterBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.movies.MoviePlaybackViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackSettingsDialogFragment
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MoviePlaybackFragment : BasePlaybackFragment() {
    private val args by navArgs<MoviePlaybackFragmentArgs>()
    val model by viewModels<MoviePlaybackViewModel>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * GMT makes a millisecond count format as elapsed time with no local offset, so 3,723,000 ms
     * becomes "1:02:03".
     */
    internal val timeFormatWithHOurs = SimpleDateFormat("H:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    internal val timeFormatWithoutHOurs = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    /**
     * The hour and minute words come from string resources and are quoted into the pattern as
     * literal text. With GMT, 5,400,000 ms formats as "1", the hour word, " 30" and the minute
     * word.
     */
    internal fun formatDuration(duration: Long): String = getString(R.string.hr).let { hr ->
        getString(R.string.min).let { min ->
            SimpleDateFormat("H'$hr' mm'$min'", Locale.ROOT).apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }.format(duration)
        }
    }

    // Made again with each view (createLabels, from onCreateFooterView): each view has its own
    // PlayerView, and the footer's binding reads these once and follows them.
    lateinit var durationLabel: LiveData<String>
    lateinit var positionLabel: LiveData<String>
    lateinit var movieTags: LiveData<String>

    private fun createLabels() {
        // Both labels take millisecond values from the player and pass them through
        // formatDuration.
        durationLabel = requirePlayerView().liveData.totalDuration.map {
            formatDuration(it)
        }
        positionLabel = requirePlayerView().liveData.currentPosition.map {
            formatDuration(it)
        }
        // switchMap subscribes again to the duration for each new movie. Year, duration and tags
        // are joined with " • ", and blank tags are dropped. Until the player reports a positive
        // duration, runtime times 1000 is used instead, so year 2010 and runtime 5400 give "2010 •
        // 1", the hour word, " 30" and the minute word.
        movieTags = model.movie.switchMap { movie ->
            requirePlayerView().liveData.totalDuration.map {
                listOfNotNull(
                    movie.year.toString(),
                    formatDuration(if (it <= 0) movie.runtime * 1000 else it),
                    movie.tags().takeUnless { tags -> tags.isBlank() }
                ).joinToString(" • ")
            }
        }
    }

    /**
     * The getter returns a fresh builder on each access, so callers can add their own listeners.
     * It reads viewLifecycleOwner, so it is usable only while a view exists. A click opens the
     * details of the clicked movie.
     */
    private val moviePresenterBuilder get() = run {
        ItemPresenter.builder<VideoTitle, ViewEllasMovieBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, movie, _ ->
                findNavController().navigateSafe(
                    MoviePlaybackFragmentDirections.actionMoviePlaybackToMovieDetails(movie.id)
                )
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ids are handed over once per fragment instance, not once per view.
        model.setMovieId(args.movieId, args.trailerId)
        shouldShowFinishingView = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = super.onCreateView(inflater, container, savedInstanceState).also {
        // Runs after super has created the player view; the buffering indicator is switched off
        // for this screen.
        playerView?.shouldShowBufferingIndicator = false
    }

    override fun onCreateFinishingView(
        playbackView: PlayerView,
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Holds the focused recommendation for the binding. It starts as the first related movie
        // and then follows focus.
        val selectedMovie = MutableLiveData<VideoTitle>()
        val presenter = moviePresenterBuilder
            .setOnFocusChangeListener { _, movie, _, hasFocus ->
                if (hasFocus) {
                    selectedMovie.postValue(movie)
                }
            }
            .build()
        val adapter = RecyclerViewAdapter(requireContext(), presenter)
        // Only the first three related movies are shown. An empty list clears the selection to
        // null.
        model.relatedMovies.map {
            it.take(3)
        }.observe(viewLifecycleOwner) {
            adapter.submit(it)
            selectedMovie.postValue(it.firstOrNull())
        }

        return ViewEllasMovieFinishingBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            playerContainer.addView(playbackView)
            recommendedMovies.adapter = adapter
            this.selectedMovie = selectedMovie
            // Focus moves to the list just before its first draw, so key input starts on the
            // recommendations.
            recommendedMovies.doOnPreDraw { it.requestFocus() }
        }.root
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ViewEllasMoviePlaybackFooterBinding.inflate(inflater, container, false).apply {
        // Must run before fragment is set on the binding, so that the binding reads the LiveData
        // made for this view.
        createLabels()
        lifecycleOwner = viewLifecycleOwner
        fragment = this@MoviePlaybackFragment
        progress.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                private var playRunnable: Runnable? = null
                // Each step the user makes pauses, seeks, cancels any pending resume and schedules
                // play 500 ms later. While dragging across several steps, playback resumes only
                // 500 ms after the last step.
                override fun onProgressChanged(seekbar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (!fromUser) return
                    pause()
                    // Resume playback only once the user stops moving the seek bar.
                    playRunnable?.let {
                        seekbar.removeCallbacks(it)
                    }
                    playRunnable = Runnable { play() }
                    seekTo(progress.toLong())
                    seekbar.postDelayed(playRunnable, 500L)
                }

                // Touch tracking brackets the drag: it pauses at the start and plays at the end.
                override fun onStartTrackingTouch(seekbar: SeekBar?) {
                    pause()
                }

                override fun onStopTrackingTouch(seekbar: SeekBar?) {
                    play()
                }

            }
        )
        // While the fragment is visible and the controls are shown, focus that leaves the footer
        // is pulled back to its root.
        val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            if (this@MoviePlaybackFragment.isVisible && isControlsVisible() && !root.hasFocus()) {
                root.requestFocus()
            }
        }
        // The listener is added now if the root is already attached, and again on each later
        // attach. It is removed on detach, so it is registered only while the view is in a window.
        if (root.isAttachedToWindow) {
            root.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
        }
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
            }
        })
    }.root

    fun settings() {
        // The controls are hidden before the dialog opens, and also before the subtitle settings
        // below.
        setControlsVisible(false)
        MoviePlaybackSettingsDialogFragment.create(args.movieId).show(childFragmentManager)
    }

    fun subtitles() {
        setControlsVisible(false)
        playerView?.subtitleSettings(movieId = args.movieId)
    }

    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        PlayerView(inflater.context).apply {
            // Uses the same ids that were given to the view model.
            setMovieId(args.movieId, args.trailerId)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A zero position means playback starts normally. Any other position is applied through
        // the main-thread handler after 500 ms.
        if (args.position != 0L) {
            handler.postDelayed({ playFromPosition(args.position) }, 500L)
        }
    }

    fun toggleFavorite() {
        model.toggleFavorite()
    }

    override fun onStop() {
        super.onStop()

        // If either value is not yet known, nothing is saved.
        val position = requirePlayerView().liveData.currentPosition.value ?: return
        val duration = requirePlayerView().liveData.totalDuration.value ?: return

        model.updateMoviePosition(position, duration)
    }
}
