/*
 * Builds the playback actions for a row in a fixed order: the favorites toggle, then play/pause,
 * then record.
 */
package com.belvofen.webtv.client.modern.ui.model

import android.content.Context
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.simple.model.data.MenuItemType

class ActionsRow(
    context: Context,
    playPauseAction: PlaybackActionType.ActionPlayPause,
    isFavorite: Boolean,
    haveCatchup: Boolean
) : Row<PlaybackActionType>(
    mutableListOf<PlaybackActionType>().apply {
        /**
         * The favorites action is added only when that menu item is available; for example, with
         * it unavailable and catch-up present, the row is [play/pause, record].
         */
        if (MenuItemType.FAVORITES.isAvailable(context)) {
            add(PlaybackActionType.ActionFavorites(isFavorite))
        }
        add(playPauseAction)
        if (haveCatchup) {
            add(PlaybackActionType.ActionRecord)
        }
    }
)
