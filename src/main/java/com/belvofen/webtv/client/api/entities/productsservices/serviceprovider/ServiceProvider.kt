package com.belvofen.webtv.client.api.entities.productsservices.serviceprovider

import com.belvofen.webtv.client.api.entities.common.Address
import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped service provider: who runs the service and how to reach them. Open, so the app's
 * built-in default provider can take its values from resources when the server has none.
 */
open class ServiceProvider {
    @SerializedName("_id")
    open val id: String? = null
    open val title: String? = null
    open val shortName: String? = null
    open val description: String? = null
    open val www: String? = null
    open val email: String? = null
    open val supportEmail: String? = null
    open val partnerEmail: String? = null
    open val contentEmail: String? = null
    open val address: Address? = null
}
