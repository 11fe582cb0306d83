/*
 * Takes the channel_id string from a bundle and, when the view is visible, finds that channel in
 * the fragment's current section. It then selects that position in whichever list is showing, the
 * content grid or the content rows.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault

private class ScrollToChannel(
    private val bundle: Bundle,
    private val fragment: TvCatalogFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Hidden views are skipped, so no list is moved while the view is not visible.
        if (view.visibility == View.VISIBLE) {
            val channelId = bundle.getString("channel_id")
            // A channel inside a Row selects the row's index. For items [Row(a, b), channel c], id
            // b gives 0 and id c gives 1. A missing section or item list falls back to 0.
            val position = fragment.model.currentSection.value?.items?.indexOfFirstOrDefault(0) { item ->
                when (item) {
                    is TvChannel -> item.id == channelId
                    is Row<*> -> item.items.any { it ->
                        it is TvChannel && it.id == channelId
                    }

                    else -> false
                }
            } ?: 0

            // The grid takes priority when visible, and rows receive the same index otherwise.
            if (fragment.binding.contentGrid.visibility == View.VISIBLE) {
                fragment.binding.contentGrid.selectedPosition = position
            } else {
                fragment.binding.contentRows.selectedPosition = position
            }
        }
    }
}
