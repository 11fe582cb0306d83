package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

/**
 * Makes the selected section the current one of the model.
 */
internal class SectionSelectionHandler(
    private val fragment: RadioCatalogFragment
) : (Section<*>, Int) -> Unit {

    /**
     * The index is ignored; only the section itself is stored on the model.
     */
    override fun invoke(section: Section<*>, index: Int) {
        fragment.model.setCurrentSection(section)
    }
}
