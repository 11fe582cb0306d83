/*
 * Passes a chosen date to the view model's setDate, wrapped as a plain one-argument function.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel
import java.util.Date

internal class SelectedDateSetter(
        val viewModel: ProgramGuideViewModel
) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        viewModel.setDate(date)
    }
}
