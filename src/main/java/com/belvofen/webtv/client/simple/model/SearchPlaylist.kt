/*
 * Search-query playlist; equality and hash use only the query, so selected and unselected copies
 * compare equal.
 */
package com.belvofen.webtv.client.simple.model

data class SearchPlaylist(val query: String, override val isSelected: Boolean = false) : Playlist() {
    override fun equals(other: Any?) = other is SearchPlaylist && other.query == query
    override fun hashCode() = query.hashCode()
    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
