/*
 * A playlist kind that carries only a selection flag. Equality and hashCode ignore the flag, so
 * selected and unselected instances compare equal.
 */
package com.belvofen.webtv.client.simple.model

data class PopularPlaylist(override val isSelected: Boolean = false) : Playlist() {
    override fun equals(other: Any?): Boolean {
        return other is PopularPlaylist
    }

    override fun hashCode() = PopularPlaylist::class.java.hashCode()

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
