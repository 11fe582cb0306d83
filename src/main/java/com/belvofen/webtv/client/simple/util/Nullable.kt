/*
 * Wraps an optional value with null checks, a throwing accessor and a fallback.
 */
package com.belvofen.webtv.client.simple.util

data class Nullable<T>(val value: T? = null) {
    val isNull get() = value == null
    val isNotNull get() = value != null

    fun requireValue(): T = value ?: throw NullPointerException("Value is null")

    fun orElse(other: T?): T? = value ?: other
}
