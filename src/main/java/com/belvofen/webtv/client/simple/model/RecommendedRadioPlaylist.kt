package com.belvofen.webtv.client.simple.model

data class RecommendedRadioPlaylist(override val isSelected: Boolean = false) : Playlist() {
    /**
     * Equality ignores `isSelected`. Every instance matches every other one.
     */
    override fun equals(other: Any?): Boolean {
        return other is RecommendedRadioPlaylist
    }

    override fun hashCode() = RecommendedRadioPlaylist::class.java.hashCode()

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
