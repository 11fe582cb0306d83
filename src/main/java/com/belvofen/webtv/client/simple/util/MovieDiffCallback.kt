/*
 * Matches video titles by id and treats content as unchanged when the title and first poster path
 * agree.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

object MovieDiffCallback : DiffCallback<VideoTitle> {
    override fun areItemsTheSame(oldItem: VideoTitle, newItem: VideoTitle) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VideoTitle, newItem: VideoTitle): Boolean {
        // Empty poster lists yield null paths, which compare equal.
        return oldItem.title == newItem.title && oldItem.posters.firstOrNull()?.path == newItem.posters.firstOrNull()?.path
    }
}
