/*
 * Shows a settings list whose rows come from InfoViewModel, drawn by one presenter chosen by UI
 * type. create stores that UI type in the fragment arguments, and it is read back lazily the first
 * time presenters is needed. Once the view exists, the view model's items and loading flag are
 * observed for the view's lifetime and passed to the list.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.future.ui.viewmodel.InfoViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository

class InfoFragment : SettingsListFragment() {

    companion object {
        fun create(uiType: PreferencesRepository.UiType): InfoFragment {
            return InfoFragment().apply {
                arguments = bundleOf(
                    "uiType" to uiType
                )
            }
        }
    }

    /**
     * On API 33 and above the typed getSerializable is used. Older versions use the untyped call
     * with a safe cast. Missing arguments or a value of another type fall back to FUTURE.
     */
    private val presenterItems: Array<ItemPresenter> by lazy {
        val uiType = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("uiType", PreferencesRepository.UiType::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("uiType") as? PreferencesRepository.UiType
            }
        } ?: PreferencesRepository.UiType.FUTURE

        arrayOf(
            BasicListItem.getItemPresenter(uiType)
        )
    }

    private val model: InfoViewModel by viewModels()

    override val presenters: Array<ItemPresenter> get() = presenterItems

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        model.items.observe(viewLifecycleOwner, this::submitItems)
        model.isLoading.observe(viewLifecycleOwner) { isLoading = it }
    }

}
