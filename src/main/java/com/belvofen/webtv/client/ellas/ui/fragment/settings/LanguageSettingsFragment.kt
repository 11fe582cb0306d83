/*
 * Shows a list of five language rows (interface, primary and secondary audio, primary and
 * secondary subtitles) and lets the user change them. In onCreateView each audio and subtitle row
 * is bound to a PreferencesRepository stream turned into LiveData, so the row's text follows the
 * stored language code. The interface row is filled once from the current configuration locale. A
 * click is routed by item id: the interface row opens the system locale settings, and the other
 * rows read their stored value once and show a single-choice dialog. The dialog writes the pick
 * back to the repository, and the row then refreshes through its observer.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.settings

import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsListFragment
import com.belvofen.webtv.client.future.ui.fragment.settings.SubtitlesListItem
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.modern.util.openIntent
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class LanguageSettingsFragment : SettingsListFragment() {

    /**
     * Lazy because requireContext only succeeds once the fragment is attached.
     */
    private val preferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    /**
     * Built once, on first access. Reads "uiType" from the arguments with the typed
     * getSerializable on Android 13+ and a cast on older versions, falling back to FUTURE when
     * there are no arguments, no key or a value of another type.
     */
    override val presenters by lazy {
        val uiType = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("uiType", PreferencesRepository.UiType::class.java)
            } else {
                bundle.getSerializable("uiType") as? PreferencesRepository.UiType
            }
        } ?: PreferencesRepository.UiType.FUTURE

        arrayOf(
            SubtitlesListItem.getItemPresenter(viewLifecycleOwner, uiType)
        )
    }

    /**
     * Each row is lazy because resources needs an attached context. Every row shares onItemClick,
     * which tells the rows apart only by their id.
     */
    private val languageInterfaceItem by lazy {
        SubtitlesListItem(
            title = resources.getString(R.string.interface_language),
            onClick = ::onItemClick
        )
    }

    private val primaryAudioSettingsItem by lazy {
        SubtitlesListItem(
            title = resources.getString(R.string.primary_audio_language),
            onClick = ::onItemClick
        )
    }

    private val secondaryAudioSettingsItem by lazy {
        SubtitlesListItem(
            title = resources.getString(R.string.secondary_audio_language),
            onClick = ::onItemClick
        )
    }

    private val primarySubtitlesSettingsItem by lazy {
        SubtitlesListItem(
            title = resources.getString(R.string.primary_subtitles_language),
            onClick = ::onItemClick
        )
    }

    private val secondarySubtitlesSettingsItem by lazy {
        SubtitlesListItem(
            title = resources.getString(R.string.secondary_subtitles_language),
            onClick = ::onItemClick
        )
    }

    /**
     * The order of this list is the order in which the rows are displayed.
     */
    override val items by lazy {
        listOf(
            languageInterfaceItem,
            primaryAudioSettingsItem,
            secondaryAudioSettingsItem,
            primarySubtitlesSettingsItem,
            secondarySubtitlesSettingsItem
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Set once per view creation and not observed, so a later change of the system locale
        // shows only when the view is created again.
        languageInterfaceItem.setValue(localeLanguage)
        // A blank stored code shows the system default label; otherwise the code is turned into a
        // locale name, so "fr" appears as "French" when the device language is English.
        preferencesRepository.primaryAudioLanguage.toLiveData().observe(viewLifecycleOwner) {
            primaryAudioSettingsItem.setValue(
                if (it.isBlank()) getString(R.string.system_default) else Locale(it).displayName
            )
        }
        preferencesRepository.secondaryAudioLanguage.toLiveData().observe(viewLifecycleOwner) {
            secondaryAudioSettingsItem.setValue(
                if (it.isBlank()) getString(R.string.system_default) else Locale(it).displayName
            )
        }
        // Subtitle rows show the "none" label for a blank code, where the audio rows show the
        // system default.
        preferencesRepository.primarySubtitlesLanguage.toLiveData().observe(viewLifecycleOwner) {
            primarySubtitlesSettingsItem.setValue(
                if (it.isBlank()) getString(R.string.none) else Locale(it).displayName
            )
        }
        preferencesRepository.secondarySubtitlesLanguage.toLiveData().observe(viewLifecycleOwner) {
            secondarySubtitlesSettingsItem.setValue(
                if (it.isBlank()) getString(R.string.none) else Locale(it).displayName
            )
        }
        // The observers are registered before super builds and returns the list view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // Dispatches a click by the id of the clicked item
    private fun onItemClick(item: SubtitlesListItem) {
        // An item whose id matches none of the five rows does nothing. If two rows shared an id,
        // the first matching branch would win.
        when (item.id) {
            languageInterfaceItem.id -> open(Intent(Settings.ACTION_LOCALE_SETTINGS))
            primaryAudioSettingsItem.id -> primaryAudioLanguageListener()
            secondaryAudioSettingsItem.id -> secondaryAudioLanguageListener()
            primarySubtitlesSettingsItem.id -> primarySubtitlesLanguageListener()
            secondarySubtitlesSettingsItem.id -> secondarySubtitlesLanguageListener()
        }
    }

    /**
     * firstElement takes only the current value and then completes, so each click opens exactly
     * one dialog instead of one per later change. observeOn moves the dialog work to the main
     * thread.
     */
    private fun primaryAudioLanguageListener() {
        preferencesRepository.primaryAudioLanguage
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { language ->
                val languages =
                    listOf(null) + Locale.getAvailableLocales().distinctBy { it.language }
                        .sortedBy { it.displayName }
                // Index 0 of languages is null and stands for the system default; the rest hold
                // one locale per language code, sorted by display name. A blank stored value
                // becomes null and matches index 0. For example, "de" matches the German entry,
                // and a code not in the list gives -1, so no item is checked.
                val markedLanguage = languages.indexOfFirst {
                    it?.language == language.takeIf { it.isNotBlank() }
                }
                // Choosing index 0 stores null, because getOrNull(0) is null and so is its
                // language.
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.primary_audio_language)
                    .setSingleChoiceItems(
                        languages.map { locale ->
                            locale?.displayName ?: getString(R.string.system_default)
                        }.toTypedArray(),
                        markedLanguage
                    ) { dialog, which ->
                        preferencesRepository.setPrimaryAudioLanguage(
                            languages.getOrNull(which)?.language
                        )
                        // Dismissing right after the pick lets one tap both save the choice and
                        // close the dialog.
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
                // Called after show so the size and position apply to the window that is actually
                // displayed.
                setDialogLayoutParams(dialog)
            }
    }

    /**
     * Same flow as primaryAudioLanguageListener, but it reads and writes the secondary audio value
     * and uses its own title.
     */
    private fun secondaryAudioLanguageListener() {
        preferencesRepository.secondaryAudioLanguage
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { language ->
                val languages =
                    listOf(null) + Locale.getAvailableLocales().distinctBy { it.language }
                        .sortedBy { it.displayName }
                // Blank maps to the null entry at index 0; an unknown code gives -1, so nothing is
                // checked.
                val markedLanguage = languages.indexOfFirst {
                    it?.language == language.takeIf { it.isNotBlank() }
                }
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.secondary_audio_language)
                    .setSingleChoiceItems(
                        languages.map { locale ->
                            locale?.displayName ?: getString(R.string.system_default)
                        }.toTypedArray(),
                        markedLanguage
                    ) { dialog, which ->
                        preferencesRepository.setSecondaryAudioLanguage(
                            languages.getOrNull(which)?.language
                        )
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
                setDialogLayoutParams(dialog)
            }
    }

    /**
     * Same flow as the audio listeners, but for the primary subtitles value.
     */
    private fun primarySubtitlesLanguageListener() {
        preferencesRepository.primarySubtitlesLanguage
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { language ->
                val languages =
                    listOf(null) + Locale.getAvailableLocales().distinctBy { it.language }
                        .sortedBy { it.displayName }
                // Index 0 is still the null entry, but for subtitles it is labelled "none" rather
                // than the system default.
                val markedLanguage = languages.indexOfFirst {
                    it?.language == language.takeIf { it.isNotBlank() }
                }
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.primary_subtitles_language)
                    .setSingleChoiceItems(
                        languages.map { locale ->
                            locale?.displayName ?: getString(R.string.none)
                        }.toTypedArray(),
                        markedLanguage
                    ) { dialog, which ->
                        preferencesRepository.setPrimarySubtitlesLanguage(
                            languages.getOrNull(which)?.language
                        )
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
                setDialogLayoutParams(dialog)
            }
    }

    /**
     * Same flow as primarySubtitlesLanguageListener, but it reads and writes the secondary
     * subtitles value.
     */
    private fun secondarySubtitlesLanguageListener() {
        preferencesRepository.secondarySubtitlesLanguage
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { language ->
                val languages =
                    listOf(null) + Locale.getAvailableLocales().distinctBy { it.language }
                        .sortedBy { it.displayName }
                // Same matching as the other listeners: blank gives index 0 and an unknown code
                // gives -1.
                val markedLanguage = languages.indexOfFirst {
                    it?.language == language.takeIf { it.isNotBlank() }
                }
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.secondary_subtitles_language)
                    .setSingleChoiceItems(
                        languages.map { locale ->
                            locale?.displayName ?: getString(R.string.none)
                        }.toTypedArray(),
                        markedLanguage
                    ) { dialog, which ->
                        preferencesRepository.setSecondarySubtitlesLanguage(
                            languages.getOrNull(which)?.language
                        )
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
                setDialogLayoutParams(dialog)
            }
    }

    /**
     * On Android 7+ it takes the first entry of the configuration's locale list, and on older
     * versions the single locale field. The result is that locale's language name in the default
     * locale's language.
     */
    private val localeLanguage: String
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) resources.configuration.locales[0] else resources.configuration.locale).displayLanguage

    /**
     * Shows a toast when the intent could not be opened. If the fragment is detached, context is
     * null and nothing is shown.
     */
    private fun open(intent: Intent) {
        if (!openIntent(intent)) {
            val text = context?.getText(R.string.unable_to_open_this_setting)
            if (text != null) {
                toast(text)
            }
        }
    }

    /**
     * Returns false when there is no activity, which makes open show its toast.
     */
    private fun openIntent(intent: Intent) = activity?.let { it.openIntent(intent) } ?: false

    /**
     * Returns Unit when there is no context, so the expression body keeps a single return type.
     */
    private fun toast(
        message: CharSequence,
        duration: Int = Toast.LENGTH_LONG
    ) = context?.let { Toast.makeText(it, message, duration).show() } ?: Unit

    /**
     * Sets the dialog to 35% of the screen width and pins it to the end edge. On a 1920-pixel-wide
     * screen, 1920 × 0.35 = 672 pixels.
     */
    private fun setDialogLayoutParams(dialog: AlertDialog) {
        dialog.window?.attributes?.let { attributes ->
            attributes.width = (resources.displayMetrics.widthPixels * 0.35).toInt()
            attributes.gravity = Gravity.END
            // The attributes are assigned back because the window applies layout changes only when
            // they are set again.
            dialog.window?.attributes = attributes
        }
    }

    companion object {

        /**
         * Stores uiType under the same "uiType" key that presenters reads. A fragment built
         * without this factory falls back to FUTURE.
         */
        fun create(uiType: PreferencesRepository.UiType): LanguageSettingsFragment =
            LanguageSettingsFragment().apply {
                arguments = bundleOf(
                    "uiType" to uiType
                )
            }
    }
}
