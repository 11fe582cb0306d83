/*
 * Plays a recorded programme through the shared PlaybackFragment player, with
 * RecordingPlaybackViewModel supplying the stream, the loading flag and errors. onCreate registers
 * observers on the model and then calls init, which hands the recording's channel and id to the
 * model; each source the model emits goes to setMediaStream. Errors open a dialog that can leave
 * the screen or rerun init. The footer layout binding receives this fragment, which exposes
 * transport actions and formatted position and duration LiveData to it.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingPlaybackBinding
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.RecordingPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toLiveData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RecordingPlaybackFragment : PlaybackFragment() {

    val args: RecordingPlaybackFragmentArgs by navArgs()

    val model: RecordingPlaybackViewModel by viewModels()

    private var errorDialog: Dialog? = null

    /**
     * Each call wraps the base context in AppTheme_Future, so dialogs built from context, such as
     * the error dialog, use that theme.
     */
    override fun getContext(): Context {
        return ContextThemeWrapper(super.getContext(), R.style.AppTheme_Future)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.isLoading.observe(this, Observer { isLoading.postValue(it) })
        model.source.observe(this, Observer { setMediaStream(it!!) })
        // Any earlier dialog is dismissed first, so only one error dialog is showing at a time.
        // Close tries navigateUp and, if that throws, pops the back stack instead.
        model.onError.observe(this, Observer { throwable ->
            errorDialog?.dismiss()
            errorDialog = AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(throwable.findMessage(context))
                .setPositiveButton(R.string.close) { _, _ ->
                    runCatching { findNavController().navigateUp() }
                        .onFailure { parentFragmentManager.popBackStack() }
                }
                .setNegativeButton(R.string.retry) { _, _ ->
                    init()
                }
                .setCancelable(false)
                .show()
        })
        // Runs after the observers are registered, so the first source or error the model produces
        // reaches them.
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cloned inflater gives views inflated by the base class the same Future theme.
        return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AppTheme_Future)), container, savedInstanceState)
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: FragmentFutureRecordingPlaybackBinding = FragmentFutureRecordingPlaybackBinding.inflate(inflater, root, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this

        // Resumes playback once the user stops seeking
        val playRunnable = Runnable { play() }

        binding.playbackProgress.setOnClickListener { playRunnable.run() }
        // Dragging the bar pauses playback when the touch starts and resumes it when the touch
        // ends.
        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Skips progress changes made by code, so position updates do not trigger seeks.
                if (!fromUser) return
                pause()
                seekTo(progress.toLong())
                // Each user step pauses, seeks and restarts a 2000 ms timer. Three steps 500 ms
                // apart resume play about 2 s after the third step.
                binding.playbackProgress.removeCallbacks(playRunnable)
                binding.playbackProgress.postDelayed(playRunnable, 2000)
            }
        })

        return binding.root
    }

    fun settings() {

    }

    /**
     * Moves the position back by 10,000 ms. ff moves it forward by the same amount.
     */
    fun rev() {
        seekTo(currentPosition - TimeUnit.SECONDS.toMillis(10))
    }

    fun togglePlayPause() {
        if (playing) pause()
        else play()
    }

    fun ff() {
        seekTo(currentPosition + TimeUnit.SECONDS.toMillis(10))
    }

    fun subtitles() {
        subtitleSettings()
    }

    override fun reload() {
        model.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed here so it does not stay on screen once the view is destroyed.
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun init() {
        // If the recording has no populated item, or that item lacks a channel id or an id, the
        // model gets no id and nothing is loaded.
        val channelId: String = args.recording.itemPopulated?.channelId ?: return
        val recordingId: String = args.recording.itemPopulated?.id ?: return
        model.setRecordingId(channelId, recordingId)
    }

    /**
     * GMT keeps a millisecond count from being shifted by the local offset. For example, 75,000 ms
     * formats as "01:15".
     */
    internal val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }
    internal val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Values of 3,600,000 ms or more use the hours format. For example, 3,725,000 ms becomes
     * "01:02:05".
     */
    val currentPositionLabel: LiveData<String> by lazy {
        position.map { if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatHours.format(it) else timeFormat.format(it) }.toLiveData()
    }
    val totalDurationLabel: LiveData<String> by lazy {
        duration.map { if (TimeUnit.MILLISECONDS.toHours(it) > 0) timeFormatHours.format(it) else timeFormat.format(it) }.toLiveData()
    }
    val durationLiveData: LiveData<Long> by lazy { duration.toLiveData() }
    val positionLiveData: LiveData<Long> by lazy { position.toLiveData() }
    val bufferedPositionLiveData: LiveData<Long> by lazy { bufferedPosition.toLiveData() }
    val isPlayingLiveData: LiveData<Boolean> = isPlaying.toLiveData()

    /**
     * Uses the recording's start and stop and is null without a populated item. 45,000 ms gives
     * x_sec with 45, and 1,500,000 ms gives x_min with 25. From one hour up, both values are
     * printed, so 5,400,000 ms shows 1 hour and 30 minutes.
     */
    val durationLabel: String?
        get() = args.recording.itemPopulated?.let {
            val diff = (it.stop.time - it.start.time)
            when {
                diff < TimeUnit.SECONDS.toMillis(1) -> getString(R.string.x_min, 0)
                diff < TimeUnit.MINUTES.toMillis(1) -> getString(R.string.x_sec, TimeUnit.MILLISECONDS.toSeconds(diff))
                diff < TimeUnit.HOURS.toMillis(1) -> getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(diff))
                else -> {
                    val format = SimpleDateFormat("H'${getString(R.string.h)}' mm'${getString(
                        R.string.min)}'", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("GMT")
                    format.format(diff)
                }
            }
        }
}
