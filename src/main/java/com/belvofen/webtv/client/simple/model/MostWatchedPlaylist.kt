/*
 * Playlist entry for most-watched items; equality and hash ignore isSelected, so any two instances
 * compare equal.
 */
package com.belvofen.webtv.client.simple.model

data class MostWatchedPlaylist(override val isSelected: Boolean = false) : Playlist() {
    override fun equals(other: Any?) = other is MostWatchedPlaylist
    override fun hashCode() = MostWatchedPlaylist::class.java.hashCode()

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
