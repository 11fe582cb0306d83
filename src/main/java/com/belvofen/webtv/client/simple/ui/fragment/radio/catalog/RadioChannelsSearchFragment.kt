/*
 * Shows a searchable five-column grid of radio channels driven by RadioSearchViewModel. Typed text
 * reaches model.find through the onTextChanged helper or at once on the keyboard's search action,
 * and model.channels fills the grid while model.isLoading switches the loading view. Focus rules
 * link the grid to the search field above it and to the parent RadioCatalogFragment's categories
 * list beside it. Playing a channel hands it, with the current query, to the catalog fragment, and
 * the item menu can also toggle favorites through the model.
 */
package com.belvofen.webtv.client.simple.ui.fragment.radio.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentSimpleRadioChannelsSearchBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.RadioSearchViewModel
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.presenter.RadioChannelPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.RadioChannelDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables

class RadioChannelsSearchFragment : ViewBindingFragment<FragmentSimpleRadioChannelsSearchBinding>() {
    private val model: RadioSearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler is registered once per fragment instance, before any view exists; when the
        // fragment has no context at error time, no dialog is shown.
        model.onError {
            context?.let { context ->
                Modal.Builder(context)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(context))
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }
    }

    /**
     * Does nothing when the view binding is gone.
     */
    fun selectItem(position: Int) {
        getBinding()?.channelsList?.requestFocusOnItem(position)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSimpleRadioChannelsSearchBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // Each isLoading emission switches the whole view between the loading state and the
        // content state.
        binding.loadingView.bind(model.isLoading) { loading ->
            viewState = if (loading) {
                MultiStateView.ViewState.LOADING
            } else {
                MultiStateView.ViewState.CONTENT
            }
        }

        with(binding.channelsList) {
            setHasFixedSize(true)
            layoutManager = object : GridLayoutManager(inflater.context, 5) {
                // Direction that leaves the grid towards the categories list
                val focus = if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) {
                    View.FOCUS_RIGHT
                } else {
                    View.FOCUS_LEFT
                }

                // Up from row 0 goes to the search field, and the leading-edge direction from
                // column 0 goes to the parent's search entry. Every other move uses the default
                // search. When the categories list takes focus itself, nextFocused stays the
                // currently focused view.
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    var nextFocused: View? = focused
                    if (direction == View.FOCUS_UP && getRow(focused) == 0) {
                        nextFocused = binding.searchInput
                    } else if (direction == focus && getColumn(focused) == 0) {
                        // Move focus back to the search entry of the parent's categories list
                        val fragment = this@RadioChannelsSearchFragment.parentFragment as? RadioCatalogFragment
                        val categoriesList = fragment?.view?.findViewById<RecyclerView>(R.id.categoriesList)
                        // blockingFirst waits on the calling thread for the first playlists
                        // emission. For playlists [Favorites, Search, Pop], index is 1. With no
                        // SearchPlaylist, indexOfFirst gives -1 and the default search runs
                        // instead.
                        val index = fragment
                            ?.model
                            ?.playlists
                            ?.blockingFirst()
                            ?.indexOfFirst { it is SearchPlaylist } ?: 0
                        // With no parent RadioCatalogFragment the index falls back to 0, but
                        // categoriesList is then null, so this branch is skipped.
                        if (index >= 0 && categoriesList != null) {
                            categoriesList.requestFocusOnItem(index)
                        } else {
                            nextFocused = super.onInterceptFocusSearch(focused, direction)
                        }
                    } else {
                        nextFocused = super.onInterceptFocusSearch(focused, direction)
                    }
                    return nextFocused
                }
            }
        }
        // The click callback reads the search text at click time, so the channel opens with the
        // query that is current then.
        binding.channelsList.bind(
            model.channels,
            RadioChannelPresenter(
                { openChannel(it, binding.searchInput.text.toString()) },
                ::openMenu,
            ),
            RadioChannelDiffCallback,
        )

        // The search field is focused after a 500 ms post, not at once.
        binding.searchInput.postDelayed({
            binding.searchInput.postRequestFocus()
        }, 500)

        // Text edits reach model.find through the helper, called with the argument 1000, while the
        // search action below queries right away.
        binding.searchInput.onTextChanged(1000) {
            model.find(it.toString())
        }
        binding.searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                model.find(v.text.toString())
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        // combineLatest emits only after both sources have emitted. The empty view is visible only
        // for a non-blank query with no channels: "jazz" with an empty list gives VISIBLE, while a
        // blank query gives GONE whatever the list holds.
        binding.emptyView.bind(
            Observables.combineLatest(
                RxTextView.textChanges(binding.searchInput),
                model.channels,
            ) { query, channels ->
                if (query.isBlank() || channels.isNotEmpty()) View.GONE else View.VISIBLE
            },
        ) { visibility -> this.visibility = visibility }

        return binding
    }

    /**
     * The favorite label is chosen when the menu is built, from the state at that moment. The
     * parent's instructions are hidden while the dialog is open and shown again on dismiss.
     * Returning true tells the caller the event was handled.
     */
    fun openMenu(v: View, channel: RadioChannel): Boolean {
        val isFavorite = model.isFavorite(channel.id)
        val parent = parentFragment as? RadioCatalogFragment
        parent?.hideInstructions()
        val dialog = SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_channel) { openChannel(channel, getBinding()?.searchInput?.text?.toString() ?: "") }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleFavorite(channel.id)
            }
        dialog.show(childFragmentManager)
        return true
    }

    /**
     * Nothing happens when RadioCatalogFragment.get returns null.
     */
    private fun openChannel(channel: RadioChannel, query: String) {
        RadioCatalogFragment.get(this)?.openChannel(channel, query)
    }
}
