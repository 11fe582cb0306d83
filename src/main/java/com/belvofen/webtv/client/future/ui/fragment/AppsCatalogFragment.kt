/*
 * Shows the apps from AppsViewModel in a list and offers actions for each one. For each new view
 * it builds a presenter that hands the fragment to every row binding as BR.fragment, wraps it in a
 * RecyclerViewAdapter, and feeds that adapter each list the model emits. showOptions opens a
 * dialog whose entries start the app, open its system details page, ask to uninstall it, or toggle
 * it as a favorite.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentFutureAppsCatalogBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.viewmodel.AppsViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.toast

class AppsCatalogFragment : MultiStateFragment<FragmentFutureAppsCatalogBinding>() {

    private val model: AppsViewModel by viewModels()

    /**
     * Built for each view, so that viewLifecycleOwner is read only on first use in onViewCreated.
     * Reading it before the fragment has a view throws.
     */
    private val appPresenter by viewLifecycleLazy {
        AppPresenterBuilder()
            .putExtra(BR.fragment, this)
            .setLifecycleOwner(viewLifecycleOwner)
            .build()
    }

    private val adapter: RecyclerViewAdapter by viewLifecycleLazy {
        // Depends on appPresenter, so both are created together on first use in onViewCreated.
        RecyclerViewAdapter(requireContext(), appPresenter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.appsList.adapter = adapter
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed
        // and a new view registers its own.
        model.apps.observe(viewLifecycleOwner) { list ->
            val appsList = binding.appsList
            // Each emitted list replaces the adapter contents; the callback given to submit
            // requests focus on the list.
            adapter.submit(list) {
                appsList.requestFocus()
            }
        }
    }

    fun showOptions(app: DeviceRepository.App) {
        OptionsDialog(
            requireContext(),
            OptionsDialog.Option(
                null,
                R.string.open_app,
                { app.start() }
            ),
            OptionsDialog.Option(
                null,
                R.string.app_details,
                { details(app) }
            ),
            OptionsDialog.Option(
                null,
                R.string.uninstall,
                { uninstall(app) }
            ),
            OptionsDialog.Option(
                null,
                if (!app.isFavorite()) R.string.add_to_favorites else R.string.remove_from_favorites,
                { app.toggleFavorite() }
            )
        ).apply {
            setTitle(R.string.options)
        }.show()
    }

    private fun details(app: DeviceRepository.App) {
        // runCatching turns a failing startActivity, for example when no activity handles the
        // intent, into a toast.
        runCatching {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", app.packageName, null)
                startActivity(this)
            }
        }.onFailure {
            // The safe call skips the toast if the fragment is no longer attached to a context.
            context?.toast(R.string.unable_to_open_this_setting)
        }
    }

    private fun uninstall(app: DeviceRepository.App) {
        runCatching {
            Intent(Intent.ACTION_DELETE).apply {
                data = Uri.parse("package:${app.packageName}")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }.onFailure {
            context?.toast(R.string.unable_to_open_this_setting)
        }
    }
}
