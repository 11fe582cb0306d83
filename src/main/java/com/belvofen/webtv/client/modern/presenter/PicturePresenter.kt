/*
 * Binds a Picture's path into the screenshot image via loadUrl, together with a placeholder
 * drawable, and passes null as the URL when the item is not a Picture.
 */
package com.belvofen.webtv.client.modern.presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Picture
import com.belvofen.webtv.client.databinding.PresenterScreenshotBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter

class PicturePresenter : ViewBindingPresenter<PresenterScreenshotBinding>() {
    override fun onBindViewBinding(
        binding: PresenterScreenshotBinding,
        item: Any?
    ) {
        binding.image.loadUrl( (item as? Picture)?.path, R.drawable.ic_promo_placeholder)
    }
}
