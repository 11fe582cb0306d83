/*
 * Binds a MediaClip's title and description into a card, clearing both when the item is anything
 * else so a reused view keeps no earlier text.
 */
package com.belvofen.webtv.client.modern.presenter

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip
import com.belvofen.webtv.client.databinding.PresenterMediaClipBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter

class MediaClipPresenter: ViewBindingPresenter<PresenterMediaClipBinding>() {
    override fun onBindViewBinding(
        binding: PresenterMediaClipBinding,
        item: Any?
    ) {
        (item as? MediaClip)?.let {
            binding.title.text = it.title
            binding.description.text = it.description
        } ?: run {
            binding.title.text = null
            binding.description.text = null
        }
        // Set for every item, since a TextView runs a marquee only while it is selected.
        binding.title.isSelected = true
    }
}
