/*
 * Adds headers listing accepted stream formats and encrypted format/DRM pairs, but only to
 * requests whose last path segment is "sources".
 */
package com.belvofen.webtv.client.repository.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class MediaStreamHeadersInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // A URL ending in a slash has an empty last segment, so it does not match.
        return when (chain.request().url.pathSegments.lastOrNull()) {
            "sources" -> chain.proceed(
                    chain.request().newBuilder()
                            .header("Accept-Media-Stream", "HLS, MPEG_DASH, MP4, MPEG_TS")
                            .header("Accept-Media-Stream-Encrypted", "HLS/PLAY_READY, MPEG_DASH/WIDEVINE")
                            .build())
            else -> chain.proceed(chain.request())
        }
    }
}
