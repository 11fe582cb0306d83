package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

/**
 * Each call builds a new presenter that sends item clicks to ScheduledPresenterClickHandler for
 * this fragment.
 */
internal class ScheduledPresenterLambda(
    private val fragment: RecordingsCatalogFragment,
) : () -> ItemPresenter {
    override fun invoke(): ItemPresenter = ScheduledPresenterBuilder()
        .setOnItemViewClickListener(ScheduledPresenterClickProperty,
            ScheduledPresenterClickHandler(fragment)
        )
        .build()
}
