/*
 * Shows a movie catalog: a scrollable list of playlists, and a child fragment in the catalog
 * container that shows the selected playlist. The view model's currentPlaylist stream decides
 * which child fragment fills the container. Clicks on list items go through setPlaylist, which
 * either changes the model's playlist or re-selects the first item of the child already shown. A
 * focus check switches the instruction hints, scroll events show or hide the up and down arrows,
 * and model errors open a modal that cannot be dismissed without choosing retry or cancel.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentMoviesCatalogBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.vod.catalog.MoviesCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.toLiveData
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MoviesCatalogFragment : ViewBindingFragment<FragmentMoviesCatalogBinding>() {

    companion object {
        /**
         * Climbs the parent chain recursively and returns the nearest enclosing
         * MoviesCatalogFragment, or null when there is none.
         */
        fun get(fragment: Fragment): MoviesCatalogFragment? = when (fragment) {
            is MoviesCatalogFragment -> fragment
            else -> fragment.parentFragment?.let { get(it) }
        }
    }

    private val model by viewModels<MoviesCatalogViewModel>()
    /**
     * Outside callers change this through postValue, so they may call from any thread; because
     * LiveData keeps the last value, it is applied when the view observes it.
     */
    private val instructionsVisibility = MutableLiveData(View.VISIBLE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, so it is set once per fragment instance and not again per view;
        // when the fragment is detached, the null context makes it return without showing
        // anything.
        model.onError { errorResponse ->
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(errorResponse.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.onRefresh() }
                .setNegativeButton(R.string.cancel) { activity?.onBackPressed() }
                .setCancellable(false)
                .show()
        }
    }

    fun showInstructions() {
        instructionsVisibility.postValue(View.VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(View.GONE)
    }

    /**
     * Holds the subscription that swaps child fragments; it is disposed before each resubscription
     * and in onDestroyView, so only one is ever live.
     */
    private var playlistDisposable: Disposable? = null

    override fun onCreateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): FragmentMoviesCatalogBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // Re-check on activation and once a second whether the catalog content holds focus,
        // and adjust the instruction hints accordingly.
        Observable.merge(binding.root.onActivated, Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()))
                .map { binding.catalogFragmentContainer.findFocus() != null }
                .distinctUntilChanged()
                .toLiveData().observe(viewLifecycleOwner) { collapsed ->
                    binding.instructions.text4.visibility = if (collapsed) View.VISIBLE else View.GONE
                    binding.instructions.text5.visibility = if (collapsed) View.VISIBLE else View.GONE
                    binding.instructions.text6.visibility = if (collapsed) View.VISIBLE else View.GONE
                    // collapsed is true while focus sits inside the catalog container, and the
                    // hints then describe picking and playing a movie instead of picking a list.
                    binding.instructions.text3.setText(if (collapsed) R.string.select_movie else R.string.select_list)
                    binding.instructions.text2.setText(if (collapsed) R.string.play_movie else R.string.open_list)
                    binding.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (collapsed) R.drawable.ic_arrows_alt_solid else R.drawable.ic_arrows_alt_v_solid,
                            0,
                            0,
                            0
                    )
                }

        instructionsVisibility.observe(viewLifecycleOwner) {
            binding.instructions.root.visibility = it
        }

        (if (savedInstanceState == null) model.currentPlaylist else model.currentPlaylist.skip(1)).observeOn(AndroidSchedulers.mainThread())
                .let {
                    // After a state restore, skip(1) drops the first emission, because the
                    // fragment manager has already recreated the child that was shown; replacing
                    // it would throw that restored child away.
                    playlistDisposable?.dispose()
                    playlistDisposable = it.distinctUntilChanged()
                            .subscribe {
                                // Each playlist that differs from the previous one replaces the
                                // container content: a SearchPlaylist gets the search fragment,
                                // and any other playlist gets a MoviesFragment built for it.
                                childFragmentManager.beginTransaction()
                                        .replace(R.id.catalog_fragment_container, if (it is SearchPlaylist) MoviesSearchFragment() else MoviesFragment.create(it))
                                        .commit()
                            }
                }


        // Clicking a playlist item routes to setPlaylist.
        binding.genresList.bind(model.playlists, PlaylistPresenter(::setPlaylist), PlaylistsDiffCallback)

        binding.arrowUp.bind(RxRecyclerView.scrollEvents(binding.genresList)) {
            (binding.genresList.layoutManager as? LinearLayoutManager)?.let {
                // Hidden only at the top: when item 0 is fully visible the arrow is INVISIBLE, and
                // the divider copies the arrow's visibility.
                visibility = if (it.findFirstCompletelyVisibleItemPosition() == 0) View.INVISIBLE else View.VISIBLE
                binding.dividerUp.visibility = visibility
            }
        }
        binding.arrowDown.bind(RxRecyclerView.scrollEvents(binding.genresList)) {
            (binding.genresList.layoutManager as? LinearLayoutManager)?.let {
                // With 10 items, a last fully visible position of 9 equals itemCount - 1, so the
                // arrow is hidden.
                visibility =
                        if (it.findLastCompletelyVisibleItemPosition() == it.itemCount - 1) View.INVISIBLE else View.VISIBLE
                binding.dividerDown.visibility = visibility
            }
        }


        return binding
    }

    internal fun setPlaylist(playlist: Playlist) {
        // Choosing the playlist already shown reloads nothing and only moves the child's selection
        // to its first item; any other playlist goes to the model, and its currentPlaylist
        // emission then replaces the child.
        if (model.currentPlaylist.value == playlist)
            when (val fragment = childFragmentManager.findFragmentById(R.id.catalog_fragment_container)) {
                is MoviesSearchFragment -> fragment.selectItem(0)
                is MoviesFragment -> fragment.selectItem(0)
            }
        else
            model.setPlaylist(playlist)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the subscription from committing transactions after the view is
        // gone.
        playlistDisposable?.dispose()
        playlistDisposable = null
    }

    fun openMovie(movie: String) {
        // Builds a playback fragment for the given movie string and hands it to the add extension.
        add(MoviePlaybackFragment.create(movie))
    }

}
