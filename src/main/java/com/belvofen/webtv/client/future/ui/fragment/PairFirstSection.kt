/*
 * Function object that maps a section-and-number pair to its section, dropping the number.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.future.ui.Section

internal object PairFirstSection : (Pair<Section<*>, Int>) -> Section<*> {
    override fun invoke(pair: Pair<Section<*>, Int>) = pair.first
}
