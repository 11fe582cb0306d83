/*
 * Playlist entry with no data of its own. Every instance equals every other and hashes by its
 * class, so the selection flag never affects equality, and clone copies the flag.
 */
package com.belvofen.webtv.client.simple.model

data class LatestAddtionsPlaylist(
    override val isSelected: Boolean = false
) : Playlist() {
    override fun equals(other: Any?): Boolean {
        return other is LatestAddtionsPlaylist
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    override fun clone(isSelected: Boolean): Playlist {
        return copy(isSelected = isSelected)
    }
}
