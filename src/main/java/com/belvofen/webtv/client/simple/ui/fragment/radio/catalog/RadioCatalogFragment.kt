/*
 * Runs the radio catalog screen: a category list beside a container whose child fragment is either
 * a channel list or a search view. The view model is the source of state. Its playlists fill the
 * category RecyclerView, its currentPlaylist stream decides which child fragment is committed, and
 * its errors raise a blocking modal. The instruction panel's visibility lives in a LiveData that
 * showInstructions and hideInstructions toggle, while the panel's wording follows whether focus is
 * inside the child container. Nested fragments locate this one through get, which walks up the
 * parent chain.
 */
package com.belvofen.webtv.client.simple.ui.fragment.radio.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentSimpleRadioCatalogBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.radio.RadioCatalogViewModel
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.radio.playback.RadioPlaybackFragment
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.pop
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager
import com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class RadioCatalogFragment : ViewBindingFragment<FragmentSimpleRadioCatalogBinding>() {

    companion object {
        /** Checks if [fragment] is [RadioCatalogFragment] or is inside [RadioCatalogFragment] and returns it */
        fun get(fragment: Fragment): RadioCatalogFragment? = when {
            fragment is RadioCatalogFragment -> fragment
            // A fragment with no parent ends the walk with null; otherwise the check repeats one
            // level up.
            fragment.parentFragment == null -> null
            else -> get(fragment.parentFragment!!)
        }
    }

    /**
     * Scoped to this fragment, so every caller that reaches it through get works with the same
     * model instance.
     */
    val model by viewModels<RadioCatalogViewModel>()

    /**
     * Kept so the playlist subscription can be disposed before a new one starts and when the view
     * is destroyed, so a stale subscription never commits transactions.
     */
    private var playlistDisposable: Disposable? = null

    /**
     * Lives outside the binding, so its value carries across view re-creation; postValue lets the
     * setters be called from any thread.
     */
    private val instructionsVisibility = MutableLiveData(View.VISIBLE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered once per fragment instance in onCreate, not per view. When the context is
        // gone, no modal is shown. Retry refreshes the model, and cancel pops this fragment.
        model.onError {
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.retry) { model.onRefresh() }
                .setNegativeButton(R.string.cancel) { pop() }
                .setCancellable(false).show()
        }
    }

    fun showInstructions() {
        instructionsVisibility.postValue(View.VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(View.GONE)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSimpleRadioCatalogBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        instructionsVisibility.observe(viewLifecycleOwner) {
            binding.instructions.root.visibility = it
        }

        // Focus is sampled whenever the root emits onActivated and once a second starting at once.
        // distinctUntilChanged passes only changes, so the texts and icon are rewritten only when
        // focus enters or leaves the child container.
        Observable.merge(
            binding.root.onActivated,
            Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        )
            .map { binding.fragmentContainer.findFocus() != null }
            .distinctUntilChanged()
            .toLiveData()
            .observe(viewLifecycleOwner) { isChannel ->
                binding.instructions.text4.isVisible = isChannel
                binding.instructions.text5.isVisible = isChannel
                binding.instructions.text6.isVisible = isChannel
                binding.instructions.text3.setText(
                    if (isChannel) R.string.select_channel else R.string.select_list
                )
                binding.instructions.text2.setText(
                    if (isChannel) R.string.play_channel else R.string.open_list
                )
                binding.instructions.text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (isChannel) R.drawable.ic_arrows_alt_solid else R.drawable.ic_arrows_alt_v_solid,
                    0,
                    0,
                    0
                )
            }

        // On a fresh start the first playlist emission opens a child fragment. After restoration,
        // skip(1) drops the first emission, so the child restored by the fragment manager is not
        // replaced.
        val playlist = when {
            savedInstanceState == null -> model.currentPlaylist
                .observeOn(AndroidSchedulers.mainThread())
            else -> model.currentPlaylist
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
        }

        playlistDisposable?.dispose()
        playlistDisposable = playlist
            .distinctUntilChanged()
            .subscribe {
                // A SearchPlaylist gets the search fragment, and any other playlist gets a channel
                // list built from it.
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.fragment_container, when (it) {
                            is SearchPlaylist -> RadioChannelsSearchFragment()
                            else -> RadioChannelsFragment.create(it)
                        }
                    )
                    .commit()
            }

        binding.categoriesList.bind(
            model.playlists,
            PlaylistPresenter(::setPlaylist),
            PlaylistsDiffCallback
        )

        // Each arrow and its divider hide when that end of the list is fully shown. For example,
        // with 8 items and positions 0–5 fully visible, the up arrow hides and the down arrow
        // stays. Other layout manager types skip the update.
        binding.arrowUp.bind(RxRecyclerView.scrollEvents(binding.categoriesList)) {
            val layoutManager = binding.categoriesList.layoutManager as? LinearLayoutManager
                ?: return@bind
            isInvisible = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
            binding.dividerUp.visibility = visibility
        }
        binding.arrowDown.bind(RxRecyclerView.scrollEvents(binding.categoriesList)) {
            val layoutManager = binding.categoriesList.layoutManager as? LinearLayoutManager
                ?: return@bind
            isInvisible =
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            binding.dividerDown.visibility = visibility
        }

        return binding
    }

    /**
     * Used as the category click callback through PlaylistPresenter. Picking the current playlist
     * again reloads nothing and moves selection to the first item of the shown child list. A
     * different playlist is handed to the model.
     */
    fun setPlaylist(playlist: Playlist) {
        when {
            model.currentPlaylist.value == playlist -> {
                val fragment = childFragmentManager.findFragmentById(R.id.fragment_container)
                when {
                    fragment is RadioChannelsSearchFragment -> fragment.selectItem(0)
                    fragment is RadioChannelsFragment -> fragment.selectItem(0)
                }
            }
            else -> model.setPlaylist(playlist)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cleared so the next view's onCreateViewBinding starts with no subscription left over.
        playlistDisposable?.dispose()
        playlistDisposable = null
    }

    fun openChannel(channel: RadioChannel, query: String = "") {
        // During a search, playback gets a new SearchPlaylist built from query. For example,
        // openChannel(ch, "jazz") passes SearchPlaylist("jazz"). If there is no current playlist,
        // nothing opens.
        var playlist = model.currentPlaylist.value
        if (playlist is SearchPlaylist) {
            playlist = SearchPlaylist(query)
        }
        playlist?.let {
            add(RadioPlaybackFragment.create(channel.id, it))
        }
    }
}
