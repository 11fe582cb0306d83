/*
 * Binds one row of a channel list: the number, the logo or a placeholder, and the title. A click
 * passes the channel to onClick. The row for currentChannelId always shows a play icon. Other rows
 * show a chevron while focused and no icon otherwise.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.PresenterTvChannelItemBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemPresenter

class TvChannelItemPresenter(
    private val currentChannelId: String,
    private val onClick: (TvChannel) -> Unit
) : ItemPresenter<TvChannel> {

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
            PresenterTvChannelItemBinding.inflate(inflater, parent, false).root

    override fun onBindView(view: View, item: TvChannel, position: Int, totalCount: Int) {
        val binding = PresenterTvChannelItemBinding.bind(view)
        binding.number.text = item.number.toString()
        binding.logo.loadUrl(item.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
        binding.name.text = item.title

        view.setOnClickListener {
            onClick(item)
        }

        // This is set on each bind because the icon depends on the bound item's id. It runs at
        // once so an already focused row is drawn right.
        View.OnFocusChangeListener { _, hasFocus ->
            binding.number.isSelected = hasFocus
            binding.name.isSelected = hasFocus
            binding.play.isSelected = hasFocus
            // A resource id of 0 clears the image.
            binding.play.setImageResource(
                when {
                    currentChannelId == item.id -> R.drawable.ic_play_solid
                    hasFocus -> R.drawable.ic_chevron_right_solid
                    else -> 0
                }
            )
        }.also {
            view.onFocusChangeListener = it
            it.onFocusChange(view, view.hasFocus())
        }
    }
}
