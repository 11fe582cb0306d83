/*
 * Retries a failed call one second apart, up to ten extra times. API errors, interruptions and
 * cancellations are rethrown at once. A retry calls intercept again on the same chain, and one
 * counter tracks the attempts across that recursion.
 */
package com.belvofen.webtv.client.repository.system

import android.util.Log

import com.belvofen.webtv.client.repository.util.ApiException

import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketException
import java.util.concurrent.CancellationException

import okhttp3.Interceptor
import okhttp3.Response

class NetworkInterceptor : Interceptor {
    /**
     * Shared by every call through this instance. A success or giving up resets it to zero.
     */
    private var retryCount = 0

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request()).also { retryCount = 0 }
        } catch (t: Throwable) {
            when (t) {
                is ApiException,
                is InterruptedException,
                is CancellationException,
                is InterruptedIOException -> throw t
                is IOException -> when {
                    // A cancelled call or a closed socket also ends retrying.
                    t.message == "Canceled" -> throw t
                    t is SocketException && t.message == "Socket closed" -> throw t
                    else -> retry(chain, t)
                }
                else -> retry(chain, t)
            }
        }
    }

    private fun retry(chain: Interceptor.Chain, t: Throwable): Response {
        // The increment happens after the check. When the count reaches 10, it resets and the last
        // error is thrown, so at most 11 attempts are made.
        if (retryCount++ >= maxRetryCount) {
            retryCount = 0
            throw t
        }

        Log.d("OkHttp", "$retryCount: Retrying request: ${chain.request().url}", t)

        // Blocks the calling thread for one second before trying again.
        Thread.sleep(1000)

        return intercept(chain)
    }

    companion object {
        private const val maxRetryCount = 10
    }
}
