package com.belvofen.webtv.client.ellas.model

import com.belvofen.webtv.client.api.entities.common.Picture

/**
 * One entry of the TV-show catalog: a category or a genre, which opens the list of its shows.
 */
data class TvShowItemInfo(
    val id: String,
    val title: String,
    val poster: Picture?,
    val type: Type,
    val description: String? = null,
    val logo: Picture? = null,
    val background: Picture? = null
) {
    /** What the entry stands for: [CategoryType] or [GenreType]. */
    sealed interface Type
}
