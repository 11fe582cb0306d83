package com.belvofen.webtv.client.simple.ui.fragment.apps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentAppsCatalogBinding
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.ApplicationsCatalogViewModel
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.StorePlaylist
import com.belvofen.webtv.client.simple.presenter.PlaylistPresenter
import com.belvofen.webtv.client.simple.util.PlaylistsDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ApplicationsCatalogFragment : ViewBindingFragment<FragmentAppsCatalogBinding>() {

    /**
     * Created in onCreateViewBinding but released only in onDestroy, so it can outlive a single
     * view and must be disposed before each new subscription.
     */
    private var playlistDisposable: Disposable? = null

    private val model by viewModels<ApplicationsCatalogViewModel>()

    /**
     * Starts VISIBLE. postValue lets showInstructions and hideInstructions be called from any
     * thread; if several values are posted before the main thread runs, only the last one is
     * applied.
     */
    private val instructionsVisibility = MutableLiveData(VISIBLE)

    fun showInstructions() {
        instructionsVisibility.postValue(VISIBLE)
    }

    fun hideInstructions() {
        instructionsVisibility.postValue(GONE)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAppsCatalogBinding {
        // The binding's root, instructions and playlists views are wired up here, before the
        // binding is returned for use as the fragment's view.
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // Re-check every second whether focus is inside the apps pane to adapt the instructions
        binding.root.onActivated
            .mergeWith(Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).map { Unit })
            .map {
                // findFocus returns non-null when the focused view is the container or one of its
                // descendants. The one-second interval makes this check repeat even if no
                // activation event fires.
                binding.appsCatalogFragmentContainer.findFocus() != null
            }
            .distinctUntilChanged()
            .toLiveData()
            .observe(viewLifecycleOwner) { selectApp ->
                binding.instructions.apply {
                    // When focus is in the apps pane (true), the three extra hint lines appear.
                    // When focus is elsewhere (false), they are hidden and the texts and icon
                    // switch to the list variants.
                    text4.visibility = if (selectApp) VISIBLE else GONE
                    text5.visibility = if (selectApp) VISIBLE else GONE
                    text6.visibility = if (selectApp) VISIBLE else GONE

                    text3.setText(if (selectApp) R.string.select_app else R.string.select_list)
                    text2.setText(if (selectApp) R.string.open_app else R.string.open_list)
                    text3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (selectApp) R.drawable.ic_arrows_alt_solid
                        else R.drawable.ic_arrows_alt_v_solid, 0, 0, 0
                    )
                }
            }
        // This observer applies the values posted by showInstructions and hideInstructions to the
        // whole instructions block.
        instructionsVisibility.observe(viewLifecycleOwner) { value ->
            binding.instructions.root.visibility = value
        }

        // Clicking a playlist row goes through setPlaylist rather than opening the playlist
        // directly.
        binding.playlists.bind(model.playlists, PlaylistPresenter { playlist ->
            setPlaylist(playlist)
        }, PlaylistsDiffCallback)

        // When state is being restored, skip(1) drops the first emitted playlist, so openPlaylist
        // is not called for it.
        val currentPlaylist =
            if (savedInstanceState == null) model.currentPlaylist.observeOn(AndroidSchedulers.mainThread())
            else model.currentPlaylist.skip(1).observeOn(AndroidSchedulers.mainThread())
        // Without this dispose, a recreated view would add a second subscription, and every
        // playlist change would open twice.
        playlistDisposable?.dispose()
        playlistDisposable = currentPlaylist
            .distinctUntilChanged()
            .subscribe { playlist ->
                openPlaylist(playlist)
            }

        return binding
    }

    override fun onDestroy() {
        playlistDisposable?.dispose()
        playlistDisposable = null
        super.onDestroy()
    }

    /**
     * Choosing the playlist that is already current does not reopen it; it moves the selection in
     * the shown child fragment back to item 0. Any other choice is handed to the model, whose
     * currentPlaylist stream feeds openPlaylist.
     */
    internal fun setPlaylist(playlist: Playlist) {
        if (model.currentPlaylist.value == playlist) {
            when (val fragment = childFragmentManager.findFragmentById(R.id.apps_catalog_fragment_container)) {
                is AppSearchFragment -> fragment.selectItem(0)
                is InstalledAppsFragment -> fragment.selectItem(0)
            }
        } else {
            model.setPlaylist(playlist)
        }
    }

    internal fun openPlaylist(playlist: Playlist) {
        // Search, All and Favorite playlists each get a new child fragment. A StorePlaylist
        // instead launches the app and returns without touching the container, as does any other
        // type.
        val fragment: Fragment = when (playlist) {
            is SearchPlaylist -> {
                AppSearchFragment()
            }
            is AllPlaylist -> {
                InstalledAppsFragment.createAll()
            }
            is FavoritePlaylist -> {
                InstalledAppsFragment.createFavorite()
            }
            is StorePlaylist -> {
                // The method returns quietly when there is no context or when the package has no
                // launch intent.
                val pm = context?.packageManager ?: return
                // The !! throws a NullPointerException if the store entry has no package name.
                val packageName = playlist.appInfo.packageName!!
                val intent = FutureUtils.supportGetLaunchIntentForPackage(pm, packageName) ?: return
                context?.startActivity(intent)
                return
            }
            else -> return
        }
        // replace removes whatever child fragment is currently shown, and the fade animations
        // cover the swap.
        childFragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.apps_catalog_fragment_container, fragment)
            .commit()
    }
}
