/*
 * Fills a grid of playback screens with TV channel streams and lets the user manage each screen.
 * Tapping a screen for which `getSource` returns null opens the channel catalog, and tapping any
 * other screen opens an options menu. Choosing a channel runs `loadStream`: it shows progress on
 * that screen, asks the view model for the channel's source, then sets the result and hides
 * progress. Failures are shown in one shared error dialog. An optional `channelId` navigation
 * argument is loaded once the view exists.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.AbstractMultiScreenFragment
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.util.navArgsSafe
import com.belvofen.webtv.client.modern.model.MultiScreenViewModel
import com.belvofen.webtv.client.repository.util.findMessage

open class MultiScreenFragment : AbstractMultiScreenFragment() {
    private val model: MultiScreenViewModel by viewModels()

    private val args: MultiScreenFragmentArgs by navArgsSafe()

    /**
     * Built once and reused, so later errors replace the message instead of opening more dialogs.
     */
    private val errorDialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error)
            .setPositiveButton(R.string.close, null)
            .create()
    }

    override fun onScreenClick(screenIndex: Int) {
        getSource(screenIndex) ?: run {
            peekChannel(screenIndex)
            return
        }
        showOptions(screenIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The starting channel goes to whichever screen holds audio focus, so its sound plays.
        if (args.channelId != null) loadStream(currentAudioFocus, args.channelId!!)
    }

    private fun showOptions(screenIndex: Int) {
        val options = arrayOf(
            OptionsDialog.Option(
                titleResId = R.string.change_tv_channel,
                onClick = { peekChannel(screenIndex) }
            ),
            if (currentAudioFocus != screenIndex) {
                // Offered only to screens without audio focus; the null entry for the focused
                // screen is dropped by `filterNotNull`.
                OptionsDialog.Option(
                    titleResId = R.string.play_sound,
                    onClick = { currentAudioFocus = screenIndex }
                )
            } else null,
            OptionsDialog.Option(
                titleResId = R.string.enter_fullscreen,
                onClick = { setFullScreen(screenIndex) }
            ),
            OptionsDialog.Option(
                titleResId = R.string.remove_from_multiscreen,
                onClick = { setSource(screenIndex, null) }
            ),
            OptionsDialog.Option(
                titleResId = R.string.exit_multiscreen,
                onClick = { close() }
            )
        ).filterNotNull().toTypedArray()
        OptionsDialog(requireContext(), *options).show()
    }

    fun close() {
        // `findNavController` throws when no NavController hosts this fragment, so the fallback
        // pops the parent's back stack.
        runCatching { findNavController().navigateUp() }
            .onFailure {
                parentFragmentManager.popBackStack()
            }
    }

    private fun peekChannel(screenIndex: Int) {
        TvPlaybackCatalogFragment.show(childFragmentManager, null, null) { channel, _ ->
            loadStream(screenIndex, channel.id)
        }
    }

    private fun loadStream(screenIndex: Int, channelId: String) {
        showProgress(screenIndex)
        model.getChannelSource(channelId) {
            // On failure `getOrNull` yields null, which clears the screen's source before the
            // error is shown.
            setSource(screenIndex, it.getOrNull())
            it.exceptionOrNull()?.let(::showError)
            hideProgress(screenIndex)
        }
    }

    private fun showError(error: Throwable) {
        errorDialog.setMessage(error.findMessage(context))
        // Showing only when hidden keeps one dialog open; its message still updates to the newest
        // error.
        if (!errorDialog.isShowing) errorDialog.show()
    }
}
