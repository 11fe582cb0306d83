/*
 * Adds the content base URL from Config to the front of each language image path, changing the
 * Language objects in place and returning the same list.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.customer.Customer
import com.belvofen.webtv.client.api.entities.dictionary.language.Language

import kotlin.Triple

internal class LanguageImageUrlFixer(private val triple: Triple<Customer, PublicApi, Config>) :
    (List<Language>) -> List<Language> {
    // Prefixes every language image path with the content base URL
    override fun invoke(list: List<Language>): List<Language> {
        for (language in list) {
            for (picture in language.images) {
                // The path is overwritten, so running this twice on one list adds the prefix
                // twice, turning "/a.png" into base+base+"/a.png".
                picture.path = triple.third.content.url + picture.path
            }
        }
        return list
    }
}
