/*
 * Attaches per-item input handling to a channel playback row. Key presses on the root either step
 * through the row's channels or hand focus to the main activity's menu. A click opens whichever
 * channel the fragment's model currently reports.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.KeyEvent
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.viewmodel.home.HomeViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ChannelPlaybackRowBinder(private val homeFragment: HomeFragment) :
        Function3<ViewEllasHomeTvChannelPlaybackBinding,
                HomeViewModel.ChannelPlaybackRow, ItemPresenter.ItemInfo,
                Unit> {
    override fun invoke(
            binding: ViewEllasHomeTvChannelPlaybackBinding,
            row: HomeViewModel.ChannelPlaybackRow,
            info: ItemPresenter.ItemInfo) {
        // Channel keys switch the channel; the horizontal key pointing towards the menu moves focus to it
        binding.root.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                // Each branch yields a Boolean that becomes the listener's return value, and true
                // marks the key as consumed. Only key-down events reach here, so every key-up
                // falls through as unhandled.
                when (event.keyCode) {
                    KeyEvent.KEYCODE_CHANNEL_UP -> row.next()
                    KeyEvent.KEYCODE_CHANNEL_DOWN -> row.previous()
                    // In right-to-left layouts, left is consumed by the short-circuit without
                    // moving focus. Otherwise focus moves to the menu, and the key counts as
                    // handled only if requestFocus succeeds. A missing activity or menu gives
                    // false. Right mirrors this for left-to-right layouts.
                    KeyEvent.KEYCODE_DPAD_LEFT -> homeFragment.isRtl()
                            || MainActivity.get(homeFragment)?.menu?.requestFocus() == true
                    KeyEvent.KEYCODE_DPAD_RIGHT -> !homeFragment.isRtl()
                            || MainActivity.get(homeFragment)?.menu?.requestFocus() == true
                    else -> false
                }
            } else false
        }
        // The channel comes from the fragment's model, not from the bound row, and a click does
        // nothing while it is null.
        binding.root.setOnClickListener {
            homeFragment.model.channelPlaybackRow.currentChannel.value
                    ?.let { homeFragment.openChannel(it.id) }
        }
    }
}
