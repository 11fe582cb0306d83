package com.belvofen.webtv.client.simple.model

data class RecentPlaylist(override val isSelected: Boolean = false) : Playlist() {
    /**
     * Ignores `isSelected`. Any two instances are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return other is RecentPlaylist
    }

    override fun hashCode() = RecentPlaylist::class.java.hashCode()

    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
