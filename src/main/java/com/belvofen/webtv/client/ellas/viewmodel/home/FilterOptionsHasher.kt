/*
 * Hashes a filter-option list from its elements in order, so lists with equal contents give equal
 * hashes.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import java.util.Arrays

private object FilterOptionsHasher : (List<FilteredRow.FilterOption>?) -> Int {

    // A missing list hashes to 0.
    override fun invoke(list: List<FilteredRow.FilterOption>?) = Arrays.hashCode(list?.toTypedArray())

}
