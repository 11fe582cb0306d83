/*
 * Favorite apps playlist whose instances all compare equal, ignoring isSelected; clone returns a
 * copy with a new selection.
 */
package com.belvofen.webtv.client.simple.model

data class FavoriteAppsPlaylist(override val isSelected: Boolean = false) : Playlist() {

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)

    override fun equals(other: Any?) = other is FavoriteAppsPlaylist

    override fun hashCode() = this::class.hashCode()
}
