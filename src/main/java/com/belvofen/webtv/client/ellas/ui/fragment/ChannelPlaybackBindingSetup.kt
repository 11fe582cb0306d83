/*
 * Prepares a channel playback item once per binding: a boolean resource decides whether the player
 * shows its buffering indicator, the player is tied to the home fragment as lifecycle owner, and
 * the root view's focus state drives the highlight.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import androidx.core.content.ContextCompat
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeTvChannelPlaybackBinding

internal class ChannelPlaybackBindingSetup(private val homeFragment: HomeFragment) :
        Function1<ViewEllasHomeTvChannelPlaybackBinding, Unit> {
    override fun invoke(binding: ViewEllasHomeTvChannelPlaybackBinding) {
        binding.player.shouldShowBufferingIndicator = homeFragment.resources.getBoolean(R.bool.buffering_indicator_enabled)
        binding.player.setLifecycleOwner(homeFragment)
        binding.root.apply {
            // Gaining focus turns on the container glow and paints the card stroke in the primary
            // colour; losing focus turns the glow off and makes the stroke transparent.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                binding.playerContainer.glowEnabled = hasFocus
                binding.card.strokeColor = ContextCompat.getColor(
                        binding.root.context, if (hasFocus) R.color.primary else android.R.color.transparent)
            }
        }
    }
}
