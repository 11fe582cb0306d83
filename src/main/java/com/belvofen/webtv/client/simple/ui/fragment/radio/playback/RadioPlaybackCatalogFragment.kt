/*
 * Shows a full-screen, undimmed dialog with a list of playlists beside a list of radio channels,
 * and reports the chosen channel through a callback before closing. create stores the callback and
 * puts the current channel id and playlist into the arguments, and onCreate passes that playlist
 * to the view model. onCreateView binds both lists, the empty view and the loading view to the
 * model's streams. Picking a playlist hands it to the model, while clicking a channel reads the
 * model's current playlist once, calls the callback and dismisses. Two custom layout managers move
 * focus between the lists on the sideways key, with the direction flipped for right-to-left
 * layouts.
 */
package com.belvofen.webtv.client.simple.ui.fragment.radio.playback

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
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentRadioPlaybackCatalogBinding
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.radio.RadioPlaybackCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.presenter.RadioChannelItemPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.ui.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import com.kennyc.view.MultiStateView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import java.util.concurrent.TimeUnit

class RadioPlaybackCatalogFragment : DialogFragment() {

    /**
     * Set only by create; the default does nothing, so a fragment built any other way ignores
     * channel clicks.
     */
    private var onChannelSelected: (Playlist, String) -> Unit = { _, _ -> }

    private val disposables = CompositeDisposable()
    private val model by viewModels<RadioPlaybackCatalogViewModel>()

    /**
     * Empty when the argument is absent, so no channel matches it and every lookup below falls
     * back to position 0.
     */
    private val channelId: String
        get() = arguments?.getString("channelId") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and newer use the typed getSerializable, while older versions use the untyped
        // call with a safe cast; a missing or mistyped value falls back to AllPlaylist.
        val initialPlaylist = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("playlist", Playlist::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable("playlist") as? Playlist
        } ?: AllPlaylist()
        model.setPlaylist(initialPlaylist)

        // Nothing is shown once the fragment is detached. The modal can't be cancelled, so the
        // user must either retry through model.onRefresh or close the whole catalog.
        model.onError { error ->
            val ctx = context ?: return@onError
            Modal.Builder(ctx)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.onRefresh() }
                .setNegativeButton(R.string.cancel) { dismissAllowingStateLoss() }
                .setCancellable(false)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentRadioPlaybackCatalogBinding.inflate(inflater, container, false).apply {

            // Re-check every second whether focus is in the channel list to update the hints
            Observables.combineLatest(
                root.onActivated,
                Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            ) { _, _ -> channelsList.findFocus() != null }
                .distinctUntilChanged()
                .toLiveData()
                .observe(this@RadioPlaybackCatalogFragment) { inChannelsList ->
                    instructions.text2.setText(if (inChannelsList) R.string.play_channel else R.string.open_list)
                    instructions.text3.setText(if (inChannelsList) R.string.select_channel else R.string.select_list)
                }

            categoriesList.layoutManager = object : LinearLayoutManager(inflater.context) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    // The key that points toward the channel list is left, or right when the
                    // layout is right-to-left. It moves focus to the row of the current channel,
                    // or to row 0 when channelId is not found.
                    return if (direction == if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) View.FOCUS_RIGHT else View.FOCUS_LEFT) {
                        val currentIndex = model.channels.value
                            ?.indexOfFirst { it.id == channelId }
                            ?: -1
                        val targetIndex = if (currentIndex < 0) 0 else currentIndex
                        // Scrolling first makes the row get laid out, and the posted lookup runs
                        // after that layout so the view holder exists. Returning the focused view
                        // consumes the search, so the default finder doesn't move focus as well.
                        channelsList.scrollToPosition(targetIndex)
                        channelsList.post {
                            channelsList.findViewHolderForAdapterPosition(targetIndex)
                                ?.itemView
                                ?.requestFocus()
                        }

                        return focused
                    } else {
                        super.onInterceptFocusSearch(focused, direction)
                    }
                }
            }

            val presenter = PlaylistPresenter { handlePlaylistOpen(it) }
            // After each playlist update, unless the channel list holds focus, focus goes to the
            // open playlist. For example, items [All, Favorites, Search] with Favorites open focus
            // index 1, and an open playlist missing from the items focuses index 0.
            val playlistBinder = categoriesList.bind(model.playlists, presenter, diffCallback = PlaylistsDiffCallback) { recycler, items ->
                channelsList.let {
                    recycler.post {
                        if (channelsList.hasFocus()) return@post

                        val index = items.indexOf(model.playlist.value)
                        recycler.requestFocusOnItem(if (index < 0) 0 else index)
                    }
                }
            }

            // After each channel update, focus goes to the current channel only if this list isn't
            // already focused, so the user's position isn't overridden. If channelId matches
            // nothing, indexOfFirst gives -1 and row 0 is focused.
            channelsList.bind(
                model.channels,
                RadioChannelItemPresenter(channelId) { handleChannelClick(it) }) { recycler, items ->
                val currentRadioChannelIndex = items.indexOfFirst { it.id == channelId }

                if (!recycler.hasFocus()) {
                    recycler.requestFocusOnItem(if (currentRadioChannelIndex < 0) 0 else currentRadioChannelIndex)
                }
            }
            // The empty view is visible only for an empty channel list, and its text depends on
            // the kind of open playlist.
            emptyView.bind(model.channels) { emptyView, items -> emptyView.isVisible = items.isEmpty() }
            emptyView.bind(model.playlist) { emptyView, playlist ->
                emptyView.setText(
                    when (playlist) {
                        is SearchPlaylist -> R.string.empty_search
                        is FavoritePlaylist -> R.string.empty_tv_favorites_playlist
                        else -> R.string.empty_tv_playlist
                    }
                )
            }

            // This mirrors the categories manager. It finds the open playlist among the items the
            // playlist binder currently holds, treating a null value as AllPlaylist, and matches
            // by equality. If the playlist is not there, focus search proceeds normally.
            channelsList.layoutManager = object : LinearLayoutManager(inflater.context) {
                override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                    return if (direction == if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) View.FOCUS_RIGHT else View.FOCUS_LEFT) {
                        val currentCategoryIndex = playlistBinder.items.indexOf(model.playlist.value ?: AllPlaylist())
                        if (currentCategoryIndex < 0) {
                            super.onInterceptFocusSearch(focused, direction)
                        } else {
                            categoriesList.scrollToPosition(currentCategoryIndex)

                            categoriesList.post {
                                categoriesList.findViewHolderForAdapterPosition(currentCategoryIndex)
                                    ?.itemView
                                    ?.requestFocus()
                            }

                            return focused
                        }
                    } else {
                        super.onInterceptFocusSearch(focused, direction)
                    }
                }
            }

            // While the playlist loads, the spinner state is shown and the channel list is made
            // invisible, so it keeps its layout space.
            loadingView.bind(model.isPlaylistLoading()) { loadingView, isLoading ->
                loadingView.viewState =
                    if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
            }

            channelsList.bind(model.isPlaylistLoading()) { recyclerView, isLoading ->
                recyclerView.isInvisible = isLoading
            }

            // The arrow hides once the last category is fully visible, and the divider follows it.
            // For example, with 8 items the arrow hides when position 7 is completely visible. If
            // the layout manager isn't an androidx LinearLayoutManager, the arrow and divider stay
            // unchanged.
            arrowDown.bind(RxRecyclerView.scrollEvents(categoriesList)) { arrow, _ ->
                val manager = categoriesList.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager ?: return@bind
                arrow.isInvisible = manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1
                divider.isInvisible = arrow.isInvisible
            }
        }.root
    }

    /**
     * A binding is re-created over the existing view to reach channelsList. Reopening the playlist
     * that is already open only moves focus to channel row 0, while a null playlist that differs
     * from the current one does nothing.
     */
    private fun handlePlaylistOpen(playlist: Playlist?) {
        val binding = view?.let { FragmentRadioPlaybackCatalogBinding.bind(it) }
        if (model.playlist.value == playlist) {
            binding?.channelsList?.requestFocusOnItem(0, false)
        } else playlist?.apply { model.setPlaylist(this) }
    }

    /**
     * Only the model's first playlist emission is used. The subscription is kept in disposables so
     * that onDestroy can drop it if it hasn't fired yet.
     */
    private fun handleChannelClick(channel: RadioChannel) {
        disposables += model.playlist.firstElement().subscribe { playlist ->
            onChannelSelected(playlist, channel.id)
            dismissAllowingStateLoss()
        }
    }

    /**
     * No title, no dimming behind, a transparent background and custom enter and exit animations
     * let the catalog overlay the playback screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setWindowAnimations(R.style.tv_playback_catalog_animations)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        // The window size is set here, once the dialog's window exists, so that the dialog fills
        // the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes any channel-click subscription that is still pending.
        disposables.clear()
    }

    fun show(fm: FragmentManager) {
        // Showing is skipped when the manager is destroyed or its state is already saved, because
        // committing a transaction after the state is saved throws IllegalStateException.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.name)
    }

    companion object {

        fun create(
            channelId: String,
            playlist: Playlist,
            onChannelSelected: (Playlist, String) -> Unit
        ) =
            RadioPlaybackCatalogFragment().apply {
                this.onChannelSelected = onChannelSelected
                // The keys must match the ones read by channelId and onCreate, and the playlist
                // goes in as a Serializable.
                arguments = bundleOf("channelId" to channelId, "playlist" to playlist)
            }
    }
}
