package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The config request, made against the endpoint URL from the preferences before any other API is
 * known. The path ends in "config.json": GeoblockInterceptor reads an HTTP 451 on that segment as
 * a geoblock.
 */
interface ConfigApi {

    @GET("client/api/config.json")
    fun getConfig(
        @Query("deviceType") deviceType: DeviceType,
        @Query("platform") platform: String,
        @Query("mac") mac: String?,
        @Query("uuid") uuid: String?,
        @Query("packageName") packageName: String,
        @Query("appVersion") appVersion: String,
        @Query("timestamp") timestamp: Long,
    ): Observable<Config>
}
