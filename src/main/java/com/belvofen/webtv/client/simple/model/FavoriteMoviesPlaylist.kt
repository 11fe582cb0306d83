/*
 * Favorite movies playlist whose instances all compare equal regardless of isSelected; clone
 * copies it with a new flag.
 */
package com.belvofen.webtv.client.simple.model

data class FavoriteMoviesPlaylist(override val isSelected: Boolean = false) : Playlist() {

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)

    override fun equals(other: Any?) = other is FavoriteMoviesPlaylist

    override fun hashCode() = this::class.hashCode()
}
