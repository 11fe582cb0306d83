/*
 * Wraps a country as a playlist entry. Equality and hashing use only the country id, so changing
 * isSelected keeps the entries equal.
 */
package com.belvofen.webtv.client.simple.model

import com.belvofen.webtv.client.api.entities.dictionary.country.Country

data class CountryPlayList (
        val country: Country,
        override val isSelected: Boolean = false
) : Playlist() {
    override fun equals(other: Any?) = other is CountryPlayList && other.country.id == country.id
    override fun hashCode() = country.id.hashCode()
    override fun clone(isSelected: Boolean) = copy(isSelected = isSelected)
}
