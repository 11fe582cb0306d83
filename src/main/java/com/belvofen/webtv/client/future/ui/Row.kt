/*
 * Row pairs a title and item list with a remembered selected index, and newPresenter builds an
 * ItemPresenter for one Row subclass. When a binding is created, it wires a single-row horizontal
 * grid to a new adapter of the given child presenters. On each bind, it submits the row's items,
 * restores the saved selection and records later selections back into the row.
 */
package com.belvofen.webtv.client.future.ui

import android.content.Context
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.OnChildSelectedListener
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

abstract class Row<T> {

    /**
     * Mutable because the bound listener writes the focused index here, so the next bind reapplies
     * it; starts at the first item.
     */
    var selectedPosition: Int = 0
    abstract val title: CharSequence?
    abstract val items: List<T>

    companion object {

        fun <T> create(title: CharSequence?, items: List<T>): Row<T> =
            object : Row<T>() {
                override val title: CharSequence? = title
                override val items: List<T> = items
            }

        // Each binding gets its own adapter, but every adapter reuses the same presenter instances
        // passed here.
        inline fun <reified R : Row<*>> newPresenter(context: Context, vararg presenters: ItemPresenter): ItemPresenter =
            ItemPresenter.builder<R, FutureRowPresenterBinding>()
                .onBindingCreated { binding ->
                    with(binding) {
                        adapter = RecyclerViewAdapter(context, *presenters)
                        row.adapter = adapter
                        val space = context.resources.getDimensionPixelSize(com.belvofen.webtv.client.R.dimen.grid_space_2)
                        row.setPadding(space, space, space, space)
                        row.itemAnimator = null
                        row.setNumRows(1)
                        row.windowAlignment = BaseGridView.WINDOW_ALIGN_LOW_EDGE
                    }
                }
                .onBindingBound { binding, row, _ ->
                    binding.title = row.title
                    binding.adapter?.submit(row.items)
                    binding.row.selectedPosition = row.selectedPosition
                    // Remember the focused child so the row restores it when rebound
                    binding.row.setOnChildSelectedListener(OnChildSelectedListener { _, _, position, _ ->
                        row.selectedPosition = position
                    })
                    // Applies the pending title change immediately rather than on the next frame,
                    // so the view is current when bind returns.
                    binding.executePendingBindings()
                }
                .build()
    }
}
