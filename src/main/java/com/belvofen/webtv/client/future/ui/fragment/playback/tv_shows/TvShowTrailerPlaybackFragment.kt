/*
 * Plays a TV show trailer in the shared playback fragment, feeding the view model's trailer source
 * into the player and showing its loading state and errors. On creation it registers its observers
 * first and then calls init, which passes the show id and trailer index to the model. The error
 * dialog's retry button calls init again. The footer layout reads the player's LiveData and calls
 * rev, ff and subtitles.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureTvShowTrailerPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvShowTrailerPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvShowTrailerPlaybackFragment : PlaybackFragment() {

    private val args: TvShowTrailerPlaybackFragmentArgs by navArgs()

    val model by viewModels<TvShowTrailerPlaybackViewModel>()

    /**
     * Both formatters use GMT, so a millisecond count formats as elapsed time rather than
     * device-zone clock time: 3,725,000 ms becomes "01:02:05".
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }
    private val timeFormatNoHours = SimpleDateFormat("mm:ss", Locale.ROOT)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    val durationLiveData = duration.toLiveData()
    val positionLiveData = position.toLiveData()
    val bufferedPositionLiveData = bufferedPosition.toLiveData()
    /**
     * The hour format is chosen only once a full hour is reached, so 125,000 ms shows as "02:05".
     */
    val durationText by lazy {
        duration.map { (if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormat else timeFormatNoHours).format(it) }
            .toLiveData()
    }
    val positionText by lazy {
        position.map { (if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormat else timeFormatNoHours).format(it) }
            .toLiveData()
    }
    /**
     * Recomputes when either the show or the duration changes. It drops a missing year and blank
     * tags and joins the rest with bullets, e.g. "2019 • 02:05 • Drama, Crime".
     */
    val info by lazy {
        model.tvShow.switchMap { tvShow ->
            durationLiveData.map { fullDuration ->
                val timeFormat = if (TimeUnit.MILLISECONDS.toHours(fullDuration) > 0) timeFormat else timeFormatNoHours
                listOfNotNull(
                    tvShow?.year?.toString(),
                    timeFormat.format(fullDuration),
                    tvShow?.tags?.joinToString(", ")?.takeIf { it.isNotBlank() }
                ).joinToString(separator = " • ")
            }
        }
    }

    val isPlayingLiveData = isPlaying.toLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.isLoading.observe(this, isLoading::postValue)
        model.trailerSource.observe(this) {
            // The !! makes a null trailer source throw rather than being skipped.
            setMediaStream(it!!)
        }
        model.onError.observe(this) { error ->
            (context ?: return@observe).let {
                AlertDialog.Builder(it)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(context))
                    .setPositiveButton(R.string.retry) { _, _ -> init() }
                    .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                    .setCancelable(false)
                    .show()
            }
        }
        init()
    }

    override fun reload() {
        model.reload()
    }

    fun rev() {
        pause()
        // Steps back ten seconds from the current position, paused; ff does the same forward.
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    fun ff() {
        pause()
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }

    fun subtitles() {
        subtitleSettings(null, null, args.tvShowId)
    }

    private fun init() {
        model.setTvShowId(args.tvShowId, args.trailerIndex)
    }

    override fun onPlaybackFinished() {
        super.onPlaybackFinished()
        // Leaves the screen when the trailer finishes.
        parentFragmentManager.popBackStack()
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFutureTvShowTrailerPlaybackBinding.inflate(inflater, root, false)
        // Lets layout expressions read this fragment's LiveData and call its methods, observed for
        // the view's lifetime.
        binding.fragment = this
        binding.lifecycleOwner = viewLifecycleOwner

        // Reusing one Runnable instance lets removeCallbacks cancel a pending delayed resume.
        val playRunnable = Runnable { play() }
        binding.playbackProgress.setOnClickListener {
            playRunnable.run()
        }
        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by playback itself is ignored, so only user drags seek.
                if (!fromUser) return
                pause()
                seekTo(progress.toLong())
                // Resume playback a moment after the user stops seeking
                binding.playbackProgress.removeCallbacks(playRunnable)
                binding.playbackProgress.postDelayed(playRunnable, 2000)
            }
        })

        return binding.root
    }

}
