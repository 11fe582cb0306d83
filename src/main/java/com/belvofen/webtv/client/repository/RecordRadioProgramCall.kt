/*
 * When invoked with a PrivateApi, requests recording of the program with the bound id, sent as an
 * IdRequest.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.PrivateApi

import io.reactivex.CompletableSource

internal class RecordRadioProgramCall(
    private val id: String
) : (PrivateApi) -> CompletableSource {
    override fun invoke(it: PrivateApi): CompletableSource =
        it.recordRadioProgram(IdRequest(id))
}
