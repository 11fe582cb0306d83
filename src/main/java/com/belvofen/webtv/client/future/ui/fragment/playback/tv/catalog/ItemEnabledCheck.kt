/*
 * Reports every item as enabled, whatever its type or value.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

private object ItemEnabledCheck : (Any) -> Boolean {
    override fun invoke(item: Any) = true
}
