/*
 * Pairs a comparator with a second one that orders the opposite way by negating its result.
 */
package com.belvofen.webtv.client.ellas.util

class ReversedComparator<T>(comparator: Comparator<T>) {
    val normal = comparator
    val reversed = Comparator<T> { t1, t2 -> -normal.compare(t1, t2) }
}
