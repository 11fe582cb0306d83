package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.api.entities.common.PublicIp
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannelSources
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.customer.Subscription
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The customer's part of the backend, on the private API host; requests carry the account's
 * token. Stream requests end in "sources", so MediaStreamHeadersInterceptor adds the accepted
 * stream formats. As in PublicApi, an Observable result emits one response and completes.
 */
interface PrivateApi {

    /**
     * The only call also made without an account.
     */
    @GET("client/api/ip")
    fun getPublicIp(): Observable<PublicIp>

    @get:GET("client/api/customer")
    val customer: Observable<Customer>

    @get:GET("client/api/customer/subscriptions")
    val subscriptions: Single<List<Subscription>>

    @DELETE("client/api/customer/subscriptions/{id}")
    fun cancelSubscription(@Path("id") id: String): Completable

    @FormUrlEncoded
    @POST("client/api/customer/products/activate")
    fun activateProduct(@Field("code") code: String): Completable

    @GET("client/api/tutorial/{id}/sources")
    fun getTutorialSource(@Path("id") id: String): Single<List<MediaStream>>

    /**
     * Streams of a live channel or a catch-up program, keyed by the requested id.
     */
    @POST("client/api/tv/sources")
    fun getTvSourcesById(@Body request: IdRequest): Observable<Map<String, List<MediaStream>>>

    /**
     * Streams of a movie or an episode, keyed by the requested id.
     */
    @POST("client/api/vod/sources")
    fun getVodSourcesById(@Body request: IdRequest): Observable<Map<String, List<MediaStream>>>

    @POST("client/api/radio/sources")
    fun getRadioSourcesById(@Body request: IdRequest): Observable<List<RadioChannelSources>>

    //===== nPVR =====

    @GET("client/api/npvr/recordings")
    fun getScheduledRecordings(): Single<List<TvChannelProgramRecording>>

    /**
     * Streams of a recorded program, keyed by the requested program id.
     */
    @POST("client/api/npvr/sources")
    fun getRecordedByIdExistenceById(
        @Body request: IdRequest,
    ): Observable<Map<String, List<MediaStream>>>

    @POST("client/api/npvr/recordings")
    fun recordProgram(@Body request: IdRequest): Completable

    @HTTP(method = "DELETE", path = "client/api/npvr/recordings", hasBody = true)
    fun deleteRecording(@Body request: IdRequest): Completable

    @POST("client/api/npvr/radio/recordings")
    fun recordRadioProgram(@Body request: IdRequest): Completable
}
