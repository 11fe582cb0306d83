/*
 * TV channel click action that ignores binding and item info and passes the clicked channel's id
 * to the home fragment's openChannel.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasItemTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class TvChannelPresenterClickAction(private val homeFragment: HomeFragment) : (ViewEllasItemTvChannelBinding, TvChannel, ItemPresenter.ItemInfo) -> Unit by { _, tvChannel, _ -> homeFragment.openChannel(tvChannel.id) }
