/*
 * Orders pairs by their Long second value, ascending; a null pair or value sorts first.
 */
package com.belvofen.webtv.client.repository

class FavoriteTimeComparator : Comparator<Pair<*, Long>> {

    override fun compare(o1: Pair<*, Long>?, o2: Pair<*, Long>?): Int {
        return compareValues(o1?.second, o2?.second)
    }

}
