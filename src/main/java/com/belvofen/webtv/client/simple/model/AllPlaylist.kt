/*
 * Playlist variant whose instances all compare equal, whatever their selection flag.
 */
package com.belvofen.webtv.client.simple.model

data class AllPlaylist(override val isSelected: Boolean = false) : Playlist() {

	override fun equals(other: Any?) = other is AllPlaylist

	/**
	 * Keeps the hash consistent with the flag-blind equals.
	 */
	override fun hashCode() = AllPlaylist::class.java.hashCode()

	override fun clone(isSelected: Boolean) = copy(isSelected = isSelected)

}
