/*
 * Returns true for any package name other than this app's own.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

class NotSelfFilter(private val context: Context) : (String) -> Boolean {
    override fun invoke(packageName: String): Boolean = packageName != context.packageName
}
