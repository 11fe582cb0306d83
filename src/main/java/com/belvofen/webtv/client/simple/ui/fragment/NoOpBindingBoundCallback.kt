/*
 * Bound callback that ignores its binding, show and item info; the builder's default until
 * onBindingBound replaces it.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.PresenterTvShowBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal val NoOpBindingBoundCallback: (PresenterTvShowBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
