/*
 * Three StateViewModel.State types for the radio screen: ContentState for a loaded station, then
 * LoadingState and ErrorState.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.repository.database.entity.Profile

/**
 * The radio player with a station: its stream (or why there is none) and the rows under it.
 */
class ContentState(
    channel: RadioChannel,
    error: Throwable?,
    mediaStream: MediaStream?,
    recommendationsRow: RecommendedRow,
    currentListRow: CurrentRow,
    val actionsRow: ActionsRow,
    val favoritesRow: FavoritesRow,
    val recentsRow: RecentsRow,
    val profile: Profile?,
) : StateViewModel.State {
    /**
     * Five constructor parameters are exposed under other names (station, sourceError, source,
     * recommendedRow, currentRow). The other three rows and the profile keep their own names.
     */
    val station = channel
    val sourceError = error
    val source = mediaStream
    val recommendedRow = recommendationsRow
    val currentRow = currentListRow
}

/**
 * Has no fields and is not a data class, so equality is by identity.
 */
class LoadingState : StateViewModel.State

class ErrorState(val error: Throwable) : StateViewModel.State
