/*
 * Defines five fixed radio catalog categories, each paired with an Android string resource ID.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import com.belvofen.webtv.client.R

/**
 * Declaration order sets each constant's ordinal and the order that values() returns.
 */
enum class RadioCatalogCategory(val titleRes: Int) {
    ALL_CHANNELS(R.string.all_channels),
    CATEGORIES(R.string.categories),
    GENRES(R.string.genres),
    LANGUAGES(R.string.languages),
    COUNTRIES(R.string.countries),
}
