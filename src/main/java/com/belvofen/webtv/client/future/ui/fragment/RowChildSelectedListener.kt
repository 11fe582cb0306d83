package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.future.ui.Row

/**
 * Remembers the selected position in its row, so a rebound row view selects the same item again.
 */
class RowChildSelectedListener(private val row: Row<*>) : OnChildSelectedListener {
    override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
        row.selectedPosition = position
    }
}
