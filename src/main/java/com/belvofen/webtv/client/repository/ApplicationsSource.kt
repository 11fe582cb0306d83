/*
 * Exposes the public API's application list call as a function of the API, returning its single
 * source unchanged.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.common.Application
import io.reactivex.SingleSource

object ApplicationsSource : (PublicApi) -> SingleSource<out List<Application>> {
    override fun invoke(api: PublicApi): SingleSource<out List<Application>> {
        return api.getApplications()
    }
}
