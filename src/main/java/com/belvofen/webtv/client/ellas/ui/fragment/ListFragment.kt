/*
 * Shows a grid that mixes plain items with Row entries. The outer adapter holds the subclass's
 * item presenters plus a row presenter, and each row view gets a nested adapter built from those
 * same presenters. onCreateView lets the base class create the binding, then attaches the adapter
 * and spacing. submitItems then sends data to that adapter.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.ContextProvider
import com.belvofen.webtv.client.databinding.FragmentEllasListBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

abstract class ListFragment(initialState: State = State.Content) :
    BaseFragment<FragmentEllasListBinding>(initialState) {

    /**
     * Empty by default and meant to be overridden. It is read when the adapters are first built,
     * so it must be ready by view creation. With none, the outer adapter only knows rows, and the
     * nested adapters get no presenters.
     */
    protected open val itemPresenters = emptyArray<ItemPresenter>()
    /**
     * Reading resources needs the fragment to be attached, so the value is resolved lazily on
     * first use, which is in onCreateView.
     */
    protected open val itemSpacing by lazy { itemSpacingInitializer() }

    private fun itemSpacingInitializer() = resources.getDimensionPixelSize(R.dimen.grid_space_2)

    private fun submitItemsCallback() {}

    // Each row hosts its own nested adapter built from the same item presenters
    private val rowPresenter: ItemPresenter by viewLifecycleLazy {
        // Built on first access for each view because requireContext() and viewLifecycleOwner
        // both need the fragment to be attached with a view. Every row view gets a nested adapter
        // of its own.
        RowBindingBuilder()
            .onBindingCreated { it.adapter = RecyclerViewAdapter(requireContext(), *itemPresenters.copyOf()) }
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingBound { binding, _, _ -> binding.lifecycleOwner = viewLifecycleOwner }
            .build()
    }
    /**
     * The row presenter goes after the subclass presenters, and copyOf hands the adapter an array
     * of its own.
     */
    private val adapter: RecyclerViewAdapter by viewLifecycleLazy {
        RecyclerViewAdapter(
            requireContext(),
            *(itemPresenters + rowPresenter).copyOf()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only after super returns, so the grid is configured in also on the
        // returned view.
        return super.onCreateView(inflater, container, savedInstanceState).also {
            binding.grid.setAdapter(adapter)
            binding.grid.setVerticalSpacing(itemSpacing)
        }
    }

    /**
     * Items may be any mix of types the presenters handle, Row objects included. The default
     * callback does nothing.
     */
    fun submitItems(items: List<*>, submitCallback: () -> Unit = ::submitItemsCallback) {
        adapter.submit(items) { submitCallback() }
    }

    interface Row<T> {
        val title: CharSequence?
        val items: LiveData<List<T>>

        companion object {
            fun <T> create(title: CharSequence?, items: LiveData<List<T>>): Row<T> {
                return object : Row<T> {
                    override val title = title
                    override val items = items
                }
            }

            fun <T> create(title: CharSequence?, items: List<T>): Row<T> {
                return create(title, MutableLiveData(items))
            }

            // A title of 0 means no title, so create(0, items) gives a Row whose title is null.
            // Any other id is turned into text once, here, through the application context.
            fun <T> create(@StringRes title: Int, items: LiveData<List<T>>): Row<T> {
                return create(
                    title = takeIf { title != 0 }?.run {
                        ContextProvider.getApplicationContext().getText(title)
                    },
                    items = items
                )
            }

            fun <T> create(@StringRes title: Int, items: List<T>): Row<T> {
                return create(title, MutableLiveData(items))
            }
        }
    }
}
