package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.OtaInfo
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The OTA server. Its base URL is the scheme and host of the OTA channel's URL; path is the
 * update.json under that URL's path, so it resolves from the host root.
 */
interface OtaApi {

    @GET
    fun getOtaInfo(
        @Url path: String,
        @Query("deviceType") deviceType: DeviceType,
        @Query("platform") platform: String,
        @Query("brand") brand: String,
        @Query("model") model: String,
        @Query("os") os: String,
        @Query("ethernetMac") ethernetMac: String?,
        @Query("wifiMac") wifiMac: String?,
        @Query("versionCode") versionCode: Int,
        @Query("signatureHash") signatureHash: String?,
    ): Single<OtaInfo>
}
