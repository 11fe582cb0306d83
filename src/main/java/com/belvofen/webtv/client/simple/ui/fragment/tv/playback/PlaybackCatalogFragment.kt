/*
 * Shows a full-screen, transparent dialog with a list of playlists and a list of TV channels, and
 * lets the user pick a channel. The view model holds the current playlist, its channels and the
 * loading state. The fragment binds these to the two lists, the empty view and the loading view.
 * It also redirects D-pad focus between the lists so focus lands on the current playlist or on the
 * channel whose id matches the channelId argument. Clicking a channel passes the current playlist
 * and the channel id to the callback given to create, then dismisses the dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentTvPlaybackCatalogBinding
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.tv.PlaybackCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.presenter.TvChannelItemPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager
import com.belvofen.webtv.client.simple.util.ui.bind as bindView
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit

class PlaybackCatalogFragment : DialogFragment() {

    private val model: PlaybackCatalogViewModel by viewModels()

    /**
     * Defaults to a no-op, so a channel click does nothing unless create has set a callback.
     */
    private var onChannelSelected: (playlist: Playlist, channelId: String) -> Unit = { _, _ -> }
    /**
     * Read from the arguments on every access; if the argument is missing, orEmpty yields an empty
     * string.
     */
    private val channelId get() = arguments?.getString("channelId").orEmpty()

    /**
     * Holds the one-shot subscriptions started by channel clicks; onDestroy clears them.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to AllPlaylist when there are no arguments or the entry is not a Playlist. On
        // API 33 and above, the typed getSerializable overload is used because the untyped one is
        // deprecated there.
        val playlist = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("playlist", Playlist::class.java)
            } else {
                it.getSerializable("playlist") as? Playlist
            }
        } ?: AllPlaylist()
        model.setPlaylist(playlist)
        // Each error opens a modal the user cannot dismiss by cancelling. Retry calls onRefresh,
        // and cancel closes this dialog. Nothing is shown while the fragment has no context.
        model.onError { error ->
            context?.let {
                Modal.Builder(it)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(it))
                    .setPositiveButton(R.string.retry) { model.onRefresh() }
                    .setNegativeButton(R.string.cancel) { dismiss() }
                    .setCancellable(false)
                    .show()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTvPlaybackCatalogBinding.inflate(inflater, container, false)

        // Polls every second whether the channels list holds focus to update the hints
        Observable.merge(
            binding.root.onActivated,
            Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        ).map {
            // Becomes true while any view inside the channels list holds focus.
            // distinctUntilChanged ensures the hint texts are only rewritten when focus enters or
            // leaves the list.
            binding.channelsList.findFocus() != null
        }.distinctUntilChanged().toLiveData().observe(this) { formal ->
            with(binding.instructions) {
                // formal is the focus flag from above: channel hints while the channels list is
                // focused, playlist hints otherwise.
                text2.setText(if (formal) R.string.play_channel else R.string.open_list)
                text3.setText(if (formal) R.string.select_channel else R.string.select_list)
            }
        }

        binding.categoriesList.layoutManager = object : LinearLayoutManager(inflater.context) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                return when (direction) {
                    // This branch key is worked out on every focus search: FOCUS_RIGHT in
                    // right-to-left layouts and FOCUS_LEFT otherwise. It jumps from the playlists
                    // to the channels list. For channels [a, b, c] with channelId "b", the index
                    // is 1; with no match, it falls back to 0.
                    if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) View.FOCUS_RIGHT else View.FOCUS_LEFT -> {
                        val selectedItemPosition = (model.channels.value ?: emptyList()).indexOfFirst {
                            it.id == channelId
                        }.takeIf { it >= 0 } ?: 0
                        // Scrolls first and requests focus in a post, because the view holder for
                        // the target may not exist until the next layout pass. Returning focused
                        // consumes the search so default navigation does not move focus elsewhere.
                        binding.channelsList.scrollToPosition(selectedItemPosition)
                        binding.channelsList.post {
                            binding.channelsList.findViewHolderForAdapterPosition(selectedItemPosition)?.itemView?.requestFocus()
                        }
                        focused
                    }
                    else -> super.onInterceptFocusSearch(focused, direction)
                }
            }
        }

        // The adapter is kept so the channels list's focus handling can look up the current
        // playlist's position in its items.
        val categoriesAdapter = binding.categoriesList.bind(
            data = model.playlists,
            presenter = PlaylistPresenter(::handlePlaylistOpen),
            diffCallback = PlaylistsDiffCallback
        )

        // The trailing block gets the new channel list and focuses the channel matching channelId,
        // or the first item when none matches.
        binding.channelsList.bind(
            data = model.channels,
            presenter = TvChannelItemPresenter(channelId, ::handleChannelClick)
        ) { recyclerView, list ->
            val selectedItemPosition = list.indexOfFirst { it.id == channelId }.takeIf { it >= 0 } ?: 0
            recyclerView.requestFocusOnItem(selectedItemPosition)
        }

        // The empty view is visible only when the channel list is empty. Its text below depends on
        // the kind of playlist.
        binding.emptyView.bindView(model.channels) { imageView, items ->
            imageView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }

        binding.emptyView.bindView(model.playlist) { imageView, playlist ->
            imageView.setText(
                when (playlist) {
                    is SearchPlaylist -> R.string.empty_search
                    is FavoritePlaylist -> R.string.empty_tv_favorites_playlist
                    else -> R.string.empty_tv_playlist
                }
            )
        }

        binding.channelsList.layoutManager = object : LinearLayoutManager(inflater.context) {
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                return when (direction) {
                    View.FOCUS_LEFT -> {
                        // indexOf relies on Playlist equality, and a null current playlist is
                        // compared as AllPlaylist. If the playlist is not among the adapter items,
                        // the default focus search takes over.
                        val selectedItemPosition = categoriesAdapter.items
                            .indexOf(model.playlist.value ?: AllPlaylist())
                            .takeIf { it >= 0 } ?: return super.onInterceptFocusSearch(focused, direction)

                        binding.categoriesList.scrollToPosition(selectedItemPosition)
                        binding.categoriesList.post {
                            binding.categoriesList.findViewHolderForAdapterPosition(selectedItemPosition)?.itemView?.requestFocus()
                        }
                        focused
                    }
                    else -> super.onInterceptFocusSearch(focused, direction)
                }
            }
        }

        // While a playlist loads, the MultiStateView shows its loading state. The channels list is
        // INVISIBLE rather than GONE, so it keeps its layout space.
        binding.loadingView.bindView(model.isPlaylistLoading) { view, isLoading ->
            view.viewState = if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }

        binding.channelsList.bindView(model.isPlaylistLoading) { view, isLoading ->
            view.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        }

        // Recomputed on each scroll event of the playlists list. With 8 items, when the last
        // completely visible position is 7 (= 8 - 1), the arrow is hidden. The divider always
        // mirrors the arrow.
        binding.arrowDown.bindView(RxRecyclerView.scrollEvents(binding.categoriesList)) { view, _ ->
            val layoutManager = binding.categoriesList.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager
                ?: return@bindView
            view.visibility = if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            binding.divider.visibility = view.visibility
        }

        return binding.root
    }

    /**
     * Choosing the playlist that is already current only moves focus to its first channel, without
     * reloading. A null playlist otherwise changes nothing. The binding is null when the view is
     * not created.
     */
    private fun handlePlaylistOpen(playlist: Playlist?) {
        val binding = view?.let { FragmentTvPlaybackCatalogBinding.bind(it) }
        if (model.playlist.value == playlist) {
            binding?.channelsList?.requestFocusOnItem(0, false)
            return
        }
        playlist?.let { model.setPlaylist(it) }
    }

    private fun handleChannelClick(channel: TvChannel) {
        // firstElement takes just the current playlist, so each click calls the callback at most
        // once. dismissAllowingStateLoss lets the dialog close even after the state has been
        // saved.
        disposables += model.playlist.firstElement().subscribe {
            onChannelSelected(it, channel.id)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Removes the title, dimming and background so the layout draws the whole overlay, and applies
     * the catalog's own window animations.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setWindowAnimations(R.style.tv_playback_catalog_animations)
        }
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog window is showing, so the overlay fills the screen in
        // both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any pending click subscription, so the callback cannot fire after the fragment
        // is destroyed.
        disposables.clear()
    }

    fun show(fm: FragmentManager) {
        // Committing a show after the state is saved throws an IllegalStateException, so the call
        // is skipped in that case or when the manager is destroyed. The class name serves as the
        // tag.
        if (!fm.isDestroyed && !fm.isStateSaved) {
            show(fm, javaClass.name)
        }
    }

    companion object {
        /**
         * The callback is stored in the field, while channelId and playlist go into the arguments,
         * which onCreate and the channelId getter read.
         */
        fun create(channelId: String, playlist: Playlist, onChannelSelected: (playlist: Playlist, channelId: String) -> Unit): PlaybackCatalogFragment {
            return PlaybackCatalogFragment().apply {
                this.onChannelSelected = onChannelSelected
                arguments = bundleOf(
                    "channelId" to channelId,
                    "playlist" to playlist
                )
            }
        }
    }

}
