/*
 * Shows a full-screen, undimmed overlay with the current radio channel's logo, title, play/pause
 * and favorite buttons, and turns remote-control keys into channel switching. Play state comes
 * from the adapter of the parent RadioPlaybackFragment, while channel and favorite state come from
 * RadioPlaybackInfoViewModel. The channel id travels through the arguments that create sets, and
 * onCreate passes it to the model. Callers register the next, previous and dismiss callbacks
 * before showing the overlay. Each handled key press restarts a three-second auto-dismiss timer,
 * and every dismiss path does nothing once the fragment is detached or its state is saved.
 */
package com.belvofen.webtv.client.simple.ui.fragment.radio.playback

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentSimpleRadioPlaybackBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.model.radio.RadioPlaybackInfoViewModel
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.disposables.CompositeDisposable

class RadioPlaybackController : DialogFragment() {

    /**
     * Holds the pending auto-dismiss runnable so that a later key press can cancel it before
     * posting a new one.
     */
    private var dismissAction: Runnable? = null
    private var onOpenListClickListener: () -> Unit = {}
    private var onSwitchToNext: () -> Unit = {}
    private var onSwitchToPrevious: () -> Unit = {}
    private var onChannelSelected: (channelId: String) -> Unit = {}
    private val model: RadioPlaybackInfoViewModel by viewModels()
    private var onDismiss: () -> Unit = {}
    private val handler = Handler(Looper.getMainLooper())
    private val restartDisposables = CompositeDisposable()

    /**
     * This is lazy because parentFragment is only available after attach. The controller must be
     * shown as a child of RadioPlaybackFragment, or the cast throws.
     */
    private val isPlaying: LiveData<Boolean> by lazy {
        (parentFragment as RadioPlaybackFragment).adapter.isPlayingObservable.toLiveData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent argument reaches the model as an empty string rather than null.
        setChannelId(arguments?.getString("channelId").orEmpty())
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun setChannelId(id: String) {
        model.setChannelId(id)
    }

    fun onSwitchToNextChannel(action: () -> Unit) {
        onSwitchToNext = action
    }

    fun onChannelSelected(action: (channelId: String) -> Unit) {
        onChannelSelected = action
    }

    fun onSwitchToPreviousChannel(action: () -> Unit) {
        onSwitchToPrevious = action
    }

    /**
     * Only the latest call counts. For example, presses at 0 s and 2 s remove the first runnable,
     * so the dialog closes at 5 s instead of 3 s.
     */
    fun dismissDelayed() {
        dismissAction?.let { handler.removeCallbacks(it) }
        dismissAction = Runnable { dismissAllowingStateLoss() }
        handler.postDelayed(dismissAction!!, 3000L)
    }

    override fun dismissAllowingStateLoss() {
        if(!isAdded) return
        // A delayed runnable that fires after the fragment is gone or its state is saved would
        // otherwise try to commit a removal. The guard makes that late call do nothing.
        if(childFragmentManager.isDestroyed || childFragmentManager.isStateSaved) return
        super.dismissAllowingStateLoss()
    }

    override fun dismiss() {
        if(!isAdded) return
        if(childFragmentManager.isDestroyed || childFragmentManager.isStateSaved) return
        super.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentSimpleRadioPlaybackBinding.inflate(inflater, container, false)
        binding.title.isSelected = true
        binding.openList.onFocusChangeListener = ActionButtonListener(R.string.open_list)
        // The overlay closes before the list callback runs, so the list opens without the dialog
        // on top of it.
        binding.openList.setOnClickListener {
            dismissAllowingStateLoss()
            onOpenListClickListener.invoke()
        }
        binding.favorite.setOnClickListener { model.toggleFavorite() }
        // The favorite button is hidden entirely when the FAVORITES menu item is not available in
        // this context.
        binding.favorite.visibility = if(!MenuItemType.FAVORITES.isAvailable(requireContext())) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The focus listener is replaced on every state change so its label matches play or pause.
        // The button shows text only while focused, matching ActionButtonListener.
        isPlaying.observe(viewLifecycleOwner) {
            binding.togglePlay.onFocusChangeListener =
                ActionButtonListener(if(it) R.string.pause else R.string.play)
            binding.togglePlay.icon = AppCompatResources.getDrawable(
                requireContext(),
                if(it) R.drawable.ic_pause else R.drawable.ic_play
            )
            binding.togglePlay.text = if(binding.togglePlay.isFocused) {
                getText(if(it) R.string.pause else R.string.play)
            } else {
                null
            }
        }

        model.channel.toLiveData().observe(this) {
            // The first logo path is used. With no logos, or a failed load, the placeholder
            // drawable appears.
            binding.logo.loadUrl(
                url = it.logos.firstOrNull()?.path,
                error = R.drawable.ic_tv_channel_placeholder
            )
            binding.title.text = it.title
        }
        binding.togglePlay.setOnClickListener {
            val adapter = (parentFragment as RadioPlaybackFragment).adapter
            // This reads the adapter's current isPlaying directly, not the last value the LiveData
            // delivered.
            if(adapter.isPlaying) adapter.pause() else adapter.play()
        }
        model.isFavorite().toLiveData().observe(this) {
            binding.favorite.onFocusChangeListener =
                ActionButtonListener(if(it) R.string.remove_from_favorites else R.string.add_to_favorites)
            // Calling the new listener at once refreshes the label of an already focused button,
            // instead of waiting for the next focus change.
            binding.favorite.onFocusChangeListener?.onFocusChange(binding.favorite, binding.favorite.isFocused)
            binding.favorite.icon = requireContext().getDrawableCompat(
                if(it) R.drawable.ic_favorite_on else R.drawable.ic_favorite_off
            )
        }
        model.channel.toLiveData().observe(this) {
            binding.logo.loadUrl(
                url = it.logos.firstOrNull()?.path,
                error = R.drawable.ic_tv_channel_placeholder
            )
            binding.title.text = it.title
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        restartDisposables.clear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.AppTheme_Dialog).apply {
            requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setWindowAnimations(R.style.SlideDialogAnimation)
        }
        // The stop key closes the overlay and leaves the playback screen. It does this before any
        // other handling and does not reset the timer.
        dialog.setOnKeyListener { _, keyCode, event ->
            if(event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                // The parent is captured before dismiss, because parentFragment may be null after
                // the dialog is removed.
                val parent = parentFragment
                dismiss()
                // findNavController throws when no NavController is found. runCatching turns that
                // into null, so the code falls back to popping the parent's back stack.
                val nav = runCatching { findNavController() }.getOrNull()
                if(nav != null) {
                    nav.navigateUp()
                } else {
                    parent?.parentFragmentManager?.popBackStack()
                }
                return@setOnKeyListener true
            }
            // When an EditText has focus, keys pass through untouched and the dismiss timer is not
            // reset.
            if(dialog.currentFocus is EditText) return@setOnKeyListener false
            dismissDelayed()
            // The activity's channel switcher sees the event first. If it consumes the event, the
            // local mapping below is skipped.
            if(MainActivity[this]?.channelSwitcher?.dispatchKeyEvent(event) == true)
                return@setOnKeyListener true
            if(event.action == KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener when(keyCode) {
                    // Page up and D-pad up go to the next channel, and page down and D-pad down go
                    // to the previous one. Only ACTION_DOWN triggers a switch, so one press
                    // switches once.
                    KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_PAGE_UP, KeyEvent.KEYCODE_NAVIGATE_NEXT -> {
                        onSwitchToNext()
                        true
                    }
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_PAGE_DOWN, KeyEvent.KEYCODE_NAVIGATE_PREVIOUS -> {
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
            // Key-up events are never consumed here.
            return@setOnKeyListener false
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window is stretched to fill the screen once it exists, which is from onStart onward.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Shows a button's label only while the button has focus, and keeps its selected state equal
     * to its focus.
     */
    private inner class ActionButtonListener : View.OnFocusChangeListener {
        private val text: CharSequence?
        @StringRes
        private val textResId: Int

        constructor(text: CharSequence) {
            this.text = text
            this.textResId = 0
        }
        constructor(@StringRes textResId: Int) {
            text = null
            this.textResId = textResId
        }

        override fun onFocusChange(v: View, hasFocus: Boolean) {
            v.isSelected = hasFocus
            (v as? TextView)?.text = when {
                !hasFocus -> null
                // A textResId of 0 marks an instance built with the CharSequence constructor.
                textResId == 0 -> text
                else -> v.context.getText(textResId)
            }
        }

    }

    fun show(fm: FragmentManager) {
        // Showing after the manager has saved state or been destroyed would fail on commit, so the
        // call is skipped.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.name)
    }

    companion object {

        /**
         * The channel id goes into arguments so that onCreate can read it. The list callback is
         * kept only in a field.
         */
        fun create(channelId: String, onOpenListClickListener: () -> Unit) =
            RadioPlaybackController().apply {
                arguments = bundleOf("channelId" to channelId)
                this.onOpenListClickListener = onOpenListClickListener
            }

    }

}
