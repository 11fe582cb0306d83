/*
 * Builds the general settings screen by binding each row's view to a stream from the view model or
 * from PreferencesRepository. Clicks either call the view model or write to the repository, and
 * the bound views then show whatever those streams emit. The language, endpoint and update-channel
 * pickers first read the stored value once with firstElement on the main thread, then open a
 * dialog with that value preselected. These one-shot reads and the log-out call are held in a
 * single CompositeDisposable, which is cleared in onDestroy.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.UISelectorActivity
import com.belvofen.webtv.client.databinding.FragmentDisplayAndAudioSettingsBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.model.DisplayAndAudioSettingsViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

/**
 * Settings › General: aspect ratio, exit confirmation, audio and subtitle languages, system
 * settings, UI style, updates, and (once unlocked in About) the developer tools.
 */
class GeneralSettingsFragment : ViewBindingFragment<FragmentDisplayAndAudioSettingsBinding>() {

    /**
     * Scoped to this fragment by viewModels(). It supplies the aspect ratio, exit confirmation, UI
     * switcher flag, update check and OTA channel list.
     */
    private val model: DisplayAndAudioSettingsViewModel by viewModels()
    /**
     * Lazy because requireContext() throws before attach; it is first read inside
     * onCreateViewBinding, when a context exists.
     */
    internal val preferencesRepository by lazy { PreferencesRepository.getInstance(requireContext()) }
    /**
     * Cleared in onDestroy, so a read still pending at that point never opens a dialog on a
     * destroyed fragment.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentDisplayAndAudioSettingsBinding {
        // The base class inflates the binding; everything below only attaches bindings and
        // listeners to it.
        val binding = super.onCreateViewBinding(inflater, container, savedInstanceState)
        with(binding) {
            aspectRatio.bind(model.defaultAspectRatio) { AspectRatioBinder(this, it) }
            aspectRatioItem.setOnFocusChangeListener { _, hasFocus -> GridLayoutSelectedBinder(aspectRatioItem, hasFocus) }
            nextAspectRatio.setOnClickListener { model.nextAspectRatio() }
            prevAspectRatio.setOnClickListener { model.previousAspectRatio() }

            confirmExit.bind(model.confirmExit) { CheckBoxCheckedBinder(this, it) }
            confirmExitItem.setOnFocusChangeListener { _, hasFocus -> BoxedGridLayoutSelectedBinder(confirmExitItem, hasFocus) }
            // The new value is the inverse of what the box shows now. The box itself is updated
            // through the model.confirmExit binding, not by this click.
            confirmExitItem.setOnClickListener { model.setConfirmExit(!confirmExit.isChecked) }

            // Each emission builds a new summary binder from the whole binding and the fragment,
            // then calls it with the stored string.
            primaryAudioLanguageSummary.bind(preferencesRepository.primaryAudioLanguage) {
                PrimaryAudioLanguageSummaryBinder(binding, this@GeneralSettingsFragment)(it)
            }
            secondaryAudioLanguageSummary.bind(preferencesRepository.secondaryAudioLanguage) {
                SecondaryAudioLanguageSummaryBinder(binding, this@GeneralSettingsFragment)(it)
            }
            primarySubtitlesLanguageSummary.bind(preferencesRepository.primarySubtitlesLanguage) {
                PrimarySubtitlesLanguageSummaryBinder(binding, this@GeneralSettingsFragment)(it)
            }
            secondarySubtitlesLanguageSummary.bind(preferencesRepository.secondarySubtitlesLanguage) {
                SecondarySubtitlesLanguageSummaryBinder(binding, this@GeneralSettingsFragment)(it)
            }
            // Captured because inside with(binding) the bare this is the binding, while the dialog
            // helpers need the fragment.
            val fragment = this@GeneralSettingsFragment
            primaryAudioLanguage.setOnClickListener {
                // The stored value is read before the dialog opens, so the current choice is shown
                // checked.
                showWithCurrent(preferencesRepository.primaryAudioLanguage, ShowPrimaryAudioLanguageDialog(fragment))
            }
            secondaryAudioLanguage.setOnClickListener {
                showWithCurrent(preferencesRepository.secondaryAudioLanguage, SecondaryAudioLanguageSelector(fragment))
            }
            primarySubtitlesLanguage.setOnClickListener {
                showWithCurrent(preferencesRepository.primarySubtitlesLanguage, PrimarySubtitlesLanguageSelector(fragment))
            }
            secondarySubtitlesLanguage.setOnClickListener {
                showWithCurrent(preferencesRepository.secondarySubtitlesLanguage, ShowSecondarySubtitlesLanguageDialog(fragment))
            }

            systemSettings.setOnClickListener { DeviceRepository.getInstance(requireContext()).openDeviceSettings() }
            // Read once when the view is created; later changes to isUiSwitcherAvailable do not
            // show or hide the row.
            uiStyle.isVisible = model.isUiSwitcherAvailable
            uiStyle.setOnClickListener { UISelectorActivity.show(requireContext()) }
            checkForUpdates.setOnClickListener { model.checkForUpdates() }

            root.bind(preferencesRepository.isDevToolsAvailable) { DevToolsVisibilityBinder(binding)(it) }
            endpointValue.bind(preferencesRepository.endpointUrl) { text = it }
            endpoint.setOnClickListener { selectEndpoint() }
            updatesChannelValue.bind(preferencesRepository.otaChannelTitle) { UpdatesChannelValueBinder(binding)(it) }
            updatesChannel.setOnClickListener { selectUpdatesChannel() }
            logOut.setOnClickListener {
                // Neither result nor error updates this screen. Holding the subscription lets
                // onDestroy cut it if it is still running.
                disposables += AuthRepository.getInstance(requireContext()).logOut().subscribe({}, {})
            }
        }
        return binding
    }

    /**
     * Opens a language dialog with the stored value checked.
     */
    private fun showWithCurrent(current: Observable<String>, dialog: (String) -> Unit) {
        // firstElement takes only the current value, so later changes do not reopen the dialog. If
        // the stream completes without a value, nothing opens.
        disposables += current.firstElement().observeOn(AndroidSchedulers.mainThread()).subscribe(dialog)
    }

    private fun selectEndpoint() {
        // The labels themselves are URLs. The picked label's toString() is saved as the endpoint
        // and is also compared with the stored URL to find the checked row.
        val endpoints = arrayOf(
            getText(R.string.default_endpoint),
            getText(R.string.local_endpoint),
            getText(R.string.dev_endpoint),
            getText(R.string.stage_endpoint),
            getText(R.string.test_endpoint),
        )
        // A stored URL that matches no label gives index -1, so the dialog opens with nothing
        // checked. A null context, meaning the fragment is detached by then, skips the dialog.
        disposables += preferencesRepository.endpointUrl.firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { current ->
                AlertDialog.Builder(context ?: return@subscribe)
                    .setTitle(R.string.endpoint)
                    .setSingleChoiceItems(endpoints, endpoints.indexOfFirst { it.toString() == current }) { dialog, which ->
                        preferencesRepository.setEndpointUrl(endpoints[which].toString())
                        // Picking a row saves and closes at once; there is no confirm button.
                        dialog.dismiss()
                    }
                    .show()
            }
    }

    private fun selectUpdatesChannel() {
        // Taken from the model at click time; the checked row is found by matching id, not title.
        val channels = model.otaChannelsList
        disposables += preferencesRepository.otaChannelId.firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { current ->
                AlertDialog.Builder(context ?: return@subscribe)
                    .setTitle(R.string.updates_channel)
                    .setSingleChoiceItems(
                        channels.map { it.title }.toTypedArray(),
                        channels.indexOfFirst { it.id == current }
                    ) { dialog, which ->
                        preferencesRepository.setOtaChannelId(channels[which].id)
                        // The title is saved next to the id so updatesChannelValue can show it
                        // from otaChannelTitle without the channel list.
                        preferencesRepository.setOtaChannelTitle(channels[which].title)
                        dialog.dismiss()
                    }
                    .show()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear() disposes every held subscription but leaves the container usable.
        disposables.clear()
    }
}
