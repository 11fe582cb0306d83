/*
 * Shows a five-column grid of installed apps, either all of them or only favorites, depending on
 * the Playlist stored in the fragment arguments. onCreate gets the AppsViewModel and starts the
 * matching load. onCreateView then builds the grid, an empty-state message and a progress bar,
 * each driven by the model's LiveData. Pressing an item opens a dialog that toggles the app's
 * favorite state or asks the system to uninstall it. selectItem lets callers move the grid
 * selection.
 */
package com.belvofen.webtv.client.simple.ui.fragment.apps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind as bindView
import com.belvofen.webtv.client.simple.ApplicationInfoDiffCallback
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.AppsViewModel
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.presenter.ApplicationInfoPresenter
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper

class InstalledAppsFragment : Fragment() {
    /**
     * Starts at position 0. postValue lets selectItem be called from any thread, and the value
     * only reaches the grid once onCreateView has started observing it.
     */
    private val selectedItem = MutableLiveData(0)
    private lateinit var model: AppsViewModel
    /**
     * Read from the arguments on each access; it is null when no arguments were set or the stored
     * value is not a Playlist.
     */
    private val playlist: Playlist?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The typed getSerializable overload exists only from API 33, so older versions use
            // the untyped call with a safe cast.
            arguments?.getSerializable("playlist", Playlist::class.java)
        } else {
            val playlist = arguments?.getSerializable("playlist")
            playlist as? Playlist
        }

    fun selectItem(position: Int) {
        selectedItem.postValue(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be assigned here, before onCreateView reads model.apps and model.isLoading.
        model = ViewModelProviders.of(this).get(AppsViewModel::class.java)
        // A null or other playlist type starts no load, so the grid and empty message get no data
        // from here.
        when (playlist) {
            is AllPlaylist -> model.loadAll()
            is FavoritePlaylist -> model.loadFavorite()
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = PersistentFocusWrapper(inflater.context)

        val recyclerView = VerticalGridView(inflater.context)
        val mProgressBarManager = ProgressBarManager()
        // The progress bar attaches to the wrapper layout and is toggled below by model.isLoading.
        mProgressBarManager.setRootView(layout)
        recyclerView.setNumColumns(5)
        recyclerView.bind(model.apps, ApplicationInfoPresenter(::showOptions), ApplicationInfoDiffCallback(inflater.context))

        // Focus is requested just before the first draw, when the grid is attached to the window.
        recyclerView.doOnPreDraw { recyclerView.requestFocus() }
        val padding = inflater.context.resources.getDimensionPixelSize(R.dimen.grid_horizontal_padding)
        recyclerView.setPadding(padding, 0, padding, 0)
        // With clipping off, items scrolled into the side padding stay visible.
        recyclerView.clipToPadding = false
        layout.addView(recyclerView, MATCH_PARENT, MATCH_PARENT)

        val empty = TextView(inflater.context).apply {
            setPadding(padding, padding, padding, padding)
            gravity = Gravity.CENTER
            setText(if (playlist is FavoritePlaylist) R.string.empty_favorite_apps_playlist else R.string.empty_apps_playlist)
            visibility = View.GONE
        }
        // Shown only once a loaded list is empty; it starts GONE so nothing appears before the
        // first value arrives.
        empty.bindView(model.apps) { visibility = if (it.isEmpty()) View.VISIBLE else View.GONE }
        layout.addView(empty, MATCH_PARENT, MATCH_PARENT)

        layout.bindView(model.isLoading) {
            if (it) {
                mProgressBarManager.show()
            } else {
                mProgressBarManager.hide()
            }
        }

        // Bound to viewLifecycleOwner so a recreated view gets a new observer and the old grid
        // stops receiving positions.
        selectedItem.observe(viewLifecycleOwner) { recyclerView.selectedPosition = it }

        return layout
    }

    /**
     * Returning true marks the press as handled. The parent's instructions are hidden while the
     * dialog is open and shown again on dismiss; both calls are skipped when the parent is not an
     * ApplicationsCatalogFragment.
     */
    fun showOptions(view: View, item: ApplicationInfo): Boolean {
        // Checked once when the dialog opens, so the option label does not change until it is
        // reopened.
        val isFavorite = model.isAppFavorite(item.packageName)
        val fragment = parentFragment as? ApplicationsCatalogFragment
        fragment?.hideInstructions()
        val dialog = SelectorDialog()
            .onDismiss { fragment?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) { model.toggleAppFavorite(item.packageName) }
            .addOption(R.string.uninstall) {
                try {
                    val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
                    intent.data = Uri.parse("package:${item.packageName}")
                    view.context.startActivity(intent)
                } catch (ignored: ActivityNotFoundException) {
                    // context is null once the fragment is detached, in which case no toast is
                    // shown.
                    context?.let { Toast.makeText(it, R.string.cant_uninstall, Toast.LENGTH_LONG).show() }
                }
            }
        dialog.show(childFragmentManager)
        return true
    }

    companion object {
        /**
         * Private, so instances are only made through createAll and createFavorite, which always
         * store a playlist.
         */
        private fun create(playlist: Playlist): InstalledAppsFragment {
            return InstalledAppsFragment().apply {
                arguments = bundleOf(
                    "playlist" to playlist,
                )
            }
        }

        fun createAll() = create(AllPlaylist())

        fun createFavorite() = create(FavoritePlaylist())
    }
}
