/*
 * Returns true only when the given paged list of dates has at least one item.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.paging.PagedList
import java.util.Date

internal object SimpleEpgFragmentNonEmptyDates : (PagedList<Date>) -> Boolean {
    override fun invoke(list: PagedList<Date>): Boolean {
        return list.isNotEmpty()
    }
}
