/*
 * Turns a date item's three-argument callback into a guide load for that date, through the
 * fragment's model.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureEpgDateBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Date
import kotlin.jvm.functions.Function3

class DateLoadAction(
    private val fragment: SimpleEpgFragment
) : Function3<ViewFutureEpgDateBinding, Date, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: ViewFutureEpgDateBinding,
        date: Date,
        info: ItemPresenter.ItemInfo
    ) {
        // Only the date is used; the binding and item info are ignored.
        fragment.model.loadEpg(date)
    }
}
