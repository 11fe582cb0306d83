/*
 * Shows channels as vertical rows, each holding a horizontal list of programme cells whose widths
 * come from their minutes within the shown day. The rows share one time, shownFrom, across the
 * grid. When a row is scrolled sideways, the scroll listener takes the new time from that row and
 * moves the other rows to match. Binding a row and jumping to a channel align it with the same
 * helper. Data comes in through setData or updateData, and scrolling calls are only useful once
 * onCreateView has created the grid.
 */
package com.belvofen.webtv.client.future.ui.veiw.epg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideChannel
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.ui.veiw.epg.item.ProgramGuideItemView
import java.util.Date
import java.util.concurrent.TimeUnit
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

/**
 * The EPG grid: one row per channel, each programme a cell as wide as its duration within the
 * shown day. Focus selects a programme, a click or long click hands it to the subclass.
 */
abstract class ProgramGuideFragment<T> : Fragment() {

    /**
     * Only Loading versus anything else matters: setState shows the progress view for Loading and
     * hides it otherwise.
     */
    sealed class State {
        object Loading : State()
        object Content : State()
    }

    var currentDate: Date = Date()

    /**
     * Set in onCreateView and cleared in onDestroyView; the scrolling helpers return early while
     * it is null.
     */
    var programGuideGrid: RecyclerView? = null
        private set

    private var channels: List<ProgramGuideChannel> = emptyList()
    /**
     * Keyed by channel id; updateData sorts each list by start time, and keepTime and the focus
     * search depend on that order.
     */
    private var schedules: Map<String, List<ProgramGuideSchedule<T>>> = emptyMap()
    /**
     * Epoch millis of local midnight of the shown day. 0 means it is not set yet, and updateData
     * then uses today.
     */
    private var dayStart = 0L
    /** The time at the left edge of the rows. */
    private var shownFrom = 0L
    private val rowsAdapter = RowsAdapter()

    abstract fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<T>)

    abstract fun onScheduleLongClicked(programGuideSchedule: ProgramGuideSchedule<T>)

    abstract fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<T>)

    /**
     * Every focus gain on a cell comes through here, so an override can act on it before the
     * subclass is told.
     */
    open fun setSelectedSchedule(schedule: ProgramGuideSchedule<T>) {
        onScheduleSelected(schedule)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_future_program_guide, container, false)
        programGuideGrid = view.findViewById<RecyclerView>(R.id.programGuideGrid)!!.apply {
            layoutManager = object : LinearLayoutManager(inflater.context) {
                // Up and Down go to the next row's programme at the time the focused one shows from.
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // Returning null leaves the default focus search in charge, as for Left, Right
                    // or a focused view that is not a cell.
                    val from = (focused as? ProgramGuideItemView)?.schedule ?: return null
                    val step = mapOf(View.FOCUS_DOWN to 1, View.FOCUS_UP to -1)[direction] ?: return null
                    // If the next row is not laid out, there is no row view; the search then finds
                    // nothing here and falls back to the default.
                    val row = findViewByPosition(getPosition(findContainingItemView(focused) ?: return null) + step)
                    // For example, if the focused programme started at 09:00 but the rows show
                    // from 09:40, the target is the programme running at 09:40 in the next row.
                    val time = maxOf(from.startsAtMillis, shownFrom)
                    // Only attached cells are searched. If no cell covers the time, for example in
                    // a gap between programmes, the default search decides.
                    return row?.findViewById<RecyclerView>(R.id.row)?.children?.firstOrNull { cell ->
                        (cell as ProgramGuideItemView).schedule.let { it != null && time >= it.startsAtMillis && time < it.endsAtMillis }
                    }
                }
            }
            adapter = rowsAdapter
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        programGuideGrid = null
    }

    open fun setState(state: State) {
        view?.findViewById<View>(R.id.progress)?.isVisible = state == State.Loading
    }

    /**
     * Shows the channels with their programmes of date (schedules by channel id).
     */
    fun setData(channels: List<ProgramGuideChannel>, schedules: Map<String, List<ProgramGuideSchedule<T>>>, date: LocalDate) {
        dayStart = date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        updateData(channels, schedules)
    }

    fun updateData(channels: List<ProgramGuideChannel>, schedules: Map<String, List<ProgramGuideSchedule<T>>>) {
        if (dayStart == 0L) {
            dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        }
        this.channels = channels
        // notifyDataSetChanged rebinds every row, and each bind realigns its row to shownFrom.
        this.schedules = schedules.mapValues { (_, list) -> list.sortedBy { it.startsAtMillis } }
        rowsAdapter.notifyDataSetChanged()
    }

    /**
     * Focuses the programme programId of the channel, else its live programme, else the first row.
     */
    fun autoScrollToBestProgramme(channelId: String?, programId: Long) {
        // An unknown or null channel gives -1, which becomes row 0. A programId that is not found
        // makes scrollTo fall back to the live programme.
        val row = channels.indexOfFirst { it.id == channelId }.coerceAtLeast(0)
        scrollTo(row) { list -> list.indexOfFirst { it.id == programId } }
    }

    fun scrollToChannelWithId(channelId: String, smooth: Boolean) {
        val row = channels.indexOfFirst { it.id == channelId }
        if (row < 0) return
        val grid = programGuideGrid
        if (smooth && grid != null) {
            // After the smooth scroll stops, the posted scrollTo runs outside the scroller's
            // callback and focuses the row's live programme.
            grid.layoutManager?.startSmoothScroll(object : LinearSmoothScroller(grid.context) {
                // Once the row is reached, it takes the focus as after a jump.
                override fun onStop() {
                    super.onStop()
                    grid.post { scrollTo(row) { -1 } }
                }
            }.apply { targetPosition = row })
            return
        }
        scrollTo(row) { -1 }
    }

    private fun scrollTo(row: Int, pick: (List<ProgramGuideSchedule<T>>) -> Int) {
        val grid = programGuideGrid ?: return
        // Also covers an empty channel list, where even row 0 is out of range.
        if (row >= channels.size) return
        val list = schedules[channels[row].id].orEmpty()
        // A pick of -1 falls back to the live programme, else index 0. An empty list gives no
        // start time, so shownFrom stays unchanged.
        val position = pick(list).takeIf { it >= 0 } ?: list.indexOfFirst { it.isLive }.coerceAtLeast(0)
        shownFrom = list.getOrNull(position)?.startsAtMillis ?: shownFrom
        grid.scrollToPosition(row)
        // Once the rows are laid out (doOnLayout waits for the layout that the scroll requested).
        grid.doOnLayout {
            // If the row is still not attached after layout, no focus is moved.
            val rowView = grid.findViewHolderForAdapterPosition(row)?.itemView?.findViewById<RecyclerView>(R.id.row)
                ?: return@doOnLayout
            // Every attached row is aligned to the new shownFrom before the focus is requested, so
            // the focused cell lands in a row that has already scrolled.
            rows(grid).forEach(::keepTime)
            rowView.doOnLayout { rowView.findViewHolderForAdapterPosition(position)?.itemView?.requestFocus() }
        }
    }

    /**
     * Only attached rows are returned. Rows bound later align themselves in onBindViewHolder.
     */
    private fun rows(grid: RecyclerView) = (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<RecyclerView>(R.id.row) }

    /** Scrolls [row] so that its left edge shows the time [shownFrom], as every row does. */
    private fun keepTime(row: RecyclerView) {
        val items = (row.adapter as? ProgramGuideFragment<*>.ProgramsAdapter)?.items ?: return
        // For example, with starts of 09:00, 10:00 and 11:00 and shownFrom 10:20, at is 1. If
        // shownFrom comes before the first start, at is 0 and the negative offset is clamped to 0.
        val at = items.indexOfLast { it.startsAtMillis <= shownFrom }.coerceAtLeast(0)
        // The start is clamped to dayStart because cell widths count only from the day's start. At
        // density 2, 20 minutes into the 10:00 cell gives 20 × 10 = 200px, so that cell begins
        // 200px left of the row's edge. An empty row returns here.
        val into = (shownFrom - maxOf(items.getOrNull(at)?.startsAtMillis ?: return, dayStart)) / 60000f * pixelsPerMinute(row)
        (row.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(at, -into.coerceAtLeast(0f).toInt())
    }

    /**
     * 5dp per minute, so an hour is 300dp, or 600px at density 2.
     */
    private fun pixelsPerMinute(view: View) = view.resources.displayMetrics.density * PIXELS_PER_MINUTE_DP

    /** A row scrolled by its focus moves the others with it, so Up and Down keep the time. */
    private val timeKeeper = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(row: RecyclerView, dx: Int, dy: Int) {
            val first = row.getChildAt(0) as? ProgramGuideItemView
            // A call with dx 0 is skipped, so the time is taken only from a row that moved
            // sideways.
            val schedule = first?.schedule?.takeIf { dx != 0 } ?: return
            // For example, at density 2 (10px per minute), if the first visible cell starts at
            // 10:00 and its left edge is 200px left of the padding, shownFrom becomes 10:20.
            shownFrom = maxOf(schedule.startsAtMillis, dayStart) + ((row.paddingLeft - first.left) / pixelsPerMinute(row) * 60000).toLong()
            // The row that scrolled is left out, because it already shows the new time.
            rows(programGuideGrid ?: return).filter { it !== row }.forEach(::keepTime)
        }
    }

    private inner class RowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = channels.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.view_future_program_guide_row, parent, false)
            view.findViewById<RecyclerView>(R.id.row)!!.apply {
                layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
                // One listener instance is shared by all rows and writes the fragment's shared
                // time.
                addOnScrollListener(timeKeeper)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val channel = channels[position]
            holder.itemView.findViewById<TextView>(R.id.channelName)!!.text =
                listOfNotNull(channel.number.takeIf { it > 0 }?.toString(), channel.name).joinToString("  ")
            holder.itemView.findViewById<RecyclerView>(R.id.row)!!.apply {
                // A recycled row gets a fresh adapter for its channel, then keepTime scrolls it to
                // the shared time.
                adapter = ProgramsAdapter(schedules[channel.id].orEmpty())
                keepTime(this)
            }
        }
    }

    private inner class ProgramsAdapter(val items: List<ProgramGuideSchedule<T>>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.view_future_epg_item_program_container, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val schedule = items[position]
            val view = holder.itemView as ProgramGuideItemView
            // The end is exactly 24 hours after dayStart; cells clip the programme to this window.
            val dayEnd = dayStart + TimeUnit.DAYS.toMillis(1)
            view.setValues(schedule, dayStart, dayEnd, pixelsPerMinute(view))
            view.setOnClickListener { onScheduleClicked(schedule) }
            // Returning true consumes the long press, so no click follows.
            view.setOnLongClickListener { onScheduleLongClicked(schedule); true }
            // Losing focus is ignored; only gaining focus selects.
            view.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) setSelectedSchedule(schedule) }
        }
    }

    companion object {
        private const val PIXELS_PER_MINUTE_DP = 5f
    }
}
