/*
 * Wraps a category as a playlist entry. Two entries are equal when their category ids match, so
 * selected and unselected copies compare equal.
 */
package com.belvofen.webtv.client.simple.model

import com.belvofen.webtv.client.api.entities.contentgroup.category.Category

data class CategoryPlaylist(
        val category: Category,
        override val isSelected: Boolean = false
) : Playlist() {
    override fun equals(other: Any?) = other is CategoryPlaylist && other.category.id == category.id
    override fun hashCode() = category.id.hashCode()
    override fun clone(isSelected: Boolean) = copy(isSelected = isSelected)
}
