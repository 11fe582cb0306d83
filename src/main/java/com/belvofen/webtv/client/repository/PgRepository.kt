/*
 * Stores the PIN in a private preferences file and exposes it as one property. The companion
 * builds instances through AndroidSingleton.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import androidx.core.content.edit
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.AndroidSingleton

/**
 * The parental-control PIN, kept on the device. Until one is set, it is R.string.default_pin.
 */
class PgRepository(private val context: Context) {

    private val preferences = context.getSharedPreferences("parental_control", Context.MODE_PRIVATE)

    /**
     * Setting null removes the key, so the next read falls back to the default PIN.
     */
    var password: String?
        get() = preferences.getString("password", context.getString(R.string.default_pin))
        set(value) = preferences.edit { if (value == null) remove("password") else putString("password", value) }

    companion object : AndroidSingleton<PgRepository>() {
        override fun onCreateInstance(context: Context) = PgRepository(context)
    }
}
