/*
 * Predicate that is true when a paged list of dates holds at least one entry.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.paging.PagedList
import java.util.Date

internal object NonEmptyPagedList : (PagedList<Date>) -> Boolean {
    override fun invoke(list: PagedList<Date>) = !list.isEmpty()
}
