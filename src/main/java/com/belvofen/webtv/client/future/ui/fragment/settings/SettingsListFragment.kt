/*
 * Base fragment for settings screens shown as a vertical list. Subclasses supply presenters and
 * the starting items, and can later pass new items through submitItems. onCreateView builds a
 * FrameLayout root that holds a VerticalGridView, and makes that root the host for the progress
 * bar driven by isLoading. The adapter is tied to the view lifecycle and receives items before the
 * grid is attached to it.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.VerticalGridView
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.simple.util.Convert
import kotlin.properties.Delegates

abstract class SettingsListFragment : Fragment() {

    /**
     * Lazy because requireContext throws before attach. presenters is read only once for each
     * view, when the adapter is first used.
     */
    private val adapter by viewLifecycleLazy { RecyclerViewAdapter(requireContext(), *presenters) }

    /**
     * Read once each time the view is created. Changes after that must go through submitItems.
     */
    protected open val items: List<Any> = emptyList()

    private val progressBarManager = ProgressBarManager()

    /**
     * Calls show or hide on progressBarManager only on a real change, so assigning the same value
     * again does nothing.
     */
    var isLoading: Boolean by Delegates.observable(false) { _, old, new ->
        if (old == new)
            return@observable

        if (new) progressBarManager.show()
        else progressBarManager.hide()
    }

    protected abstract val presenters: Array<out ItemPresenter>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context).apply {
            progressBarManager.setRootView(this)
        }
        VerticalGridView(inflater.context).apply {
            setVerticalSpacing(Convert.toPx(12f))
            // With bottom padding and clipToPadding turned off, the last rows can scroll into the
            // padded area instead of being cut at its edge.
            setPadding(0, 0, 0, Convert.toPx(60f))
            clipToPadding = false
            // Items are submitted before setAdapter, so the grid's first layout already has the
            // initial list.
            this@SettingsListFragment.adapter.submit(items)
            setAdapter(this@SettingsListFragment.adapter)
        }.also(root::addView)
        return root
    }

    /**
     * Passes the given items straight to the adapter's submit. It accepts any Iterable, not only a
     * List.
     */
    fun submitItems(items: Iterable<*>) {
        adapter.submit(items)
    }
}
