package com.belvofen.webtv.client.simple.model

import android.app.Application
import com.belvofen.webtv.client.repository.DeviceRepository

/**
 * The apps catalog's playlists: search, all and favorite apps, then one entry per installed app
 * store.
 */
class ApplicationsCatalogViewModel(app: Application) : CatalogViewModel(app, { context ->
    DeviceRepository.getInstance(context).getInstalledStores().map { stores ->
        listOf(SearchPlaylist(""), AllPlaylist(), FavoritePlaylist()) + stores.map { StorePlaylist(it) }
    }
})
