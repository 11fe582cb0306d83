/*
 * Predicate that accepts every TvShow, the builder's default presentation filter.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow

internal val AlwaysPresentCallback: (TvShow) -> Boolean = { true }
