/*
 * Compares two items of a list to tell a change from a replacement.
 */
package com.belvofen.webtv.client.simple.util

interface DiffCallback<T> {
    fun areItemsTheSame(oldItem: T, newItem: T): Boolean
    fun areContentsTheSame(oldItem: T, newItem: T): Boolean
}
