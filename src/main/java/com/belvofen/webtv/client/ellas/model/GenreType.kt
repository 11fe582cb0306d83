package com.belvofen.webtv.client.ellas.model

/** A TV-show catalog entry that is a genre. */
object GenreType : TvShowItemInfo.Type
