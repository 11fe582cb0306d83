/*
 * Shows a promo card with a background image, a logo, a description and an optional action button
 * whose click hands the promo to the constructor callback. The presenter is untyped, so canPresent
 * decides which items reach it and onBindView checks the type again before binding.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.PresenterItemPromoSimpleBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.modern.util.loadUrl

class PromoPresenter(
    private val onActionButtonClick: (Promo) -> Unit
) : ItemPresenter {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = PresenterItemPromoSimpleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
        // Items that are not a Promo are ignored rather than cast, matching canPresent.
        if (item !is Promo) return

        val options = item.options
        val binding = PresenterItemPromoSimpleBinding.bind(view)

        binding.image.loadUrl(item.backgrounds.firstOrNull()?.path, R.drawable.ic_promo_placeholder)
        binding.logo.loadUrl(item.images.firstOrNull()?.path, R.drawable.empty)

        binding.description.text = item.description

        // INVISIBLE rather than GONE keeps the button's space in the layout when the promo has no
        // button.
        binding.button.visibility = if (options?.action?.button == null) View.INVISIBLE else View.VISIBLE
        binding.button.text = options?.action?.button?.text
        binding.button.setOnClickListener { onActionButtonClick(item) }
    }

    override fun canPresent(item: Any?): Boolean = item is Promo
}
