/*
 * Shows a full-screen, transparent overlay on top of live TV playback with the current channel,
 * its program and a row of action buttons. The host builds it through create, and onCreate passes
 * the channel id to the view model. The observers set up in onCreateView then fill in the logo,
 * title, genre and program progress. Play state and subtitles come from the parent, which must be
 * a TvPlaybackFragment. Most key presses restart a three-second auto-dismiss timer and go to the
 * activity's channel switcher first; otherwise media, page and D-pad keys call the next/previous
 * callbacks the host registered.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentTvChannelInfoBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.model.tv.TvPlaybackInfoViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.TrackSelectionDialogFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.replace
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.ProgressDialog
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat
import java.util.Locale

class TvPlaybackController : DialogFragment() {

    companion object {

        /**
         * The channel id goes into arguments, so it survives recreation, but the list-click lambda
         * lives only in a field and falls back to the no-op default after the fragment is
         * recreated.
         */
        fun create(channelId: String, onOpenListClickListener: () -> Unit) = TvPlaybackController().apply {
            arguments = bundleOf("channelId" to channelId)
            this.onOpenListClickListener = onOpenListClickListener
        }
    }

    private var onOpenListClickListener: () -> Unit = {}

    /**
     * Scoped to this fragment, so the channel and program state is cleared when the overlay is
     * destroyed.
     */
    private val model by viewModels<TvPlaybackInfoViewModel>()

    private var onDismiss: () -> Unit = {}
    private var onSwitchToNext: () -> Unit = {}
    private var onSwitchToPrevious: () -> Unit = {}
    private var onChannelSelected: (String) -> Unit = {}

    /**
     * Posts on the main thread so the delayed dismiss runs where fragment transactions are
     * allowed.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Keeps the pending dismissal so the next dismissDelayed call can cancel it.
     */
    private var dismissAction: Runnable? = null

    /**
     * Holds the restart lookups and the matching progress-dialog dismissals; onDestroy clears
     * them.
     */
    private val restartDisposables = CompositeDisposable()

    /**
     * Lazy because parentFragment is only known after attach; the hard cast throws if the parent
     * is not a TvPlaybackFragment.
     */
    private val isPlaying by lazy {
        (parentFragment as TvPlaybackFragment).adapter.isPlayingObservable.toLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument still reaches the model, as an empty id.
        val channelId = arguments?.getString("channelId") ?: ""
        setChannelId(channelId)
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun setChannelId(id: String) {
        model.setTvChannelId(id)
    }

    fun onSwitchToNextChannel(action: () -> Unit) {
        onSwitchToNext = action
    }

    fun onChannelSelected(action: (String) -> Unit) {
        onChannelSelected = action
    }

    fun onSwitchToPreviousChannel(action: () -> Unit) {
        onSwitchToPrevious = action
    }

    /**
     * Each call cancels the earlier timer and starts a new 3000 ms one, so steady key presses keep
     * the overlay open; keys at 0 s and 2 s lead to a dismissal at 5 s.
     */
    fun dismissDelayed() {
        dismissAction?.let {
            handler.removeCallbacks(it)
        }
        dismissAction = Runnable {
            dismissAllowingStateLoss()
        }.also {
            handler.postDelayed(it, 3000)
        }
    }

    override fun dismissAllowingStateLoss() {
        // The `!= false` checks also cover a null manager, so a detached fragment, a destroyed
        // manager or saved state all return without dismissing.
        if (fragmentManager?.isDestroyed != false || fragmentManager?.isStateSaved != false) return

        super.dismissAllowingStateLoss()
    }

    override fun dismiss() {
        // Same guard as dismissAllowingStateLoss, applied to the state-checked dismiss.
        if (fragmentManager?.isDestroyed != false || fragmentManager?.isStateSaved != false) return

        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTvChannelInfoBinding.inflate(inflater, container, false)
        binding.title.isSelected = true

        // Follows the device clock setting, so 13:05 shows as "13:05" or as "1:05 PM".
        val timeFormatter = SimpleDateFormat(
            if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a",
            Locale.getDefault()
        )

        binding.openList.apply {
            onFocusChangeListener = ActionButtonListener(R.string.open_list)
            setOnClickListener {
                // Closes the overlay before the host reacts to the list request.
                dismissAllowingStateLoss()
                onOpenListClickListener()
            }
        }

        model.isEpgAvailable.observe(this) { available ->
            binding.openEpg.isVisible = available
        }
        binding.openEpg.setOnClickListener {
            // The overlay is dismissed before the channel id is checked, so with no channel loaded
            // it closes without opening the guide.
            val parent = parentFragment ?: return@setOnClickListener

            dismissAllowingStateLoss()
            ProgramGuideDialogFragment.show(parent.childFragmentManager, channelId = model.channel.value?.id ?: return@setOnClickListener)
        }

        binding.favorite.setOnClickListener {
            model.toggleFavorite()
        }
        // Decided once at view creation; later changes to availability are not picked up here.
        binding.favorite.isVisible = MenuItemType.FAVORITES.isAvailable(requireContext())

        binding.subtitles.setOnClickListener {
            // Subtitles need the parent's player adapter, so any other parent type ignores the
            // click.
            val parent = parentFragment as? TvPlaybackFragment ?: return@setOnClickListener

            dismissAllowingStateLoss()
            TrackSelectionDialogFragment.show(parent.childFragmentManager, parent.adapter, channelId = model.channel.value?.id)
        }

        binding.info.setOnClickListener {
            // Nothing happens when there is no current program.
            val program = model.getCurrentProgram() ?: return@setOnClickListener

            AlertDialog.Builder(it.context, R.style.AppTheme_Future_Alert)
                .setTitle(program.title)
                .setMessage(program.description)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        binding.restart.setOnClickListener {
            // Stays on screen while the live program is looked up, and cancels the lookup when it
            // closes.
            val dialog = ProgressDialog(requireContext()).apply {
                show()
            }

            // On failure, shows a toast only if a readable message is found for the error. A null
            // result shows the no-live-program toast. Otherwise the parent is replaced with a
            // ProgramPlaybackFragment for the program's channel and id.
            val disposable = model.getLiveProgram { result ->
                dialog.dismiss()

                val program = result.getOrNull()
                if (result.isFailure) {
                    context?.let { ctx ->
                        result.exceptionOrNull()?.let { throwable ->
                            throwable.findMessage(ctx)?.let {
                                ctx.toast(it)
                            }
                        }
                    }
                } else if (program == null) {
                    context?.toast(R.string.no_live_program_available)
                } else {
                    dismissAllowingStateLoss()
                    (parentFragment)?.let { fragment ->
                        dismissAllowingStateLoss()
                        fragment.replace(ProgramPlaybackFragment.create(program.channelId, program.id))
                    }
                }
            }
            // Dismissing the progress dialog, either from the callback or by the user, disposes
            // the pending lookup.
            dialog.setOnDismissListener {
                disposable.dispose()
            }
            restartDisposables += disposable
            // When restartDisposables is cleared, the progress dialog is dismissed too, so it
            // cannot outlive the fragment.
            restartDisposables += Disposables.fromAction { dialog.dismiss() }
        }

        binding.info.onFocusChangeListener = ActionButtonListener(R.string.info)
        binding.restart.onFocusChangeListener = ActionButtonListener(R.string.restart_show)
        binding.openEpg.onFocusChangeListener = ActionButtonListener(R.string.open_epg)
        binding.subtitles.onFocusChangeListener = ActionButtonListener(R.string.subtitles_language)

        // The label is shown only while the button has focus, as ActionButtonListener does; the
        // icon always shows the action a click will take.
        isPlaying.observe(viewLifecycleOwner) { playing ->
            binding.togglePlay.apply {
                onFocusChangeListener = ActionButtonListener(if (playing) R.string.pause else R.string.play)
                icon = AppCompatResources.getDrawable(requireContext(), if (playing) R.drawable.ic_pause else R.drawable.ic_play)
                text = if (isFocused) {
                    requireContext().getText(if (playing) R.string.pause else R.string.play)
                } else null
            }
        }
        binding.togglePlay.setOnClickListener {
            // Chooses the action from the adapter's current state, not from the last observed
            // value.
            val adapter = (parentFragment as TvPlaybackFragment).adapter
            if (adapter.isPlaying) adapter.pause() else adapter.play()
        }
        // After swapping the listener, calling it at once with the current focus refreshes a label
        // that is already visible.
        model.isFavorite.toLiveData().observe(this) { isFavorite ->
            binding.favorite.apply {
                onFocusChangeListener = ActionButtonListener(
                    if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites
                )
                onFocusChangeListener?.onFocusChange(this, isFocused)
                icon = requireContext().getDrawableCompat(
                    if (isFavorite) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
                )
            }
        }
        model.channel.toLiveData().observe(this) {
            binding.logo.loadUrl(it.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
            binding.title.text = it.title
            // Restart is offered only on channels with catch-up.
            binding.restart.isVisible = it.isCatchupAvailable
        }
        model.channelGenre.toLiveData().observe(this) {
            binding.genre.text = it
        }
        model.channel.toLiveData().observe(this) {
            binding.logo.loadUrl(it.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
            binding.title.text = it.title
        }

        // The wrapper may hold no program. In that case the time and info button are hidden, the
        // progress bar keeps its space but is invisible, and both bar values fall back to 0. With
        // a program, max is its duration and progress is its current position, so a duration of
        // 3600 with a position of 900 fills a quarter of the bar.
        model.program.toLiveData().observe(this) {
            val program = it.value
            val start = program?.start?.let(timeFormatter::format) ?: "00:00"
            val end = program?.stop?.let(timeFormatter::format) ?: "00:00"
            binding.info.isVisible = !it.isNull
            binding.currentProgramTime.text = "$start - $end"
            binding.currentProgramTime.isVisible = program != null
            binding.currentProgramProgress.max = program?.duration?.toInt() ?: 0
            binding.currentProgramProgress.isInvisible = program == null
            binding.currentProgramProgress.progress = program?.currentPosition?.toInt() ?: 0
            binding.currentProgramName.text = program?.title
            binding.currentProgramDescription.text = program?.description
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any restart lookup still running and dismisses its progress dialog.
        restartDisposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Lets the host react after the framework has finished dismissing.
        onDismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A transparent window with no dim keeps the video visible behind the overlay; onStart
        // makes it full size.
        val dialog = Dialog(requireContext(), R.style.AppTheme_Dialog).apply {
            requestWindowFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                        // The stop key leaves the playback screen.
                        val parent = parentFragment
                        this@TvPlaybackController.dismiss()
                        // Uses the navigation controller when one is found, and otherwise pops the
                        // parent's back stack.
                        val navController = runCatching { this@TvPlaybackController.findNavController() }.getOrNull()
                        navController?.navigateUp() ?: parent?.parentFragmentManager?.popBackStack()
                        return@setOnKeyListener true
                    }
                }
                (currentFocus is EditText).takeIf { it }?.let {
                    // Leave keys to a focused text field.
                    return@setOnKeyListener false
                }
                // Any key that reaches this point, on either press or release, keeps the overlay
                // open for three more seconds.
                dismissDelayed()

                // The channel switcher gets the event first and takes over when it consumes it.
                if (MainActivity.get(this@TvPlaybackController)?.channelSwitcher?.dispatchKeyEvent(event) == true) {
                    return@setOnKeyListener true
                }

                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Only key-down events are mapped here: D-pad up goes to the next channel and
                    // down to the previous one, and release events fall through to false.
                    return@setOnKeyListener when (keyCode) {
                        KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_PAGE_UP,
                        KeyEvent.KEYCODE_NAVIGATE_NEXT -> {
                            onSwitchToNext()
                            true
                        }
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_PAGE_DOWN,
                        KeyEvent.KEYCODE_NAVIGATE_PREVIOUS -> {
                            onSwitchToPrevious()
                            true
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            onSwitchToPrevious()
                            true
                        }
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            onSwitchToNext()
                            true
                        }
                        else -> false
                    }
                }

                false
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    /**
     * Does nothing when the manager is destroyed or its state is saved.
     */
    fun show(fm: FragmentManager) {
        if (!fm.isDestroyed && !fm.isStateSaved) {
            show(fm, this::class.java.name)
        }
    }

    /**
     * Selects the view while it has focus and shows its label only then. The label comes from a
     * string resource, or from literal text when the resource id is ID_NULL.
     */
    private inner class ActionButtonListener private constructor(
        @StringRes private val textResId: Int,
        private val text: CharSequence?
    ) : OnFocusChangeListener {

        constructor(@StringRes text: Int) : this(text, null)
        constructor(text: CharSequence) : this(Resources.ID_NULL, text)

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            v.isSelected = hasFocus
            (v as? TextView)?.text = if (hasFocus) {
                if (textResId == Resources.ID_NULL) text else v.context.getText(textResId)
            } else null
        }
    }
}
