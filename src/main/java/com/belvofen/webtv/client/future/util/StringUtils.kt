/*
 * Upper-cases only the first character, using titlecase in the default locale; null and empty
 * strings are returned unchanged.
 */
package com.belvofen.webtv.client.future.util

import java.util.Locale

object StringUtils {
    @JvmStatic
    fun capitalise(text: String?): String? = text?.takeIf { it.isNotEmpty() }?.let {
        StringBuilder()
                .append(if (it[0].isLowerCase()) it[0].titlecase(Locale.getDefault()) else it[0])
                .append(it.substring(1))
                .toString()
    } ?: text
}
