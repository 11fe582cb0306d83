/*
 * Pushes a Row's state onto a row presenter binding: it sets the title and submits the row's items
 * to the binding's adapter, which is skipped when the adapter is null. It then restores the saved
 * selection and writes every later child selection back into the row, so a rebind returns to the
 * same position.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.view.View
import android.view.ViewGroup

import androidx.leanback.widget.OnChildSelectedListener

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

object SearchChannelsRowBinder :
    (FutureRowPresenterBinding, Row<*>, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: FutureRowPresenterBinding,
        row: Row<*>,
        info: ItemPresenter.ItemInfo,
    ) {
        binding.title = row.title
        binding.adapter?.submit(row.items)
        binding.row.apply {
            val selectedPosition = row.selectedPosition
            setSelectedPosition(selectedPosition)
            setOnChildSelectedListener(
                OnChildSelectedListener { parent: ViewGroup?, view: View?, position: Int, id: Long ->
                    row.selectedPosition = position
                }
            )
        }
        // Evaluates the pending data-binding changes now rather than on the next frame, so the
        // title and other bound values show at once.
        binding.executePendingBindings()
    }
}
