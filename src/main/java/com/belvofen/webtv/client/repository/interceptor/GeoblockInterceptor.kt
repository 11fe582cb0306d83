package com.belvofen.webtv.client.repository.interceptor

import android.content.Context

import com.belvofen.webtv.client.GeoblockActivity

import okhttp3.Interceptor
import okhttp3.Response

class GeoblockInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())

        // The response is still returned after the geoblock screen is shown, so the caller handles
        // it as well (its body unread, for ErrorInterceptor's ApiException).
        if (response.isGeoblockingError()) {
            GeoblockActivity.show(context, errorCode = response.code)
        }

        return response
    }

    companion object {
        private val interceptPaths = arrayOf("config.json")
        val errorCodes = intArrayOf(451)

        /**
         * True only for status 451 on a request whose last path segment is config.json.
         */
        private fun Response.isGeoblockingError(): Boolean {
            if (code !in errorCodes) {
                return false
            }

            val filePath = request.url.pathSegments.lastOrNull()
                    ?: return false

            if (filePath !in interceptPaths) {
                return false
            }

            return true
        }
    }
}
