/*
 * Date-item callback that asks the fragment's model to load EPG data for the date it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.databinding.ViewEllasEpgDateBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Date

internal class EPGDateLoader(private val fragment: EPGFragment) :
    Function3<ViewEllasEpgDateBinding, Date, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewEllasEpgDateBinding,
        date: Date,
        info: ItemPresenter.ItemInfo
    ) {
        // The binding and item info are ignored, and only the date goes to the model.
        fragment.model.loadEpg(date)
    }

}
