/*
 * Records each HTTP call as a Firebase Performance metric keyed by URL and upper-cased method. The
 * metric is timed from before proceeding until the response returns.
 */
package com.belvofen.webtv.client.repository.interceptor

import com.google.firebase.perf.FirebasePerformance

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class FirebasePerformanceInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val metric = FirebasePerformance.getInstance().newHttpMetric(chain.request().url.toString(),
                chain.request().method.uppercase(Locale.ROOT))

        metric.start()

        // A missing body counts as zero bytes, and a body of unknown length reports -1.
        metric.setRequestPayloadSize(chain.request().body?.contentLength() ?: 0)

        val response = chain.proceed(chain.request())

        metric.setHttpResponseCode(response.code)
        metric.setResponseContentType(response.body?.contentType()?.toString() ?: "")
        metric.setResponsePayloadSize(response.body?.contentLength() ?: 0)

        metric.stop()

        return response
    }
}
