/*
 * Renders a radio channel card with an icon, a name and badges for time shift and catchup, and
 * forwards clicks and long clicks to the two constructor callbacks. The focus listener is attached
 * at inflation because it depends only on the layout. Everything tied to the channel is set in
 * onBindView each time the view is reused.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.PresenterSimpleRadioChannelBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter

class RadioChannelPresenter(
    private val onClick: (RadioChannel) -> Unit,
    private val onLongClick: (View, RadioChannel) -> Boolean
) : ItemPresenter<RadioChannel> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return PresenterSimpleRadioChannelBinding
            .inflate(inflater, parent, false)
            .apply { root.setOnFocusChangeListener { _, hasFocus ->
                card.isSelected = hasFocus
                name.isSelected = hasFocus
            }}
            .root
    }

    override fun onBindView(view: View, item: RadioChannel, position: Int, totalCount: Int) {
        val binding = PresenterSimpleRadioChannelBinding.bind(view)
        binding.icon.loadUrl(item.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
        binding.name.text = item.title
        // Both badges use GONE, so a channel without them reserves no space for them.
        binding.timeShift.visibility = if (item.hasTimeShift()) View.VISIBLE else View.GONE
        binding.catchup.visibility = if (item.isCatchupAvailable) View.VISIBLE else View.GONE
        binding.timeShift.text = item.timeShift
        view.setOnClickListener { onClick(item) }
        // The callback's result goes back to the framework, and returning true consumes the long
        // press so no click follows it.
        view.setOnLongClickListener { onLongClick(it, item) }
    }
}
