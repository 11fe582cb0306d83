package com.belvofen.webtv.client.modern.model.data

import android.content.Context
import com.belvofen.webtv.client.simple.model.data.MenuItemType

/**
 * The fixed entries of the home menu that the brand's main_menu_items lists, in menu order. The
 * content entries (TV, movies, shows, radio, recordings, EPG) depend on the customer and are added
 * by the caller; apps have their own row.
 */
class MainMenuItemsCollection(context: Context) : List<MenuItemType> by MenuItemType.values().filter({
    it !in GATED && it.isAvailable(context)
}) {
    private companion object {
        val GATED = setOf(
            MenuItemType.TV_CHANNELS, MenuItemType.MOVIES, MenuItemType.TV_SHOWS, MenuItemType.RADIO,
            MenuItemType.RECORDINGS, MenuItemType.EPG, MenuItemType.APPS
        )
    }
}
