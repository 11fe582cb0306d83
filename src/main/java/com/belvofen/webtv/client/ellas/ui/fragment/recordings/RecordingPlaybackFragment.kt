/*
 * Plays a recording: on creation the recording's channel and item ids go to a view model, whose
 * stream is pushed into the player view and whose errors open a modal dialog offering close or
 * retry. The footer layout binds to this fragment to read its label LiveData and call its actions,
 * and its seek bar pauses, seeks and resumes playback. Position and duration labels are formatted
 * from milliseconds with GMT-zoned formats, so they read as elapsed time rather than clock time.
 * onDestroyView dismisses and drops any open error dialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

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
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingPlaybackViewModel
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.util.findMessage
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class RecordingPlaybackFragment : BasePlaybackFragment() {

    private var errorDialog: Dialog? = null
    val args by navArgs<RecordingPlaybackFragmentArgs>()
    val model by viewModels<RecordingPlaybackViewModel>()

    /**
     * Each call returns a new wrapper with the Future theme, so dialogs built from context use
     * that theme.
     */
    override fun getContext(): Context =
        ContextThemeWrapper(super.getContext(), R.style.AppTheme_Future)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observers use the fragment, not its view, as owner, so they survive view recreation;
        // while no player view exists, an emitted stream is not applied.
        model.source.observe(this) { mediaStream ->
            playerView?.mediaStream = mediaStream
        }
        model.onError.observe(this) {
            // Dismissing the previous dialog keeps repeated errors from stacking dialogs.
            errorDialog?.dismiss()
            errorDialog = AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.close) { _, _ ->
                    if (!runCatching { findNavController().navigateUp() }.getOrDefault(false)) {
                        // navigateUp throws when no NavController is found; runCatching turns
                        // that, or a failed navigation, into false, and the parent's back stack is
                        // popped instead.
                        parentFragmentManager.popBackStack()
                    }
                }
                .setNegativeButton(R.string.retry) { _, _ ->
                    init()
                }
                .setCancelable(false)
                .create()
            (errorDialog as AlertDialog).setOnShowListener {
                (errorDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).apply {
                    // Giving the close button focus, even in touch mode, makes it the default
                    // choice when the dialog appears.
                    isFocusable = true
                    isFocusableInTouchMode = true
                    requestFocus()
                }
            }
            (errorDialog as AlertDialog).show()
        }

        // Calling init in onCreate starts loading before any view exists.
        init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base view is inflated with the Ellas theme, while getContext supplies the Future
        // theme.
        return super.onCreateView(inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AppTheme_Ellas)), container, savedInstanceState)
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentEllasRecordingPlaybackBinding.inflate(inflater, root, false).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@RecordingPlaybackFragment
        }

        with(binding) {
            // One shared runnable lets each new scrub cancel the pending resume before scheduling
            // another.
            val playRunnable = Runnable { setControlsVisible(false); play() }
            playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Progress updates made by playback itself are ignored; only user drags seek.
                    if (!fromUser) return
                    pause()
                    showControls()
                    hideControlsDelayed()
                    seekTo(progress)
                    // Resume playback shortly after the user stops scrubbing
                    playbackProgress.apply {
                        removeCallbacks(playRunnable)
                        // Each user change reschedules, so playback resumes and controls hide 2
                        // seconds after the last change.
                        postDelayed(playRunnable, 2000L)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) { pause() }
                // Releasing the thumb resumes at once; a pending delayed runnable still fires
                // later.
                override fun onStopTrackingTouch(seekBar: SeekBar?) { play() }
            })
        }

        return binding.root
    }

    fun reload() {
        model.reload()
    }

    fun settings() {
        setControlsVisible(false)
    }

    fun subtitles() {
        setControlsVisible(false)
        playerView?.subtitleSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dismiss()
        errorDialog = null
    }

    private fun init() {
        with(args.recording) {
            // If the item or either id is null, init returns without calling the model, so nothing
            // loads.
            val channelId = itemPopulated?.channelId ?: return@with
            val recordingId = itemPopulated?.id ?: return@with
            model.setRecordingId(channelId, recordingId)
        }
    }

    /**
     * The GMT zone keeps the millisecond count free of any offset, so 65000 ms formats as 01:05.
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    private val timeFormatHours = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    val currentPositionLabel: LiveData<String> by viewLifecycleLazy {
        requirePlayerView().liveData.currentPosition.map { position ->
            val label = when {
                // The hour format applies from 3600000 ms upward, so 3725000 ms gives 01:02:05.
                TimeUnit.MILLISECONDS.toHours(position) > 0 -> timeFormatHours.format(position)
                else -> timeFormat.format(position)
            }
            return@map label
        }
    }

    val totalDurationLabel: LiveData<String> by viewLifecycleLazy {
        requirePlayerView().liveData.totalDuration.map { position ->
            val label = when {
                TimeUnit.MILLISECONDS.toHours(position) > 0 -> timeFormatHours.format(position)
                else -> timeFormat.format(position)
            }
            return@map label
        }
    }

    val durationLabel: String?
        get() = args.recording.itemPopulated?.let { item ->
            val durationMillis = item.stop.time - item.start.time
            when {
                // Under one second reads as 0 minutes; 45000 ms gives x_sec with 45, and 150000 ms
                // gives x_min with 2, since toMinutes truncates.
                durationMillis < TimeUnit.SECONDS.toMillis(1) -> getString(R.string.x_min, 0)
                durationMillis < TimeUnit.MINUTES.toMillis(1) -> getString(R.string.x_sec, TimeUnit.MILLISECONDS.toSeconds(durationMillis))
                durationMillis < TimeUnit.HOURS.toMillis(1) -> getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(durationMillis))
                else ->
                    SimpleDateFormat("H'${getString(R.string.h)}' mm'${getString(R.string.min)}'", Locale.getDefault()).apply {
                        // From one hour upward, the hour and minute unit strings are quoted into
                        // the pattern, so 5400000 ms prints 1 and 30 followed by those units.
                        timeZone = TimeZone.getTimeZone("GMT")
                    }.format(durationMillis)
            }
        }
}
