/*
 * An item action that opens a TV show in the owning TvShowsCatalogFragment by its id, ignoring the
 * binding and ItemInfo.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class OpenTvShowAction(
    private val fragment: TvShowsCatalogFragment
) : Function3<ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Unit> {

    override fun invoke(binding: ViewFutureMovieBinding, tvShow: TvShow, info: ItemPresenter.ItemInfo) {
        // Only the show's id is passed on, not the whole TvShow.
        fragment.openTvShow(tvShow.id)
    }
}
