/*
 * Turns any HTTP response with a status outside 200 to 299 into a thrown ApiException, so callers
 * only receive successful responses.
 */
package com.belvofen.webtv.client.repository.interceptor

import com.belvofen.webtv.client.repository.util.ApiException

import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        if (!response.isSuccessful) {
            throw ApiException(response)
        }

        return response
    }
}
