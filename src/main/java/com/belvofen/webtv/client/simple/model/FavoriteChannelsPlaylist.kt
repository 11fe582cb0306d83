/*
 * Favorite channels playlist whose instances all compare equal regardless of isSelected; clone
 * copies it with a new flag.
 */
package com.belvofen.webtv.client.simple.model

data class FavoriteChannelsPlaylist(override val isSelected: Boolean = false) : Playlist() {

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)

    override fun equals(other: Any?) = other is FavoriteChannelsPlaylist

    override fun hashCode() = this::class.hashCode()
}
