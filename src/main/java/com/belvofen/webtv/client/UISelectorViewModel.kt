/*
 * Gives the UI selector screen the saved UI type and the brand's available UI types, and writes
 * the user's choice back to preferences.
 */
package com.belvofen.webtv.client

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.ellas.viewmodel.BaseViewModel
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.toLiveData

class UISelectorViewModel(app: Application) : BaseViewModel(app) {
    private val repository = PreferencesRepository.getInstance(app)

    /**
     * Each emission is mapped to its value, which is null when no UI has been chosen.
     */
    val uiType: LiveData<PreferencesRepository.UiType?> =
            repository.uiTypeObservable.toLiveData()
                    .map { it.value }

    val uiTypes: List<PreferencesRepository.UiType> = repository.brandUIs

    fun setUiType(type: PreferencesRepository.UiType) {
            repository.uiType = type
    }
}
