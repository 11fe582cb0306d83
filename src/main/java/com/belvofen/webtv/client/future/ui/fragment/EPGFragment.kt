/*
 * Shows the TV programme guide with a live channel preview and an info panel for the focused
 * programme. Focusing a grid cell publishes its programme and channel id to the shared model. The
 * info view observes both, resolving the channel from the model's channel-to-programmes map. The
 * preview is a child TvPlaybackFragment that is created once and found again by tag. Clicks
 * retarget it, make it fullscreen or open catch-up, and long clicks open an options dialog built
 * after the channel's favourite state is fetched.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewFutureEpgInfoBinding
import com.belvofen.webtv.client.ellas.util.isToday
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.veiw.epg.entity.ProgramGuideSchedule
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.subjects.BehaviorSubject
import java.util.Date

class EPGFragment : AbstractEPGFragment() {

    private val args: EPGFragmentArgs by navArgsSafe()

    private val fullscreenObservable: BehaviorSubject<Boolean> by lazy {
        BehaviorSubject.createDefault(isFullscreen)
    }

    /**
     * Follows the latest selected id: each new id rebinds to model.data and picks the key whose id
     * matches, giving null when the id is absent from the current map.
     */
    private val selectedChannel: LiveData<TvChannel?> by lazy {
        model.mSelectedChannelId.toLiveData().switchMap { selectedChannelId ->
            model.data.map { map ->
                map.keys.find { it.id == selectedChannelId }
            }
        }
    }

    override fun onFullscreenChanged(fullscreen: Boolean) {
        fullscreenObservable.onNext(fullscreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Seeds the selection from the navigation argument so the info panel starts on the
        // requested channel; with no argument the model's stream is left untouched.
        args.channelId?.also { selectedChannelId ->
            model.mSelectedChannelId.onNext(selectedChannelId)
        }
    }

    override fun onDataReady(map: Map<TvChannel, List<TvChannelProgram>>) {
        // The grid keeps the programme it focused on opening (the channel's live one).
        programGuideGrid?.takeUnless { it.hasFocus() }?.requestFocus()
    }

    override fun onCreateInfoView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View {
        // Inflated without attaching to parent, because the root is returned for the caller to
        // place.
        val binding = ViewFutureEpgInfoBinding.inflate(inflater, parent, false)

        // Both observers use viewLifecycleOwner, so they stop when this view is destroyed and are
        // registered again for each new view.
        model.selectedProgram.observe(viewLifecycleOwner) { program ->
            binding.program = program?.program
        }
        selectedChannel.observe(viewLifecycleOwner) { channel ->
            binding.channel = channel
        }

        return binding.root
    }

    private var playbackFragment: TvPlaybackFragment? = null

    override fun onCreatePosterView(inflater: LayoutInflater, parent: ViewGroup, savedInstanceState: Bundle?): View? {
        // Reuse the playback fragment if it survived a recreation, otherwise attach a new one
        playbackFragment = childFragmentManager.findFragmentByTag("tv_playback") as? TvPlaybackFragment
        if (playbackFragment == null) {
            playbackFragment = TvPlaybackFragment.create(args.channelId, null)
            // commitNow adds the child synchronously, so it is already in the container when this
            // method returns.
            childFragmentManager.beginTransaction()
                    .add(parent.id, playbackFragment!!, "tv_playback")
                    .commitNow()
        } else {
            // A surviving instance is pointed at the argument channel; a missing argument is
            // passed as an empty id.
            playbackFragment?.onChannelClick(args.channelId ?: "")
        }
        // No poster view is returned; the child fragment's view sits in parent instead.
        return null
    }

    override fun onScheduleClicked(programGuideSchedule: ProgramGuideSchedule<TvChannelProgram>) {
        // Branch order matters: live first, then catch-up, then the current channel. For example,
        // a future programme without catch-up on the channel already previewing goes fullscreen.
        // On another channel, the first click only switches the preview, and a second click goes
        // fullscreen.
        when {
            programGuideSchedule.isLive -> {
                playbackFragment?.apply {
                    currentChannelId = programGuideSchedule.program?.channelId
                }
                isFullscreen = true
            }

            programGuideSchedule.hasCatchup -> {
                // The return inside the arguments leaves the method without navigating when the
                // programme or its channel id is null; past it, program is known to be non-null.
                findNavController().navigateSafe(EPGFragmentDirections.epgToCatchup(
                        programGuideSchedule.program?.channelId ?: return,
                        programGuideSchedule.program.id
                ))
            }

            playbackFragment?.currentChannelId == programGuideSchedule.program?.channelId -> {
                isFullscreen = true
            }

            else -> {
                playbackFragment?.apply {
                    currentChannelId = programGuideSchedule.program?.channelId
                }
            }
        }
    }

    private fun playChannel(channelId: String) {
        // Goes fullscreen only when a playback fragment exists and onChannelClick yields non-null;
        // with no fragment, the safe call gives null and nothing changes.
        if (playbackFragment?.onChannelClick(channelId) != null)
            isFullscreen = true
    }

    override fun onScheduleLongClicked(programGuideSchedule: ProgramGuideSchedule<TvChannelProgram>) {
        val channelId = programGuideSchedule.program?.channelId ?: return
        model.isChannelFavorite(channelId) { isFavorite ->
            val context = this.context ?: return@isChannelFavorite

            val options = createOptions(programGuideSchedule, isFavorite)

            OptionsDialog(context, *options).apply {
                show()
            }
        }
    }

    /**
     * Each slot holds an option or null; filterNotNull drops the nulls, so the dialog lists the
     * remaining options in this order. A schedule without a programme keeps only the catch-up and
     * multiscreen entries, each when its own condition holds.
     */
    private fun createOptions(
            program: ProgramGuideSchedule<TvChannelProgram>,
            isFavorite: Boolean? = null
    ) = arrayOf(
            if (program.program != null)
                OptionsDialog.Option(titleRes = R.string.play_channel) {
                    playChannel(program.program.channelId)
                }
            else null,
            when {
                program.hasCatchup -> OptionsDialog.Option(getString(R.string.play_x,
                        program.program?.title)) {
                    // Reuses the click logic, whose live branch is tested first, so a live
                    // programme with catch-up plays live fullscreen rather than opening catch-up.
                    onScheduleClicked(program)
                }
                else -> null
            },
            if (program.program != null)
                OptionsDialog.Option(titleRes = R.string.jump_to_live) {
                    // The guide is moved back to today and the model reloaded only when another
                    // day is shown.
                    if (!isToday(currentDate)) {
                        currentDate = Date()
                        model.setDate(currentDate)
                    }
                    scrollToChannelWithId(program.program.channelId, false)
                }
            else null,
            if (isFavorite != null) {
                val stringResId = if (isFavorite)
                    R.string.remove_from_favorites
                else
                    R.string.add_to_favorites
                if (program.program != null)
                    OptionsDialog.Option(titleRes = stringResId) {
                        val channelId = program.program.channelId
                        model.toggleFavorite(channelId)
                    }
                else null
            } else null,
            if (program.program != null)
                OptionsDialog.Option(titleRes = R.string.record_program) {
                    model.recordProgram(program.program.id)
                }
            else null,
            if (resources.getBoolean(R.bool.is_multiscreen_available))
                OptionsDialog.Option(titleRes = R.string.play_in_multiscreen) {
                    // Uses the schedule's own channelId, so this entry is offered even when the
                    // cell has no programme.
                    findNavController().navigateSafe(
                            EPGFragmentDirections.epgToMultiscreen(program.channelId)
                    )
                }
            else null
    ).filterNotNull().toTypedArray()

    override fun onScheduleSelected(programGuideSchedule: ProgramGuideSchedule<TvChannelProgram>) {
        // postValue delivers later on the main thread, so observers may see only the last of
        // several quick selections.
        model.selectedProgram.postValue(programGuideSchedule)

        // Feeds selectedChannel, which updates the channel shown in the info panel.
        model.mSelectedChannelId.onNext(programGuideSchedule.channelId)
    }

}
