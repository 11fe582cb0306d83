/*
 * Combines the preferred audio languages into an ordered list. It takes the first value if
 * present, then the second and third only when they are not blank; for example ("x", "", "y")
 * gives [x, y]. Duplicates are kept.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.functions.Function3

internal class PreferredAudioLanguagesCombiner : Function3<Nullable<String>, String, String, List<String>> {
    override fun apply(t1: Nullable<String>, t2: String, t3: String): List<String> = arrayListOf<String>()
        .apply {
            addAll(listOfNotNull(t1.value,t2.ifBlank { null },t3.ifBlank { null }))
        }
}
