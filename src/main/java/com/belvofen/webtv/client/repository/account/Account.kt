/*
 * Holds a login as a ready-made Authorization value plus a refresh token, and persists it in the
 * "TokenManager" preferences. Being logged in means only that a refreshToken key is stored.
 * isLoggedInObservable turns changes to that key into a stream. set writes or clears the keys and
 * restarts the device repository only when the login state flips.
 */
package com.belvofen.webtv.client.repository.account

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import com.belvofen.webtv.client.api.entities.auth.AuthToken
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.Observable

data class Account(
    val token: String, // "tokenType accessToken"
    val refreshToken: String
) : Parcelable {

    /**
     * With tokenType "Bearer" and accessToken "abc", token becomes "Bearer abc".
     */
    constructor(token: AuthToken) : this("${token.tokenType} ${token.accessToken}", token.refreshToken)

    override fun toString(): String {
        // AuthInterceptor sends this string as the header value; trimming removes the leading
        // space left by an empty token type.
        return token.trim()
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel: token first, then
     * refreshToken.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeString(refreshToken)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Account> {
            override fun createFromParcel(source: Parcel): Account {
                return Account(source.readString()!!, source.readString()!!)
            }

            override fun newArray(size: Int): Array<Account?> {
                return arrayOfNulls(size)
            }
        }

        fun isLoggedIn(context: Context): Boolean {
            return context.getSharedPreferences("TokenManager", Context.MODE_PRIVATE).contains("refreshToken")
        }

        fun isLoggedInObservable(context: Context): Observable<Boolean> {
            // Emits the current state when subscribed, then again on each refreshToken change;
            // distinctUntilChanged drops repeated values.
            return Observable.create<Boolean> {
                val prefs = context.getSharedPreferences("TokenManager", Context.MODE_PRIVATE)
                val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    when(key) {
                        "refreshToken" -> it.onNext(prefs.contains("refreshToken"))
                    }
                }
                // The listener is registered before the first manual emit, so a change made in
                // between still reaches subscribers.
                prefs.registerOnSharedPreferenceChangeListener(listener)
                // Emit first value
                listener.onSharedPreferenceChanged(prefs, "refreshToken")
                // Unregister listener
                it.setCancellable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
            }.distinctUntilChanged()
        }

        fun get(context: Context): Account? {
            val prefs = context.getSharedPreferences("TokenManager", Context.MODE_PRIVATE)
            // A missing access token or refresh token means there is no account.
            val accessToken = prefs.getString("authToken", null) ?: return null
            val tokenType = prefs.getString("tokenType", "") ?: ""
            val refreshToken = prefs.getString("refreshToken", null) ?: return null
            // Older data keeps tokenType separately; newer data stores the type inside authToken
            // with no tokenType, giving " Bearer abc", which trim fixes.
            return Account("$tokenType $accessToken".trim(), refreshToken)
        }

        /**
         * Synchronized, so the read, compare and write steps of concurrent set calls don't
         * interleave.
         */
        @Synchronized
        fun set(context: Context, account: Account?) {
            val currentAccount = get(context)
            // Data class equality compares both tokens, so an unchanged account causes no write
            // and no restart.
            if (currentAccount == account) return
            val prefs = context.getSharedPreferences("TokenManager", Context.MODE_PRIVATE)
            if (account == null) {
                // commit writes synchronously, so the stored state is final before the restart
                // below.
                prefs.edit().remove("authToken").remove("tokenType").remove("refreshToken").commit()
            } else {
                // The stored token already contains its type
                prefs.edit().putString("authToken", account.token).putString("refreshToken", account.refreshToken).remove("tokenType").commit()
            }
            // A token refresh between two non-null accounts doesn't restart; only a login or
            // logout does.
            if (currentAccount == null != (account == null)) {
                // Account added or removed
                DeviceRepository.getInstance(context).restart()
            }
        }
    }
}
