package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog

/**
 * Once the channel's favourite state is known, offers to play it or to add it to / remove it from
 * the favourites.
 */
internal class TvChannelFavoriteCallback(
    private val fragment: HomeFragment,
    private val tvChannel: TvChannel
) : (Boolean) -> Unit {
    override fun invoke(isFavorite: Boolean) {
        val context = fragment.context ?: return
        OptionsDialog(
            context,
            OptionsDialog.Option(R.string.play_channel, PlayChannelAction(fragment, tvChannel)),
            OptionsDialog.Option(
                if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites,
                ToggleFavoriteAction(fragment, tvChannel)
            )
        ).show()
    }
}
