/*
 * Binds a LiveRow of video titles to a reused row view binding: it sets the title, moves the
 * observation of the row's items to this binding, and restores and saves the row's selected
 * position. The WeakHashMap remembers which items LiveData each binding last showed, so rebinding
 * can detach stale observers.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.WeakHashMap

class BindRow(
    private val owner: LifecycleOwner,
) : Function3<FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo, Unit> {

    /**
     * Keys are weakly held, so bindings that are no longer referenced drop out of the map.
     */
    private val boundRows = WeakHashMap<FutureRowPresenterBinding, LiveData<*>>()

    override fun invoke(binding: FutureRowPresenterBinding, row: LiveRow<VideoTitle>, info: ItemPresenter.ItemInfo) {
        binding.title = row.title
        // Drop the previous row's observer and items before observing the new row
        boundRows.values.removeAll { it === row.items }
        // put returns the LiveData this binding showed before; all of the owner's observers on it
        // are removed.
        boundRows.put(binding, row.items)?.removeObservers(owner)
        // Drops observers left on this row's items, such as a SubmitRowItems for a different
        // binding that showed the row earlier.
        row.items.removeObservers(owner)
        // Clears the adapter so the previous row's items are not shown before the new LiveData
        // emits.
        binding.adapter?.submit(null)
        row.items.observe(owner, Observer(SubmitRowItems(binding)))
        binding.row.selectedPosition = row.selectedPosition
        binding.row.setOnChildSelectedListener { _, _, position, _ -> row.selectedPosition = position }
        binding.executePendingBindings()
    }
}
