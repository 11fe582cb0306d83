/*
 * Handles the second changePin prompt by storing the entered PIN as the repository password, then
 * passing it to the caller's callback.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.content.Context
import android.os.Bundle
import com.belvofen.webtv.client.repository.PgRepository

internal class PinEntryCallback(
    private val context: Context,
    private val onPinEntered: (pin: String) -> Unit
) : (Int, Bundle?) -> Unit {
    override fun invoke(resultCode: Int, bundle: Bundle?) {
        // Ignores the result code and acts only when a "pin" is present; cancel sends null data,
        // so nothing changes.
        bundle?.getString("pin")?.let {
            PgRepository.getInstance(context).password = it
            onPinEntered(it)
        }
    }
}
