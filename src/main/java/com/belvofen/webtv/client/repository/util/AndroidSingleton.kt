/*
 * Lazily builds one shared instance from the application context with double-checked locking.
 * resetInstance passes any current instance to onDestroyInstance and clears it, so the next
 * getInstance creates a new one.
 */
package com.belvofen.webtv.client.repository.util

import android.content.Context
import java.io.IOException

abstract class AndroidSingleton<T: Any> {
    @Volatile
    private var mInstance: T? = null

    @Throws(IOException::class)
    fun resetInstance() {
        mInstance?.let { onDestroyInstance(instance = it) }
        mInstance = null
    }

    protected abstract fun onCreateInstance(context: Context): T

    @Throws(IOException::class)
    open fun onDestroyInstance(instance: T) {}

    fun getInstance(context: Context): T = mInstance ?: synchronized(this) {
        mInstance ?: onCreateInstance(context.applicationContext).also { mInstance = it }
    }
}
