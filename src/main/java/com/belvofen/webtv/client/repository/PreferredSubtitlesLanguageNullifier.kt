/*
 * Wraps the preferred subtitles language in Nullable, mapping blank or whitespace-only input to a
 * null value.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable
import kotlin.jvm.functions.Function1

internal object PreferredSubtitlesLanguageNullifier : Function1<String, Nullable<String>> {

    override fun invoke(language: String): Nullable<String> {
        return Nullable(language.takeIf { it.isNotBlank() })
    }

}
