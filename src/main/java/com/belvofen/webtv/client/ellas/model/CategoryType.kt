package com.belvofen.webtv.client.ellas.model

/** A TV-show catalog entry that is a category. */
object CategoryType : TvShowItemInfo.Type
