/*
 * Shows a paged, focusable list of TV shows and episodes for the playlist passed in its arguments,
 * or AllPlaylist when there is none. The view model's state stream drives a multi-state view with
 * content, empty and error panels, and scrolling to the end asks the model for more. Each item is
 * matched by type to a show or episode presenter. Clicking a show opens its details in this
 * fragment's container, clicking an episode adds playback to the activity, and the options
 * callback opens a dialog to play the item or toggle its favorite status.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentTvShowsListBinding
import com.belvofen.webtv.client.databinding.ViewStateErrorBinding
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsListViewModel
import com.belvofen.webtv.client.simple.presenter.EpisodePresenter
import com.belvofen.webtv.client.simple.presenter.TvShowPresenter
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.Debouncer
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ItemPresenterSelector
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.onScrollToEnd
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.viewModel
import com.kennyc.view.MultiStateView

class TvShowsListFragment : ViewBindingFragment<FragmentTvShowsListBinding>() {

    private val model: TvShowsListViewModel by viewModel()

    private val debouncer = Debouncer()

    /**
     * Chooses a presenter from the item's runtime type, testing TvShowEpisode before TvShow. Any
     * other VideoTitle throws, so the model's lists may hold only these two types.
     */
    private val selector = object : ItemPresenterSelector<VideoTitle> {

        private val tvShowPresenter = TvShowPresenter(
            this@TvShowsListFragment::openTvShow,
            this@TvShowsListFragment::showOptions
        )

        private val episodePresenter = EpisodePresenter(
            true,
            this@TvShowsListFragment::openEpisode,
            this@TvShowsListFragment::showOptions
        )

        // The cast is unchecked because each presenter is typed to a subtype, and the matching
        // is-branch guarantees that the item fits it.
        @Suppress("UNCHECKED_CAST")
        override fun getItemPresenter(
            item: VideoTitle,
            position: Int,
            totalCount: Int
        ): ItemPresenter<VideoTitle> = when (item) {
            is TvShowEpisode -> episodePresenter as ItemPresenter<VideoTitle>
            is TvShow -> tvShowPresenter as ItemPresenter<VideoTitle>
            else -> throw IllegalArgumentException(item.toString())
        }
    }

    /**
     * Uses the typed getSerializable on API 33 and newer, and the deprecated untyped call with a
     * safe cast on older versions. Missing arguments, a missing key or a value of another type all
     * give null, which falls back to AllPlaylist.
     */
    private fun getPlaylist(): Playlist =
        arguments?.let {
            val playlist: Playlist? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("playlist", Playlist::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("playlist") as? Playlist
                }
            playlist
        } ?: AllPlaylist()

    fun selectItem(position: Int) {
        // Does nothing once the binding is gone.
        getBinding()?.tvShowsList?.requestFocusOnItem(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands the playlist to the model before any view is created and bound to its state.
        model.playlist = getPlaylist()
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentTvShowsListBinding {
        val binding =
            super.onCreateViewBinding(inflater, container, savedInstanceState)

        // The error layout may be absent; the retry and message updates are then skipped.
        val errorBinding = (binding.stateView.getView(MultiStateView.ViewState.ERROR))
            ?.let { ViewStateErrorBinding.bind(it) }
        errorBinding?.retry?.setOnClickListener {
            model.refresh()
        }

        val manager = binding.tvShowsList.init(selector)

        // Runs with the state view as receiver. The error text is cleared to null for every state
        // that isn't an ErrorState.
        binding.stateView.bind(model.state) { state ->
            viewState = state.viewState

            errorBinding?.message?.text =
                (state as? TvShowsListViewModel.ErrorState)?.error?.findMessage(context)

            (state as? TvShowsListViewModel.ContentState)?.tvShows?.run {
                binding.emptyView.isVisible = isEmpty()
                // Items are replaced only when the count changes. For example, 20 shown and 40
                // after loadMore calls setItems, while a new list of the same length leaves the
                // shown items as they are.
                if (manager.getItems().count() != size) {
                    manager.setItems(this)
                }
            }
        }
        binding.progress.bind(model.isLoading) { isLoading ->
            isVisible = isLoading
        }
        binding.tvShowsList.onScrollToEnd {
            model.loadMore()
        }

        // Puts initial focus on the first row.
        binding.tvShowsList.requestFocusOnItem(0)

        return binding
    }

    /**
     * Favorite status is looked up and toggled by the episode's parent.parent id, not by its own
     * id. The catalog parent's instructions are hidden while the dialog is open and shown again on
     * dismiss; nothing happens for another parent type. Always returns true.
     */
    fun showOptions(item: VideoTitle): Boolean {
        val id = when (item) {
            is TvShowEpisode -> item.parent.parent.id
            else -> item.id
        }
        val isFavorite = model.isTvShowFavorite(id)
        val parentView = parentFragment as? TvShowsCatalogFragment
        parentView?.hideInstructions()
        SelectorDialog()
            .onDismiss { parentView?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_tv_show) {
                when (item) {
                    is TvShowEpisode -> openEpisode(item)
                    is TvShow -> openTvShow(item)
                }
            }
            .addOption(
                when (isFavorite) {
                    // The label reflects favorite status at the moment the dialog opens.
                    true -> R.string.remove_from_favorites
                    else -> R.string.add_to_favorites
                }
            ) {
                when (item) {
                    is TvShowEpisode -> model.toggleTvShowFavorite(item.parent.parent.id)
                    is TvShow -> model.toggleTvShowFavorite(item.id)
                }
            }
            .show(childFragmentManager)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the debouncer together with the fragment.
        debouncer.close()
    }

    private fun openEpisode(episode: TvShowEpisode) {
        activity?.add(EpisodePlaybackFragment.create(episode.id, episode.parent.id, episode.parent.parent.id))
    }

    private fun openTvShow(tvShow: TvShow) {
        // Here parentFragment is the fragment currently in this fragment's container, looked up by
        // this fragment's id, not Fragment.parentFragment. It is hidden, the details are added to
        // the same container, and the back stack entry lets back navigation undo both steps.
        val parentFragment = parentFragmentManager
            .findFragmentById(id)
        parentFragmentManager
            .beginTransaction()
            .apply {
                parentFragment?.let {
                    hide(it)
                }
            }
            .add(id, TvShowDetailsFragment.create(tvShow.id))
            .setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
            .addToBackStack(null)
            .commit()
    }

    companion object {

        /**
         * Stores the playlist under the same "playlist" key that getPlaylist reads.
         */
        fun create(playlist: Playlist): TvShowsListFragment =
            TvShowsListFragment().apply {
                arguments = bundleOf(
                    "playlist" to playlist
                )
            }
    }
}
