/*
 * Lazily creates one instance per subclass object, builds it from the application context and
 * caches it.
 */
package com.belvofen.webtv.client.modern.util

import android.content.Context

abstract class ContextSingleton<T : Any> {

    private var instance: T? = null

    @Synchronized
    fun getInstance(context: Context): T {
        var instance = instance
        if (instance == null) {
            // Passing the application context keeps the cached instance from holding a
            // shorter-lived Activity.
            instance = onCreateInstance(context.applicationContext)
            this.instance = instance
        }
        return instance
    }

    protected abstract fun onCreateInstance(context: Context): T
}
