/*
 * Represents a genre playlist whose equality and hash use only the genre id, so copies that differ
 * only in selection stay equal.
 */
package com.belvofen.webtv.client.simple.model

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre

data class GenrePlaylist(
    val genre: Genre,
    override val isSelected: Boolean = false
) : Playlist() {
    override fun equals(other: Any?) =
        other is GenrePlaylist && other.genre.id == genre.id

    override fun hashCode() = genre.id.hashCode()

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
