/*
 * Lists the channel catalog's top-level groupings, each paired with a string resource for its
 * displayed title.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import androidx.annotation.StringRes
import com.belvofen.webtv.client.R

enum class CatalogCategory(@StringRes val titleRes: Int) {
    ALL_CHANNELS(titleRes = R.string.all_channels),
    CATEGORIES(titleRes = R.string.categories),
    GENRES(titleRes = R.string.genres),
    LANGUAGES(titleRes = R.string.languages),
    COUNTRIES(titleRes = R.string.countries),
    /**
     * This semicolon ends the entry list, so any members added later go below it.
     */
    ;
}
