/*
 * Plays a movie trailer inside the shared playback screen: the view model's trailer source feeds
 * the player, and player state is exposed as LiveData for a data-bound footer. onCreate wires the
 * model's loading, error and source streams, then init requests the trailer by the movie id and
 * trailer index from navigation arguments. A failure shows a dialog that can retry or leave. The
 * footer seek bar pauses playback while the user seeks and resumes it two seconds after the last
 * change. When playback finishes, the back stack is popped.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureMovieTrailerPalybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.MovieTrailerPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MovieTrailerPlaybackFragment : PlaybackFragment() {

    val model: MovieTrailerPlaybackViewModel by viewModels()
    private val args: MovieTrailerPlaybackFragmentArgs by navArgs()
    /**
     * GMT keeps a millisecond count formatted as elapsed time with no local offset, e.g. 3,725,000
     * ms gives "01:02:05".
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    /**
     * Used for values under one hour, e.g. 125,000 ms gives "02:05".
     */
    private val timeFormatNoHours = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    val durationLiveData: LiveData<Long> = duration.toLiveData()
    val positionLiveData: LiveData<Long> = position.toLiveData()
    val bufferedPositionLiveData: LiveData<Long> = bufferedPosition.toLiveData()
    val durationText: LiveData<String> by lazy {
        duration.map {
            val format = if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormat else timeFormatNoHours
            format.format(it)
        }.toLiveData()
    }
    val positionText: LiveData<String> by lazy {
        position.map {
            val format = if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormat else timeFormatNoHours
            format.format(it)
        }.toLiveData()
    }
    /**
     * switchMap follows the duration stream again on each movie emission, and the parts that are
     * present are joined with " • ". For example, year 2019, 5,400,000 ms and tags ["Drama"] give
     * "2019 • 01:30:00 • Drama". A null movie leaves only the duration.
     */
    val info: LiveData<String> by lazy {
        model.movie.switchMap { movie ->
            durationLiveData.map { movie to it }
        }.map {
            val format = if (TimeUnit.MILLISECONDS.toHours(it.second) > 0) timeFormat else timeFormatNoHours
            listOfNotNull(
                it.first?.year?.toString(),
                format.format(it.second),
                it.first?.tags?.joinToString(", ")?.takeIf { tags -> tags.isNotBlank() }
            ).joinToString(" • ")
        }
    }
    val isPlayingLiveData: LiveData<Boolean> = isPlaying.toLiveData()

    override fun reload() {
        model.reload()
    }

    /**
     * Pauses and jumps back 10,000 ms from the current position, and does not resume playback.
     */
    fun rev() {
        pause()
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    fun ff() {
        pause()
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }

    fun subtitles() {
        subtitleSettings(movieId = args.movieId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mirrors the model's loading flag into the base class's isLoading.
        model.isLoading.observe(this, isLoading::postValue)
        // The dialog is skipped when the fragment has no context. It is not cancelable, so the
        // user must pick retry or close.
        model.onError.observe(this) {
            val ctx = context ?: return@observe
            AlertDialog.Builder(ctx)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> init() }
                .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                .setCancelable(false)
                .show()
        }
        model.trailerSource.observe(this) {
            // The model is assumed never to emit a null source.
            setMediaStream(it!!)
        }

        // Runs after the observers above are registered, so the first trailer result is handled.
        init()
    }

    override fun onPlaybackFinished() {
        super.onPlaybackFinished()
        parentFragmentManager.popBackStack()
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentFutureMovieTrailerPalybackBinding.inflate(inflater, root, false).also {
            it.fragment = this
            it.lifecycleOwner = viewLifecycleOwner

            // A single Runnable instance lets removeCallbacks cancel a pending delayed resume.
            val playRunnable = Runnable {
                play()
            }

            it.playbackProgress.setOnClickListener {
                playRunnable.run()
            }
            it.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    pause()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    play()
                }

                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Ignores progress set by code, such as the bound position updates, so only
                    // user drags trigger a seek.
                    if (!fromUser) return

                    pause()
                    // The bar's progress is used directly as a position in milliseconds.
                    seekTo(progress.toLong())

                    // Resume playback once the user stops seeking for a moment
                    it.playbackProgress.removeCallbacks(playRunnable)
                    // Each new change restarts the two-second delay, so playback resumes only
                    // after the user stops seeking.
                    it.playbackProgress.postDelayed(playRunnable, 2000)
                }
            })
        }.root
    }

    private fun init() {
        // Also called from the error dialog's retry button to request the same trailer again.
        model.setTrailerId(args.movieId, args.trailerIndex)
    }
}
