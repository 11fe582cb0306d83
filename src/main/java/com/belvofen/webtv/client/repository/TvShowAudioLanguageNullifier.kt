/*
 * Wraps a preferred audio language in Nullable, mapping blank input such as "" or "  " to
 * Nullable(null).
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable

/**
 * METHOD
 *      getUserPreferredAudioLanguage
 */
internal object TvShowAudioLanguageNullifier : (String) -> Nullable<String?> {
    override fun invoke(it: String): Nullable<String?> =
        Nullable(it.ifBlank { null })
}
