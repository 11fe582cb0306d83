/*
 * Holds one service spec string so a PublicApi can later be asked for catch-up windows, returning
 * the string-keyed map that call emits unchanged.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.contentitem.Window
import io.reactivex.SingleSource

internal class CatchupChannelsWindowRequest(private val serviceSpec: String) : (PublicApi) -> SingleSource<out Map<String, Window>> {
    override fun invoke(api: PublicApi): SingleSource<out Map<String, Window>> {
        return api.getCatchupChannelsWindow(serviceSpec)
    }
}
