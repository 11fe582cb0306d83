/*
 * Playlist entry for one language. Equality and hash use only the language id, so copies with
 * different selection flags count as the same entry.
 */
package com.belvofen.webtv.client.simple.model

import com.belvofen.webtv.client.api.entities.dictionary.language.Language

data class LanguagePlaylist(
    val language: Language,
    override val isSelected: Boolean = false
) : Playlist() {
    override fun equals(other: Any?): Boolean {
        return other is LanguagePlaylist && other.language.id == language.id
    }

    override fun hashCode(): Int {
        return language.id.hashCode()
    }

    /**
     * Returns a copy that differs only in isSelected.
     */
    override fun clone(isSelected: Boolean): Playlist {
        return copy(isSelected = isSelected)
    }
}
