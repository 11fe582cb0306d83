package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.repository.util.AndroidSingleton

/**
 * The backend config for screens that need it outside a repository of their own.
 */
class ConfigRepository(context: Context) : ApiRepository(context) {

    @Volatile
    private var lastConfig: Config? = null

    init {
        config.subscribe({ lastConfig = it }, { })
    }

    /**
     * The config in hand: the last one received, else the cached or freshly fetched one, waited for.
     */
    fun peekConfig(): Config = lastConfig ?: config.blockingFirst()

    companion object : AndroidSingleton<ConfigRepository>() {
        override fun onCreateInstance(context: Context) = ConfigRepository(context)
    }
}
