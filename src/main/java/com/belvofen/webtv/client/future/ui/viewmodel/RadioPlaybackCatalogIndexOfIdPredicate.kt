/*
 * Tests whether an item's string id equals the id given at construction.
 */
package com.belvofen.webtv.client.future.ui.viewmodel

import com.belvofen.webtv.client.api.entities.common.Identifiable

internal class RadioPlaybackCatalogIndexOfIdPredicate(private val id: String) :
    (Identifiable<String>) -> Boolean {
    override fun invoke(item: Identifiable<String>): Boolean {
        // Kotlin == on strings compares content, not identity, so two distinct equal strings
        // match.
        return item.id == id
    }
}
