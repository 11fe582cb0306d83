package com.belvofen.webtv.client.repository.account

import android.content.Context
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 from the private API by refreshing the account's token once and repeating the
 * request with it. Without an account, or when the refresh fails, the 401 goes to the caller.
 */
class AuthAuthenticator private constructor(private val context: Context) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // A request that already came back 401 after a refresh is not tried again.
        if (response.priorResponse != null) return null
        synchronized(this) {
            val account = Account.get(context) ?: return null
            val sent = response.request.header("Authorization")
            val token = if (sent != null && sent != account.toString()) {
                // Another call refreshed the token meanwhile.
                account.toString()
            } else {
                val refreshed = runCatching {
                    AuthRepository.getInstance(context).refreshToken(account.refreshToken, null).blockingGet()
                }.getOrNull() ?: return null
                Account(refreshed).also { Account.set(context, it) }.toString()
            }
            return response.request.newBuilder().header("Authorization", token).build()
        }
    }

    /**
     * Older versions kept the token type apart from the token; it is joined to the token, the way
     * Account.set stores it.
     */
    fun runMigrations() {
        val prefs = context.getSharedPreferences("TokenManager", Context.MODE_PRIVATE)
        if (prefs.contains("tokenType")) {
            val tokenType = prefs.getString("tokenType", "") ?: ""
            val token = prefs.getString("authToken", null)
            val editor = prefs.edit().remove("tokenType")
            if (token != null) editor.putString("authToken", "$tokenType $token".trim())
            editor.commit()
        }
    }

    companion object : AndroidSingleton<AuthAuthenticator>() {
        override fun onCreateInstance(context: Context) = AuthAuthenticator(context)
    }
}
