/*
 * Maps a pair of a section and an integer to the section and drops the integer.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

internal object SectionOfPair : (Pair<Section<*>, Int>) -> Section<*> {

    override fun invoke(pair: Pair<Section<*>, Int>): Section<*> {
        return pair.first
    }
}
