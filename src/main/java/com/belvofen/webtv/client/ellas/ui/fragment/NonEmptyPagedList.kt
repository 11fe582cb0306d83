/*
 * Predicate that is true when a paged list of dates holds items.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.paging.PagedList
import java.util.Date

internal object NonEmptyPagedList : (PagedList<Date>) -> Boolean {

    override fun invoke(dates: PagedList<Date>) = !dates.isEmpty()

}
