/*
 * Returns true when the second flag is set, and otherwise the first flag's value.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

internal object ExpandedValueCheck : (Pair<Boolean, Boolean>) -> Boolean {

    override fun invoke(it: Pair<Boolean, Boolean>) = when (it.second) {
        true -> true
        false -> it.first
    }
}
