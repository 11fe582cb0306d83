/*
 * Draws a playback control row and keeps it in step with a PlayerAdapter. PlaybackRow holds the
 * adapter, flags and callbacks, and its setters call onChanged, which points at the bound holder's
 * show while bound. The holder also redraws once a second from a ticker on the main looper,
 * started on bind and removed on unbind. Play, pause and seeking act on the adapter directly;
 * next, previous, live and aspect ratio call the row's callbacks.
 */
package com.belvofen.webtv.client.modern.presenter

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.leanback.media.PlayerAdapter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.RowTvProgramPlaybackBinding
import java.util.concurrent.TimeUnit

/**
 * The controls of a recorded programme: play/pause, seek bar with position and length, skip
 * 10 s back and forward, previous and next programme, back to live, and the aspect ratio.
 */
class TvProgramPlaybackRowPresenter : RowPresenter() {

    /**
     * No header is drawn, and selecting the row does not dim it.
     */
    init {
        headerPresenter = null
        selectEffectEnabled = false
    }

    /** What the controls act on; the setters refresh the bound view. */
    class PlaybackRow(internal var playerAdapter: PlayerAdapter) : Row() {
        internal var program: TvChannelProgram? = null
        internal var aspectRatio = 0f
        internal var canSkipNext = false
        internal var canSkipPrevious = false
        /**
         * Callbacks default to no-ops, so a click before a listener is set does nothing.
         */
        internal var onChangeAspectRatio: () -> Unit = {}
        internal var onNext: () -> Unit = {}
        internal var onPrevious: () -> Unit = {}
        internal var onGoToLive: () -> Unit = {}
        /**
         * Set by onBindRowViewHolder to the holder's show and reset by unbind; a setter called
         * while unbound redraws nothing.
         */
        internal var onChanged: () -> Unit = {}

        fun setAdapter(adapter: PlayerAdapter) = update { playerAdapter = adapter }
        fun setProgram(program: TvChannelProgram) = update { this.program = program }
        fun setAspectRatio(ratio: Float) = update { aspectRatio = ratio }
        fun setCanSkipNext(can: Boolean) = update { canSkipNext = can }
        fun setCanSkipPrevious(can: Boolean) = update { canSkipPrevious = can }
        /**
         * Listener setters skip update, since they change nothing that show draws.
         */
        fun setOnChangeAspectRatioListener(listener: () -> Unit) { onChangeAspectRatio = listener }
        fun setOnNextListener(listener: () -> Unit) { onNext = listener }
        fun setOnPreviousListener(listener: () -> Unit) { onPrevious = listener }
        fun setOnGoTOLiveListener(listener: () -> Unit) { onGoToLive = listener }

        /**
         * Runs the change before onChanged, so show reads the new value.
         */
        private fun update(change: () -> Unit) {
            change()
            onChanged()
        }
    }

    private class PlaybackViewHolder(val binding: RowTvProgramPlaybackBinding) : RowPresenter.ViewHolder(binding.root) {
        /**
         * Bound to the main looper, so the ticker and show touch views on the UI thread.
         */
        val handler = Handler(Looper.getMainLooper())
        var row: PlaybackRow? = null
        /**
         * Each run schedules the next one 1000 ms later; only removeCallbacks stops the chain.
         */
        val ticker = object : Runnable {
            override fun run() {
                show()
                handler.postDelayed(this, 1000)
            }
        }

        fun show() {
            // A holder with no row draws nothing.
            val row = row ?: return
            val adapter = row.playerAdapter
            // A negative duration becomes 0 and the position is kept inside [0, duration]. With
            // duration -1 and position 5000 both show 0; with 600000 and 601000 the position shows
            // 600000.
            val duration = adapter.duration.coerceAtLeast(0)
            val position = adapter.currentPosition.coerceIn(0, duration)
            binding.playbackProgress.max = duration.toInt()
            // Progress is not moved while the bar is pressed, so the tick does not pull it back
            // during a drag.
            if (!binding.playbackProgress.isPressed) binding.playbackProgress.progress = position.toInt()
            // formatElapsedTime takes seconds: 754000 ms becomes 754 s, shown as 12:34.
            binding.currentPosition.text = DateUtils.formatElapsedTime(position / 1000)
            binding.totalDuration.text = DateUtils.formatElapsedTime(duration / 1000)
            binding.playPause.setImageResource(if (adapter.isPlaying) R.drawable.ic_pause else R.drawable.ic_play)
            binding.next.isEnabled = row.canSkipNext
            binding.previous.isEnabled = row.canSkipPrevious
            binding.aspectRatioLabel.setText(
                when (row.aspectRatio) {
                    // Exact float equality: only a ratio equal to 16f / 9f or 4f / 3f gets its
                    // label, and anything else, including the default 0, shows auto.
                    16f / 9f -> R.string.aspect_ratio_16_to_9
                    4f / 3f -> R.string.aspect_ratio_4_to_3
                    else -> R.string.aspect_ratio_auto
                }
            )
        }
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val binding = RowTvProgramPlaybackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = PlaybackViewHolder(binding)
        // Clamped to [0, duration]: at 5000 ms a 10 s skip back gives -5000, so it seeks to 0.
        fun seekBy(delta: Long) = holder.row?.playerAdapter?.let {
            it.seekTo((it.currentPosition + delta).coerceIn(0, it.duration.coerceAtLeast(0)))
        }
        binding.playPause.setOnClickListener {
            holder.row?.playerAdapter?.let { if (it.isPlaying) it.pause() else it.play() }
            // Redraws at once rather than waiting up to a second for the ticker.
            holder.show()
        }
        binding.fastForward.setOnClickListener { seekBy(SKIP) }
        binding.fastBackward.setOnClickListener { seekBy(-SKIP) }
        binding.next.setOnClickListener { holder.row?.onNext?.invoke() }
        binding.previous.setOnClickListener { holder.row?.onPrevious?.invoke() }
        binding.goToLive.setOnClickListener { holder.row?.onGoToLive?.invoke() }
        binding.aspectRatio.setOnClickListener { holder.row?.onChangeAspectRatio?.invoke() }
        binding.playbackProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek; the progress that show sets is not from the user. Progress
                // is in milliseconds, so it goes to seekTo as is.
                if (fromUser) holder.row?.playerAdapter?.seekTo(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        return holder
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any?) {
        super.onBindRowViewHolder(vh, item)
        val holder = vh as PlaybackViewHolder
        // An item that is not a PlaybackRow binds no row, and show then draws nothing.
        holder.row = item as? PlaybackRow
        // From here on, the row's setters redraw this holder.
        holder.row?.onChanged = holder::show
        // Removing first stops a rebind from starting a second ticker chain.
        holder.handler.removeCallbacks(holder.ticker)
        // Draws at once and schedules the next tick.
        holder.ticker.run()
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        val holder = vh as PlaybackViewHolder
        // Stops the ticker and detaches onChanged before dropping the row, so its setters no
        // longer reach a recycled view.
        holder.handler.removeCallbacks(holder.ticker)
        holder.row?.onChanged = {}
        holder.row = null
        super.onUnbindRowViewHolder(vh)
    }

    private companion object {
        /**
         * 10 s, that is 10000 ms, per fast-forward or rewind click.
         */
        val SKIP = TimeUnit.SECONDS.toMillis(10)
    }
}
