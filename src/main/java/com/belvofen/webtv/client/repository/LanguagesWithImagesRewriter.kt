/*
 * Adds the configured content URL to the front of each language's image paths. It then drops
 * languages with a repeated id and sorts the rest with LanguageOrderComparator.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import kotlin.Triple

internal class LanguagesWithImagesRewriter(
  private val triple: Triple<Customer, PublicApi, Config>
) : (List<Language>) -> List<Language> {
  /**
   * distinctBy keeps the first language for each id, so later duplicates are dropped even though
   * their image paths were already rewritten in place.
   */
  override fun invoke(list: List<Language>) = list
    .onEach { language ->
      language.images.forEach { image ->
        image.path = triple.third.content.url + image.path
      }
    }
    .distinctBy { it.id }
    .sortedWith(LanguageOrderComparator())
}
