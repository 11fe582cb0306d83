/*
 * Shows a full-screen, transparent program guide dialog with a horizontal strip of dates, a list
 * of channels and the selected channel's programs, plus a details panel and footer hints.
 * ProgramGuideViewModel is seeded with the channel id from the arguments, and the lists are bound
 * to its streams through bind helpers and presenters whose callbacks feed selections back into the
 * model. D-pad focus moves between dates, channels, programs and the play-live button through
 * custom layout managers, key listeners and the scrollTo helpers, which retry after a layout pass
 * when the target row is not bound yet. Playback goes through the navigation controller when one
 * is found, and otherwise through a parent OnProgramClickListener. A local broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, lets close() dismiss the dialog from
 * elsewhere.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentProgramGuideBinding
import com.belvofen.webtv.client.ellas.util.findChildAdapterPosition
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import com.belvofen.webtv.client.simple.presenter.ProgramGuideDatePresenter
import com.belvofen.webtv.client.simple.presenter.ProgramGuideProgramPresenter
import com.belvofen.webtv.client.simple.presenter.ProgramGuideTvChannelPresenter
import com.belvofen.webtv.client.simple.util.DiffCallback
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.onScrollToStart
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Closeable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * onBackPressed overrides the KeyEventListener member, and the dialog's own key listener also
 * calls it for BACK.
 */
class ProgramGuideDialogFragment : DialogFragment(), KeyEventListener {

    /**
     * Supplied by Koin and scoped to this fragment, so it outlives view recreation.
     */
    private val model: ProgramGuideViewModel by viewModel()

    /**
     * Non-null only between onCreateView and onDestroyView. Posted callbacks reach views through
     * ?. on this field, so they do nothing once the view is gone.
     */
    private var binding: FragmentProgramGuideBinding? = null

    /**
     * A missing argument yields an empty string, which is passed to the model unchanged.
     */
    private val channelId: String
        get() {
            return arguments?.getString("channelId").orEmpty()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, including after recreation, so the model always starts from the
        // argument's channel.
        model.setTvChannelId(channelId)
        // Observed with the fragment, not the view, as owner, so errors are shown until onDestroy.
        // The context check skips the toast when the fragment is detached.
        model.onRecordError.observe(this) { error ->
            context?.let { Toast.makeText(it, error.findMessage(it), Toast.LENGTH_SHORT).show() }
        }
        // Must stay paired with the unregister in onDestroy. Until then, close() from anywhere in
        // the app dismisses this dialog.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(closeReceiver, IntentFilter(ACTION_CLOSE))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // No dimming and a transparent background, so the guide overlays whatever is behind
            // it.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A true result from onBackPressed consumes BACK because focus was moved elsewhere. A
            // false result, and every BACK key-up, lets the dialog handle the key itself.
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    this@ProgramGuideDialogFragment.onBackPressed()
                } else {
                    false
                }
            }
            window?.setWindowAnimations(R.style.AppTheme_Animation_Slide_Bottom)
        }
    }

    /**
     * Looks up the selected date by its time in the loaded dates and returns null when it is
     * absent or no dates are loaded yet. With requestFocus false it only scrolls and returns the
     * row if it is already bound. Otherwise it focuses the row, or posts a retry and returns null.
     */
    internal fun scrollToSelectedDate(requestFocus: Boolean = true): View? {
        val index = model.dates.value?.indexOfFirst { it.time == model.selectedDate.value?.time } ?: -1
        if (index < 0) return null
        binding?.datesList?.scrollToPosition(index)
        val view = binding?.datesList?.findViewHolderForAdapterPosition(index)?.itemView
        if (!requestFocus) return view
        view?.postRequestFocus()
        if (view != null) return view
        // The item may not be laid out yet, so retry once the list has been updated
        binding?.channelsList?.post {
            if (binding?.datesList?.findViewHolderForAdapterPosition(index)?.itemView?.postRequestFocus() == null) {
                scrollToSelectedDate()
            }
        }
        return null
    }

    /**
     * Matches loadedChannels by id against the selected channel id. It also returns null when
     * there is no binding, because scrollToPosition then yields null.
     */
    internal fun scrollToCurrentChannel(): View? {
        val index = model.loadedChannels.indexOfFirst { it.id == model.selectedChannelId.value }
        if (index < 0) return null
        binding?.channelsList?.scrollToPosition(index) ?: return null
        val view = binding?.channelsList?.findViewHolderForAdapterPosition(index)?.itemView
        view?.postRequestFocus()
        if (view != null) return view
        // Same retry pattern as for dates: the method keeps calling itself on later frames until
        // the channel row is bound.
        binding?.channelsList?.post {
            if (binding?.channelsList?.findViewHolderForAdapterPosition(index)?.itemView?.postRequestFocus() == null) {
                scrollToCurrentChannel()
            }
        }
        return null
    }

    /**
     * When no program is current, the play-live button is returned as the focus target without
     * being focused here.
     */
    internal fun scrollToCurrentProgram(): View? {
        val index = model.programs.indexOfFirst { it.isCurrent }
        if (index < 0) return binding?.playLive
        binding?.programList?.scrollToPosition(index)
        val view = binding?.programList?.findViewHolderForAdapterPosition(index)?.itemView
        view?.postRequestFocus()
        // Once laid out, a first row cut by the list's top edge, under the date strip, is scrolled
        // in whole, or else out, whichever leaves the live row whole. The smooth scroll that focus
        // may have started from the rows' places before that layout is stopped first.
        if (view != null) return view.also {
            // Example: the list is 600 px high, the first child has top -40 and bottom 60, and the
            // live row's bottom is 500. Since 500 - (-40) = 540 fits, scrollBy(0, -40) brings the
            // cut row fully in. With a live-row bottom of 580, 620 exceeds 600, so scrollBy(0, 60)
            // pushes the cut row out instead.
            binding?.programList?.run { doOnLayout { post { stopScroll(); getChildAt(0)?.takeIf { it.top < 0 }?.let { scrollBy(0, if (view.bottom - it.top <= height) it.top else it.bottom) } } } }
        }
        // The items may not be laid out yet, so it scrolls again once the list has been updated.
        binding?.channelsList?.post { scrollToCurrentProgram() }
        return null
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The local copy is captured by the listeners below and stays non-null even after
        // onDestroyView clears the field.
        val binding = FragmentProgramGuideBinding.inflate(inflater, container, false).also { this.binding = it }
        // Runs on every focus change in the tree. The hold hint appears for a current program or
        // one with catchup. The hint text prefers current over catchup over the plain press hint.
        // Example: a past program with catchup shows the hold hint and the play-program text.
        // getOrNull turns any position outside the list into null, which clears the text.
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener { _, _ ->
            binding.footer.root.isVisible = binding.programList.hasFocus()
            val view = binding.programList.findFocus()
            val position = binding.programList.findChildAdapterPosition(view)
            val program = model.programs.getOrNull(position)
            binding.footer.holdHint.isVisible = program?.isCurrent == true || program?.isCatchupAvailable == true
            binding.footer.playChannelHint.text = when {
                program == null -> null
                program.isCurrent -> getText(R.string.play_channel_hint_option)
                program.isCatchupAvailable -> getText(R.string.play_program_hint_option)
                else -> getText(R.string.press_hint_option)
            }
        }

        // RTL swaps the left and right keys in the play-live key handling and is also passed to
        // both list layout managers.
        val isRtl = ViewCompat.getLayoutDirection(binding.root) == ViewCompat.LAYOUT_DIRECTION_RTL

        binding.datesList.bind(
                model.datesList,
                ProgramGuideDatePresenter(model::setDate),
                PairDateDiffCallback
        )
        // Does nothing while no channel is selected.
        binding.playLive.setOnClickListener {
            playChannel(model.selectedChannelId.value ?: return@setOnClickListener)
        }
        // UP focuses the selected date, and the start-side key (LEFT, or RIGHT in RTL) focuses the
        // current channel. Each is consumed only when a target view is found. The end-side key and
        // DOWN are always consumed, so focus stays on the button.
        binding.playLive.setOnKeyListener { _, keyCode, event ->
            when {
                event.action != KeyEvent.ACTION_DOWN -> false
                keyCode == KeyEvent.KEYCODE_DPAD_UP -> scrollToSelectedDate(true) != null
                keyCode == if (isRtl) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT -> {
                    scrollToCurrentChannel() != null
                }
                keyCode == if (isRtl) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT -> true
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> true
                else -> false
            }
        }
        // Dates are paged at both ends. The model extends the list forward at the end and backward
        // at the start.
        binding.datesList.onScrollToEnd {
            model.loadMoreDates()
        }
        binding.datesList.onScrollToStart {
            model.loadLessDates()
        }
        // Clicking a channel only changes the selected id in the model. The model's streams then
        // drive the rest.
        binding.channelsList.bind(model.channelsList, ProgramGuideTvChannelPresenter {
            model.setTvChannelId(it.id)
        }, PairChannelDiffCallback)
        // Keeps the list scrolled to the model's selected channel position whenever it changes.
        binding.channelsList.bind(model.selectedChannelPosition) { scrollToPosition(it) }
        binding.channelsListLoadingProgressBar.bind(model.channels) { isVisible = it.isLoading }
        // LEFT and RIGHT move along the strip as usual. UP returns the focused view, so focus
        // stays put. DOWN jumps to the program list, or to play-live when there are no programs.
        binding.datesList.layoutManager = object : LinearLayoutManager(inflater.context, HORIZONTAL, false) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? = when (direction) {
                View.FOCUS_LEFT, View.FOCUS_RIGHT -> super.onInterceptFocusSearch(focused, direction)
                View.FOCUS_UP -> focused
                View.FOCUS_DOWN -> when {
                    model.programs.isEmpty() -> binding.playLive
                    else -> binding.programList
                }
                else -> super.onInterceptFocusSearch(focused, direction)
            }
        }
        binding.channelsList.layoutManager = ChannelLayoutManager(isRtl, this, inflater.context)
        binding.programList.layoutManager = ProgramLayoutManager(isRtl, this, inflater.context)
        // Follows the device's 12/24-hour setting as read when the view is created.
        val timeFormat = SimpleDateFormat(
                if (DateFormat.is24HourFormat(requireContext())) "HH:mm" else "h:mm a",
                Locale.getDefault()
        )
        // The first callback opens the program. The second offers the options menu.
        val presenter = ProgramGuideProgramPresenter({ _, program -> openCatchup(program) }, { _, program -> showOptions(program) })
        // A null selection clears all three detail fields.
        presenter.selectedProgram.observe(viewLifecycleOwner) {
            binding.description.text = it?.description
            binding.catchupTitle.text = it?.title
            // Produces, for example, "20:00 - 21:30", or "8:00 PM - 9:30 PM" on a 12-hour device.
            binding.programTime.text = it?.let {
                timeFormat.format(it.start).toString() + " - " + timeFormat.format(it.stop)
            }
        }
        val shownPrograms = binding.programList.bind(
                model.program.map { it.value.orEmpty() },
                presenter,
                itemBinder = { holder, item -> holder.itemView.isActivated = item.isCurrent }
        )
        // The current program is focused once the first programs are in the list.
        binding.programList.bind(shownPrograms.itemsObservable.filter { it.isNotEmpty() }.take(1)) { scrollToCurrentProgram() }
        binding.programLoadingProgress.bind(model.program) { isVisible = it.isLoading }
        // The empty label and the list are kept mutually exclusive. A null value (not loaded)
        // leaves the list visible.
        binding.programEmpty.bind(model.program) {
            isVisible = it.value?.isEmpty() == true
            binding.programList.isVisible = !isVisible
        }
        binding.programLoadingError.bind(model.program) { isVisible = it.error != null }
        binding.channelsListError.bind(model.channels) { isVisible = it.error != null }
        binding.programListArrowDown.bind(model.program) { isVisible = it.value?.isNotEmpty() == true }
        // Hidden on each channel update. Only the scroll listener below shows it again, once the
        // list can scroll up.
        binding.channelsListArrowUp.bind(model.channels) { isVisible = false }
        binding.channelsListArrowDown.bind(model.channels) { isVisible = it.value?.isNotEmpty() == true }
        // The arrows track whether more rows exist past the visible edge in that direction.
        binding.programList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.programListArrowDown.isVisible = recyclerView.canScrollVertically(1)
            }

        })
        binding.channelsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.channelsListArrowUp.isVisible = recyclerView.canScrollVertically(-1)
                binding.channelsListArrowDown.isVisible = recyclerView.canScrollVertically(1)
            }

        })
        return binding.root
    }

    /**
     * findNavController throws when the dialog is not hosted in a navigation graph. runCatching
     * turns that into the listener fallback. The dialog is dismissed only when the parent reports
     * that it handled the click.
     */
    private fun playChannel(id: String) {
        val controller = runCatching { findNavController() }.getOrNull()
        if (controller != null) {
            controller.navigate(ProgramGuideDialogFragmentDirections.epgToChannelPlayback(id))
        } else {
            val listener = parentFragment as? OnProgramClickListener
            if (listener?.onChannelClick(id) == true) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The play-channel option is always present. The others are added only when their conditions
     * hold: catchup for playing the program, available recordings plus parent catchup for
     * recording, and a current program plus the multiscreen resource flag for multiscreen.
     */
    private fun showOptions(program: TvChannelProgram) {
        val controller = runCatching { findNavController() }.getOrNull()
        val options = listOfNotNull(
                OptionsDialog.Option(
                        titleRes = R.string.play_channel,
                        onClick = { playChannel(program.channelId) }
                ),
                OptionsDialog.Option(
                        titleRes = R.string.play_program,
                        onClick = { openCatchup(program) }
                ).takeIf { program.isCatchupAvailable },
                OptionsDialog.Option(
                        titleRes = R.string.record_program,
                        onClick = { model.scheduleRecord(program.id) }
                ).takeIf { model.areRecordingsAvailable && program.parent?.isCatchupAvailable == true },
                OptionsDialog.Option(
                        titleRes = R.string.play_in_multiscreen,
                        onClick = ProgramGuideOptionsAction(controller, program, this)
                ).takeIf {
                    program.isCurrent && resources.getBoolean(R.bool.is_multiscreen_available)
                }
        )
        if (options.isEmpty()) return
        // A lone option is always play-channel. Example: for a current program without catchup,
        // recordings or multiscreen, the channel plays at once instead of opening a one-item menu.
        if (options.size == 1 && program.isCurrent) {
            options.first().onClick.invoke()
        } else context?.let { OptionsDialog(it, *options.toTypedArray()).show() }
    }

    /**
     * Without catchup it falls back to the options menu. Otherwise a current program plays live
     * and a past one opens catchup. Any exception thrown inside runCatching, including from
     * findNavController, switches to the parent listener in onFailure.
     */
    private fun openCatchup(program: TvChannelProgram) {
        runCatching {
            if (!program.isCatchupAvailable) return@runCatching showOptions(program)
            findNavController().navigateSafe(
                    if (program.isCurrent) {
                        ProgramGuideDialogFragmentDirections.epgToChannelPlayback(program.channelId)
                    } else {
                        ProgramGuideDialogFragmentDirections.epgToCatchup(program.channelId, program.id)
                    }
            )
        }.onFailure {
            val listener = parentFragment as? OnProgramClickListener
            // The returns here leave openCatchup itself, because onFailure is inline. So the
            // dialog stays open unless the listener returns true.
            if (program.isCurrent) {
                if (listener?.onChannelClick(program.channelId) != true) return
            } else {
                if (!program.isCatchupAvailable) return
                if (listener?.onProgramClick(program.channelId, program.id) != true) return
            }
            dismissAllowingStateLoss()
        }
    }

    /**
     * Nothing in this class assigns it. It is disposed and cleared together with the view.
     */
    internal var programProgressDisposable: Disposable? = null
    override fun onDestroyView() {
        super.onDestroyView()
        programProgressDisposable?.dispose()
        programProgressDisposable = null
        // Cleared last, so posted callbacks and onBackPressed see null and return early.
        binding = null
    }

    /**
     * Reacts only to ACTION_CLOSE. State loss is allowed because the broadcast can arrive after
     * state is saved.
     */
    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                ACTION_CLOSE -> {
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(closeReceiver)
    }

    /**
     * From the program list, focus moves to the selected date. From the date strip, it moves to
     * the current channel. From anywhere else it returns false, so BACK closes the dialog. It
     * returns true only when a target index was found, even if the row view was not yet available
     * to focus.
     */
    override fun onBackPressed(): Boolean {
        val _binding = binding ?: return false
        val currentView = _binding.programList.findFocus()
        if (currentView == null) {
            _binding.datesList.findFocus()?.let {
                val position = model.loadedChannels.indexOfFirst { it.id == model.selectedChannelId.value }
                if (position >= 0) {
                    _binding.channelsList.scrollToPosition(position)
                    _binding.channelsList.layoutManager?.findViewByPosition(position)?.postRequestFocus()
                }
                return position >= 0
            } ?: return false
        }
        val position = model.dates.value?.indexOfFirst { it.time == model.selectedDate.value?.time } ?: -1
        if (position >= 0) {
            _binding.datesList.scrollToPosition(position)
            _binding.datesList.layoutManager?.findViewByPosition(position)?.postRequestFocus()
        }
        return position >= 0
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, after the dialog window exists, so the guide fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Used when no navigation controller is found. Returning true tells the dialog the click was
     * handled, and it then dismisses itself.
     */
    interface OnProgramClickListener {

        fun onChannelClick(tvChannelId: String): Boolean

        fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean
    }

    /**
     * Diffs channel rows paired with a flag. The KDoc below covers identity.
     */
    private object PairChannelDiffCallback : DiffCallback<Pair<TvChannel, Boolean>> {

        /**
         * Items match when the channel ids are equal, so a flag change is handled as a content
         * change, not as one item removed and another inserted.
         */
        override fun areItemsTheSame(oldItem: Pair<TvChannel, Boolean>, newItem: Pair<TvChannel, Boolean>): Boolean {
            return oldItem.first.id == newItem.first.id
        }

        /**
         * A row is redrawn only when the first logo path, the title or the flag changes.
         */
        override fun areContentsTheSame(oldItem: Pair<TvChannel, Boolean>, newItem: Pair<TvChannel, Boolean>): Boolean {
            return oldItem.first.logos.firstOrNull()?.path == newItem.first.logos.firstOrNull()?.path &&
                    oldItem.first.title == newItem.first.title &&
                    oldItem.second == newItem.second
        }
    }

    private object PairDateDiffCallback : DiffCallback<Pair<Date, Boolean>> {

        /**
         * A change in the flag makes the date a new item rather than an updated one.
         */
        override fun areItemsTheSame(oldItem: Pair<Date, Boolean>, newItem: Pair<Date, Boolean>): Boolean {
            return oldItem == newItem
        }

        /**
         * Runs the same test as areItemsTheSame, so any date rows matched as the same item always
         * count as unchanged.
         */
        override fun areContentsTheSame(oldItem: Pair<Date, Boolean>, newItem: Pair<Date, Boolean>): Boolean {
            return oldItem.first == newItem.first && oldItem.second == newItem.second
        }
    }

    companion object {

        /**
         * Sent only through LocalBroadcastManager, so it stays within this app's process.
         */
        private const val ACTION_CLOSE = "com.profoxy.mw.client.ftv.ACTION_CLOSE"

        /**
         * Returns a Closeable that dismisses the shown dialog. If show throws, for example after
         * the manager's state was saved, a no-op Closeable is returned, so callers can always call
         * close.
         */
        fun show(fm: FragmentManager, channelId: String): Closeable {
            return runCatching {
                ProgramGuideDialogFragment()
                        .apply { arguments = bundleOf("channelId" to channelId) }
                        .also { it.show(fm, it::class.java.name) }
                        .let { Closeable { it.dismissAllowingStateLoss() } }
            }.getOrDefault(Closeable { })
        }

        /**
         * Reaches every currently registered instance, so all open guides are dismissed.
         */
        fun close(context: Context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_CLOSE))
        }
    }
}
