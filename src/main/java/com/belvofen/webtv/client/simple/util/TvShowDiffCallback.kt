/*
 * Compares TV shows for list diffing: identity uses full equality, while content changes are
 * judged only by the first poster path, title and season count.
 */
package com.belvofen.webtv.client.simple.util

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow

object TvShowDiffCallback : DiffCallback<TvShow> {
    override fun areItemsTheSame(oldItem: TvShow, newItem: TvShow): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: TvShow, newItem: TvShow): Boolean = oldItem.posters.firstOrNull()?.path == newItem.posters.firstOrNull()?.path
            && oldItem.title == newItem.title
            && oldItem.seasons.size == newItem.seasons.size
}
