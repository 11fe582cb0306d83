package com.belvofen.webtv.client.future.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.toLiveData

/**
 * The apps of the device and of the store, for the apps catalog.
 */
class AppsViewModel(app: Application) : AndroidViewModel(app) {
    val apps: LiveData<List<DeviceRepository.App>> = DeviceRepository.getInstance(app).apps.toLiveData()
}
