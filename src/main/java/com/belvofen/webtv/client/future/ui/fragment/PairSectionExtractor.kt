package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

import kotlin.Pair

/**
 * Extracts section from the pair of Section-Int.
 */
internal object PairSectionExtractor : (Pair<Section<*>, Int>) -> Section<*> {

    /**
     * The Int of the pair is dropped; only the section is returned.
     */
    override fun invoke(item: Pair<Section<*>, Int>): Section<*> = item.first
}
