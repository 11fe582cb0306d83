/*
 * Shows a TV show's details over a running trailer and drives that trailer through the parent
 * PlaybackFragment, as a full-screen, transparent, undimmed dialog. The show's data comes from
 * TvShowDetailsViewModel's state stream, while position, duration, speed and play state come from
 * the parent's observables, and each is bound to a view. Seeking with the seek bar, or with the
 * rew and ffwd buttons, pauses playback, jumps at once and records lastProgress, the position
 * before the first step. Back can then restore that position, and the position text stays frozen
 * while it is set. The dialog's key listener turns media stop into dismissal and navigation up,
 * and hands other keys to the activity's channel switcher when there is one.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.SeekBar

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentMoviePlaybackControllerBinding
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.modern.util.getFragmentManagerCompat
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowDetailsViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.kennyc.view.MultiStateView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class TvShowTrailerPlaybackController : DialogFragment() {
    /**
     * Read from the arguments written by create; when there are no arguments the id falls back to
     * an empty string rather than null.
     */
    internal val tvShowId: String
        get() = arguments?.getString("id").orEmpty()

    internal val model: TvShowDetailsViewModel by viewModel()

    /**
     * Formats millisecond positions as elapsed time; GMT keeps the local offset out, so 3725000 ms
     * prints as 01:02:05, and hours wrap after 24.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            .also { it.timeZone = TimeZone.getTimeZone("GMT") }

    /**
     * Throws ClassCastException unless this dialog was shown as a child of a PlaybackFragment.
     */
    private val playbackController: PlaybackFragment
        get() = parentFragment as PlaybackFragment

    // Position to return to when seeking is cancelled with Back
    private var lastProgress: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the id starts loading; the Retry button in the error modal calls it again to
        // reload the same show.
        model.setTvShowId(tvShowId)
        model.onError { exception ->
            context?.let { context ->
                Modal.Builder(context)
                        .setColorRes(R.color.color_error)
                        .setIcon(R.drawable.ic_error_icon)
                        .setTitle(R.string.error)
                        .setMessage(exception.findMessage(context))
                        .setPositiveButton(R.string.retry) { model.setTvShowId(tvShowId) }
                        .setNegativeButton(R.string.cancel)
                        .show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentMoviePlaybackControllerBinding.inflate(inflater, container, false)
        val state = model.state
        // Only ContentState emissions carry a show, so all the detail views below update only once
        // loading has succeeded.
        val contentState = state.filter { it is TvShowDetailsViewModel.ContentState }
                .map { it as TvShowDetailsViewModel.ContentState }
        val tvShow = contentState.map { it.tvShow }
        binding.header.bind(state.map { it is TvShowDetailsViewModel.LoadingState }) { loading ->
            viewState = if (loading) {
                MultiStateView.ViewState.LOADING
            } else {
                MultiStateView.ViewState.CONTENT
            }
        }
        binding.poster.bind(tvShow) { movie ->
            loadUrl(movie.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        }
        binding.title.bind(tvShow) {
            text = it.title
        }
        binding.year.bind(tvShow) {
            text = "(${it.year})"
        }
        binding.genre.bind(tvShow) {
            text = it.tags.joinToString()
        }
        binding.description.bind(tvShow) {
            text = it.plot
        }
        // Polls every second on the main thread, since track info is read directly rather than
        // observed; the subtitles button appears once the player has mapped its tracks.
        binding.subtitles.bind(Observable.interval(0L, 1L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map {
                    playbackController.adapter.trackSelector.currentMappedTrackInfo != null
                }) { visible ->
            visibility = if (visible) View.VISIBLE else View.GONE
        }
        binding.subtitles.setOnClickListener {
            TrackSelectionDialogFragment.show(childFragmentManager, playbackController.adapter,
                    tvShowId = model.tvShowId)
        }
        binding.age.bind(tvShow) { movie ->
            val drawable = movie.mpaaRating?.getImageDrawable(context)
            setImageDrawable(drawable)
            isVisible = drawable != null
        }
        val currentPosition = playbackController.currentPosition
        // Position updates are dropped while lastProgress is set, so the seek preview time isn't
        // overwritten during a seek.
        binding.position.bind(currentPosition.filter { lastProgress == null }) {
            text = timeFormat.format(it)
        }
        binding.duration.bind(playbackController.duration) {
            text = timeFormat.format(it)
        }
        binding.speedDown.setOnClickListener {
            // blockingFirst takes the stream's current value synchronously; halving stops at 1x,
            // so 2x goes to 1x and 1x stays.
            val speed = playbackController.playbackSpeed.blockingFirst()
            if (speed > 1f) {
                playbackController.setPlaybackSpeed(speed / 2f)
            }
        }
        binding.speedUp.setOnClickListener {
            val speed = playbackController.playbackSpeed.blockingFirst()
            // Doubling stops at 16x: 8x goes to 16x and 16x stays.
            if (speed < 16f) {
                playbackController.setPlaybackSpeed(speed * 2f)
            }
        }
        binding.rew.setOnClickListener {
            // A simulated D-pad press moves the seek bar by its keyProgressIncrement and reaches
            // onProgressChanged with fromUser true, so these buttons share the seek-bar seek
            // logic.
            binding.progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
            binding.progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
        }
        binding.ffwd.setOnClickListener {
            binding.progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            binding.progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        binding.playPause.bind(playbackController.isPlaying) { isPlaying ->
            setImageResource(if (isPlaying) R.drawable.ic_pause_solid else R.drawable.ic_play_solid)
        }
        binding.playPause.setOnClickListener {
            playbackController.togglePlayPause()
            // Toggling commits the current position, so Back no longer jumps back to the pre-seek
            // point.
            lastProgress = null
        }
        // The bar updates only while playing, so a paused seek isn't pulled back to the player's
        // position.
        binding.progress.bind(Observables.combineLatest(playbackController.currentPosition,
                playbackController.bufferedPosition, playbackController.duration)
                .filter { playbackController.isPlaying.blockingFirst() }) { (progress, bufferedProgress, duration) ->
            max = duration.toInt()
            this.progress = progress.toInt()
            secondaryProgress = bufferedProgress.toInt()
        }
        binding.speed.bind(playbackController.playbackSpeed) { speed ->
            text = "${speed}x"
            isVisible = speed != 1f
        }
        // Confirming on the progress bar resumes from the chosen position and ends the seek
        // session.
        binding.progress.setOnClickListener {
            playbackController.setPlaying(true)
            lastProgress = null
        }
        binding.seekToTimer.bind(playbackController.seekToPosition) {
            text = timeFormat.format(it)
        }
        // The seek timer is hidden once playback runs again; onProgressChanged makes it visible
        // during a seek.
        binding.seekToTimer.bind(playbackController.isPlaying) {
            if (it) {
                visibility = View.GONE
            }
        }
        binding.isFavorite.bind(contentState) {
            isSelected = it.isFavorite
        }
        binding.isFavorite.setOnClickListener {
            model.toggleFavorite()
        }
        binding.settings.visibility = View.GONE
        binding.floatingContainer.onSeekBarChangeListener = (object : SeekBar.OnSeekBarChangeListener {
            // Holds the last value seen, so the next user change can be judged as forward or
            // backward.
            var prevValue = 0

            override fun onProgressChanged(seekBar: SeekBar, value: Int, fromUser: Boolean) {
                val progressIncreased = prevValue < value
                // Updated before the fromUser check, so programmatic progress updates also count
                // as the baseline.
                prevValue = value
                if (!fromUser) {
                    return
                }
                playbackController.setPlaying(false)

                playbackController.seekTo(value.toLong())
                // Set only on the first step of a seek session, by stepping back one increment in
                // the opposite direction: with increment 10000 and a move from 50000 to 60000,
                // lastProgress becomes 50000.
                if (lastProgress == null) {
                    lastProgress = (if (progressIncreased) value - seekBar.keyProgressIncrement
                    else value + seekBar.keyProgressIncrement).toLong()
                }
                binding.seekToTimer.visibility = View.VISIBLE
                binding.seekToTimer.text = timeFormat.format(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                playbackController.setPlaying(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                playbackController.setPlaying(true)
            }

        })
        return binding.root
    }

    override fun dismissAllowingStateLoss() {
        // A null fragment manager is treated as destroyed, so dismissal is skipped rather than
        // committed on a dead manager.
        val isDestroyed = getFragmentManagerCompat()?.isDestroyed ?: true
        if (!isDestroyed) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with the transparent background and no dimming, this lets the playback under
        // the dialog stay visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.movie_playback_controller_animations)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                val parent = parentFragment
                dismiss()
                // findNavController throws when no NavHost hosts this fragment; runCatching turns
                // that into null, and the fallback pops the parent's back stack instead.
                val navController = runCatching { findNavController() }.getOrNull()
                if (navController != null) {
                    navController.navigateUp()
                } else {
                    parent?.parentFragmentManager?.popBackStack()
                }
                true
            } else if (dialog.currentFocus is EditText) {
                // Returning false lets an edit field receive its keys unchanged.
                false
            } else {
                // With a channel switcher, every key except media stop goes to it; without one,
                // only Back during a seek is consumed.
                val channelSwitcher = MainActivity.get(this)?.channelSwitcher
                if (channelSwitcher == null) {
                    val seekTo = lastProgress
                    // Back restores the pre-seek position and resumes; any other key, and Back
                    // outside a seek, returns false for default handling, which closes the dialog.
                    if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && seekTo != null) {
                        lastProgress = null
                        playbackController.seekTo(seekTo)
                        playbackController.setPlaying(true)
                        true
                    } else {
                        false
                    }
                } else {
                    return@setOnKeyListener channelSwitcher.dispatchKeyEvent(event)
                }
            }
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Done in onResume so the full-screen size is applied after the dialog window exists,
        // overriding the default wrap size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun show(fm: FragmentManager) {
        // Committing after the state is saved would throw IllegalStateException, so in that case,
        // and when the manager is destroyed, nothing is shown.
        if (fm.isDestroyed || fm.isStateSaved) {
            return
        }
        show(fm, javaClass.name)
    }

    companion object {
        /**
         * The id stored here is what tvShowId reads back in onCreate.
         */
        fun create(tvShowId: String) = TvShowTrailerPlaybackController().apply {
            arguments = bundleOf("id" to tvShowId)
        }
    }
}
