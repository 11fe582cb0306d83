/*
 * Lists the main menu entries, each tied to an icon, a title string and whether it shows a badge.
 * isAvailable checks an entry against the main_menu_items string array, so which entries appear is
 * set by resources rather than by this enum.
 */
package com.belvofen.webtv.client.simple.model.data

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belvofen.webtv.client.R

enum class MenuItemType(
    @DrawableRes val iconResId: Int,
    @StringRes val titleResId: Int,
    val showBadge: Boolean,
) {
    TV_CHANNELS(R.drawable.ic_tv_solid, R.string.tv_channels, true),
    MOVIES(R.drawable.ic_movie_library_solid, R.string.movies, true),

    FAVORITES(R.drawable.ic_star_on, R.string.favorites, false),

    ACCOUNT(R.drawable.ic_account_solid, R.string.account, false),
    MANAGE_ACCOUNT(R.drawable.ic_account_solid, R.string.my_account, false),

    SUPPORT(R.drawable.ic_support_solid, R.string.support, false),
    SETTINGS(R.drawable.ic_settings_gear_solid, R.string.settings, false),
    ABOUT(R.drawable.ic_about_solid, R.string.about, false),

    SEARCH(R.drawable.ic_search, R.string.search, false),
    TV_SHOWS(R.drawable.ic_tv_shows_modern_solid, R.string.tv_shows, true),

    HOME(R.drawable.ic_home_solid, R.string.home, false),
    APPS(R.drawable.ic_app, R.string.apps,false),
    BRAND_TV(R.drawable.ic_brand_tv_solid, R.string.brand_tv, false),
    BRAND_INFO(R.drawable.ic_brand_info_solid, R.string.brand_info, false),
    RADIO(R.drawable.ic_radio, R.string.radio, false),
    EPG(R.drawable.ic_epg_ellas, R.string.program_guide, false),
    RECORDINGS(R.drawable.ic_recording_future, R.string.recordings, false),
    INFO(R.drawable.ic_info_circle_solid, R.string.info, false);
    /**
     * Matching is on the exact, case-sensitive constant name, so the array must hold names such as
     * TV_CHANNELS, and renaming a constant hides its entry until the resource is changed too. The
     * array is read again on every call.
     */
    fun isAvailable(context: Context): Boolean {
        val stringArray: Array<String> = context.resources.getStringArray(R.array.main_menu_items)
        return stringArray.contains(name)
    }
}
