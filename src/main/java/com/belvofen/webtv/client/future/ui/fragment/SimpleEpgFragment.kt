/*
 * Shows a TV program guide made of three lists (channels, dates and programs) that are bound to a
 * SimpleEpgViewModel. Picking a channel or date, or focusing a program, updates the model, and the
 * model's LiveData feeds the lists back. onCreate starts loading for the channel from the
 * navigation args and the current date. onViewCreated wires the adapters and the scroll arrows,
 * and onResume restores each list's selection once and installs a global focus listener. onPause
 * removes that listener, and the back key steps focus from programs to dates to channels.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.databinding.ViewFutureEpgDateBinding
import com.belvofen.webtv.client.databinding.ViewFutureEpgProgramBinding
import com.belvofen.webtv.client.databinding.ViewFutureEpgChannelBinding
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentFutureEpgListBinding
import com.belvofen.webtv.client.ellas.util.isSameDay
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.observeOnce
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.viewmodel.SimpleEpgViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.filter
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.plus
import java.util.Date

class SimpleEpgFragment : MultiStateFragment<FragmentFutureEpgListBinding>() {
    val model: SimpleEpgViewModel by viewModels()
    private val args: SimpleEpgFragmentArgs by navArgsSafe()
    /**
     * Switches to a new progress LiveData each time the selected program changes; being lazy, the
     * model is first touched only when this is read.
     */
    val selectedProgramProgress: LiveData<Float> by lazy {
        model.selectedProgram.switchMap { getProgramProgress(it) }
    }

    /**
     * Built once per view lifecycle; the mapped selected channel id is passed to each item binding
     * as an extra.
     */
    private val tvChannelPresenter: ItemPresenter by viewLifecycleLazy {
        ItemPresenter.builder<TvChannel, ViewFutureEpgChannelBinding>()
            .putExtra(BR.selectedChannelId, model.selectedChannel.map { it?.id })
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.selectChannel(item) }
            .build()
    }

    /**
     * A click plays the program from catchup when available, otherwise the live channel; gaining
     * focus makes the item the selected program, which drives selectedProgramProgress.
     */
    private val tvProgramPresenter: ItemPresenter by viewLifecycleLazy {
        ItemPresenter.builder<TvChannelProgram, ViewFutureEpgProgramBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemLongClickListener { _, item, _ ->
                OptionsDialog(requireContext(), *createOptions(item)).show()
            }
            .setOnItemClickListener { _, item, _ ->
                if (item.isCatchupAvailable) playProgram(item.channelId, item.id)
                else playChannel(item.channelId)
            }
            .setOnFocusChangeListener { _, item, _, hasFocus ->
                if (hasFocus) model.selectProgram(item)
            }
            .build()
    }

    /**
     * The model's selectedDate is passed to each date binding as an extra.
     */
    private val datePresenter: ItemPresenter by viewLifecycleLazy {
        ItemPresenter.builder<Date, ViewFutureEpgDateBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .putExtra(BR.selectedDate, model.selectedDate)
            .setOnItemClickListener { _, item, _ -> model.selectDate(item) }
            .build()
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: PreferencesRepository

    /**
     * Holds the listener installed by the latest onResume, so onPause can remove it and the
     * pre-draw callback can tell whether it is stale.
     */
    private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    fun playChannel(channelId: String) {
        findNavController().navigateSafe(
            SimpleEpgFragmentDirections.epgToTvPlayback(channelId)
        )
    }

    fun playProgram(channelId: String, programId: String) {
        findNavController().navigateSafe(
            SimpleEpgFragmentDirections.epgToCatchup(channelId, programId)
        )
    }

    /**
     * listOfNotNull drops each unavailable option, and playing the channel is always first.
     * Example: no catchup, nPVR available, multiscreen off gives two options, play channel and
     * record.
     */
    fun createOptions(item: TvChannelProgram) = listOfNotNull(
        OptionsDialog.Option(
            titleResId = R.string.play_channel,
            onClick = { playChannel(item.channelId) }
        ),
        if (item.isCatchupAvailable) OptionsDialog.Option(
            title = getString(R.string.play_x, item.title),
            onClick = { playProgram(item.channelId, item.id) }
        ) else null,
        if (model.npvrAvailable) OptionsDialog.Option(
            titleResId = R.string.record_program,
            onClick = { model.recordProgram(item.id) }
        ) else null,
        if (resources.getBoolean(R.bool.is_multiscreen_available)) OptionsDialog.Option(
            titleResId = R.string.play_in_multiscreen,
            onClick = {
                findNavController().navigateSafe(
                    SimpleEpgFragmentDirections.epgToMultiscreen(item.channelId)
                )
            }
        ) else null
    ).toTypedArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preferences = PreferencesRepository.getInstance(requireContext())
        // Runs in onCreate, so loading starts once per fragment instance and is not repeated when
        // the view is recreated.
        model.loadEpg(args.channelId, Date())
        // Observed with the fragment itself as owner, so state keeps updating across view
        // recreation.
        model.state.observe(this) { state = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setFragment(this)

        val channelAdapter =
            RecyclerViewAdapter(requireContext(), tvChannelPresenter)
        val programAdapter =
            RecyclerViewAdapter(requireContext(), tvProgramPresenter)
        val datesAdapter =
            RecyclerViewAdapter(requireContext(), datePresenter)

        with(model) {
            observe(channels) { channelAdapter.submit(it) }
            observe(datesList) { datesAdapter.submit(it) }
            // The goToChannels button is shown only while the program list is empty, giving focus
            // somewhere to land.
            observe(programs) {
                programAdapter.submit(it)
                binding.goToChannels.isVisible = it.isEmpty()
            }
        }

        with(binding) {
            // Animators are removed so that resubmitted items are not animated.
            with(channels) { itemAnimator = null }
            with(programs) { itemAnimator = null }
            with(datesList) { itemAnimator = null }

            datesList.adapter = datesAdapter
            channels.adapter = channelAdapter
            programs.adapter = programAdapter

            // Hide the scroll arrows when the first or last item is selected
            binding.programs.setOnChildSelectedListener { _, _, position, _ ->
                binding.arrowDownPrograms.isInvisible =
                    position == (binding.programs.layoutManager?.itemCount ?: 0) - 1
            }

            // Up arrow hidden on the first channel, down arrow on the last. With 12 channels, the
            // down arrow hides at position 11; with no layout manager the count falls back to 0,
            // and position -1 never matches.
            binding.channels.setOnChildSelectedListener { _, _, i, _ ->
                binding.arrowUpChannels.isInvisible = i == 0
                binding.arrowDownChannels.isInvisible =
                    i == (binding.channels.layoutManager?.itemCount ?: 0) - 1
            }

            // Whether the embedded player shows a buffering indicator comes from a boolean
            // resource.
            player.shouldShowBufferingIndicator =
                resources.getBoolean(R.bool.buffering_indicator_enabled)
        }
    }

    override fun onResume() {
        super.onResume()
        // Combines the list with the selected channel and reacts only once; indexOfFirst gives -1
        // when the channel is absent, and the selection is then left alone.
        model.channels.plus(model.selectedChannel)
            .observeOnce(viewLifecycleOwner) { (list, item) ->
                val position = list!!.indexOfFirst { it.id == item.id }
                if (position >= 0) binding.channels.selectedPosition = position
            }

        // Empty date lists are filtered out, so the single emission waits for real dates; matching
        // uses isSameDay, so the time of day in selectedDate does not matter.
        model.datesList.filter { it.isNotEmpty() }.plus(model.selectedDate)
            .observeOnce(viewLifecycleOwner) { (list, item) ->
                val position = list!!.indexOfFirst { it!! isSameDay item }
                if (position >= 0) binding.datesList.selectedPosition = position
            }

        // If the selected program is null or not in the list, focus goes to the goToChannels
        // button instead.
        model.programs
            .plus(model.selectedProgram)
            .observeOnce(viewLifecycleOwner) { (list, item) ->
                val position = list!!.indexOfFirst { it.id == item?.id }
                if (position >= 0) binding.programs.selectedPosition = position
                else binding.goToChannels.requestFocus()
            }

        // While the fragment is visible, any focus change pulls focus onto goToChannels when that
        // button is shown, otherwise onto programs when they do not already hold it.
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            if (!isVisible) return@OnGlobalFocusChangeListener
            when {
                binding.goToChannels.isVisible && !binding.goToChannels.isFocused ->
                    binding.goToChannels.requestFocus()
                !binding.programs.hasFocus() -> binding.programs.requestFocus()
            }
        }

        focusListener = listener
        // Registered on pre-draw; the identity check skips it when onPause has cleared the field
        // or a later onResume has replaced it first.
        view?.doOnPreDraw {
            if (focusListener === listener) it.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removed here so that a paused fragment no longer steers focus.
        focusListener?.let { view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(it) }
        focusListener = null
    }

    /**
     * Returns whether focus moved: from programs or goToChannels to dates, from dates to channels;
     * otherwise false, leaving the key unhandled here.
     */
    override fun onKeyDown(keyCode: Int) = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> when {
            binding.programs.findFocus() != null || binding.goToChannels.isFocused ->
                binding.dates.requestFocus()
            binding.dates.findFocus() != null -> binding.channels.requestFocus()
            else -> false
        }
        else -> false
    }
}
