/*
 * True when either flag in the pair is true; false only when both are.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

private object IsExpandedFlagCheck : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(isExpandedFlag: Pair<Boolean, Boolean>): Boolean {
        return isExpandedFlag.second || isExpandedFlag.first
    }
}
