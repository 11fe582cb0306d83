/*
 * Sorts Language objects ascending by their order field, compared with compareValues.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.dictionary.language.Language

class LanguageOrderComparator : Comparator<Language> {
  override fun compare(o1: Language, o2: Language) =
    compareValues(o1.order, o2.order)
}
