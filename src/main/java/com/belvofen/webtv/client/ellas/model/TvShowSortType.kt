package com.belvofen.webtv.client.ellas.model

/** How a list of TV shows is chosen: by category (ChannelSort) or by genre. */
enum class TvShowSortType {
    ChannelSort,
    GenreSort
}
