/*
 * Supplies a persistent device id: the value saved in default shared preferences, or else the
 * Firebase installation id, awaited and then saved.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

import androidx.preference.PreferenceManager

import com.google.firebase.installations.FirebaseInstallations

internal class UuidProvider(private val context: Context) : () -> String {
    override fun invoke(): String {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val currentUUID = preferences.getString(UUID_KEY, null)
        // A blank saved value counts as missing.
        return if (currentUUID.isNullOrBlank()) {
            // Failure or cancellation yields an empty id, which is saved, so the next call fetches
            // again.
            val uuid = FutureValue<String>()
            FirebaseInstallations.getInstance()
                .id
                .addOnSuccessListener(FutureValueSetter(uuid))
                .addOnCanceledListener { uuid.value = "" }
                .addOnFailureListener { uuid.value = "" }
            // Blocks until the installation id request completes
            uuid.value.also { preferences.edit().putString(UUID_KEY, it).apply() }
        } else currentUUID
    }

    private companion object {
        const val UUID_KEY = "uuid"
    }
}
