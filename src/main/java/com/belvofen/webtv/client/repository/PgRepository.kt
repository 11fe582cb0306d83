package com.belvofen.webtv.client.repository

import android.content.Context
import androidx.core.content.edit
import com.belvofen.webtv.client.repository.util.AndroidSingleton

/**
 * The parental-control PIN, kept on the device. Until one is set, no PIN is accepted.
 */
class PgRepository(context: Context) {

    private val preferences = context.getSharedPreferences("parental_control", Context.MODE_PRIVATE)

    var password: String?
        get() = preferences.getString("password", null)
        set(value) = preferences.edit { if (value == null) remove("password") else putString("password", value) }

    companion object : AndroidSingleton<PgRepository>() {
        override fun onCreateInstance(context: Context) = PgRepository(context)
    }
}
