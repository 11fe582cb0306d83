/*
 * Sets an Accept-Language header from the default locale and a User-Agent from the device
 * repository on every outgoing request. These values replace any existing ones.
 */
package com.belvofen.webtv.client.repository.interceptor

import android.content.Context

import com.belvofen.webtv.client.repository.DeviceRepository

import java.util.Locale

import okhttp3.Interceptor
import okhttp3.Response

class HeadersInterceptor(context: Context) : Interceptor {

    private val deviceRepository = DeviceRepository.getInstance(context)

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the language code is sent, so a German-Austria locale gives "de", without a region.
        return chain.proceed(
                chain.request().newBuilder()
                        .header("Accept-Language", Locale.getDefault().language)
                        .header("User-Agent", deviceRepository.userAgent)
                        .build())
    }
}
