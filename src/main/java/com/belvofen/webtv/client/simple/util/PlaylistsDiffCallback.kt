/*
 * Compares possibly null playlists by plain equality for both identity and content.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.simple.model.Playlist

object PlaylistsDiffCallback : DiffCallback<Playlist?> {
    override fun areItemsTheSame(oldItem: Playlist?, newItem: Playlist?) = oldItem == newItem
    /**
     * Two nulls count as the same item with the same content.
     */
    override fun areContentsTheSame(oldItem: Playlist?, newItem: Playlist?) = oldItem == newItem && oldItem?.isSelected == newItem?.isSelected
}
