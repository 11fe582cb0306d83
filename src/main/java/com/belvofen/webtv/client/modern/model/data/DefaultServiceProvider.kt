/*
 * Serves service provider details out of the app's string resources by overriding each
 * ServiceProvider property with a getter that reads one resource through the held Context. No
 * value is cached, so every read performs a fresh lookup.
 */
package com.belvofen.webtv.client.modern.model.data

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.common.Address
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider

class DefaultServiceProvider(private val context: Context) : ServiceProvider() {
    override val id: String?
        get() = context.getString(R.string.service_provider_id)
    override val title: String
        get() = context.getString(R.string.service_provider_title)
    override val shortName: String?
        get() = context.getString(R.string.service_provider_short_name)
    override val description: String?
        get() = context.getString(R.string.service_provider_description)
    override val www: String?
        get() = context.getString(R.string.service_provider_wwww)
    override val email: String?
        get() = context.getString(R.string.service_provider_email)
    override val supportEmail: String?
        get() = context.getString(R.string.service_provider_support_email)
    /**
     * The partner contact is filled from the sales email resource.
     */
    override val partnerEmail: String?
        get() = context.getString(R.string.service_provider_sales_email)
    override val contentEmail: String?
        get() = context.getString(R.string.service_provider_content_email)
    /**
     * Each read builds a new anonymous Address whose formatted text is the address resource, so
     * separate reads give distinct objects.
     */
    override val address: Address
        get() = object : Address() {
            override val formattedAddress: String
                get() = context.getString(R.string.service_provider_address)
        }
}
