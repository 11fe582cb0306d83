/*
 * Shows a full-screen, transparent playback overlay for a TV episode that reads all of its state
 * from the hosting EpisodePlaybackFragment and its model, and sends user actions back to them.
 * Views are bound to the model's live values, and a self-reposting runnable refreshes the time
 * labels and seek bar every second. Seeking pauses the player, moves it to the new position and
 * shows a floating time label until playback resumes. The dialog can only be created as a child of
 * EpisodePlaybackFragment, and it guards show and dismiss against a destroyed or already-saved
 * fragment manager.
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
import android.widget.SeekBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEpisodePlaybackControllerBinding
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.getImageDrawable
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class EpisodePlaybackController : DialogFragment() {

    /**
     * Set on the first user-driven seek step to that step's position plus or minus one key
     * increment, and reset to null when playback resumes through play/pause or a click on the seek
     * bar, so only the first step of each seek sets it.
     */
    var lastProgress: Long? = null

    /**
     * Formats a millisecond count as a duration rather than a clock time; the GMT zone keeps the
     * local offset out, so 3661000 ms becomes 01:01:01.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentEpisodePlaybackControllerBinding
            .inflate(inflater, container, false)
            .apply {
                // The cast throws if this dialog is shown from any other parent, so every binding
                // below assumes that host.
                val tabParent = parentFragment as EpisodePlaybackFragment
                // Swaps the header between its loading and content states while the model is
                // loading.
                header.bind(tabParent.model.isLoading) {
                    viewState = when {
                        it -> MultiStateView.ViewState.LOADING
                        else -> MultiStateView.ViewState.CONTENT
                    }
                }

                title.bind(tabParent.model.episode) { text = it.title }
                year.bind(tabParent.model.episode) { text = it.year.toString() }
                genre.bind(tabParent.model.episodeGenre) { text = it }
                description.bind(tabParent.model.episode) { text = it.plot }
                age.bind(tabParent.model.episode) {
                    // The rating badge is hidden when there is no rating or it has no matching
                    // drawable.
                    val image = it.mpaaRating?.getImageDrawable(context)
                    setImageDrawable(image)
                    visibility = when (image) {
                        null -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                // Refreshes the position, duration and progress once a second
                root.post(object : Runnable {
                    override fun run() {

                        // Position and duration are milliseconds, used both as formatted text and,
                        // cast to Int, as the seek bar's scale, so the bar's units equal player
                        // milliseconds.
                        position.text = timeFormat.format(tabParent.getCurrentPosition())
                        duration.text = timeFormat.format(tabParent.getDuration())
                        progress.max = tabParent.getDuration().toInt()
                        progress.progress = tabParent.getCurrentPosition().toInt()
                        progress.secondaryProgress = tabParent.getBufferedPosition().toInt()

                        // Reposting itself keeps the refresh running once a second for as long as
                        // the root view accepts posted work.
                        root.postDelayed(this, 1000)
                    }
                })

                catalog.setOnClickListener {
                    // The overlay is dismissed before the episode list is shown, so the two are
                    // never open together.
                    dismissAllowingStateLoss()
                    tabParent.showMoreEpisodes()
                }

                tabParent.model.nextEpisode.observe(viewLifecycleOwner) {
                    // Next and previous are enabled only while the model has a neighbouring
                    // episode.
                    next.isEnabled = it != null
                }
                tabParent.model.previousEpisode.observe(viewLifecycleOwner) {
                    previous.isEnabled = it != null
                }

                next.setOnClickListener {
                    val nextEpisode = tabParent.model.nextEpisode?.value ?: return@setOnClickListener
                    // The ids passed are, in order, the grandparent, parent and episode ids of the
                    // neighbouring episode.
                    tabParent.model.setEpisodeId(
                        nextEpisode.parent.parent.id,
                        nextEpisode.parent.id,
                        nextEpisode.id,
                    )
                }
                previous.setOnClickListener {
                    val prevEpisode = tabParent.model.prevEpisode ?: return@setOnClickListener
                    tabParent.model.setEpisodeId(
                        prevEpisode.parent.parent.id,
                        prevEpisode.parent.id,
                        prevEpisode.id,
                    )
                }

                // Checked once a second on the main thread; the subtitle button is visible only
                // once the track selector has mapped track info.
                val subtitlesAvailable = Observable
                    .interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .map {
                        tabParent.adapter.trackSelector.currentMappedTrackInfo != null
                    }
                subtitles.bind(subtitlesAvailable) {
                    visibility = when (it) {
                        true -> View.VISIBLE
                        else -> View.GONE
                    }
                }
                subtitles.setOnClickListener {
                    TrackSelectionDialogFragment.show(
                        childFragmentManager,
                        tabParent.adapter,
                        tvShowId = tabParent.model.tvShowId,
                    )
                }

                rew.setOnClickListener {
                    // A DPAD left press and release makes the seek bar step back by its key
                    // increment through its own key handling, as if the user had pressed the
                    // remote.
                    progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
                    progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
                }
                ffwd.setOnClickListener {
                    progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
                    progress.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
                }

                playPause.bind(tabParent.isPlaying) {
                    setImageResource(
                        when {
                            it -> R.drawable.ic_pause_solid
                            else -> R.drawable.ic_play_solid
                        }
                    )
                }
                playPause.setOnClickListener {
                    tabParent.togglePlayPause()
                    lastProgress = null
                }

                speed.bind(tabParent.playbackSpeed) {
                    // For example 1.5f shows as "1.5x"; normal 1.0x speed hides the label.
                    text = "${it}x"
                    visibility = when (it) {
                        1.0f -> View.GONE
                        else -> View.VISIBLE
                    }
                }

                progress.setOnClickListener {
                    tabParent.setPlaying(true)
                    lastProgress = null
                }

                // The floating timer follows the requested seek position.
                seekToTimer.bind(tabParent.seekToPosition) {
                    text = timeFormat.format(it)
                }
                seekToTimer.bind(tabParent.isPlaying) {
                    // This binding only hides the timer when playback resumes; it is shown again
                    // only from the seek listener below.
                    if (it) visibility = View.GONE
                }

                isFavorite.visibility = when {
                    // The favourite toggle is visible only when the favourites menu entry is
                    // available.
                    MenuItemType.FAVORITES.isAvailable(requireContext()) -> View.VISIBLE
                    else -> View.GONE
                }
                isFavorite.bind(tabParent.model.isTvShowFavorite) {
                    isSelected = it
                }
                isFavorite.setOnClickListener {
                    tabParent.model.toggleTvShowFavorite()
                }

                settings.setOnClickListener {
                    TvShowPlaybackSettingsDialogFragment
                        .create(tabParent.model.episodeId ?: return@setOnClickListener)
                        .show(childFragmentManager)
                }

                floatingContainer.onSeekBarChangeListener = (object : SeekBar.OnSeekBarChangeListener {
                    var prevValue = 0
                    // Pauses playback while the user drags and resumes it when they let go.
                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                        tabParent.setPlaying(false)
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        tabParent.setPlaying(true)
                    }

                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // The direction is worked out before the fromUser check so prevValue also
                        // follows the once-a-second programmatic updates. For example, from 60000
                        // a user step to 70000 with a 10000 increment gives plus = true and, if
                        // lastProgress was null, lastProgress = 80000.
                        val plus = prevValue < progress
                        prevValue = progress
                        if (!fromUser) return
                        tabParent.setPlaying(false)
                        tabParent.seekTo(progress.toLong())
                        if (lastProgress == null) {
                            lastProgress = (if (plus) progress + seekBar.keyProgressIncrement
                            else progress - seekBar.keyProgressIncrement).toLong()
                        }
                        seekToTimer.visibility = View.VISIBLE
                        seekToTimer.text = timeFormat.format(progress)
                    }
                })
            }
            .root

    /**
     * Stretches the dialog window over the whole screen.
     */
    override fun onStart() {
        super.onStart()

        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Skipped when the manager is destroyed or has saved its state, since committing then would
     * throw.
     */
    fun show(fm: FragmentManager): Unit = when {
        fm.isDestroyed || fm.isStateSaved -> Unit
        else -> show(fm, javaClass.name)
    }

    override fun dismissAllowingStateLoss(): Unit = when {
        // Also skipped when there is no fragment manager, because comparing a null result with
        // false counts as destroyed.
        fragmentManager?.isDestroyed != false -> Unit
        else -> super.dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) = super.onCreateDialog(savedInstanceState).apply {
        // Removes the title, the dim and the default background, so only the overlay's own views
        // are drawn over the video.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setWindowAnimations(R.style.movie_playback_controller_animations)

        // The media stop key leaves the playback screen
        setOnKeyListener { _, keyCode, event ->
            when {
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MEDIA_STOP -> {
                    // The parent is read before dismissing, because after removal this fragment
                    // may no longer have one.
                    val parent = parentFragment
                    this@EpisodePlaybackController.dismiss()
                    // findNavController throws when there is no NavController; runCatching turns
                    // that into null, and the parent's manager then pops the back stack instead.
                    // Returning true consumes the key.
                    runCatching { findNavController() }.getOrNull()?.navigateUp()
                        ?: parent?.parentFragmentManager?.popBackStack()
                    true
                }
                else -> false
            }
        }
    }
}
