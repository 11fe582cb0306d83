/*
 * Shows a grid of radio channels for one playlist, or for all channels when the fragment has no
 * playlist argument. The view model loads the playlist in onCreate and then publishes loading
 * state, channels and the current playlist, which the view binding wires to the loading view, the
 * grid and the empty view. Focus is steered three ways: the first item is focused once after the
 * list first fills, selectItem focuses any posted position, and moving out of column 0 toward the
 * categories hands focus to the matching category in the parent RadioCatalogFragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.radio.catalog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentSimpleRatioChannelsBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.radio.RadioChannelsViewModel
import com.belvofen.webtv.client.simple.presenter.RadioChannelPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.RadioChannelDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.kennyc.view.MultiStateView
import java.util.concurrent.TimeUnit

class RadioChannelsFragment : ViewBindingFragment<FragmentSimpleRatioChannelsBinding>() {

    private val model by viewModels<RadioChannelsViewModel>()

    /**
     * Position to focus in the grid. It starts at 0 and is observed with the view lifecycle, so
     * the latest posted value is applied whenever a view's observer attaches.
     */
    private val selectedItem = MutableLiveData(0)

    /**
     * Read from arguments on every access, so each use deserializes again; null when the fragment
     * was built without create().
     */
    private val playlist: Playlist?
        get() = arguments?.let {
            // API 33 offers a typed getSerializable; on older versions a value of the wrong type
            // becomes null through the safe cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("playlist", Playlist::class.java)
            } else {
                it.getSerializable("playlist") as? Playlist
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.onError {
            // The error dialog is skipped when the fragment is no longer attached to a context.
            val context = context ?: return@onError
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(this@RadioChannelsFragment.context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }

        // Runs once per fragment instance, not again when only the view is recreated.
        model.loadPlaylist(playlist ?: AllPlaylist())
    }

    fun selectItem(position: Int) {
        // postValue lets callers use any thread; if several positions are posted before the main
        // thread runs, only the last one is focused.
        selectedItem.postValue(position)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): FragmentSimpleRatioChannelsBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
            loadingView.bind(model.isLoading) {
                viewState = if (it) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
            }

            val holder = itemsList.bind(
                model.channels,
                RadioChannelPresenter(::openChannel, ::openMenu),
                RadioChannelDiffCallback
            )

            // Focus the first item once the list has been filled for the first time
            itemsList.bind(
                holder.itemsObservable.filter { it.isNotEmpty() }
                    .take(1)
                    .delay(500, TimeUnit.MILLISECONDS)
            ) { layoutManager?.findViewByPosition(0)?.postRequestFocus() }

            // Five columns per row; getColumn tells whether the focused item sits in the first
            // column.
            itemsList.layoutManager = object : GridLayoutManager(inflater.context, 5) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    val column = getColumn(focused)

                    val fragment = (parentFragment as? RadioCatalogFragment)
                    val categoriesList = fragment?.view?.findViewById<RecyclerView>(R.id.categoriesList)
                    // The categories side flips with layout direction: FOCUS_LEFT normally,
                    // FOCUS_RIGHT when is_right_to_left is set.
                    val categoriesDirection = if (inflater.context.resources
                            .getBoolean(R.bool.is_right_to_left)
                    ) View.FOCUS_RIGHT else View.FOCUS_LEFT

                    if (direction == categoriesDirection && column == 0 && categoriesList != null) {
                        // blockingFirst waits on the calling thread until the parent's playlists
                        // stream emits a value.
                        val playlists = fragment!!.model.playlists.blockingFirst()
                        // indexOf depends on Playlist equality and gives -1 when this playlist is
                        // not among the categories, including when it is null.
                        val index = playlists.indexOf(playlist)

                        if (index >= 0) {
                            categoriesList.requestFocusOnItem(index)
                            // Returning the focused view ends the search, so the grid's default
                            // focus search does not also move focus.
                            return focused
                        }
                    }

                    // Used when not in column 0, when not hosted by RadioCatalogFragment, or when the
                    // playlist is not among the categories.
                    return super.onInterceptFocusSearch(focused, direction)
                }
            }

            selectedItem.observe(viewLifecycleOwner) {
                itemsList.requestFocusOnItem(it)
            }

            emptyView.bind(model.channels) {
                emptyView.isVisible = it.isEmpty()
            }

            emptyView.bind(model.playlist) {
                emptyView.setText(
                    if (it is FavoritePlaylist) {
                        R.string.empty_tv_favorites_playlist
                    } else {
                        R.string.empty_tv_playlist
                    }
                )
            }
        }

        return binding
    }

    private fun openMenu(view: View, channel: RadioChannel): Boolean {
        val channelId = channel.id
        // Favorite state is read once when the menu opens, so the option label reflects that
        // moment.
        val isFavorite = model.isFavorite(channelId)

        val fragment = parentFragment as? RadioCatalogFragment
        // Instructions stay hidden while the dialog is open and are shown again by its onDismiss
        // handler.
        fragment?.hideInstructions()

        SelectorDialog()
            .onDismiss { fragment?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_channel) { openChannel(channel) }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleFavorite(channelId)
            }
            .show(childFragmentManager)

        // Returning true tells the presenter that the event was handled.
        return true
    }

    internal fun openChannel(channel: RadioChannel) {
        // When no RadioCatalogFragment is found, opening the channel does nothing.
        val fragment = RadioCatalogFragment.get(this)
        fragment?.openChannel(channel)
    }

    companion object {
        fun create(playlist: Playlist) = RadioChannelsFragment().apply {
            // Stored under the same "playlist" key that the playlist getter reads.
            arguments = bundleOf("playlist" to playlist)
        }
    }
}
