/*
 * Ignores its Unit argument, fetches scheduled recordings from the private API and returns that
 * single after passing it through the repository's attachParent.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PrivateApi
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import io.reactivex.SingleSource

private class ScheduledRecordingsLoader(
        private val repository: TvRepository,
        private val api: PrivateApi
) : (Unit) -> SingleSource<out List<TvChannelProgramRecording>> {
    override fun invoke(unit: Unit) =
            repository.attachParent(api.getScheduledRecordings())
}
