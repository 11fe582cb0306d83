/*
 * Turns a Genre into a TvShowItemInfo tagged GenreType; mapList does this for each entry, in
 * order.
 */
package com.belvofen.webtv.client.ellas.mapper

import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.ellas.model.GenreType
import com.belvofen.webtv.client.ellas.model.TvShowItemInfo

object GenreToSelectedItemMapper {
    /**
     * posterCard wins over the first of posters, and a null title becomes an empty string. logo
     * and background come from posterLogo and posterBackground.
     */
    fun map(genre: Genre) =
        TvShowItemInfo(genre.id, genre.title.orEmpty(), genre.posterCard ?: genre.posters?.firstOrNull(), GenreType,
            genre.description, genre.posterLogo, genre.posterBackground)

    fun mapList(genres: List<Genre>) = genres.map(::map)
}
