/*
 * Holds a recording id and, when given a PrivateApi, returns the completable delete call with that
 * id wrapped in an IdRequest.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.PrivateApi
import io.reactivex.CompletableSource

private class DeleteRecordingRequest(private val id: String) : (PrivateApi) -> CompletableSource {
    override fun invoke(api: PrivateApi): CompletableSource {
        return api.deleteRecording(IdRequest(id))
    }
}
