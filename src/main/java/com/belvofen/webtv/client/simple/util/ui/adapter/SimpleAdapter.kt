/*
 * Drives a RecyclerView from a list of arbitrary items, giving each item the first registered
 * ItemViewBinding whose canBind accepts it. getItemViewType assigns each chosen binding an integer
 * view type on first use, and onCreateViewHolder maps that number back to the binding, so a type
 * must be computed before its holder is created. Lists go through AsyncListDiffer, which diffs on
 * a background thread and publishes the currentList that every other method reads.
 */
package com.belvofen.webtv.client.simple.util.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class SimpleAdapter(binding: ItemViewBinding, vararg bindings: ItemViewBinding) :
    RecyclerView.Adapter<SimpleAdapter.ViewHolder>() {

    /**
     * Keeps constructor order and drops duplicate bindings; the order decides which binding wins
     * when several accept an item.
     */
    private val bindingSet: LinkedHashSet<ItemViewBinding> = LinkedHashSet(listOf(binding, *bindings))
    /**
     * Bindings in the order they were first chosen, where a binding's index is its view type;
     * starts empty and grows only in getItemViewType.
     */
    private val bindingsList: ArrayList<ItemViewBinding> = arrayListOf()

    private val differ: AsyncListDiffer<Any> = AsyncListDiffer(this, DefaultDiffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = bindingsList[viewType]
        val inflater = LayoutInflater.from(parent.context)
        val view = binding.onCreateView(inflater, parent)
        return ViewHolder(view, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Passes position and count so a binding can vary by place, such as the last row.
        holder.binding.onBindView(holder.itemView, differ.currentList[position], position, itemCount)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.binding.onUnbindView(holder.itemView)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        val itemCount = itemCount
        // Example with bindings A and B: if B matches item 0 it gets type 0, and A matching item 1
        // gets type 1. If no binding accepts the item, first throws NoSuchElementException.
        return differ.currentList[position].let { item ->
            bindingSet.first { it.canBind(item, position, itemCount) }.let { binding ->
                val index = bindingsList.indexOf(binding)
                if (index < 0) {
                    bindingsList.size.also { bindingsList.add(binding) }
                } else {
                    index
                }
            }
        }
    }

    fun submitList(items: Iterable<Any?>?, commitCallback: () -> Unit = {}) {
        // Copies the items so later changes to the caller's collection do not alter the diffed
        // list; null clears the list.
        val list = items?.toList()?.let(::ArrayList)
        differ.submitList(list, commitCallback)
    }

    private object DefaultDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Reached only for items already equal, so a differing hash code is what triggers a
            // rebind.
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    class ViewHolder(view: View, val binding: ItemViewBinding) : RecyclerView.ViewHolder(view)
}
