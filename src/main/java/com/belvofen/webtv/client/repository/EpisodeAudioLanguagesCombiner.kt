/*
 * RxJava Function3 that merges a Nullable and two Strings into one list, leaving out nulls and
 * blank strings.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable

import io.reactivex.functions.Function3

/**
 * METHOD
 *      loadEpisodeSource
 */
class EpisodeAudioLanguagesCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
    override fun apply(catalog: T1, language: T2, subtitles: T3): R {
        // These casts throw ClassCastException when a caller passes arguments of other types.
        @Suppress("USELESS_CAST")
        subtitles as String

        @Suppress("USELESS_CAST")
        language as String

        @Suppress("USELESS_CAST")
        catalog as Nullable<*>

        // Example: Nullable(null), "en" and " " give ["en"].
        return listOfNotNull(catalog.value, language.ifBlank { null }, subtitles.ifBlank { null }) as R
    }
}
