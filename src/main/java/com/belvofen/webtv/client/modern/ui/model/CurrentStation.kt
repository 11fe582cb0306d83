/*
 * Holds a radio station together with its favourite flag, its category, genre, country and
 * language lists, an adult flag and an optional error. Being a data class, it compares instances
 * by all of these fields.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language

/**
 * The station shown in the radio player's header, with the groups it belongs to.
 */
data class CurrentStation(
    val station: RadioChannel,
    val isFavorite: Boolean,
    val groups: List<Category>,
    val genres: List<Genre>,
    val countries: List<Country>,
    val languages: List<Language>,
    val forAdults: Boolean,
    val error: Throwable?,
) {
    /**
     * Returns the same list as groups, read on every access; nothing is copied.
     */
    val categories get() = groups
}
