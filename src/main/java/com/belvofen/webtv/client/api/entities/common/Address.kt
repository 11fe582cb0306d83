package com.belvofen.webtv.client.api.entities.common

import java.io.Serializable

/**
 * Gson-mapped postal address, as one formatted line. Open, so a built-in default provider can
 * supply its address from resources.
 */
open class Address : Serializable {
    open val formattedAddress: String? = null
}
