/*
 * Scrolls the list to the bound position; a null position throws NullPointerException.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import androidx.recyclerview.widget.RecyclerView

internal object ScrollToPositionBinder : (RecyclerView, Int?) -> Unit {
    override fun invoke(recyclerView: RecyclerView, position: Int?) {
        recyclerView.scrollToPosition(position!!)
    }
}
