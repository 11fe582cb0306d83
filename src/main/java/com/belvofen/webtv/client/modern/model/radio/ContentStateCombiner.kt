/*
 * Builds a ContentState for one radio channel from nine combined inputs, casting each generic
 * argument to the shape it is expected to hold; the first argument is never read. Along the way it
 * updates shared view model state: the resolved current list and the playlist URL. The current
 * list must be assigned before CurrentRow is built, because the row reads it back from the view
 * model.
 */
package com.belvofen.webtv.client.modern.model.radio

import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.ui.model.ActionsRow
import com.belvofen.webtv.client.modern.ui.model.ContentState
import com.belvofen.webtv.client.modern.ui.model.CurrentRow
import com.belvofen.webtv.client.modern.ui.model.FavoritesRow
import com.belvofen.webtv.client.modern.ui.model.RecentsRow
import com.belvofen.webtv.client.modern.ui.model.RecommendedRow
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.functions.Function9

class ContentStateCombiner<T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, T6 : Any, T7 : Any, T8 : Any, T9 : Any, R : Any>(
    private val viewModel: RadioStationPlaybackViewModel,
    private val channelId: String
) : Function9<T1, T2, T3, T4, T5, T6, T7, T8, T9, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(
        t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6, t7: T7, t8: T8, t9: T9
    ): R {
        val channels = t2 as List<RadioChannel>
        val isLoading = t3 as Boolean
        val stream = t4 as Any
        val recommended = t5 as List<RadioChannel>
        val recents = t6 as List<RadioChannel>
        val favorites = t7 as List<RadioChannel>
        val currentList = t8 as List<String>
        val profile = t9 as Nullable<*>

        // Resolves each id to a channel, keeping id order and dropping unknown ids; for example,
        // ids [b, x, a] with channels a and b give [b, a].
        viewModel.currentList = currentList.mapNotNull { id -> channels.firstOrNull { it.id == id } }
        // When no id matches, the full channel list is used instead.
        if (viewModel.currentList.isEmpty()) {
            viewModel.currentList = channels
        }

        // stream holds either a MediaStream or a Throwable; only a MediaStream yields a URL,
        // otherwise this is null.
        viewModel.mPlaylistUrl = (stream as? MediaStream)?.urls?.firstOrNull()

        // This throws NoSuchElementException if channelId is not among the channels.
        val channel = channels.first { it.id == channelId }

        val error = stream as? Throwable
        val mediaStream = stream as? MediaStream

        val recommendedRow = RecommendedRow(recommended)

        return ContentState(
            channel = channel,
            error = error,
            mediaStream = mediaStream,
            recommendationsRow = recommendedRow,
            currentListRow = CurrentRow(viewModel.currentList),
            actionsRow = ActionsRow(
                viewModel.context,
                viewModel.playPauseAction,
                isLoading,
                channel.isCatchupAvailable
            ),
            favoritesRow = FavoritesRow(favorites),
            recentsRow = RecentsRow(recents),
            profile = profile.value as Profile?
        ) as R
    }
}
