/*
 * Plays a tutorial picked by navigation arguments, with a footer holding a seek bar and time
 * labels. Once the view exists, the tutorial list and chosen id go into the view model, and its
 * currentTutorial LiveData feeds the player view's tutorial id. The footer binding receives this
 * fragment so layout expressions can call formatTime, play and pause. Touching the bar pauses,
 * releasing it plays, and user seeks queue a delayed resume on a main-looper handler that
 * onDestroyView cancels.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.databinding.TutorialPlaybackFooterViewBinding
import com.belvofen.webtv.client.ellas.viewmodel.TutorialPlaybackViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TutorialPlaybackFragment : BasePlaybackFragment() {
    private val args: TutorialPlaybackFragmentArgs by navArgs()
    val model: TutorialPlaybackViewModel by viewModels()

    /**
     * Bound to the main looper so the delayed play runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val playRunnable = Runnable {
        play()
    }

    /**
     * GMT keeps a millisecond duration from being shifted by the local zone offset, so 65,000 ms
     * formats as "01:05".
     */
    private val shortTimeFormat: SimpleDateFormat = SimpleDateFormat("mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }
    private val longTimeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        .apply { timeZone = TimeZone.getTimeZone("GMT") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // postValue hands the list over later on the main thread, not at once.
        model.tutorials.postValue(args.tutorials)
        model.setTutorialId(args.tutorialId)
    }

    fun formatTime(time: Long): String {
        // Hours appear only when needed: 3,725,000 ms is one hour, so the long format gives
        // "01:02:05".
        val format = if (TimeUnit.MILLISECONDS.toHours(time) > 0) longTimeFormat else shortTimeFormat
        return format.format(time)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        model.currentTutorial.observe(viewLifecycleOwner) {
            playerView?.setTutorialId(it?.id)
        }
        return view
    }

    override fun onCreateFooterView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TutorialPlaybackFooterViewBinding.inflate(inflater, container, false)
        // Lets LiveData used in the footer layout refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.fragment = this
        binding.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pause()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                play()
            }

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the user's changes seek: the binding sets the progress from the playback
                // position. Each one cancels the pending resume and schedules a new one, so
                // playback resumes 3 seconds after the last change.
                if (!fromUser) return
                handler.removeCallbacks(playRunnable)
                pause()
                seekTo(progress)
                handler.postDelayed(playRunnable, 3000)
            }

        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any queued resume so play is not called after the view is gone.
        handler.removeCallbacks(playRunnable)
    }
}
