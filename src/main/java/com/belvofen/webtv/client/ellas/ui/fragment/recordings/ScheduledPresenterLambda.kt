package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Each call builds a new presenter that sends clicks on an item's cancel button to
 * ScheduledPresenterNavigation for this fragment.
 */
internal class ScheduledPresenterLambda(
    private val fragment: RecordingsCatalogFragment,
) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter = ScheduledRecordingsDataBindingBuilder()
        .setOnItemViewClickListener(ViewEllasScheduledBindingBinding::cancel,
            ScheduledPresenterNavigation(fragment)
        )
        .build()
}
