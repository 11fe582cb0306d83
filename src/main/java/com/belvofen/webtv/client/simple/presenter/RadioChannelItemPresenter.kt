/*
 * Binds a radio channel into a list row with its number, logo and name, and marks the channel
 * whose id equals currentChannelId. Each bind installs a focus listener that captures the bound
 * item. The play icon and selection state are therefore recomputed on every focus change, and once
 * immediately.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.PresenterTvChannelItemBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter

class RadioChannelItemPresenter(
    private val currentChannelId: String,
    private val onClick: (RadioChannel) -> Unit
) : ItemPresenter<RadioChannel> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterTvChannelItemBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onBindView(view: View, item: RadioChannel, position: Int, totalCount: Int) {
        val binding = PresenterTvChannelItemBinding.bind(view)
        binding.number.text = item.number.toString()
        binding.logo.loadUrl(item.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
        binding.name.text = item.title
        view.setOnClickListener { onClick(item) }
        // Built anew on each bind because it captures this item, and the reused view needs its old
        // listener replaced.
        val listener = View.OnFocusChangeListener { _, hasFocus ->
            binding.number.isSelected = hasFocus
            binding.name.isSelected = hasFocus
            binding.play.isSelected = hasFocus
            // The current channel always shows the play icon, whatever its focus. Another channel
            // shows the chevron only while focused and resource 0 otherwise, so an unfocused row
            // for a different channel shows no icon.
            binding.play.setImageResource(when {
                currentChannelId == item.id -> R.drawable.ic_play_solid
                hasFocus -> R.drawable.ic_chevron_right_solid
                else -> 0
            })
        }
        view.onFocusChangeListener = listener
        // Apply the current focus state right away
        listener.onFocusChange(view, view.hasFocus())
    }
}
