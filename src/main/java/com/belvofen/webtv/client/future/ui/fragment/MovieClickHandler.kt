/*
 * Handles a tap on a movie item by asking the owning catalog fragment to open that title by its
 * id. The binding and item info are not used.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MovieClickHandler(
  private val fragment: MoviesCatalogFragment
) : (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit {

  override fun invoke(
    binding: ViewFutureMovieBinding, item: VideoTitle, info: ItemPresenter.ItemInfo
  ) {
    fragment.openMovie(item.id)
  }
}
