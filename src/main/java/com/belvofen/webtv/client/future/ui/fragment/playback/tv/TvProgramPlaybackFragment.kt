/*
 * Plays a single programme of a TV channel: it passes the channel and programme ids from the
 * navigation arguments to the view model, and plays each stream the model emits. Loading state and
 * errors from the model are also observed, and errors are shown in a blocking dialog that lets the
 * user retry or leave. Player state from the base class (position, duration, buffered position,
 * playing) is exposed as LiveData and formatted labels for the data-bound footer layout. The
 * footer's buttons call the public transport methods, and its seek bar seeks the player.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentFutureTvProgramPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvProgramPlaybackFragment : PlaybackFragment() {

    private val args: TvProgramPlaybackFragmentArgs by navArgs()

    val model by viewModels<TvProgramPlaybackViewModel>()

    /**
     * Both formats use GMT so that a millisecond count formats as elapsed time and not as a local
     * clock time.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    /**
     * Lazy so that the view model is only read on first access; the label is the programme's stop
     * minus start, in whole minutes.
     */
    val durationLabel: LiveData<String> by lazy { model.tvProgram.map(durationLabelMapper(this)) }
    val durationLiveData = duration.toLiveData()
    val positionLivaData = position.toLiveData()
    val bufferedPositionLiveData = bufferedPosition.toLiveData()
    val currentPositionLabel by lazy {
        position.map {
            // Hours are shown only from one hour up: 3,725,000 ms gives toHours 1, so "01:02:05";
            // 125,000 ms gives 0, so "02:05".
            if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatHours.format(it) else timeFormat.format(
                it
            )
        }.toLiveData()
    }
    val totalDurationLabel by lazy {
        duration.map {
            if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatHours.format(it) else timeFormat.format(
                it
            )
        }.toLiveData()
    }
    val isPlayingLiveData = isPlaying.toLiveData()

    override fun reload() {
        model.reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Relays the model's loading flag into the base class's isLoading.
        model.isLoading.observe(this, isLoading::postValue)

        // Any dialog already open is dismissed first, so only one error dialog shows at a time; if
        // the fragment has no context, nothing is shown.
        model.onError.observe(this) {
            errorDialog?.dismiss()

            errorDialog = AlertDialog.Builder(context ?: return@observe)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> init() }
                .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                .setCancelable(false)
                .show()
        }

        model.stream.observe(this) {
            setMediaStream(it)
        }

        // Runs after the observers above are registered, so the first stream, error or loading
        // change reaches them.
        init()
    }

    private fun init() {
        model.setTvProgram(args.channelId, args.programId)
    }

    /**
     * Kept so a later error or onDestroyView can dismiss the dialog that is open.
     */
    private var errorDialog: Dialog? = null

    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dismiss()
        errorDialog = null
    }

    fun rev() {
        // Seeks 10,000 ms back from the current position; ff does the same forward.
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    fun togglePlayPause() {
        if (playing) {
            pause()
        } else {
            play()
        }
    }

    fun ff() {
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }

    fun subtitles() {
        subtitleSettings()
    }

    fun settings() {

    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentFutureTvProgramPlaybackBinding.inflate(
            inflater, root, false
        )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        // One shared instance, so removeCallbacks can cancel a resume that is already pending.
        val playRunnable = Runnable { play() }

        with(binding.playbackProgress) {
            setOnClickListener { playRunnable.run() }
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    pause()
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    play()
                }

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress changes not made by the user, such as those from the bound
                    // position, are ignored, so they trigger no seek.
                    if (!fromUser) return

                    // Each user drag step pauses and seeks, and the pending resume is replaced, so
                    // playback restarts 2000 ms after the last change.
                    pause()
                    seekTo(progress.toLong())

                    // Resume playback shortly after the user stops seeking
                    binding.playbackProgress.removeCallbacks(playRunnable)
                    binding.playbackProgress.postDelayed(playRunnable, 2000)
                }
            })
        }

        binding.playPause.postRequestFocus()

        return binding.root
    }

}

/**
 * The programme's length, in minutes.
 */
private fun durationLabelMapper(fragment: TvProgramPlaybackFragment): (TvChannelProgram) -> String = { program ->
    fragment.getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(program.stop.time - program.start.time))
}
