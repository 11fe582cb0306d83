/*
 * Shows one playlist's TV channels in a five-column grid. The playlist comes from the fragment
 * arguments, and ChannelsViewModel loads it when the fragment is created. The view setup binds the
 * model's loading flag, channel list and playlist to the loading state, the grid and the empty
 * text. It also focuses the first cell once items first arrive. Moving focus sideways out of the
 * first column sends it to this playlist's entry in the parent TvCatalogFragment's category list.
 * Playing a channel is handed to the catalog fragment.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.catalog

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
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentChannelsListBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.tv.catalog.ChannelsViewModel
import com.belvofen.webtv.client.simple.presenter.TvChannelPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.TvChannelDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.kennyc.view.MultiStateView
import java.util.concurrent.TimeUnit

class ChannelsFragment : ViewBindingFragment<FragmentChannelsListBinding>() {

    companion object {
        /**
         * Stores the playlist under the "playlist" key, which the playlist getter reads back, so
         * both must use the same key.
         */
        fun create(playlist: Playlist) = ChannelsFragment().apply {
            arguments = bundleOf("playlist" to playlist)
        }
    }

    private val model by viewModels<ChannelsViewModel>()
    /**
     * Position to focus in the grid, starting at 0. postValue lets selectItem be called from any
     * thread, and the observer registered with viewLifecycleOwner applies the value only while the
     * view exists.
     */
    private val selectedItem = MutableLiveData(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Errors are shown as a modal only while the fragment has a context. If it is detached,
        // the error is dropped.
        model.onError {
            context?.let { context ->
                Modal.Builder(context)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(this@ChannelsFragment.context ?: return@let))
                    .setPositiveButton(R.string.ok)
                    .show()
            }
        }

        // Without a playlist argument, onCreate returns here and nothing is loaded.
        model.loadPlaylist(playlist ?: return)
    }

    private val playlist: Playlist?
        get() = arguments?.let {
            // API 33 and later use the typed getSerializable. Older versions use the untyped call
            // with a safe cast, which yields null for a value of the wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("playlist", Playlist::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("playlist") as? Playlist
            }
        }

    fun selectItem(position: Int) {
        selectedItem.postValue(position)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = super.onCreateViewBinding(inflater, container, savedInstanceState).apply {

        // Only true shows the loading state. False or null shows the content.
        loadingView.bind(model.isLoading) { loading ->
            viewState = when (loading) {
                true -> MultiStateView.ViewState.LOADING
                else -> MultiStateView.ViewState.CONTENT
            }
        }

        itemsList.run {
            val holder = bind(
                model.channels,
                TvChannelPresenter(::openChannel, ::openMenu),
                TvChannelDiffCallback
            )
            // Focuses the first cell once, after the first non-empty list plus 500 ms. If no view
            // exists at position 0 by then, the null-safe calls skip focusing.
            bind(
                holder.itemsObservable
                    .filter { it.isNotEmpty() }
                    .take(1)
                    .delay(500, TimeUnit.MILLISECONDS)
            ) { _ ->
                layoutManager?.findViewByPosition(0)?.postRequestFocus()
            }
        }

        itemsList.layoutManager = object : GridLayoutManager(inflater.context, 5) {
            // Leaving the first column towards the categories moves focus to the current playlist's category
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val focusedColumn = getColumn(focused)
                val parent = parentFragment as? TvCatalogFragment
                val categoryList = parent?.view?.findViewById<RecyclerView?>(R.id.categoriesList)
                // In right-to-left layouts the categories lie to the right, so the tested
                // direction flips. For example, in left-to-right with focus in column 0, pressing
                // left goes to the categories.
                if (parent != null && categoryList != null &&
                    direction == (if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) View.FOCUS_RIGHT else View.FOCUS_LEFT) &&
                    focusedColumn == 0
                ) {
                    // blockingFirst waits for the parent's playlists stream to give a value.
                    // indexOf depends on Playlist equality and returns -1 when the playlist is
                    // absent, which falls through to the default search.
                    val categoryPosition = parent.model.playlists.blockingFirst().indexOf(playlist)
                    if (categoryPosition >= 0) {
                        categoryList.requestFocusOnItem(categoryPosition)
                        // Returning the focused view stops the grid's own search after focus has
                        // been requested on the category item.
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }

        selectedItem.observe(viewLifecycleOwner) { selected ->
            itemsList.requestFocusOnItem(selected)
        }

        // The empty view is visible only when the channel list is empty.
        emptyView.bind(model.channels) { list ->
            isVisible = list.isEmpty()
        }

        // The empty message depends on whether this is the favorites playlist.
        emptyView.bind(model.playlist) { playlist ->
            setText(
                when (playlist) {
                    is FavoritePlaylist -> R.string.empty_tv_favorites_playlist
                    else -> R.string.empty_tv_playlist
                }
            )
        }
    }

    private fun openMenu(view: View, channel: TvChannel): Boolean {
        val channelId = channel.id
        // Read before the dialog opens, so the favorites option label reflects the state at that
        // moment.
        val isFav = model.isFavorite(channelId)

        val parent = parentFragment as? TvCatalogFragment
        // Instructions stay hidden while the dialog is up and are restored when it is dismissed.
        parent?.hideInstructions()

        SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_channel) {
                openChannel(channel)
            }
            .addOption(if (isFav) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleFavorite(channel.id)
            }.also {
                it.show(childFragmentManager)
            }

        return true
    }

    private fun openChannel(channel: TvChannel) {
        // Does nothing if no TvCatalogFragment is found for this fragment.
        TvCatalogFragment.get(this)?.openChannel(channel)
    }
}
