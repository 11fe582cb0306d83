/*
 * Renders one program-guide channel row from a channel paired with a flag marking the channel
 * currently shown. Focus highlighting is wired once per created view. Binding fills the logo and
 * title, sets the selected state from the flag, and sends clicks to the constructor callback.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.PresenterProgramGuideTvChannelBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter

class ProgramGuideTvChannelPresenter(private val onChannelClick: (TvChannel) -> Unit) :
    ItemPresenter<Pair<TvChannel, Boolean>> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterProgramGuideTvChannelBinding.inflate(inflater, parent, false)

        // Set once at creation, because it only touches the title and does not depend on the bound
        // item.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.title.isSelected = hasFocus
        }

        return binding.root
    }

    override fun onBindView(view: View, item: Pair<TvChannel, Boolean>, position: Int, totalCount: Int) {
        val channel = item.first
        val current = item.second

        val binding = PresenterProgramGuideTvChannelBinding.bind(view)

        binding.logo.loadUrl(channel.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
        binding.title.text = "${channel.number} ${channel.title}"

        // The selected state marks the current channel, separately from the focus-driven title
        // highlight.
        view.isSelected = current
        view.setOnClickListener { onChannelClick(channel) }
    }
}
