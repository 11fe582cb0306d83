/*
 * Adds the stored account's Authorization header to each outgoing OkHttp request. With no account
 * stored it throws a 401 ApiException, so the request is never sent.
 */
package com.belvofen.webtv.client.repository.account

import android.content.Context
import com.belvofen.webtv.client.repository.util.ApiException
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpURLConnection

class AuthInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newBuilder = request.newBuilder()
            .method(request.method, request.body)
        // Read on every request, so a newly refreshed token is used at once.
        val currentToken = Account.get(context)
        if (currentToken == null)
            throw ApiException("User is not authenticated", HttpURLConnection.HTTP_UNAUTHORIZED)
        else
            newBuilder.header("Authorization", currentToken.toString())
        return chain.proceed(newBuilder.build())
    }
}
