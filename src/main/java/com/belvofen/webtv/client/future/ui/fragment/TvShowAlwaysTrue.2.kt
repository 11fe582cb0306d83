/*
 * Predicate that returns true for every input of any type.
 */
package com.belvofen.webtv.client.future.ui.fragment

private val TvShowAlwaysTrue: (Any) -> Boolean = { true }
