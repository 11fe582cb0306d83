/*
 * Runs a TV program guide with three lists, channels, dates and programs, each filled from
 * EpgViewModel LiveData through its own presenter and adapter. Picking a channel or a date calls
 * model.loadEpg again, and focusing a program makes it the selected program, which drives the
 * progress value and the record key. onCreate loads the guide for the navigation-argument channel
 * and the current date. onBindingCreated then wires the adapters, and each onResume restores list
 * positions and installs one global focus listener. Back, the left key and a wrapping FrameLayout
 * move focus between the lists in fixed directions: programs to dates to channels.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.CustomHotKey
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.ellas.ui.dialog.EllasOptionsDialog
import com.belvofen.webtv.client.ellas.util.isSameDay
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.observeOnce
import com.belvofen.webtv.client.ellas.viewmodel.tv.EpgViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.filter
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.plus
import java.util.Date

class EPGFragment : BaseFragment<FragmentEllasEpgBinding>() {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: PreferencesRepository

    private val args: EPGFragmentArgs by navArgsSafe()

    val model: EpgViewModel by viewModels()

    /**
     * Holds the focus listener from the latest onResume, so the next onResume can unregister it
     * and a late pre-draw callback can tell whether it is stale.
     */
    private var focusObserver: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    internal fun playChannel(channelId: String) = findNavController().navigateSafe(
        EPGFragmentDirections.epgToTvPlayback(channelId),
    )

    internal fun playProgram(channelId: String, programId: String) = findNavController().navigateSafe(
        EPGFragmentDirections.epgToCatchup(channelId, programId),
    )

    /**
     * Always offers "play channel", then adds catch-up, record and multiscreen only when their
     * condition holds, keeping that order. For example, a program without catch-up, with nPVR on
     * and multiscreen off, gives two options: play channel and record.
     */
    internal fun createOptions(program: TvChannelProgram): Array<EllasOptionsDialog.Option> = arrayOf(
        EllasOptionsDialog.Option(titleResId = R.string.play_channel) {
            playChannel(program.channelId)
        },
        if (program.isCatchupAvailable) {
            EllasOptionsDialog.Option(getString(R.string.play_x, program.title)) {
                playProgram(program.channelId, program.id)
            }
        } else null,
        if (model.npvrAvailable) {
            EllasOptionsDialog.Option(titleResId = R.string.record_program) { model.recordProgram(program.id) }
        } else null,
        if (resources.getBoolean(R.bool.is_multiscreen_available)) {
            EllasOptionsDialog.Option(titleResId = R.string.play_in_multiscreen) {
                findNavController().navigateSafe(
                    EPGFragmentDirections.epgToMultiscreen(program.channelId),
                )
            }
        } else null,
    ).filterNotNull().toTypedArray()

    // Records the selected program when nPVR is available; the key is consumed only then
    private val hotKey = CustomHotKey(
        CustomHotKey.EllasTV.KEY_CODE_REC to { _: Context ->
            model.selectedProgram.value?.let { program ->
                if (model.npvrAvailable) {
                    model.recordProgram(program.id)
                    // Unit makes the let result non-null, so the comparison below reports the key
                    // as consumed.
                    Unit
                } else null
            } != null
        },
    )

    /**
     * The hot key is tried first; super sees the event only when the hot key does not consume it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return hotKey.dispatchKeyEvent(requireContext(), event) || super.dispatchKeyEvent(event)
    }

    /**
     * Fraction of the selected program already elapsed, clamped to 0..1. For a 10:00–11:00 program
     * at 10:15 it is 15/60 = 0.25. It is 0 before the start, 1 after the stop, and 0 when stop is
     * not after start. It is computed once per selection change and does not advance with the
     * clock.
     */
    val selectedProgramProgress: LiveData<Float> by lazy {
        model.selectedProgram.switchMap { program ->
            MutableLiveData(
                if (program == null) 0f else {
                    val start = program.start.time
                    val end = program.stop.time
                    if (end > start) {
                        ((System.currentTimeMillis() - start).toFloat() / (end - start)).coerceIn(0f, 1f)
                    } else 0f
                }
            )
        }
    }

    private val tvChannelPresenter by lazy {
        // Each channel row gets the selected channel id as an extra. A click reloads the guide for
        // that channel on the selected date, or on today if none is set.
        TvChannelBindingBuilder()
            .putExtra(BR.selectedChannelId, model.selectedChannel.map { it?.id })
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, channel, _ ->
                model.loadEpg(channel.id, model.selectedDate.value ?: Date())
            }
            .build()
    }

    private val tvProgramPresenter by lazy {
        // A click plays catch-up when the program has it and live TV otherwise. A long press opens
        // the options dialog. Gaining focus makes the program the selected one.
        EpgProgramBindingBuilder()
            .setLifecycleOwner(this)
            .setOnItemLongClickListener { _, program, _ ->
                EllasOptionsDialog(requireContext(), *createOptions(program)).show()
            }
            .setOnItemClickListener { _, program, _ ->
                if (program.isCatchupAvailable) {
                    playProgram(program.channelId, program.id)
                } else {
                    playChannel(program.channelId)
                }
            }
            .setOnFocusChangeListener { _, program, _, hasFocus ->
                if (hasFocus) {
                    model.selectedProgram.value = program
                }
            }
            .build()
    }

    private val datePresenter by lazy {
        // A date click reloads the guide only when a channel is selected; otherwise it does
        // nothing.
        EPGDateBindingBuilder()
            .setLifecycleOwner(this)
            .putExtra(BR.selectedDate, model.selectedDate)
            .setOnItemClickListener { _, date, _ ->
                model.selectedChannel.value?.id?.let { channelId -> model.loadEpg(channelId, date) }
            }
            .build()
    }

    /**
     * Created disabled and toggled by the focus listener in onBindingCreated. Each press moves
     * focus one step back: programs or the button to dates, then dates to channels.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            when {
                binding.programs.findFocus() != null || binding.goToChannels.isFocused -> {
                    binding.dates.requestFocus()
                }
                binding.dates.findFocus() != null -> {
                    binding.channels.requestFocus()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The wrapper is focusable after its children and lists itself among focusables, so a
        // focus search can land on the fragment. Focus arriving from outside goes to the channel
        // list, while focus moves inside use the default handling.
        return object : FrameLayout(inflater.context) {
            init {
                isFocusable = true
                descendantFocusability = FOCUS_AFTER_DESCENDANTS
            }

            override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
                super.addFocusables(views, direction, focusableMode)
                views?.add(this)
            }

            override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
                return if (!hasFocus()) {
                    binding.channels.requestFocus(direction, previouslyFocusedRect)
                } else super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
            }
        }.apply {
            // The BaseFragment view becomes the wrapper's only child.
            addView(super.onCreateView(inflater, container, savedInstanceState))
        }
    }

    /**
     * In right-to-left layouts the visually-left key is DPAD_RIGHT.
     */
    private val keyLeft: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) {
            KeyEvent.KEYCODE_DPAD_RIGHT
        } else KeyEvent.KEYCODE_DPAD_LEFT

    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            // Left is consumed only when the program list has focus and the channel list accepts
            // focus. In every other case it returns false without asking super.
            keyLeft -> binding.programs.hasFocus() && binding.channels.requestFocus()
            else -> super.onKeyDown(keyCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferencesRepository.getInstance(requireContext())
        // The first guide comes from the navigation argument's channel and the current date.
        model.loadEpg(
            channelId = args.channelId,
            date = Date(),
        )
        // A null state would throw here.
        observe(model.state) { state ->
            setState(state!!)
        }
        // Registered with this fragment as owner, so the callback is dropped when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        (model.channels + model.selectedChannel).observeOnce(viewLifecycleOwner, action = { (list, selectedChannel) ->
            val index = list!!.indexOfFirst { it.id == selectedChannel.id }
            if (index >= 0) {
                // Scrolls the channel list to the selected channel. Nothing happens when that
                // channel is not in the list.
                binding.channels.setSelectedPosition(index)
            }
        })
        // Waits for a non-empty dates list before matching the selected day.
        val datesFilter = model.datesList.filter { !it.isNullOrEmpty() }
        (datesFilter + model.selectedDate).observeOnce(viewLifecycleOwner, action = { (list, selectedDate) ->
            val index = list!!.indexOfFirst { it!!.isSameDay(selectedDate) }
            if (index >= 0) {
                binding.datesList.setSelectedPosition(index)
            }
        })
        (model.programs + model.selectedProgram).observeOnce(viewLifecycleOwner, action = { (list, selectedProgram) ->
            val index = list!!.indexOfFirst { it.id == selectedProgram?.id }
            if (index >= 0) {
                binding.programs.setSelectedPosition(index)
            } else {
                // When no listed program matches the selection, including an empty list, focus
                // goes to the go-to-channels button instead.
                binding.goToChannels.requestFocus()
            }
        })

        fun onFocusChanged() {
            // While the fragment is visible, focus that enters or leaves it is pulled to the
            // go-to-channels button when it is shown, otherwise into the program list.
            if (isVisible) {
                if (binding.goToChannels.isVisible && binding.goToChannels.isFocused.not()) {
                    binding.goToChannels.requestFocus()
                } else {
                    if (binding.programs.hasFocus().not()) {
                        binding.programs.requestFocus()
                    }
                }
            }
        }

        // Whether the fragment view held focus at the previous global focus change.
        var hadFocus = false
        val observer = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            // Moves between the guide's own lists (Back, Left) stay where they go.
            if (!hadFocus || view?.hasFocus() != true) onFocusChanged()
            hadFocus = view?.hasFocus() == true
        }

        // Unregisters the previous onResume's listener so that listeners do not pile up across
        // resumes.
        focusObserver?.let { view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(it) }
        focusObserver = observer
        view?.let { view ->
            OneShotPreDrawListener.add(view) {
                // The listener is added after the first pre-draw, and only if no later onResume
                // has replaced it meanwhile.
                if (focusObserver === observer) view.viewTreeObserver.addOnGlobalFocusChangeListener(observer)
            }
        }
    }

    override fun onBindingCreated(binding: FragmentEllasEpgBinding, savedInstanceState: Bundle?) = binding.run {
        // Back is intercepted only while the programs or dates area or the go-to-channels button
        // holds focus; elsewhere it falls through to the default back handling.
        root.viewTreeObserver.addOnGlobalFocusChangeListener { _, _ ->
            backPressedCallback.isEnabled = binding.programs.findFocus() != null
                    || binding.dates.findFocus() != null
                    || binding.goToChannels.isFocused
        }
        setFragment(this@EPGFragment)
        val context = requireContext()
        // The lazy presenters are built on first use here.
        val channelAdapter = RecyclerViewAdapter(context, tvChannelPresenter)
        val programAdapter = RecyclerViewAdapter(context, tvProgramPresenter)
        val dateAdapter = RecyclerViewAdapter(context, datePresenter)
        observe(model.channels) { list ->
            channelAdapter.submit(list)
        }
        observe(model.datesList) { list ->
            dateAdapter.submit(list)
        }
        observe(model.programs) { list ->
            programAdapter.submit(list)
            // The button appears exactly when the program list is null or empty.
            binding.goToChannels.isVisible = list.isNullOrEmpty()
        }
        // Animators are removed so that submitted lists replace rows without change animations.
        channels.itemAnimator = null
        programs.itemAnimator = null
        datesList.itemAnimator = null
        datesList.adapter = dateAdapter
        channels.adapter = channelAdapter
        programs.adapter = programAdapter
        // Hides the down arrow on the last program; with 5 items, position 4 hides it. With 0
        // items the last index is -1, so no position matches.
        programs.setOnChildSelectedListener { _, _, position, _ ->
            val count = binding.programs.layoutManager?.itemCount ?: 0
            val isLastPosition = position == count - 1
            binding.arrowDownPrograms.isInvisible = isLastPosition
        }
        // With a single channel, position 0 is both first and last, so both arrows are hidden.
        channels.setOnChildSelectedListener { _, _, position, _ ->
            val count = binding.channels.layoutManager?.itemCount ?: 0
            val isFirstPosition = position == 0
            val isLastPosition = position == count - 1
            binding.arrowUpChannels.isInvisible = isFirstPosition
            binding.arrowDownChannels.isInvisible = isLastPosition
        }
        // The buffering spinner follows a resource flag.
        binding.player.shouldShowBufferingIndicator = resources.getBoolean(R.bool.buffering_indicator_enabled)
    }
}
