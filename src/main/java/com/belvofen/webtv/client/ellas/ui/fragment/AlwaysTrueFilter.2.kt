/*
 * Predicate that accepts every value, for places that need no filtering.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

val AlwaysTrueFilter: (Any) -> Boolean = { true }
