/*
 * Given the private API, asks it to record the program with the stored id and returns that call's
 * completable.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.PrivateApi
import io.reactivex.CompletableSource

private class RecordTvProgramCall(private val id: String) :
        (PrivateApi) -> CompletableSource {
    override fun invoke(api: PrivateApi) =
            api.recordProgram(IdRequest(this.id))
}
