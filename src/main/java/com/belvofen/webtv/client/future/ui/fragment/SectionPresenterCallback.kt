/*
 * Passes each section it receives to the fragment model's setCurrentSection and ignores the index.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

internal class SectionPresenterCallback(
    private val fragment: MoviesCatalogFragment,
) : Function2<Section<*>, Int, Unit> {
    override fun invoke(section: Section<*>, index: Int) {
        fragment.model.setCurrentSection(section)
    }
}
