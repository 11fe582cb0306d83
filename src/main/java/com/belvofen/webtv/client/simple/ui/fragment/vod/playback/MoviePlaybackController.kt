/*
 * Shows a full-screen, transparent overlay of playback controls for a movie playing in the parent
 * MoviePlaybackFragment. Movie details come from MovieDetailsViewModel. The parent's position,
 * buffer, duration, speed and play-state streams are bound to the views, and clicks and keys are
 * sent back as playback commands. Seeking pauses playback and records in lastProgress where to
 * return. While that value is set, the position label and a paused progress bar stop updating, and
 * the back key jumps back to it. Every playback call casts parentFragment, so the overlay must be
 * a child of MoviePlaybackFragment.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentMoviePlaybackControllerBinding
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.modern.util.fragmentManagerCompat
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.model.vod.MovieDetailsViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.Observables
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MoviePlaybackController : DialogFragment() {
    companion object {
        /**
         * The id goes into the arguments so it survives fragment recreation; movieId reads it back
         * and falls back to an empty string.
         */
        fun create(movieId: String) = MoviePlaybackController().apply {
            arguments = bundleOf("id" to movieId)
        }
    }

    private val model: MovieDetailsViewModel by viewModels()

    private val movieId: String
        get() = arguments?.getString("id") ?: ""

    /**
     * Positions are milliseconds, so GMT keeps the local offset out of the result: 90000 formats
     * as 00:01:30.
     */
    private val dateFormat =
        SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }

    /**
     * The cast throws if the overlay is hosted by any other kind of fragment.
     */
    private val playbackFragment: MoviePlaybackFragment
        get() = parentFragment as MoviePlaybackFragment

    // Position to return to when seeking is cancelled with the back key
    private var lastProgress: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        model.movieId = movieId
        // When the model reports an error, a modal shows the error message; its retry button
        // repeats the movieId assignment made just above.
        model.onError { throwable ->
            context
                ?.let(Modal::Builder)
                ?.setColorRes(R.color.color_error)
                ?.setIcon(R.drawable.ic_error_icon)
                ?.setTitle(R.string.error)
                ?.let {
                    // If the context is gone by this point, the whole handler returns and no modal
                    // is shown.
                    val context = context ?: return@onError
                    it.setMessage(throwable.findMessage(context))
                }
                ?.setPositiveButton(R.string.retry) {
                    model.movieId = movieId
                }
                ?.setNegativeButton(R.string.cancel)
                ?.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentMoviePlaybackControllerBinding.inflate(inflater, container, false).run {
        header.bind(model.isLoading) {
            viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        poster.bind(model.movie) {
            loadUrl(it.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        }
        title.bind(model.movie) { text = it.title }
        year.bind(model.movie) { text = "(${it.year})" }

        genre.bind(model.genre) { text = it }

        description.bind(model.movie) { text = it.plot }

        // Polled every second on the main thread; the button is shown once the player's track
        // selector has mapped track info.
        subtitles.bind(
            Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map { playbackFragment.adapter.trackSelector.currentMappedTrackInfo != null }
        ) { visibility = if (it) View.VISIBLE else View.GONE }
        subtitles.setOnClickListener {
            TrackSelectionDialogFragment.show(
                fm = childFragmentManager,
                adapter = playbackFragment.adapter,
                movieId = model.movie.value?.id
            )
        }

        // With no rating, or no drawable for it, the null result hides the view.
        age.bind(model.movie) { movie ->
            movie.mpaaRating
                ?.getImageDrawable(context)
                .also { setImageDrawable(it) }
                .also { visibility = if (it == null) View.GONE else View.VISIBLE }
        }

        // Frozen while a seek is pending, so seekToTimer shows the target instead of the old
        // position.
        position.bind(
            playbackFragment.currentPosition
                .filter { lastProgress == null }) { text = dateFormat.format(it) }
        duration.bind(playbackFragment.duration) { text = dateFormat.format(it) }
        // Halves the current speed only while it is above 1, so 2x becomes 1x and the speed never
        // drops below 1x.
        speedDown.setOnClickListener {
            playbackFragment.playbackSpeed.blockingFirst().let {
                if (it > 1f) playbackFragment.setPlaybackSpeed(it / 2f)
            }
        }
        // Doubles the speed only while it is below 16, so 8x becomes 16x and then stops.
        speedUp.setOnClickListener {
            playbackFragment.playbackSpeed.blockingFirst().let {
                if (it < 16f) playbackFragment.setPlaybackSpeed(it * 2f)
            }
        }
        // Sends a D-pad press to the seek bar, which steps by its keyProgressIncrement; the
        // resulting fromUser change runs the seek logic in the listener below.
        rew.setOnClickListener {
            progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
            progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
        }
        ffwd.setOnClickListener {
            progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
            progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        }
        playPause.bind(playbackFragment.isPlaying) {
            setImageResource(if (it) R.drawable.ic_pause_solid else R.drawable.ic_play_solid)
        }
        // Clearing lastProgress accepts the current seek target, so back no longer jumps.
        playPause.setOnClickListener {
            playbackFragment.togglePlayPause()
            lastProgress = null
        }
        // Updates only while playing or when no seek is pending, so a paused scrub is not
        // overwritten; millisecond values are truncated to Int.
        progress.bind(
            Observables.combineLatest(
                playbackFragment.currentPosition,
                playbackFragment.bufferedPosition,
                playbackFragment.duration
            ).filter { playbackFragment.isPlaying.blockingFirst() || lastProgress == null }
        ) {
            max = it.third.toInt()
            this.progress = it.first.toInt()
            secondaryProgress = it.second.toInt()
        }
        // The speed label is hidden at the normal 1x speed.
        speed.bind(playbackFragment.playbackSpeed) {
            text = "${it}x"
            visibility = if (it == 1f) View.GONE else View.VISIBLE
        }
        progress.setOnClickListener { _ ->
            playbackFragment.setPlaying(true)
            lastProgress = null
        }
        seekToTimer.bind(playbackFragment.seekToPosition) { text = dateFormat.format(it) }
        // The seek target label hides once playback resumes.
        seekToTimer.bind(playbackFragment.isPlaying) { if (it) visibility = View.GONE }

        isFavorite.bind(model.isFavorite) { isSelected = it }
        isFavorite.setOnClickListener { model.toggleFavorite() }
        // The favorites button is shown only when the FAVORITES menu item is available.
        isFavorite.visibility = if (MenuItemType.FAVORITES.isAvailable(requireContext())) {
            View.VISIBLE
        } else {
            View.GONE
        }

        settings.setOnClickListener {
            MoviePlaybackSettingsDialogFragment.create(movieId).show(childFragmentManager)
        }

        floatingContainer.onSeekBarChangeListener = (object : SeekBar.OnSeekBarChangeListener {
            // The last seen progress, used to tell whether the latest change moved forward or
            // back.
            var prevValue: Int = 0

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                playbackFragment.setPlaying(false)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playbackFragment.setPlaying(true)
            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val increment = prevValue < progress
                prevValue = progress
                if (!fromUser) return
                playbackFragment.setPlaying(false)
                playbackFragment.seekTo(progress.toLong())
                // Set only on the first user change of a seek. It undoes one key step to recover
                // the starting point: with a step of 10000 and a move from 60000 to 70000, it
                // stores 60000. Later steps leave it unchanged.
                if (lastProgress == null) lastProgress =
                    (if (increment) progress - seekBar.keyProgressIncrement else progress + seekBar.keyProgressIncrement).toLong()
                seekToTimer.visibility = View.VISIBLE
                seekToTimer.text = dateFormat.format(progress)
            }
        })

        root
    }

    override fun dismissAllowingStateLoss() {
        // A null fragment manager counts as destroyed, so dismissal is skipped in both cases.
        if (fragmentManagerCompat?.isDestroyed != false) return
        super.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setWindowAnimations(R.style.movie_playback_controller_animations)
            // Keys are checked in this order: media stop closes playback; keys pass through
            // untouched while an EditText has focus; otherwise the channel switcher takes the
            // event. Only when there is no channel switcher does back with a pending seek restore
            // the saved position.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                    // Read before dismiss(), since after it the fragment may be detached and
                    // parentFragment null.
                    val parentFragment = parentFragment
                    this@MoviePlaybackController.dismiss()
                    (runCatching { findNavController() }.getOrNull()?.navigateUp()
                        ?: parentFragment?.parentFragmentManager?.popBackStack())
                    true
                } else if (currentFocus is EditText) {
                    false
                } else {
                    MainActivity.get(this@MoviePlaybackController)?.channelSwitcher?.dispatchKeyEvent(event)
                        ?: lastProgress?.let {
                            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                                lastProgress = null
                                playbackFragment.seekTo(it)
                                playbackFragment.setPlaying(true)
                                true
                            } else {
                                false
                            }
                        } == true
                }
            }
        }

    override fun onResume() {
        super.onResume()

        // Done here, after the dialog window exists, so that it fills the screen.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun show(fm: FragmentManager) {
        // Showing after state is saved would throw IllegalStateException on commit, so the call is
        // dropped instead; the class name serves as the tag.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, this::class.java.name)
    }
}
