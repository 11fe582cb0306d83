/*
 * Shows a genre list next to a child container that holds a list of shows, a search, or detail
 * screens stacked above them. The view model's currentPlaylist drives the container: each new
 * value clears the child back stack and replaces its content. Activation events and a one-second
 * timer together keep the instruction hints in step with whichever part has focus. Scroll events
 * on the genre list show or hide its arrows and dividers, and back presses pop child screens
 * first.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentTvShowsCatalogBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.vod.catalog.tv_shows.TvShowsCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toLiveData
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class TvShowsCatalogFragment : ViewBindingFragment<FragmentTvShowsCatalogBinding>(), KeyEventListener {

    companion object {

        /**
         * Walks up the parent chain until it meets a TvShowsCatalogFragment, so a nested fragment
         * can reach this host. It returns null once a fragment has no parent and none of its
         * ancestors matched.
         */
        fun get(fragment: Fragment): TvShowsCatalogFragment? {
            return when (fragment) {
                is TvShowsCatalogFragment -> fragment
                else -> fragment.parentFragment?.let { get(it) }
            }
        }
    }

    private val model: TvShowsCatalogViewModel by viewModels()
    /**
     * Starts visible. showInstructions and hideInstructions use postValue, so they may be called
     * off the main thread. The observer set up in onCreateViewBinding then applies the value to
     * instructions.root.
     */
    private val instructionsVisibility = MutableLiveData<Int>(View.VISIBLE)

    fun showInstructions() {
        instructionsVisibility.postValue(View.VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(View.GONE)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
            // Refresh the instruction hints on activation and once a second
            Observable.merge(
                root.onActivated,
                Observable.interval(0, 1, TimeUnit.SECONDS)
            )
                .map { }
                .toLiveData()
                .observe(viewLifecycleOwner) {
                    // Focus inside the genre list wins over whatever child screen is shown.
                    // Otherwise the child fragment's type picks the hints. Only the last branch,
                    // for a list or search screen, shows text4 to text6. The other branches hide
                    // them.
                    val fragment = childFragmentManager.findFragmentById(R.id.catalog_fragment_container)
                    when {
                        genresList.findFocus() != null -> {
                            instructions.text4.visibility = View.GONE
                            instructions.text5.visibility = View.GONE
                            instructions.text6.visibility = View.GONE
                            instructions.text3.setText(R.string.select_list)
                            instructions.text2.setText(R.string.open_list)
                            // Uses the vertical-arrows icon, unlike the other three branches,
                            // which use the all-directions icon.
                            instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_arrows_alt_v_solid,
                                0,
                                0,
                                0
                            )
                        }
                        fragment is TvShowDetailsFragment -> {
                            instructions.text4.visibility = View.GONE
                            instructions.text5.visibility = View.GONE
                            instructions.text6.visibility = View.GONE
                            instructions.text3.setText(R.string.select_season)
                            instructions.text2.setText(R.string.play_season)
                            instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_arrows_alt_solid,
                                0,
                                0,
                                0
                            )
                        }
                        fragment is SeasonDetailsFragment -> {
                            instructions.text4.visibility = View.GONE
                            instructions.text5.visibility = View.GONE
                            instructions.text6.visibility = View.GONE
                            instructions.text3.setText(R.string.select_episode)
                            instructions.text2.setText(R.string.play_episode)
                            instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_arrows_alt_solid,
                                0,
                                0,
                                0
                            )
                        }
                        else -> {
                            instructions.text4.visibility = View.VISIBLE
                            instructions.text5.visibility = View.VISIBLE
                            instructions.text6.visibility = View.VISIBLE
                            instructions.text3.setText(R.string.select_tv_show)
                            instructions.text2.setText(R.string.play_tv_show)
                            instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                R.drawable.ic_arrows_alt_solid,
                                0,
                                0,
                                0
                            )
                        }
                    }
                }
            instructionsVisibility.observe(viewLifecycleOwner) {
                instructions.root.visibility = it
            }
            model.currentPlaylist.toLiveData().observe(viewLifecycleOwner) {
                // A SearchPlaylist opens the search screen with its query. Any other playlist
                // opens the list screen.
                val fragment = when (it) {
                    is SearchPlaylist -> TvShowsSearchFragment.create(it.query)
                    else -> TvShowsListFragment.create(it!!)
                }
                while (childFragmentManager.popBackStackImmediate());
                // The loop above pops every detail screen first, so the replacement starts on an
                // empty back stack. Without it, pressing back could return to a detail screen of
                // the previous playlist.
                childFragmentManager.beginTransaction().replace(R.id.catalog_fragment_container, fragment).commit()
            }
            // Choosing an entry in the genre list goes through setPlaylist rather than straight to
            // the view model.
            genresList.bind(
                model.playlists,
                PlaylistPresenter(::setPlaylist),
                PlaylistsDiffCallback
            )
            arrowUp.bind(RxRecyclerView.scrollEvents(genresList)) {
                val layoutManager =
                    genresList.layoutManager as? LinearLayoutManager ?: return@bind
                // For example, when position 0 is the first fully visible item, the list is at its
                // top and the up arrow is hidden. INVISIBLE keeps the arrow's space in the layout.
                // If the layout manager is not a LinearLayoutManager, the update is skipped.
                visibility = when (layoutManager.findFirstCompletelyVisibleItemPosition()) {
                    0 -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                // The divider always mirrors the arrow's visibility.
                dividerUp.visibility = visibility
            }
            arrowDown.bind(RxRecyclerView.scrollEvents(genresList)) {
                val layoutManager =
                    genresList.layoutManager as? LinearLayoutManager ?: return@bind
                visibility = when (layoutManager.findLastCompletelyVisibleItemPosition()) {
                    // For example, with 8 items, a last fully visible position of 7 means the list
                    // is at its bottom, so the down arrow is hidden. An empty list gives itemCount
                    // - 1 = -1, which only matches if the layout manager reports -1 for "no
                    // position".
                    layoutManager.itemCount - 1 -> View.INVISIBLE
                    else -> View.VISIBLE
                }
                dividerDown.visibility = visibility
            }
        }

    override fun onBackPressed(): Boolean {
        // Returns true only when a child screen was popped. In that case a focus request on the
        // container is posted, so focus lands on the screen now showing. False means nothing was
        // popped here.
        return childFragmentManager.popBackStackImmediate().also {
            if (it) {
                getBinding()?.catalogFragmentContainer?.postRequestFocus()
            }
        }
    }

    private fun setPlaylist(playlist: Playlist) {
        // Picking the playlist that is already current does not reload it. Instead it moves the
        // selection in the shown search or list screen back to its first item. If a detail screen
        // is showing, neither branch matches and nothing happens.
        if (model.currentPlaylist.value == playlist) {
            val fragment = childFragmentManager.findFragmentById(R.id.catalog_fragment_container)
            when (fragment) {
                is TvShowsSearchFragment -> fragment.selectItem(0)
                is TvShowsListFragment -> fragment.selectItem(0)
            }
        } else model.setPlaylist(playlist)
    }

}
