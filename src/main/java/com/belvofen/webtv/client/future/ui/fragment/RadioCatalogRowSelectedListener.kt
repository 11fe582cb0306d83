/*
 * Stores the position of whichever child the leanback list reports as selected into the row's
 * selectedPosition, overwriting the previous value on each selection.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.OnChildSelectedListener

import com.belvofen.webtv.client.future.ui.Row

class RadioCatalogRowSelectedListener(
    private val row: Row<*>
) : OnChildSelectedListener {
    override fun onChildSelected(
        parent: ViewGroup?,
        view: View?,
        position: Int,
        id: Long
    ) {
        row.selectedPosition = position
    }
}
