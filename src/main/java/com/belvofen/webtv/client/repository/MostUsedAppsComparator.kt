/*
 * Orders pairs by their integer count ascending, so least-used items sort first.
 */
package com.belvofen.webtv.client.repository

import java.util.Comparator

class MostUsedAppsComparator<T> : Comparator<Pair<T, Int>> {
    override fun compare(o1: Pair<T, Int>, o2: Pair<T, Int>) = compareValues(o1.second, o2.second)
}
