/*
 * Turns every country image path into a full URL by putting the configured content URL in front of
 * it. The countries are changed in place and the same list is returned.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.dictionary.country.Country

internal class CountryImageUrlFixer(private val triple: Triple<Customer, PublicApi, Config>) : (List<Country>) ->
List<Country> {
    override fun invoke(list: List<Country>): List<Country> {
        list.forEach { country ->
            country.images.forEach { it.path = triple.third.content.url + it.path }
        }
        return list
    }
}
