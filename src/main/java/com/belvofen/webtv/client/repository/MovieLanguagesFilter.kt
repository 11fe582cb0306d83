/*
 * Keeps languages whose id is in the set, in their original order; an empty set keeps none.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.dictionary.language.Language

internal class MovieLanguagesFilter(private val set: Set<String>) : (List<Language>) -> List<Language> {
    override fun invoke(list: List<Language>): List<Language> {
        return list.filter { set.contains(it.id) }
    }
}
