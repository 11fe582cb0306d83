/*
 * Binds an Iterable of items to a RecyclerView and hands view creation, binding and unbinding to
 * item presenters that a selector picks for each position. getItemViewType must run for a type
 * before onCreateViewHolder, because it registers the presenter whose index the holder later looks
 * up.
 */
package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SimpleAdapter<T>(val selector: ItemPresenterSelector<T>) :
        RecyclerView.Adapter<SimpleAdapter.ViewHolder<T>>() {

    constructor(presenter: ItemPresenter<T>) : this(ItemPresenterSelector.get(presenter))

    var items: Iterable<T> = emptyList()

    /**
     * The index of each presenter in this list is its view type.
     */
    private val presenters = mutableListOf<ItemPresenter<T>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<T> =
            ViewHolder(presenters[viewType],
                    parent)

    // Each distinct presenter gets its own view type, indexed by registration order.
    override fun getItemViewType(position: Int): Int {
        val presenter = selector.getItemPresenter(items.elementAt(position),
                position,
                itemCount)
        // If the selector returns presenters A, B, A for positions 0 to 2, the types are 0, 1, 0
        // and the list grows to two entries. Matching relies on presenter equality.
        return presenters.indexOf(presenter)
                .takeIf { it >= 0 }
                ?: presenters.size.also { presenters.add(presenter) }
    }

    /**
     * count() and elementAt walk the Iterable unless it is a Collection or List, so each call can
     * take time linear in the number of items.
     */
    override fun getItemCount(): Int = items.count()

    override fun onBindViewHolder(holder: ViewHolder<T>, position: Int) {
        holder.presenter.onBindView(holder.itemView, items.elementAt(position), position, itemCount)
    }

    override fun onViewRecycled(holder: ViewHolder<T>) {
        super.onViewRecycled(holder)
        with(holder) { presenter.onUnbindView(holder.itemView) }
    }

    class ViewHolder<T>(val presenter: ItemPresenter<T>, parent: ViewGroup) : RecyclerView.ViewHolder(presenter
            .onCreateView(LayoutInflater.from(parent.context),
                    parent))
}
