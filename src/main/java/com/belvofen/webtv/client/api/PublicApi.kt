/*
 * Declares the client's HTTP endpoints as a Retrofit service whose implementation Retrofit builds
 * from the annotations. It joins each path to the base URL, fills each {name} placeholder from the
 * matching @Path argument and appends @Query arguments to the query string. No request is sent
 * until the returned RxJava Observable, Single or Completable is subscribed, and each subscription
 * makes its own request. Most endpoints are scoped by a serviceSpec path segment, and the movie,
 * radio and TV show lists page with limit plus an offset argument sent under the name skip. A null
 * @Query argument is left out of the URL, so nullable filters act as optional.
 */
package com.belvofen.webtv.client.api

import com.belvofen.webtv.client.api.entities.common.Application
import com.belvofen.webtv.client.api.entities.common.ContentInfo
import com.belvofen.webtv.client.api.entities.common.Version
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.Window
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.RenewalInfo
import com.belvofen.webtv.client.api.entities.customer.device.DeviceType
import com.belvofen.webtv.client.api.entities.dictionary.City
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.api.entities.productsservices.serviceprovider.ServiceProvider
import com.belvofen.webtv.client.api.entities.promo.Promo

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths that begin with a slash resolve from the host root, ignoring any path in the base URL,
 * while the others resolve relative to the base URL, so the two forms reach different URLs if the
 * base URL has a path.
 */
interface PublicApi {

    @GET("client/api/version")
    fun getVersion(): Observable<Version>

    @GET("client/api/servicespec/{serviceSpec}/tv/countries?cards")
    fun getTvCountries(@Path("serviceSpec") serviceSpec: String): Observable<List<Country>>

    @GET("client/api/servicespec/{serviceSpec}/tv/categories")
    fun getTvCategories(@Path("serviceSpec") serviceSpec: String): Observable<List<Category>>

    @GET("client/api/servicespec/{serviceSpec}/tv/genres")
    fun getTvGenres(@Path("serviceSpec") serviceSpec: String): Observable<List<Genre>>

    @GET("client/api/servicespec/{serviceSpec}/tv/languages?cards")
    fun getTvLanguages(@Path("serviceSpec") serviceSpec: String): Observable<List<Language>>

    @GET("client/api/renewal-info")
    fun getRenewalInfo(): Observable<RenewalInfo>

    @GET("client/api/service-provider")
    fun getServiceProvider(): Observable<ServiceProvider>

    @GET("client/api/servicespec/{serviceSpec}/movie/categories")
    fun getMovieCategories(@Path("serviceSpec") serviceSpec: String): Observable<List<Category>>

    @GET("client/api/servicespec/{serviceSpec}/movie/countries?cards")
    fun getMovieCountries(@Path("serviceSpec") serviceSpec: String): Observable<List<Country>>

    @GET("client/api/servicespec/{serviceSpec}/movie/genres")
    fun getMovieGenres(@Path("serviceSpec") serviceSpec: String): Observable<List<Genre>>

    @GET("client/api/servicespec/{serviceSpec}/movie/languages?cards")
    fun getMovieLanguages(@Path("serviceSpec") serviceSpec: String): Observable<List<Language>>

    /**
     * The id is placed into the path, so Retrofit URL-encodes a slash in it instead of letting it
     * split the path.
     */
    @GET("client/api/vod/movie/{id}")
    fun getMovieById(@Path("id") id: String): Observable<VideoTitle>

    /**
     * Sent as limit, pgRating and skip in that order. A non-null Int limit is always present,
     * while a null pgRating or offset is dropped; for example, limit 10 with offset null yields
     * limit=10 and no skip.
     */
    @GET("client/api/servicespec/{serviceSpec}/related/{id}/movies")
    fun getRelatedMovies(
        @Path("serviceSpec") serviceSpec: String,
        @Path("id") movieId: String,
        @Query("limit") limit: Int,
        @Query("pgRating") pgRating: String?,
        @Query("skip") offset: Int?
    ): Observable<List<VideoTitle>>

    /**
     * A POST with no body, where both values travel in the query string; the Completable reports
     * only success or failure. Because contentType defaults to null, a Kotlin caller who omits it
     * sends just contentId.
     */
    @POST("client/api/stats/impression")
    fun checkContentStatus(
        @Query("contentId") contentId: String,
        @Query("contentType") contentType: ContentInfo.Type? = null
    ): Completable

    @GET("client/api/servicespec/{serviceId}/radio/channels")
    fun getRadioChannels(@Path("serviceId") serviceSpec: String): Observable<List<RadioChannel>>

    @GET("/client/api/applications")
    fun getApplications(): Single<List<Application>>

    /**
     * Rooted at /client/api/v2, unlike the relative paths used by most methods here. The
     * DeviceType enum becomes a string through Retrofit's converters, and a null contentType is
     * omitted.
     */
    @GET("/client/api/v2/servicespec/{serviceSpec}/promos")
    fun getPromos(
        @Path("serviceSpec") serviceSpec: String,
        @Query("deviceType") deviceType: DeviceType,
        @Query("devicePlatform") devicePlatform: String,
        @Query("contentType") contentType: String?
    ): Observable<List<Promo>>

    @GET("client/api/servicespec/{serviceSpec}/radio/categories")
    fun getRadioCategories(@Path("serviceSpec") serviceSpec: String): Observable<List<Category>>

    @GET("client/api/servicespec/{serviceSpec}/radio/countries?cards")
    fun getRadioCountries(@Path("serviceSpec") serviceSpec: String): Observable<List<Country>>

    @GET("client/api/servicespec/{serviceSpec}/radio/genres")
    fun getRadioGenres(@Path("serviceSpec") serviceSpec: String): Observable<List<Genre>>

    @GET("client/api/servicespec/{serviceSpec}/radio/languages?cards")
    fun getRadioLanguages(@Path("serviceSpec") serviceSpec: String): Observable<List<Language>>

    @GET("/client/api/servicespec/{servcieId}/catchup/channels")
    fun getCatchupChannelsWindow(@Path("servcieId") serviceSpec: String): Single<Map<String, Window>>

    /**
     * Shares its URL with the next overload and differs only by sending a start and end range
     * instead of a single date. Both end with includeStop and timezoneOffset, which are always
     * sent because they are non-null.
     */
    @GET("client/api/servicespec/{servcieId}/tv/programs")
    fun getTvChannelPrograms(
        @Path("servcieId") serviceSpec: String,
        @Query("start") start: String,
        @Query("end") end: String,
        @Query("timezoneOffset") timezoneOffset: Long,
        @Query("includeStop") includeStop: Boolean,
    ): Single<Map<String, List<TvChannelProgram>>>

    /**
     * The single-day form of the programs query for a service spec, returning the same map shape
     * as the range form.
     */
    @GET("client/api/servicespec/{servcieId}/tv/programs")
    fun getTvChannelPrograms(
        @Path("servcieId") serviceSpec: String,
        @Query("date") date: String,
        @Query("timezoneOffset") timezoneOffset: Long,
        @Query("includeStop") includeStop: Boolean,
    ): Single<Map<String, List<TvChannelProgram>>>

    /**
     * Either start and end, or date: a null value is left out of the query.
     */
    @GET("client/api/tv/channel/{channelId}/programs")
    fun getTvChannelPrograms(
        @Path("channelId") channelId: String,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("date") date: String?,
        @Query("includeStop") includeStop: Boolean,
        @Query("timezoneOffset") timezoneOffset: Long,
    ): Single<List<TvChannelProgram>>

    /**
     * Returns the channel list for the spec, and the literal brief key is always part of the
     * query.
     */
    @GET("client/api/servicespec/{serviceSpec}/tv/channels?brief")
    fun getTvChannels(@Path("serviceSpec") serviceSpec: String): Observable<List<TvChannel>>

    /**
     * Fetches one program by id from the v2 tree and resolves from the host root because the path
     * starts with a slash.
     */
    @GET("/client/api/v2/tv/program/{programId}")
    fun getTvChannelProgram(@Path("programId") programId: String): Single<TvChannelProgram>

    @GET("client/api/tutorials")
    fun getTutorials(): Single<Tutorials>

    //===== Movies =====

    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMovies(
        @Path("serviceSpec") serviceSpec: String,
        @Query("sort") sort: String?,
        @Query("limit") limit: Int?,
        @Query("skip") offset: Int?,
        @Query("pgRating") pgRating: String?
    ): Single<List<VideoTitle>>

    /**
     * A null filter is left out of the query.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun findMovies(
        @Path("serviceSpec") serviceSpec: String,
        @Query("title") title: String?,
        @Query("sort") sort: String?,
        @Query("limit") limit: Int?,
        @Query("skip") offset: Int?,
        @Query("pgRating") pgRating: String?
    ): Single<List<VideoTitle>>

    /**
     * An overload of the movie search that has no sort or skip and requires limit. It returns an
     * Observable, whereas the paged form returns a Single.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun findMovies(
        @Path("serviceSpec") serviceSpec: String,
        @Query("title") title: String?,
        @Query("limit") limit: Int,
        @Query("pgRating") pgRating: String?
    ): Observable<List<VideoTitle>>

    /**
     * Every movie filter method targets the same movies URL and differs only in which query key
     * carries the id: genres here, then countries, languages and categories below. A null id drops
     * the filter and lists movies unfiltered.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMoviesByGenre(
        @Path("serviceSpec") serviceSpec: String,
        @Query("genres") genreId: String?,
        @Query("limit") limit: Int?,
        @Query("skip") offset: Int?,
        @Query("sort") sort: String?,
        @Query("pgRating") pgRating: String?
    ): Single<List<VideoTitle>>

    /**
     * Here limit is a non-null Int, so it is always sent, unlike getMoviesByGenre, where a null
     * limit is omitted.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMoviesByCountry(
        @Path("serviceSpec") serviceSpec: String,
        @Query("countries") countryId: String?,
        @Query("limit") limit: Int,
        @Query("skip") offset: Int?,
        @Query("sort") sort: String?,
        @Query("pgRating") pgRating: String?
    ): Single<List<VideoTitle>>

    /**
     * Filters on the languages key; as with countries, limit is required and the other parameters
     * may be null.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMoviesByLanguage(
        @Path("serviceSpec") serviceSpec: String,
        @Query("languages") languageId: String?,
        @Query("limit") limit: Int,
        @Query("skip") offset: Int?,
        @Query("sort") sort: String?,
        @Query("pgRating") pgRating: String?
    ): Single<List<VideoTitle>>

    /**
     * Filters on the categories key; limit is nullable here, so a null value sends no limit at
     * all.
     */
    @GET("client/api/servicespec/{serviceSpec}/movies")
    fun getMoviesByCategory(
        @Path("serviceSpec") serviceSpec: String,
        @Query("categories") categoryId: String?,
        @Query("limit") limit: Int?,
        @Query("skip") offset: Int?,
        @Query("sort") sort: String?,
        @Query("pgRating") pgRating: String?
    ): Single<List<VideoTitle>>

    //===== Radio =====

    @GET("client/api/servicespec/{serviceId}/radio/channels")
    fun getRadioChannels(
        @Path("serviceId") serviceSpec: String,
        @Query("sort") sort: String?,
        @Query("limit") limit: Int?,
        @Query("skip") offset: Int?,
        @Query("pgRating") pgRating: String?,
    ): Single<List<RadioChannel>>

    //===== TvShows =====

    @GET("/client/api/servicespec/{serviceSpec}/tv-shows")
    fun getTvShows(
        @Path("serviceSpec") serviceSpec: String,
        @Query("sort") sort: String?,
        @Query("title") title: String?,
        @Query("limit") limit: Int?,
        @Query("skip") offset: Int?,
        @Query("categories") categories: String?,
        @Query("genres") genres: String?,
        @Query("languages") languages: String?,
        @Query("countries") countries: String?,
        @Query("pgRating") pgRating: String?,
        @Query("expand") expand: Boolean,
    ): Single<List<TvShow>>

    /**
     * Both ids go into the path in order, show first and then season; swapping them builds a
     * different URL.
     */
    @GET("/client/api/vod/tv-show/{tvShowId}/season/{seasonId}")
    fun getTvShowSeason(
        @Path("tvShowId") tvShowId: String,
        @Path("seasonId") seasonId: String,
    ): Single<TvShowSeason>

    /**
     * Needs all three ids in the order show, season, episode, and each is URL-encoded as a path
     * segment.
     */
    @GET("/client/api/vod/tv-show/{tvShowId}/season/{seasonId}/episode/{episodeId}")
    fun getTvShowEpisode(
        @Path("tvShowId") tvShowId: String,
        @Path("seasonId") seasonId: String,
        @Path("episodeId") episodeId: String,
    ): Single<TvShowEpisode>

    /**
     * Because expand is a non-null Boolean that defaults to false, every call sends expand=false
     * unless told otherwise. The response is typed as a list even though one id is requested.
     */
    @GET("/client/api/v2/vod/tv-show/{id}")
    fun getTvShow(
        @Path("id") id: String,
        @Query("expand") expand: Boolean = false,
    ): Single<List<TvShow>>

    //===== TvShows filters =====

    @GET("/client/api/servicespec/{serviceId}/tv-show/categories")
    fun getTvShowCategories(@Path("serviceId") serviceSpec: String): Single<List<Category>>

    /**
     * The TV show filter lists, unlike the movie and radio ones, carry no cards key and return a
     * Single.
     */
    @GET("/client/api/servicespec/{serviceId}/tv-show/countries")
    fun getTvShowCountries(@Path("serviceId") serviceSpec: String): Single<List<Country>>

    /**
     * Resolves from the host root, like the other tv-show filter endpoints.
     */
    @GET("/client/api/servicespec/{serviceId}/tv-show/genres")
    fun getTvShowGenres(@Path("serviceId") serviceSpec: String): Single<List<Genre>>

    /**
     * The argument named serviceSpec fills the {serviceId} segment.
     */
    @GET("/client/api/servicespec/{serviceId}/tv-show/languages")
    fun getTvShowLanguages(@Path("serviceId") serviceSpec: String): Single<List<Language>>

    /**
     * Offset is a non-null Int here, so skip is always sent. Pass 0 for the first page; for
     * example, limit 20 with offset 40 asks for the third page of twenty.
     */
    @GET("/client/api/servicespec/{serviceId}/related/{tvShowId}/tv-show")
    fun getRelatedTvShows(
        @Path("serviceId") serviceSpec: String,
        @Path("tvShowId") tvShowId: String,
        @Query("limit") limit: Int,
        @Query("skip") offset: Int,
        @Query("pgRating") pgRating: String?,
    ): Single<List<TvShow>>

    /**********************************************************************************************
     *                                                                                            *
     *                                  Dictionaries methods                                      *
     *                                                                                            *
     **********************************************************************************************/

    @GET("client/api/country/{country}/cities?sort=name,region")
    fun getCities(@Path("country") country: String): Single<List<City>>
}
