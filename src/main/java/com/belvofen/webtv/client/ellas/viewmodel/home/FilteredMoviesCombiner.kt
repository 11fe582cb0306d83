/*
 * Merges three lists into a FilteredRow.LoadResult of the non-empty options plus the list for the
 * constructor's option.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import io.reactivex.functions.Function3

// Offers only the options whose source list is non-empty and returns the list for the selected option.
internal class FilteredMoviesCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any>(
        private val option: FilteredRow.FilterOption
) : Function3<T1, T2, T3, R> {

    /**
     * Casts each input to List<*>; a non-list input throws ClassCastException.
     */
    override fun apply(t1: T1, t2: T2, t3: T3): R = with(t1 as List<*>) {
        with(t2 as List<*>) {
            with(t3 as List<*>) {
                // Order is fixed: with t1 empty and t2, t3 filled, options become
                // CONTINUE_WATCHING, MOST_WATCHED.
                val options = listOfNotNull(
                        FilteredRow.FilterOption.NEW_ARRIVALS.takeUnless { t1.isEmpty() },
                        FilteredRow.FilterOption.CONTINUE_WATCHING.takeUnless { t2.isEmpty() },
                        FilteredRow.FilterOption.MOST_WATCHED.takeUnless { t3.isEmpty() }
                )
                // The chosen list is returned even if empty and absent from options.
                val movies = when (option) {
                    FilteredRow.FilterOption.NEW_ARRIVALS -> t1
                    FilteredRow.FilterOption.CONTINUE_WATCHING -> t2
                    FilteredRow.FilterOption.MOST_WATCHED -> t3
                    else -> emptyList<Any?>()
                }
                return@with FilteredRow.LoadResult(options, movies)
            }
        }
    } as R
}
