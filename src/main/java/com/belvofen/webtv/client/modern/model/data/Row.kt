package com.belvofen.webtv.client.modern.model.data

/**
 * The items of one row of a screen, with an optional title; each row type subclasses it.
 */
open class Row<T>(items: List<T>, val title: String? = null) : List<T> by items
