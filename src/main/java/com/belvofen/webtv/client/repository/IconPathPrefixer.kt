/*
 * Combines an application list with the config, prepending the config's content URL to the path of
 * every icon of every application.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.Application
import com.belvofen.webtv.client.api.entities.config.Config
import io.reactivex.functions.BiFunction

class IconPathPrefixer : BiFunction<List<Application>, Config, List<Application>> {

    override fun apply(
        applications: List<Application>,
        config: Config
    ): List<Application> {
        // Only the outer list is copied; the Application and icon objects are the ones passed in,
        // so their paths change in place.
        val apps = ArrayList(applications)
        for (app in apps) {
            for (icon in app.icons) {
                icon.path = config.content.url + icon.path
            }
        }
        return apps
    }

}
