package com.belvofen.webtv.client.modern.util

/**
 * Steps through a list as a ring: after the last item comes the first, before the first the last.
 */
interface Circular<T> {
    fun next(): T

    fun previous(): T

    companion object {
        /** A ring over [list] that stands at [position]; the first step goes to its neighbour. */
        @Suppress("UNCHECKED_CAST")
        fun <T> create(list: List<T>, position: Int): Circular<T> = ListCircular(position, list) as Circular<T>
    }
}
