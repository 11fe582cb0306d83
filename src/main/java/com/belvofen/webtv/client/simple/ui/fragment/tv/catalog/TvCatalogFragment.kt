/*
 * Hosts the TV channel catalog: a list of playlists, a container for the channels of the selected
 * playlist, and an instruction panel. The view model's currentPlaylist stream decides which child
 * fragment fills the container. Picking a playlist changes it through the model, or moves
 * selection to the first channel if it is already current. Model errors open a modal that offers
 * retry or going back. get walks up the parent chain so that nested fragments can reach
 * openChannel.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentTvCatalogBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.tv.catalog.TvCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.ui.bind
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class TvCatalogFragment : ViewBindingFragment<FragmentTvCatalogBinding>() {
    val model by viewModels<TvCatalogViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The handler is registered in onCreate rather than with the view, so it covers the
        // fragment's whole life. It shows nothing when the fragment has no context. Retry asks the
        // model to try again, and cancel goes back through the activity.
        model.onError {
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.retry() }
                .setNegativeButton(R.string.cancel) { activity?.onBackPressed() }
                .setCancellable(false)
                .show()
        }
    }

    /**
     * The panel starts visible. postValue lets show and hide be called from any thread, and the
     * change is applied later on the main thread.
     */
    private val instructionsVisibility = MutableLiveData<Int>(View.VISIBLE)
    fun showInstructions() = instructionsVisibility.postValue(View.VISIBLE)
    fun hideInstructions() = instructionsVisibility.postValue(View.GONE)

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentTvCatalogBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer goes away with the view and is added again
        // for each new view.
        instructionsVisibility.observe(viewLifecycleOwner) { binding.instructions.root.visibility = it }

        // Re-check on activation and once per second whether focus is inside the channel list
        Observable.merge(
                binding.root.onActivated,
                Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        ).map { binding.fragmentContainer.findFocus() != null }.distinctUntilChanged().toLiveData().observe(viewLifecycleOwner) { hasFocus ->
            binding.instructions.text4.visibility = if (hasFocus) View.VISIBLE else View.GONE
            binding.instructions.text5.visibility = if (hasFocus) View.VISIBLE else View.GONE
            binding.instructions.text6.visibility = if (hasFocus) View.VISIBLE else View.GONE
            // distinctUntilChanged means these updates run only when focus moves into or out of
            // the container, not on every tick. Outside the container, the hints describe choosing
            // and opening a list. Inside it, they describe choosing and playing a channel, and
            // text4 to text6 are shown.
            binding.instructions.text3.setText(if (!hasFocus) R.string.select_list else R.string.select_channel)
            binding.instructions.text2.setText(if (!hasFocus) R.string.open_list else R.string.play_channel)
            binding.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(if (!hasFocus) R.drawable.ic_arrows_alt_v_solid else R.drawable.ic_arrows_alt_solid, 0, 0, 0)
        }

        // After state restore, the first emission is skipped so that the restored child fragment
        // is not replaced by a new one.
        var observable = if (savedInstanceState == null) model.currentPlaylist.observeOn(AndroidSchedulers.mainThread()) else model.currentPlaylist.skip(1).observeOn(AndroidSchedulers.mainThread())
        // Any subscription left from an earlier view is dropped first, so only one ever drives the
        // container.
        playlistDisposable?.dispose()
        // A repeated equal playlist does not rebuild the child. Every SearchPlaylist gets the
        // search fragment, whatever its query.
        playlistDisposable = observable.distinctUntilChanged().subscribe { playlist ->
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, if (playlist is SearchPlaylist) {
                ChannelsSearchFragment()
            } else {
                ChannelsFragment.create(playlist)
            }).commit()
        }

        // Clicking a playlist row goes through setPlaylist.
        binding.categoriesList.bind(model.playlists, PlaylistPresenter(::setPlaylist), PlaylistsDiffCallback)

        binding.arrowUp.bind(RxRecyclerView.scrollEvents(binding.categoriesList)) { arrowUp, scrollEvent ->
            val layoutManager = binding.categoriesList.layoutManager as? LinearLayoutManager ?: return@bind
            // With ten rows and rows 0 to 5 fully visible, the up arrow hides and the down arrow
            // shows. A layout manager of any other type leaves the arrows unchanged.
            arrowUp.visibility = if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) View.INVISIBLE else View.VISIBLE
            binding.dividerUp.visibility = arrowUp.visibility
        }
        binding.arrowDown.bind(RxRecyclerView.scrollEvents(binding.categoriesList)) { arrowDown, scrollEvent ->
            val layoutManager = binding.categoriesList.layoutManager as? LinearLayoutManager ?: return@bind
            arrowDown.visibility = if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount -1) View.INVISIBLE else View.VISIBLE
            binding.dividerDown.visibility = arrowDown.visibility
        }

        return binding
    }

    /**
     * Choosing the playlist that is already current does not reload it. Instead, the shown child
     * selects its first item.
     */
    internal fun setPlaylist(playlist: Playlist) {
        if (model.currentPlaylist.value == playlist) {
            val fragment = childFragmentManager.findFragmentById(R.id.fragment_container)
            if (fragment is ChannelsSearchFragment) fragment.selectItem(0) else if (fragment is ChannelsFragment) fragment.selectItem(0)
        } else {
            model.setPlaylist(playlist)
        }
    }

    private var playlistDisposable: Disposable? = null
    override fun onDestroyView() {
        super.onDestroyView()
        playlistDisposable?.dispose()
        playlistDisposable = null
    }

    /**
     * For a search, the current playlist is swapped for a SearchPlaylist carrying this query,
     * which is empty by default, before being passed to playback. Nothing opens when there is no
     * current playlist.
     */
    fun openChannel(tvChannel: TvChannel, query: String = "") {
        var playlist = model.currentPlaylist.value
        if (playlist is SearchPlaylist) playlist = SearchPlaylist(query)
        val tvChannelId: String = tvChannel.id
        playlist ?: return
        add(TvPlaybackFragment.create(tvChannelId, playlist))
    }

    companion object {
        /**
         * Recurses through parentFragment and returns null at a top-level fragment that is not a
         * catalog.
         */
        fun get(fragment: Fragment): TvCatalogFragment? {
            if (fragment is TvCatalogFragment) return fragment
            return get(fragment.parentFragment ?: return null)
        }
    }
}
