/*
 * Builds the top-level settings list for a UI: navigation rows, an exit-confirmation switch and a
 * developer-tools menu. The visible rows are rebuilt each time the dev-tools availability stream
 * emits, using two checks read from the repositories at that moment. Taps on BasicListItems come
 * back through onItemClick, which matches the item's id and then navigates through the parent
 * fragment's nav controller, opens the UI selector, or shows a developer dialog. That dialog's
 * entries call the endpoint, update-channel, update-check and logout helpers. The update check's
 * Disposable is kept in a field so that a repeated check or onDestroy can dispose it.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.future.ui.viewmodel.OtaViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.updater.UpdateChecker
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.disposables.Disposable

class UiSettingsFragment : SettingsListFragment() {

    /**
     * Lazy because requireContext throws while the fragment is detached, so the first access must
     * come after attachment.
     */
    private val preferencesRepository: PreferencesRepository by lazy { PreferencesRepository.getInstance(requireContext()) }
    private val deviceRepository: DeviceRepository by lazy { DeviceRepository.getInstance(requireContext()) }

    /**
     * Each row reports taps to onItemClick, which identifies the row by comparing ids with these
     * lazily created instances.
     */
    private val tvSettingsItem: BasicListItem by lazy { BasicListItem(requireContext(), R.string.tv_settings, 0, ::onItemClick) }
    private val movieSettingsItem: BasicListItem by lazy { BasicListItem(requireContext(), R.string.movies_settings, 0, ::onItemClick) }
    private val uiTypeSettingsItem: BasicListItem by lazy { BasicListItem(requireContext(), R.string.ui_style, 0, ::onItemClick) }
    private val tvPlaybackSettingsItem: BasicListItem by lazy { BasicListItem(requireContext(), R.string.tv_playback_ui, 0, ::onItemClick) }
    /**
     * The switch starts from the stored value, and each toggle is written straight back through
     * setConfirmForExit.
     */
    private val askConfirmForExit: SwitchListItem by lazy {
        SwitchListItem(
            requireContext(),
            R.string.ask_confirmation_before_exit,
            preferencesRepository.confirmForExit(),
            preferencesRepository::setConfirmForExit
        )
    }

    private val devToolsItem: BasicListItem by lazy { BasicListItem(requireContext(), R.string.developer_tools, 0, ::onItemClick) }

    /**
     * Turned into LiveData so onCreate can observe it with a lifecycle owner.
     */
    private val isDevToolsAvailable by lazy { PreferencesRepository.getInstance(requireContext()).isDevToolsAvailable.toLiveData() }
    private val model: OtaViewModel by viewModels()

    /**
     * Holds the running update check so a later check or onDestroy can dispose it.
     */
    private var updateDisposable: Disposable? = null

    companion object {
        /**
         * The value is stored under "uiType", the same key that presenters reads back.
         */
        fun create(uiType: PreferencesRepository.UiType): UiSettingsFragment {
            return UiSettingsFragment().apply {
                arguments = bundleOf(
                    "uiType" to uiType
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment itself is the owner, so the list updates from onCreate to onDestroy. For
        // example, with no UI switcher, default home screen and dev tools off, only three rows are
        // shown. The switcher and home-screen checks are re-read only when this stream emits.
        isDevToolsAvailable.observe(this) { isDevToolsAvailable ->
            submitItems(
                listOfNotNull(
                    tvSettingsItem,
                    movieSettingsItem,
                    tvPlaybackSettingsItem,
                    if (preferencesRepository.isUISwitcherAvailable()) uiTypeSettingsItem else null,
                    if (deviceRepository.isDefaultHomeScreen()) null else askConfirmForExit,
                    if (isDevToolsAvailable) devToolsItem else null
                )
            )
        }
    }

    override val presenters: Array<ItemPresenter> by viewLifecycleLazy {
        // Missing arguments, or a value of another type, fall back to FUTURE.
        val uiType: PreferencesRepository.UiType =
            arguments?.let {
                // The typed getSerializable overload only exists from API 33
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "uiType",
                        PreferencesRepository.UiType::class.java
                    )
                } else {
                    it.getSerializable("uiType") as? PreferencesRepository.UiType
                }
            } ?: PreferencesRepository.UiType.FUTURE

        arrayOf(
            BasicListItem.getItemPresenter(uiType),
            SwitchListItem.getItemPresenter(viewLifecycleOwner, uiType)
        )
    }

    private fun selectEndpoint() {
        val endpoints = arrayOf(
            getText(R.string.default_endpoint),
            getText(R.string.local_endpoint),
            getText(R.string.dev_endpoint),
            getText(R.string.stage_endpoint),
            getText(R.string.test_endpoint),
        )

        val context = context ?: return
        val prefs = PreferencesRepository.getInstance(context)
        // blockingFirst waits on the calling thread for the first stored value.
        val checkedItem = prefs.getEndpointUrl().blockingFirst()

        val dialogContext = this.context ?: return
        // The preselected row is the label equal to the stored value. With no match, indexOf gives
        // -1 and no row is checked. Choosing a row stores the label text itself as the endpoint.
        AlertDialog.Builder(dialogContext)
            .setTitle(R.string.endpoint)
            .setSingleChoiceItems(endpoints, endpoints.indexOf(checkedItem)) { _, which ->
                prefs.setEndpointUrl(endpoints[which].toString())
            }
            .show()
    }

    private fun selectUpdatesChannel() {
        // The dialog is built only after the channels arrive, so the context is checked again in
        // case the fragment has detached by then.
        model.getOtaChannels { channels ->
            val endpoints = channels
                .map { it.title }
                .toTypedArray()

            val context = context ?: return@getOtaChannels
            val prefs = PreferencesRepository.getInstance(context)
            val checkedItem = prefs.getOtaChannelId().blockingFirst()

            val dialogContext = this@UiSettingsFragment.context ?: return@getOtaChannels
            AlertDialog.Builder(dialogContext)
                .setTitle(R.string.updates_channel)
                .setSingleChoiceItems(
                    endpoints,
                    channels.indexOfFirst { it.id == checkedItem }.let {
                        // If the stored id matches no channel, indexOfFirst gives -1 and the first
                        // channel is preselected instead.
                        if (it >= 0) it else 0
                    }
                ) { _, which ->
                    prefs.setOtaChannelId(channels[which].id)
                    prefs.setOtaChannelTitle(channels[which].title)
                }
                .show()
        }
    }

    private fun checkForUpdates() {
        context?.toast(R.string.loading)

        // Any earlier check is disposed first so only one runs at a time. If the context is then
        // null, the field keeps the disposed instance.
        updateDisposable?.dispose()
        updateDisposable =
            UpdateChecker(context ?: return, true)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops a pending update check when the fragment is destroyed.
        updateDisposable?.dispose()
        updateDisposable = null
    }

    private fun logout() {
        val context = context ?: return
        // The logout stream is started here and its result is not observed.
        AuthRepository.getInstance(context)
            .logOut()
            .subscribe()
    }

    internal fun onItemClick(item: BasicListItem) {
        when (item.id) {
            tvSettingsItem.id -> parentFragment?.findNavController()?.navigate(SettingsFragmentDirections.actionSettingsToTvSettings())
            movieSettingsItem.id -> parentFragment?.findNavController()?.navigate(SettingsFragmentDirections.actionSettingsToMoviesSettings())
            tvPlaybackSettingsItem.id -> parentFragment?.findNavController()?.navigate(SettingsFragmentDirections.actionSettingsToTvPlaybackSettings())
            // Comparing against uiTypeSettingsItem creates it even when that row is not shown.
            uiTypeSettingsItem.id -> UISelectorActivity.show(requireContext())
            devToolsItem.id -> {
                val context = context ?: return
                AlertDialog
                    .Builder(context)
                    .setTitle(R.string.developer_tools)
                    .setItems(
                        arrayOf(
                            getText(R.string.endpoint),
                            getText(R.string.updates_channel),
                            getText(R.string.check_for_updates),
                            getText(R.string.logout)
                        )

                    ) { _, which ->
                        when (which) {
                            // These indices follow the order of the labels above, so reordering
                            // one requires reordering the other.
                            0 -> selectEndpoint()
                            1 -> selectUpdatesChannel()
                            2 -> checkForUpdates()
                            3 -> logout()
                        }
                    }
                    .show()
            }
        }
    }
}
