/*
 * Plays one scheduled TV program, identified by channel and program ids, by loading it through the
 * view model and passing its stream to the player view. Errors from the model open a dialog
 * offering retry or leaving the screen. When playback ends, the model moves to the next program,
 * or the screen switches to live playback of the same channel. The footer binding connects the
 * seek bar, time labels and buttons to this fragment. A fragment result keyed in the companion
 * lets another screen send back new ids, which reload the model in place.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasTvProgramPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvProgramPlaybackViewModel
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds

class TvProgramPlaybackFragment : BasePlaybackFragment() {

    companion object {
        private const val ACTION_SWITCH_CHANNEL = "switch_channel"
        private const val EXTRA_CHANNEL_ID = "channel_id"
        private const val EXTRA_PROGRAM_ID = "program_id"

        /**
         * Stores both ids as the result for the screen below, then navigates up from the caller.
         */
        fun setResult(caller: Fragment, channelId: String, programId: String) {
            caller.setFragmentResult(
                ACTION_SWITCH_CHANNEL, bundleOf(
                    EXTRA_CHANNEL_ID to channelId,
                    EXTRA_PROGRAM_ID to programId
                )
            )
            caller.findNavController().navigateUp()
        }

        /**
         * A bundle missing either id is ignored, so the listener only ever receives both values.
         */
        fun getResult(caller: Fragment, listener: (channelId: String, programId: String) -> Unit) {
            caller.setFragmentResultListener(ACTION_SWITCH_CHANNEL) { _, bundle ->
                val channelId = bundle.getString(EXTRA_CHANNEL_ID) ?: return@setFragmentResultListener
                val programId = bundle.getString(EXTRA_PROGRAM_ID) ?: return@setFragmentResultListener
                listener(channelId, programId)
            }
        }
    }

    private val args by navArgsSafe<TvProgramPlaybackFragmentArgs>()
    val model by viewModels<TvProgramPlaybackViewModel>()

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: PreferencesRepository

    /**
     * Kept so a new error can replace the old dialog and so the dialog is dismissed with the view.
     */
    private var errorDialog: Dialog? = null

    /**
     * GMT makes a millisecond count format as elapsed time rather than local clock time, e.g.
     * 90000 ms gives "01:30".
     */
    internal val timeFormat =
        SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Used once a value reaches a whole hour, e.g. 3723000 ms gives "01:02:03".
     */
    internal val timeFormatHours =
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Length comes from the program's schedule (stop minus start), not from the stream; it is lazy
     * so the view model is only touched after the fragment exists.
     */
    val durationLabel by lazy {
        model.tvProgram.map { program ->
            val duration = program.stop.time - program.start.time
            when {
                // A 45-minute program is 2700000 ms with 0 whole hours, giving "45:00"; a two-hour
                // one gives "02:00:00".
                duration.milliseconds.inWholeHours > 0L -> timeFormatHours.format(duration)
                else -> timeFormat.format(duration)
            }
        }
    }

    /**
     * Reads the player view, so it is created through viewLifecycleLazy and not at construction.
     */
    val currentPositionLabel by viewLifecycleLazy {
        requirePlayerView().liveData.currentPosition.map { position ->
            when {
                position.milliseconds.inWholeHours > 0L -> timeFormatHours.format(position)
                else -> timeFormat.format(position)
            }
        }
    }

    /**
     * Same hour rule as above, but for the duration the player reports, which may differ from
     * durationLabel.
     */
    val totalDurationLabel by viewLifecycleLazy {
        requirePlayerView().liveData.totalDuration.map { duration ->
            when {
                duration.milliseconds.inWholeHours > 0L -> timeFormatHours.format(duration)
                else -> timeFormat.format(duration)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferences = PreferencesRepository.getInstance(requireContext())

        shouldShowFinishingView = false

        // Observed with the fragment as owner, so errors are handled even without a view; the
        // context check covers a detached fragment.
        model.onError.observe(this) {
            errorDialog?.dismiss()
            val context = context ?: return@observe
            // Not cancelable: the user must retry, which requests the program from the arguments
            // again, or close, which leaves the screen.
            errorDialog = AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(getContext()))
                .setPositiveButton(R.string.retry) { _, _ -> init() }
                .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                .setCancelable(false)
                .show()
        }

        // Does nothing while there is no player view.
        model.stream.observe(this) { playerView?.mediaStream = it }

        init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every program shown is recorded, including ones reached by moving to the next program or
        // by a result.
        model.tvProgram.observe(viewLifecycleOwner) {
            preferences.lastSeenProgramId = it.id
        }

        // A result replaces the current program without navigating.
        getResult(this) { channelId, programId ->
            model.setTvProgram(channelId, programId)
        }
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentEllasTvProgramPlaybackBinding.inflate(inflater, container, false).apply {
        lifecycleOwner = viewLifecycleOwner
        fragment = this@TvProgramPlaybackFragment

        // One shared runnable, so each seek event can cancel the pending resume and schedule it
        // again.
        val playRunnable = Runnable {
            setControlsVisible(false)
            play()
        }

        playbackProgress.setOnClickListener {
            playRunnable.run()
        }

        playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress set by playback itself returns here and never pauses.
                if (!fromUser) return

                pause()

                showControls()
                hideControlsDelayed()

                // Each drag step pauses, seeks and pushes the resume 2000 ms later, so playback
                // resumes only after two seconds with no further change.
                seekTo(progress)
                playbackProgress.removeCallbacks(playRunnable)
                playbackProgress.postDelayed(playRunnable, 2000)
            }
        })

        // Gives the play/pause button focus once the layout has been posted.
        playPause.postRequestFocus()
    }.root

    private fun init() {
        model.setTvProgram(args.channelId, args.programId)
    }

    override fun onPlaybackFinished() {
        // nextTvProgram returning false means there is no following program, so playback falls
        // back to live.
        if (!model.nextTvProgram()) goToLive()
    }

    fun reload() {
        model.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        errorDialog?.dismiss()
        errorDialog = null
    }

    fun epg() {
        // Does nothing until the model has loaded a program.
        val program = model.tvProgram.value ?: return
        val controller = findNavController()
        navigateSafe(controller, TvProgramPlaybackFragmentDirections.actionProgramPlaybackToEpgDialog(program.channelId, program.id))
    }

    fun goToLive() {
        val rootView = view?.rootView
        model.tvProgram.value?.channelId?.let { channelId ->
            val controller = findNavController()
            val options = NavOptions.Builder()
                .apply {
                    // Popping the previous entry inclusively removes it and this screen, so Back
                    // from live skips both.
                    controller.previousBackStackEntry?.destination?.id?.let {
                        setPopUpTo(it, true)
                    }
                }
                .build()
            // Hide the screen during the transition and restore it shortly after
            rootView?.alpha = 0f
            // Restores visibility 100 ms later, after the navigation has started.
            if (rootView != null) postDelayed(rootView, 100) { it.alpha = 1f }
            controller.navigate(
                TvProgramPlaybackFragmentDirections
                    .actionProgramPlaybackToTvPlayback(channelId),
                options
            )
        }
    }

    fun subtitles() {
        // Hides the controls before the subtitle settings open.
        setControlsVisible(false)
        playerView?.subtitleSettings()
    }

    @Suppress("EmptyFunctionBlock", "FunctionOnlyReturningConstant")
    fun settings() {
    }
}
