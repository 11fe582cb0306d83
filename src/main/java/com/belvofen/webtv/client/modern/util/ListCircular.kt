/*
 * Steps forward or backward through a list from a starting position, wrapping around at either
 * end.
 */
package com.belvofen.webtv.client.modern.util

class ListCircular(private var position: Int, private val list: List<Any?>) : Circular<Any?> {

    override fun next(): Any? {
        // Past the end the position resets to 0; for example, with size 3 at position 2, next()
        // returns element 0.
        var next = list.getOrNull(++position)
        if (next == null) {
            position = 0
            next = list.first()
        }
        return next
    }

    override fun previous(): Any? {
        var prev = list.getOrNull(--position)
        if (prev == null) {
            position = list.size - 1
            prev = list.last()
        }
        return prev
    }
}
