package com.belvofen.webtv.client.modern.model.radio

import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel

/**
 * Every Throwable becomes a TvChannelPlaybackViewModel.ErrorState holding it.
 */
internal object ErrorStateMapper : ((Throwable) -> StateViewModel.State) {
    override fun invoke(it: Throwable): StateViewModel.State = TvChannelPlaybackViewModel.ErrorState(it)
}
