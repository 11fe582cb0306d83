/*
 * Hands each new list to the content adapter, then moves focus and sets the empty view according
 * to whether that list is empty.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.core.view.isVisible
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class ContentListHandler(
    private val contentAdapter: RecyclerViewAdapter,
    private val fragment: FavoritesCatalogFragment
) : Function1<List<*>, Unit> {
    override fun invoke(list: List<*>) {
        // Focus moves inside the callback handed to submit rather than straight away: search when
        // empty, the content grid otherwise.
        contentAdapter.submit(list) {
            if (list.isEmpty()) {
                fragment.binding.search.requestFocus()
            } else {
                fragment.binding.content.requestFocus()
            }
        }

        fragment.binding.emptyView.isVisible = list.isEmpty()
    }
}
