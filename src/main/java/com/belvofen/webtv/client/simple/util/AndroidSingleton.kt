/*
 * Lazily creates one shared instance per subclass from the application context, using
 * double-checked locking so concurrent first calls create it only once.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context

abstract class AndroidSingleton<T : Any> {
    @Volatile
    private var mInstance: T? = null

    fun getInstance(context: Context): T = mInstance ?: synchronized(this) {
        mInstance ?: onCreateInstance(context.applicationContext).also { mInstance = it }
    }

    protected abstract fun onCreateInstance(context: Context): T
}
