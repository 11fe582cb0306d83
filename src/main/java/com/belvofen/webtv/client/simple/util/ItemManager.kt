/*
 * Contract for a holder of T items; infinite mode is optional, with defaults that ignore writes
 * and report false.
 */
package com.belvofen.webtv.client.simple.util

interface ItemManager<T> {
    fun setItems(items: Iterable<T>)
    fun getItems(): Iterable<T>

    fun setInfinite(infinite: Boolean) {} // Default do nothing
    fun getInfinite(): Boolean = false

    fun setDiffCallback(diffCallback: DiffCallback<T>)
}
