/*
 * Predicate that returns true for every value of any type.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

val AlwaysTruePredicate = { _: Any -> true }
