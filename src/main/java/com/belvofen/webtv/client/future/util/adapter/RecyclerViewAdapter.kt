/*
 * Shows a mixed list in a RecyclerView by handing each item to the first presenter that accepts
 * it, with paging from PagedListAdapter. submit turns any plain Iterable into a PagedList backed
 * by an in-memory positional data source, while null entries go to a separate placeholder
 * presenter. getItemViewType assigns a view type when each presenter is first used, and
 * onCreateViewHolder looks those types up, so the mapping must exist before holders are built.
 * isEmpty follows the adapter's own change notifications.
 */
package com.belvofen.webtv.client.future.util.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.paging.PositionalDataSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * When several presenters accept an item, the earliest in this vararg wins.
 */
open class RecyclerViewAdapter(
    context: Context,
    diffCallback: DiffUtil.ItemCallback<Any>,
    items: Iterable<Any>?,
    private vararg val presenters: ItemPresenter,
) : PagedListAdapter<Any, RecyclerViewAdapter.ViewHolder>(diffCallback) {

    constructor(
        context: Context,
        vararg presenters: ItemPresenter,
    ) : this(context, DefaultDiffCallback, null, *presenters)

    constructor(
        context: Context,
        items: Iterable<Any>,
        vararg presenters: ItemPresenter,
    ) : this(context, DefaultDiffCallback, items, *presenters)

    constructor(
        context: Context,
        diffCallback: DiffUtil.ItemCallback<Any>,
        vararg presenters: ItemPresenter,
    ) : this(context, diffCallback, null, *presenters)

    /**
     * Draws a GONE view, so null entries take no space until a real placeholder presenter is set.
     */
    private var placeholderPresenter: PlaceholderPresenter = EmptyPresenter
    private var placeholderType = TYPE_PLACEHOLDER

    fun setPlaceholderPresenter(presenter: PlaceholderPresenter) {
        placeholderPresenter = presenter
        // Each new placeholder presenter gets a fresh, lower view type (-2, then -3, and so on),
        // so holders built by the previous one are never reused. The value stays negative, so it
        // never equals a presentersList index.
        placeholderType--
        notifyDataSetChanged()
    }

    private val inflater = LayoutInflater.from(context)
    private val presentersList = ArrayList<ItemPresenter>()

    private var onItemCreatedListener: (View) -> Unit = { }
    fun setOnItemCreatedListener(onItemCreatedListener: (View) -> Unit) {
        this.onItemCreatedListener = onItemCreatedListener
    }

    init {
        submit(items)
    }

    /**
     * Gives null for a position outside the list and when no list is set.
     */
    operator fun get(position: Int): Any? = currentList?.getOrNull(position)

    // Emits whether the adapter currently has no items while observed
    val isEmpty: LiveData<Boolean> = object : LiveData<Boolean>() {
        private val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = update()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = update()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = update()
        }

        private fun update() {
            value = this@RecyclerViewAdapter.itemCount == 0
        }

        // Sets the value before registering, so a new observer sees the current state even if no
        // change follows.
        override fun onActive() {
            update()
            this@RecyclerViewAdapter.registerAdapterDataObserver(observer)
        }

        override fun onInactive() {
            this@RecyclerViewAdapter.unregisterAdapterDataObserver(observer)
        }
    }

    @CallSuper
    override fun submitList(list: PagedList<Any>?) {
        submitList(list, null)
    }

    @MainThread
    @SuppressLint("RestrictedApi")
    override fun submitList(pagedList: PagedList<Any>?, commitCallback: Runnable?) {
        // If the new list cannot be applied, clear the current one and submit again
        runCatching {
            super.submitList(pagedList, commitCallback)
        }.onFailure {
            // With the current list cleared, the retry is applied as a new list rather than diffed
            // against the old one. A second failure propagates.
            super.submitList(null, null)
            super.submitList(pagedList, commitCallback)
        }
    }

    @JvmOverloads
    fun submit(items: Iterable<*>?, commitCallback: Runnable? = null) {
        when (items) {
            null -> submitList(null, commitCallback)
            is PagedList<*> -> submitList(items as PagedList<Any>, commitCallback)
            else -> submitList((items as Iterable<Any>).toPagedList(), commitCallback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Checked first, because placeholderType is negative and cannot index presentersList.
        if (viewType == placeholderType) {
            return ViewHolder(inflater, placeholderPresenter, parent)
        }
        val presenter: ItemPresenter = presentersList[viewType]
        return ViewHolder(
            inflater = inflater,
            presenter = presenter,
            container = parent,
        )
    }

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both values are read when the presenter asks for them, not at bind time, so they follow
        // later moves and inserts.
        val itemInfo = object : ItemPresenter.ItemInfo {
            override val itemPosition: Int get() = holder.adapterPosition
            override val itemCount: Int get() = this@RecyclerViewAdapter.itemCount
        }
        holder.presenter.onBindView(
            view = holder.itemView,
            item = getItem(position),
            itemInfo = itemInfo,
        )
    }

    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        // The holder keeps its presenter, so the presenter that created and bound the view also
        // unbinds it.
        holder.presenter.onUnbindView(
            view = holder.itemView,
        )
    }

    // View types are indices into presentersList, filled in as presenters are first used
    @SuppressLint("RestrictedApi")
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) ?: return placeholderType
        val presenter = this.presenters
            .firstOrNull { presenter -> presenter.canPresent(item) }
            ?: throw IllegalArgumentException("Unsupported item: $item; $presenters")
        // With presenters (A, B), if the first item shown needs B, B gets type 0 and A later gets
        // 1. Types follow first use, not vararg order.
        var id = presentersList.indexOf(presenter)
        if (id < 0) {
            id = presentersList.size
            presentersList.add(presenter)
        }
        return id
    }

    class ViewHolder(
        inflater: LayoutInflater,
        val presenter: ItemPresenter,
        container: ViewGroup,
    ) : RecyclerView.ViewHolder(presenter.onCreateView(
        inflater,
        container,
    ))

    interface PlaceholderPresenter : ItemPresenter {
        override fun canPresent(item: Any?) = item == null
        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) = Unit
        override fun onUnbindView(view: View) = Unit
    }

    private object EmptyPresenter : PlaceholderPresenter {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View =
            View(inflater.context).apply {
                visibility = View.GONE
            }
    }

    /**
     * Serves slices of a fixed list and reports its full size, so the PagedList knows the total
     * count from the first load.
     */
    private class ListDataSource<T>(private val list: List<T>) : PositionalDataSource<T>() {

        override fun loadInitial(
            params: LoadInitialParams,
            callback: LoadInitialCallback<T>
        ) {
            val totalCount = list.size
            val position = computeInitialLoadPosition(params, totalCount)
            // For 25 items and a requested initial load of 30, the position is 0 and all 25 items
            // are loaded. The end index of subList is exclusive.
            val loadSize = computeInitialLoadSize(params, position, totalCount)
            callback.onResult(list.subList(position, position + loadSize), position, totalCount)
        }

        override fun loadRange(
            params: LoadRangeParams,
            callback: LoadRangeCallback<T>
        ) {
            callback.onResult(list.subList(params.startPosition, params.startPosition + params.loadSize))
        }
    }

    companion object {
        private const val TYPE_PLACEHOLDER = -2

        fun <T> Iterable<T>.toPagedList(): PagedList<T> {
            // toList makes a new list, so later changes to the source do not reach the data
            // source. Pages hold 10 items, loading runs on the IO executor, and results arrive on
            // the main thread.
            return PagedList.Builder(ListDataSource(this.toList()), 10)
                .setFetchExecutor(ArchTaskExecutor.getIOThreadExecutor())
                .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                .build()
        }
    }
}
