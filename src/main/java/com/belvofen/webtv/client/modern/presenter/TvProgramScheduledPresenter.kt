/*
 * Builds and fills cards for scheduled recordings. Creation sizes each card to a share of screen
 * width and ties title and cancel selection to focus. Binding copies the recording's program
 * title, channel name, time label and channel logo into the card.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.databinding.ViewModernItemScheduledBinding
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.repository.DeviceRepository

class TvProgramScheduledPresenter : ViewBindingPresenter<ViewModernItemScheduledBinding>() {
    override fun onCreateViewBinding(parent: ViewGroup): ViewModernItemScheduledBinding {
        return super.onCreateViewBinding(parent).apply {
            // The card is 70% of the screen width, truncated to whole pixels; for example, a
            // 1920-pixel screen gives 1344.
            root.layoutParams.width = (DeviceRepository.screenWidth * 0.7).toInt()
            root.setOnFocusChangeListener { _, hasFocus ->
                title.isSelected = hasFocus
                cancel.isSelected = hasFocus
            }
            // Runs the listener once straight away so the selection state matches the view's
            // current focus before any focus change arrives.
            root.onFocusChangeListener?.onFocusChange(root, root.isFocused)
        }
    }

    override fun onBindViewBinding(binding: ViewModernItemScheduledBinding, item: Any?) {
        (item as? TvChannelProgramRecording).let {
            binding.title.text = it?.itemPopulated?.title
            binding.channelName.text = it?.itemPopulated?.parent?.title
            binding.date.text = it?.itemPopulated?.getTimeLabel(binding.root.context, true)
            binding.poster.loadUrl(it?.itemPopulated?.parent?.logo?.path, R.drawable.ic_tv_channel_placeholder)
        }
    }
}
