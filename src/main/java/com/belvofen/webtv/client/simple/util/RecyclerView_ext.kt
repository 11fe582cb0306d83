/*
 * Drives RecyclerViews from item lists. init installs an adapter and hands it back as an
 * ItemManager, so callers can push lists themselves. bind installs an adapter that follows an Rx
 * stream of lists and republishes each list through an ItemsHolder. The adapter asks the selector
 * which presenter each item takes, gives each distinct presenter a view type in the order first
 * seen, and uses DiffUtil when a diff callback is set, otherwise a full refresh.
 */
package com.belvofen.webtv.client.simple.util

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Format
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * What [bind] hands back: the items shown now and every list shown after.
 */
class ItemsHolder<T> {
    /**
     * Keeps the latest list so items can read it at once; internal, so only bind feeds it.
     */
    internal val subject = BehaviorSubject.create<List<T>>()
    /**
     * hide() stops subscribers from casting back to the subject and pushing lists.
     */
    val itemsObservable: Observable<List<T>> = subject.hide()
    /**
     * The subject holds no value before the first emission, so the result is then an empty list.
     */
    val items: List<T> get() = subject.value.orEmpty()
}

private class ItemsAdapter<T>(
    private val selector: ItemPresenterSelector<T>,
    private val itemBinder: ((RecyclerView.ViewHolder, T) -> Unit)? = null
) : RecyclerView.Adapter<SimpleAdapter.ViewHolder<T>>(), ItemManager<T> {
    /**
     * Replaced whole on each setItems, never mutated, so old in setItems stays the snapshot the
     * diff compares against.
     */
    private var items: List<T> = emptyList()
    /**
     * Declared with in T, so a callback written for a supertype of T is accepted.
     */
    private var diffCallback: DiffCallback<in T>? = null
    /**
     * The index of a presenter is its view type; the list only grows, so types already handed out
     * stay valid.
     */
    private val presenters = mutableListOf<ItemPresenter<T>>()

    /**
     * The new list is stored before any notification, so binds those notifications trigger read
     * the new items.
     */
    override fun setItems(items: Iterable<T>) {
        val old = this.items
        val new = items.toList()
        this.items = new
        // With no callback, the function does a full refresh and returns early.
        val callback = diffCallback ?: return notifyDataSetChanged()
        // The diff runs on the calling thread and compares items by position in the old and new
        // snapshots.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areItemsTheSame(old[oldPosition], new[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areContentsTheSame(old[oldPosition], new[newPosition])
        }).dispatchUpdatesTo(this)
    }

    override fun getItems(): Iterable<T> = items

    /**
     * Takes exactly T, as the ItemManager interface requires; setDiff also takes null, which turns
     * diffing off.
     */
    override fun setDiffCallback(diffCallback: DiffCallback<T>) {
        this.diffCallback = diffCallback
    }

    fun setDiff(diffCallback: DiffCallback<in T>?) {
        this.diffCallback = diffCallback
    }

    override fun getItemCount() = items.size

    /**
     * With presenters A then B, an A item returns 0 and adds A, a B item returns 1 and adds B, and
     * a later A item finds A at 0; matching uses equals.
     */
    override fun getItemViewType(position: Int): Int {
        val presenter = selector.getItemPresenter(items[position], position, items.size)
        return presenters.indexOf(presenter).takeIf { it >= 0 }
            ?: presenters.size.also { presenters.add(presenter) }
    }

    /**
     * viewType always comes from getItemViewType, so it indexes a presenter already in the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SimpleAdapter.ViewHolder(presenters[viewType], parent)

    /**
     * The presenter binds first, so itemBinder sees an already bound view.
     */
    override fun onBindViewHolder(holder: SimpleAdapter.ViewHolder<T>, position: Int) {
        holder.presenter.onBindView(holder.itemView, items[position], position, items.size)
        itemBinder?.invoke(holder, items[position])
    }

    /**
     * Lets the presenter undo its binding before the holder is reused.
     */
    override fun onViewRecycled(holder: SimpleAdapter.ViewHolder<T>) {
        holder.presenter.onUnbindView(holder.itemView)
    }
}

/**
 * Wraps the presenter in a selector that returns it for every item.
 */
fun <T> RecyclerView.init(presenter: ItemPresenter<T>): ItemManager<T> = init(ItemPresenterSelector.get(presenter))

fun <T> RecyclerView.init(selector: ItemPresenterSelector<T>): ItemManager<T> =
    ItemsAdapter(selector).also { adapter = it }

/**
 * Shows every list that data emits while the view is attached; the diff callback, when given,
 * animates the changes. onUpdate runs after each list is handed to the adapter.
 */
fun <T> RecyclerView.bind(
    data: Observable<out List<T>>,
    presenter: ItemPresenter<T>,
    diffCallback: DiffCallback<in T>? = null,
    itemBinder: ((RecyclerView.ViewHolder, T) -> Unit)? = null,
    onUpdate: ((RecyclerView, List<T>) -> Unit)? = null
): ItemsHolder<T> {
    // The diff callback is set before the adapter is attached and before any list arrives.
    val itemsAdapter = ItemsAdapter(ItemPresenterSelector.get(presenter), itemBinder)
    itemsAdapter.setDiff(diffCallback)
    adapter = itemsAdapter
    val holder = ItemsHolder<T>()
    val recyclerView = this
    val view: View = this
    // map turns the Observable<out List<T>> into a List<T> stream that the adapter and holder
    // take.
    view.bind(data.map { it.toList() }, { items ->
        itemsAdapter.setItems(items)
        // The adapter is updated before the holder and onUpdate, so both see it already showing
        // the list.
        holder.subject.onNext(items)
        onUpdate?.invoke(recyclerView, items)
    }, { Log.w("RecyclerView.bind", it) })
    return holder
}

/**
 * Rebinds every item, e.g. after the selection that the items show has changed.
 */
fun RecyclerView.Adapter<*>.notifyAllItemsChanged() = notifyItemRangeChanged(0, itemCount)

/**
 * Falls back to id when the format has no language.
 */
fun Format.getLanguageOrId(): String? = language ?: id
