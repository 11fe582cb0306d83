/*
 * Builds a TV program guide screen on top of ProgramGuideFragment. It turns EpgViewModel data into
 * guide channels and schedules, and lets a subclass supply a poster view and an info view. The
 * first non-empty data emission calls setData and scrolls to a remembered program. Later emissions
 * call updateData. Setting isFullscreen posts to mFullscreen, whose observer swaps sizes and focus
 * between the poster and the grid. The back callback and the root view's key handling leave
 * fullscreen, reveal the nav bar or move the date by one day.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.ui.veiw.epg.ProgramGuideFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideChannel
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.ui.viewmodel.EpgViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId

abstract class AbstractEPGFragment : ProgramGuideFragment<TvChannelProgram>() {

    companion object {
        /**
         * Marks every schedule as selected and uses the program's start and stop in epoch millis
         * as UTC times. The recorded flag is passed through as LiveData rather than as a snapshot
         * value.
         */
        private fun toSchedule(program: TvChannelProgram, isRecorded: LiveData<Boolean>): ProgramGuideSchedule<TvChannelProgram> {
            return ProgramGuideSchedule.createScheduleWithProgram(
                id = FutureUtils.toId(program.id),
                startTimeUtc = program.start.time,
                endTimeUtc = program.stop.time,
                isSelected = true,
                title = program.title,
                isCatchupAvailable = program.isCatchupAvailable,
                isRecorded = isRecorded,
                channelId = program.channelId,
                program = program
            )
        }
    }

    protected val model: EpgViewModel by viewModels { defaultViewModelProviderFactory }

    /**
     * The first value is the fullscreen flag and the second says whether to animate. The initial
     * false to false applies the normal layout without a transition.
     */
    internal var mFullscreen: MutableLiveData<Pair<Boolean, Boolean>> = MutableLiveData(false to false)

    /**
     * A value of -1 means no program is selected. It is restored in onCreate, updated in
     * setSelectedSchedule and written out in onSaveInstanceState.
     */
    private var selectedProgramId = -1L
    /**
     * A null channel yields an empty id and name, no image and number 0.
     */
    private data class EpgChannel(val channel: TvChannel?) : ProgramGuideChannel {
        override val id: String = channel?.id ?: ""
        override val name: Spanned = SpannableString(channel?.title ?: "")
        override val imageUrl: String? = channel?.logo?.path
        override val number: Int = channel?.number ?: 0
    }

    /**
     * Hook that runs 500 ms after the first non-empty data set has been given to the grid.
     */
    protected open fun onDataReady(map: Map<TvChannel, List<TvChannelProgram>>) {
        // nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The key must match the one written in onSaveInstanceState.
        selectedProgramId = savedInstanceState?.getLong("selectedProgram", -1L) ?: -1L
    }

    /**
     * Acts only on a real change. It posts the new value with animation on, notifies the subclass,
     * then enables the back callback only while fullscreen.
     */
    var isFullscreen: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            mFullscreen.postValue(newValue to true)
            onFullscreenChanged(newValue)
            backPressedCallback.isEnabled = newValue
        }
    }

    protected open fun onFullscreenChanged(isFullscreen: Boolean) {
        // nothing
    }

    internal fun nextDay() {
        // Shifts by exactly 24 hours of millis, so a date at 10:00 moves to 10:00 of the next day,
        // then hands the date to the model.
        currentDate = Date(currentDate.time + TimeUnit.DAYS.toMillis(1))
        model.setDate(currentDate)
    }

    internal fun previousDay() {
        currentDate = Date(currentDate.time - TimeUnit.DAYS.toMillis(1))
        model.setDate(currentDate)
    }

    /**
     * Finds the focused cell, its parent's row RecyclerView and the row's adapter. It returns true
     * only if the cell sits at the last adapter position, for example position 11 of 12 items. A
     * missing piece gives false.
     */
    internal fun isAtTheEnd(): Boolean {
        val child = programGuideGrid?.findFocus() ?: return false
        val parent = child.parent as? View ?: return false
        val row = parent.findViewById<RecyclerView>(R.id.row) ?: return false
        val rowAdapter = row.adapter ?: return false
        val rowAdapterItemCount = rowAdapter.itemCount
        return row.getChildAdapterPosition(child) == rowAdapterItemCount - 1
    }

    /**
     * Same lookup as isAtTheEnd, but true only when the focused cell is at adapter position 0.
     */
    internal fun isAtTheStart(): Boolean {
        val child = programGuideGrid?.findFocus() ?: return false
        val parent = child.parent as? View ?: return false
        val row = parent.findViewById<RecyclerView>(R.id.row) ?: return false
        return row.getChildAdapterPosition(child) == 0
    }

    // Enabled only while fullscreen; back leaves fullscreen
    internal val backPressedCallback by lazy {
        // Starts enabled only if the fragment is already fullscreen when the callback is first
        // created.
        object : OnBackPressedCallback(isFullscreen) {
            override fun handleOnBackPressed() {
                isFullscreen = false
            }
        }
    }

    /**
     * A subclass may return null, in which case the matching container stays empty.
     */
    abstract fun onCreatePosterView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View?
    abstract fun onCreateInfoView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View?

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Wraps the guide's own view so key events pass through here before they reach the grid.
        val rootView = object : FrameLayout(inflater.context) {
            // Left/right at the row edges switch the day, back shows the nav bar first
            override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
                // Returning false without calling super means no child, poster included, gets the
                // key, so back falls through to the activity's dispatcher and the back callback.
                if (isFullscreen)
                    return false
                event ?: return super.dispatchKeyEvent(event)
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // While loading, key presses are swallowed unless a date change is already
                    // under way.
                    if (model.state.value == ProgramGuideFragment.State.Loading && !model.isDateSetting())
                        return true
                    return when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            // While a date change is under way, left always moves back a day.
                            // Otherwise it does so only when focus is at the start of a row.
                            if (!model.isDateSetting() && !isAtTheStart())
                                super.dispatchKeyEvent(event)
                            else {
                                previousDay()
                                true
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            if (!model.isDateSetting() && !isAtTheEnd())
                                super.dispatchKeyEvent(event)
                            else {
                                nextDay()
                                true
                            }
                        }
                        // A first back press shows a hidden nav bar. Only a later press goes on to
                        // normal handling.
                        KeyEvent.KEYCODE_BACK -> {
                            val fragment = parentFragment as? MainFragment
                            if (fragment?.isNavBarVisible == false) {
                                fragment.isNavBarVisible = true
                                true
                            } else
                                super.dispatchKeyEvent(event)
                        }
                        else -> super.dispatchKeyEvent(event)
                    }
                }
                // Key releases and other actions always take normal dispatch.
                return super.dispatchKeyEvent(event)
            }
        }
        // The wrapper is passed as the container, and a non-null view is required.
        val view = super.onCreateView(inflater, rootView, savedInstanceState)!!

        // Full weekday name followed by day/month/year in the device locale.
        val dateFormat = SimpleDateFormat("EEEE dd/MM/yyyy", Locale.getDefault())

        val progress = view.findViewById<View>(R.id.progress)!!
        val selectedDate = view.findViewById<TextView>(R.id.selectedDate)!!

        // The date label and the progress indicator are never shown at the same time.
        model.shouldDisplaySelectedDate.observe(viewLifecycleOwner) {
            selectedDate.isVisible = it
            progress.isVisible = !it
        }

        model.selectedDate.observe(viewLifecycleOwner) {
            selectedDate.text = it?.run { dateFormat.format(this) }
        }

        val posterContainer = view.findViewById<ViewGroup>(R.id.posterContainer)!!
        // Clicking the poster enters fullscreen, and the observer below applies it.
        posterContainer.setOnClickListener {
            isFullscreen = true
        }
        val infoContainer = view.findViewById<ViewGroup>(R.id.infoContainer)!!
        val posterView = onCreatePosterView(inflater, posterContainer, savedInstanceState)
        val infoView = onCreateInfoView(inflater, infoContainer, savedInstanceState)
        val programGuideRoot = view.findViewById<ViewGroup>(R.id.programguide_constraint_root)!!
        if (posterView != null)
            // -1 is MATCH_PARENT for both width and height.
            posterContainer.addView(posterView, -1, -1)
        if (infoView != null)
            infoContainer.addView(infoView, -1, -1)

        mFullscreen.observe(viewLifecycleOwner) {
            val fullscreen = it.first
            // In fullscreen only the poster's children can take focus and the grid is blocked.
            // Outside fullscreen this is reversed.
            posterContainer.descendantFocusability = if (fullscreen) ViewGroup.FOCUS_AFTER_DESCENDANTS else ViewGroup.FOCUS_BLOCK_DESCENDANTS

            programGuideGrid?.descendantFocusability = if (fullscreen) ViewGroup.FOCUS_BLOCK_DESCENDANTS else ViewGroup.FOCUS_AFTER_DESCENDANTS

            posterContainer.isFocusable = !fullscreen
            programGuideGrid?.isFocusable = fullscreen
            posterContainer.layoutParams.also { params ->
                params.width = if (fullscreen) -1 else 0
                params.height = if (fullscreen) -1 else 0
            }
            posterContainer.requestLayout()
            (MainFragment[this])?.isNavBarVisible = !fullscreen

            // Only changes from isFullscreen animate, so the initial value lays out without a
            // transition.
            if (it.second) {
                TransitionManager.beginDelayedTransition(rootView, AutoTransition())
            }

            // Focus follows the mode so that D-pad input lands on the visible part.
            if (fullscreen)
                posterContainer.requestFocus()
            else
                programGuideGrid?.requestFocus()
        }

        rootView.addView(view, -1, -1)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so the callback is dropped when the view is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )

        model.state.observe(viewLifecycleOwner, this::setState)

        model.data.observe(viewLifecycleOwner) { data ->
            val programId = selectedProgramId
            // The selected program's channel wins over the model's selected channel id.
            val channelId = model.selectedProgram.value?.channelId ?: model.mSelectedChannelId.value
            val programs = data.values.flatten().map { pr ->
                toSchedule(pr, model.isProgramRecorded(pr.id))
            }
            val schedulePrograms =
                programs.groupBy { it.program?.channelId ?: "" }
            // Only the first non-empty emission builds the grid. Empty data before loading, and
            // every later emission, go to updateData.
            if (!model.isLoaded && data.isNotEmpty()) {
                setData(data.keys.map { EpgChannel(it) },
                    schedulePrograms,
                    Instant.ofEpochMilli(currentDate.time)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                )
                // The hook is delayed by 500 ms on the view's handler, so the subclass sees it
                // after setData has run.
                view.postDelayed({
                    onDataReady(data)
                }, 500L)
                // Set before scrolling, so the next emission takes the updateData branch.
                model.isLoaded = true
                autoScrollToBestProgramme(channelId, programId)
            } else
                updateData(data.keys.map { EpgChannel(it) }, schedulePrograms)
        }
    }

    /**
     * Declared final so subclasses cannot skip recording the id that onSaveInstanceState writes
     * out.
     */
    final override fun setSelectedSchedule(schedule: ProgramGuideSchedule<TvChannelProgram>) {
        super.setSelectedSchedule(schedule)
        selectedProgramId = schedule.id
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The same key is read back in onCreate, with -1 when absent.
        outState.putLong("selectedProgram", selectedProgramId)
    }
}
