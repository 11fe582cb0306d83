/*
 * Fills the views of one channel card from a TvChannel whenever a presenter binds that item. The
 * binder holds no state, so the same object serves every card.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.PresenterSimpleTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.modern.util.loadUrl

// Binds a TV channel to its card: logo, title, time shift and catchup badges
internal object TvChannelCardBinder : Function3<PresenterSimpleTvChannelBinding, TvChannel, ItemPresenter.ItemInfo, Unit> {
    override fun invoke(
        binding: PresenterSimpleTvChannelBinding,
        tvChannel: TvChannel,
        info: ItemPresenter.ItemInfo
    ) {
        // The with block scopes the binding's view references so each line assigns one view.
        with (binding) {
            // Only the first logo is used; an empty logo list passes a null path together with the
            // placeholder resource.
            icon.loadUrl(tvChannel.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)
            name.text = tvChannel.title
            // Badge visibility follows hasTimeShift(), while the text below is assigned in every
            // case.
            timeShift.isVisible = tvChannel.hasTimeShift()
            // The catchup badge is shown or hidden on each bind, so a reused card does not keep
            // the previous channel's state.
            catchup.isVisible = tvChannel.isCatchupAvailable
            timeShift.text = tvChannel.timeShift
        }
    }
}
