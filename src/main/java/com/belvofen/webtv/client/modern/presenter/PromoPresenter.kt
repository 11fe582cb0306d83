/*
 * Binds Promo items to promo cards that carry a page indicator. items holds the full promo list
 * and is assigned by the caller. At bind time the indicator reads its count and the bound item's
 * index from that list, so items must match the row's contents for the position to be right. Each
 * created card has its width reassigned after a global layout pass of its parent.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import androidx.core.view.isInvisible

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.PresenterPromoBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.simple.util.onGlobalLayout

class PromoPresenter(var items: List<Promo> = emptyList())
  : ViewBindingPresenter<PresenterPromoBinding>() {

  override fun onCreateViewBinding(parent: ViewGroup): PresenterPromoBinding {
    return super.onCreateViewBinding(parent).also { binding ->
      parent.onGlobalLayout {
        // Once the parent lays out, the card's width is replaced by the width in scope of this
        // block.
        binding.root.layoutParams = binding.root.layoutParams.also { it.width = width }
      }
      binding.root.setOnFocusChangeListener { _, hasFocus ->
        binding.button.isSelected = hasFocus
      }
    }
  }

  override fun onBindViewBinding(binding: PresenterPromoBinding, item: Any?) {
    // Any non-Promo item binds as an empty card: the placeholder image, an empty logo, null text
    // and a hidden button.
    val promo = if (item is Promo) item else null
    val options = promo?.options

    binding.image.loadUrl(
      promo?.backgrounds?.firstOrNull()?.path,
      R.drawable.ic_promo_placeholder
    )
    binding.logo.loadUrl(
      promo?.images?.firstOrNull()?.path,
      R.drawable.empty
    )
    binding.description.text = promo?.description
    binding.indicator.count = items.size
    // indexOf returns -1 when the item is not in items, for example when items was not updated.
    binding.indicator.selection = items.indexOf(item)
    // With zero or one promo there is nothing to page through, so the indicator is hidden. Because
    // it is invisible rather than gone, it keeps its space.
    binding.indicator.isInvisible = items.size <= 1
    // The button is hidden when the promo has no action button.
    binding.button.isInvisible = options?.action?.button == null
    binding.button.text = options?.action?.button?.text
  }
}
