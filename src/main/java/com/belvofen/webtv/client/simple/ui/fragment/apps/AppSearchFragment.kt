/*
 * Shows installed apps that match the typed text in a five-column grid. The search input gets
 * focus half a second after the view is built. Changed text goes to AppsViewModel.search, whose
 * apps stream feeds the grid. An empty view appears only when a non-blank query has no results.
 * Opening an app's options brings up a dialog to toggle it as a favorite or uninstall it. While
 * the dialog is open, the parent catalog's instructions are hidden.
 */
package com.belvofen.webtv.client.simple.ui.fragment.apps

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentAppsSearchBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.simple.ApplicationInfoDiffCallback
import com.belvofen.webtv.client.simple.model.AppsViewModel
import com.belvofen.webtv.client.simple.presenter.ApplicationInfoPresenter
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables

/**
 * The search playlist of the apps catalog: installed apps whose name holds the typed text.
 */
class AppSearchFragment : ViewBindingFragment<FragmentAppsSearchBinding>() {
    private val model: AppsViewModel by viewModels()

    /**
     * Binds the current view again only to reach the list; it does nothing when the view is gone.
     */
    fun selectItem(position: Int) {
        view?.let { FragmentAppsSearchBinding.bind(it) }?.appsList?.selectedPosition = position
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): FragmentAppsSearchBinding {
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)

        // The loading view follows the model's flag: true shows LOADING, false shows CONTENT.
        binding.loadingView.bind(model.isLoading) { loading ->
            viewState = if (loading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }
        binding.appsList.setNumColumns(5)
        binding.appsList.bind(
            model.apps,
            ApplicationInfoPresenter(::showOptions),
            ApplicationInfoDiffCallback(inflater.context)
        )
        // The focus request is delayed by 500 ms and then posted again, so it runs after the view
        // is laid out and attached.
        binding.searchInput.postDelayed({ binding.searchInput.postRequestFocus() }, 500)
        // Every text the input reports is turned into a String before it goes to the model.
        binding.searchInput.onTextChanged(1000) { model.search(it.toString()) }
        // Shown only for a typed query that found nothing.
        binding.emptyView.bind(
            Observables.combineLatest(RxTextView.textChanges(binding.searchInput), model.apps) { query, apps ->
                if (query.isBlank() || apps.isNotEmpty()) View.GONE else View.VISIBLE
            }
        ) { visibility = it }
        return binding
    }

    /**
     * Called by the presenter for an item with the item's view, which supplies the context for the
     * uninstall intent and the toast.
     */
    private fun showOptions(view: View, item: ApplicationInfo): Boolean {
        val isFavorite = model.isAppFavorite(item.packageName)
        // If the parent is not an ApplicationsCatalogFragment, the instructions are neither hidden
        // nor shown again.
        val fragment = parentFragment as? ApplicationsCatalogFragment
        fragment?.hideInstructions()
        SelectorDialog()
            .onDismiss { fragment?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleAppFavorite(item.packageName)
            }
            .addOption(R.string.uninstall) {
                try {
                    // ACTION_UNINSTALL_PACKAGE with a package: URI asks the system to uninstall
                    // the app; when no activity handles it, a toast says so.
                    view.context.startActivity(
                        Intent(Intent.ACTION_UNINSTALL_PACKAGE, Uri.parse("package:${item.packageName}"))
                    )
                } catch (ignored: ActivityNotFoundException) {
                    Toast.makeText(view.context, R.string.cant_uninstall, Toast.LENGTH_LONG).show()
                }
            }
            .show(childFragmentManager)
        // Returns true whatever the dialog leads to.
        return true
    }
}
